/*
 * Shows one card per entry of a JSON array of spending limits, each with limit amount, current
 * amount, remaining balance and a progress bar. Every field goes through readField, which turns a
 * null array, missing row or missing key into an empty string. Amounts that then fail to parse as
 * floats display as 0. Labels come from ITSCore.getLocalizedString by numeric id. The array
 * reference is kept as passed.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class LimitRecyclerAdapter(jaParameter: JSONArray?) :
    RecyclerView.Adapter<LimitRecyclerAdapter.LimitViewHolder>() {

    /**
     * May be null, in which case the item count is zero.
     */
    private val rows = jaParameter

    class LimitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.limit_title)
        val limitLabelView: TextView = itemView.findViewById(R.id.limit_label)
        val summaryView: TextView = itemView.findViewById(R.id.limit_summary)
        val progressBar: ProgressBar = itemView.findViewById(R.id.limit_progress)
        val balanceLabelView: TextView = itemView.findViewById(R.id.balance_label)
        val mnemonicView: TextView = itemView.findViewById(R.id.limit_mnemonic)
        val limitAmountView: TextView = itemView.findViewById(R.id.limit_amount)
        val currentAmountView: TextView = itemView.findViewById(R.id.current_amount)
        val limitMessageView: TextView = itemView.findViewById(R.id.limit_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_limit, parent, false)
        return LimitViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LimitViewHolder, position: Int) {
        val mnemonic = readField(position, "Mnemonic")
        val limitAmountRaw = readField(position, "Limit_Amount")
        val currentAmountRaw = readField(position, "Current_Amount")
        val limitMessage = readField(position, "Limit_Message")

        holder.titleView.text = ITSCore.getLocalizedString(623)
        holder.limitLabelView.text = ITSCore.getLocalizedString(624)
        holder.mnemonicView.text = mnemonic
        holder.summaryView.text = mnemonic
        holder.limitMessageView.text = limitMessage

        val limitAmount = limitAmountRaw.toFloatOrNull()
        val currentAmount = currentAmountRaw.toFloatOrNull()
        // Remaining balance is limit minus current only when both parse; for example 1000 and
        // 250.5 give 749.5, and if either fails it is 0.
        val availableBalance = if (limitAmount != null && currentAmount != null) {
            limitAmount - currentAmount
        } else {
            0f
        }

        // Default-locale number format with a space as the grouping separator, so 1234567 renders
        // as "1 234 567".
        val thousandsFormat = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat)
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = ' '
        thousandsFormat.decimalFormatSymbols = symbols

        // Any comma left, for example a comma decimal separator, becomes a dot, so "1 234,5" shows
        // as "1 234.5".
        val limitDisplay = thousandsFormat.format(limitAmount ?: 0f).replace(",", ".")
        // One decimal place: 749.5 becomes "749.5", or "749,5" in a comma locale before the
        // replace.
        val balanceDisplay = String.format(Locale.getDefault(), "%.01f", availableBalance).replace(",", ".")
        val currentDisplay = thousandsFormat.format(currentAmount ?: 0f).replace(",", ".")
        val balanceLabel = "${ITSCore.getLocalizedString(324)} $balanceDisplay $mnemonic"

        holder.limitAmountView.text = limitDisplay
        holder.currentAmountView.text = currentDisplay
        holder.balanceLabelView.text = balanceLabel
        // The bar works in whole units, so a limit of 1000.9 and current of 250.5 give max 1000
        // and progress 250.
        holder.progressBar.max = (limitAmount ?: 0f).toInt()
        holder.progressBar.progress = (currentAmount ?: 0f).toInt()
    }

    private fun readField(position: Int, key: String): String {
        // Null-safe at each step: no array, no object at position, or no key all yield an empty
        // string.
        return rows?.let { JsonUtils.optJsonObject(it, position)?.let { row -> JsonUtils.optString(row, key) } } ?: ""
    }

    override fun getItemCount(): Int {
        return rows?.length() ?: 0
    }
}
