/*
 * Drives SpecialContactsFragment through Robolectric as a user would. The test seeds account 0
 * with three users and contacts, opens the page on the launcher, adds contacts through the picker,
 * edits and deletes them through dialogs, and reads the list back as flat text. The helpers use
 * the activity and page fields the test sets, so add, edit and rows work only after the page is
 * open. Intro dialogs are turned off for the test and turned back on after it.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import config.AppSettings;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.EK;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SpecialContactsFragmentTest {

    private LaunchActivity activity;
    private SpecialContactsFragment page;

    private ListView list() {
        Ui.layout(activity);
        // The page root holds the list as child 0 and the add button as child 1. The layout pass
        // first makes the rows show the adapter's latest state.
        return (ListView) ((ViewGroup) page.fragmentView).getChildAt(0);
    }

    /** Picks the contact in the picker the page's button opens, ticks the flags and confirms. */
    private void add(String name, String... flags) {
        ((ViewGroup) page.fragmentView).getChildAt(1).performClick();
        EK picker = (EK) Ui.top(activity);
        ListView contacts = (ListView) picker.fragmentView;
        Ui.layout(activity);
        shadowOf(contacts).performItemClick(Ui.texts(contacts).indexOf(name));
        // Null skips the row click, because picking a contact already leaves the flag dialog
        // showing.
        edit(null, flags);
    }

    private void edit(Integer row, String... taps) {
        if (row != null) shadowOf(list()).performItemClick(row);
        for (String tap : taps) Ui.tap(Ui.dialog(), tap);
        // Delete ends the edit by itself, so OK is tapped only after flag changes.
        if (!Arrays.asList(taps).contains("Delete")) Ui.tap(Ui.dialog(), "OK");
    }

    private List<String> rows() {
        return Ui.texts(list());
    }

    @After
    public void restore() {
        AppSettings.showIntroDialogs = true;
    }

    @Test
    public void addsFromThePickerEditsFlagsDeletesOneAndAll() {
        UserConfig.selectedAccount = 0;
        AppSettings.showIntroDialogs = false;
        ContactsController.getInstance(0).contacts.clear();
        for (Object[] u : new Object[][]{{1L, "You"}, {201L, "Cat"}, {202L, "Dan"}}) {
            TLRPC.User user = new TLRPC.User();
            user.id = (Long) u[0];
            user.first_name = (String) u[1];
            MessagesController.getInstance(0).putUser(user, false);
            TLRPC.TL_contact contact = new TLRPC.TL_contact();
            contact.user_id = user.id;
            ContactsController.getInstance(0).contacts.add(contact);
            // Only user 1 becomes the signed-in user; Cat and Dan stay plain contacts that the
            // picker can offer.
            if (user.id == 1) UserConfig.getInstance(0).setCurrentUser(user);
        }
        activity = Ui.launch();
        page = Ui.open(activity, new SpecialContactsFragment());

        add("Cat", "Comes online", "Name change");
        assertTrue(Ui.top(activity) == page);
        assertEquals(Arrays.asList("Cat", "Types: Online, Name"), rows());
        // Row 0 is Cat's name line. Tapping Comes online again clears that flag and Phone change
        // adds one, so Online, Name becomes Name, Phone.
        edit(0, "Comes online", "Phone change");
        add("Dan");
        // Dan was confirmed with no flags ticked, which the list shows as Empty.
        assertEquals(Arrays.asList("Cat", "Types: Name, Phone", "Dan", "Types: Empty"), rows());

        edit(0, "Delete");
        assertEquals(Arrays.asList("Dan", "Types: Empty"), rows());
        // The menu item tagged 1 clears every entry once its confirmation dialog gets OK.
        page.actionBar.createMenu().findViewWithTag(1).performClick();
        Ui.tap(Ui.dialog(), "OK");
        assertEquals(0, list().getChildCount());
        // Checks the whole page view tree, not only the list, for any leftover Dan text.
        assertFalse(Ui.texts(page.fragmentView).contains("Dan"));
    }
}
