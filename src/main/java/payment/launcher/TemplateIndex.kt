/*
 * Flattens the payment entries parsed from ChatState.dialogTitle once, at construction, and
 * answers ID lookups with a linear scan over that flat copy.
 */
package payment.launcher

import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.chat.ChatState

/** Flat list of all payment entries, nested "Child" entries included, searchable by ID. */
class TemplateIndex {
    private val entries = JSONArray()

    init {
        val array = ITSCore.parseJsonArray(ChatState.dialogTitle)
        collect(array)
    }

    private fun collect(array: JSONArray) {
        for (i in 0 until array.length()) {
            // Elements that are not JSON objects are skipped.
            val obj = array.optJSONObject(i) ?: continue
            // Parents are added before their children, so [{ID:1, Child:[{ID:2}]}, {ID:3}] is
            // stored as 1, 2, 3, and a duplicate ID resolves to the earliest entry in this order.
            entries.put(obj)
            val children = obj.optJSONArray("Child")
            if (children != null && children.length() > 0) collect(children)
        }
    }

    fun findById(idSearch: String): JSONObject? {
        for (i in 0 until entries.length()) {
            val obj = entries.optJSONObject(i) ?: continue
            if (obj.optString("ID") == idSearch) return obj
        }
        return null
    }
}
