// Stand-in for the host app's UserConfig: one config per account slot, activated once a user is set.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class UserConfig {
    public static final int MAX_ACCOUNT_COUNT = 3;
    public static int selectedAccount;
    private static final UserConfig[] instances = new UserConfig[MAX_ACCOUNT_COUNT];

    public long clientUserId;
    public int loginTime;
    private TLRPC.User currentUser;

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new UserConfig();
        }
        return instances[account];
    }

    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    public boolean isClientActivated() {
        return currentUser != null;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
        clientUserId = user != null ? user.id : 0;
    }

    public long getClientUserId() {
        return clientUserId;
    }

    /** The config lives in memory only, so there is nothing to write. */
    public void saveConfig(boolean withFile) {
    }
}
