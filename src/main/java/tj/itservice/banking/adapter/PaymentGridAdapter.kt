/*
 * Fills a grid or a list of payment entries from a JSONArray, with isGrid choosing layout w3 or v4
 * for the whole adapter. Each getView inflates a new row, fills Name and Description, picks the
 * icon and may dim disabled entries. Taps are reported by position through ItemClickListener, so
 * the caller looks up the entry itself.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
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
import tj.itservice.banking.utils.StringChecks

class PaymentGridAdapter(
    context: Context,
    private val items: JSONArray,
    private val isGrid: Boolean,
    private val listener: ItemClickListener,
) : BaseAdapter() {

    fun interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.length()

    /**
     * Returns the raw array element, which is null for an index outside the array.
     */
    override fun getItem(position: Int): Any? = items.opt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("InflateParams", "ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(if (isGrid) R.layout.w3 else R.layout.v4, null)
        val nameView = view.findViewById<TextView>(R.id.Tn)
        val descView = view.findViewById<TextView>(R.id.Nv)
        val icon = view.findViewById<ImageView>(R.id.K8)
        val payment = JsonUtils.optJsonObject(items, position)
        nameView.text = JsonUtils.optString(payment, "Name")
        descView.text = JsonUtils.optString(payment, "Description")
        // An empty Description collapses its view entirely, so the name is laid out alone.
        descView.visibility = if (JsonUtils.optString(payment, "Description").isNotEmpty()) View.VISIBLE else View.GONE

        // An entry with ID "-1" gets the fixed drawable F4, and no image load is started for it.
        if (JsonUtils.optString(payment, "ID") == "-1") {
            icon.setImageResource(R.drawable.F4)
        } else {
            ImageUtils.loadImageWithPlaceholder(icon, JsonUtils.optString(payment, "Icon"), null, R.drawable.F6)
        }

        // Disabled items are dimmed
        if (StringChecks.isNotMatch("amonatbonk")) {
            if (!JsonUtils.optBoolean(payment, "Enabled")) {
                icon.alpha = 0.25f
                nameView.alpha = 0.4f
                descView.alpha = 0.4f
            }
        }

        // The click is wired whether or not the entry is dimmed, so disabled entries still reach
        // the listener.
        view.setOnClickListener {
            listener.onItemClick(position)
        }
        return view
    }
}
