// Stand-in for the host app's DialogsActivity: the chat list page; here only its dialog loading.
package org.telegram.ui;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;

public class DialogsActivity extends BaseFragment {
    /** The dialogs are the ones MessagesController holds: once "loaded" (on the next main-loop turn), observers are told to read them. */
    public static void loadDialogs(AccountInstance accountInstance) {
        int account = accountInstance.getCurrentAccount();
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.dialogsNeedReload));
    }
}
