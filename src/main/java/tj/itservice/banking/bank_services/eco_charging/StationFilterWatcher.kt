/*
 * Filters the station list as the user types. On each text change it rebuilds stationNames and
 * officeObjects from allOffices, keeping entries whose stationName contains the typed text
 * regardless of case. It then tells the adapter to redraw.
 */
package tj.itservice.banking.bank_services.eco_charging

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import java.util.ArrayList
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.utils.JsonUtils

class StationFilterWatcher(
    private val stationNames: ArrayList<String>, private val officeObjects: ArrayList<JSONObject>,
    private val allOffices: JSONArray, private val adapter: ArrayAdapter<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val searchText = s.toString().lowercase(Locale.getDefault())

        // Both lists are cleared in place because the adapter holds these same instances. Empty
        // text keeps every station, since any string contains "".
        stationNames.clear()
        officeObjects.clear()

        for (i in 0..<allOffices.length()) {
            val station = JsonUtils.optJsonObject(allOffices, i)
            val name = JsonUtils.optString(station, "stationName")
            // Typing "ma" keeps a station named "Main Street", because "main street" contains
            // "ma".
            if (name.lowercase(Locale.getDefault()).contains(searchText)) {
                stationNames.add(JsonUtils.optString(station, "stationName"))
                officeObjects.add(station)
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(s: Editable) {
    }
}
