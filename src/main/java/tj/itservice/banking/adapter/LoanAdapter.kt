/*
 * Fills a list of loan or deposit rows from a JSONArray, one object per position. getView reuses
 * convertView when it is given, then sets the name, status, amount and icon from the object's
 * fields. type ("loan" or "deposit") decides whether the name is shortened and which status label
 * applies when there is no status name. getItem returns the position itself, not the JSON object.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

/**
 * Адаптер для списка кредитов/депозитов.
 *
 * Показывает для каждого элемента:
 * - Иконку (из JSON или плейсхолдер)
 * - Название (сокращённое название продукта для кредитов)
 * - Статус или подпись суммы
 * - Сумму + валюту
 */
class LoanAdapter(
    var context: Context,
    private var jsonData: JSONArray,
    var placeholderRes: Int,
    var type: String
) : BaseAdapter() {

    /**
     * Taken from the context once and reused by every getView call.
     */
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return jsonData.length()
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n", "ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(
            R.layout.itemLoan, parent, false
        )

        val item = JsonUtils.optJsonObject(jsonData, position)

        // The views are looked up again on every call, because no holder is kept with the row.
        val amountView: TextView = view.findViewById(R.id.sumText)
        val namaView: TextView = view.findViewById(R.id.nameText)
        val stausView: TextView = view.findViewById(R.id.statusText)
        val imgView: ImageView = view.findViewById(R.id.productIcon)

        // Название
        if (JsonUtils.optString(item, "APP").isNotEmpty()) {
            if (type == "loan") {
                // For loans, only the text before the first underscore is shown: "PERSONAL_12"
                // becomes "PERSONAL".
                namaView.text = JsonUtils
                    .optString(item, "APP")
                    .split("_".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
            } else {
                namaView.text = JsonUtils.optString(item, "APP")
            }
        }

        if (JsonUtils.optString(item, "APP").isEmpty()) {
            // With no APP value, the row falls back to the Account field.
            namaView.text = JsonUtils.optString(item, "Account")
        }

        // Статус
        stausView.text = when {
            JsonUtils.optString(item, "Status_Name").isNotEmpty() -> {
                // A status name is shown after the localized label with id 98. The later cases
                // apply only when the status name is empty.
                ITSCore.getLocalizedString(98) + ": " + JsonUtils.optString(item, "Status_Name")
            }
            JsonUtils.optString(item, "Status_Name").isEmpty()
                    && StringChecks.isMatch("amonatbonk")
                    && type == "loan" -> {
                // With no status and both the isMatch check and type "loan", the line shows a
                // loan-amount label, using the given default text when string 778 is unavailable.
                ITSCore.getLocalizedStringOrDefault(778, "Сумма кредита")
            }
            JsonUtils.optString(item, "Status_Name").isEmpty()
                    && StringChecks.isMatch("amonatbonk")
                    && type == "deposit" -> {
                ITSCore.getLocalizedStringOrDefault(783, "Сумма вклада")
            }
            else -> ""
        }

        // Hides the status line when no case produced text, so an empty label takes no space.
        stausView.visibility =
            if (stausView.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // Сумма
        amountView.text =
            "${JsonUtils.optString(item, "Sum")} ${JsonUtils.optString(item, "Mnemonic")}"

        // Иконка
        if (JsonUtils.optString(item, "Icon").isNotEmpty()) {
            // A record with an icon passes iconPlaceholder to the loader. placeholderRes from the
            // constructor is used only when the record has no icon at all.
            ImageUtils.loadImageWithPlaceholder(
                imgView,
                JsonUtils.optString(item, "Icon"),
                R.drawable.iconPlaceholder
            )
        } else {
            imgView.setImageResource(placeholderRes)
        }

        return view
    }
}
