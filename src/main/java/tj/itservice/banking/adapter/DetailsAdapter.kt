/*
 * Shows a JSON array of key/value objects as a RecyclerView list, one row per array element. Each
 * row is inflated once, and on bind the element at that position fills the two text views from its
 * "key" and "value" fields.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class DetailsAdapter(private val details: JSONArray) : RecyclerView.Adapter<DetailsAdapter.DetailViewHolder>() {

    /**
     * Looks up both text views once per row, so binds do not search the view tree.
     */
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView = itemView.findViewById(R.id.detail_key)
        val value: TextView = itemView.findViewById(R.id.detail_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_detail, parent, false)
        return DetailViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = JsonUtils.optJsonObject(details, position)
        holder.key.text = JsonUtils.optString(item, "key")
        holder.value.text = JsonUtils.optString(item, "value")
    }

    /**
     * The count is read from the array each time, so entries added to the same array appear only
     * after the adapter is notified.
     */
    override fun getItemCount(): Int = details.length()
}
