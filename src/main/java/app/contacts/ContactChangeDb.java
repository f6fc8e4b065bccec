/*
 * Stores per-account contact change records in a local SQLite table and reads them back newest
 * first. open() must run before insert, getAll, getByType or deleteAll, because each of them uses
 * the database field that open() fills. Every write and query is scoped to the client user id of
 * the currently selected account, which is read again on each call, so switching accounts changes
 * which rows are seen.
 */
package app.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.ContactChange;

public class ContactChangeDb {
    private SQLiteDatabase database;
    private ContactDbHelper dbHelper;

    public class ContactDbHelper extends SQLiteOpenHelper {

        ContactDbHelper(Context context) {
            super(context, "_contacts.db", null, 1);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // The time column defaults to the insert time as text, while insert() fills date with
            // epoch milliseconds. A row whose current_account is null never matches the account
            // filters.
            db.execSQL("CREATE TABLE IF NOT EXISTS change_contact (id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id LONG NOT NULL, type INTEGER NOT NULL DEFAULT 0, time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP, date LONG NOT NULL, current_account LONG);");

        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public ContactChangeDb(Context context) {
        dbHelper = new ContactDbHelper(context);
    }

    /**
     * Maps each row to a ContactChange by column name and closes the cursor, so the caller must
     * not reuse it; current_account is not copied into the model, and an empty cursor gives an
     * empty list.
     */
    private List readModels(Cursor cursor) {
        final List result = new ArrayList();
        if (cursor.getCount() > 0)
            while (cursor.moveToNext()) {
                final ContactChange change = new ContactChange();
                change.setId(cursor.getInt(cursor.getColumnIndex("id")));
                change.setUid(cursor.getLong(cursor.getColumnIndex("chat_id")));
                change.setType(cursor.getInt(cursor.getColumnIndex("type")));
                change.setTime(cursor.getString(cursor.getColumnIndex("time")));
                change.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                result.add(change);
            }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return result;
    }

    private long getClientUserId() {
        return UserConfig.getInstance(UserConfig.selectedAccount).clientUserId;
    }

    public List getByType(int type) {
        // Bind arguments are strings, so type 2 and account 12345 are passed as "2" and "12345";
        // ordering by id DESC puts the latest insert first.
        Cursor cursor = database.rawQuery("SELECT * FROM change_contact WHERE type=? AND current_account=? ORDER BY id DESC", new String[]{"" + type, "" + getClientUserId()});
        return readModels(cursor);
    }


    public void close() {
        dbHelper.close();
    }

    public void insert(ContactChange change) {
        ContentValues values = new ContentValues();
        values.put("chat_id", change.getUid());
        values.put("type", change.getType());
        values.put("current_account", getClientUserId());
        // Only uid and type come from the passed model; its id, time and date are ignored, and
        // date is set here to the current time in milliseconds.
        values.put("date", Calendar.getInstance().getTimeInMillis());
        this.database.insert("change_contact", null, values);
    }


    public void deleteAll() {
        // Removes only the current account's rows; rows of other accounts stay.
        database.delete("change_contact", "current_account=?", new String[]{"" + getClientUserId()});
    }


    public List getAll() {
        Cursor cursor = database.rawQuery("SELECT * FROM change_contact WHERE current_account=? ORDER BY id DESC", new String[]{"" + getClientUserId()});
        return readModels(cursor);
    }

    /**
     * Calling this again reassigns the field to the helper's writable database.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }
}
