/*
 * Stand-in for SQLCipher's older library (net.sqlcipher, android-database-sqlcipher), whose native
 * code cannot run on this host, with the one member the app calls (chat/MainChat). There is no
 * native library to load: the chat's database runs on Android's own SQLite through the
 * net.zetetic.database.sqlcipher stand-in.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {

    public static synchronized void loadLibs(Context context) {
    }
}
