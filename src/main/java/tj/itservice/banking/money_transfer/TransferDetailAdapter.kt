/*
 * Turns a JSON array of rows into list items showing each row's Key and Value fields, plus an
 * optional Icon image loaded by Glide. Item views are reused through a ViewHolder kept in each
 * view's tag. Whether icons appear is decided from row 0 and held in iconsHidden for every row
 * bound after it.
 */
package tj.itservice.banking.money_transfer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R

class TransferDetailAdapter(
    private val context: Context,
    private val list: JSONArray
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Set only when row 0 is bound, so it keeps the value from the last time row 0 was drawn.
     */
    private var iconsHidden = false

    private class ViewHolder(view: View) {
        val icon: ImageView = view.findViewById(R.id.transfer_detail_icon)
        val keyView: TextView = view.findViewById(R.id.transfer_detail_key)
        val valueView: TextView = view.findViewById(R.id.transfer_detail_value)
        val container: LinearLayout = view.findViewById(R.id.transfer_detail_container)
    }

    override fun getCount() = list.length()

    /**
     * Entries that are not JSON objects come back as an empty object instead of null.
     */
    override fun getItem(position: Int) = list.optJSONObject(position) ?: JSONObject()

    override fun getItemId(position: Int) = position.toLong()

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        // A recycled view already carries its holder in the tag, so findViewById runs once per
        // inflated view.
        if (convertView == null) {
            view = inflater.inflate(R.layout.transfer_detail_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = ITSCore.getJsonObjectAt(list, position)

        // The first row decides whether icons are shown for the whole list
        if (position == 0) {
            iconsHidden = item.optString("Icon").isEmpty()
        }

        if (!iconsHidden) {
            // RESOURCE caches the decoded image on disk rather than the original download.
            Glide.with(context)
                .load(item.optString("Icon"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.icon)
            holder.icon.visibility = View.VISIBLE
            holder.container.setPadding(0, 0, 0, 0)
        } else {
            holder.icon.visibility = View.GONE
            // With no icon, 24dp of left padding keeps the text indented. The other branch resets
            // the padding to zero because a recycled view may still carry this value.
            holder.container.setPadding(ITSCore.getPxByDp(24).toInt(), 0, 0, 0)
        }

        holder.keyView.text = item.optString("Key")
        holder.valueView.text = item.optString("Value")

        return view
    }
}
