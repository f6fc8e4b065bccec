// Stand-in for the host app's NotificationsController: keeps each dialog's notification setting.
package org.telegram.messenger;

import java.util.HashMap;

/**
 * Keeps one setting per dialog in memory; topicId is ignored and nothing is saved or sent.
 */
public class NotificationsController {
    private static final NotificationsController[] instances = new NotificationsController[UserConfig.MAX_ACCOUNT_COUNT];
    private final HashMap<Long, Integer> dialogSettings = new HashMap<>();

    public static synchronized NotificationsController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new NotificationsController();
        }
        return instances[account];
    }

    public void setDialogNotificationsSettings(long dialogId, long topicId, int setting) {
        dialogSettings.put(dialogId, setting);
    }

    public boolean isMuted(long dialogId) {
        Integer setting = dialogSettings.get(dialogId);
        return setting != null && setting == 3; // 3 mutes, 4 unmutes
    }
}
