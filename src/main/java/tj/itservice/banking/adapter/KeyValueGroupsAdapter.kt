/*
 * Renders each JSONArray in the list as one group card, whose rows show each object's "Key" and
 * "Value". onBindViewHolder clears the card's container and adds one row per array element through
 * buildRow. Tapping a row copies that element's "Value" to the system clipboard and shows a short
 * toast with localized string 218.
 */
package tj.itservice.banking.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRatesGroupBinding
import app.ui.binding.TwoLineItemBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class KeyValueGroupsAdapter(private val rows: List<JSONArray>) :
    RecyclerView.Adapter<KeyValueGroupsAdapter.KeyValueViewHolder>() {

    class KeyValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemRatesGroupBinding = ItemRatesGroupBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rates_group, parent, false)
        return KeyValueViewHolder(view)
    }

    /**
     * The row is inflated without a parent and attached by the caller. For example, an array of
     * three objects yields three rows, and the row at index 1 reads "Key" and "Value" from the
     * object at position 1.
     */
    private fun buildRow(array: JSONArray, context: Context, index: Int): View {
        val itemBinding = TwoLineItemBinding.inflateWithParent(
            LayoutInflater.from(context),
            null,
            false
        )
        itemBinding.primaryText.text = JsonUtils.optString(JsonUtils.optJsonObject(array, index), "Key")
        itemBinding.secondaryText.text = JsonUtils.optString(JsonUtils.optJsonObject(array, index), "Value")

        itemBinding.root.setOnClickListener {
            copyValueToClipboard(context, array, index, it)
        }
        return itemBinding.root
    }

    /**
     * The value is read again from the array at tap time rather than taken from the displayed
     * text, and the clip always carries the same fixed label.
     */
    private fun copyValueToClipboard(context: Context, array: JSONArray, index: Int, v: View) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipboardData =
            ClipData.newPlainText("Copied Text", JsonUtils.optString(JsonUtils.optJsonObject(array, index), "Value"))
        clipboard.setPrimaryClip(clipboardData)

        ITSCore.createStyledToast(
            context,
            ITSCore.getLocalizedString(218),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        val context = holder.itemView.context
        val array = rows[position]

        // Recycled holders still hold the rows of their previous group, so those rows are removed
        // before this group's rows are added.
        holder.binding.rowsContainer.removeAllViews()
        for (i in 0 until array.length()) {
            val rowView = buildRow(array, context, i)
            holder.binding.rowsContainer.addView(rowView)
        }
    }

    override fun getItemCount(): Int = rows.size
}
