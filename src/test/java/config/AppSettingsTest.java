/*
 * Checks AppSettings against the Robolectric application: the stored defaults of a few keys, and
 * that failed restores leave existing data alone. A failed restore of preferences or of a database
 * must return something other than 4 and leave earlier values in place. Before each test, setUp
 * points ApplicationLoader at the test application, so code reading
 * ApplicationLoader.applicationContext gets it.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import config.AppSettings.AppSettingKey;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ApplicationLoader.applicationContext = context;
    }

    @Test
    public void defaultsFollowTheKeys() {
        assertTrue(AppSettings.getBoolean(AppSettingKey.ExactUser));
        assertFalse(AppSettings.getBoolean(AppSettingKey.activeGhost));
        assertEquals("2348", AppSettings.getString(AppSettingKey.PasswordMain));
        assertEquals("", AppSettings.getString(AppSettingKey.token_banner_admob));
    }

    @Test
    public void failedRestoresReturnTheFailureCodeAndLeaveSettingsAndDatabase() throws Exception {
        AppSettings.setString(AppSettingKey.tag_main_channel, "kept");
        File missing = new File(context.getCacheDir(), "missing.xml");
        File garbled = new File(context.getCacheDir(), "garbled.xml");
        // XML cut off in the middle of an attribute; its tag_main_channel value must not reach the
        // settings.
        Files.write(garbled.toPath(), "<map><string name=\"tag_main_channel\">lost</string><boolean name=\"a\" val".getBytes());
        File empty = new File(context.getCacheDir(), "empty.xml");
        Files.write(empty.toPath(), new byte[0]);
        // A missing file, truncated XML and a zero-byte file must each fail. The test expects any
        // result but 4, and the value stored first must still read kept after each attempt.
        for (File file : new File[]{missing, garbled, empty}) {
            assertNotEquals(file.getName(), 4, AppSettings.restorePreferences(context, file.getPath(), "fibro"));
            assertEquals(file.getName(), "kept", AppSettings.getString(AppSettingKey.tag_main_channel));
        }
        SQLiteDatabase db = context.openOrCreateDatabase("tg_table", 0, null);
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t VALUES (?)", new Object[]{"kept"});
        db.close();
        // The source path is the missing file, so the existing tg_table and its one row must come
        // through unchanged.
        assertNotEquals(4, AppSettings.restoreDatabase(context, missing.getPath(), "tg_table"));
        try (SQLiteDatabase again = context.openOrCreateDatabase("tg_table", 0, null); Cursor c = again.rawQuery("SELECT v FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("kept", c.getString(0));
        }
    }
}
