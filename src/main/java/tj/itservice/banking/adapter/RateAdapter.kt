/*
 * Lists currency rates from the CurrencyRates array of jsRateData, with position 0 reserved for a
 * header row, so every data index is shifted by one. The constructor also writes the reformatted
 * Date into the optional currencyDate view. Has_Convert decides whether rows show buy and sell
 * columns or a single rate column, and two StringChecks flags change the header's size, color,
 * alignment and background.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class RateAdapter(context: Context?, currencyDate: TextView?, private val jsRateData: JSONObject) : BaseAdapter() {
    private val rates         : JSONArray = JsonUtils.optJsonArray(jsRateData, "CurrencyRates")
    private val inflater      : LayoutInflater = LayoutInflater.from(context)
    private val isConvert     : Boolean = JsonUtils.optBoolean(jsRateData, "Has_Convert", false)
    private val isCompactHeader  : Boolean = StringChecks.isMatch("amonatbonk")
    private val hasHeaderBackground: Boolean = StringChecks.isMatch("businesscapital")

    /**
     * Skipped when the ssb check holds. Date is parsed with the pattern M/dd/yyyy hh:mm:ss a and
     * written as dd.MM.yyyy, and a null currencyDate turns the write into a no-op.
     */
    init {
        if (!StringChecks.isMatch("ssb")) {
            val date = JsonUtils.optString(jsRateData, "Date")
            val currentTime = OtherUtils.reformatDateStrings(date, "M/dd/yyyy hh:mm:ss a", "dd.MM.yyyy")
            currencyDate?.text = currentTime
        }
    }

    /**
     * Called only for row 0, and the compact flag takes precedence over the background flag for
     * color. The third label uses string 21 (fallback "НБТ") in convert mode and 126 (fallback
     * "Курс") otherwise. In the default style the mnemonic column gets a 65 dp start margin and
     * blank text; in the other two it gets no margin, end gravity and the Mnemonic dictionary
     * value.
     */
    private fun styleHeader(mne: TextView, buy: TextView, sell: TextView, nbt: TextView) {
        val fontSize = if (isCompactHeader) 14f else 16f
        val textColor = if (isCompactHeader) Color.parseColor("#909090")
                  else if (hasHeaderBackground)  Color.parseColor("#94A3B8")
                  else Color.BLACK

        nbt.textSize = fontSize
        buy.textSize = fontSize
        sell.textSize = fontSize
        mne.textSize = fontSize

        nbt.setTextColor(textColor)
        buy.setTextColor(textColor)
        sell.setTextColor(textColor)
        mne.setTextColor(textColor)

        buy.text = ITSCore.getLocalizedString(19)
        sell.text = ITSCore.getLocalizedString(20)
        nbt.text = ITSCore.getLocalizedStringOrDefault(if (isConvert) 21 else 126, if (isConvert) "НБТ" else "Курс")

        // Adjust mne text based on client type
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val marginStartDp = if (isCompactHeader || hasHeaderBackground) 0 else 65
        params.setMargins(ITSCore.getPxByDp(marginStartDp), 0, 0, 0)
        mne.layoutParams = params

        when {
            isCompactHeader || hasHeaderBackground -> {
                mne.gravity = android.view.Gravity.END
                mne.text = ITSCore.getDictionaryValue("Mnemonic")
                sell.gravity = android.view.Gravity.END
            }
            else -> mne.text = " "
        }
    }

    /**
     * One extra slot is reserved for the header, so an empty CurrencyRates still yields the header
     * on its own.
     */
    override fun getCount(): Int = rates.length() + 1

    override fun getItem(position: Int): Any? = if (position == 0) null else JsonUtils.optJsonObject(rates, position - 1)

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A new view is inflated on each call and convertView is ignored, so header styling applied to
     * row 0 never carries into a data row.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_rate, parent, false)

        val txtMnemonic  : TextView  = view.findViewById(R.id.tv_mnemonic)
        val txtBuyRate   : TextView  = view.findViewById(R.id.tv_buy_rate)
        val txtSellRate  : TextView  = view.findViewById(R.id.tv_sell_rate)
        val txtRate      : TextView  = view.findViewById(R.id.tv_rate)
        val imgFlag      : ImageView = view.findViewById(R.id.currency_flag)

        // Visibility logic
        txtRate.visibility     = if (isConvert) View.GONE else View.VISIBLE
        txtBuyRate.visibility  = if (isConvert) View.VISIBLE else View.GONE
        txtSellRate.visibility = if (isConvert) View.VISIBLE else View.GONE

        if (position == 0) {
            // INVISIBLE keeps the flag's space so the header labels line up over the data columns;
            // GONE drops that space in the compact and background styles.
            imgFlag.visibility = if (isCompactHeader || hasHeaderBackground) View.GONE else View.INVISIBLE
            if (hasHeaderBackground) view.setBackgroundResource(R.drawable.rate_header_background)
            styleHeader(txtMnemonic, txtBuyRate, txtSellRate, txtRate)
        } else {
            val rateObj = JsonUtils.optJsonObject(rates, position - 1)

            txtMnemonic.text = JsonUtils.optString(rateObj, "Mnemonic")
            // Missing rate fields show "-".
            txtBuyRate.text  = JsonUtils.optString(rateObj, "Buy_Rate", "-")
            txtSellRate.text = JsonUtils.optString(rateObj, "Sell_Rate", "-")
            txtRate.text     = JsonUtils.optString(rateObj, "Rate", "-")

            ImageUtils.loadImageWithPlaceholder(imgFlag, JsonUtils.optString(rateObj, "Icon"))
        }

        return view
    }
}
