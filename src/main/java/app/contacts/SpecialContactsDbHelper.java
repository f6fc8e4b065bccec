/*
 * Keeps six boolean flags per user and account (online, offline, picture, name, username, phone)
 * in an SQLite table of 0/1 integer columns, and maps rows to Special objects. openDatabase must
 * run before any read or write, because every data method uses the database field it sets. Each
 * query, update and delete filters on the client user id of the currently selected account, which
 * is read again on each call. Nothing enforces one row per user and account: insertSpecial always
 * adds a row, getSpecial reads only the first match, and updateSpecial and deleteSpecial affect
 * every match.
 */
package app.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.Special;

public class SpecialContactsDbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;

    public SpecialContactsDbHelper(Context context) {
        super(context, "_special_contacts.db", null,
                1);
    }

    private long getClientUserId() {
        return UserConfig.getInstance(UserConfig.selectedAccount).clientUserId;
    }

    public void deleteAllForAccount() {
        // Removes every row of the current account and leaves other accounts' rows untouched.
        this.database.execSQL("DELETE FROM Specials WHERE account='" + getClientUserId() + "'");
    }

    @Override
    public void close() {
        // Closes the cached handle first, then the superclass's own. The field keeps the closed
        // handle until openDatabase replaces it.
        SQLiteClosable db = this.database;
        if (db != null) {
            db.close();
        }
        super.close();
    }

    public void deleteSpecial(long id) {
        // Deletes every row for that user under the current account; a user with no row changes
        // nothing.
        this.database.execSQL("DELETE FROM Specials WHERE user_id='" + id + "' AND account='" + getClientUserId() + "'");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The flag columns and account default to 0, so a row inserted without them reads back
            // with all flags false.
            db.execSQL("CREATE TABLE IF NOT EXISTS Specials(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id LONG NOT NULL,online INTEGER DEFAULT 0 NOT NULL,offline INTEGER DEFAULT 0 NOT NULL,picture INTEGER DEFAULT 0 NOT NULL,name INTEGER DEFAULT 0 NOT NULL,username INTEGER DEFAULT 0 NOT NULL,phone INTEGER DEFAULT 0 NOT NULL,account LONG DEFAULT 0 NOT NULL)");
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Closes and replaces any earlier handle, so repeated calls are allowed; on first use
     * getWritableDatabase creates the table through onCreate.
     */
    public void openDatabase() {
        SQLiteClosable db = this.database;
        if (db != null) {
            db.close();
            this.database = null;
        }
        this.database = getWritableDatabase();
    }


    public void updateSpecial(Special special) {
        ContentValues values = new ContentValues();
        values.put("online", special.online ? 1 : 0);
        values.put("offline", special.offline ? 1 : 0);
        values.put("picture", special.picture ? 1 : 0);
        values.put("name", special.name ? 1 : 0);
        values.put("username", special.username ? 1 : 0);
        values.put("phone", special.phone ? 1 : 0);
        // Only the six flags change; user_id and account stay as they are, and no row is added
        // when none matches.
        this.database.update("Specials", values, "user_id=? AND account=?", new String[]{"" + special.user_id, "" + getClientUserId()});
    }

    public ArrayList getAllSpecials() {
        ArrayList specials = new ArrayList();
        // Gives an empty list rather than null when the current account has no rows.
        Cursor cursor = this.database.rawQuery("SELECT * FROM Specials WHERE account = '" + getClientUserId() + "'", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Special special = new Special();
                special.user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                // Only a stored 1 reads as true, and any other value reads as false, the same
                // mapping getSpecial uses.
                boolean phone = false;
                special.online = cursor.getInt(cursor.getColumnIndex("online")) == 1;
                special.offline = cursor.getInt(cursor.getColumnIndex("offline")) == 1;
                special.picture = cursor.getInt(cursor.getColumnIndex("picture")) == 1;
                special.name = cursor.getInt(cursor.getColumnIndex("name")) == 1;
                special.username = cursor.getInt(cursor.getColumnIndex("username")) == 1;
                if (cursor.getInt(cursor.getColumnIndex("phone")) == 1) {
                    phone = true;
                }
                special.phone = phone;
                specials.add(special);
            }
        }
        cursor.close();
        return specials;
    }

    public Special getSpecial(long id) {
        Special special = new Special();
        // With no match, the freshly constructed Special is returned unchanged rather than null;
        // with several matches, only the first row is read.
        Cursor cursor = this.database.rawQuery("SELECT * FROM Specials WHERE user_id = '" + id + "' AND account = '" + getClientUserId() + "'", null);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            special.user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
            special.online = cursor.getInt(cursor.getColumnIndex("online")) == 1;
            special.offline = cursor.getInt(cursor.getColumnIndex("offline")) == 1;
            special.picture = cursor.getInt(cursor.getColumnIndex("picture")) == 1;
            special.name = cursor.getInt(cursor.getColumnIndex("name")) == 1;
            special.username = cursor.getInt(cursor.getColumnIndex("username")) == 1;
            special.phone = cursor.getInt(cursor.getColumnIndex("phone")) == 1;
        }
        cursor.close();
        return special;
    }

    public void insertSpecial(Special special) {
        ContentValues values = new ContentValues();
        values.put("user_id", special.user_id);
        values.put("online", special.online ? 1 : 0);
        values.put("offline", special.offline ? 1 : 0);
        values.put("picture", special.picture ? 1 : 0);
        values.put("name", special.name ? 1 : 0);
        values.put("username", special.username ? 1 : 0);
        values.put("phone", special.phone ? 1 : 0);
        // Tags the row with the current account so the account filters find it; AUTOINCREMENT
        // assigns the id column.
        values.put("account", getClientUserId());
        this.database.insert("Specials", null, values);
    }
}
