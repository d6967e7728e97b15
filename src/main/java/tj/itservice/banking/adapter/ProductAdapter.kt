/*
 * Displays product cards from a JSON array in a RecyclerView and reports taps with the product
 * object and its position. Each bind fills in the name, description and maximum percent, labels
 * taken from ITSCore, and check or cross icons for replenishment and withdrawal. An alternate icon
 * set is used when StringChecks.isMatch("amonatbonk") holds. products can be replaced from
 * outside, but the list shows the new array only once the adapter is notified.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class ProductAdapter(
    data: JSONArray,
    var itemClickListener: (JSONObject, Int) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    var products: JSONArray = data

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = JsonUtils.optJsonObject(products, position)

        // The lambda reads itemClickListener at click time, so a replaced listener applies to rows
        // already bound. position is captured at bind time and can be stale if rows move without a
        // rebind.
        holder.itemView.setOnClickListener {
            itemClickListener(product, position)
        }

        holder.productName.text = JsonUtils.optString(product, "ProductName")
        holder.description.text = JsonUtils.optString(product, "Description")
        holder.maxPercent.text = JsonUtils.optString(product, "MaxPercent")

        // The label is fetched by numeric id and debetLabel by the dictionary key "Debet", both on
        // every bind.
        holder.label.text = ITSCore.getLocalizedString(845)

        // Three outcomes: a missing key clears the icon, text equal to "true" shows a check, and
        // any other value shows a cross.
        if (product.has("Replenishment")) {
            val isReplenishment = JsonUtils.optString(product, "Replenishment") == "true"

            if (isReplenishment) {
                if (StringChecks.isMatch("amonatbonk")) {
                    holder.replenishmentIcon.setImageResource(R.drawable.ic_check_amonat)
                } else {
                    holder.replenishmentIcon.setImageResource(R.drawable.ic_check)
                }
            } else {
                if (StringChecks.isMatch("amonatbonk")) {
                    holder.replenishmentIcon.setImageResource(R.drawable.ic_cross_amonat)
                } else {
                    holder.replenishmentIcon.setImageResource(R.drawable.ic_cross)
                }
            }
        } else {
            // Cleared explicitly because a recycled holder may still show the previous product's
            // icon.
            holder.replenishmentIcon.setImageDrawable(null)
        }

        holder.debetLabel.text = ITSCore.getDictionaryValue("Debet")

        // Unlike replenishment, a missing Withdraw key gets no special case: anything but "true",
        // absence included, shows a cross.
        if (JsonUtils.optString(product, "Withdraw") == "true") {
            if (StringChecks.isMatch("amonatbonk")) {
                holder.withdrawIcon.setImageResource(R.drawable.ic_check_amonat)
            } else {
                holder.withdrawIcon.setImageResource(R.drawable.ic_check)
            }
        } else {
           if (StringChecks.isMatch("amonatbonk")) {
               holder.withdrawIcon.setImageResource(R.drawable.ic_cross_amonat)
           } else {
               holder.withdrawIcon.setImageResource(R.drawable.ic_cross)
           }
        }

        // The safe call skips icon loading when the layout has no product_icon view.
        holder.icon?.apply {
            val iconPath = JsonUtils.optString(product, "Icon")

            ImageUtils.loadImageWithPlaceholder(this, iconPath)
        }
    }

    override fun getItemCount(): Int {
        return products.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * Looks up the row views once per holder. icon is nullable because the lookup for product_icon
     * may find nothing.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productName: TextView = view.findViewById(R.id.product_name)
        var description: TextView = view.findViewById(R.id.product_description)
        var maxPercent: TextView = view.findViewById(R.id.product_max_percent)
        var replenishmentIcon: ImageView = view.findViewById(R.id.replenishment_icon)
        var label: TextView = view.findViewById(R.id.percent_label)
        var withdrawIcon: ImageView = view.findViewById(R.id.withdraw_icon)
        var icon: ImageView? = view.findViewById(R.id.product_icon)
        var debetLabel: TextView = view.findViewById(R.id.debet_label)
    }
}
