/*
 * Shows a JSONArray of deposit records as RecyclerView rows with a title, product name, sum and
 * icon, and reports taps with the tapped object and its position. onCreateViewHolder inflates a
 * row, and the holder looks up its four views once; onBindViewHolder then fills them from the JSON
 * object at that position. Icons load asynchronously through ImageUtils.loadBitmap, and the icon
 * view's tag records which path a recycled row currently expects, so a late result for an older
 * path is dropped.
 */
package tj.itservice.banking.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * data and image are public vars and getItemCount reads data.length() on each call, so after data
 * is replaced the list only redraws once the adapter is notified.
 */
class DepositActAdapter(
    var data: JSONArray,
    var image: Int,
    private val onClickListener: (item: JSONObject, position: Int) -> Unit
) : RecyclerView.Adapter<DepositActAdapter.DepositViewHolder>() {

    class DepositViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        var productName: TextView = rowView.findViewById(R.id.subtitleText)
        var title: TextView = rowView.findViewById(R.id.titleText)
        var sum: TextView = rowView.findViewById(R.id.sumText)
        var icon: ImageView = rowView.findViewById(R.id.iconImage)
    }

    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        val item = JsonUtils.optJsonObject(data, position)


        // The lambda captures item and position as they were at bind time.
        holder.itemView.setOnClickListener { onClickListener(item, position)  }
        holder.title.text = JsonUtils.optString(item, "Title")
        if (JsonUtils.optString(item, "Title").isEmpty()) {
            holder.title.text = JsonUtils.optString(item, "Title")
        }
        holder.productName.visibility = View.VISIBLE
        holder.productName.text = JsonUtils.optString(item, "ProductName")
        val amount = JsonUtils.optString(item, "Sum")
        holder.sum.text = amount
        val iconPath = JsonUtils.optString(item, "Icon")

        if (iconPath.isNotEmpty()) {
            val context = holder.icon.context
            // The tag is set before the request starts, so the callback can compare it with the
            // path it was loading.
            holder.icon.tag = iconPath
            ImageUtils.loadBitmap(context, iconPath)
            { bitmap ->
                if (holder.icon.tag == iconPath) {
                    setBitmapBackground(holder, bitmap)
                }
            }
        } else {
            // Clearing the tag makes any pending callback for an earlier path fail its tag check,
            // so it cannot overwrite this row.
            holder.icon.tag = null
            setBitmapBackground(holder, null)
            // Loaded bitmaps go to the background while the fallback is the image content, so the
            // background is cleared first to keep an old bitmap from showing behind it.
            holder.icon.setImageResource(image)
        }


    }

    override fun getItemCount(): Int = data.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.depositActItem, parent, false)
        return DepositViewHolder(view)
    }

    /**
     * A null bitmap gives a null drawable, which removes the background.
     */
    private fun setBitmapBackground(holder: DepositViewHolder, bitmap: Bitmap?) {
        val drawable = bitmap?.let {
            BitmapDrawable(holder.icon.resources, it)
        }
        holder.icon.background = drawable
    }
}
