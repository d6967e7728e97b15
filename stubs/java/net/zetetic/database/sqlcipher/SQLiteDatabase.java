/*
 * Stand-in for SQLCipher for Android's SQLiteDatabase (its native code cannot run on this host),
 * with the members the app calls. It runs on Android's own SQLite and does not encrypt: the key
 * is accepted and kept, the PRAGMA key / rekey statements are skipped.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;

import java.util.Locale;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler,
            SQLiteDatabaseHook hook) {
        android.database.sqlite.SQLiteDatabase plain =
                android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory, errorHandler);
        if (hook != null) {
            SQLiteConnection connection = new SQLiteConnection(plain);
            hook.preKey(connection);
            hook.postKey(connection);
        }
        return new SQLiteDatabase(plain);
    }

    public void changePassword(String password) {
    }

    public void rawExecSQL(String sql) {
        if (sql.trim().toUpperCase(Locale.US).startsWith("PRAGMA")) return;
        db.execSQL(sql);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }
}
