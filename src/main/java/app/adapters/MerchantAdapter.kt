/*
 * Shows merchants from a list of JSON objects as RecyclerView rows, each with a name, an address,
 * a rounded rate and a circular logo. Tapping a row passes that row's whole object to the click
 * listener. Each bind reads fields from arr by position, formats the rate as text and starts an
 * asynchronous Glide load of the logo into the row's image view.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class MerchantAdapter(c: Context, private var arr: ArrayList<JSONObject>, private var onClickListener: OnItemClickListener) : RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder>() {
    var context: Context = c

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.merchantItem, parent, false)
        return MerchantViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: MerchantViewHolder, position: Int) {
        try {
            val item = arr[position]
            holder.name.text = JsonUtils.optString( item, "Merchant_Name")
            holder.address.text = JsonUtils.optString( item, "Address")
            // Rate is trimmed and parsed as a float, and Math.round rounds half up to an Int. For
            // example, " 12.5 " becomes 13 and is shown as "13%", while a non-numeric rate gives
            // null.
            val rateValue = JsonUtils.optString( item, "Rate")?.trim()?.toFloatOrNull()
            // A null rate sets an empty string instead of leaving the view alone, so a recycled
            // holder never keeps the previous merchant's rate.
            val format = if (rateValue != null) Math.round(rateValue).toString() + "%" else ""
            holder.rate.text = format

                // Glide shows the placeholder until the Logo image arrives, then crops it to a
                // circle. RESOURCE caches the transformed bitmap on disk, and into() cancels any
                // earlier load aimed at this recycled view.
                Glide.with(context)
                        .asBitmap()
                        .circleCrop()
                        .load(JsonUtils.optString( item, "Logo"))
                        .placeholder(R.drawable.logoPlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.logo)


            // The listener receives the same JSONObject instance that arr holds for this position.
            holder.itemView.setOnClickListener { onClickListener.onItemClick(item) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    override fun getItemCount(): Int {
        return arr.size
    }

    class MerchantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.merchantName)
        var address: TextView = itemView.findViewById(R.id.merchantAddress)
        var rate: TextView = itemView.findViewById(R.id.merchantRate)
        var logo: ImageView = itemView.findViewById(R.id.merchantLogo)
    }

    fun interface OnItemClickListener {
        fun onItemClick(item: JSONObject?)
    }
}
