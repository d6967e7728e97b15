/*
 * Binds each JSON object in data to a generated view-binding row. The term and interest values are
 * placed into localized templates by replacing placeholders. Price and insurance deposit are shown
 * with the currency, and the icon is loaded from IconUrl. Tapping a row passes the object and its
 * position to the click callback.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding6
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils

/**
 * Each label is written only when its field is non-empty. Otherwise the label is cleared.
 */
class OrderCardAdapter(
    var data: JSONArray,
    private var itemClickListener: (JSONObject, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<OrderCardAdapter.OrderCardViewHolder>() {

    // The holder keeps the binding so that labels are reached through it instead of findViewById.
    class OrderCardViewHolder(val binding: CardItemBinding6) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: OrderCardViewHolder, position: Int) {
        with(holder.binding) {
            val item = data.optJsonObject(position)

            val title = JsonUtils.optString(item, "Title")
            if (title.isNotEmpty()) {
                label4.text = title
            } else label4.text = ""
            val years = JsonUtils.optString(item, "CardTermInYears")
            if (years.isNotEmpty()) {
                // Localized string 864 must contain the "#cardTermInYears" placeholder, or the
                // years value is never shown.
                label5.text = ITSCore.getLocalizedString(864).replace("#cardTermInYears", years)
            } else label5.text = ""
            val interestOnBalance = JsonUtils.optString(item, "InterestOnBalance")
            if (interestOnBalance.isNotEmpty()) {
                label2.text = ITSCore.getLocalizedString(865).replace("#interestOnBalance", interestOnBalance)
            } else label2.text = ""
            val mnemonic = JsonUtils.optString(item, "Currency")
            if (mnemonic.isNotEmpty()) {
                // Both this label and label1 depend only on Currency, so a present currency with
                // an empty Price still shows the label, with an empty amount.
                label3.text = "${ITSCore.getLocalizedString(859)}: ${JsonUtils.optString(item, "Price")} $mnemonic"
            } else label3.text = ""
            if (mnemonic.isNotEmpty()) {
                label1.text = "${ITSCore.getLocalizedString(858)}: ${JsonUtils.optString(item, "InsuranceDeposit")} $mnemonic"
            } else label1.text = ""

            ImageUtils.loadImageWithPlaceholder(image, JsonUtils.optString(item, "IconUrl"))
            root.setOnClickListener { itemClickListener(item, position) }
        }
    }

    // data is a public var; replacing it requires a notify call for the list to update.
    override fun getItemCount() = data.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCardViewHolder {
        val binding = CardItemBinding6.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderCardViewHolder(binding)
    }
}
