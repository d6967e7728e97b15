/*
 * Binds each JSON object in dataBanner to one card with an image. onCreateViewHolder inflates the
 * banner layout, and onBindViewHolder loads the object's ImageFileName into the image. The same
 * bind wires a card click to openBanner, which starts WebPaymentActivity with that object's
 * content link and title. Item count, binding and clicks all read the same array by adapter
 * position.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class BannerAdapter(
    val context: Context,
    val dataBanner: JSONArray,
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView
        val imageView: ImageView

        init {
            cardView = view.findViewById(R.id.bannerCard)
            imageView = view.findViewById(R.id.bannerImage)
        }
    }

    private fun openBanner(
        view: View,
        position: Int
    ) {
        // Both extras come from the entry at the clicked position: ContentFileName goes to "url"
        // and Title goes to "title".
        val i = Intent(context, WebPaymentActivity::class.java)
        i.putExtra(
            "url",
            JsonUtils.optString(JsonUtils.optJsonObject(dataBanner, position), "ContentFileName")
        )
        i.putExtra(
            "title",
            JsonUtils.optString(JsonUtils.optJsonObject(dataBanner, position), "Title")
        )
        context.startActivity(i)
    }

    override fun onBindViewHolder(
        holder: BannerViewHolder,
        position: Int
    ) {
        ImageUtils.loadImageWithPlaceholder(
            holder.imageView,
            JsonUtils.optString(JsonUtils.optJsonObject(dataBanner, position), "ImageFileName"),
        )
        // The listener captures the position given to this bind, so a click opens the banner that
        // was at that index when the holder was bound.
        holder.cardView.setOnClickListener { view ->
            openBanner(view, position)
        }
    }

    override fun getItemCount(): Int {
        return dataBanner.length()
    }

    /**
     * attachToRoot is false because RecyclerView adds each item view to the parent itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(context)
                .inflate(tj.itservice.banking.R.layout.itemBanner, parent, false)
        )
    }
}
