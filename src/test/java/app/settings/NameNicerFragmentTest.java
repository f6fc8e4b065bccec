/*
 * Drives NameNicerFragment to check that the user's own first name or a typed name reaches
 * NameStylesFragment through its static sourceName and is shown on that page, and that an empty
 * typed name is refused with a toast.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.contacts.NameStylesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class NameNicerFragmentTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity with this page
     * opened on it.
     */
    private final LaunchActivity activity = Ui.launch();
    private final NameNicerFragment page = Ui.open(activity, new NameNicerFragment());

    /** Types the name into the dialog "Create a new name" opens and continues. */
    private void typeName(String name) {
        Ui.tap(page.fragmentView, "Create a new name");
        View dialog = Ui.dialog();
        Ui.find(dialog, EditText.class).get(0).setText(name);
        Ui.tap(dialog, "Continue");
        Ui.layout(activity);
    }

    private void assertStylesPageShows(String name) {
        Ui.layout(activity);
        assertEquals(name, NameStylesFragment.sourceName);
        assertTrue(Ui.texts(((NameStylesFragment) Ui.top(activity)).fragmentView).contains(name));
        // Going back leaves the name page on top for the next step.
        activity.onBackPressed();
        Ui.layout(activity);
    }

    @Test
    public void ownAndTypedNamesReachTheStylesPageAndAnEmptyNameIsRefused() {
        TLRPC.User me = new TLRPC.User();
        me.id = 1;
        me.first_name = "Mina";
        // The signed-in user's first name is what "Continue with your name" passes on.
        UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(me);

        Ui.tap(page.fragmentView, "Continue with your name");
        assertStylesPageShows("Mina");
        typeName("Zed");
        assertStylesPageShows("Zed");
        typeName("");
        assertEquals("The name is empty", ShadowToast.getTextOfLatestToast());
        assertSame(page, Ui.top(activity));
    }
}
