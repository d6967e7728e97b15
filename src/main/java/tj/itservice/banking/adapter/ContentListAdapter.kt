/*
 * Binds a JSONArray of content objects to RecyclerView rows, each showing the object's Title and
 * an image loaded from ImageFileName. onCreateViewHolder inflates layout O5 and caches its two
 * views in ContentViewHolder. onBindViewHolder reads the object at the row's position and sets a
 * click handler that passes that same object to openContent, which starts WebPaymentActivity.
 */
package tj.itservice.banking.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * Shows one row per object in items. Tapping a row opens WebPaymentActivity with the item's
 * ContentFileName as "url" and its Title as "title".
 */
class ContentListAdapter(
    private val items: JSONArray,
) : RecyclerView.Adapter<ContentListAdapter.ContentViewHolder>() {

    override fun getItemCount(): Int {
        return items.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.O5, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // The object is looked up by adapter position on every bind, so a recycled holder shows
        // and opens the object for its current position.
        val contentObject = JsonUtils.optJsonObject(items, position)
        holder.titleView.text = JsonUtils.optString(contentObject, "Title")
        ImageUtils.loadImageWithPlaceholder(holder.imageView, JsonUtils.optString(contentObject, "ImageFileName"))
        // The listener is replaced on each bind. The view argument goes unused because the context
        // comes from the holder.
        holder.itemView.setOnClickListener { openContent(holder, contentObject, it) }
    }

    private fun openContent(holder: ContentViewHolder, contentObject: JSONObject, view: View) {
        val intent = Intent(holder.itemView.context, WebPaymentActivity::class.java)
        // WebPaymentActivity reads the url extra by its key; renaming it here breaks that screen.
        intent.putExtra("url", JsonUtils.optString(contentObject, "ContentFileName"))
        intent.putExtra("title", JsonUtils.optString(contentObject, "Title"))
        holder.itemView.context.startActivity(intent)
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.Nv)
        val imageView = itemView.findViewById<ImageView>(R.id.jc)
    }
}
