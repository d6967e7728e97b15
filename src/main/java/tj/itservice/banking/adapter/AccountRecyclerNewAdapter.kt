/*
 * Turns a list of JSON account and card records into RecyclerView rows and reports taps to an
 * AccountClickListener by row position. Each bind first picks a layout of text. A record with a
 * Card_Number shows the card number and the holder name. Any other record shows an account number,
 * or the profile phone, with a "Sum Mnemonic" balance. Later steps may swap the full number for
 * Type_Name, set colours and the separator, and applyBalanceVisibility runs last so its colour and
 * masking override what came before.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import accounts.UserProfile
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

/**
 * The caller's ArrayList is held by reference, so the positions sent to the listener index that
 * same list, and any change to it needs a RecyclerView notify call before rows show it.
 */
class AccountRecyclerNewAdapter(
    private val listItem: ArrayList<JSONObject>,
    private val listener: AccountClickListener
) : RecyclerView.Adapter<AccountRecyclerNewAdapter.AccountViewHolder>() {

    /**
     * Both callbacks receive the position value captured when the row was last bound, not a
     * looked-up item.
     */
    interface AccountClickListener {
        fun onDetailsRequested(position: Int)
        fun onAccountOpened(position: Int)
    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
        val cardHolderName: TextView = itemView.findViewById(R.id.cardHolderName)
        val maskedNumber: TextView = itemView.findViewById(R.id.maskedNumber)
        val cardNumber: TextView = itemView.findViewById(R.id.cardNumber)
        val cardImage: ImageView = itemView.findViewById(R.id.cardImage)
        val separator: View = itemView.findViewById(R.id.separator)
        val detailsButton: TextView = itemView.findViewById(R.id.detailsButton)
    }

    /**
     * Hides the first four characters behind "***" and keeps the rest, so "12345678" becomes
     * "***5678"; a string of four characters or fewer yields an empty string.
     */
    private fun maskCardNumber(str: String): String = if (str.length > 4) "***${str.drop(4)}" else ""

    /**
     * Acts only when StringChecks.isMatch returns true for its literal. In that case isCardVisible
     * (default true when absent) picks the colour, and when it is false the already bound name or
     * balance text is replaced by asterisks.
     */
    private fun applyBalanceVisibility(holder: AccountViewHolder, item: JSONObject) {
        if (StringChecks.isMatch("businesscapital")) {
            holder.cardHolderName.setTextColor(Color.BLACK)
            val isBal = JsonUtils.optBoolean(item, "isCardVisible", true)
            JsonUtils.optString(item, "Mnemonic")

            holder.cardHolderName.setTextColor(
                android.graphics.Color.parseColor(
                    if (isBal) "#2C3E50" else "#46E54B"
                )
            )
            // Reads back the text set earlier in onBindViewHolder, so this must run after that
            // text is assigned.
            holder.cardHolderName.text = if (isBal) holder.cardHolderName.text else "*******"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = listItem[position]
        val accountCardType = JsonUtils.optString(item, "Type")
        val isCardVisibleOnProcess = JsonUtils.optBoolean(item, "Card_Visible", true)
        // An explicit JSON null or a missing Card_Number both take the account branch.
        if (!item.isNull("Card_Number")) {
            val account = JsonUtils.optString(item, "Card_Number")
            holder.cardNumber.text = account
            holder.maskedNumber.text = maskCardNumber(account)
            holder.cardHolderName.text = JsonUtils.optString(item, "Card_Holder_Name")
            Log.d("positionIF", "$position ${holder.cardHolderName.text}")
        } else {
            // Type "67" records show UserProfile.cellPhone instead of the Account field, masked
            // the same way.
            if (accountCardType == "67") {
                holder.cardNumber.text = UserProfile.cellPhone
                holder.maskedNumber.text = maskCardNumber(UserProfile.cellPhone)
            } else {
                val account = JsonUtils.optString(item, "Account")
                holder.cardNumber.text = account
                holder.maskedNumber.text = maskCardNumber(account)
            }
            val amount = JsonUtils.optString(item, "Sum")
            val currency = JsonUtils.optString(item, "Mnemonic")
            holder.cardHolderName.text = "$amount $currency"
        }


        // The default "1" means a missing key keeps the number, and only an explicit "0" replaces
        // the full number with Type_Name while the masked number stays.
        val isVirtualNumber = (JsonUtils.optString(item, "Visible_Account_Number", "1") == "0")
        if (isVirtualNumber) {
            holder.cardNumber.setText(JsonUtils.optString(item, "Type_Name"))

        }

        // Outside the isMatch case, Card_Visible false makes the text transparent, which hides it
        // while it still takes up space in the layout.
        if (!StringChecks.isMatch("businesscapital"))
            holder.cardHolderName.setTextColor(if (isCardVisibleOnProcess) android.graphics.Color.parseColor("#2C3E50") else android.graphics.Color.TRANSPARENT)

        // Hides the separator only on the last row, e.g. with 3 items only position 2 loses it.
        if(!StringChecks.isMatch("businesscapital"))
            holder.separator.visibility =
                if (position == listItem.size - 1) View.GONE else View.VISIBLE

        applyBalanceVisibility(holder, item)


        // The label and both click listeners are set again on every bind, because a recycled
        // holder still carries the previous row's values.
        holder.detailsButton.text = ITSCore.getLocalizedString(671)
        holder.detailsButton.setOnClickListener {
            listener.onDetailsRequested(position)
        }
        holder.rootLayout.setOnClickListener {
            listener.onAccountOpened(position)
        }

        // The image is reloaded on every bind so a recycled ImageView doesn't keep another
        // record's picture.
        ImageUtils.loadImageWithPlaceholder(holder.cardImage, JsonUtils.optString(item, "Card_Image"))
    }

    override fun getItemCount(): Int = listItem.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.accountItemNew, parent, false)
        return AccountViewHolder(view)
    }
}
