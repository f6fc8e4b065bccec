package config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Base64;
import android.util.Xml;
import android.widget.EditText;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Cells.TextCheckCell;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.settings.PasscodeSetupFragment;

/**
 * The app's settings: each {@link AppSettingKey} is stored under its name in the
 * SharedPreferences file "fibro".
 */
public final class AppSettings {

    /** Restore results: the file was read back, or it is missing or could not be read. */
    private static final int RESTORED = 4;
    /**
     * The values restorePreferences and restoreDatabase return.
     */
    private static final int RESTORE_FAILED = 0;

    /**
     * These two fields are held in memory only, not in "fibro", so they return to their initial
     * values in a new process.
     */
    public static boolean hideNameColors;
    public static boolean showIntroDialogs = true;

    /** The settings; string settings carry their default, boolean ones default to false unless given. */
    public enum AppSettingKey {
        /**
         * Each constant's name is its preference key; renaming a constant loses its stored value.
         */
        ConfirmGif, ExactUser(true), FontFamilyBold("default"), FontFamilyItalic("default"),
        FontFamilyMono("default"), FontFamilyNormal("default"), PasswordMain("2348"), SecretoryEnable,
        activeGhost, activeHiddenLock, activeNiceWriter, active_admob_after_time, active_main_admob,
        bold_ic_tools, center_line_ic_tools, copyNameRow, copy_ic_tools, cursor_ic_tools,
        cursor_right_ic_tools, disableMusicStop, drawerItemsMenu("[]"), italic_ic_tools,
        keepOriginalFilename, nice_ic_tools, note_ic_tools, pain_ic_tools, paste_ic_tools,
        plusChatSetCustomDateAndTime, plusHideMobile, plusShowUsername, previewMode, readMessage,
        row_show_clod, row_show_menu, row_show_pen, row_show_star, select_all_ic_tools,
        seprateUser(true), setting_ic_tools, showBottomOverlayChat, show_bottom_feed_view,
        show_button_demo, show_gif_as_video, tag_main_channel("xx"), token_banner_admob(""),
        under_line_ic_tools, use_main_vpn, voice_ic_tools;

        /**
         * The default's type decides which getter fits: getBoolean treats a non-Boolean default as
         * false, and getString treats a non-String one as "".
         */
        final Object defaultValue;

        AppSettingKey() {
            // Constants declared without an argument default to false.
            this(false);
        }

