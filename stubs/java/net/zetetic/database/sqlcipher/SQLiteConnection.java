/*
 * Stand-in for SQLCipher for Android's SQLiteConnection (its native code cannot run on this host):
 * the connection a hook is given; runs a statement on it.
 */
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

public class SQLiteConnection {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void executeRaw(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        // Cipher pragmas mean nothing to plain SQLite: the stand-in keeps no encryption.
        if (sql.trim().toUpperCase(java.util.Locale.US).startsWith("PRAGMA CIPHER")) return;
        if (bindArgs == null) db.execSQL(sql);
        else db.execSQL(sql, bindArgs);
    }
}
