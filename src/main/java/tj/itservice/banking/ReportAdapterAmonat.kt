/*
 * Shows a list of transactions held in a JSONArray, with one extra footer row after the last item.
 * getItemCount and getItemViewType mark that trailing slot as the footer, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills either holder. Each item row reads the
 * Date, Purpose, Credit, Debet and Icon fields of its JSONObject. It also compares its Date with
 * the previous item's to decide whether to show a day header. A click on a row passes that row's
 * JSONObject to onItemClick.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.utils.OtherUtils

@SuppressLint("NotifyDataSetChanged,SetTextI18n")
class ReportAdapterAmonat(
    list: JSONArray,
    private val onItemClick: (JSONObject) -> Unit = {}  // дефолтный обработчик клика
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Assigning a new array here does not notify the adapter; only clear() calls
    // notifyDataSetChanged.
    var items: JSONArray = list

    // Parses the raw Date field; display uses the app locale for month and weekday names.
    private val dateTimeFormat = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.getDefault())
    private val displayDateFormat = SimpleDateFormat("d MMMM, EEEE", ITSCore.getAppLocale())

    // Empties the list, which leaves only the footer row, and that row then becomes visible.
    fun clear() {
        items = JSONArray()
        Log.e("clear", items.toString())
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    // With 3 items, positions 0 to 2 are items and position 3 is the footer.
    override fun getItemViewType(position: Int): Int {
        // позиция сразу за последним элементом - footer, остальные - item
        return if (position == items.length()) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    // The extra slot for the footer keeps the count at least 1, even for an empty list.
    override fun getItemCount(): Int {
        return items.length() + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer appears only when there are no items.
            if (items.length() > 0) {
                holder.footerView.visibility = View.GONE
            } else {
                holder.footerView.visibility = View.VISIBLE
            }
            return
        }

        if (holder is ItemViewHolder) {
            val item = ITSCore.getJsonObjectAt(items, position)

            // Reformats the date for the day header; the raw string is still used for the day
            // comparison below.
            val formattedDate = OtherUtils.reformatDateWithFormats(item.optString("Date"), dateTimeFormat, displayDateFormat)
            // The subtitle is hidden on every item row.
            holder.subtitle.visibility = View.GONE
            holder.purpose.text = item.optString("Purpose")

            if (position == 0) {
                holder.dateHeader.visibility = View.VISIBLE
                holder.dateHeader.text = formattedDate
            } else {
                // заголовок даты показывается, только если день отличается от предыдущего элемента
                val dateOnly = item.optString("Date").split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                val previousDateOnly = ITSCore.getJsonObjectAt(items, position - 1).optString("Date").split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

                // Compares the text before the first space of the two Date strings, so rows from
                // the same day share one header.
                if (dateOnly != previousDateOnly) {
                    holder.dateHeader.visibility = View.VISIBLE
                    holder.dateHeader.text = formattedDate
                } else {
                    holder.dateHeader.visibility = View.GONE
                }
            }

            // Only the exact string "0.00" in Credit marks a debit, which shows Debet with a minus
            // sign; any other value shows Credit with a plus sign.
            val isDebit = item.optString("Credit") == "0.00"
            holder.amount.setTextColor(Color.parseColor(if (isDebit) "#CF5C2B" else "#2EA609"))
            holder.amount.text = (if (isDebit) "- " + item.optString("Debet") else "+ " + item.optString("Credit"))

            // The same drawable serves as the placeholder while loading and as the fallback on
            // error.
            Glide.with(holder.itemView.context)
                .load(item.optString("Icon"))
                .apply(
                    RequestOptions()
                        .error(R.drawable.x8)
                        .placeholder(R.drawable.x8)
                        .fitCenter()
                )
                .into(holder.icon)

            holder.container.setOnClickListener {
                // Skips clicks on a row that is no longer bound to an adapter position.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick.invoke(item)
                }
            }
        }

    }

    // The footer and item types use separate layouts, so each view type gets its own holder class.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.y5, parent, false)
            FooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.p4, parent, false)
            ItemViewHolder(view)
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var amount: TextView = itemView.findViewById(R.id.so)
        var subtitle: TextView = itemView.findViewById(R.id.To)
        var purpose: TextView = itemView.findViewById(R.id.rj)
        var dateHeader: TextView = itemView.findViewById(R.id.b8)
        var icon: ImageView = itemView.findViewById(R.id.s8)
        var container: View = itemView.findViewById(R.id.Zi)
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var footerView: View = itemView.findViewById(R.id.b8)
    }
}
