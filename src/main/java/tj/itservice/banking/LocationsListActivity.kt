/*
 * Shows a searchable list of service locations loaded from the local database and returns the
 * tapped one to the caller. onCreate loads the array once into locations, then builds an adapter
 * over it; every edit to the search box builds a fresh filtered array and a new adapter over that
 * array. The click handler of each adapter reads the row position from the tapped view's tag and
 * passes its own array to finishWithSelection, so the position always indexes the array that is on
 * screen.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.snappydb.SnappydbException
import app.ui.binding.RecyclerSearchBinding
import org.json.JSONArray
import java.util.Locale
import tj.itservice.banking.adapter.LocationAdapter
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class LocationsListActivity : AppCompatActivity() {
    private lateinit var binding: RecyclerSearchBinding

    /**
     * Full, unfiltered list; stays empty if the database read fails, and the search always filters
     * from this array, never from the previous filtered result.
     */
    var locations: JSONArray = JSONArray()

    /**
     * Sends the selected entry's Address and Name back as returnedAddress and returnedName with
     * RESULT_OK, then closes the screen; selectedPosition must index into data, not into the full
     * list.
     */
    private fun finishWithSelection(data: JSONArray, selectedPosition: Int) {
        val returnIntent = Intent()
        with(JsonUtils) {
            returnIntent.putExtra("returnedAddress", JsonUtils.optString(optJsonObject(data, selectedPosition), "Address"))
            returnIntent.putExtra("returnedName", JsonUtils.optString(optJsonObject(data, selectedPosition), "Name"))
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(OtherUtils) {
            setupToolbar(binding.includedBinding.root as androidx.appcompat.widget.Toolbar, ITSCore.getLocalizedString(5))
        }

        try {
            // A SnappydbException is only logged, so the screen still opens with an empty list.
            locations = ITSCore.getDatabase().getObject("service_center", JSONArray::class.java)
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }

        var adapter: RecyclerView.Adapter<LocationAdapter.LocationViewHolder> = LocationAdapter(locations) {
            // Clicks on views whose tag is not an Int are ignored.
            val position = if (it.tag is Int) { it.tag } else { return@LocationAdapter }
            finishWithSelection(locations, position as Int)
        }

        binding.recyclerView.adapter = adapter

        binding.searchInput.hint = ITSCore.getLocalizedString(349)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(s: Editable) {
                // A row matches when the typed text appears anywhere in its Name or Address,
                // ignoring case via Locale.ROOT; an empty query matches every row, because
                // contains("") is true.
                val filteredArray = JSONArray()
                with(JsonUtils) {
                    for (i in 0 until locations.length()) {
                        if (JsonUtils.optString(optJsonObject(locations, i), "Name").lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT))
                            || JsonUtils.optString(optJsonObject(locations, i), "Address").lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT))) {
                            filteredArray.put(optJsonObject(locations, i))
                        }
                    }
                }

                // The handler captures filteredArray, so after typing "ma" a tap on row 0 returns
                // the first filtered match, not locations[0].
                adapter = LocationAdapter(filteredArray) {
                    val position = if (it.tag is Int) { it.tag } else { return@LocationAdapter }
                    finishWithSelection(filteredArray, position as Int)
                }

                binding.recyclerView.adapter = adapter
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
}
