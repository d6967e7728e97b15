/*
 * Lists loan or deposit entries from a JSONArray as RecyclerView rows with a title, status line,
 * amount with currency mnemonic and icon. The type string only changes the status fallback text,
 * and taps pass the position and object to onItemClick, which does nothing by default. Labels come
 * from ITSCore localized strings looked up by number, two of them with Russian defaults.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.util.Log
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
import tj.itservice.banking.utils.JsonUtils.optString
import tj.itservice.banking.utils.StringChecks

class LoanAdapterRecycler(
    private val ostData: JSONArray,
    private val placeholderImageRes: Int,
    private val type: String,
    private val onItemClick: (position: Int, data: JSONObject) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<LoanAdapterRecycler.LoanViewHolder>() {

    class LoanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount: TextView = itemView.findViewById(R.id.subtitleText)
        val title: TextView = itemView.findViewById(R.id.titleText)
        val status: TextView = itemView.findViewById(R.id.statusText)
        val icon: ImageView = itemView.findViewById(R.id.iconImage)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {

        val item = ITSCore.getJsonObjectAt(ostData, position)
        holder.itemView.setOnClickListener { onItemClick(position, item) }
        // The title comes from "APP" when it exists and is not JSON null, otherwise from "Account".
        if (item.has("APP") && !item.isNull("APP")) {
            // When StringChecks.isMatch accepts its literal, only the text before the first
            // underscore is kept, so "A1_B2" becomes "A1"; a value with no underscore stays whole.
            val app = if(StringChecks.isMatch("arvand")) {
                optString(item, "APP").split("_")[0]
            }
            else optString(item, "APP")
             // If that leaves an empty string, the title falls back to "Account".
             holder.title.text =  if (app.isEmpty()) optString(item, "Account")
                                  else  app
        }
        else holder.title.text = optString(item, "Account")
        // Checked in order: "Status_Name" present and non-empty first, then type equal to "deposit", otherwise
        // the loan-amount fallback text.
        holder.status.text = if (item.has("Status_Name") && !item.isNull("Status_Name") && item.optString("Status_Name").isNotEmpty()) ITSCore.getLocalizedString(98) +": "+ item.optString("Status_Name")
        else if(type == "deposit") ITSCore.getLocalizedStringOrDefault(783,"Сумма вклада")
        else ITSCore.getLocalizedStringOrDefault(778,"Сумма кредита")
        // This is org.json's own optString, which gives an empty string for a missing key, unlike
        // the imported optString(item, ...) helper used elsewhere.
        val amount = item.optString("Sum")

        // For example, Sum "1500" and Mnemonic "TJS" show as "1500 TJS"; a missing Sum leaves the
        // text starting with a space.
        holder.amount.text = "$amount ${optString(item, "Mnemonic")}"

        val url = item.optString("Icon")
        Log.d("iconUrl",url)
        // Only a non-empty URL is loaded, with the placeholder passed along; an empty one shows
        // the placeholder directly.
        if (url.isNotEmpty()) {
            ImageUtils.loadImageWithPlaceholder(holder.icon,url,placeholderImageRes)
        }
        else holder.icon.setImageResource(placeholderImageRes)
    }

    override fun getItemCount(): Int = ostData.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.loanItem, parent, false)
        return LoanViewHolder(view)
    }
}
