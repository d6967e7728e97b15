/*
 * Adapts a list of strings for an auto-complete view and filters it by case-insensitive prefix.
 * The filter always searches a private copy of the starting list, while publishResults replaces
 * the adapter's shown items with the matches.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import java.util.ArrayList

class StringFilterAdapter(
    private val ctx: Context, private val layoutResId: Int,
    originalItems: List<String>
) : ArrayAdapter<String>(ctx, layoutResId, 0, originalItems) {

    /**
     * The copy is made at construction, so clear() in publishResults never empties the source used
     * by later searches.
     */
    private val originalItems = ArrayList<String>(originalItems)

    private val filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            return resultValue as String
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            // A null or empty constraint returns results with no values, so publishResults leaves
            // the shown list as it is.
            if (constraint.isNullOrEmpty()) return result

            val filteredItems = mutableListOf<String>()
            val filterPattern = constraint.toString().lowercase()

            // Ищем совпадения по НАЧАЛУ строки (startsWith)
            for (item in originalItems) {
                // Both sides are lowercased and only the start is matched, so "ab" matches "Abc"
                // but not "cab".
                if (item.lowercase().startsWith(filterPattern)) {
                    filteredItems.add(item)
                }
            }

            result.values = filteredItems
            result.count = filteredItems.size
            return result
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values is List<*>) {
                clear()
                addAll(results.values as List<String>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter = filter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(ctx).inflate(layoutResId, parent, false)
        val item = getItem(position)
        // The layout root itself must be a TextView; otherwise the row is returned without text.
        if (view is TextView && item != null) {
            view.text = item
        }
        return view
    }
}
