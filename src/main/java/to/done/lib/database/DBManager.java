/*
 * Process-wide SQLite access to two tables, users and their saved addresses. getInstance creates
 * the single manager on first use and rebinds it to whatever context is passed, and each query
 * goes through the helper built for the latest context. Users are inserted and looked up by phone;
 * addresses are stored and listed by user id.
 */
package to.done.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import to.done.lib.database.entities.user.User;

/**
 * The one shared manager of the app's database: its users and their saved addresses.
 */
public class DBManager {
    private static DBManager instance;
    private Context context;
    private SQLiteOpenHelper helper;

    /**
     * Each call rebinds to the given context, so passing a different context object closes and
     * replaces the helper.
     */
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager();
        }
        instance.refreshHelper(context);
        return instance;
    }

    /**
     * Binds the helper to the given context; a new context closes the old helper.
     */
    public void refreshHelper(Context context) {
        // Contexts are compared by identity: the same context object keeps the current helper and
        // its open database.
        if (this.context != context) {
            if (helper != null) {
                helper.close();
            }
            this.context = context;
            // Version 1 with an empty onUpgrade; onCreate runs only when done.db has just been
            // created.
            helper = new SQLiteOpenHelper(context, "done.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // phone is UNIQUE, so a second account with the same phone fails the insert.
                    db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, email TEXT, phone TEXT UNIQUE)");
                    // An address belongs to a user only through the user_id value it stores.
                    db.execSQL("CREATE TABLE address (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, address TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public long addUser(User user) {
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("email", user.getPrimaryEmail());
        values.put("phone", user.getPrimaryPhone());
        // Returns the new row id; on failure insertOrThrow throws an SQLException instead of
        // returning -1.
        return helper.getWritableDatabase().insertOrThrow("user", null, values);
    }

    /**
     * Null when the mobile number has no account.
     */
    public User getUserByPhone(String phone) {
        // An unknown phone gives an empty cursor and a null result; phone is not selected because
        // it equals the argument.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT _id, name, email FROM user WHERE phone = ?", new String[]{phone});
        User user = null;
        // Because phone is UNIQUE, at most one row matches, so only the first row is read.
        if (cursor.moveToFirst()) {
            user = new User();
            user.setId(cursor.getLong(0));
            user.setName(cursor.getString(1));
            user.setPrimaryEmail(cursor.getString(2));
            user.setPrimaryPhone(phone);
        }
        cursor.close();
        return user;
    }

    public void addAddress(long userId, String address) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("address", address);
        helper.getWritableDatabase().insertOrThrow("address", null, values);
    }

    public List<String> getAddresses(long userId) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT address FROM address WHERE user_id = ?", new String[]{String.valueOf(userId)});
        List<String> addresses = new ArrayList<>();
        // An unknown user gives an empty list, not null.
        while (cursor.moveToNext()) {
            addresses.add(cursor.getString(0));
        }
        cursor.close();
        return addresses;
    }
}
