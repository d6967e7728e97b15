/*
 * Binds one row per element of a JSONArray of service objects for a list view, reusing a recycled
 * row when one is passed. Each bind reads Name, Description and Icon from the object at that
 * position, and the count and item ids follow the array's indices.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * The rows of a service list (payment/PaymentServiceList): each entry's Name, Description and Icon,
 * in the list row of PaymentGridAdapter. Clicks are left to the ListView's item listener.
 */
class ServiceListAdapter(context: Context, private val items: JSONArray) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.length()

    override fun getItem(position: Int): Any? = items.opt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row has its texts and description visibility set again below, so nothing from
        // the service it showed before stays in those views.
        val view = convertView ?: inflater.inflate(R.layout.v4, parent, false)
        val service = JsonUtils.optJsonObject(items, position)
        view.findViewById<TextView>(R.id.Tn).text = JsonUtils.optString(service, "Name")
        val description = JsonUtils.optString(service, "Description")
        view.findViewById<TextView>(R.id.Nv).apply {
            text = description
            // The second text view is removed from the layout when the description is empty, so a
            // row without one takes less height.
            visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        }
        ImageUtils.loadImageWithPlaceholder(view.findViewById<ImageView>(R.id.K8),
            JsonUtils.optString(service, "Icon"), null, R.drawable.F6)
        return view
    }
}
