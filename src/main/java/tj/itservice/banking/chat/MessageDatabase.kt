package tj.itservice.banking.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import tj.itservice.banking.ITSCore

class MessageDatabase(var context: Context) :
    SQLiteOpenHelper(context, "messanger.db", null, 140) {

    /**
     * Null until openEncrypted stores a handle; every helper dereferences it with !!.
     */
    var database: SQLiteDatabase? = null
    /**
     * Preferences come from ITSCore.getCurrentActivity, not from context, so construction needs a
     * current activity.
     */
    var preferences: SharedPreferences =
        ITSCore.getCurrentActivity().getSharedPreferences(KEY_MAIN, Context.MODE_PRIVATE)
    var preferencesEditor: SharedPreferences.Editor =
        ITSCore.getCurrentActivity().getSharedPreferences(KEY_MAIN, Context.MODE_PRIVATE).edit()

    private val databaseHook = object : SQLiteDatabaseHook {
        override fun postKey(sqLiteConnection: SQLiteConnection) {
            // Runs after the key is applied when an existing file is opened. The first such open
            // issues cipher_migrate, and the flag then makes later opens skip it.
            if (!isMigrated) {
                sqLiteConnection.executeRaw("PRAGMA cipher_migrate", null, null)
                markMigrated()
            }
        }

        override fun preKey(sqLiteConnection: SQLiteConnection) {}
    }

    val isMigrated: Boolean
        get() = preferences.getBoolean(KEY_MIGRATE, false)

    // ── DB lifecycle ──────────────────────────────────────────────────────

    fun openEncrypted(key: String?): Boolean {
        // Returns false once a handle is stored and true only when an exception escapes, so true
        // means failure.
        try {
            val dbFile = context.getDatabasePath("messanger.db")
            // A missing or empty file has length 0, so the helper creates it through onCreate and
            // changePassword sets the key. If getInstance never ran, INSTANCE!! throws and the
            // method returns true.
            return if (dbFile.length() == 0L) {
                database = INSTANCE!!.writableDatabase
                database!!.changePassword(key)
                false
            } else {
                // An existing file is opened with the key and the migration hook. If that fails,
                // the helper's handle is taken and rekeyed with key instead.
                try {
                    database = net.zetetic.database.sqlcipher.SQLiteDatabase.openOrCreateDatabase(
                        dbFile.absolutePath, key, null, null, databaseHook)
                    false
                } catch (e: Exception) {
                    database = INSTANCE!!.writableDatabase
                    database!!.changePassword(key)
                    false
                }
            }
        } catch (e: Exception) { return true }
    }

    fun closeDatabase() { database!!.close() }

    fun changePassword(key: String, newKey: String) {
        // Single quotes are doubled so the keys stay inside the PRAGMA literal
        database!!.rawExecSQL("PRAGMA key= '${key.replace("'", "''")}';")
        database!!.rawExecSQL("PRAGMA rekey= '${newKey.replace("'", "''")}';")
        database!!.close()
    }

    // ── Query helpers ─────────────────────────────────────────────────────

    fun rawQuery(sql: String?): Array<Array<String?>> {
        val cursor = database!!.rawQuery(sql, null)
        val result = cursorToArray(cursor)
        cursor.close()
        cursor.deactivate()
        return result
    }

    fun execSql(sql: String) { database!!.execSQL(sql) }

    fun insertAndGetLastId(sql: String): String? {
        // The insert and the Max(id) read share one transaction. With ids 1 to 5 stored, an insert
        // returns "6", and an empty table returns null.
        database!!.beginTransaction()
        execSql(sql)
        database!!.setTransactionSuccessful()
        val rows = rawQuery("select Max(id) as ID from message")
        database!!.endTransaction()
        return rows[0][0]
    }

    // ── SQLiteOpenHelper callbacks ────────────────────────────────────────

    override fun onCreate(sqLiteDatabase: net.zetetic.database.sqlcipher.SQLiteDatabase) {
        sqLiteDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS `message` (\n" +
            "\t`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\t`s_id`\tINTEGER,\n" +
            "\t`type`\tTEXT,\n" +
            "\t`comment`\tTEXT,\n" +
            "\t`is_my`\tINTEGER,\n" +
            "\t`status`\tINTEGER,\n" +
            "\t`id_dialog`\tINTEGER,\n" +
            "\t`date_in`\tINTEGER\n" +
            ");"
        )
    }

    override fun onUpgrade(
        sqLiteDatabase: net.zetetic.database.sqlcipher.SQLiteDatabase,
        oldVersion: Int, newVersion: Int
    ) {
        // Every upgrade discards all stored messages and rebuilds an empty table.
        sqLiteDatabase.execSQL("DROP table if exists `message`;")
        onCreate(sqLiteDatabase)
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    fun markMigrated() {
        preferencesEditor.putBoolean(KEY_MIGRATE, true)
        preferencesEditor.apply()
    }

    private fun cursorToArray(cursor: Cursor): Array<Array<String?>> {
        // Preallocates count rows of columnCount nulls, so a 3-row, 2-column cursor gives a 3 by 2
        // array and an empty cursor gives an empty array. SQL NULL values stay null.
        val result = Array(cursor.count) { arrayOfNulls<String>(0) }
        for (i in result.indices) result[i] = arrayOfNulls(cursor.columnCount)
        if (cursor.moveToFirst()) {
            val cols = cursor.columnCount
            var row = 0
            do {
                for (col in 0 until cols) result[row][col] = cursor.getString(col)
                row++
            } while (cursor.moveToNext())
        }
        cursor.close()
        cursor.deactivate()
        return result
    }

    // ── Static singleton ──────────────────────────────────────────────────

    companion object {
        private const val KEY_MIGRATE = "migrate_from_old"
        private const val KEY_MAIN    = "main"

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: MessageDatabase? = null

        /**
         * Synchronized so that concurrent first calls create one instance. The first caller's
         * context is kept, and later contexts are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): MessageDatabase {
            if (INSTANCE == null) INSTANCE = MessageDatabase(context)
            return INSTANCE!!
        }
    }
}
