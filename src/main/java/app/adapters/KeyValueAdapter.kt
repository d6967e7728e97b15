/*
 * Shows a list of JSON objects as tappable RecyclerView rows. Each row displays the object's
 * "Value" string, and tapping it hands that value and the object's "Key" string to the listener
 * given at construction. Rows are inflated from keyValueItem and filled by position from items,
 * whose size sets the row count.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class KeyValueAdapter(c: Context, private var listener: OnItemClickListener, objects: ArrayList<JSONObject>) : RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder>() {
    var context: Context = c
    /**
     * Changing this list does not redraw rows by itself, because RecyclerView refreshes only after
     * a notify call on the adapter.
     */
    var items: ArrayList<JSONObject> = objects
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.keyValueItem, parent, false)
        return KeyValueViewHolder(view)
    }
    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        try {
            holder.value.text = JsonUtils.optString (items[position], "Value")
            // Both strings are captured at bind time, so a tap reports this row's strings and does
            // not look up items by position again.
            val value = JsonUtils.optString (items[position], "Value")
            val key = JsonUtils.optString (items[position], "Key")
            holder.itemView.setOnClickListener { listener.onItemClick(value, key) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    class KeyValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var value: TextView = itemView.findViewById(R.id.itemValue)
        var icon: ImageView = itemView.findViewById(R.id.itemIcon)
    }

    fun interface OnItemClickListener {
        /**
         * Receives the row's Value string first and its Key string second, whatever the parameter
         * names say.
         */
        fun onItemClick(title: String?, position: String?)
    }
}
