/*
 * Turns possibly null or malformed JSON text, untyped values and Android Bundles into org.json
 * objects, and reads fields and elements from them with fallbacks instead of exceptions. Parsers,
 * casts and readers mostly come in pairs: one returns an empty JSONArray or JSONObject (or a
 * default), and the OrNull form returns null. Boolean reads go through one shared private
 * converter that also accepts numbers and yes/no words. The plain functions at the end repeat the
 * extensions with the receiver as a nullable first argument.
 */
package tj.itservice.banking.utils

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {

    // JSONArray
    fun String?.parseJsonArray(): JSONArray = try {
        JSONArray(this ?: "[]")
    } catch (e: Exception) {
        JSONArray()
    }

    /**
     * Both a null text and unparsable text give null, so callers can tell a missing or broken
     * payload from a real empty array.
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
     * A null receiver counts as empty; the NotEmpty forms below are the exact negation.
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
     * Same check as optString, but a missing or JSON-null element gives null.
     */
    fun JSONArray.optStringOrNull(index: Int): String? =
        if (isNull(index)) null else this@optStringOrNull.optString(index)

    // JSONObject
    fun JSONObject.optString(key: String, default: String = ""): String =
        if (isNull(key)) default else this.optString(key)

    fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else this.optString(name)


    // JSONArray
    fun JSONArray.optBoolean(index: Int, default: Boolean = false): Boolean = toBoolean(opt(index), default)

    // JSONObject
    fun JSONObject.optBoolean(key: String, default: Boolean = false): Boolean = toBoolean(opt(key), default)

    /**
     * Converts a raw opt() value. A Boolean is returned as is, and an Int is true when nonzero. A
     * String is matched without case against true/yes/y/1 or false/no/n/0. Any other string, null,
     * or any other type, including Long and Double, gives default; e.g. "Y" gives true and "2"
     * gives default.
     */
    private fun toBoolean(value: Any?, default: Boolean): Boolean {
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
     * A missing key or JSON null gives null. Otherwise optInt's own coercion applies, so a
     * non-numeric string such as "abc" reads as 0, not null.
     */
    fun JSONObject.optIntOrNull(key: String): Int? = if (isNull(key)) null else this.optInt(key)


    /**
     * String, Int, Double, Boolean and Long values keep their JSON types; any other value is
     * stored as its toString text, e.g. a Float 1.5 becomes "1.5". A null value reaches put as
     * null, which org.json treats as removing the key, so null entries are absent from the result.
     */
    fun Bundle.bundleToJson(): JSONObject {
        // Captured because inside apply, this refers to the new JSONObject.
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

    // The same members in the static form JsonUtils.x(receiver, ...) that most callers use. The JVM
    // names differ from the extensions' (same parameter types); Java callers keep the extensions.
    // org.json's own optString, optBoolean, ... would shadow the extensions here, hence the bodies.
    @JvmName("parseJsonArrayOf") fun parseJsonArray(text: String?) = text.parseJsonArray()
    @JvmName("parseJsonArrayOrNullOf") fun parseJsonArrayOrNull(text: String?) = text.parseJsonArrayOrNull()
    @JvmName("parseJsonObjectOf") fun parseJsonObject(text: String?) = text.parseJsonObject()
    @JvmName("parseJsonObjectOrNullOf") fun parseJsonObjectOrNull(text: String?) = text.parseJsonObjectOrNull()
    @JvmName("asJsonArrayOf") fun asJsonArray(value: Any?) = value.asJsonArray()
    @JvmName("asJsonArrayOrNullOf") fun asJsonArrayOrNull(value: Any?) = value.asJsonArrayOrNull()
    @JvmName("asJsonObjectOf") fun asJsonObject(value: Any?) = value.asJsonObject()
    @JvmName("asJsonObjectOrNullOf") fun asJsonObjectOrNull(value: Any?) = value.asJsonObjectOrNull()
    @JvmName("isEmptyArrayOf") fun isEmptyArray(array: JSONArray?) = array.isEmptyArray()
    @JvmName("isEmptyObjectOf") fun isEmptyObject(obj: JSONObject?) = obj.isEmptyObject()
    @JvmName("isNotEmptyArrayOf") fun isNotEmptyArray(array: JSONArray?) = array.isNotEmptyArray()
    @JvmName("isNotEmptyObjectOf") fun isNotEmptyObject(obj: JSONObject?) = obj.isNotEmptyObject()
    // A null receiver reads as an empty one. A null default makes optString return null.
    @JvmName("optJsonArrayOf") fun optJsonArray(array: JSONArray?, index: Int) = (array ?: JSONArray()).optJsonArray(index)
    @JvmName("optJsonArrayOf") fun optJsonArray(obj: JSONObject?, key: String) = (obj ?: JSONObject()).optJsonArray(key)
    @JvmName("optJsonObjectOf") fun optJsonObject(array: JSONArray?, index: Int) = (array ?: JSONArray()).optJsonObject(index)
    @JvmName("optJsonObjectOf") fun optJsonObject(obj: JSONObject?, key: String) = (obj ?: JSONObject()).optJsonObject(key)
    /**
     * Delegates to the generic form with an empty-string default, so the result is never null.
     */
    @JvmName("optStringOf") fun optString(array: JSONArray?, index: Int): String = optString(array, index, "")
    @JvmName("optStringOf") fun optString(obj: JSONObject?, key: String): String = optString(obj, key, "")
    @Suppress("UNCHECKED_CAST")
    @JvmName("optStringOf") fun <T : String?> optString(array: JSONArray?, index: Int, default: T): T =
        if (array == null || array.isNull(index)) default else array.optString(index) as T
    @Suppress("UNCHECKED_CAST")
    @JvmName("optStringOf") fun <T : String?> optString(obj: JSONObject?, key: String, default: T): T =
        if (obj == null || obj.isNull(key)) default else obj.optString(key) as T
    /**
     * Lets a literal null default resolve to this overload, with a String? result.
     */
    @JvmName("optStringNullDefaultOf") fun optString(obj: JSONObject?, key: String, default: Nothing?): String? =
        optString<String?>(obj, key, default)
    @JvmName("optStringOrNullOf") fun optStringOrNull(array: JSONArray?, index: Int) = array?.optStringOrNull(index)
    @JvmName("optStringOrNullOf") fun optStringOrNull(obj: JSONObject?, name: String) = obj?.optStringOrNull(name)
    /**
     * A null receiver passes null to toBoolean, which returns default.
     */
    @JvmName("optBooleanOf") fun optBoolean(array: JSONArray?, index: Int, default: Boolean = false) =
        toBoolean(array?.opt(index), default)
    @JvmName("optBooleanOf") fun optBoolean(obj: JSONObject?, key: String, default: Boolean = false) =
        toBoolean(obj?.opt(key), default)
    /**
     * A null receiver skips the lookup and returns default.
     */
    @JvmName("optDoubleOf") fun optDouble(array: JSONArray?, index: Int, default: Double = 0.0) = array?.optDouble(index, default) ?: default
    @JvmName("optDoubleOf") fun optDouble(obj: JSONObject?, key: String, default: Double = 0.0) = obj?.optDouble(key, default) ?: default
    @JvmName("optLongOf") fun optLong(array: JSONArray?, index: Int, default: Long = 0) = array?.optLong(index, default) ?: default
    @JvmName("optLongOf") fun optLong(obj: JSONObject?, key: String, default: Long = 0) = obj?.optLong(key, default) ?: default
    @JvmName("optIntOf") fun optInt(array: JSONArray?, index: Int, default: Int = 0) = array?.optInt(index, default) ?: default
    @JvmName("optIntOf") fun optInt(obj: JSONObject?, key: String, default: Int = 0) = obj?.optInt(key, default) ?: default
    /**
     * Gives null for a null receiver as well as for a missing or JSON-null key.
     */
    @JvmName("optIntOrNullOf") fun optIntOrNull(obj: JSONObject?, key: String) = obj?.optIntOrNull(key)
    @JvmName("bundleToJsonOf") fun bundleToJson(bundle: Bundle) = bundle.bundleToJson()
}
