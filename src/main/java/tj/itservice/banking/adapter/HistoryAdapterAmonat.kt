/*
 * Shows history rows from a JSONArray, with an optional extra footer row placed after the last
 * item. showFooter and hideFooter toggle the footer with single-item notifications, appendData
 * adds objects to the same array and refreshes everything, and clear swaps in an empty array. Each
 * row shows operation, status, an icon and a signed amount coloured by Type_Operation. A date
 * header appears only when the row's day differs from the row before it.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

@SuppressLint("NotifyDataSetChanged, SetTextI18n")
class HistoryAdapterAmonat(
    list: JSONArray = JSONArray(),
    val onItemClick: (JSONObject) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // appendData changes this array in place; assigning a new array from outside needs a notify
    // call to refresh the list.
    var data: JSONArray = list

    // When true, one extra position is added after the last data item.
    private var showFooter: Boolean = false

    companion object {
        private const val viewTypeItem: Int = 0
        private const val viewTypeFooter: Int = 1
    }

    fun clear() {
        data = JSONArray()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 5 items with the footer shown give 6 positions.
        return data.length() + if (showFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer always sits at index data.length(), so with 5 items it is position 5.
        return if (showFooter && position == data.length()) viewTypeFooter
        else viewTypeItem
    }

    fun hideFooter() {
        if (showFooter) {
            showFooter = false
            // The removed index is taken from the current data length, so data should only change
            // together with a full refresh while the footer is shown.
            notifyItemRemoved(data.length())
        }
    }

    fun showFooter() {
        if (!showFooter) {
            showFooter = true
            notifyItemInserted(data.length())
        }
    }

    fun appendData(newData: JSONArray) {
        for (i in 0 until newData.length()) {
            // getJSONObject throws if an element is not an object, so a bad element stops the
            // append partway through.
            data.put(newData.getJSONObject(i))
        }
        // A full refresh is needed because appended rows can change which rows show a date header.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // EmptyViewHolder is the footer; its label is hidden when there is data and shown when the
        // list is empty.
        if (holder is EmptyViewHolder) {
            if (data.length() > 0) {
                holder.emptyView.visibility = View.GONE
            } else {
                holder.emptyView.visibility = View.VISIBLE
            }
        } else {
            if (holder is ItemViewHolder) {
                val item = data.optJsonObject(position)

                val dateSourceString = JsonUtils.optString(item, "Date")
                holder.operationText.text = JsonUtils.optString(item, "Operation")
                holder.statusText.text = JsonUtils.optString(item, "Status")

                // Parses the 12-hour pattern and reformats it as day, month name and weekday for
                // the header.
                val getRealDate = OtherUtils.reformatDateStrings(dateSourceString, "M/dd/yyyy hh:mm:ss a", "d MMMM, EEEE")
                // The date header is shown only for the first item of each day
                if (position == 0) {
                    holder.dateText.visibility = View.VISIBLE
                    holder.dateText.text = getRealDate

                } else {
                    // Only the text before the first space of "Date" is compared, and only with
                    // the previous row, so rows of the same day that are not next to each other
                    // each get a header.
                    if (dateSourceString.split(" ")[0] != JsonUtils.optString(data.optJsonObject(position - 1), "Date").split(" ")[0]) {
                        holder.dateText.visibility = View.VISIBLE
                        holder.dateText.text = getRealDate
                    } else {
                        // Holders are recycled, so the header must be hidden here explicitly;
                        // otherwise a header shown earlier would stay visible.
                        holder.dateText.visibility = View.GONE
                    }
                }

                // Only the value "1" gets a "+" sign and green text; any other value, empty
                // included, gets "-".
                if (JsonUtils.optString(item, "Type_Operation") == "1") {
                    holder.amountText.text = "+" + JsonUtils.optString(item, "Sender_Sum") + " " + JsonUtils.optString(item, "Sender_Mnemonic")
                    holder.amountText.setTextColor(Color.parseColor("#1ABA00"))
                } else {
                    holder.amountText.text = "-" + JsonUtils.optString(item, "Sender_Sum") + " " + JsonUtils.optString(item, "Sender_Mnemonic")
                    holder.amountText.setTextColor(Color.parseColor("#222222"))
                }

                ImageUtils.loadImageWithPlaceholder(holder.iconView, JsonUtils.optString(item, "Icon"))

                // "Status_Result" is read the same way as the fields above, so a missing value is
                // treated like any other status.
                val get = JsonUtils.optString(item, "Status_Result")
                if (get == "01") {
                    holder.statusText.setTextColor(Color.parseColor("#BCAE00"))
                } else if (get == "02") {
                    holder.statusText.setTextColor(Color.parseColor("#82858A"))
                } else {
                    holder.statusText.setTextColor(Color.parseColor("#C84D4D"))
                }

                // The click hands the row's own JSON object to the callback.
                holder.container.setOnClickListener { onItemClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeFooter) {
            val view = inflater.inflate(R.layout.item_history_footer, parent, false)
            EmptyViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_history_amonat, parent, false)
            ItemViewHolder(view)
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amountText: TextView = itemView.findViewById(R.id.amount_label)
        val operationText: TextView = itemView.findViewById(R.id.operation_label)
        val statusText: TextView = itemView.findViewById(R.id.status_label)
        val dateText: TextView = itemView.findViewById(R.id.date_label)
        val iconView: ImageView = itemView.findViewById(R.id.icon_image)
        val container: View = itemView.findViewById(R.id.item_container)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The footer's empty-state view is the date_label view inside the footer layout.
         */
        val emptyView: View = itemView.findViewById(R.id.date_label)
    }
}
