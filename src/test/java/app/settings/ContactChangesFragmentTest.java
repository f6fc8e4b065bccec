/*
 * Walks the contact changes screen end to end. Two changes are written to ContactChangeDb for
 * account 0, and a stored count of 3 is shown on the drawer item with id 16; tapping that row
 * opens ContactChangesFragment. The test then checks that rows come newest first and that opening
 * the page zeroes the count. It also covers filtering by type from the action bar menu, opening a
 * profile from a row, deleting everything, and the drawer badge being gone after going back.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import app.contacts.ContactChangeDb;
import config.AppSettings;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.ContactChange;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactChangesFragmentTest {

    private static TLRPC.User user(long id, String name) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        // Putting the user into MessagesController lets the list rows and the profile page resolve
        // the name from the id.
        MessagesController.getInstance(0).putUser(user, false);
        return user;
    }

    @After
    public void restore() {
        // Turns intro dialogs back on after the test turned them off, so later tests start from
        // that setting.
        AppSettings.showIntroDialogs = true;
    }

    @Test
    public void listsChangesNewestFirstFiltersOpensProfilesDeletesAllAndClearsTheDrawerCounter() {
        UserConfig.selectedAccount = 0;
        UserConfig.getInstance(0).setCurrentUser(user(1, "You"));
        AppSettings.showIntroDialogs = false;
        LaunchActivity activity = Ui.launch();
        ContactChangeDb db = new ContactChangeDb(activity);
        db.open();
        for (TLRPC.User user : new TLRPC.User[]{user(101, "Ann"), user(102, "Bob")}) {
            ContactChange model = new ContactChange();
            model.setUid(user.id);
            // Ann gets type 1 (picture) and Bob type 4 (name), so each row shows a different
            // change text.
            model.setType(user.id == 101 ? 1 : 4);
            db.insert(model);
        }
        db.close();
        // commit writes synchronously, so the drawer reads 3 when its counters are refreshed just
        // after.
        ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).edit().putInt("DrawerContactChangesCount", 3).commit();
        DrawerMenuItems.resetToDefaults();
        activity.refreshDrawerCounters();
        int row = 0;
        while (activity.drawerAdapter.getItemIdAt(row) != 16) row++;
        assertEquals(Arrays.asList("Contacts changes", "3"), Ui.texts(Ui.row(activity.drawerList, row)));

        Ui.click(activity.drawerList, row);
        ContactChangesFragment page = (ContactChangesFragment) Ui.top(activity);
        ListView list = (ListView) ((ViewGroup) page.fragmentView).getChildAt(0);
        assertEquals(2, list.getChildCount());
        // Bob's change was inserted last, so his row is first.
        assertTrue(Ui.texts(list.getChildAt(0)).containsAll(Arrays.asList("Bob", "Changed name")));
        assertTrue(Ui.texts(list.getChildAt(1)).containsAll(Arrays.asList("Ann", "Changed picture")));
        // Opening the page reset the stored drawer count to 0.
        assertEquals(0, ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getInt("DrawerContactChangesCount", -1));

        // Menu tag 2 opens the type filter; choosing Picture leaves only Ann's type-1 row.
        page.actionBar.createMenu().findViewWithTag(2).performClick();
        Ui.tap(Ui.dialog(), "Picture");
        Ui.layout(activity);
        assertEquals(1, list.getChildCount());
        shadowOf(list).performItemClick(0);
        // Tapping the remaining row opens the profile of that change's user, titled with her name.
        assertEquals("Ann", ((ProfileActivity) Ui.top(activity)).actionBar.getTitle());

        activity.onBackPressed();
        Ui.layout(activity);
        // Menu tag 1 asks to delete all changes; after OK the list is empty and the page shows its
        // empty text.
        page.actionBar.createMenu().findViewWithTag(1).performClick();
        Ui.tap(Ui.dialog(), "OK");
        Ui.layout(activity);
        assertEquals(0, list.getChildCount());
        assertTrue(Ui.texts(page.fragmentView).contains("Empty"));

        activity.onBackPressed();
        Ui.layout(activity);
        // Back on the drawer, the badge no longer shows 3 because opening the page zeroed the
        // count.
        assertFalse(Ui.texts(Ui.row(activity.drawerList, row)).contains("3"));
    }
}
