/*
 * Keeps an SQLCipher-encrypted key/value table named mysettings in base.db and records a one-time
 * cipher migration in the "main" shared preferences. The usual order is: getInstance, then
 * openDatabase with the key, then the setting methods, then closeDatabase or changePassword. Every
 * setting method dereferences the open database, so calling one before openDatabase throws. Keys
 * and values are written by doubling single quotes inside SQL literals, while the lookups bind the
 * key as a parameter.
 */
package tj.itservice.banking.access

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import tj.itservice.banking.ITSCore

/**
 * Schema version 7; moving to a higher version runs onUpgrade, which wipes the settings table.
 */
class DBHelper(var context: Context) : SQLiteOpenHelper(context, "base.db", null, 7) {
    private var database: SQLiteDatabase? = null

    /**
     * Read from the current activity, not from the context passed in, so an activity must be
     * available when the helper is built.
     */
    private val preferences: SharedPreferences =
        ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
    var editor: SharedPreferences.Editor = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
        .edit()

    fun isMigratedFromOld(): Boolean {
        return preferences.getBoolean("migrate_from_old", false)
    }

    /**
     * An empty or missing file (length 0) is created through the singleton's writable database and
     * then keyed. This needs getInstance to have run first. Any failure here is only logged, and
     * database keeps its previous value.
     */
    fun openDatabase(key: String?) {
        try {
            val base = context.getDatabasePath("base.db")
            if (base.length() == 0L) {
                // No database file yet: create it through the shared helper
                database = instance?.writableDatabase
                database!!.changePassword(key)
            } else {
                try {
                    // Opens the existing file with the given key. The hook runs the one-time
                    // cipher migration after the key is applied.
                    database = SQLiteDatabase.openOrCreateDatabase(
                        base.absolutePath,
                        key,
                        null,
                        null,
                        hook
                    )
                } catch (e: java.lang.Exception) {
                    // If opening fails, falls back to the helper's own database and sets the given
                    // key on it.
                    database = instance?.writableDatabase
                    database!!.changePassword(key)
                }
            }
        } catch (e: Exception) {
            Log.e("openDB_ex", e.toString())
        }
    }


    fun changePassword(key: String, newKey: String) {
        database!!.rawExecSQL("PRAGMA key= '${key.replace("'", "''")}';")
        database!!.rawExecSQL("PRAGMA rekey= '${newKey.replace("'", "''")}';")
        database!!.close()
    }

    fun deleteSetting(mykey: String) {
        database!!.execSQL("delete from mysettings where id='${mykey.replace("'", "''")}'")
    }

    fun putSetting(mykey: String, myvalue: String) {
        val safeKey = mykey.replace("'", "''")
        val safeValue = myvalue.replace("'", "''")
        // The update-or-insert depends on hasSetting. An error there counts as absent, which leads
        // to an insert.
        if (!hasSetting(mykey)) database!!.execSQL("insert into mysettings(id,myvalue) values('$safeKey','$safeValue')")
        else database!!.execSQL("update mysettings set myvalue='$safeValue' where id='$safeKey'")
    }

    fun markMigrated() {
        editor.putBoolean("migrate_from_old", true)
        editor.apply()
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL("Create table mysettings (id TEXT PRIMARY KEY,myvalue TEXT)")
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sqLiteDatabase.execSQL("DROP table if exists mysettings")
        onCreate(sqLiteDatabase)
    }

    fun closeDatabase() {
        database!!.close()
    }

    /**
     * Counts the non-null values for the id. A stored null value therefore counts as missing.
     */
    fun hasSetting(mykey: String): Boolean {
        try {
            database!!.rawQuery(
                "SELECT COUNT(myvalue) AS cnt FROM mysettings WHERE id = ?",
                arrayOf(mykey)
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val count = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"))
                    return count > 0
                }
            }
        } catch (e: Exception) {
            Log.e("DBHelper", "Error checking existence for key: $mykey", e)
        }
        return false
    }

    fun getSetting(mykey: String): String? {
        try {
            database!!.rawQuery(
                "SELECT myvalue FROM mysettings WHERE id = ?",
                arrayOf(mykey)
            )
                .use { cursor ->
                    if (cursor != null && cursor.moveToLast()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow("myvalue"))
                    }
                }
        } catch (e: Exception) {
            Log.e("DBHelper", "Error retrieving value for key: $mykey", e)
        }
        return null
    }

    // Runs the cipher migration once, then remembers it in the preferences
    private val hook = object : SQLiteDatabaseHook {
        // Runs after the key is applied. The preference flag persists across launches, so
        // cipher_migrate runs on the first successful open only.
        override fun postKey(sqLiteConnection: SQLiteConnection) {
            if (!isMigratedFromOld()) {
                sqLiteConnection.executeRaw("PRAGMA cipher_migrate", null, null)
                markMigrated()
            }
        }
        override fun preKey(sqLiteConnection: SQLiteConnection) {
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DBHelper? = null

        /**
         * Synchronized lazy singleton that holds the first context it is given. Later calls ignore
         * their argument.
         */
        @Synchronized
        fun getInstance(context: Context): DBHelper? {
            if (instance == null) instance = DBHelper(context)
            return instance
        }
    }
}
