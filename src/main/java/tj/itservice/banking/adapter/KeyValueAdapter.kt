/*
 * Feeds a ListView-style BaseAdapter with one key/value row per object in a JSONArray, reading the
 * "Key" and "Value" fields. getView reuses convertView when one is given, inflates a new row only
 * otherwise, and rebinds both texts on every call.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class KeyValueAdapter(
    private val dataList: JSONArray = JSONArray()
) : BaseAdapter() {

    override fun getItem(position: Int): JSONObject = JsonUtils.optJsonObject(dataList, position)

    override fun getCount(): Int = dataList.length()

    /**
     * Ids follow the position, so an entry's id changes when entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.keyValueItem, parent, false)

        val key = v.findViewById<TextView>(R.id.keyText)
        val value = v.findViewById<TextView>(R.id.valueText)

        val item = getItem(position)
         val keyText = JsonUtils.optString(item,"Key")
         val valueText = JsonUtils.optString(item,"Value")

        key.text = keyText
        value.text = valueText

        return v
    }
}
