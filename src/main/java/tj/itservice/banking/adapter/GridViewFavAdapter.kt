/*
 * Fills a grid with favourites from a fixed list of ChatMessage, showing each one's title and icon
 * and dimming entries whose data marks them as disabled. getView reuses recycled views through a
 * ViewHolder kept in each view's tag.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import model.ChatMessage
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class GridViewFavAdapter(
    private val context: Context,
    private val favs: List<ChatMessage>
) : BaseAdapter() {

    override fun getCount(): Int = favs.size
    override fun getItem(position: Int): Any = favs[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View

        // A new view gets its holder stored in its tag; a recycled view must have been made here,
        // or the cast fails.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_fav_grid, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val fav = favs[position]
        holder.titleText.text = fav.title
        ImageUtils.loadImageWithPlaceholder(holder.iconImage , fav.icon)
        val data = JsonUtils.parseJsonObject(fav.data)
        // A missing Enabled counts as enabled; a disabled item fades its icon to 0.25 and its
        // title to 0.4 opacity.
        val enabled = JsonUtils.optBoolean(data, "Enabled", true)
        holder.iconImage.alpha = if (enabled) 1.0f else 0.25f
        holder.titleText.alpha = if (enabled) 1.0f else 0.4f
        return view
    }

    private class ViewHolder(view: View) {
        val titleText: TextView = view.findViewById(R.id.chat_title)
        val iconImage: ImageView = view.findViewById(R.id.chat_icon)
    }
}
