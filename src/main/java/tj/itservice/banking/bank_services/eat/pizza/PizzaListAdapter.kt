/*
 * Shows a list of JSON product entries as RecyclerView rows, in two layouts: entries with a
 * "products" array are sets with a details button, and all others are single products with add,
 * plus and minus controls. The quantity shown for a single product is read from the shared
 * PizzaActivity.itemIds map, keyed by product id. Every click is passed to PizzaItemListener with
 * the product's id, name, price, a quantity delta and the row position. The adapter never writes
 * to the map itself, so the listener must update it and ask for a rebind before a new count
 * appears.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * Holds the caller's list by reference, so changes the caller makes to that list show up after a
 * notify call.
 */
class PizzaListAdapter(
    private var data: ArrayList<JSONObject>,
    private val itemOnclickListener: PizzaItemListener
) :
    RecyclerView.Adapter<PizzaListAdapter.PizzaViewHolder>() {
    /**
     * Quantities are passed as delta strings: "1" from the add and plus controls, "-1" from minus.
     */
    interface PizzaItemListener {
        fun onDetailsClick(pizzaDetails: String)
        fun onAddClick(
            productId: String,
            quantity: String,
            productName: String,
            unitPrice: String,
            position: Int
        )
        fun onRemoveClick(
            productId: String,
            quantity: String,
            productName: String,
            unitPrice: String,
            position: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PizzaViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.pizzaListItem, parent, false)
        return PizzaViewHolder(view)
    }

    /**
     * Both branches set the visibility of every control, because a recycled holder may last have
     * shown the other kind of entry and would otherwise keep its layout.
     */
    override fun onBindViewHolder(holder: PizzaViewHolder, position: Int) {
        val item: JSONObject = data[position]
        holder.orderButton.text = ITSCore.getLocalizedString(260)
        holder.addButton.text = ITSCore.getLocalizedString(812)

        // Set on every row but visible only for sets; single products hide the order button below.
        holder.orderButton.setOnClickListener { v: View? -> openPizzaDetails(item) }

        // A set of products opens its details; a single product gets quantity controls
        if (item.has("products")) {
            bindPizzaSet(holder, item)
            holder.addButton.visibility = View.GONE
            holder.orderButton.visibility = View.VISIBLE
            holder.quantityLayout.visibility = View.GONE
            holder.aboutView.visibility = View.GONE
        } else {
            val productId: String = JsonUtils.optString(item, "product_id")
            val productTitle: String = JsonUtils.optString(item, "product_name")
            val productPrice: String = JsonUtils.optString(item, "product_price")
            // Each lambda captures the position at bind time, which the listener gets back to
            // refresh just that row.
            holder.addButton.setOnClickListener { v -> incrementQuantity(productId, productTitle, productPrice, position) }
            holder.minusView.setOnClickListener { v -> removeFromCart(productId, productTitle, productPrice, position) }
            holder.plusView.setOnClickListener { v -> addProductToCart(productId, productTitle, productPrice, position) }
            bindProductDetails(holder, item)
            holder.aboutView.visibility = View.VISIBLE
            holder.orderButton.visibility = View.GONE
            // With itemIds holding 2 for this id, the quantity row shows "2" and the add button is
            // hidden; with no entry or a value of 0, only the add button is shown.
            if (PizzaActivity.itemIds.containsKey(productId) && PizzaActivity.itemIds[productId]!! > 0) {
                holder.quantityLayout.visibility = View.VISIBLE
                holder.addButton.visibility = View.GONE
                holder.quantityView.text = PizzaActivity.itemIds[productId].toString()
            } else {
                holder.quantityLayout.visibility = View.GONE
                holder.addButton.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PizzaViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var image: ImageView = itemView.findViewById(R.id.pizzaImage)

        var nameView: TextView = itemView.findViewById(R.id.pizzaName)

        var addButton: MaterialButton = itemView.findViewById(R.id.addButton)
        var orderButton: MaterialButton = itemView.findViewById(R.id.orderButton)
        var quantityLayout: LinearLayout = itemView.findViewById(R.id.quantityLayout)
        var quantityView: TextView = itemView.findViewById(R.id.quantityText)
        var minusView: TextView = itemView.findViewById(R.id.quantityMinus)
        var plusView: TextView = itemView.findViewById(R.id.quantityPlus)
        var aboutView: TextView = itemView.findViewById(R.id.pizzaAbout)
        var priceView: TextView = itemView.findViewById(R.id.pizzaPrice)
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getItems(): ArrayList<JSONObject> {
        return data
    }

    /**
     * Swaps the list reference without any notify call; the caller must trigger a refresh.
     */
    fun setItems(items: ArrayList<JSONObject>) {
        data = items
    }

    @SuppressLint("SetTextI18n")
    private fun bindProductDetails(holder: PizzaViewHolder, product: JSONObject) {
        holder.aboutView.text = JsonUtils.optString(product, "product_about")
        holder.nameView.text = JsonUtils.optString(product, "product_name")
        val picUrl: String = JsonUtils.optString(product, "product_pic")
        ImageUtils.loadImageWithPlaceholder(holder.image, picUrl)
        val price: String = JsonUtils.optString(product, "product_price")
        holder.priceView.text = "от  $price сом."
    }

    @SuppressLint("SetTextI18n")
    private fun bindPizzaSet(holder: PizzaViewHolder, pizzaSet: JSONObject) {
        // A set's picture and price come only from the first entry of its products array; its name
        // comes from the set itself.
        val productsArray: JSONArray = JsonUtils.optJsonArray(pizzaSet, "products")
        val firstProduct: JSONObject? = JsonUtils.optJsonObject(productsArray, 0)
        holder.nameView.text = JsonUtils.optString(pizzaSet, "main_product_name")
        val picUrl: String = JsonUtils.optString(firstProduct, "product_pic")
        ImageUtils.loadImageWithPlaceholder(holder.image, picUrl)
        val price: String = JsonUtils.optString(firstProduct, "product_price")
        // The price text is built from two localized strings with the price between them,
        // separated by spaces.
        holder.priceView.text = ITSCore.getLocalizedString(317) + " " + price + " " + ITSCore.getLocalizedString(818)
    }

    /**
     * Serializes the whole products array to JSON text so the listener can pass it on as a string.
     */
    private fun openPizzaDetails(item: JSONObject) {
        val pizzaDetails: String = JsonUtils.optJsonArray(item, "products").toString()
        itemOnclickListener.onDetailsClick(pizzaDetails)
    }

    /**
     * Sends the same "1" delta as addProductToCart, so the add button and the plus control have
     * the same effect.
     */
    private fun incrementQuantity(
        productId: String,
        productTitle: String,
        productPrice: String,
        position: Int
    ) {
        itemOnclickListener.onAddClick(productId, "1", productTitle, productPrice, position)
    }

    private fun removeFromCart(
        productId: String,
        productTitle: String,
        productPrice: String,
        position: Int
    ) {
        // The only path that sends a negative delta.
        itemOnclickListener.onRemoveClick(productId, "-1", productTitle, productPrice, position)
    }

    private fun addProductToCart(
        productId: String,
        productTitle: String,
        productPrice: String,
        position: Int
    ) {
        itemOnclickListener.onAddClick(productId, "1", productTitle, productPrice, position)
    }
}
