// Stand-in for the host app's SC: the chat-list controller; reloads the dialogs and offers a restart.
package org.telegram.ui;

import android.app.Activity;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;

public class SC {
    private static final SC instance = new SC();

    public static SC getInstance() {
        return instance;
    }

    /** Tells the current account's observers to read the dialogs again. */
    public void reloadDialogs() {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /** Asks to restart; OK recreates the activity. */
    public void showRestartDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Restart the app to apply this change?")
                .setPositiveButton("OK", (dialog, which) -> activity.recreate())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
