/*
 * Supplies rows for an AdapterView from a nullable JSONArray, each showing the item's Mnemonic
 * text and its Icon image. A null array counts as zero rows, so getView is not asked for any.
 * Inflated rows keep their child views in a ViewHolder stored in the view's tag, so recycled rows
 * skip findViewById.
 */
package tj.itservice.banking.adapter

import android.app.Activity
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

class RateConverterAdapter(
    context: Activity,
    private val jsonArray: JSONArray?,
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = jsonArray?.length() ?: 0
    /**
     * opt returns null for a missing index instead of throwing.
     */
    override fun getItem(position: Int): Any? = jsonArray?.opt(position)
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        // Only a fresh view is inflated and tagged, and a recycled convertView is trusted to carry
        // the ViewHolder from this same branch.
        if (convertView == null) {
            view = inflater.inflate(R.layout.rateConverterItem, parent, false)

            val txtTitle = view.findViewById<TextView>(R.id.rateTitle)
            val imgRate = view.findViewById<ImageView>(R.id.rateIcon)

            holder = ViewHolder(txtTitle, imgRate)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Any of these can be null, in which case the title is cleared and the icon loader
        // receives null together with the placeholder.
        val item = jsonArray?.let { JsonUtils.optJsonObject(it, position) }
        val title = item?.let { JsonUtils.optString(it, "Mnemonic") }
        val icon = item?.let { JsonUtils.optString(it, "Icon") }

        holder.txtTitle.text = title
        ImageUtils.loadImageWithPlaceholder(holder.imgRate, icon, R.drawable.rateIconPlaceholder)

        return view
    }

    private data class ViewHolder(
        val txtTitle: TextView,
        val imgRate: ImageView
    )
}
