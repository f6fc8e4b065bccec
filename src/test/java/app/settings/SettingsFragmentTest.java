/*
 * Drives SettingsFragment row by row. Navigation rows must open their pages, and password-guarded
 * rows must prompt once a hashed password is stored. Backup rows must write XML and database
 * copies into a folder on external storage, and the restore and reset rows must rewrite the fibro
 * preferences and relaunch LaunchActivity. Rows are found by the text their freshly bound view
 * shows rather than by fixed positions. Dialogs and toasts are read through Robolectric's
 * latest-dialog and latest-toast shadows, after the main looper is idled.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import config.AppSettings;
import config.AppSettings.AppSettingKey;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final LaunchActivity activity = Ui.launch();
    private final SettingsFragment page = Ui.open(activity, new SettingsFragment());
    private final Context context = ApplicationLoader.applicationContext;
    /**
     * The folder where the backup rows write their files and where restore looks for them.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Telegram");

    /** The position whose freshly bound row shows the text (recycled rows may keep old text). */
    private static int rowOf(BaseSettingsFragment page, String text) {
        // Each position gets a newly created holder of its own view type, which is bound and
        // searched for the text; the first matching position wins, and a missing row fails the
        // test.
        RecyclerView.Adapter adapter = page.listView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(page.listView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (Ui.texts(holder.itemView).contains(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    private void clickRow(String text) {
        Ui.click(page.listView, rowOf(page, text));
    }

    private static void makeTable(SQLiteDatabase db, String value) {
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t VALUES (?)", new Object[]{value});
        // Closes the handle, so the caller passes in a freshly opened database and keeps nothing
        // open.
        db.close();
    }

    private String tableValue() {
        // Try-with-resources closes both the database and the cursor; the single row written by
        // makeTable is read.
        try (SQLiteDatabase db = context.openOrCreateDatabase("tg_table", 0, null); Cursor c = db.rawQuery("SELECT v FROM t", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private String restartedWith() {
        // getNextStartedActivity removes the intent it returns, so each call sees only starts not
        // yet looked at, and null means nothing was started.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void navigationRowsOpenTheirPages() {
        // A LinkedHashMap keeps the rows in insertion order, so a failure names the first row that
        // broke.
        Map<String, Class<?>> pages = new LinkedHashMap<>();
        pages.put("Tab settings", TabSettingsFragment.class);
        pages.put("Profile in drawer", ProfileDesignFragment.class);
        pages.put("Sort menu", SortMenuFragment.class);
        pages.put("Tools bar", ToolsSettingsFragment.class);
        pages.put("View settings", ViewSettingsFragment.class);
        pages.put("Quick bar settings", QuickBarFragment.class);
        pages.put("Chat settings", ChatSettingsFragment.class);
        pages.put("Proxy settings", ProxySettingsFragment.class);
        pages.put("Voice changer", VoiceChangerFragment.class);
        pages.put("Nice writer", NiceWriterSettingsFragment.class);
        pages.put("Secretary", AnsweringMachineFragment.class);
        pages.put("App privacy", PrivacySettingsFragment.class);
        pages.put("Ghost mode", GhostModeFragment.class);
        for (Map.Entry<String, Class<?>> entry : pages.entrySet()) {
            clickRow(entry.getKey());
            // Each page is closed again and the settings page is checked to be back on top, so the
            // next click lands on this page.
            assertEquals(entry.getKey(), entry.getValue(), Ui.top(activity).getClass());
            activity.actionBarLayout.closeLastFragment();
            Ui.layout(activity);
            assertSame(page, Ui.top(activity));
        }
    }

    @Test
    public void lockAndHiddenRowsAskForTheStoredPassword() {
        // Map.of has no fixed order, so each pass sets the password itself rather than relying on
        // the pass before it.
        Map<String, Class<?>> pages = Map.of("App lock", PasscodeSetupFragment.class, "Hidden chats", HiddenSettingsActivity.class);
        for (Map.Entry<String, Class<?>> entry : pages.entrySet()) {
            // An unhashed stored value lets the row open its page with no prompt; the hashed value
            // set next makes the row show the password dialog first.
            AppSettings.setString(AppSettingKey.PasswordMain, "2348");
            clickRow(entry.getKey());
            assertEquals(entry.getValue(), Ui.top(activity).getClass());
            activity.actionBarLayout.closeLastFragment();
            AppSettings.setString(AppSettingKey.PasswordMain, AppSettings.hashPassword("77"));
            clickRow(entry.getKey());
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.ed);
            input.setText("78");
            dialog.findViewById(R.id.btnX).performClick();
            // A wrong entry keeps the dialog open and the settings page on top; only the matching
            // entry closes the dialog and opens the page.
            assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertSame(page, Ui.top(activity));
            input.setText("77");
            dialog.findViewById(R.id.btnX).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(entry.getValue(), Ui.top(activity).getClass());
            activity.actionBarLayout.closeLastFragment();
            Ui.layout(activity);
        }
    }

    @Test
    public void backupRowsWriteTheNamedBackup() throws Exception {
        AppSettings.setString(AppSettingKey.tag_main_channel, "kept");
        String[] rows = {"Save settings", "Save app database", "Save all settings"};
        for (int i = 0; i < rows.length; i++) {
            clickRow(rows[i]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.C(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Confirming with the name left empty is refused with a toast, and no file named by
            // the extension alone is written.
            assertEquals("The name is too short", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(dir, ".xml").exists());
            clickRow(rows[i]);
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("b" + i);
            dialog.C(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(new String(Files.readAllBytes(new File(dir, "b" + i + ".xml").toPath())).contains(">kept<"));
            // Only the first row, Save settings, writes no database copy; the table made after it
            // gives the later rows a tg_table database to copy.
            assertEquals(i > 0, new File(dir, "tg_table.db").exists());
            if (i == 0) makeTable(context.openOrCreateDatabase("tg_table", 0, null), "saved");
        }
        // Files.mismatch returns -1 when both files are the same byte for byte, so the last copy
        // matches the live database.
        assertEquals(-1, Files.mismatch(new File(dir, "tg_table.db").toPath(), context.getDatabasePath("tg_table").toPath()));
    }

    @Test
    public void restorePicksABackupThenItsDatabaseAndRestarts() throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, "a.xml").toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <boolean name=\"activeGhost\" value=\"true\" />\n    <string name=\"tag_main_channel\">yy</string>\n</map>\n").getBytes());
        // Three files are placed in the folder, but the picker lists two rows.
        Files.write(new File(dir, "notes.txt").toPath(), "x".getBytes());
        makeTable(SQLiteDatabase.openOrCreateDatabase(new File(dir, "tg_table.db"), null), "restored");
        makeTable(context.openOrCreateDatabase("tg_table", 0, null), "old");
        // readMessage is set here but absent from a.xml, so reading false afterwards shows that
        // restore replaces the settings rather than merging into them.
        AppSettings.setBoolean(AppSettingKey.readMessage, true);

        clickRow("Restore data");
        DocumentSelectFragment picker = (DocumentSelectFragment) Ui.top(activity);
        assertEquals(2, picker.listView.getAdapter().getItemCount());
        Ui.click(picker.listView, rowOf(picker, "a.xml"));
        assertSame(page, Ui.top(activity));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a.xml", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppSettings.getBoolean(AppSettingKey.activeGhost));
        assertEquals("yy", AppSettings.getString(AppSettingKey.tag_main_channel));
        assertFalse(AppSettings.getBoolean(AppSettingKey.readMessage));
        // The settings step alone starts nothing; the database dialog follows it.
        assertNull(restartedWith());

        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("tg_table.db", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The local table now holds the backup's value, and only this step relaunches
        // LaunchActivity.
        assertEquals("restored", tableValue());
        assertEquals(LaunchActivity.class.getName(), restartedWith());
    }

    @Test
    public void resetClearsEverySettingAndRestarts() {
        AppSettings.setBoolean(AppSettingKey.activeGhost, true);
        AppSettings.setString(AppSettingKey.PasswordMain, "77");
        context.getSharedPreferences("fibro", 0).edit().putInt("themeColor", 5).commit();
        clickRow("Reset settings");
        ((AlertDialog) ShadowDialog.getLatestDialog()).C(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run 300 ms ahead so that delayed work queued by the reset also runs before
        // the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(context.getSharedPreferences("fibro", 0).getAll().isEmpty());
        assertEquals("The app will restart.", ShadowToast.getTextOfLatestToast());
        assertEquals(LaunchActivity.class.getName(), restartedWith());
    }
}
