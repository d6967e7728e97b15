/*
 * Holds one option set read from the app database under the key "options" and answers name lookups
 * by "ID_" plus id; loadOptions must run first, and a failed load keeps the previous set.
 */
package accounts

import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

object UserOptions {

    private var options : JSONObject = JSONObject()

    fun getNameById(id: String) = JsonUtils.optString(JsonUtils.optJsonObject(options, "ID_" + id), "Name")

    fun loadOptions(){
        try {
            options = ITSCore.getDatabase().getObject("options", JSONObject::class.java)
            OtherUtils.logLongMessage(options, "✅ UserOptions ✅")
        } catch (e: Exception) {
            OtherUtils.logLongMessage(options,"📛 UserOptions 📛")
        }
    }
}
