/*
 * Converts amounts between TJS and one foreign currency, using rates cached in the local database
 * under "currency_rates", and shows the result live in two linked amount fields. onCreateView
 * inflates the binding, then loadRates fills currencies and the fixed TJS entry in buyCurrencies,
 * then setupViews fills the labels and wires the listeners. This order matters because each step
 * reads what the one before it set. The buying flag, set by touching a field or by swapping,
 * decides which field is the input and which one convertAmount writes. selectedIndex picks the
 * currency whose rates updateRateLabel and convertAmount read, and a bottom sheet lets the user
 * change the currency on whichever side does not show TJS.
 */
package tj.itservice.banking.exchange

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.ui.binding.FragmentExchangeBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.payment.form.PaymentExchange
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class CurrencyExchangeFragment : Fragment() {

    private var rateList = JSONArray()
    lateinit var binding: FragmentExchangeBinding
    /**
     * Rate entries of the first cached record with Has_Convert set, each read for Mnemonic, Name,
     * Icon, Rate, Buy_Rate and Sell_Rate. It stays empty if no record qualifies, and convertAmount
     * then does nothing.
     */
    private var currencies = JSONArray()
    private var currencyRates = JSONArray()
    /**
     * Holds a single TJS entry built in loadRates, shown on the side opposite the foreign
     * currency.
     */
    private var buyCurrencies = JSONArray()
    private var currencyDialog: BottomSheetDialog? = null

    private var selections = HashMap<Int, Int>()

    /**
     * True when the sale field is the input and the buy field is computed, false for the reverse.
     * It also guards the two text watchers, so a write into one field does not convert back into
     * the other.
     */
    var buying = true
    private var touched = false
    /**
     * Index into currencies of the chosen foreign currency, starting at the first entry.
     */
    private var selectedIndex = 0

    /**
     * These strings are copied from the selected entry by updateRateLabel, and each may be null or
     * the text "null" when the entry lacks the key.
     */
    private var buyRate: String? = ""
    private var sellRate: String? = ""
    private var rate: String? = ""

    /**
     * Created in loadRates, and refreshRates relies on it having been initialised there.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Reads the cached rates. Any failure, such as a missing cache entry, is printed and leaves
     * currencies empty.
     */
    private fun loadRates() {
        try {
            loadingDialog = LoadingDialog(requireContext(), false)
            loadingDialog.setCancelable(false)
            // The TJS entry has Interest_Rate 1 and takes its icon from the National_Flag setting.
            buyCurrencies = ITSCore.parseJsonArray(
                "[{\"Icon\":\"" + ITSCore.getSetting("National_Flag") +
                        "\",\"Mnemonic\":\"TJS\",\"Interest_Rate\":1}]"
            )
            currencyRates =
                ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)

            ITSCore.logLongMessage("currency_rates", currencyRates.toString())

            rateList = currencyRates

            for (i in 0 until rateList.length()) {
                selections[i] = 1
            }

            // Only the first record with Has_Convert true is used, since the loop stops at it.
            for (i in 0 until currencyRates.length()) {
                val jsonObject = JsonUtils.optJsonObject(currencyRates, i)
                if (jsonObject.optBoolean("Has_Convert")) {
                    currencies =
                        JsonUtils.optJsonArray(
                            JsonUtils.optJsonObject(
                                currencyRates,
                                i
                            ), "CurrencyRates"
                        )
                    break
                }
            }

            // openPaymentExchange checks isExchangeEnabled again on each click, so the button
            // opens nothing while exchange is disabled.
            binding.btnExchange.setOnClickListener { v: View -> this.openPaymentExchange(v) }
            updateRateLabel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun openPaymentExchange(view: View) {

        if (isExchangeEnabled()) {
            startActivity(Intent(context, PaymentExchange::class.java))
        }
    }

    /**
     * Exchange counts as enabled only when the first object of the JSON array in
     * ChatState.dialogSubtitle has a Child array whose visible items include one with ID "004" and
     * Enabled true. Invalid JSON or any other exception yields false.
     */
    private fun isExchangeEnabled(): Boolean {
        try {
            val root: JSONObject? = JSONArray(ChatState.dialogSubtitle).optJSONObject(0)
            val sections: JSONArray? = root?.optJSONArray("Child")
            if (sections == null) return false

            val sectionsArr: JSONArray = GroupPaymentActivity.filterVisibleItems(sections)

            for (i in 0 until sectionsArr.length()) {
                val item = sectionsArr.optJSONObject(i) ?: continue
                if ("004" == item.optString("ID") && item.optBoolean("Enabled")) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before loadRates, which sets the exchange button's listener
        // through it.
        binding = FragmentExchangeBinding.inflate(inflater, container, false)

        loadRates()

        // setupViews reads currencies and buyCurrencies, so it must run after loadRates.
        setupViews()

        return binding.root
    }


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setupViews() {
        try {
            binding.btnSwap.setOnClickListener { v: View -> this.onRefreshClick(v) }
            // The text is set before the watchers are attached, so no watcher fires here and the
            // buy field is filled by the explicit call below.
            binding.etSale.setText("100")
            convertAmount(binding.etBuy, binding.etSale.getText().toString())

            // At first the first foreign currency is on the sale side and TJS is on the buy side.
            binding.tvSale.setText(JsonUtils.optString(JsonUtils.optJsonObject(currencies, 0), "Mnemonic"))
            ImageUtils.loadImageWithPlaceholder(binding.ivSale, JsonUtils.optString(JsonUtils.optJsonObject(currencies, 0), "Icon"))

            binding.tvBuy.setText(buyCurrencies.optJSONObject(0).optString("Mnemonic"))
            ImageUtils.loadImageWithPlaceholder(binding.ivBuy, buyCurrencies.optJSONObject(0).optString("Icon"))

            // Both amount fields accept at most 19 characters.
            binding.etBuy.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(19)))
            binding.etSale.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(19)))

            // Each label uses the localized string when one exists and the given Russian text
            // otherwise.
            binding.tvBuyTitle.setText(
                ITSCore.getLocalizedStringOrDefault(
                    945,
                    "У вас будет"
                )
            )
            binding.tvSaleTitle.setText(
                ITSCore.getLocalizedStringOrDefault(
                    944,
                    "У вас есть"
                )
            )
            binding.btnExchange.setText(
                ITSCore.getLocalizedStringOrDefault(
                    1046,
                    "Купить/продать валюту"
                )
            )

            // The button is hidden, not disabled, and this check runs only once, when the view is
            // built.
            if (!isExchangeEnabled()) {
                binding.btnExchange.visibility = View.GONE
            }

            binding.etSale.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // This converts only while the sale field is the input. When convertAmount
                    // writes into etSale while buying is false, this watcher fires but skips
                    // conversion, so the fields do not keep rewriting each other.
                    if (buying) convertAmount(binding.etBuy, charSequence.toString())
                }

                override fun afterTextChanged(editable: Editable) {
                    ITSCore.formatAmountInput(this, editable, binding.etSale)
                }
            })
            binding.etBuy.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The mirror of the sale watcher: it converts only while the buy field is the
                    // input.
                    if (!buying) convertAmount(binding.etSale, charSequence.toString())
                }

                override fun afterTextChanged(editable: Editable) {
                    ITSCore.formatAmountInput(this, editable, binding.etBuy)
                }
            })
            binding.layoutSale.setOnClickListener { v: View -> this.onSaleCurrencyClick(v) }
            binding.layoutBuy.setOnClickListener { v: View -> this.onBuyCurrencyClick(v) }
            // Touching a field makes it the input side. The handlers return false so the EditText
            // still handles the touch for focus and the cursor.
            binding.etSale.setOnTouchListener { v: View, event: MotionEvent? ->
                this.onSaleFieldTouch(
                    v,
                    event
                )
            }
            binding.etBuy.setOnTouchListener { v: View, event: MotionEvent? ->
                this.onBuyFieldTouch(
                    v,
                    event
                )
            }

            updateRateLabel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRefreshClick(view: View) {
        refreshRates()
    }

    // Swaps which side shows TJS and which shows the selected currency, then recalculates.
    private fun refreshRates() {

        // Assumes loadRates created loadingDialog; the dialog is shown and dismissed within this
        // single call.
        loadingDialog.show()

        // Swapping always makes the sale field the input, so the recalculation below writes the
        // buy field from the sale amount.
        buying = true

        // The check uses the displayed label. If TJS is on the sale side, the selected foreign
        // currency moves there and TJS moves to the buy side; otherwise the reverse happens.
        if (binding.tvSale.text == "TJS") {
            binding.tvSale.text = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    currencies,
                    selectedIndex
                ), "Mnemonic"
            )
            ImageUtils.loadImageWithPlaceholder(
                binding.ivSale,
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        currencies,
                        selectedIndex
                    ), "Icon"
                )
            )

            binding.tvBuy.setText(
                JsonUtils.optJsonObject(
                    buyCurrencies,
                    0
                ).optString("Mnemonic")
            )
            ImageUtils.loadImageWithPlaceholder(
                binding.ivBuy, JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        buyCurrencies, 0
                    ), "Icon"
                )
            )
        } else {
            binding.tvBuy.setText(
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        currencies,
                        selectedIndex
                    ), "Mnemonic"
                )
            )
            ImageUtils.loadImageWithPlaceholder(
                binding.ivBuy,
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        currencies,
                        selectedIndex
                    ), "Icon"
                )
            )

            binding.tvSale.setText(
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        buyCurrencies,
                        0
                    ), "Mnemonic"
                )
            )
            ImageUtils.loadImageWithPlaceholder(
                binding.ivSale, JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        buyCurrencies, 0
                    ), "Icon"
                )
            )
        }

        convertAmount(binding.etBuy, binding.etSale.text.toString())
        loadingDialog.dismiss()
    }

    private fun onSaleCurrencyClick(view: View) {
        // The TJS side is fixed, so the picker opens only for the side showing the foreign
        // currency. If createCurrencyDialog returns null, nothing is shown.
        if (binding.tvSale.text != "TJS") {
            currencyDialog = createCurrencyDialog(binding.tvSale, binding.ivSale)
            currencyDialog?.show()
        }
    }

    private fun onBuyCurrencyClick(view: View) {
        if (binding.tvBuy.text != "TJS") {
            currencyDialog = createCurrencyDialog(binding.tvBuy, binding.ivBuy)
            currencyDialog?.show()
        }
    }


    private fun onBuyFieldTouch(view: View, event: MotionEvent?): Boolean {
        buying = false
        return false
    }

    private fun onSaleFieldTouch(view: View, event: MotionEvent?): Boolean {
        buying = true
        touched = true
        return false
    }

    /**
     * Writes into etChange the amount in etClick, converted with the selected currency's rates. It
     * returns without change when currencies is empty.
     */
    private fun convertAmount(etChange: EditText, etClick: String) {
        if (currencies.length() == 0) return

        // Refreshes rate, buyRate and sellRate from currencies[selectedIndex] before they are
        // read.
        updateRateLabel()

        val sell = sellRate
        val buy = buyRate

        if (sell != null && buy != null && "null" != sell && "null" != buy) {
            val amount = ITSCore.parseAmount(etClick)
            // With TJS on the sale side Sell_Rate applies: buying with 100 TJS at Sell_Rate 11
            // gives 100 / 11 = 9.09 in the buy field. With a foreign currency on the sale side
            // Buy_Rate applies: 100 at Buy_Rate 10.9 gives 1090.00.
            if (binding.tvSale.text == "TJS") {
                val value: Double = if (buying) {
                    amount / sell.toFloat()
                } else {
                    amount * sell.toFloat()
                }

                // The pattern always shows two decimals, and the replace turns a locale comma
                // separator into a dot.
                etChange.setText(DecimalFormat("#0.00").format(value).toString().replace(',', '.'))
            } else {
                val value: Double = if (buying) {
                    amount * buy.toFloat()
                } else {
                    amount / buy.toFloat()
                }

                etChange.setText(DecimalFormat("#0.00").format(value).toString().replace(',', '.'))
            }
        } else {

            // No separate buy/sell rates: fall back to the single rate
            if(rate.equals("null") || rate == null){
                rate = "0"
            }
            // The target is set to "0" first, so a zero rate leaves it showing 0 rather than an
            // earlier value.
            etChange.setText("0")

            val multiplier = rate!!.toFloat()
            if (multiplier == 0f) return
            val amount = ITSCore.parseAmount(etClick)

            // The same directions apply with a single rate. With TJS on the sale side, buying,
            // amount 100 and Rate 10 give 100 / 10 = 10.00. With the buy field as input, 100
            // becomes 100 * 10 = 1000.00 in the sale field.
            val `val`: Double = if (binding.tvSale.text == "TJS") {
                if (!buying) amount * multiplier else amount / multiplier
            } else {
                if (buying) amount * multiplier else amount / multiplier
            }

            etChange.setText(DecimalFormat("#0.00").format(`val`).toString().replace(',', '.'))
        }
    }

    /**
     * Reloads the three rates of the selected currency and writes the rate line as "1 <sale> =
     * <value> <buy>", using the labels as they are shown.
     */
    @SuppressLint("SetTextI18n")
    fun updateRateLabel() {
        rate = JsonUtils.optString(JsonUtils.optJsonObject(currencies, selectedIndex), "Rate")
        buyRate = JsonUtils.optString(JsonUtils.optJsonObject(currencies, selectedIndex), "Buy_Rate")
        sellRate =
            JsonUtils.optString(JsonUtils.optJsonObject(currencies, selectedIndex), "Sell_Rate")
        // single is true when either Buy_Rate or Sell_Rate is missing, and Rate is then used for
        // both directions, as in convertAmount's fallback.
        val single = sellRate == null || buyRate == null || "null" == sellRate || "null" == buyRate

        if (binding.tvSale.text == "TJS") {

            // With TJS on the sale side the rate is inverted to show the foreign amount per 1 TJS.
            // For example, Sell_Rate 10.5 gives 1 / 10.5 ≈ 0.0952 before formatting.
            val sellRateValue = OtherUtils.parseDoubleOrOne((if (single) rate else sellRate)!!).let { 1 / it }.toString()

            val display = OtherUtils.formatNumber(sellRateValue, 2, 2)

            binding.tvRate.text = "1 " + binding.tvSale.text + " = " + display + " " + binding.tvBuy.text

        } else {

            // Otherwise Buy_Rate, or Rate when single, is shown without inversion.
            val display = OtherUtils.formatNumber((if (single) rate else buyRate).toString(), 2, 2)

            binding.tvRate.text = "1 " + binding.tvSale.text + " = " + display + " " + binding.tvBuy.text
        }
    }

    /**
     * Builds a new bottom sheet listing every entry of currencies, with the radio button checked
     * on selectedIndex. A row click updates textView and imageView and recalculates. Returns null
     * if building fails, for example when an entry is not a JSON object.
     */
    @SuppressLint("MissingInflatedId", "InflateParams")
    fun createCurrencyDialog(textView: TextView, imageView: ImageView): BottomSheetDialog? {
        try {
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            val layoutInflater: LayoutInflater = requireActivity().layoutInflater
            val bottomSheetView: View =
                layoutInflater.inflate(R.layout.bottomSheetCurrencies, null)
            bottomSheetDialog.setContentView(bottomSheetView)

            val linearLayout = bottomSheetView.findViewById<LinearLayout>(R.id.llCurrencies)

            val textViewTitle: TextView = bottomSheetView.findViewById(R.id.tvCurrenciesTitle)
            textViewTitle.text = ITSCore.getLocalizedStringOrDefault(1000, "Список валют")

            for (i in 0 until currencies.length()) {

                val jsonObj = currencies.getJSONObject(i)

                val currency = requireActivity().layoutInflater.inflate(
                    R.layout.itemCurrency,
                    null
                )

                val charCode: TextView = currency.findViewById(R.id.tvCurrencyCode)
                val charTitle: TextView = currency.findViewById(R.id.tvCurrencyName)

                val imageFlag: ImageView = currency.findViewById(R.id.ivCurrencyFlag)
                val radioButton: RadioButton = currency.findViewById(R.id.rbCurrency)

                currency.setBackgroundResource(R.drawable.bgCurrencyItem)

                charCode.text = JsonUtils.optString(jsonObj, "Mnemonic")
                charTitle.text = JsonUtils.optString(jsonObj, "Name")

                ImageUtils.loadImageWithPlaceholder(imageFlag, JsonUtils.optString(jsonObj, "Icon"))

                // Only the current selection is checked. A new dialog is built on every open, so
                // the mark always reflects selectedIndex at that moment.
                if (i == this.selectedIndex) {
                    radioButton.isChecked = true
                }

                // i and jsonObj are captured per row, so each row selects its own entry.
                currency.setOnClickListener { v ->
                    onCurrencyItemClick(
                        i,
                        jsonObj,
                        textView,
                        imageView,
                        v
                    )
                }
                linearLayout.addView(currency)
            }

            return bottomSheetDialog
        } catch (e: Exception) {
            Log.e("initBottomSheetRate: ", "$e")
        }
        return null
    }

    private fun onCurrencyItemClick(
        i: Int,
        jsonObj: JSONObject,
        textView: TextView,
        imageView: ImageView,
        v: View
    ) {
        // selectedIndex changes before selectCurrency, so convertAmount and updateRateLabel read
        // the new entry's rates.
        selectedIndex = i
        selectCurrency(jsonObj, textView, imageView)
    }

    private fun selectCurrency(jsonObj: JSONObject, textView: TextView, imageView: ImageView) {
        textView.text = jsonObj.optString("Mnemonic")
        ImageUtils.loadImageWithPlaceholder(imageView, JsonUtils.optString(jsonObj, "Icon"))

        // Recalculates in the current direction: from sale to buy when buying, otherwise from buy
        // to sale.
        if (buying) {
            convertAmount(binding.etBuy, binding.etSale.text.toString())
        } else {
            convertAmount(binding.etSale, binding.etBuy.text.toString())
        }
        // The click handlers assign currencyDialog before showing it, so it is set whenever a row
        // is clicked.
        currencyDialog!!.dismiss()
    }
}
