/*
 * Builds the app's settings list. initRows registers keyed rows and stores their positions,
 * SettingsAdapter maps each position to a view type and binds its text, and onItemClick turns a
 * tapped position into an action. Navigation rows open a sub-fragment, and the lock and hidden
 * rows may first ask for a password. The backup rows ask for a name and save the fibro preferences
 * and the tg_table database with /Telegram as the folder. Restoring runs through
 * showRestoreDialog, RestoreClickListener and RestoreRunnable, and the reset row clears the fibro
 * preferences and restarts the app.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import config.AppSettings;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.B2_2;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;

public class SettingsFragment extends BaseSettingsFragment {

    // ROW IDS
    private int headerSettingsRow;
    /**
     * Each field holds the value addRow returned for its key. onItemClick and SettingsAdapter
     * compare adapter positions against these fields, so a new row needs a field here, a call in
     * initRows, a view type and, if it reacts to taps, a click branch.
     */
    private int tabSettingRow;
    private int profileDesignRow;
    private int sortMenuRow; // sort menu
    private int toolsBarRow; // tools bar menu
    private int viewSettingRow; // view settings
    private int quickBarRow; // quick bar
    private int chatRow; // chat settings
    private int proxySettingRow; // proxy settings
    private int tvSettingRow; // tv settings
    private int emptyRow1;

    private int headerOthersRow;            // header
    private int voiceChangerRow; // voice changer
    private int niceWriterRow;
    private int secretaryRow;
    private int emptyRow2;   // empty

    private int headerPrivacyRow;         // header
    private int privacySettingsRow; // privacy settings
    private int ghostSettingsRow; // ghost mode
    private int lockSettingsRow;
    private int hiddenSettingsRow;
    private int emptyRow4;         // empty

    private int headerBackupRestoreRow;    // header
    private int backupSettingRow;
    private int backupDatabaseRow; // backup database
    private int backupAllRow;
    private int restoreAllRow; // restore all
    private int resetAllRow; // reset all

    /**
     * Set when an OK tap in any of the three backup dialogs posts its work, and cleared when that
     * work starts, so taps arriving in between are ignored.
     */
    private boolean saveInProgress = false;
    /**
     * Same guard for the reset dialog's OK button, cleared when the posted clearing runnable
     * starts.
     */
    private boolean resetInProgress = false;

    @Override
    protected String getTitle() {
        return LocaleController.getString("Setting", R.string.Setting);
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    protected void initRows() {
        // The base class's rows are set up before the ones below are added.
        super.initRows();

        // Keys are registered in this order; the divider rows empty_01, empty_02 and empty_04
        // separate the four headed groups.
        headerSettingsRow = addRow("header_settings");
        tabSettingRow = addRow("tab_setting");
        profileDesignRow = addRow("profile_design");
        sortMenuRow = addRow("sort_menu"); // sort menu
        toolsBarRow = addRow("tools_bar_menu"); // tools bar menu
        viewSettingRow = addRow("view_setting"); // view settings
        quickBarRow = addRow("vertical_bar"); // quick bar
        chatRow = addRow("chat"); // chat settings
        proxySettingRow = addRow("proxy_setting"); // proxy settings
        tvSettingRow = addRow("tv_setting"); // tv settings
        emptyRow1 = addRow("empty_01");

        headerOthersRow = addRow("header_others");                // header
        voiceChangerRow = addRow("voice_changer"); // voice changer
        niceWriterRow = addRow("nice_writer");
        secretaryRow = addRow("secretary");
        emptyRow2 = addRow("empty_02");                              // empty

        headerPrivacyRow = addRow("header_privacy");                  // header
        privacySettingsRow = addRow("privacy_settings"); // privacy settings
        ghostSettingsRow = addRow("ghost_settings");
        lockSettingsRow = addRow("lock_settings");
        hiddenSettingsRow = addRow("hidden_settings");
        emptyRow4 = addRow("empty_04");

        // Backup group: three save rows, the restore row and the reset row, all rendered with view
        // type 6.
        headerBackupRestoreRow = addRow("header_backup_restore");
        backupSettingRow = addRow("backup_setting");
        backupDatabaseRow = addRow("backup_database"); // backup database
        backupAllRow = addRow("backup_setting_and_database");
        restoreAllRow = addRow("restore_all");
        resetAllRow = addRow("row_reset_all_settings"); // reset all
    }

    @Override
    public boolean onFragmentCreate() {
        // The superclass result is ignored; this always returns true.
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected BaseListAdapter createAdapter(Context context) {
        // SettingsAdapter is an inner class, so it reads this fragment's row fields directly.
        return new SettingsAdapter(context);
    }

    @Override
    protected void onItemClick(final View view, final int position, float x, float y) {
        // Navigation rows only choose a fragment here. Rows that open a dialog or a picker return
        // early, and a position that picks nothing leaves fragment null and ends at the null check
        // at the bottom.
        BaseFragment fragment = null;
        // Tab settings through ghost mode map one row to one fragment each, with no checks.
        if (position == tabSettingRow) {
            fragment = new TabSettingsFragment();
        } else if (position == profileDesignRow) {
            fragment = new ProfileDesignFragment();
        } else if (position == sortMenuRow) {
            fragment = new SortMenuFragment();
        } else if (position == toolsBarRow) {
            fragment = new ToolsSettingsFragment();
        } else if (position == viewSettingRow) {
            fragment = new ViewSettingsFragment();
        } else if (position == quickBarRow) {
            fragment = new QuickBarFragment();
        } else if (position == chatRow) {
            fragment = new ChatSettingsFragment();
        } else if (position == proxySettingRow) {
            fragment = new ProxySettingsFragment();
        } else if (position == voiceChangerRow) {
            fragment = new VoiceChangerFragment();
        } else if (position == niceWriterRow) {
            fragment = new NiceWriterSettingsFragment();
        } else if (position == secretaryRow) {
            fragment = new AnsweringMachineFragment();
        } else if (position == privacySettingsRow) {
            fragment = new PrivacySettingsFragment();
        } else if (position == ghostSettingsRow) {
            fragment = new GhostModeFragment();
        } else if (position == lockSettingsRow) {
            // Unless the stored main password equals the fixed string, a password prompt is shown
            // first; with that value the passcode screen opens directly. The hidden-settings
            // branch below repeats this pattern.
            if (!AppSettings.getString(AppSettings.AppSettingKey.PasswordMain).equals("2348")) {
                // A plain Dialog using the my_app_secure layout, with its title bar removed and
                // its window background made transparent so only the layout's own drawing shows.
                final Dialog dialog = new Dialog(getParentActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.my_app_secure);
                final TextView prompt = dialog.findViewById(R.id.enter_pass);
                prompt.setText(LocaleController.getString("EnterPassword", R.string.EnterPassword));
                prompt.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button dialogButton = dialog.findViewById(R.id.btnX);
                dialogButton.setText(LocaleController.getString("OK", R.string.OK));
                dialogButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                // The entered text is read only when the button is pressed; dismissing with back,
                // which setCancelable allows, opens nothing.
                final EditText input = dialog.findViewById(R.id.ed);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On a match the passcode screen is pushed and the prompt closed; on a
                        // mismatch a message is shown and the dialog stays open for another try.
                        String pass = input.getText().toString();
                        if (AppSettings.checkPassword(pass)) {
                            presentFragment(new PasscodeSetupFragment());
                            dialog.dismiss();
                        } else
                            AppSettings.showMessage(getParentActivity(), LocaleController.getString("WrongPassword", R.string.WrongPassword));
                    }
                });
                dialog.show();
                // The screen opens only from the button handler, so the shared presentFragment at
                // the end must be skipped.
                return;
            } else {
                fragment = new PasscodeSetupFragment();
            }
        } else if (position == hiddenSettingsRow) {
            // Same gate as the lock row, leading to HiddenSettingsActivity instead.
            if (!AppSettings.getString(AppSettings.AppSettingKey.PasswordMain).equals("2348")) {
                final Dialog dialog = new Dialog(getParentActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.my_app_secure);
                final TextView prompt = dialog.findViewById(R.id.enter_pass);
                prompt.setText(LocaleController.getString("EnterPassword", R.string.EnterPassword));
                prompt.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button dialogButton = (Button) dialog.findViewById(R.id.btnX);
                dialogButton.setText(LocaleController.getString("OK", R.string.OK));
                dialogButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                // The ids enter_pass, btnX and ed are the same ones the lock prompt uses, so both
                // prompts rely on my_app_secure keeping them.
                final EditText input = (EditText) dialog.findViewById(R.id.ed);
                dialogButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String pass = input.getText().toString();
                        if (AppSettings.checkPassword(pass)) {
                            // presentFragment is called before dismiss, so the prompt closes only
                            // once the hidden settings screen has been requested.
                            presentFragment(new HiddenSettingsActivity());
                            dialog.dismiss();
                        } else
                            AppSettings.showMessage(getParentActivity(), LocaleController.getString("WrongPassword", R.string.WrongPassword));
                    }
                });
                dialog.show();
                return;
            } else {
                fragment = new HiddenSettingsActivity();
            }
        }


        // A second, separate if chain: the rows it handles never set fragment above, and each of
        // its branches returns before the shared navigation code.
        if (position == backupSettingRow) {

            LayoutInflater inflater = LayoutInflater.from(getParentActivity());
            // editbox_dialog supplies the single text field read in the OK handler; the same
            // dialog is built again for the database and combined backup rows.
            View myView = inflater.inflate(R.layout.editbox_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setView(myView);
            final EditText input = myView.findViewById(R.id.editTextDialogUserInput);
            input.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            input.setHint(LocaleController.getString("EnterName", R.string.EnterName));
            input.setHintTextColor(0xFF979797);

            {
                // The field's background is tinted from the fibro preferences: dialogColor if
                // stored, else themeColor, else the 0xFF1DA1F2 default. For example, with only
                // themeColor saved, that theme colour is used.
                SharedPreferences fibro = ApplicationLoader.applicationContext
                        .getSharedPreferences("fibro", 0);
                input.getBackground()
                        .setColorFilter(fibro.getInt("dialogColor", fibro.getInt("themeColor", 0xFF1DA1F2)), PorterDuff.Mode.SRC_IN);
            }
            AppSettings.styleEditText(input);

            builder.setMessage(LocaleController.getString("SaveSettingsSum", R.string.SaveSettingsSum));
            builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // A tap while an earlier save is still queued does nothing.
                    if (saveInProgress) {
                        return;
                    }

                    String name = input.getText().toString();
                    // An empty name is refused with a toast; any text of length one or more is
                    // taken as given, even a single space.
                    if (name.length() < 1) {
                        Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveInProgress = true;
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared before the writes, so the guard covers only the
                            // time the runnable waits in the queue, not the backup itself.
                            saveInProgress = false;
                            // The fragment may have lost its activity by the time this runs; in
                            // that case nothing is written.
                            if (getParentActivity() != null) {
                                // fibro.xml is saved under the typed name plus .xml, while the
                                // database is always saved as tg_table.db, so every backup uses
                                // the same database file name. Example: the name work gives
                                // work.xml next to tg_table.db, which is the pair
                                // showRestoreDialog later links.
                                AppSettings.backupPreferences(getParentActivity(), "/Telegram", "fibro.xml", name + ".xml", true);
                                AppSettings.backupDatabase(getParentActivity(), "/Telegram", "tg_table", "tg_table.db", true);
                            }
                        }
                    });
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            // The OK handler above runs later, after this method has returned.
            showDialog(builder.create());
            return;

        } else if (position == backupDatabaseRow) {
            LayoutInflater inflater = LayoutInflater.from(getParentActivity());
            View myView = inflater.inflate(R.layout.editbox_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setView(myView);
            final EditText input = myView.findViewById(R.id.editTextDialogUserInput);
            input.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            input.setHint(LocaleController.getString("EnterName", R.string.EnterName));
            input.setHintTextColor(0xFF979797);

            {
                SharedPreferences fibro = ApplicationLoader.applicationContext
                        .getSharedPreferences("fibro", 0);
                input.getBackground()
                        .setColorFilter(fibro.getInt("dialogColor", fibro.getInt("themeColor", 0xFF1DA1F2)), PorterDuff.Mode.SRC_IN);
            }
            AppSettings.styleEditText(input);

            builder.setMessage(LocaleController.getString("SaveDataBaseSum", R.string.SaveDataBaseSum));
            builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Shares saveInProgress with the other two backup dialogs, so a queued save
                    // from any of them blocks this one.
                    if (saveInProgress) {
                        return;
                    }

                    String name = input.getText().toString();
                    if (name.length() < 1) {
                        Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveInProgress = true;
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            saveInProgress = false;
                            if (getParentActivity() != null) {
                                // Same targets as the settings backup: the typed name applies only
                                // to the xml copy.
                                AppSettings.backupPreferences(getParentActivity(), "/Telegram", "fibro.xml", name + ".xml", true);
                                AppSettings.backupDatabase(getParentActivity(), "/Telegram", "tg_table", "tg_table.db", true);
                            }
                        }
                    });
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            showDialog(builder.create());
            return;
        } else if (position == backupAllRow) {
            // Combined row: again the name dialog, here with the SaveAllSettingSum message,
            // writing the preferences and database copies like the two rows above.
            LayoutInflater inflater = LayoutInflater.from(getParentActivity());
            View myView = inflater.inflate(R.layout.editbox_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setView(myView);
            final EditText input = myView.findViewById(R.id.editTextDialogUserInput);
            input.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            input.setHint(LocaleController.getString("EnterName", R.string.EnterName));
            input.setHintTextColor(0xFF979797);

            {
                SharedPreferences fibro = ApplicationLoader.applicationContext
                        .getSharedPreferences("fibro", 0);
                input.getBackground()
                        .setColorFilter(fibro.getInt("dialogColor", fibro.getInt("themeColor", 0xFF1DA1F2)), PorterDuff.Mode.SRC_IN);
            }
            AppSettings.styleEditText(input);

            builder.setMessage(LocaleController.getString("SaveAllSettingSum", R.string.SaveAllSettingSum));
            builder.setTitle(LocaleController.getString("Attention", R.string.Attention));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (saveInProgress) {
                        return;
                    }

                    String name = input.getText().toString();
                    if (name.length() < 1) {
                        Toast.makeText(getParentActivity(), LocaleController.getString("NameTooShort", R.string.NameTooShort), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveInProgress = true;
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            saveInProgress = false;
                            if (getParentActivity() != null) {
                                // Preferences are saved first, then the database, as in the other
                                // two branches. Restore likewise takes the xml first and then
                                // offers the tg_table.db beside it.
                                AppSettings.backupPreferences(getParentActivity(), "/Telegram", "fibro.xml", name + ".xml", true);
                                AppSettings.backupDatabase(getParentActivity(), "/Telegram", "tg_table", "tg_table.db", true);
                            }
                        }
                    });
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            showDialog(builder.create());
            return;
        } else if (position == restoreAllRow) {
            // DocumentSelectFragment is given .xml as its main extension and .db as an extra one,
            // matching the two kinds of file RestoreRunnable can restore.
            DocumentSelectFragment fragment2 = new DocumentSelectFragment();
            fragment2.fileExtension = ".xml";
            fragment2.fileExtensions = new String[]{".db"};
            fragment2.setDelegate(new DocumentSelectFragment.SelectListener() {
                @Override
                public void startDocumentSelectActivity() {
                }

                @Override
                public void onDocumentsSelected(DocumentSelectFragment fragment, ArrayList<String> paths) {
                    // Only the first selected path is used; showRestoreDialog works out the
                    // matching tg_table.db from that file's folder.
                    showRestoreDialog(paths.get(0));
                }
            });
            presentFragment(fragment2);
            // The picker is pushed, and the restore itself starts from onDocumentsSelected.
            return;
        } else if (position == resetAllRow) {
            // Reset asks for confirmation; OK wipes the fibro preferences and restarts the app.
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setMessage(LocaleController.getString("AreYouSure", R.string.AreYouSure));
            builder.setTitle(LocaleController.getString("ResetSettings", R.string.ResetSettings));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {

                // Runs 100 ms after the tap, when the fragment may already have lost its activity,
                // hence the null check.
                private void showRestartMessage() {
                    if (getParentActivity() != null) {
                        Toast.makeText(getParentActivity(), LocaleController.getString("AppWillRestart", R.string.AppWillRestart), Toast.LENGTH_SHORT).show();

                    }
                }

                // Only restarts the app; the clearing happens in the posted runnable.
                private static void restartApp() {
                    // Uses the application context, so the call does not depend on this fragment's
                    // activity.
                    AppSettings.restartApp(ApplicationLoader.applicationContext);
                }

                public void onClick(DialogInterface dialog, int whichButton) {
                    // A second tap while the clearing runnable is still queued is ignored.
                    if (resetInProgress) {
                        return;
                    }

                    resetInProgress = true;
                    // The clearing runnable is posted before the two delayed ones below, so on the
                    // UI thread it runs first.
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            resetInProgress = false;
                            // Only the fibro preferences are cleared here; the tg_table database
                            // is not touched.
                            SharedPreferences.Editor mEditor = ApplicationLoader.applicationContext
                                    .getSharedPreferences("fibro", 0).edit();
                            mEditor.clear();
                            mEditor.apply();
                            // apply schedules the write, and commit then writes the cleared map
                            // synchronously, so the empty preferences are on disk before the
                            // restart posted for 200 ms later.
                            mEditor.commit();
                        }
                    });

                    // The toast comes at 100 ms and the restart at 200 ms after the tap, so the
                    // message is queued before the app restarts.
                    AndroidUtilities.runOnUIThread(() -> showRestartMessage(), 100L);
                    AndroidUtilities.runOnUIThread(() -> restartApp(), 200L);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            showDialog(builder.create());
            return;
        }
        // Reached only by navigation rows; a position matching none of them, such as a header or
        // divider, does nothing.
        if (fragment == null) {
            return;
        }
        presentFragment(fragment);
    }

    /**
     * Called from the restore picker, and again from RestoreRunnable after an xml restore. Builds
     * a confirmation dialog naming the file and passes everything the restore needs to
     * RestoreClickListener.
     */
    final void showRestoreDialog(String filePath) {
        String fileName;
        File file = new File(filePath);
        // The database companion is always looked for as tg_table.db in the chosen file's folder.
        // Example: /sdcard/Telegram/work.xml gives /sdcard/Telegram/tg_table.db.
        String tablePath = file.getParentFile().toString() + "/tg_table.db";
        File tableFile = null;
        // When the chosen file is itself tg_table.db, no companion is checked, so tableExists
        // stays false and the restore ends with a restart instead of offering the database again.
        if (!(fileName = file.getName()).contains("tg_table.db"))
            tableFile = new File(tablePath);
        // For work.xml, tableExists is true only if tg_table.db is present beside it.
        boolean tableExists = tableFile != null && tableFile.exists();
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("RestoreSettings", R.string.RestoreSettings));
        // The message shows only the bare file name, not the full path.
        builder.setMessage(file.getName());
        // Nothing is restored until OK is pressed; the listener then posts a RestoreRunnable
        // carrying these values.
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new RestoreClickListener(SettingsFragment.this, fileName, filePath, tableExists, tablePath));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(builder.create());

    }

    /**
     * An inner class, so it can read the fragment's row fields when choosing view types and texts.
     */
    private class SettingsAdapter extends BaseListAdapter {
        public SettingsAdapter(Context context) {
            super(context);
        }

        /**
         * Maps a position to a view type: 1 for a divider, 4 for a section header, 6 for a
         * two-line backup or reset row, 8 for a text-and-icon navigation row, and 2 for any
         * position not listed. The numbers must match the cells created for them, since
         * onBindViewHolder casts itemView by type.
         */
        @Override
        public int getItemViewType(int i) {
            if (i == emptyRow1 || i == emptyRow2 || i == emptyRow4)
                return 1;
            if (i == headerBackupRestoreRow || i == headerSettingsRow || i == headerOthersRow || i == headerPrivacyRow)
                return 4;
            if (i == resetAllRow || i == restoreAllRow || i == backupSettingRow || i == backupDatabaseRow || i == backupAllRow)
                return 6;
            if (i == profileDesignRow || i == hiddenSettingsRow || i == lockSettingsRow || i == ghostSettingsRow || i == privacySettingsRow || i == secretaryRow || i == niceWriterRow || i == voiceChangerRow || i == tvSettingRow || i == proxySettingRow || i == quickBarRow || i == chatRow || i == tabSettingRow || i == sortMenuRow || i == toolsBarRow || i == viewSettingRow)
                return 8;
            // Any position not named above falls back to type 2, which the binder only casts to
            // p4_2.
            return 2;
        }


        /**
         * Binds by the holder's view type first, then by position within that type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    holder.itemView.setBackground(Theme.F1(context, R.drawable.greydivider, Theme.X6));

                    break;
                }
                case 2: {
                    p4_2 cell = (p4_2) holder.itemView;
                    break;
                }
                case 3: {
                    B2_2 cell = (B2_2) holder.itemView;
                    break;
                }
                case 4: {
                    // Header cells get the title of their group; the four header rows are the only
                    // positions typed 4.
                    org.telegram.ui.Cells.J1_2 cell = (org.telegram.ui.Cells.J1_2) holder.itemView;
                    if (position == headerSettingsRow) {
                        cell.setText(LocaleController.getString("SETTINGS", R.string.SETTINGS));
                    } else if (position == headerOthersRow) {
                        cell.setText(LocaleController.getString("OthersTools", R.string.OthersTools));
                    } else if (position == headerPrivacyRow) {
                        cell.setText(LocaleController.getString("PrivacyTitle", R.string.PrivacyTitle));
                    } else if (position == headerBackupRestoreRow) {
                        cell.setText(LocaleController.getString("SaveAndRestore", R.string.SaveAndRestore));
                    }
                    break;
                }
                case 6: {
                    TextDetailSettingsCell cell = (TextDetailSettingsCell) holder.itemView;
                    // Multiline detail is switched on for every type 6 cell before the
                    // row-specific text is set, so the summaries can span several lines.
                    cell.setMultilineDetail(true);

                    if (position == backupSettingRow) {
                        cell.setMultilineDetail(true);
                        // The summary is the same SaveSettingsSum text shown as the backup
                        // dialog's message.
                        cell.setTextAndValue(
                                LocaleController.getString("SaveSettings", R.string.SaveSettings),
                                LocaleController.getString("SaveSettingsSum", R.string.SaveSettingsSum),
                                true
                        );

                    } else if (position == backupDatabaseRow) {
                        cell.setMultilineDetail(true);
                        // Uses the SaveDataBaseSum text, which is also this row's dialog message.
                        cell.setTextAndValue(
                                LocaleController.getString("SaveDataBaseApp", R.string.SaveDataBaseApp),
                                LocaleController.getString("SaveDataBaseSum", R.string.SaveDataBaseSum),
                                true
                        );
                    } else if (position == backupAllRow) {
                        cell.setMultilineDetail(true);
                        // SaveAllSettingSum is likewise shared with the combined backup dialog.
                        cell.setTextAndValue(
                                LocaleController.getString("SaveAllSetting", R.string.SaveAllSetting),
                                LocaleController.getString("SaveAllSettingSum", R.string.SaveAllSettingSum),
                                true
                        );
                    } else if (position == restoreAllRow) {
                        cell.setMultilineDetail(true);
                        // Tapping this row opens the document picker rather than a dialog.
                        cell.setTextAndValue(
                                LocaleController.getString("RestoreData", R.string.RestoreData),
                                LocaleController.getString("RestoreDataSum", R.string.RestoreDataSum),
                                true
                        );
                    } else if (position == resetAllRow) {
                        cell.setMultilineDetail(true);
                        // The ResetSettings string also titles the reset confirmation dialog.
                        cell.setTextAndValue(
                                LocaleController.getString("ResetSettings", R.string.ResetSettings),
                                LocaleController.getString("ResetSettingsSum", R.string.ResetSettingsSum),
                                true
                        );
                    }
                    break;
                }
                case 8: {
                    // Navigation rows each get a localised label and a drawable icon.
                    // profileDesignRow and viewSettingRow share photo_sticker, and sortMenuRow and
                    // secretaryRow share large_repost_story.
                    s2_2 cell = (s2_2) holder.itemView;
                    if (position == tabSettingRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("TabSetting", R.string.TabSetting),
                                R.drawable.msg_media,
                                true
                        );
                    } else if (position == profileDesignRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("ProfileInDrawer", R.string.ProfileInDrawer),
                                R.drawable.photo_sticker,
                                true
                        );
                    } else if (position == sortMenuRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("SortMenuSetting", R.string.SortMenuSetting),
                                R.drawable.large_repost_story,
                                true
                        );
                    } else if (position == toolsBarRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("ToolsBar", R.string.ToolsBar),
                                R.drawable.ic_baseline_format_shapes_24,
                                true
                        );
                    } else if (position == viewSettingRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("ViewSetting", R.string.ViewSetting),
                                R.drawable.photo_sticker,
                                true
                        );
                    } else if (position == quickBarRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("QuickBarSettings", R.string.QuickBarSettings),
                                R.drawable.contacts_sort_time,
                                true
                        );
                    } else if (position == chatRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("ChatSettings", R.string.ChatSettings),
                                R.drawable.menu_intro,
                                true
                        );
                    } else if (position == proxySettingRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("ProxySetting", R.string.ProxySetting),
                                R.drawable.msg2_proxy_on,
                                true
                        );
                    } else if (position == voiceChangerRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("VoiceChanger", R.string.VoiceChanger),
                                R.drawable.notifications_on,
                                true
                        );
                    } else if (position == niceWriterRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("NiceWriter", R.string.NiceWriter),
                                R.drawable.fab_compose_small,
                                true
                        );
                    } else if (position == secretaryRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("Secretary", R.string.Secretary),
                                R.drawable.large_repost_story,
                                true
                        );
                    } else if (position == privacySettingsRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("PrivacyAPP", R.string.PrivacyAPP),
                                R.drawable.menu_contacts,
                                true
                        );
                    } else if (position == ghostSettingsRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("privacyGhost", R.string.privacyGhost),
                                R.drawable.ic_ghost,
                                true
                        );
                    } else if (position == lockSettingsRow) {
                        // The lock and hidden rows are the two that onItemClick may gate behind a
                        // password prompt.
                        cell.setTextAndIcon(
                                LocaleController.getString("privacyLock", R.string.privacyLock),
                                R.drawable.msg_block2,
                                true
                        );
                    } else if (position == hiddenSettingsRow) {
                        cell.setTextAndIcon(
                                LocaleController.getString("privacyHidden", R.string.privacyHidden),
                                R.drawable.msg_block,
                                true
                        );
                    }
                    break;
                }
            }

        }
    }
}
