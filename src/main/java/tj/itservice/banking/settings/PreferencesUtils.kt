/*
 * Keeps one private SharedPreferences file named "main" in a process-wide singleton and offers
 * typed reads with defaults, writes and removals. init must run with a Context before any other
 * call, since every other method checks the backing store first and throws IllegalStateException
 * when it is missing. Each write or removal opens its own edit block, which the androidx edit
 * extension applies asynchronously by default.
 */
package tj.itservice.banking.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object PreferencesUtils {
    /**
     * Set only by init; calling init again just swaps in the file from the new Context.
     */
    private lateinit var prefs: SharedPreferences

    private fun checkInitialized() {
        if (!::prefs.isInitialized) {
            throw IllegalStateException("PreferencesUtils is not initialized. Call init() first.")
        }
    }

    fun getString(key: String, defValue: String?): String? {
        checkInitialized()
        return prefs.getString(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        checkInitialized()
        return prefs.getBoolean(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        checkInitialized()
        return prefs.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        checkInitialized()
        return prefs.getLong(key, defValue)
    }

    fun init(context: Context) {
        prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE)
    }

    fun remove(key: String) {
        checkInitialized()
        prefs.edit { remove(key) }
    }

    /**
     * Opens a separate edit for each key rather than one batch. An empty list does nothing after
     * the check, and a repeated key is simply removed again.
     */
    fun removeAll(list: List<String>) {
        checkInitialized()
        list.forEach { remove(it) }
    }

    /**
     * Passing a null value removes the key, as SharedPreferences.Editor treats a null string.
     */
    fun putString(key: String, value: String?) {
        checkInitialized()
        prefs.edit { putString(key, value) }
    }

    fun putBoolean(key: String, value: Boolean) {
        checkInitialized()
        prefs.edit { putBoolean(key, value) }
    }

    fun putInt(key: String, value: Int) {
        checkInitialized()
        prefs.edit { putInt(key, value) }
    }

    fun putLong(key: String, value: Long) {
        checkInitialized()
        prefs.edit { putLong(key, value) }
    }
}
