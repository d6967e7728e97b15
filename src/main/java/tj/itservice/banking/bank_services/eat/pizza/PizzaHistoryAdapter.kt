/*
 * Binds a list of past pizza orders, each given as a JSON object, into RecyclerView rows. For each
 * row, the adapter reformats the order date, fills in localized labels, and colours the status
 * text with the server's colour or the layout's default. It also inflates one product view per
 * entry in the order's "products" array, loading each image by URL. The details button reports the
 * bound row position to the ItemClickListener. updateItems swaps in a new list and redraws every
 * row.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class PizzaHistoryAdapter(
    var items: ArrayList<JSONObject>,
    itemOnclickListener: ItemClickListener
) : RecyclerView.Adapter<PizzaHistoryAdapter.PizzaHistoryViewHolder>() {
    private val listener: ItemClickListener

    init {
        this.listener = itemOnclickListener
    }

    class PizzaHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var orderIdView: TextView = itemView.findViewById(R.id.order_id)
        var dateView: TextView = itemView.findViewById(R.id.order_date)
        var orderLabel: TextView = itemView.findViewById(R.id.order_label)
        var statusView: TextView = itemView.findViewById(R.id.order_status)
        /**
         * The layout's original status colours are captured when the holder is created, so a
         * recycled row whose previous order had a custom colour can go back to the default.
         */
        val defaultStatusColors = statusView.textColors
        var statusLabel: TextView = itemView.findViewById(R.id.status_label)
        var totalAmountView: TextView = itemView.findViewById(R.id.total_amount)
        var detailsButton: TextView = itemView.findViewById(R.id.details_button)
        var amountLabel: TextView = itemView.findViewById(R.id.amount_label)
        var productsContainer: LinearLayout = itemView.findViewById(R.id.products_container)
    }

    private fun fillProducts(products: JSONArray, llProductList: LinearLayout) {
        // Holders are reused, so the old product views must be removed first or images from
        // earlier orders would pile up.
        llProductList.removeAllViews()

        for (i in 0 until products.length()) {
            val productView = LayoutInflater.from(llProductList.context).inflate(
                R.layout.item_pizza_history_product, llProductList, false
            )

            val productImage = productView.findViewById<ImageView>(R.id.product_image)

            // Each product gets its own inflated view, and its image is loaded from that product's
            // "product_pic" value.
            ImageUtils.loadImageWithPlaceholder(
                productImage,
                JsonUtils.optString(JsonUtils.optJsonObject(products, i), "product_pic")
            )

            llProductList.addView(productView)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PizzaHistoryViewHolder, position: Int) {
        val item = items[position]

        val dateString = JsonUtils.optString(item, "orderDate")
        // The "orderDate" value must match this pattern; SimpleDateFormat.parse throws
        // ParseException otherwise, and nothing here catches it.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        // Output is day.month.year, then a slash with two spaces on each side, then 24-hour hours
        // and minutes.
        val outputFormat = SimpleDateFormat("dd.MM.yyyy  /  HH:mm", Locale.getDefault())
        val date = inputFormat.parse(dateString)
        val formattedDate = if ((date == null)) "" else outputFormat.format(date)

        JsonUtils.optString(item, "statusId")
        val statusColor = JsonUtils.optString(item, "status_color")
        val statusName = JsonUtils.optString(item, "status_name")
        val orderId = JsonUtils.optString(item, "orderId")
        val totalAmount = JsonUtils.optString(item, "totalAmount")

        holder.orderIdView.text = "№ $orderId"
        holder.dateView.text = formattedDate

        holder.orderLabel.text = ITSCore.getLocalizedString(813)
        holder.statusLabel.text = ITSCore.getLocalizedString(814)
        holder.amountLabel.text = ITSCore.getLocalizedString(666)
        holder.totalAmountView.text = totalAmount
        holder.detailsButton.text = ITSCore.getLocalizedString(815)

        holder.statusView.text = statusName
        fillProducts(JsonUtils.optJsonArray(item, "products"), holder.productsContainer)
        // An empty "status_color" restores the captured default, so a colour from a recycled row
        // does not carry over.
        if (statusColor.isEmpty()) {
            holder.statusView.setTextColor(holder.defaultStatusColors)
        } else {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known colour name,
            // and throws IllegalArgumentException for anything else.
            holder.statusView.setTextColor(Color.parseColor(statusColor))
        }

        // The position is captured at bind time, so the listener gets the index this row had when
        // it was last bound.
        holder.detailsButton.setOnClickListener { listener.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PizzaHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pizza_history, parent, false
        )

        return PizzaHistoryViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: ArrayList<JSONObject>) {
        // The current list is emptied before the reference is switched, so the list passed to the
        // constructor by the caller is cleared as well.
        items.clear()
        items = data

        notifyDataSetChanged()
    }
}
