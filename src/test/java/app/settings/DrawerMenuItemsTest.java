/*
 * Exercises the drawer menu order that DrawerMenuItems keeps under the "drawerItemsMenu"
 * preference as a JSON array of keys. Each test starts and ends with resetToDefaults, so the
 * 29-key default order is what every test sees first and what later tests find again. The tests
 * read the saved string straight from preferences to check that each change is written at once,
 * and one test forces a reread through the private loaded flag.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuItemsTest {

    @Before
    public void start() {
        Ui.launch();
        DrawerMenuItems.resetToDefaults();
    }

    @After
    public void restore() {
        DrawerMenuItems.resetToDefaults();
    }

    private static String stored() {
        // Returns null when nothing is saved, and the JSON parses below would then throw.
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getString("drawerItemsMenu", null);
    }

    private static String keys(String... keys) {
        // Builds the exact JSON text expected in preferences, so stored strings can be compared
        // whole; for example keys("a","b") gives ["a","b"].
        return new JSONArray(java.util.Arrays.asList(keys)).toString();
    }

    @Test
    public void orderCanBeSwappedRemovedAddedAndReset() throws Exception {
        assertEquals(29, DrawerMenuItems.countEnabled());
        assertTrue(DrawerMenuItems.isOrderComplete());
        // Swapping the first two entries shows that the default starts with NewGroup_ and then
        // NewSecretChat_, and a swap alone is enough to make isOrderComplete false.
        DrawerMenuItems.swapItems(0, 1);
        assertEquals("NewSecretChat_", DrawerMenuItems.getItemForIndex(0).key);
        assertTrue(stored().startsWith("[\"NewSecretChat_\",\"NewGroup_\","));
        assertFalse(DrawerMenuItems.isOrderComplete());
        DrawerMenuItems.removeItemAt(0);
        // After the first removal the entries shift up, so index 21 names a different entry;
        // getPositionOf and getItemByPosition then place NewSecretChat_ at 0 and Calls_ at 1.
        DrawerMenuItems.removeItemAt(21);
        assertEquals(27, DrawerMenuItems.countEnabled());
        assertEquals(2, DrawerMenuItems.countDisabled());
        assertEquals(0, DrawerMenuItems.getPositionOf("NewSecretChat_"));
        assertEquals("Calls_", DrawerMenuItems.getItemByPosition(1).key);
        assertEquals(20, DrawerMenuItems.getPositionOf("DownloadManager_"));
        DrawerMenuItems.addItem("Calls_");
        // NewGroup_ is still enabled, so this add changes nothing: the count rises from 27 to only
        // 28, for Calls_, which lands at index 0.
        DrawerMenuItems.addItem("NewGroup_");
        assertEquals("Calls_", DrawerMenuItems.getItemForIndex(0).key);
        assertEquals(28, DrawerMenuItems.countEnabled());
        DrawerMenuItems.resetToDefaults();
        assertEquals(29, new JSONArray(stored()).length());
        assertTrue(DrawerMenuItems.isOrderComplete());
    }

    @Test
    public void versionAndStatusKeysCarryTheirOwnTitles() throws Exception {
        assertEquals("VersionItem_", DrawerMenuItems.getItemForIndex(27).key);
        assertEquals(ApplicationLoader.applicationContext.getString(R.string.TelegramVersion), DrawerMenuItems.getItemForIndex(27).title);
        assertEquals("set_status_", DrawerMenuItems.getItemForIndex(28).key);
        assertEquals(ApplicationLoader.applicationContext.getString(R.string.SetEmojiStatus), DrawerMenuItems.getItemForIndex(28).title);
        // looking past where the settings keys are stored adds no second copy of them
        assertEquals(29, new JSONArray(stored()).length());
    }

    @Test
    public void storedOrderRules() throws Exception {
        // only dividers repeat; the two settings keys come back at the end when missing
        Ui.drawerOrder("Calls_");
        DrawerMenuItems.addItem("divider");
        DrawerMenuItems.addItem("divider");
        DrawerMenuItems.addItem("Calls_");
        assertEquals(keys("divider", "divider", "Calls_"), stored());
        // The count call is what restores the settings keys here, taking the stored array from
        // three keys to five.
        assertEquals(5, DrawerMenuItems.countEnabled());
        assertEquals(keys("divider", "divider", "Calls_", "_Setting_", "Settings_"), stored());
        // indices that do not exist change nothing
        DrawerMenuItems.swapItems(1, 9);
        DrawerMenuItems.removeItemAt(9);
        assertEquals(keys("divider", "divider", "Calls_", "_Setting_", "Settings_"), stored());
        // a stored order is read as it is; an empty or unreadable one is filled with the defaults and saved
        Field loaded = DrawerMenuItems.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).edit().putString("drawerItemsMenu", keys("Theme_", "_Setting_", "Settings_")).commit();
        loaded.set(null, false);
        DrawerMenuItems.load();
        assertEquals("Theme_", DrawerMenuItems.getItemForIndex(0).key);
        assertEquals(3, DrawerMenuItems.countEnabled());
        for (String unread : new String[]{"not json", "[]"}) {
            ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).edit().putString("drawerItemsMenu", unread).commit();
            loaded.set(null, false);
            DrawerMenuItems.load();
            assertEquals(29, new JSONArray(stored()).length());
            assertTrue(DrawerMenuItems.isOrderComplete());
        }
    }
}
