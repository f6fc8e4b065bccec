// Stand-in for the host app's ConnectionsManager: there is no server, so every request is answered with an error.
package org.telegram.tgnet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;

public class ConnectionsManager {
    private static final ConnectionsManager[] instances = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];
    private int lastRequestToken;

    public static synchronized ConnectionsManager getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new ConnectionsManager();
        }
        return instances[account];
    }

    /** Answers later on the main thread, like a reply from the network, with a TL_error. */
    public int sendRequest(TLObject request, RequestDelegate delegate) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.text = "NO_SERVER";
        AndroidUtilities.runOnUIThread(() -> delegate.run(null, error));
        return ++lastRequestToken;
    }
}
