/*
 * Stand-in for SQLCipher for Android's SQLiteOpenHelper (its native code cannot run on this host):
 * creates or upgrades the database file on Android's own SQLite (see SQLiteDatabase).
 */
package net.zetetic.database.sqlcipher;

import android.content.Context;

/**
 * Unlike SQLCipher's helper, this one takes no password and opens the file through Android's plain
 * SQLite helper, so the database is never encrypted.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) database = new SQLiteDatabase(helper.getWritableDatabase());
        return database;
    }

    public synchronized void close() {
        helper.close();
        database = null;
    }
}
