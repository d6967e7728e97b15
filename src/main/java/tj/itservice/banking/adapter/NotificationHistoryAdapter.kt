/*
 * Feeds a ListView with notification history entries read from a JSONArray. The constructor fills
 * a single list, items, that can hold two kinds of element: JSONObject rows and String date
 * headers. Headers are added only when the first isMatch check holds; in that case the rows are
 * sorted newest first and a header goes before each run of same-day rows. Otherwise items keeps
 * the array's objects in their given order, with no headers. getItemViewType tells the two kinds
 * apart by type, and getView inflates either the header layout or the row layout, passing each
 * row's Date through formatDate.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationHistoryAdapter(context: Context, originalList: JSONArray) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Any String in this list is treated as a header by getItemViewType, and anything else is cast
     * to a JSON object in getView, so only these two kinds may be added.
     */
    private var items: MutableList<Any> = ArrayList()

    private class NotificationViewHolder(
        val tvNotificationHistoryTitle: TextView,
        val tvNotificationHistoryMessage: TextView,
        val tvNotificationHistoryTime: TextView,
        val ivNotificationHistoryLogo: ImageView
    )

    init {
        Log.e("NotificationHistoryAdapter", "init: $originalList")
        // Grouping and sorting happen only in this branch; the else branch keeps the input order.
        if (StringChecks.isMatch("amonatbonk")) {
            buildGroupedItems(originalList)
        } else {
            for (i in 0..<originalList.length()) {
                items.add(JsonUtils.optJsonObject(originalList, i))
            }
        }
    }

    /**
     * Reads the raw Date with inputPattern and writes it with a display pattern chosen by the same
     * isMatch checks. In the grouped mode only the time is shown, because the header already
     * carries the day. HH gives 14:30 for a 2:30 PM input, while the hh patterns give 02:30.
     */
    private fun formatDate(dateTime: String): String {
        Log.d("NotificationHistoryAdapter", "formatDate: $dateTime")
        val outputPattern = if (StringChecks.isMatch("amonatbonk")) {
            "HH:mm"
        } else if (StringChecks.isMatch("sanduk")) {
            "dd MMM yyyy hh:mm"
        } else if (StringChecks.isMatch("zudamal")) {
            "dd MMMM, hh:mm"
        } else {
            "dd.MM.yyyy HH:mm"
        }
        // This must match the pattern used in buildGroupedItems and by the sdf passed to
        // compareByDate, so that all three read Date strings the same way.
        val inputPattern: String = "M/dd/yyyy hh:mm:ss a"
        return OtherUtils.reformatDateStrings(dateTime, inputPattern, outputPattern)
    }

    /**
     * Copies the objects, sorts them newest first, and then walks them in that order, so each
     * header comes just before the rows of its day.
     */
    private fun buildGroupedItems(originalList: JSONArray) {
        // 1) Convert JSONArray → MutableList<JSONObject>
        val list = mutableListOf<JSONObject>()
        for (i in 0..<originalList.length()) {
            list.add(JsonUtils.optJsonObject(originalList, i))
        }

        // 2) Sort by date DESC
        val sdf = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.getDefault())

        // compareByDate puts rows whose Date cannot be parsed at the end, after all dated rows.
        list.sortWith { a, b -> compareByDate(sdf, a, b) }

        // 3) Add date headers and items
        var currentDate = ""
        for (obj in list) {
            val dateRaw = JsonUtils.optStringOrNull(obj, "Date")
            val dateOnly = OtherUtils.reformatDateStrings(dateRaw, "M/dd/yyyy hh:mm:ss a", "dd MMMM yyyy")

            // A header is added only when the day label changes. For example, two rows from day A
            // followed by one from day B give header A, row, row, header B, row.
            if (dateOnly != currentDate) {
                currentDate = dateOnly
                items.add(currentDate)    // add date header
            }

            items.add(obj)        // add item
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * There are two types, header and row, so the list keeps separate recycled views for each.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            //  Date header view

            val headerView = inflater.inflate(R.layout.notificationHistoryHeader, parent, false)
            val datePlaceHolder = headerView.findViewById<TextView>(R.id.tvNotificationHistoryDate)
            datePlaceHolder.text = items[position] as String
            return headerView
        } else {
            // A new row view is inflated on each call; the holder only groups the looked-up views
            // for this single binding.
            val view = inflater.inflate(R.layout.notificationHistoryItem, parent, false)
            val title = view.findViewById<TextView>(R.id.tvNotificationHistoryTitle)
            val message = view.findViewById<TextView>(R.id.tvNotificationHistoryMessage)
            val time = view.findViewById<TextView>(R.id.tvNotificationHistoryTime)
            val logo = view.findViewById<ImageView>(R.id.ivNotificationHistoryLogo)
            val holder: NotificationViewHolder = NotificationViewHolder(title, message, time, logo)
            Log.d("NotificationHistoryAdapter", "getView: " + items[position])
            // This point is reached only for non-String elements, which are always the JSON
            // objects added in init or buildGroupedItems.
            val item = JsonUtils.asJsonObject(items[position])
            holder.tvNotificationHistoryTitle.text = JsonUtils.optString(item, "Title")
            holder.tvNotificationHistoryTime.text = formatDate(JsonUtils.optString(item, "Date"))
            holder.tvNotificationHistoryMessage.text = JsonUtils.optString(item, "Message")
            ImageUtils.loadImageWithPlaceholder(holder.ivNotificationHistoryLogo, JsonUtils.optString(item, "Icon"), R.drawable.placeholderImage)
            return view
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Both dates are parsed again with the shared sdf on every comparison; a null result marks
         * a Date that could not be parsed.
         */
        private fun compareByDate(sdf: SimpleDateFormat, a: JSONObject, b: JSONObject): Int {
            val da = OtherUtils.parseDate(sdf, JsonUtils.optString(a, "Date"))
            val db = OtherUtils.parseDate(sdf, JsonUtils.optString(b, "Date"))
            // Comparing b to a gives newest first. Entries whose date does not parse go last.
            return when {
                da == null && db == null -> 0
                da == null -> 1
                db == null -> -1
                else -> db.compareTo(da)
            }
        }
    }
}
