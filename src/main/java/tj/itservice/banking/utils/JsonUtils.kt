package tj.itservice.banking.utils

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {

    // JSONArray
    fun String?.parseJsonArray(): JSONArray = try {
        // A null string parses as "[]", and malformed text yields an empty array instead of
        // throwing.
        JSONArray(this ?: "[]")
    } catch (e: Exception) {
        JSONArray()
    }

    /**
     * Unlike parseJsonArray, both null and malformed input give null, so callers can tell bad
     * input from a real empty array.
     */
    fun String?.parseJsonArrayOrNull(): JSONArray? = if (this == null) null else try {
        JSONArray(this)
    } catch (e: Exception) {
        null
    }

    // JSONObject
    fun String?.parseJsonObject(): JSONObject = try {
        JSONObject(this ?: "{}")
    } catch (e: Exception) {
        JSONObject()
    }

    fun String?.parseJsonObjectOrNull(): JSONObject? = if (this == null) null else try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }

    // JSONArray
    fun Any?.asJsonArray(): JSONArray = this as? JSONArray ?: JSONArray()

    fun Any?.asJsonArrayOrNull(): JSONArray? = this as? JSONArray

    // JSONObject
    fun Any?.asJsonObject(): JSONObject = this as? JSONObject ?: JSONObject()

    fun Any?.asJsonObjectOrNull(): JSONObject? = this as? JSONObject

    /**
     * A null receiver counts as empty.
     */
    fun JSONArray?.isEmptyArray(): Boolean = (this?.length() ?: 0) == 0

    fun JSONObject?.isEmptyObject(): Boolean = (this?.length() ?: 0) == 0

    fun JSONArray?.isNotEmptyArray(): Boolean = (this?.length() ?: 0) != 0

    fun JSONObject?.isNotEmptyObject(): Boolean = (this?.length() ?: 0) != 0

    // JSONArray
    fun JSONArray.optJsonArray(index: Int) = this.optJSONArray(index) ?: JSONArray()

    fun JSONObject.optJsonArray(key: String) = this.optJSONArray(key) ?: JSONArray()

    // JSONObject
    fun JSONArray.optJsonObject(index: Int) = this.optJSONObject(index) ?: JSONObject()

    fun JSONObject.optJsonObject(key: String) = this.optJSONObject(key) ?: JSONObject()

    // JSONArray
    fun JSONArray.optString(index: Int, default: String = ""): String =
        if (isNull(index)) default else this.optString(index)

    /**
     * isNull is true for a missing index and for a JSON null, so either gives null rather than the
     * text "null".
     */
    fun JSONArray.optStringOrNull(index: Int): String? =
        if (isNull(index)) null else this@optStringOrNull.optString(index)

    // JSONObject
    fun JSONObject.optString(key: String, default: String = ""): String =
        if (isNull(key)) default else this.optString(key)

    fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else this.optString(name)


    // JSONArray
    fun JSONArray.optBoolean(index: Int, default: Boolean = false): Boolean {
        // Only Boolean, Int and a few case-insensitive strings are understood. For example 1 and
        // "Y" give true and "N" gives false, while "2", a Long or a Double falls back to default.
        val value = opt(index)

        return when (value) {
            is Boolean -> value
            is Int -> value != 0
            is String -> when {
                value.equals("true", true) ||
                        value.equals("yes", true) ||
                        value.equals("y", true) ||
                        value.equals("1", true) -> true

                value.equals("false", true) ||
                        value.equals("no", true) ||
                        value.equals("n", true) ||
                        value.equals("0", true) -> false

                else -> default
            }

            else -> default
        }
    }

    // JSONObject
    fun JSONObject.optBoolean(key: String, default: Boolean = false): Boolean {
        // Same rules as the JSONArray overload.
        val value = opt(key)

        return when (value) {
            is Boolean -> value
            is Int -> value != 0
            is String -> when {
                value.equals("true", true) ||
                        value.equals("yes", true) ||
                        value.equals("y", true) ||
                        value.equals("1", true) -> true

                value.equals("false", true) ||
                        value.equals("no", true) ||
                        value.equals("n", true) ||
                        value.equals("0", true) -> false

                else -> default
            }

            else -> default
        }
    }


    // JSONArray
    fun JSONArray.optDouble(index: Int, default: Double = 0.0): Double = this.optDouble(index, default)

    // JSONObject
    fun JSONObject.optDouble(key: String, default: Double = 0.0): Double = this.optDouble(key, default)


    // JSONArray
    fun JSONArray.optLong(index: Int, default: Long = 0): Long = this.optLong(index, default)

    // JSONObject
    fun JSONObject.optLong(key: String, default: Long = 0): Long = this.optLong(key, default)

    // JSONArray
    fun JSONArray.optInt(index: Int, default: Int = 0): Int = this.optInt(index, default)

    // JSONObject
    fun JSONObject.optInt(key: String, default: Int = 0): Int = this.optInt(key, default)
    /**
     * A missing key or JSON null gives null, but a present non-numeric value gives 0 from optInt.
     */
    fun JSONObject.optIntOrNull(key: String): Int? = if (isNull(key)) null else this.optInt(key)


    /**
     * Values other than String, Int, Double, Boolean and Long are stored as their toString(). A
     * null value makes put remove the key, so null entries are left out.
     */
    fun Bundle.bundleToJson(): JSONObject {
        val bundle = this
        return JSONObject().apply {
            bundle.keySet().forEach { key ->
                when (val value = bundle.get(key)) {
                    is String -> put(key, value)
                    is Int -> put(key, value)
                    is Double -> put(key, value)
                    is Boolean -> put(key, value)
                    is Long -> put(key, value)
                    else -> put(key, value?.toString())
                }
            }
        }
    }
}
