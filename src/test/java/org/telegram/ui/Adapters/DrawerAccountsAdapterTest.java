/*
 * Exercises the launcher's navigation drawer through Robolectric. The tests check that a row opens
 * the settings page, that the stored menu order shows with badges, dividers and version text, and
 * that a second signed-in account adds account rows above the menu. rowOf finds rows by item id,
 * because header and account rows shift positions. restore resets the drawer order, account 1's
 * user and account 0's login time, which the tests change and which outlive a single test.
 */
package org.telegram.ui.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.settings.DrawerMenuItems;
import app.settings.SettingsFragment;
import app.settings.Ui;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerAccountsAdapterTest {

    @After
    public void restore() {
        DrawerMenuItems.resetToDefaults();
        UserConfig.getInstance(1).setCurrentUser(null);
        UserConfig.getInstance(0).loginTime = 0;
    }

    private static int rowOf(LaunchActivity activity, int id) {
        for (int i = 0; i < activity.drawerAdapter.getItemCount(); i++) {
            if (activity.drawerAdapter.getItemIdAt(i) == id) return i;
        }
        // Gives -1 when no row carries the id.
        return -1;
    }

    @Test
    public void launcherShowsTheDrawerAndOpensSettingsFromIt() {
        LaunchActivity activity = Ui.launch();
        assertTrue(Ui.texts(activity.drawerList).contains("Contacts changes"));
        Ui.click(activity.drawerList, rowOf(activity, 14));
        assertTrue(Ui.top(activity) instanceof SettingsFragment);
    }

    @Test
    public void drawerShowsTheStoredOrderWithBadgesDividersAndVersion() {
        LaunchActivity activity = Ui.launch();
        activity.getSharedPreferences("fibro", 0).edit()
                .putInt("DrawerContactChangesCount", 5).putInt("DrawerOnlineContactsBadge", 3).commit();
        // ChannelUs_ and ProxyItem_ give no rows here and the two adjacent dividers give one, so
        // ten keys yield seven menu rows.
        Ui.drawerOrder("ContactsChanges_", "divider", "divider", "OnlineContact_", "ChannelUs_", "ProxyItem_", "_Setting_", "Settings_", "Theme_", "VersionItem_");
        activity.refreshDrawerCounters();
        Ui.layout(activity);
        // The header shows the current user and an arrow, the changes count shows as its own text
        // 5, and the online badge reads 3 online.
        assertEquals(Arrays.asList("You", "\u25BC", "Contacts changes", "5", "Online contacts", "3 online", "Mod settings", "Settings", "Theme", "Version v1.0 (1) arm-v7a"),
                Ui.texts(activity.drawerList));
        // two fixed rows + changes, one divider, online, settings twice, theme, version
        assertEquals(2 + 7, activity.drawerAdapter.getItemCount());
        // Positions 0 and 1 are the fixed rows and 2 is Contacts changes, so 3 is the single
        // divider with view type 2.
        assertEquals(2, activity.drawerAdapter.getItemViewType(3));
        activity.getSharedPreferences("fibro", 0).edit().putInt("DrawerContactChangesCount", 0).commit();
        activity.refreshDrawerCounters();
        Ui.layout(activity);
        // With a zero count the 5 badge is hidden, so Online contacts comes right after Contacts
        // changes.
        assertEquals(Arrays.asList("Contacts changes", "Online contacts"), Ui.texts(activity.drawerList).subList(2, 4));
    }

    @Test
    public void severalAccountsShowTheirRowsInLoginOrderAboveTheMenu() {
        TLRPC.User bob = new TLRPC.User();
        bob.id = 2;
        bob.first_name = "Bob";
        MessagesController.getInstance(1).putUser(bob, false);
        UserConfig.getInstance(1).setCurrentUser(bob);
        // Account 1 logged in earlier (10 against 20), so Bob is listed before You.
        UserConfig.getInstance(1).loginTime = 10;
        UserConfig.getInstance(0).loginTime = 20;
        LaunchActivity activity = Ui.launch();
        assertTrue(activity.drawerAdapter.isAccountsShown());
        assertEquals(Arrays.asList("You", "\u25B2", "Bob", "You"), Ui.texts(activity.drawerList).subList(0, 4));
        // header, spacer, two accounts, the add-account divider and header, then the menu
        assertEquals(6, rowOf(activity, 2));
        // Collapsing removes the four account rows, so item id 2 moves from row 6 to row 2. The
        // choice is saved as accountsShown false in the global main settings.
        activity.drawerAdapter.setAccountsShown(false, false);
        Ui.layout(activity);
        assertEquals(2, rowOf(activity, 2));
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true));
    }
}