        AppSettingKey(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private AppSettings() {
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(AppSettingKey key) {
        // A value stored under this name with another type makes SharedPreferences throw
        // ClassCastException.
        return preferences().getBoolean(key.name(), Boolean.TRUE.equals(key.defaultValue));
    }

    public static void setBoolean(AppSettingKey key, boolean value) {
        // commit is synchronous: the value is on disk when this returns, and the caller's thread
        // waits for the write.
        preferences().edit().putBoolean(key.name(), value).commit();
    }

    public static String getString(AppSettingKey key) {
        return preferences().getString(key.name(), key.defaultValue instanceof String ? (String) key.defaultValue : "");
    }

    public static void setString(AppSettingKey key, String value) {
        // commit is synchronous: the value is on disk when this returns.
        preferences().edit().putString(key.name(), value).commit();
    }

    /** The stored form of an app password: a random salt and the password's PBKDF2 hash with it. */
    public static String hashPassword(String password) {
        // A new 16-byte salt on each call gives the same password a different result every time,
        // so checkPassword must be used, not string equality.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    private static String hashPassword(String password, byte[] salt) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations, 256-bit output (32 bytes).
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // "salt:hash" in Base64: 16 bytes give 24 characters and 32 bytes give 44, so the
            // result is 69 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** True when the typed text is the password stored under PasswordMain. */
    public static boolean checkPassword(String typed) {
        String stored = getString(AppSettingKey.PasswordMain);
        // The salt is the part before the first ':'; a stored value with no salt before ':' never
        // matches.
        int colon = stored.indexOf(':');
        // Hashes the typed text with the stored salt and compares the whole strings with
        // MessageDigest.isEqual. A salt that is not valid Base64 makes decode throw.
        return colon > 0 && MessageDigest.isEqual(stored.getBytes(),
                hashPassword(typed, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)).getBytes());
    }

    /** Flips the setting and shows the new value in the cell. */
    public static void toggleCheck(ActionBarLayout parentLayout, TextCheckCell cell, AppSettingKey key) {
        // Writes the flipped value before updating the cell.
        boolean value = !getBoolean(key);
        setBoolean(key, value);
        cell.setChecked(value);
    }

    /** Turns the lock off, or turns it on and opens the page that sets its password. */
    public static void openPasscodeScreen(ActionBarLayout parentLayout, TextCheckCell cell, AppSettingKey key) {
        boolean value = !getBoolean(key);
        setBoolean(key, value);
        cell.setChecked(value);
        // Turning it off opens nothing; with a null layout the value is stored but no page opens.
        if (value && parentLayout != null) {
            parentLayout.presentFragment(new PasscodeSetupFragment());
        }
    }

    /** The asset path of the font chosen for a family ("default" for the stock font). */
    public static String getFontPath(AppSettingKey family) {
        // Returns the stored string as it is; "default" until a font is chosen.
        return getString(family);
    }

    public static void saveDrawerItems(String json) {
        setString(AppSettingKey.drawerItemsMenu, json);
    }

    public static String getLanguage() {
        // The default locale's language code, for example "en".
        return Locale.getDefault().getLanguage();
    }

    public static void showMessage(Context context, String message) {
        // Short toast; the caller's thread needs a Looper.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void styleEditText(EditText editText) {
        // Sets only the text colour.
        editText.setTextColor(0xff212121);
    }

    /** Settings are read from "fibro" on every call, so there is no copy to reload. */
    public static void reload(Context context) {
    }

    /** Copies the preferences file (e.g. "fibro.xml") to external storage + folder + "/" + backupName. */
    public static void backupPreferences(Context context, String folder, String prefFile, String backupName, boolean showResult) {
        // An empty commit writes out any pending apply() first.
        context.getSharedPreferences(prefFile.replaceFirst("\\.xml$", ""), Context.MODE_PRIVATE).edit().commit();
        // prefFile must keep ".xml": it names the file under the data directory's shared_prefs,
        // while the name passed to getSharedPreferences above has the suffix removed.
        copyToBackup(context, new File(context.getDataDir(), "shared_prefs/" + prefFile), folder, backupName, showResult);
    }

    /** Copies the named database, when it exists, to external storage + folder + "/" + backupName. */
    public static void backupDatabase(Context context, String folder, String dbName, String backupName, boolean showResult) {
        File db = context.getDatabasePath(dbName);
        // No database file means nothing is copied and no message is shown, even with showResult.
        if (db.exists()) {
            copyToBackup(context, db, folder, backupName, showResult);
        }
    }

    private static void copyToBackup(Context context, File source, String folder, String backupName, boolean showResult) {
        // folder is appended as is, so it needs a leading "/": "/Telegram" gives <external
        // storage>/Telegram.
        File dir = new File(Environment.getExternalStorageDirectory() + folder);
        File target = new File(dir, backupName);
        String result;
        try {
            // If mkdirs fails, the copy throws and the error becomes the result.
            dir.mkdirs();
            // An existing backup with the same name is overwritten.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            result = target.getAbsolutePath();
        } catch (Exception e) {
            result = e.toString();
        }
        // With showResult false, success and failure are both silent.
        if (showResult) {
            showMessage(context, result);
        }
    }

    /** Replaces the preferences file prefName with the settings in a backup XML file. */
    public static int restorePreferences(Context context, String filePath, String prefName) {
        try (InputStream in = new FileInputStream(filePath)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take it from the XML declaration.
            parser.setInput(in, null);
            // The clear is only staged; nothing is removed until commit, so a file that throws
            // partway leaves the settings as they were.
            SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear();
            // A file without the <map> root (e.g. an empty one) is no backup and must not clear the settings.
            boolean map = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Latches true once a <map> start tag has been seen anywhere.
                map |= event == XmlPullParser.START_TAG && "map".equals(parser.getName());
                // Only start tags carrying a name attribute are entries; the root and all other
                // events are skipped.
                String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "name") : null;
                if (name == null) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                // Types without a case here are skipped, so after the clear they are gone.
                switch (parser.getName()) {
                    case "string":
                        // Strings are the element's text; the other types are in the value
                        // attribute.
                        editor.putString(name, parser.nextText());
                        break;
                    case "boolean":
                        // Anything but "true", in any case, restores as false.
                        editor.putBoolean(name, Boolean.parseBoolean(value));
                        break;
                    case "int":
                        // A malformed number throws, and the whole restore fails with nothing
                        // committed.
                        editor.putInt(name, Integer.parseInt(value));
                        break;
                    case "long":
                        editor.putLong(name, Long.parseLong(value));
                        break;
                    case "float":
                        editor.putFloat(name, Float.parseFloat(value));
                        break;
                }
            }
            // && stops before commit when no <map> was seen, so the staged clear is dropped.
            return map && editor.commit() ? RESTORED : RESTORE_FAILED;
        } catch (Exception e) {
            return RESTORE_FAILED;
        }
    }

    /** Copies a backup file over the named database. */
    public static int restoreDatabase(Context context, String filePath, String dbName) {
        File db = context.getDatabasePath(dbName);
        try {
            // Creates the database folder if it is missing.
            db.getParentFile().mkdirs();
            // Replaces the whole file; a missing source throws and gives RESTORE_FAILED.
            Files.copy(new File(filePath).toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return RESTORED;
        } catch (Exception e) {
            return RESTORE_FAILED;
        }
    }

    /** Starts the launcher activity in a fresh task, in place of the current one. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, nothing happens.
        if (intent != null) {
            // CLEAR_TASK only takes effect together with NEW_TASK; it finishes the activities
            // already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
