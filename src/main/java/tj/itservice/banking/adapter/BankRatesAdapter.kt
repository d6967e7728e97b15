/*
 * Shows one card per entry of a JSON array, each with a type name and a list of currency rates
 * built as child views. onBindViewHolder reads the entry at the bound position, clears the card's
 * rate container and refills it with one inflated row per element of the entry's "CurrencyRates"
 * array. It then calls bindRateLabel, so the header follows the same "Has_Convert" flag that was
 * used to fill the rows.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCurrencyRateBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class BankRatesAdapter(private val bankData: JSONArray) :
    RecyclerView.Adapter<BankRatesAdapter.BankRateViewHolder>() {

    class BankRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeName: TextView = view.findViewById(R.id.typeName)
        val ratesContainer: LinearLayout = view.findViewById(R.id.ratesContainer)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val convertBadge: TextView = view.findViewById(R.id.convertBadge)
        val label: TextView = view.findViewById(R.id.rateLabel)
    }

    /**
     * With the flag set, the badge is shown and the label uses localized string 20. Otherwise the
     * badge becomes INVISIBLE, which still reserves its space, and string 126 is used; each case
     * has its own built-in fallback text.
     */
    private fun bindRateLabel(holder: BankRateViewHolder, hasConvert: Boolean) {
        val visibility = if (hasConvert) View.VISIBLE else View.INVISIBLE
        holder.convertBadge.visibility = visibility
        holder.label.text = ITSCore.getLocalizedStringOrDefault(
            if (hasConvert) 20 else 126,
            if (hasConvert) "Продажа" else "Курс"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankRateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemBankRates, parent, false)
        return BankRateViewHolder(view)
    }

    override fun onBindViewHolder(holder: BankRateViewHolder, position: Int) {
        val bank = JsonUtils.optJsonObject(bankData, position)
        val typeName = JsonUtils.optString(bank, "TypeName")
        val hasConvert = JsonUtils.optBoolean(bank, "Has_Convert", false)
        val currencyRates = JsonUtils.optJsonArray(bank, "CurrencyRates")
        holder.typeName.text = typeName

        // Holders are recycled, so the rows from a previously bound card must be dropped before
        // this card's rows are added.
        holder.ratesContainer.removeAllViews()

        for (i in 0 until currencyRates.length()) {
            val rate = JsonUtils.optJsonObject(currencyRates, i)
            val rateView = ItemCurrencyRateBinding.inflate(
                LayoutInflater.from(holder.itemView.context),
                holder.ratesContainer,
                false
            )
            val mnemonic = JsonUtils.optString(rate, "Mnemonic")
            val iconUrl = JsonUtils.optString(rate, "Icon")

            rateView.mnemonic.text = mnemonic
            ImageUtils.loadImageWithPlaceholder(rateView.imgFlag, iconUrl)
            // Cards with conversion show both buy and sell values. Others show only the single
            // "Rate" value in the sell column and leave the buy column blank.
            if (hasConvert) {
                rateView.buyRate.text = JsonUtils.optString(rate, "Buy_Rate")
                rateView.sellRate.text = JsonUtils.optString(rate, "Sell_Rate")
            } else {
                rateView.buyRate.text = ""
                rateView.sellRate.text = JsonUtils.optString(rate, "Rate")
            }

            holder.ratesContainer.addView(rateView.root)
        }
        bindRateLabel(holder, hasConvert)

    }

    override fun getItemCount(): Int = bankData.length()
}
