// Stand-in for the host app's NotificationCenter: delivers posted ids to their observers.
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Delivers each post at once, synchronously on the caller's thread; it has no main-thread checks
 * and never delays posts during animations, as the host app can.
 */
public class NotificationCenter {
    private static int totalEvents = 1;
    public static final int dialogsNeedReload = totalEvents++;
    public static final int closeChats = totalEvents++;
    public static final int updateInterfaces = totalEvents++;
    public static final int didApplyNewTheme = totalEvents++;
    public static final int reloadInterface = totalEvents++;
    public static final int refreshDialogActivity = totalEvents++;
    public static final int pinFromMe = totalEvents++;
    public static final int superRefreshDrawer = totalEvents++;
    public static final int superOpenOnlineContactsActivity = totalEvents++;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final NotificationCenter[] instances = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static NotificationCenter globalInstance;

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private int lastAnimationIndex;

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new NotificationCenter(account);
        }
        return instances[account];
    }

    /** Not tied to an account: its posts carry account -1. */
    public static synchronized NotificationCenter getGlobalInstance() {
        if (globalInstance == null) {
            globalInstance = new NotificationCenter(-1);
        }
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, currentAccount, args);
            }
        }
    }

    /** Returns the animation's index; posts are not held back. */
    public int setAnimationInProgress(int oldIndex, int[] allowedNotifications) {
        return ++lastAnimationIndex;
    }

    /**
     * Empty here, since no posts are held back to release.
     */
    public void onAnimationFinish(int index) {
    }
}
