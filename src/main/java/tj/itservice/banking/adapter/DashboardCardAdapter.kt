/*
 * Feeds a RecyclerView with one row per account or card JSONObject, followed by one trailing add
 * row, using card or account layouts depending on isCardTab. Binding reads fields from each
 * JSONObject and then runs a chain of helpers that each adjust text, colour, visibility or
 * background. Many of these steps only act when a StringChecks.isMatch key passes, so later
 * helpers override what earlier ones set. Taps either report to the two optional listeners, store
 * the row's Account in ChatState.currentChatId, or start a detail or payment activity whose extras
 * are copied from the row. The add row checks a user option, then opens a dialog built from
 * ChatState.pendingJson whose rows start card ordering, card adding or ITSCore.bindCard.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintInfoBinding
import app.ui.binding.ConstraintRowBinding
import accounts.UserOptions
import accounts.UserProfile
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.AccountInfoActivity
import tj.itservice.banking.AddNationalCard
import tj.itservice.banking.CardInfo
import tj.itservice.banking.DepositInfo
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.overdraft.OverdraftInfoActivity
import tj.itservice.banking.R
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.order_card.OrderCardProductActivity
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class DashboardCardAdapter @JvmOverloads constructor(
    private val context: Context,
    private var accountsList: ArrayList<JSONObject>,
    private val isCardTab: Boolean,
    private val listener: OnAddClickListener? = null,
    private val listener2: OnAccountActionListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives taps on a row's badge view, which bindSpecialVisibility makes visible only for some
     * rows.
     */
    interface OnAddClickListener {
        fun onAddClicked()
    }

    /**
     * Receives the select and settings taps of a row, with the raw string fields of that row.
     */
    interface OnAccountActionListener {
        fun onAccountSelected(account: String?)
        fun onAccountSettings(
            position: Int, account: String?, isHideBalance: String?,
            label: String?, isHideMainScreen: String?
        )
    }

    /**
     * Both branches give size + 1: an empty list still shows the single add row, and a list of 3
     * gives 4 rows, with the add row at position 3.
     */
    override fun getItemCount(): Int {
        return if (accountsList.isEmpty()) 1 else accountsList.size + 1
    }

    /**
     * The add row is always at position accountsList.size. Every other position falls through to
     * the default type 0, which onCreateViewHolder treats as a data row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == accountsList.size) {
            return VIEW_TYPE_FOOTER
        }
        return super.getItemViewType(position)
    }

    /**
     * The footer and data layouts are both picked by isCardTab, so one adapter instance never
     * mixes card and account layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == VIEW_TYPE_FOOTER) {
            val view: View = if (isCardTab) {
                inflater.inflate(R.layout.item_add_card, parent, false)
            } else {
                inflater.inflate(R.layout.item_add_account, parent, false)
            }
            val color = ContextCompat.getColor(context, R.color.primary)
            // The plus icon is tinted with the primary colour only under this match. Otherwise it
            // keeps the tint from its layout.
            if (StringChecks.isMatch("matin")) {
                val imgPlus = view.findViewById<ImageView>(R.id.iv_add)
                imgPlus.setColorFilter(color)
            }
            return AddCardViewHolder(view)
        } else {
            val layout =
                if (isCardTab) {
                    R.layout.item_card
                } else {
                    R.layout.item_account
                }
            val view = inflater.inflate(layout, parent, false)
            return CardViewHolder(view)
        }
    }

    /**
     * Holders are recycled, so every property set for one row has to be set again for the next.
     * The helpers below each either write a value in all cases or only under their own match.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            val item = accountsList[position]
            loadCardImage(holder, item)
            // isNull is true when Card_Number is absent or JSON null, so such rows take the
            // account branch and show Account, Sum and Mnemonic instead of card fields.
            if (item.isNull("Card_Number")) {
                var accNumber: String? = ""
                val type = JsonUtils.optString(item, "Type")
                val account = JsonUtils.optString(item, "Account", "")

                // Type 67 shows the phone number instead of an account number
                if (type == "67") {
                    // Under this match the number is shortened by maskNumber, e.g. a cellPhone of
                    // 992900123456 is shown as "*** 3456".
                    accNumber = if (StringChecks.isMatch("zudamal")) {
                        maskNumber(UserProfile.cellPhone)
                    } else {
                        // The bonus field replaces the phone number only when the key exists. If
                        // its value is empty, optString falls back to cellPhone.
                        if (StringChecks.isMatch("cbt") && item.has("bonus")) {
                            JsonUtils.optString(item, "bonus", UserProfile.cellPhone)
                        } else {
                            UserProfile.cellPhone
                        }
                    }
                } else {
                    accNumber = if (StringChecks.isMatch("zudamal")) {
                        maskNumber(account)
                    } else {
                        account
                    }
                }
                holder.numberView.text = accNumber
                //if cbt type sum bigger
                if (StringChecks.isMatch("cbt")) {
                    // The text size is set in both branches so that a recycled holder never keeps
                    // the size of a card row, which sets 14f.
                    holder.balanceView.textSize = 35f
                } else {
                    holder.balanceView.textSize = 20f
                }
                // The balance line combines two fields, e.g. Sum "150.00" and Mnemonic "TJS" give
                // "150.00 TJS".
                holder.balanceView.text = "${JsonUtils.optString(item, "Sum")} ${
                    JsonUtils.optString(
                        item,
                        "Mnemonic"
                    )
                }"
            } else {
                val cardNumber = JsonUtils.optString(item, "Card_Number")

                holder.numberView.text =
                    if (StringChecks.isMatch("zudamal")) maskNumber(cardNumber) else cardNumber
                // Under either of these two matches the second line is blank. Otherwise it shows
                // the card holder's name.
                holder.balanceView.text =
                    if (StringChecks.isMatch("ssb") || StringChecks.isMatch("zudamal")) "" else JsonUtils.optString(
                        item,
                        "Card_Holder_Name"
                    )
                // Under this match the two lines are swapped: holder name on top, card number
                // below, and the balance text size is left unchanged.
                if (StringChecks.isMatch("businesscapital")) {
                    holder.numberView.text = JsonUtils.optString(item, "Card_Holder_Name")
                    holder.balanceView.text = cardNumber
                } else {
                    holder.balanceView.textSize = 14f
                }
            }
            holder.titleView.text = JsonUtils.optString(item, "Type_Name")
            holder.actionLabel.text = ITSCore.getLocalizedString(698)
            // When Font_Color gives no colour, title, action label and number are not recoloured
            // here.
            val fontColor = OtherUtils.parseColorOrNull(JsonUtils.optString(item, "Font_Color"))
            if (fontColor != null) {
                holder.titleView.setTextColor(fontColor)
                holder.actionLabel.setTextColor(fontColor)
                holder.numberView.setTextColor(fontColor)
            }
            // The balance text becomes transparent when the card is hidden
            val isCardVisible = JsonUtils.optBoolean(item, "isCardVisible", true)
            // A hidden card keeps its layout but the balance is drawn transparent. Without a
            // Font_Color the balance uses the layout's own colour.
            holder.balanceView.setTextColor(
                if (isCardVisible) fontColor ?: holder.defaultBalanceColor else Color.TRANSPARENT
            )
            // The order of these helpers matters. Each may overwrite the balance text or colour
            // set above, and applyCardVisibility runs last so its masked text wins.
            applyHiddenBalance(holder, item)
            bindSpecialVisibility(holder, item)
            bindEminVisibility(holder, item)
            applyCardVisibility(holder, item)
            // The tapped row's Account becomes the current chat id before GroupPaymentActivity
            // starts.
            holder.paymentButton.setOnClickListener {
                ChatState.currentChatId = JsonUtils.optString(item, "Account")
                val intent = Intent(context, GroupPaymentActivity::class.java)
                // The full child-service JSON is passed as UTF-8 bytes, and the isByteArray flag
                // tells the receiver which form "data" has.
                val jsonStr = ITSCore.getAllChildServices().toString()
                val bytes = jsonStr.toByteArray(Charsets.UTF_8)
                intent.putExtra("data", bytes)
                intent.putExtra("isByteArray", true)
                context.startActivity(intent)
            }
            // Settings passes the adapter position together with the row's hide flags and label as
            // stored strings, with no conversion.
            holder.settingsButton.setOnClickListener {
                val account = JsonUtils.optString(item, "Account")
                ChatState.currentChatId = account
                listener2?.onAccountSettings(
                    position, account, JsonUtils.optString(
                        item, "is_Hide_Balance"
                    ), JsonUtils.optString(item, "Label"), JsonUtils.optString(item, "is_Hide_Main_Screen")
                )
            }
            holder.selectButton.setOnClickListener {
                listener2?.onAccountSelected(JsonUtils.optString(item, "Account"))
            }

            // The position is captured at bind time, and openAccount reads the row from
            // accountsList by that index.
            holder.cardContainer.setOnClickListener { openAccount(position) }
            holder.badgeView.setOnClickListener { listener?.onAddClicked() }
            // The account number is shown unless Visible_Account_Number is present and not "1". A
            // missing key counts as "1".
            holder.numberView.visibility =
                if (JsonUtils.optString(item, "Visible_Account_Number", "1") == "1") View.VISIBLE else View.GONE
        } else if (holder is AddCardViewHolder) {
            // The add row reuses the tv_balance id for its label in both footer layouts.
            holder.label.text = ITSCore.getLocalizedString(334)
            if (StringChecks.isMatch("lolc")) {
                val color = OtherUtils.parseColorOrNull("#1578BC")
                // If the fixed colour fails to parse, the label keeps its current colour.
                holder.label.setTextColor(color ?: holder.label.currentTextColor)
            }
            holder.itemView.setOnClickListener { v: View ->
                val addCard = UserOptions.getNameById("Add_Payment_Card")
                // Adding is allowed only when the Add_Payment_Card option is exactly "1". Any
                // other value, including empty, shows the toast and stops.
                if (addCard != "1") {
                    ITSCore.createStyledToast(
                        v.context,
                        ITSCore.getLocalizedString(345),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The dialog lists whatever ChatState.pendingJson holds at the moment of the tap,
                // so that array must be filled before this row is tapped.
                showCardTypeDialog(
                    ChatState.pendingJson
                )
            }
        }
    }

    /**
     * Only acts under its match. Outside it, balance visibility and the settings icon keep
     * whatever the layout or a previous bind left.
     */
    @SuppressLint("SetTextI18n")
    private fun applyHiddenBalance(h: CardViewHolder, item: JSONObject) {
        if (StringChecks.isMatch("arvand")) {
            val type = JsonUtils.optString(item, "Type")
            val hideBalance = JsonUtils.optString(item, "is_Hide_Balance", "0")
            val mnemonic = JsonUtils.optString(item, "Mnemonic")

            // Type 63 hides the balance line by default.
            h.balanceView.visibility = if (type != "63") View.VISIBLE else View.GONE

            // A hidden balance is shown masked as "**** " plus Mnemonic and is forced visible,
            // even for type 63. Type 65 is never masked here.
            if (type != "65" && hideBalance == "1") {
                h.balanceView.text = "**** $mnemonic"
                h.balanceView.visibility = View.VISIBLE
            }

            // The settings icon switches between the hidden and visible drawables, following the
            // same is_Hide_Balance flag.
            val imageRes = if (hideBalance == "1") R.drawable.ic_balance_hidden else R.drawable.ic_balance_visible
            h.settingsButton.setImageResource(imageRes)
        }
    }

    /**
     * Under its match, a row with isCardVisible false shows "**** " plus Mnemonic in place of
     * whatever balance text the earlier steps set. A missing flag counts as visible.
     */
    private fun applyCardVisibility(h: CardViewHolder, item: JSONObject) {
        if (StringChecks.isMatch("businesscapital")) {
            val isCardVisible = JsonUtils.optBoolean(item, "isCardVisible", true)
            val mnemonic = JsonUtils.optString(item, "Mnemonic")
            h.balanceView.text = if (isCardVisible) h.balanceView.text else "**** $mnemonic"
        }
    }

    /**
     * The holder is tagged with its item and both backgrounds are reset before loading, so a
     * recycled holder does not show the previous row's image.
     */
    private fun loadCardImage(holder: CardViewHolder, item: JSONObject) {
        holder.itemView.tag = item
        holder.contentLayout.background = holder.defaultContentBackground
        holder.optionalLayout?.background = holder.defaultOptionalBackground
        // Rows without Card_Image keep the default backgrounds restored above.
        if (JsonUtils.optString(item, "Card_Image").isNotEmpty()) {
            val imageUrl = JsonUtils.optString(item, "Card_Image")

            // The load completes asynchronously. The tag check drops a result that arrives after
            // the holder was rebound to another item.
            ImageUtils.loadDrawable(this.context, imageUrl) { drawable ->
                if (holder.itemView.tag !== item) return@loadDrawable
                if (drawable != null) {
                    val type = JsonUtils.optString(item, "Type")
                    // Depending on the match, the image goes either to the optional layout or to
                    // the content layout. Under the sanduk key, type 67 rows get no image.
                    if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
                        holder.optionalLayout?.background = drawable
                    } else if (StringChecks.isMatch("sanduk") && type != "67") {
                        holder.contentLayout.background = drawable
                    } else if (!StringChecks.isMatch("sanduk")) {
                        holder.contentLayout.background = drawable
                    }
                } else {
                    // A failed load sets the default card background only on the optional layout,
                    // which is null under some matches.
                    holder.optionalLayout?.setBackgroundResource(R.drawable.bg_card_default)
                }
            }
        }
    }

    /**
     * The badge visibility is written for every row, so recycled holders never keep a badge from
     * an earlier row.
     */
    private fun bindSpecialVisibility(h: CardViewHolder, item: JSONObject) {
        h.badgeView.visibility =
            if (StringChecks.isMatch("cbt") && JsonUtils.optString(item, "Type") == "67") View.VISIBLE else View.GONE
    }

    /**
     * Under its match, this overrides the balance colour set in onBindViewHolder: white when
     * visible, transparent when hidden, ignoring Font_Color.
     */
    private fun bindEminVisibility(h: CardViewHolder, item: JSONObject) {
        if (StringChecks.isMatch("emin")) {
            val isCardVisible = JsonUtils.optBoolean(item, "isCardVisible", true)
            // Type 65 rows lose their title and action label, and other rows get them back.
            h.balanceView.setTextColor(if (isCardVisible) Color.WHITE else Color.TRANSPARENT)
            val isCardType = JsonUtils.optString(item, "Type") == "65"
            h.titleView.visibility = if (isCardType) View.GONE else View.VISIBLE
            h.actionLabel.visibility = if (isCardType) View.GONE else View.VISIBLE
        }
    }

    /**
     * Routes by Type: "00" goes to the web page in URL, "66" and "65" to their detail screens,
     * "90" to the overdraft screen only under its match, and everything else to
     * AccountInfoActivity.
     */
    private fun openAccount(position: Int) {
        val item = accountsList[position]

        val type = JsonUtils.optString(item, "Type")
        val intent: Intent
        when (type) {
            "00" -> {
                intent = Intent(context, WebPaymentActivity::class.java)
                intent.putExtra("url", JsonUtils.optString(item, "URL"))
            }

            "66" -> intent = Intent(context, DepositInfo::class.java)
            "65" -> {
                // Type 65 also passes the card fields separately, with Card_Own and Card_Is_Lock
                // read as booleans.
                intent = Intent(context, CardInfo::class.java)
                intent.putExtra("data", item.toString())
                intent.putExtra("Card_Number", JsonUtils.optString(item, "Card_Number"))
                intent.putExtra("Card_Valid_Month", JsonUtils.optString(item, "Card_Valid_Month"))
                intent.putExtra("Card_Valid_Year", JsonUtils.optString(item, "Card_Valid_Year"))
                intent.putExtra("title", JsonUtils.optString(item, "Type_Name"))
                intent.putExtra("Card_Holder_Name", JsonUtils.optString(item, "Card_Holder_Name"))
                intent.putExtra("Card_Own", JsonUtils.optBoolean(item, "Card_Own"))
                intent.putExtra("Card_Is_Lock", JsonUtils.optBoolean(item, "Card_Is_Lock"))
                intent.putExtra("Card_Type", JsonUtils.optString(item, "Card_Type"))
            }

            "90" -> if (StringChecks.isMatch("zudamal")) {
                // Outside this match, type 90 opens the generic account screen with only the
                // common extras.
                intent = Intent(context, OverdraftInfoActivity::class.java)
                intent.putExtra("data", item.toString())
                intent.putExtra("Card_Number", JsonUtils.optString(item, "Card_Number"))
                intent.putExtra("title", JsonUtils.optString(item, "Type_Name"))
            } else {
                intent = Intent(context, AccountInfoActivity::class.java)
            }

            else -> intent = Intent(context, AccountInfoActivity::class.java)
        }

        // These common extras are added to whichever intent the branch built.
        intent.putExtra("title", JsonUtils.optString(item, "Account"))
        intent.putExtra("Card_Image", JsonUtils.optString(item, "Card_Image"))
        intent.putExtra("Type_Name", JsonUtils.optString(item, "Type_Name"))
        intent.putExtra("Font_Color", JsonUtils.optString(item, "Font_Color"))
        intent.putExtra("data", item.toString())
        intent.putExtra("sum", JsonUtils.optString(item, "Sum"))
        intent.putExtra("app", JsonUtils.optString(item, "Account"))
        intent.putExtra("mnemonic", JsonUtils.optString(item, "Mnemonic"))
        intent.putExtra("type", JsonUtils.optString(item, "Type"))
        context.startActivity(intent)
    }

    /**
     * Keeps only the last four characters, e.g. "4444333322221111" becomes "*** 1111". Strings of
     * four or fewer characters become empty.
     */
    private fun maskNumber(str: String): String {
        return if (str.length > 4) "*** ".plus(str.takeLast(4)) else ""
    }

    /**
     * All views are looked up once at construction, so every data layout must contain these ids.
     */
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val balanceView: TextView = itemView.findViewById(R.id.tv_balance)
        val numberView: TextView = itemView.findViewById(R.id.tv_number)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val actionLabel: TextView = itemView.findViewById(R.id.tv_action_label)
        val selectButton: ImageView = itemView.findViewById(R.id.iv_select)
        val paymentButton: ImageView = itemView.findViewById(R.id.iv_payment)
        val settingsButton: ImageView = itemView.findViewById(R.id.iv_settings)
        val cardContainer: CardView = itemView.findViewById(R.id.card_container)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.layout_content)
        val badgeView: ImageView = itemView.findViewById(R.id.iv_badge)
        /**
         * Under these matches optionalLayout stays null, and every use of it is null-safe.
         */
        val optionalLayout: LinearLayout? = if (StringChecks.isMatch("amonatbonk")
            || StringChecks.isMatch("ardocapital") || StringChecks.isMatch("rushdikuhiston") || StringChecks.isMatch("lolc")
        ) null else itemView.findViewById(R.id.layout_optional)
        /**
         * The default colour and backgrounds are captured from the freshly inflated layout, before
         * any bind changes them, so binding can restore them.
         */
        val defaultBalanceColor: Int = balanceView.currentTextColor
        val defaultContentBackground: Drawable? = contentLayout.background
        val defaultOptionalBackground: Drawable? = optionalLayout?.background
    }

    /**
     * Holds only the label of the footer row.
     */
    class AddCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tv_balance)
    }

    companion object {
        private const val VIEW_TYPE_FOOTER = 1
        /**
         * This lives in the companion object, so it has no adapter context and builds the dialog
         * on ITSCore.getCurrentActivity().
         */
        fun showCardTypeDialog(jsonArray: JSONArray) {
            val activity = ITSCore.getCurrentActivity()
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            // The dialog is created before its rows so that each row's click listener can dismiss
            // it.
            val dialog = builder.create()
            val binding = ConstraintInfoBinding.inflate(LayoutInflater.from(activity))
            binding.label.text = ITSCore.getLocalizedString(344)
            val length = jsonArray.length()
            // Each array element becomes one row with Name and Icon, using a placeholder image
            // while the icon loads.
            for (i in 0 until length) {
                val item = JsonUtils.optJsonObject(jsonArray, i)
                val rowBinding = ConstraintRowBinding.inflate(LayoutInflater.from(activity))
                // The divider under the last row is hidden, so a single-element array shows no
                // divider.
                if (i == jsonArray.length() - 1) rowBinding.rowDivider.visibility = View.GONE
                rowBinding.textRow.text = JsonUtils.optString(item, "Name")
                ImageUtils.loadImageWithPlaceholder(
                    rowBinding.imageRow,
                    JsonUtils.optString(item, "Icon"),
                    R.drawable.ic_card_placeholder
                )
                rowBinding.root.setOnClickListener { view: View? ->
                    dialog.dismiss()
                    // The dialog is already dismissed at this point, so a row without an ID simply
                    // closes it.
                    val id = JsonUtils.optStringOrNull(item, "ID") ?: return@setOnClickListener
                    val isWebView = JsonUtils.optBoolean(item, "IsWebView", false)
                    // ID "99" always opens card ordering. Other IDs open AddNationalCard unless
                    // IsWebView is true, in which case a non-empty ID is passed to
                    // ITSCore.bindCard.
                    when {
                        id == "99" -> {
                            val intent = Intent(activity, OrderCardProductActivity::class.java)
                            intent.putExtra("data", item.toString())
                            activity.startActivity(intent)
                        }
                        !isWebView -> {
                            val intent = Intent(activity, AddNationalCard::class.java)
                            intent.putExtra("ID", id)
                            intent.putExtra("Name", JsonUtils.optString(item, "Name"))
                            intent.putExtra("Icon", JsonUtils.optString(item, "Icon"))
                            intent.putExtra("Background_Color", JsonUtils.optString(item, "Background_Color"))
                            activity.startActivity(intent)
                        }
                        // With IsWebView true and an empty ID, the tap only closes the dialog.
                        id.isNotEmpty() -> ITSCore.bindCard(id)
                    }
                }
                binding.container.addView(rowBinding.root)
            }
            dialog.setView(binding.root)
            dialog.show()
        }
    }
}
