/*
 * Keeps the user's ordered list of drawer menu keys as a JSON array, loaded from and saved to
 * AppSettings, and answers which entries are enabled and where they sit. buildItems produces the
 * fixed catalogue of 29 entries plus one divider entry per stored divider. The query methods walk
 * that catalogue and look each key up in the stored array, so an entry counts as enabled exactly
 * when its key is stored. Every method that changes the array saves it straight away, and lookups
 * of the two visible entries can also append and save. The static initializer runs load when the
 * class initializes, so items is set before any other method uses it.
 */
package app.settings;

import app.log.DebugLog;

import java.util.ArrayList;

import config.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public abstract class DrawerMenuItems {

    /**
     * One catalogue entry: the stored key, a localized title and two flags. The visible flag marks
     * keys that lookups re-add when they are missing from storage.
     */
    public static class DrawerItem {
        public final String key;
        public final String title;
        public final boolean visible;
        public final boolean selectable;

        /**
         * selectable defaults to false.
         */
        public DrawerItem(String key, String title, boolean visible) {
            this(key, title, visible, false);
        }

        public DrawerItem(String key, String title, boolean visible, boolean selectable) {
            this.key = key;
            this.title = title;
            this.visible = visible;
            this.selectable = selectable;
        }
    }

    /**
     * Stored order of keys, which may hold repeated "divider" entries. removeItemAt, prependItem
     * and resetToDefaults replace this array with a new one, while swapItems, findItemIndexFrom
     * and addDefaultKeys edit it in place.
     */
    private static JSONArray items = null;

    /**
     * Taken only in load, where it pairs with loaded so the stored string is parsed once.
     */
    private static final Object lock = new Object();
    private static boolean loaded = false;

    /**
     * Catalogue keys in default order. getDefaultKeys and buildItems both index into this array by
     * position, so reordering it changes both the default order and which title each key gets.
     */
    public static final String[] itemKeys = {
            "NewGroup_",
            "NewSecretChat_",
            "_NewChannel_",
            "_add_story_",

            "_myStory_",
            "ProxyItem_",
            "RewardVideo_",
            "MyFile_",
            "NameNicer_",
            "SavedMessages_",
            "ArchivedChats_",
            "FavChannel_",
            "ChatAnalysis_",
            "_Setting_",
            "ContactsChanges_",
            "SpecificContacts_",
            "OnlineContact_",
            "Contacts_",
            "FindNearPeople_",
            "IncreasingSpeed_",
            "IdFinder_",
            "DownloadManager_",
            "Calls_",
            "Theme_",
            "Settings_",
            "OffApp_",
            "ChannelUs_",
            "VersionItem_",
            "set_status_"
    };

    static {
        // Runs once, when the class initializes.
        load();
    }

    public static void load() {
        synchronized (lock) {
            if (loaded)
                return;
            String json = AppSettings.getString(AppSettings.AppSettingKey.drawerItemsMenu);

            // If parsing fails, items falls back to an empty array, which the length check below
            // then fills with the defaults.
            try {
                items = new JSONArray(json);
                DebugLog.log("DrawerMenuItems", items.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                items = new JSONArray();
            }

            // An empty or unreadable stored array is filled with every default key and saved
            // straight away.
            if (items.length() == 0) {
                addDefaultKeys();
            }

            // Set even after a parse failure, so later load calls return at once without
            // re-reading the stored string.
            loaded = true;
        }
    }

    public static Boolean isItemEnabled(String key) {
        // For "_Setting_" or "Settings_", the lookup appends the key if it is absent, so this
        // returns true for them from then on.
        return isItemEnabledFrom(key, 0);
    }

    /**
     * Walks the catalogue in order and returns true once it reaches an entry whose key matches and
     * is stored at or after startIndex. A key outside the catalogue, or one stored only before
     * startIndex, gives false.
     */
    public static Boolean isItemEnabledFrom(String key, int startIndex) {
        ArrayList<DrawerItem> l = buildItems();
        for (int i = 0; i < l.size(); i++) {
            // findItemIndexFrom appends a visible key that is not stored and saves it, so this
            // check can change the stored list.
            if (findItemIndexFrom(l.get(i).key, l.get(i).visible, startIndex) != -1) {
                if (l.get(i).key.equals(key))
                    return true;
            }
        }
        return false;
    }

    /**
     * Appends all 29 keys to whatever items holds, then saves. Both callers start from an empty
     * array, so the result is exactly the default list.
     */
    private static void addDefaultKeys() {
        for (String k : getDefaultKeys()) {
            items.put(k);
        }
        AppSettings.saveDrawerItems(items.toString());
    }

    /**
     * Returns a fresh array on each call, holding every itemKeys entry in the same order, 29 in
     * all.
     */
    private static String[] getDefaultKeys() {
        return new String[]{
                itemKeys[0],
                itemKeys[1],
                itemKeys[2],
                itemKeys[3],

                itemKeys[4],
                itemKeys[5],
                itemKeys[6],
                itemKeys[7],
                itemKeys[8],
                itemKeys[9],
                itemKeys[10],
                itemKeys[11],
                itemKeys[12],
                itemKeys[13],
                itemKeys[14],
                itemKeys[15],
                itemKeys[16],
                itemKeys[17],
                itemKeys[18],
                itemKeys[19],
                itemKeys[20],
                itemKeys[21],
                itemKeys[22],
                itemKeys[23],
                itemKeys[24],
                itemKeys[25],
                itemKeys[26],
                itemKeys[27],
                itemKeys[28],
        };
    }

    /**
     * Replaces the stored list with the 29 defaults and saves it, which drops any dividers and any
     * custom order.
     */
    public static void resetToDefaults() {
        items = new JSONArray();
        addDefaultKeys();
    }

    /**
     * A key already stored is ignored, except "divider", which is always added so that several
     * dividers can coexist. New keys go to the front; for example, with [A, B] stored, calling
     * addItem("divider") twice gives [divider, divider, A, B].
     */
    public static void addItem(String key) {
        if (indexOfKeyFirst(key) == -1 || key.equals("divider")) {
            prependItem(key);
        }
    }

    /**
     * Builds a copy without the entry at index. An index outside 0..length-1 removes nothing, yet
     * the array is still saved.
     */
    public static void removeItemAt(int index) {
        JSONArray updated = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            try {
                String key = items.getString(i);
                if (i != index) {
                    updated.put(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        items = updated;
        AppSettings.saveDrawerItems(items.toString());
    }

    /**
     * Both keys are read before either write, so an out-of-range index throws before anything
     * changes and leaves the array untouched rather than half-swapped; it is saved either way.
     */
    public static void swapItems(int firstIndex, int secondIndex) {
        try {
            String key1 = items.getString(firstIndex);
            String key2 = items.getString(secondIndex);
            items.put(firstIndex, key2);
            items.put(secondIndex, key1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSettings.saveDrawerItems(items.toString());
    }

    /**
     * True when the enabled entries appear in exactly the default order: the enabled count must
     * equal the 29 default keys, and getItemForIndex(i) must return default key i for every i. If
     * the counts differ, count stays 0, so the result is true only when nothing is enabled.
     */
    public static boolean isOrderComplete() {
        int count = 0;
        String[] defaultKeyOrder = getDefaultKeys();
        int enabledCount = countEnabled();
        if (defaultKeyOrder.length == enabledCount) {
            for (int i = 0; i < enabledCount; ++i) {
                DrawerItem menuItem = getItemForIndex(i);
                if (menuItem != null) {
                    if (defaultKeyOrder[i].equals(menuItem.key)) {
                        count++;
                    }
                }
            }
        }
        return enabledCount == count;
    }

    public static int findItemIndex(String key, boolean visible) {
        return findItemIndexFrom(key, visible, 0);
    }

    public static int findItemIndexFrom(String key, boolean visible, int startIndex) {
        // A key stored only before startIndex returns -1 without being appended, because
        // indexOfKeyFirst still finds it. For example, with [_Setting_, X] stored,
        // findItemIndexFrom("_Setting_", true, 1) returns -1.
        int index = indexOfKey(key, startIndex);

        // a visible key stored nowhere is appended and then reported as index 0
        if (index == -1 && visible && indexOfKeyFirst(key) == -1) {
            items.put(key);
            AppSettings.saveDrawerItems(items.toString());
            index = 0;
        }
        return index;
    }

    /**
     * Asks each catalogue entry for its first stored position at or after index, and returns the
     * first entry whose position is exactly index, or null if none is. For example, with [Theme_,
     * Calls_] stored, index 1 matches Calls_.
     */
    public static DrawerItem getItemForIndex(int index) {
        ArrayList<DrawerItem> l = buildItems();
        DrawerItem item = null;
        for (int i = 0; i < l.size(); i++) {
            int foundIndex = findItemIndexFrom(l.get(i).key, l.get(i).visible, index);
            if (foundIndex == index) {
                item = l.get(i);
                break;
            }
        }
        return item;
    }

    /**
     * Returns the entry at childPosition (counting from 0) among catalogue entries whose key is
     * not stored, or null when there are fewer. For example, if only the first two catalogue keys
     * are unstored, childPosition 1 returns the second of them.
     */
    public static DrawerItem getItemByPosition(int childPosition) {
        ArrayList<DrawerItem> l = buildItems();
        int position = -1;
        DrawerItem item = null;
        for (int i = 0; i < l.size(); i++) {
            if (findItemIndex(l.get(i).key, l.get(i).visible) == -1) {
                ++position;
            }
            if (position == childPosition) {
                item = l.get(i);
                break;
            }
        }
        return item;
    }

    /**
     * A disabled key gets its rank among disabled entries, the same count getItemByPosition uses.
     * An enabled key gets the stored index at which getItemForIndex finds it. Anything else gives
     * -1.
     */
    public static int getPositionOf(String key) {
        ArrayList<DrawerItem> l = buildItems();
        int position = 0;
        for (int i = 0; i < l.size(); i++) {
            boolean isEnabled = findItemIndex(l.get(i).key, l.get(i).visible) != -1;
            if (l.get(i).key.equals(key) && !isEnabled)
                return position;
            if (!isEnabled)
                ++position;
        }

        // countEnabled is re-evaluated on every pass, and each getItemForIndex call rebuilds the
        // catalogue, so this scan grows quadratically with the list size.
        for (int i = 0; i < countEnabled(); i++) {
            DrawerItem item = getItemForIndex(i);
            if (item != null) {
                if (item.key.equals(key)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Counts catalogue entries whose key is stored. Each stored divider adds one divider entry,
     * and every divider entry finds a stored divider, so n dividers count as n.
     */
    public static int countEnabled() {
        ArrayList<DrawerItem> l = buildItems();
        int total = 0;
        for (int i = 0; i < l.size(); i++) {
            if (findItemIndex(l.get(i).key, l.get(i).visible) != -1)
                ++total;
        }//total are enabled
        return total;
    }

    /**
     * Counts catalogue entries whose key is not stored. Dividers never count here, because a
     * divider entry only enters the catalogue when a divider is stored.
     */
    public static int countDisabled() {
        ArrayList<DrawerItem> l = buildItems();
        int total = 0;
        for (int i = 0; i < l.size(); i++) {
            if (findItemIndex(l.get(i).key, l.get(i).visible) == -1)
                ++total;
        }//total are disabled
        return total;
    }

    private static int indexOfKeyFirst(String key) {
        return indexOfKey(key, 0);
    }

    /**
     * Linear scan from startIndex for an exact match. A read error ends the scan with -1, and so
     * does a startIndex past the end.
     */
    private static int indexOfKey(String key, int startIndex) {
        try {
            for (int i = startIndex; i < items.length(); i++) {
                if (items.getString(i).equals(key))
                    return i;
            }
        } catch (JSONException e) {
            //ignore
        }
        return -1;
    }

    /**
     * Copies into a new array with key first, then saves; the old array object is left as it was.
     */
    private static void prependItem(String key) {
        JSONArray updated = new JSONArray();
        updated.put(key);
        for (int i = 0; i < items.length(); i++) {
            try {
                updated.put(items.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        items = updated;
        AppSettings.saveDrawerItems(items.toString());
    }

    /**
     * Builds the list from scratch on every call, so titles follow the current locale and the
     * query methods rebuild it each time they run.
     */
    public static ArrayList<DrawerItem> buildItems() {
        ArrayList<DrawerItem> l = new ArrayList<>();
        l.add(new DrawerItem(itemKeys[0], LocaleController.getString("NewGroup", R.string.NewGroup), false));
        l.add(new DrawerItem(itemKeys[1], LocaleController.getString("NewSecretChat", R.string.NewSecretChat), false));
        l.add(new DrawerItem(itemKeys[2], LocaleController.getString("NewChannel", R.string.NewChannel), false));
        l.add(new DrawerItem(itemKeys[3], LocaleController.getString("NewStory", R.string.NewStory), false));

        l.add(new DrawerItem(itemKeys[4], LocaleController.getString("ProfileMyStories", R.string.ProfileMyStories), false));
        l.add(new DrawerItem(itemKeys[5], LocaleController.getString("Proxy", R.string.Proxy), false));
        l.add(new DrawerItem(itemKeys[6], LocaleController.getString("RewardVideo", R.string.RewardVideo), false));
        l.add(new DrawerItem(itemKeys[7], LocaleController.getString("MyFile", R.string.MyFile), false));
        l.add(new DrawerItem(itemKeys[8], LocaleController.getString("NameNicer", R.string.NameNicer), false));
        l.add(new DrawerItem(itemKeys[9], LocaleController.getString("SavedMessages", R.string.SavedMessages), false));
        l.add(new DrawerItem(itemKeys[10], LocaleController.getString("ArchivedChats", R.string.ArchivedChats), false));
        l.add(new DrawerItem(itemKeys[11], LocaleController.getString("FavChannel", R.string.FavChannel), false));
        l.add(new DrawerItem(itemKeys[12], LocaleController.getString("ChatAnalysis", R.string.ChatAnalysis), false));
        // Only the two settings entries are marked visible, so they get re-added to the stored
        // list whenever a lookup finds them stored nowhere.
        l.add(new DrawerItem(itemKeys[13], LocaleController.getString("Setting", R.string.Setting), true));
        l.add(new DrawerItem(itemKeys[14], LocaleController.getString("ContactsChanges", R.string.ContactsChanges), false));
        l.add(new DrawerItem(itemKeys[15], LocaleController.getString("SpecificContacts", R.string.SpecificContacts), false));
        l.add(new DrawerItem(itemKeys[16], LocaleController.getString("OnlineContact", R.string.OnlineContact), false));
        l.add(new DrawerItem(itemKeys[17], LocaleController.getString("Contacts", R.string.Contacts), false));
        l.add(new DrawerItem(itemKeys[18], LocaleController.getString("FindNearPeople", R.string.FindNearPeople), false));
        l.add(new DrawerItem(itemKeys[19], LocaleController.getString("IncreasingSpeed", R.string.IncreasingSpeed), false));
        l.add(new DrawerItem(itemKeys[20], LocaleController.getString("IdFinder", R.string.IdFinder), false));
        l.add(new DrawerItem(itemKeys[21], LocaleController.getString("DownloadManager", R.string.DownloadManager), false));
        l.add(new DrawerItem(itemKeys[22], LocaleController.getString("Calls", R.string.Calls), false));
        l.add(new DrawerItem(itemKeys[23], LocaleController.getString("Theme", R.string.Theme), false));
        l.add(new DrawerItem(itemKeys[24], LocaleController.getString("Settings", R.string.Settings), true));
        l.add(new DrawerItem(itemKeys[25], LocaleController.getString("OffApp", R.string.OffApp), false));
        l.add(new DrawerItem(itemKeys[26], LocaleController.getString("ChannelUs", R.string.ChannelUs), false));

        // The four-argument form passes selectable false, the same value the three-argument
        // constructor uses.
        l.add(new DrawerItem(itemKeys[27], LocaleController.getString("TelegramVersion", R.string.TelegramVersion), false, false));
        l.add(new DrawerItem(itemKeys[28], LocaleController.getString("SetEmojiStatus", R.string.SetEmojiStatus), false));

        // Adds one divider entry per stored "divider", all with the same key, after the fixed 29.
        for (int i = 0; i < items.length(); i++) {
            try {
                String key = items.getString(i);
                if (key.equals("divider")) {
                    l.add(new DrawerItem("divider", LocaleController.getString("Divider", R.string.Divider), false));
                }
            } catch (JSONException e) {
                //ignore
            }
        }
        return l;
    }

}
