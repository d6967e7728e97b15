/*
 * Shows payment entries, held as JSON objects, in a RecyclerView whose row layout is picked by the
 * type string given at construction. A placeholder layout is used while no list is set. setItems
 * swaps the list and redraws every row. Binding reads a title, an icon name and an enabled flag
 * from each object and from its first Form_Data entry, and tapping a row hands the whole object to
 * the callback.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class PaymentsAdapter(
    data: ArrayList<JSONObject>? = null,
    private val type: String,
    private val callback: (JSONObject) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Null means no data yet and gives placeholder rows; an empty list shows no rows at all.
    private var items: ArrayList<JSONObject>? = data

    // View type ids. TYPE_DEFAULT covers any type string not listed, and TYPE_EMPTY covers the
    // no-data state.
    companion object {
        private const val TYPE_FAVORITE_PAYMENT = 1
        private const val TYPE_PAYMENTS = 2
        private const val TYPE_CATEGORY = 3
        private const val TYPE_DEFAULT = 4
        private const val TYPE_EMPTY = 5
    }

    // Passing null, or no argument, puts the adapter back into six placeholder rows.
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newData: ArrayList<JSONObject>? = null) {
        items = newData
        notifyDataSetChanged()
    }

    // Without data, a fixed number of placeholder rows is shown
    override fun getItemCount(): Int = items?.size ?: 6

    // The type string is fixed per adapter, so all rows share one layout; only the null check
    // changes over time.
    override fun getItemViewType(position: Int): Int {
        return if (items == null) {
            TYPE_EMPTY
        } else when (type) {
            "favorite_payment" -> TYPE_FAVORITE_PAYMENT
            "payments" -> TYPE_PAYMENTS
            "category" -> TYPE_CATEGORY
            else -> TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TYPE_FAVORITE_PAYMENT -> inflater.inflate(R.layout.item_favorite_payment, parent, false)
            TYPE_PAYMENTS -> inflater.inflate(R.layout.item_payment_list, parent, false)
            TYPE_CATEGORY -> inflater.inflate(R.layout.item_payment_category, parent, false)
            TYPE_EMPTY -> inflater.inflate(R.layout.item_payment_placeholder, parent, false)
            else -> inflater.inflate(R.layout.item_payment, parent, false)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows are bound to nothing because items is null, so they keep their layout's
        // own content.
        if (holder is ItemViewHolder) {
            items?.let { list ->
                bindItem(holder, list[position])
            }
        }
    }

    private fun bindItem(holder: ItemViewHolder, data: JSONObject) {
        // Only the first Form_Data entry is used, as a fallback icon source and for the Enabled
        // flag.
        val formData = JsonUtils.optJsonObject(JsonUtils.optJsonArray(data, "Form_Data"), 0)

        // A non-empty Template_Name wins; otherwise Name is shown.
        var title: CharSequence = data.optString("Template_Name")
        if (title.isEmpty()) {
            title = data.optString("Name")
        }

        val iconName = data.optString("Icon").ifEmpty {
            formData.optString("Icon")
        }

        // Alphas are reset first because a recycled holder may still carry dimmed values from a
        // disabled item.
        holder.icon.alpha = 1f
        holder.title.alpha = 1f
        // "qr" and "autoPay" use bundled drawables and skip the dimming below. Every other icon
        // name goes through the ID check and ImageUtils.
        if (iconName == "qr") {
            holder.icon.setImageResource(R.drawable.ic_qr)
        } else if (iconName == "autoPay") {
            holder.icon.setImageResource(R.drawable.ic_auto_pay)
        } else {
            // An ID of exactly "000" uses the special payment drawable instead of loading
            // iconName.
            if (data.has("ID") && data.optString("ID") == "000") {
                holder.icon.setImageResource(R.drawable.ic_special_payment)
            } else {
                ImageUtils.loadImageWithPlaceholder(holder.icon, iconName)
            }

            // Dimming runs only when StringChecks.isNotMatch("amonatbonk") is true. A missing
            // Enabled counts as true, and false dims the icon to 0.25 and the title to 0.4.
            if (StringChecks.isNotMatch("amonatbonk")) {
                val alpha = if (formData.optBoolean("Enabled", true)) 1.0f else 0.25f
                holder.icon.alpha = alpha

                holder.title.alpha = if (!formData.optBoolean("Enabled", true)) 0.4f else 1f
            }
        }

        holder.title.text = title
        // The listener is set again on each bind so that the callback gets this row's current
        // object, not one from the holder's earlier use.
        holder.container.setOnClickListener {
            callback(data)
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.payment_container)
        val icon: ImageView = view.findViewById(R.id.payment_icon)
        val title: TextView = view.findViewById(R.id.payment_title)
    }
}
