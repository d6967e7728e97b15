/*
 * Turns a JSON array of history rows into an expandable list with one group per date and one child
 * per operation name, each showing a sum with two decimals. The init block fills four structures
 * once: groupTitles and childTitles, indexed by group; groupSumDates, keyed by date; and
 * childSums, keyed by date plus name. The view methods look rows up by position in those lists and
 * sums by key. Every view is inflated fresh, and convertView is not reused.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class HistoryExpandableAdapter(context: Context, jsonArray: JSONArray) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * groupTitles[i] and childTitles[i] describe the same group, so their sizes must stay equal.
     */
    private val groupTitles: ArrayList<String> = arrayListOf()
    private val childTitles: ArrayList<List<String>> = arrayListOf()
    /**
     * Maps each date to its Sum_Date text, and also serves as the set of dates already seen.
     */
    private val groupSumDates: HashMap<String, String> = HashMap()
    /**
     * Keys join date and name with no separator; a second row with the same date and name
     * overwrites the first, keeping the last sum.
     */
    private val childSums: HashMap<String, String> = HashMap()

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return null
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0L
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.item_history_child, parent, false)
        val nameView = view.findViewById<TextView>(R.id.child_name)
        val sumView = view.findViewById<TextView>(R.id.sum_text)

        val title = childTitles[groupPosition][childPosition]
        nameView.text = title

        val childId = groupTitles[groupPosition] + title
        // A missing or non-numeric sum shows as 0.00; formatting with the default locale may
        // produce a comma as the decimal separator.
        val sum = (childSums[childId]?.toFloatOrNull() ?: 0f)
        sumView.text = String.format(Locale.getDefault(), "%.2f", sum)

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return childTitles[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): Any? {
        return null
    }

    override fun getGroupCount(): Int {
        return groupTitles.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0L
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.item_history_group, parent, false)
        val nameView = view.findViewById<TextView>(R.id.group_name)
        val sumView = view.findViewById<TextView>(R.id.sum_text)
        val arrowView = view.findViewById<ImageView>(R.id.expand_arrow)

        val title = groupTitles[groupPosition]
        nameView.text = title

        val sum = (groupSumDates[title]?.toFloatOrNull() ?: 0f)
        sumView.text = String.format(Locale.getDefault(), "%.2f", sum)

        // The arrow reflects the expansion state passed in by the list view.
        arrowView.setImageResource(
            if (isExpanded) R.drawable.arrow_expanded else R.drawable.arrow_collapsed
        )

        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Sits after the field initializers above, which must already exist because this block writes
     * into them; an empty array leaves zero groups.
     */
    init {
        var childNames: ArrayList<String> = arrayListOf()

        for (i in 0 until jsonArray.length()) {
            val item = JsonUtils.optJsonObject(jsonArray, i)
            val date = JsonUtils.optString(item, "Date")
            val operationName = JsonUtils.optString(item, "Name")
            val sum = JsonUtils.optString(item, "Sum")
            val sumDate = JsonUtils.optString(item, "Sum_Date")

            // Recorded for every row, before the group check.
            childSums["$date$operationName"] = sum

            // Rows are grouped by date; a new date starts a new group
            if (!groupSumDates.containsKey(date)) {
                groupSumDates[date] = sumDate
                groupTitles.add(date)
                // Closes the previous group's child list; on the first row childNames is still
                // empty, so nothing is added.
                if (childNames.isNotEmpty()) {
                    childTitles.add(childNames)
                }
                childNames = arrayListOf()
            }

            childNames.add(operationName)

            // The last row flushes the final group. Trace (D1,A),(D1,B),(D2,C): D1 starts [A],
            // then [A,B]; D2 pushes [A,B] and starts [C]; the last row pushes [C], giving groups
            // [D1,D2] and children [[A,B],[C]].
            if (i == jsonArray.length() - 1) {
                childTitles.add(childNames)
            }
        }
    }
}
