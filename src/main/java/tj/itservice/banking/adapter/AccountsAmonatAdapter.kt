/*
 * Shows a list of accounts in a RecyclerView, one row per JSON object in a JSONArray, and sends
 * row taps to other screens. onBindViewHolder fills each row from the object's fields and wires
 * its buttons: the hide and chevron icons call the optional AccountActionListener, the more icon
 * opens GroupPaymentActivity, and a tap on the row itself goes through openAccountDetails. Two
 * lists are kept. accounts drives what is shown and is replaced by setAccounts. fullAccounts is
 * filled only by setFullAccounts and supplies the position and array sent to
 * AccountDetailsActivity, so it should be set before any row is tapped.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import accounts.UserProfile
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.AccountDetailsActivity
import tj.itservice.banking.DepositInfo
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.ImageUtils

class AccountsAmonatAdapter(
    accountsList: JSONArray,
    private val listener: AccountActionListener? = null
) : RecyclerView.Adapter<AccountsAmonatAdapter.AccountViewHolder>() {

    /**
     * Backs getItemCount and binding, and is replaced as a whole by setAccounts.
     */
    private var accounts: JSONArray = accountsList

    /**
     * Stays empty until setFullAccounts runs; openAccountDetails looks tapped accounts up here
     * rather than in accounts, so the shown list and this one can differ.
     */
    private var fullAccounts = JSONArray()

    interface AccountActionListener {
        fun onAccountSelected(account: String)
        fun onAccountSettingsChanged(position: Int,account: String,isHideBalance: String,label: String,  isHideMainScreen: String)
    }

    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val balanceText: TextView = view.findViewById(R.id.bp_balance)
        val numberText: TextView = view.findViewById(R.id.bp_number)
        val nameText: TextView = view.findViewById(R.id.bp_name)
        val chevronImage: ImageView = view.findViewById(R.id.bp_chevron)
        val moreImage: ImageView = view.findViewById(R.id.bp_more)
        val hideImage: ImageView = view.findViewById(R.id.bp_hide)
        val iconImage: ImageView = view.findViewById(R.id.bp_icon)
        val separatorView: View = view.findViewById(R.id.bp_separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_accounts_amonat, parent, false)
        return AccountViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // Rows whose entry is not a JSON object skip all of this, so a recycled holder keeps
        // whatever it last showed.
        accounts.optJSONObject(position)?.let { account ->

            ImageUtils.loadImageWithPlaceholder(holder.iconImage, account.optString("Icon"))

            val accType = account.optString("Type")
            val sumStr = account.optString("Sum", "")
            // The balance view is shown only when Sum parses as a number once spaces are removed:
            // "1 250.00" becomes 1250.0 and is shown, while an empty Sum gives null and hides the
            // view.
            val balanceId = sumStr.replace(" ", "").toDoubleOrNull()
            holder.balanceText.visibility = if (balanceId != null) View.VISIBLE else View.GONE

            val balanceText =account.optString("Sum") + " " + account.optString("Mnemonic")
            holder.balanceText.text = balanceText
            // A non-null Card_Number marks a card row, whose number and holder name come from the
            // card fields; otherwise the number is the account, or the user's cell phone for type
            // "67", and the name is Type_Name.
            if (!account.isNull("Card_Number")) {
                holder.numberText.text = account.optString("Card_Number")
                holder.nameText.text = account.optString("Card_Holder_Name")
            } else {
                if (accType == "67") {
                    holder.numberText.text = UserProfile.cellPhone
                } else {
                    holder.numberText.text = account.optString("Account")
                }
                holder.nameText.text = account.optString("Type_Name")
            }


            // isCardVisible defaults to true; when it is false, the balance keeps its space but is
            // drawn transparent, unlike the GONE case above.
            val textColor = if (account.optBoolean("isCardVisible", true)) {
                Color.BLACK
            } else {
                Color.TRANSPARENT
            }
            holder.balanceText.setTextColor(textColor)

            // Hides the number line unless Visible_Account_Number is exactly "1", and this applies
            // to card rows as well.
            holder.numberText.visibility = if (account.optString("Visible_Account_Number") == "1") View.VISIBLE else View.GONE

            holder.moreImage.setOnClickListener {

                val services = ITSCore.getAllChildServices()
                val ChatId = account.optString("Account")
                // The account string is stored in ChatState.currentChatId before
                // GroupPaymentActivity starts, and the child services are passed as bytes with
                // isByteArray set.
                ChatState.currentChatId =ChatId

                val intent = Intent(holder.itemView.context, GroupPaymentActivity::class.java)
                intent.putExtra("data", services.toString().toByteArray())
                intent.putExtra("isByteArray", true)

                holder.itemView.context.startActivity(intent)
            }

            holder.hideImage.setOnClickListener {
              listener?.onAccountSettingsChanged(
                  position,
                account.optString("Account"),
                account.optString("is_Hide_Balance"),account.optString("Label"),  account.optString("is_Hide_Main_Screen")
              )
            }

            holder.chevronImage.setOnClickListener {
                listener?.onAccountSelected(
                    account.optString("Account")
                )
            }

            holder.itemView.setOnClickListener {

                val context = holder.itemView.context
                openAccountDetails(context, account)
            }


            // Only the last row hides its separator.
            if (position == accounts.length() - 1) {
                holder.separatorView.visibility = View.GONE
            } else {
                holder.separatorView.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAccounts(newAccountsList: JSONArray) {
        accounts = newAccountsList
        notifyDataSetChanged()
    }

    private fun openAccountDetails(context: Context, account: JSONObject) {

        val number = account.optString("Account")
        // Looked up in fullAccounts by the Account string; if nothing matches, or fullAccounts was
        // never set, index is 0.
        val index = indexOfAccount(fullAccounts, number)

        // Only the details screen receives the position within the full account list
        val intent = when (account.optString("Type")) {

            "00" -> Intent(context, WebPaymentActivity::class.java).apply {
                putExtra("url", account.optString("URL"))
            }

            "66" -> Intent(context, DepositInfo::class.java)

            else -> Intent(context, AccountDetailsActivity::class.java).apply {
                putExtra("position", index)
                putExtra("array", fullAccounts.toString())
            }
        }

        // Every target screen gets these extras, including the whole account object as JSON text
        // under data.
        intent.putExtra("Card_Image", account.optString("Card_Image"))
        intent.putExtra("Type_Name", account.optString("Type_Name"))
        intent.putExtra("Font_Color", account.optString("Font_Color"))
        intent.putExtra("data", account.toString())
        intent.putExtra("sum", account.optString("Sum"))
        intent.putExtra("app", account.optString("Account"))
        intent.putExtra("mnemonic", account.optString("Mnemonic"))
        intent.putExtra("type", account.optString("Type"))

        context.startActivity(intent)
    }

    fun setFullAccounts(string: String){
        fullAccounts = JSONArray(string)
    }

    companion object {
        /**
         * Scans in order and returns the first item whose Account equals the string; entries that
         * are not objects are skipped, and no match gives 0.
         */
        fun indexOfAccount(jsonArray: JSONArray, account: String): Int {
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.optJSONObject(i)
                if (item?.optString("Account") == account) {
                    return i
                }
            }
            return 0
        }
    }
    override fun getItemCount(): Int = accounts.length()
}
