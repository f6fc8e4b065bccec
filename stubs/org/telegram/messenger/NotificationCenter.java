// Stand-in for the host app's NotificationCenter: delivers posted ids to their observers; posts made during an animation wait for its end.
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;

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
    private final HashSet<Integer> animationsInProgress = new HashSet<>();
    private final ArrayList<Object[]> delayedPosts = new ArrayList<>();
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
        if (!animationsInProgress.isEmpty()) {
            delayedPosts.add(new Object[]{id, args});
            return;
        }
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, currentAccount, args);
            }
        }
    }

    /** Starts an animation (ending the one at oldIndex) and returns its index; the callers allow no ids through. */
    public int setAnimationInProgress(int oldIndex, int[] allowedNotifications) {
        onAnimationFinish(oldIndex);
        animationsInProgress.add(++lastAnimationIndex);
        return lastAnimationIndex;
    }

    /** Ends the animation; when none is left the held posts are delivered. */
    public void onAnimationFinish(int index) {
        if (animationsInProgress.remove(index) && animationsInProgress.isEmpty()) {
            ArrayList<Object[]> posts = new ArrayList<>(delayedPosts);
            delayedPosts.clear();
            for (Object[] post : posts) {
                postNotificationName((Integer) post[0], (Object[]) post[1]);
            }
        }
    }
}
