/*
 * Loads a JSON dictionary once, when the holder is constructed, from the ITSCore database entry
 * "dictionary". It falls back to an empty object if the entry is absent or loading throws, and
 * getWord reads strings from it by id.
 */
package tj.itservice.banking

import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.utils.OtherUtils.logLongMessage

class DictionaryHolder {

    private var dictionary: JSONObject? = null
    private fun loadDictionary() {
        try {
            dictionary = if (ITSCore.getDatabase().exists("dictionary"))
                ITSCore.getDatabase().getObject("dictionary", JSONObject::class.java)
            else {
                JSONObject("{}")
            }
            dictionary.logLongMessage(
                "\uD83D\uDD30\uD83D\uDD30\uD83D\uDD30DICTIONARY IS RELOADED\uD83D\uDD30\uD83D\uDD30\uD83D\uDD30"
            )
        } catch (e: Exception) {
            dictionary.logLongMessage("\uD83D\uDD30\uD83D\uDD30\uD83D\uDD30DICTIONARY IS RELOADED WITH EXCEPTION $e\uD83D\uDD30\uD83D\uDD30\uD83D\uDD30")
            dictionary = JSONObject("{}")
        }
    }

    init {
        loadDictionary()
    }

    @Throws(JSONException::class)
    fun getWord(id: String): String? {
        // The key is "ID" plus the id, so id "5" reads "ID5". getString throws JSONException when
        // that key is absent, so callers see no null for a missing word.
        return dictionary?.getString("ID$id")
    }
}
