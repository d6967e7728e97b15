/*
 * Shows a list of groups, each stored as a JSON string. On bind the string is parsed, its "date"
 * becomes the header text and its "list" array feeds a NestedAdapter in an inner RecyclerView.
 * Parsing happens on every bind, because the strings are never kept as parsed objects.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class ItemAdapter (
    private val list: ArrayList<String>
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val itemList: RecyclerView

        init {
            titleView = itemView.findViewById(tj.itservice.banking.R.id.itemDate)
            itemList = itemView.findViewById(R.id.itemList)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = JsonUtils.parseJsonObject(list[position])
        holder.titleView.text = JsonUtils.optString(item, "date")
        // This local list shadows the constructor's list of strings, so from here on list means
        // the parsed inner array.
        val list = JsonUtils.optJsonArray(item, "list")
        // A new nested adapter and a new layout manager are made on every bind, replacing whatever
        // a recycled holder showed before.
        val nestedAdapter = NestedAdapter(list)
        // The nested list is shown in full inside the outer list, so it does not scroll itself
        holder.itemList.layoutManager = object : LinearLayoutManager(holder.itemView.context) {
            override fun canScrollVertically(): Boolean = false
        }
        holder.itemList.adapter = nestedAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val from = LayoutInflater.from(parent.context).inflate(
            R.layout.itemDateGroup,
            parent,
            false
        );
        return ItemViewHolder(from)
    }

    /**
     * There is one group row per string, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
