/*
 * Binds a list of JSON card and account records into RecyclerView rows. onCreateViewHolder
 * inflates each row, AccountViewHolder caches its views, and onBindViewHolder fills the title,
 * subtitle, amount and icon from the record's fields. Which fields are used depends on
 * StringChecks flags and on whether Card_Number is present. A tap on a row calls listener with
 * that row's position.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import accounts.UserProfile
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

/**
 * RecyclerView адаптер для отображения карт/счетов пользователя.
 */
class AccountRecyclerActivityAdapter(
    private var items: ArrayList<JSONObject>,
    var listener: (Int) -> Unit = {}
) : RecyclerView.Adapter<AccountRecyclerActivityAdapter.AccountViewHolder>() {

    // Finds each row's views once, when the row is created, so binding does not repeat
    // findViewById.
    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.itemText)
        val subtitleView: TextView = itemView.findViewById(R.id.itemSubtext)
        val amountView: TextView = itemView.findViewById(R.id.itemInfo)
        val iconView: ImageView = itemView.findViewById(R.id.cardImage)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cardLayout)
    }

    // Keeps only the last four characters: "1234567812345678" becomes "*** 5678". A string of four
    // characters or fewer gives an empty string, not the unmasked value.
    private fun maskCardNumber(str: String): String {
        return if (str.length > 4) "*** ${str.substring(str.length - 4)}" else ""
    }

    // Supplies the number masked for type "67" records that have no card number; it is read from
    // UserProfile.cellPhone on each bind.
    private fun getPlaceholderCardNumber(): String {
        return UserProfile.cellPhone
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = items[position]

        val accountType = JsonUtils.optString(item, "Type_Name")

        // isNull is true when the key is missing or holds JSON null, so both cases take the
        // account branch below.
        if (!item.isNull("Card_Number")) {
            // When isMatch passes, the masked number is added to the type name. Otherwise the
            // title is the bare type name, and the masked number goes to the subtitle on the next
            // lines.
            holder.titleView.text = if (StringChecks.isMatch("sanduk"))
                accountType + " " + maskCardNumber(JsonUtils.optString(item, "Card_Number"))
            else
                accountType

            if (StringChecks.isNotMatch("sanduk")) {
                holder.subtitleView.text = maskCardNumber(JsonUtils.optString(item, "Card_Number"))
            }

            // Метка карты или имя держателя карты
            holder.amountView.text =
                JsonUtils.optString(item, "Label")
                    .takeIf { it.isNotEmpty() }
                    ?: JsonUtils.optString(item, "Card_Holder_Name")
        } else {
            // Нет номера карты
            if (accountType == "67") {
                // Type "67" masks the profile phone number instead of the record's Account field.
                holder.titleView.text = if (StringChecks.isMatch("sanduk"))
                    accountType + " " + maskCardNumber(getPlaceholderCardNumber())
                else
                    accountType

                if (StringChecks.isNotMatch("sanduk")) {
                    holder.subtitleView.text = maskCardNumber(getPlaceholderCardNumber())
                }
            } else {
                holder.titleView.text = if (StringChecks.isMatch("sanduk"))
                    accountType + " " + maskCardNumber(JsonUtils.optString(item, "Account"))
                else
                    accountType

                if (StringChecks.isNotMatch("sanduk")) {
                    holder.subtitleView.text = maskCardNumber(JsonUtils.optString(item, "Account"))
                }
            }

            // Сумма + валюта
            holder.amountView.text =
                "${JsonUtils.optString(item, "Sum")} ${JsonUtils.optString(item, "Mnemonic")}"
        }

        // Видимость номера счёта
        if (JsonUtils.optString(item, "Visible_Account_Number") == "0") {
            // This runs after both branches, so a "0" flag replaces any title that held masked
            // digits with the bare type name. The subtitle set earlier stays as it was.
            holder.titleView.text = JsonUtils.optString(item, "Type_Name")
        }

        // The lambda captures position as it was bound, so a click reports the index the row had
        // at its last bind.
        holder.rootLayout.setOnClickListener {
            listener(position)
        }

        // Загрузка изображения
        if (StringChecks.isMatch("sanduk")) {
            ImageUtils.loadImageWithPlaceholder(
                holder.iconView,
                JsonUtils.optString(item, "Icon")
            )
        } else {
            // The callback replaces the icon's background, and clears it to null when no bitmap
            // comes back.
            ImageUtils.loadBitmap(
                holder.itemView.context,
                JsonUtils.optString(item, "Card_Image")
            ) { bitmap ->
                holder.iconView.background = bitmap?.let {
                    BitmapDrawable(
                        holder.itemView.context.resources,
                        it
                    )
                }
            }
        }

        // Отображение скрытой карты
        if (StringChecks.isMatch("emin") && JsonUtils.optBoolean(item, "isCardVisible", true).not()) {
            // A transparent colour hides the amount text while it keeps its place in the layout.
            // isCardVisible counts as true when missing, so only an explicit false hides it.
            holder.amountView.setTextColor(Color.TRANSPARENT)
        } else {
            // The colour is set on every bind, so a recycled row that was hidden becomes readable
            // again.
            holder.amountView.setTextColor(Color.parseColor("#666666"))
        }
    }

    // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.itemAccount,
            parent,
            false
        )
        return AccountViewHolder(itemView)
    }
}
