/*
 * Shows a list of product JSON objects as RecyclerView rows, each with an image, name, price, info
 * text and quantity. onCreateViewHolder inflates each row, and onBindViewHolder reads the fields
 * from the item at that position. In history mode the quantity controls are hidden, and the
 * quantity is folded into the info text. In the other mode the plus and minus buttons report a
 * change of +1 or -1 to the optional ItemClickListener. The adapter does not change any quantity
 * itself. updateItems swaps in a new list and redraws every row.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * The secondary constructor passes a null listener, so plus and minus taps do nothing for adapters
 * built without one.
 */
class PizzaHistoryDetailsAdapter(
    var data: ArrayList<JSONObject>,
    isHistoryDetails: Boolean,
    itemOnclickListener: ItemClickListener?
): RecyclerView.Adapter<PizzaHistoryDetailsAdapter.ViewHolder>() {

    private var isHistory: Boolean = isHistoryDetails
    private var listener: ItemClickListener? = itemOnclickListener

    constructor(
        data: ArrayList<JSONObject>,
        isHistoryDetails: Boolean
    ) : this(data, isHistoryDetails, null)

    /**
     * quantity is sent as a signed delta string ("1" or "-1"), not as the new total. The listener
     * must apply it to its own state and then refresh the adapter.
     */
    interface ItemClickListener {
        fun onIncrement(productId: String, quantity: String, productName: String, unitPrice: String, productType: String)
        fun onDecrement(productId: String, quantity: String, productName: String, unitPrice: String, productType: String)
    }

    /**
     * This replaces the backing list reference and does a full redraw, because no row-level diff
     * is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: ArrayList<JSONObject>) {
        this.data.clear()
        this.data = data
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.productImage)
        var name: TextView = view.findViewById(R.id.productName)
        var info: TextView = view.findViewById(R.id.productInfo)
        var price: TextView = view.findViewById(R.id.productPrice)
        var minus: TextView = view.findViewById(R.id.minusButton)
        var quantity: TextView = view.findViewById(R.id.quantityText)
        var plus: TextView = view.findViewById(R.id.plusButton)
        var row: LinearLayout = view.findViewById(R.id.quantityLayout)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.data[position]
        val imageUrl = JsonUtils.optString(item, "product_pic")
        val info = JsonUtils.optString(item, "product_info")
        val price = JsonUtils.optString(item, "product_price")
        val name = JsonUtils.optString(item, "product_name")
        val productId = JsonUtils.optString(item, "product_id")
        val productType = JsonUtils.optString(item, "product_type")
        // A quantity value that is not an integer string makes toInt throw NumberFormatException,
        // and this aborts the bind.
        val quantity = JsonUtils.optString(item, "quantity").toInt()

        holder.price.text = price
        holder.name.text = name
        holder.quantity.text = quantity.toString()

        if (isHistory) {
            // History details are read-only, so the quantity controls are hidden
            holder.row.visibility = View.GONE
            // For example, empty info with quantity 2 gives "2 " followed by the localized label.
            // Info "Large" with quantity 2 gives "Large / 2 " followed by the label.
            if (info.isEmpty()) {
                Log.e("onBindViewHolder: ", "$quantity ${ITSCore.getLocalizedString(817)}")
                holder.info.text = "$quantity ${ITSCore.getLocalizedString(817)}"
            } else {
                holder.info.text = "$info / $quantity ${ITSCore.getLocalizedString(817)}"
            }
        } else {
            holder.info.text = info
        }

        ImageUtils.loadImageWithPlaceholder(holder.image, imageUrl)

        // Listeners are attached in both modes, but in history mode the hidden row makes the
        // buttons unreachable.
        holder.minus.setOnClickListener {
            decrementQuantity(productId, name, price, productType, it)
        }
        holder.plus.setOnClickListener {
            incrementQuantity(productId, name, price, productType, it)
        }
    }

    /**
     * This forwards the current row's fields with a fixed delta. A null listener turns the call
     * into a no-op.
     */
    private fun decrementQuantity(productId: String, productName: String, price: String, productType: String, view: View) {
        listener?.onDecrement(productId,"-1", productName, price, productType)
    }

    private fun incrementQuantity(productId: String, productName: String, price: String, productType: String, view: View) {
        listener?.onIncrement(productId, "1", productName, price, productType)
    }


    override fun getItemCount(): Int  = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(
            parent.context).inflate(R.layout.pizzaProductItem, parent, false)
        return ViewHolder(view)
    }
}
