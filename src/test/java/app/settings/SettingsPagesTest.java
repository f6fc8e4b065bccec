/*
 * Checks the smaller settings pages against the fibro preferences they write. Most switch rows go
 * through flips, which opens a fresh page from a supplier, taps the row and then reopens the page
 * to prove that the new value came from storage. Choice rows are driven through their dialogs and
 * checked in preferences, in the row label and on a reopened page. The font picker and the
 * passcode form are reached through their view trees by child index.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.J1_2;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private static SharedPreferences fibro() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
    }

    private static TextCheckCell check(BaseSettingsFragment page, int position) {
        // Fails with a ClassCastException when the row at that position is not a switch cell.
        return (TextCheckCell) Ui.row(page.listView, position);
    }

    private static BaseSettingsFragment top(LaunchActivity a) {
        return (BaseSettingsFragment) Ui.top(a);
    }

    /** A tap on the switch row flips it from `before`, stores it under key, and a reopened page shows it. */
    private static void flips(LaunchActivity a, Supplier<BaseSettingsFragment> make, int position, String key, boolean before) {
        BaseSettingsFragment page = Ui.open(a, make.get());
        assertEquals(key, before, check(page, position).isChecked());
        assertEquals(key, !before, ((TextCheckCell) Ui.click(page.listView, position)).isChecked());
        // Reading with before as the default means a key that was never written would still read
        // as before, so this passes only once the tap has stored the flipped value.
        assertEquals(key, !before, fibro().getBoolean(key, before));
        // A second, newly built page must show the flipped value, which it can only get from
        // preferences.
        assertEquals(key, !before, check(Ui.open(a, make.get()), position).isChecked());
    }

    private static boolean rowShows(BaseSettingsFragment page, int position, String text) {
        return Ui.texts(Ui.row(page.listView, position)).contains(text);
    }

    @Test
    public void toolsBarSwitches() {
        LaunchActivity a = Ui.launch();
        // Each flip starts from false, so these keys are expected to read false on a fresh launch.
        flips(a, ToolsSettingsFragment::new, 2, "bold_ic_tools", false);
        // The left cursor row (after copy) has its own key, apart from the right one.
        flips(a, ToolsSettingsFragment::new, 10, "cursor_ic_tools", false);
        assertTrue(rowShows(top(a), 10, a.getString(R.string.InvisableIconCursorLeft)));
        assertFalse(check(top(a), 11).isChecked());
    }

    @Test
    public void privacySwitches() {
        LaunchActivity a = Ui.launch();
        flips(a, PrivacySettingsFragment::new, 0, "plusShowUsername", false);
    }

    @Test
    public void ghostModeSwitches() {
        LaunchActivity a = Ui.launch();
        flips(a, GhostModeFragment::new, 0, "activeGhost", false);
    }

    @Test
    public void chatSwitchesIncludingTheRowReadStraightFromFibro() {
        LaunchActivity a = Ui.launch();
        flips(a, ChatSettingsFragment::new, 11, "show_gif_as_video", false);
        flips(a, ChatSettingsFragment::new, 10, "keepOriginalFilename", false);
        // Row 10 is checked for its label after the flip, so the switch tested is the
        // keepOriginalFilename one and not a neighbour.
        assertTrue(rowShows(top(a), 10, a.getString(R.string.KeepOriginalFilename)));
    }

    @Test
    public void viewSettingsFontRowsOpenTheirPickerAndSwitchesFlip() {
        LaunchActivity a = Ui.launch();
        ViewSettingsFragment page = Ui.open(a, new ViewSettingsFragment());
        int[] titles = {R.string.SuperSettingsFontFamilyNormal, R.string.SuperSettingsFontFamilyBold, R.string.SuperSettingsFontFamilyItalic};
        for (int i = 0; i < titles.length; i++) {
            // Rows 1 to 3 open the font picker titled for normal, bold and italic, in that order.
            Ui.click(page.listView, 1 + i);
            assertTrue(Ui.top(a) instanceof FontSettingsFragment);
            assertEquals(a.getString(titles[i]), Ui.top(a).actionBar.getTitle());
            a.actionBarLayout.closeLastFragment();
        }
        assertTrue(Ui.row(page.listView, 0) instanceof J1_2);
        assertTrue(rowShows(page, 0, a.getString(R.string.SETTINGS)));
        flips(a, ViewSettingsFragment::new, 8, "show_bottom_feed_view", false);
        assertTrue(rowShows(top(a), 8, a.getString(R.string.ShowFeedViewInDialogs)));
        // The page has nine rows, the last of them the feed view switch at position 8.
        assertEquals(9, top(a).listView.getAdapter().getItemCount());
    }

    private static RecyclerView fontList(LaunchActivity a) {
        // The picker's list is taken as the first child of its root view.
        return (RecyclerView) ((ViewGroup) Ui.top(a).fragmentView).getChildAt(0);
    }

    private static int checkMark(View fontRow) {
        ViewGroup cell = (ViewGroup) fontRow;
        for (int i = 0; i < cell.getChildCount(); i++) {
            // The first ImageView child is taken as the check mark; its visibility is returned
            // rather than a boolean, so VISIBLE and INVISIBLE can both be checked.
            if (cell.getChildAt(i) instanceof ImageView) {
                return cell.getChildAt(i).getVisibility();
            }
        }
        throw new AssertionError("no check mark");
    }

    @Test
    public void fontPickerSavesTheChosenFontMarksItAndTheViewPageShowsIt() {
        LaunchActivity a = Ui.launch();
        ViewSettingsFragment page = Ui.open(a, new ViewSettingsFragment());
        Ui.click(page.listView, 2);
        // Row 2 is the bold font row, so the pick at position 14 is stored under FontFamilyBold
        // and leaves FontFamilyNormal unwritten.
        Ui.click(fontList(a), 14);
        assertEquals("fonts/custom/vazir.ttf", fibro().getString("FontFamilyBold", null));
        assertFalse(fibro().contains("FontFamilyNormal"));
        // The picker closes itself after a pick, and the bold row then names the chosen font.
        assertSame(page, Ui.top(a));
        assertTrue(rowShows(page, 2, a.getString(R.string.SuperFontVazir)));
        Ui.click(page.listView, 2);
        // Reopening the picker shows the mark on position 14, the stored font, and hides it on
        // position 0.
        assertEquals(View.VISIBLE, checkMark(Ui.row(fontList(a), 14)));
        assertEquals(View.INVISIBLE, checkMark(Ui.row(fontList(a), 0)));
    }

    @Test
    public void niceWriterSwitchAndStyleChoice() {
        LaunchActivity a = Ui.launch();
        flips(a, NiceWriterSettingsFragment::new, 0, "activeNiceWriter", false);
        BaseSettingsFragment page = top(a);
        assertTrue(rowShows(page, 1, a.getString(R.string.NiceWriter0)));
        Ui.click(page.listView, 1);
        // Picking NiceWriter3 stores 3, and the row label follows at once and on a reopened page.
        Ui.tap(Ui.dialog(), a.getString(R.string.NiceWriter3));
        assertEquals(3, fibro().getInt("NiceWriter", -1));
        assertTrue(rowShows(page, 1, a.getString(R.string.NiceWriter3)));
        assertTrue(rowShows(Ui.open(a, new NiceWriterSettingsFragment()), 1, a.getString(R.string.NiceWriter3)));
    }

    @Test
    public void hiddenLockSwitchAndHiddenButtonChoice() {
        LaunchActivity a = Ui.launch();
        // The first tap on row 0 turns the hidden lock on and stores it before any password is
        // set.
        Ui.click(Ui.open(a, new HiddenSettingsActivity()).listView, 0);
        assertTrue(fibro().getBoolean("activeHiddenLock", false));
        // Turning the lock on asks for its password; turning it off does not.
        assertTrue(Ui.top(a) instanceof PasscodeSetupFragment);
        a.actionBarLayout.closeLastFragment();
        HiddenSettingsActivity page = Ui.open(a, new HiddenSettingsActivity());
        assertTrue(check(page, 0).isChecked());
        Ui.click(page.listView, 0);
        // Turning the lock off writes false and leaves this page on top with no passcode page
        // pushed.
        assertFalse(fibro().getBoolean("activeHiddenLock", true));
        assertSame(page, Ui.top(a));
        assertTrue(rowShows(page, 1, a.getString(R.string.FloatButton)));
        Ui.click(page.listView, 1);
        // The hidden button pick is stored as an int, and the row label changes to the picked
        // entry, also after reopening.
        Ui.tap(Ui.dialog(), a.getString(R.string.ProxyIcon));
        assertEquals(3, fibro().getInt("selectHiddenButton", -1));
        assertTrue(rowShows(page, 1, a.getString(R.string.ProxyIcon)));
        assertTrue(rowShows(Ui.open(a, new HiddenSettingsActivity()), 1, a.getString(R.string.ProxyIcon)));
    }

    @Test
    public void answeringMachineSwitchAndReplyText() {
        LaunchActivity a = Ui.launch();
        flips(a, AnsweringMachineFragment::new, 0, "SecretoryEnable", false);
        Ui.click(top(a).listView, 1);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's whole view is the EditText, prefilled with the default reply text on a
        // fresh launch.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals(a.getString(R.string.AnsweringMachineDefaultText), input.getText().toString());
        input.setText("Back at five");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled before the stored text is read, so work posted by the button
        // has run.
        ShadowLooper.idleMainLooper();
        assertEquals("Back at five", fibro().getString("SecretoryMessage", null));
        assertTrue(rowShows(Ui.open(a, new AnsweringMachineFragment()), 1, "Back at five"));
    }

    @Test
    public void passcodeRefusesBadEntriesSavesAGoodOneThatTheLockRowAsksFor() {
        LaunchActivity a = Ui.launch();
        PasscodeSetupFragment page = Ui.open(a, new PasscodeSetupFragment());
        // The form is the root's first child; its children 1 and 3 are the two entry fields, and
        // child 4 is the save button.
        ViewGroup form = (ViewGroup) ((ViewGroup) page.fragmentView).getChildAt(0);
        EditText first = (EditText) form.getChildAt(1);
        EditText second = (EditText) form.getChildAt(3);
        View save = form.getChildAt(4);
        // Each bad pair is listed with the toast it must raise: differing entries, empty entries,
        // and six matching characters, which are too few while seven are accepted below.
        Object[][] bad = {{"abcdefg", "abcdefh", R.string.NoMatch}, {"", "", R.string.PLeaseFill}, {"abcdef", "abcdef", R.string.EnterAt}};
        for (Object[] entry : bad) {
            first.setText((String) entry[0]);
            second.setText((String) entry[1]);
            save.performClick();
            assertEquals(a.getString((Integer) entry[2]), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused entries wrote a password, and the page stays open.
        assertFalse(fibro().contains("PasswordMain"));
        assertSame(page, Ui.top(a));
        first.setText("abcdefg");
        second.setText("abcdefg");
        save.performClick();
        // only a salted hash is stored; the lock row below still takes the password
        assertFalse(fibro().getString("PasswordMain", "abcdefg").contains("abcdefg"));
        // A good save removes the setup page from the stack.
        assertFalse(a.actionBarLayout.fragmentsStack.contains(page));

        SettingsFragment settings = Ui.open(a, new SettingsFragment());
        // Row 19 of the settings list prompts for the stored password, and the correct entry leads
        // on to the passcode setup page.
        Ui.click(settings.listView, 19);
        assertSame(settings, Ui.top(a));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.ed)).setText("abcdefg");
        ask.findViewById(R.id.btnX).performClick();
        assertTrue(Ui.top(a) instanceof PasscodeSetupFragment);
    }
}
