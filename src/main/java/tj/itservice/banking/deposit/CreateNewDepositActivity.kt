/*
 * Runs the screen for opening a deposit product. onCreate builds two formula templates over one
 * shared parameter object, setupViews reads the product and template JSON from the intent and
 * wires the listeners, and loadDepositOptions fetches the per-currency options and offices.
 * Picking a currency, by button or picker, runs selectOption, which sets the period bounds, the
 * rate table, the funding accounts and the slider, then recalculates the result through
 * calculateDeposit. The slider, the period field and the amount field all feed calculateDeposit.
 * Submission stores the chosen values as extras on ITSCore's current activity intent, sends the
 * request and routes on the returned code.
 */
package tj.itservice.banking.deposit

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ListScreenBinding
import app.ui.binding.WalletFormBinding5
import accounts.AccountSelector
import accounts.UserOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import expression.JsonLinkResolver
import expression.LinkTemplate
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.UploadDocumentActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.dialogs.BottomSheetCreator
import timber.log.Timber

@Suppress(
    "DEPRECATION",
    "SetTextI18n"
)
/**
 * Holds the per-currency state that selectOption switches. The option, currency and button indexes
 * must stay aligned for a selection to read the right option.
 */
class CreateNewDepositActivity : AppCompatActivity() {
    /**
     * Shared input for both formula templates: calculateDeposit writes currentRate, month, summa,
     * currencyID and mnem into its json, then renders each template.
     */
    private val calcParams = JsonLinkResolver()
    /**
     * Stays null when its construction in onCreate throws; text6 then keeps "FormulaError", and
     * calculateDeposit skips this template.
     */
    private var incomeFormula: LinkTemplate? = null
    private var sumInYearFormula: LinkTemplate? = null

    private lateinit var proDialog: LoadingDialog
    /**
     * Parsed in setupViews from the "dataTemplate" extra, or from "{}" when the extra is absent;
     * submitDeposit passes it on to the next screen.
     */
    private lateinit var dataTemplate: JSONObject
    /**
     * Parsed from the "data" extra. The options callback logs it, so setupViews must run before
     * loadDepositOptions.
     */
    private lateinit var productData: JSONObject

    /**
     * One entry per currency from the server. Its index matches the currencies list, sheetItems
     * and the currency buttons, and selectOption reads by that index.
     */
    private var options = JSONArray()
    private var descriptions = JSONArray()
    private var offices = JSONArray()
    /**
     * Comes from the template's Payment_Conditions. When it is non-empty, funding accounts come
     * from collectAccounts instead of the raw ChatState.draftText list.
     */
    private var paymentConditions = JSONArray()
    private var accounts = JSONArray()
    /**
     * When true, selectOption hides text12 next to the rate.
     */
    private var hideDictRate = false

    private lateinit var binding: WalletFormBinding5

    /**
     * Filled in server order and only appended to, so index i names options[i].
     */
    private val currencies = ArrayList<String>()
    /**
     * Keys are month counts stored as Float, so the slider's float value can be looked up
     * directly; for example, a range 12..14 at rate "8" stores 12f, 13f and 14f, each mapped to
     * "8".
     */
    private val periodRates = HashMap<Float, String>()

    private lateinit var bottomSheetDialog: BottomSheetCreator
    /**
     * Built from currencies on the first picker opening and reused after that.
     */
    var sheetItems: MutableList<BottomSheetCreator.BuilderData> = ArrayList()

    /**
     * Defaults until selectOption overwrites them. PeriodTextWatcher reads minPeriod and maxPeriod
     * to clamp typed periods.
     */
    var currency = "TJS"
    var minPeriod = "12"
    var maxPeriod = "24"

    /**
     * Filters the funding accounts and is sent as the CurrencyID extra.
     */
    private var currencyId = "972"
    /**
     * Comma-separated account types from the template's Type_Pay, used by filterAccounts.
     */
    private var payType = ""
    /**
     * Empty until a single office is auto-selected or one is picked in the dialog; the action
     * button refuses to submit while it is empty.
     */
    private var officeId = ""

    private var rate = "0.00"

    /**
     * Read from productData's AdditionalAccount. It shows the second wallet card and adds the
     * AdditionalAccount extra on submit.
     */
    private var hasAdditionalAccount = false


    /**
     * The highlighted currency button, repainted grey when another button is clicked.
     */
    private var selectedCurrencyButton: Button? = null

    /**
     * Opens a radio bottom sheet of currencies that always starts with the first row marked. A
     * clicked row position is passed straight to selectOption, which works only because sheetItems
     * follows the order of currencies and options.
     */
    private fun showCurrencyPicker() {
        if (sheetItems.isEmpty()) {
            for (i in currencies.indices) sheetItems.add(BottomSheetCreator.BuilderData("", currencies[i], ""))
        }

        bottomSheetDialog = BottomSheetCreator.Builder(this)
            .setLayoutResId(R.layout.list_item_1)
            .setDataList(sheetItems)
            .setRadioVisible(true)
            .setTitle(ITSCore.getDictionaryValue("Mnemonic"))
            .setSelectedPosition(0).setOnItemClickListener {
                selectOption(it)
                binding.text3.text = sheetItems[it].title
            }
            .build()
        bottomSheetDialog.show()
    }

    /**
     * Applies the option at position: period bounds, currency, displayed rate, rate table, funding
     * wallets and slider, then recalculates. The period field is set before it is read back for
     * the calculation, so the steps must keep this order.
     */
    private fun selectOption(position: Int) {
        maxPeriod = JsonUtils.optString(JsonUtils.optJsonObject(options, position), "MaxPeriod")
        minPeriod = JsonUtils.optString(JsonUtils.optJsonObject(options, position), "MinPeriod")
        currencyId = JsonUtils.optString(JsonUtils.optJsonObject(options, position), "CurrencyID")
        currency = JsonUtils.optString(JsonUtils.optJsonObject(options, position), "Currency")
        // The label starts with the first period option's rate; later slider moves replace it from
        // periodRates.
        rate =
            JsonUtils.optString(JsonUtils.optJsonObject(JsonUtils.optJsonArray(JsonUtils.optJsonObject(options, position), "PeriodOptions"), 0), "Rate")

        // Every month of a PeriodFrom..PeriodTo range gets that range's rate
        periodRates.clear()
        for (i in 0 until JsonUtils.optJsonArray(JsonUtils.optJsonObject(options, position), "PeriodOptions").length()) {
            val period = JsonUtils.optJsonObject(JsonUtils.optJsonArray(JsonUtils.optJsonObject(options, position), "PeriodOptions"), i)
            val startPeriod = JsonUtils.optString(period, "PeriodFrom")
            val endPeriod = JsonUtils.optString(period, "PeriodTo").toInt()
            // This local shadows the field only inside the loop, so the label set after the loop
            // shows the field's rate.
            val rate =  JsonUtils.optString(period, "Rate")

            // Both bounds are inclusive; for example, PeriodFrom 1 and PeriodTo 3 write the keys
            // 1f, 2f and 3f. A later range that overlaps an earlier one overwrites the shared
            // months.
            for (j in startPeriod.toInt()..endPeriod) { periodRates[j.toFloat()] = rate }
        }
        binding.text11.text = "$rate%"
        if (hideDictRate) binding.text12.visibility = View.GONE
        else binding.text12.visibility = View.VISIBLE

        // Either source is then narrowed to the accounts whose type is in payType and whose
        // currency equals the selected currencyId.
        if (paymentConditions.length() > 0) binding.walletPicker1.setAccountList(filterAccounts(collectAccounts().toString(), payType, currencyId))
        else binding.walletPicker1.setAccountList(filterAccounts(ChatState.draftText, payType, currencyId))


        // Re-registered on every selection. When an additional account is needed, the chosen
        // wallet's Type and Currency select the credit accounts offered in the second picker.
        binding.walletPicker1.setOnWalletSelectedListener { _, _ ->
            if (hasAdditionalAccount) binding.walletPicker2.setAccountList(
                AccountSelector.selectCreditAccountsFor(
                    ChatState.draftText,
                    JsonUtils.optString(binding.walletPicker1.selectedWallet.json, "Type"),
                    JsonUtils.optString(binding.walletPicker1.selectedWallet.json, "Currency"),
                    paymentConditions
                )
            )
        }

        // With no matching wallet, the picker and the additional-account card and label are
        // hidden, and text9 shows the localized message set in setupViews.
        if (binding.walletPicker1.countWallets == 0) {
            binding.walletPicker1.visibility = View.GONE
            binding.text9.visibility = View.VISIBLE
            binding.cardThird.visibility = View.GONE
            binding.text17.visibility = View.GONE
        } else {
            binding.walletPicker1.visibility = View.VISIBLE
            binding.text9.visibility = View.GONE
            binding.cardThird.visibility = if (hasAdditionalAccount) View.VISIBLE else View.GONE
            binding.text17.visibility = if (hasAdditionalAccount) View.VISIBLE else View.GONE
        }

        binding.inputSecond.setText(minPeriod)
        binding.text8.text = minPeriod
        binding.text10.text = maxPeriod

        // The period can be typed only when the range has width; for example, 12..12 locks the
        // field at 12.
        binding.inputSecond.isEnabled = !(maxPeriod.toDouble() == minPeriod.toDouble())

        if (maxPeriod.toDouble() > minPeriod.toDouble()) {
            binding.slider.valueFrom = minPeriod.toFloat()
            binding.slider.valueTo = maxPeriod.toFloat()
            binding.slider.value = minPeriod.toFloat()
            binding.slider.isEnabled = true
        } else if (maxPeriod.toDouble() == minPeriod.toDouble()) {
            binding.slider.valueFrom = minOf(binding.slider.valueFrom, minPeriod.toFloat())
            binding.slider.valueTo = maxOf(binding.slider.valueTo, minPeriod.toFloat())
            binding.slider.value = minPeriod.toFloat()
            binding.slider.isEnabled = false
        }

        // The rate is read back from the label just set, so "7.5%" gives 7.5.
        val currentRate = binding.text11.text.toString().replace("%", "").toDouble()
        val month = binding.inputSecond.text.toString().toDouble()

        calculateDeposit(currentRate, month)
    }

    /**
     * Fills the shared parameters from the given rate and month plus the current amount text, then
     * renders the income into text6 and the yearly sum into text14. selectOption, the slider and
     * the amount field all call it.
     */
    private fun calculateDeposit(currentRate: Double, month: Double) {
        Log.e("calculateDeposit: ", currentRate.toString())
        Log.e("calculateDeposit: ", month.toString())

        calcParams.json.put("currentRate", currentRate)
        calcParams.json.put("month", month)
        // The amount is re-parsed from the formatted field text on each call, so thousands
        // formatting never reaches the formulas.
        calcParams.json.put("summa", ITSCore.parseAmount(binding.inputFirst.text.toString()))
        calcParams.json.put("currencyID", currencyId)
        calcParams.json.put("mnem", currency)

        incomeFormula?.let { binding.text6.text = it.render() }
        sumInYearFormula?.let { binding.text14.text = it.render() }
    }

    // Keeps only the accounts whose type and currency are in the comma-separated lists
    private fun filterAccounts(ja: String?, types: String, currencies: String): JSONArray {
        val jsonArray = JSONArray(ja)
        val result = JSONArray()

        val accountTypes = types.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val accountCurrencies =
            currencies.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        for (i in 0 until jsonArray.length()) {
            val type =  JsonUtils.optString(JsonUtils.optJsonObject(jsonArray,i ),"Type")
            val currency =  JsonUtils.optString(JsonUtils.optJsonObject(jsonArray,i ),"Currency")

            if (listOf(*accountTypes).contains(type) && listOf(*accountCurrencies).contains(
                    currency
                )
            ) {
                // The original account object is copied into the result unchanged.
                result.put(jsonArray.get(i))
            }
        }

        return result
    }

    // Accounts matching any payment condition, each account only once
    private fun collectAccounts(): JSONArray {
        val result = JSONArray()

        for (i in 0 until paymentConditions.length()) {
            val type = JsonUtils.optString(JsonUtils.optJsonObject(paymentConditions, i), "Type_DB")
            val currency = JsonUtils.optString(JsonUtils.optJsonObject(paymentConditions, i), "Currency_DB")
            for (j in 0 until accounts.length()) {
                val account = JsonUtils.optString(JsonUtils.optJsonObject(accounts, j), "Account")
                val accountType = JsonUtils.optString(JsonUtils.optJsonObject(accounts, j), "Type")
                val accountCurrency = JsonUtils.optString(JsonUtils.optJsonObject(accounts, j), "Currency")

                if (type == accountType && currency == accountCurrency) {
                    var exists = false
                    for (k in 0 until result.length()) {
                        val existingAccount = JsonUtils.optString(JsonUtils.optJsonObject(result, k), "Account")
                        if (account == existingAccount) {
                            exists = true
                        }
                    }
                    if (!exists) {
                        // Only the first occurrence of each Account is kept, even when several
                        // conditions match it.
                        result.put(accounts[j])
                    }
                }
            }
        }
        return result
    }

    /**
     * Requests the product options and handles the reply in a callback. result[0] is a status: 1
     * carries JSON in result[1], -1 returns to Splash with a cleared task, and -2 shows the
     * message. Any other status is ignored. The loading dialog shown in setupViews is dismissed
     * first in every case.
     */
    private fun loadDepositOptions() {
        CallSoap(
            "get_Deposit_Product_Options",
        ) { result ->
            proDialog.dismiss()
            ITSCore.logLongMessage("#result", "${result[1]} result")
            ITSCore.logLongMessage("#data", "$productData data")
            when (result[0].toInt()) {
                1 -> {
                    options = JsonUtils.optJsonArray(ITSCore.parseJsonObject(result[1]), "Options")
                    // The period controls are set before the options apply, and this overrides the
                    // text5 label chosen in setupViews.
                    setPeriodVisibility(
                        JsonUtils.optBoolean(
                            ITSCore.parseJsonObject(
                                result[1]
                            ), "HidePeriod"
                        )
                    )

                    offices = JsonUtils.optJsonArray(ITSCore.parseJsonObject(result[1]), "Offices")
                    descriptions =
                        JsonUtils.optJsonArray(ITSCore.parseJsonObject(result[1]), "Descriptions")
                    hideDictRate =
                        JsonUtils.optBoolean(
                            ITSCore.parseJsonObject(
                                result[1]
                            ), "HideDictRate"
                        )

                    // The description block stays hidden when the server sends no descriptions.
                    if (descriptions.length() > 0) {
                        binding.layoutSecond.visibility = View.VISIBLE
                        populateDescriptions()
                    }
                    // One name per option, in option order, so a button's position equals its
                    // option index.
                    if (options.length() > 0) {
                        for (i in 0 until options.length()) {
                            currencies.add(JsonUtils.optString(JsonUtils.optJsonObject(options,i ),"Currency"))
                        }
                    }

                    // With exactly one office, it is preselected; the text4 click handler opens
                    // the dialog only for two or more.
                    if (offices.length() < 2) {
                        binding.text4.text = JsonUtils.optString(JsonUtils.optJsonObject(offices,0 ),"Value")
                        binding.text4.setBackgroundResource(R.drawable.bg_office_single)
                        officeId = JsonUtils.optString(JsonUtils.optJsonObject(offices,0 ),"Key")
                    }

                    // This ends by selecting the first currency, which runs selectOption and the
                    // first calculation.
                    buildCurrencyButtons(currencies)
                }

                -1 -> {
                    // NEW_TASK together with CLEAR_TASK drops the whole back stack before Splash
                    // starts.
                    val intent = Intent(this, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    startActivity(intent)
                }

                -2 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Rebuilds layoutSecond from scratch each time: a key TextView, a value TextView and a 1-pixel
     * grey divider between entries, but none after the last entry.
     */
    private fun populateDescriptions() {
        binding.layoutSecond.removeAllViews()
        for (i in 0 until descriptions.length()) {
            val description = descriptions.optJSONObject(i)

            val keyText = TextView(this).apply {
                text = description.optString("Key")
                textSize = 16f
                setTextColor(Color.BLACK)
            }

            val valueText = TextView(this).apply {
                text = description.optString("Value")
                textSize = 14f
                setTextColor(Color.DKGRAY)
            }

            val roboto = ResourcesCompat.getFont(this@CreateNewDepositActivity, R.font.proxima_nova_reg)

            keyText.setTypeface(roboto)
            valueText.setTypeface(roboto)

            binding.layoutSecond.addView(keyText)
            binding.layoutSecond.addView(valueText)

            if (i < descriptions.length() - 1) {
                val separator = View(this).apply {
                    // The height and margins are raw pixels, not dp.
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1).apply {
                        setMargins(0, 8, 0, 8)
                    }
                    setBackgroundColor(Color.LTGRAY)
                }
                binding.layoutSecond.addView(separator)
            }
        }
    }

    /**
     * Uses one of two modes, depending on StringChecks.isMatch. In one, text3 is filled and option
     * 0 is applied directly, leaving the picker for later changes. In the other, a pill button is
     * added per currency and the first one is clicked. An empty list hides the wallet section.
     */
    private fun buildCurrencyButtons(currencyList: ArrayList<String>) {
        if (currencyList.isNotEmpty()) {
            if (StringChecks.isMatch("amonatbonk")) {
                binding.text3.text = currencyList[0]
                selectOption(0)
            } else {
                val width = ITSCore.getPxByDp(65).toInt()
                val height = ITSCore.getPxByDp(45).toInt()

                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.setMargins(
                    ITSCore.getPxByDp(4).toInt(),
                    ITSCore.getPxByDp(0).toInt(),
                    ITSCore.getPxByDp(4).toInt(),
                    ITSCore.getPxByDp(0).toInt()
                )

                // A button's index in layoutFirst is used as its option index, so layoutFirst must
                // hold only these buttons, in list order.
                for (i in currencyList.indices) {
                    val button = MaterialButton(this).apply {
                        cornerRadius = ITSCore.getPxByDp(16).toInt()
                        maxLines = 1
                        id = View.generateViewId()
                        this.layoutParams = layoutParams
                        gravity = Gravity.CENTER
                        setTextColor(Color.BLACK)
                        setBackgroundColor(Color.parseColor("#EBEBEB"))
                        text = currencyList[i]
                    }
                    button.setOnClickListener { view ->
                        val index = binding.layoutFirst.indexOfChild(view)
                        // selectOption later replaces this with the option's own Currency value.
                        currency = button.text.toString()
                        binding.text1.text = currency
                        binding.text3.text = currency
                        selectOption(index)

                        // Each button has a generated id, so this finds the clicked button itself.
                        val selectedButton = findViewById<Button>(view.id)
                        // The old highlight is cleared before the new one is painted, so clicking
                        // the same button again leaves it highlighted.
                        selectedCurrencyButton?.apply {
                            setBackgroundColor(Color.parseColor("#EBEBEB"))
                            setTextColor(Color.BLACK)
                        }

                        selectedButton.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CreateNewDepositActivity,
                                    R.color.blue
                                )
                            )
                            setTextColor(Color.WHITE)
                        }
                        selectedCurrencyButton = selectedButton
                    }

                    binding.layoutFirst.addView(button)
                }
                // A programmatic click on the first button selects option 0 and highlights it.
                binding.layoutFirst.getChildAt(0).performClick()
            }
        } else {
            binding.walletPicker1.visibility = View.GONE
            binding.text9.visibility = View.VISIBLE
            binding.cardThird.visibility = View.GONE
            binding.text17.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the period label, field, slider and bound labels together, and switches the
     * text5 label between two localized strings.
     */
    private fun setPeriodVisibility(hidePeriod: Boolean) {
        binding.text7.visibility = if (!hidePeriod) View.VISIBLE else View.GONE
        binding.inputSecond.visibility = if (!hidePeriod) View.VISIBLE else View.GONE
        binding.slider.visibility = if (!hidePeriod) View.VISIBLE else View.GONE
        binding.text8.visibility = if (!hidePeriod) View.VISIBLE else View.GONE
        binding.text10.visibility = if (!hidePeriod) View.VISIBLE else View.GONE
        binding.text5.text =
            if (!hidePeriod) ITSCore.getLocalizedString(1028) else ITSCore.getLocalizedString(844)
    }

    /**
     * Only NullPointerException is caught; if one is thrown part-way, the rest of the setup in the
     * block is skipped and the error is only logged.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        try {
            // Shown here and dismissed in the options callback, so it must exist before
            // loadDepositOptions runs.
            proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
            proDialog.show()

            dataTemplate = JSONObject(intent.getStringExtra("dataTemplate") ?: "{}")

            payType = JsonUtils.optString(dataTemplate, "Type_Pay")

            productData = JSONObject(intent.getStringExtra("data") ?: "{}")

            ITSCore.getCurrentActivity().intent.putExtra(
                "Product_ID",
                JsonUtils.optString(productData, "ProductID")
            )

            OtherUtils.setupToolbar(this, findViewById(R.id.toolbar), JsonUtils.optString(dataTemplate, "Name"))

            paymentConditions =
                JsonUtils.optJsonArray(dataTemplate, "Payment_Conditions")

            hasAdditionalAccount =
                JsonUtils.optBoolean(productData, "AdditionalAccount")

            // Provides the raw account list that collectAccounts matches against the payment
            // conditions.
            accounts = JSONArray(ChatState.draftText)

            binding.text9.text = ITSCore.getLocalizedString(847)

            ImageUtils.loadImageWithPlaceholder(binding.iconFirst, JsonUtils.optString(productData,"Icon"))

            binding.text4.text = ITSCore.getLocalizedString(846)
            // The click reads offices at click time, so it sees the list loaded later by the
            // options call.
            binding.text4.setOnClickListener {
                if (offices.length() >= 2) showOfficeDialog(offices)
            }

            binding.text19.text = JsonUtils.optString(productData,"ProductName")

            binding.text2.text =
                JsonUtils.optString(productData,"Description")


            binding.text21.text = ITSCore.getLocalizedString(837)
            binding.text20.text = ITSCore.getLocalizedString(95)

            binding.text17.text = ITSCore.getLocalizedString(893)
            binding.text16.text = ITSCore.getLocalizedString(838)
            binding.text18.text = ITSCore.getLocalizedString(839)
            binding.text7.text = ITSCore.getLocalizedString(840)

            binding.text5.text =
                if (StringChecks.isMatch("amonatbonk")) ITSCore.getLocalizedString(
                    1028
                ) else ITSCore.getLocalizedString(844)
            // The amount text is capped at 19 characters.
            binding.inputFirst.filters = arrayOf(InputFilter.LengthFilter(19))

            if (StringChecks.isMatch("amonatbonk")) {
                binding.text13.visibility = View.VISIBLE
            }
            binding.text13.text = ITSCore.getLocalizedString(844)
            binding.text12.text = ITSCore.getLocalizedString(1055).lowercase(Locale.getDefault())

            binding.cardThird.visibility =
                if (hasAdditionalAccount) View.VISIBLE else View.GONE
            binding.text17.visibility =
                if (hasAdditionalAccount) View.VISIBLE else View.GONE

            binding.text3.setOnClickListener { showCurrencyPicker() }

            binding.actionButton.text = ITSCore.getLocalizedString(375)
            // Checks run in order: amount within the wallet Sum, options present, a wallet
            // available, an amount entered and an office chosen. For example, amount 500 with Sum
            // "300" fails the first check and shows a short toast. A Sum of exactly -1 also counts
            // as no limit.
            binding.actionButton.setOnClickListener {
                // A wallet without a parsable "Sum" has no upper limit
                if (ITSCore.parseAmount(binding.inputFirst.text.toString()) <= (JsonUtils.optString(
                        binding.walletPicker1.selectedWallet.json, "Sum"
                    ).toDoubleOrNull() ?: -1.0)
                    || (JsonUtils.optString(
                        binding.walletPicker1.selectedWallet.json, "Sum"
                    ).toDoubleOrNull() ?: -1.0) == -1.0
                ) {
                    // With no options loaded, a click does nothing at all.
                    if (options.length() > 0) {
                        if (binding.walletPicker1.countWallets > 0) {
                            // An empty amount shows the localized range message with #min and #max
                            // filled as 1.00 and 10000.00, formatted with Locale.US so the decimal
                            // separator is a dot.
                            if (binding.inputFirst.text.toString().trim().isNotEmpty()) {
                                if (officeId.isNotEmpty()) {
                                    proDialog.show()
                                    submitDeposit()
                                } else ITSCore.createStyledToast(
                                    this,
                                    ITSCore.getLocalizedString(846),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else ITSCore.createStyledToast(
                                this,
                                ITSCore.getLocalizedString(192)
                                    .replace("#min", String.format(Locale.US, "%.2f", 1.0))
                                    .replace("#max", String.format(Locale.US, "%.2f", 10000.0)),
                                Toast.LENGTH_LONG
                            ).show()
                        } else ITSCore.createStyledToast(
                            this,
                            ITSCore.getLocalizedString(189),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else ITSCore.createStyledToast(
                    this,
                    ITSCore.getLocalizedString(346),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Keeps the slider in step with a typed period and clamps entries.
            binding.inputSecond.addTextChangedListener(PeriodTextWatcher(binding, this))

            // A month with no rate entry keeps the previous rate. Setting the period text also
            // fires PeriodTextWatcher.
            binding.slider.addOnChangeListener { _, value, _ ->
                if (periodRates.containsKey(value)) {
                    binding.text11.text = "${periodRates[value]}%"
                }
                // Drops the fraction: 18.0f becomes "18.0", which becomes "18".
                val day = value.toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                binding.inputSecond.setText(day)
                calculateDeposit(
                    binding.text11.text.toString().replace("%", "").toDouble(), value.toString().toDouble()
                )
            }

            binding.inputFirst.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Recalculates on every amount change while etDepositPeriod holds a number.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // A non-numeric period, for example an empty field, returns before any
                    // calculation.
                    calculateDeposit(
                        binding.text11.text.toString().replace("%", "").toDouble(),
                        binding.inputSecond.text.toString().toDoubleOrNull() ?: return
                    )
                }
                override fun afterTextChanged(s: Editable) {
                    // The watcher passes itself in, together with the field, to reformat the
                    // amount text.
                    ITSCore.formatAmountInput(this, s, binding.inputFirst)
                }
            })

        } catch (e: NullPointerException) {
            Timber.tag("exception: ").d(e.toString())
        }
    }

    /**
     * Shows the offices in a searchable bottom sheet. The names and objects lists are parallel and
     * shared with OfficeSearchWatcher, which refills them in place, so an adapter position always
     * maps to objects[pos].
     */
    private fun showOfficeDialog(jsOffices: JSONArray) {
        val dialog = BottomSheetDialog(this, R.style.RoundedBottomSheetDialog)
        val listBinding = ListScreenBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(listBinding.root)

        listBinding.detailsSection.toolbar.visibility = View.GONE
        listBinding.root.setBackgroundResource(R.drawable.bg_bottom_fill)

        val names = ArrayList<String>()
        val objects = ArrayList<JSONObject>()

        for (i in 0 until jsOffices.length()) {
            val offObj = JsonUtils.optJsonObject(jsOffices, i)
            names.add(JsonUtils.optString(offObj ,"Value"))
            objects.add(offObj)
        }

        // The adapter displays the names list itself, so refilling that list and notifying the
        // adapter updates the rows.
        val adapter = ArrayAdapter(this, R.layout.item_list, R.id.text1, names)
        listBinding.itemList.adapter = adapter

        listBinding.itemList.setOnItemClickListener { _, _, pos, _ ->
            val selectedJO = objects[pos]
            binding.text4.text = JsonUtils.optString(selectedJO, "Value")
            // Choosing an office here sets officeId, which unblocks submission.
            officeId = JsonUtils.optString(selectedJO, "Key")
            dialog.dismiss()
        }

        listBinding.searchInput.hint = ITSCore.getLocalizedString(349)
        // The search text is capped at 40 characters.
        listBinding.searchInput.filters = arrayOf(InputFilter.LengthFilter(40))
        listBinding.searchInput.addTextChangedListener(
            OfficeSearchWatcher(names, objects, jsOffices, adapter)
        )

        // Clearing the text re-runs the search with an empty query, and every name contains it, so
        // all offices return.
        listBinding.actionButton.setOnClickListener {
            listBinding.searchInput.setText("")
        }

        dialog.show()
    }

    /**
     * Writes the selection as extras on ITSCore's current activity intent, then sends
     * request_Deposit_Product. Any exception in this block, such as a period that is not an
     * integer, is logged and dismisses the loading dialog that the action button opened.
     */
    private fun submitDeposit() {
        try {
            val account = JsonUtils.optString(
                binding.walletPicker1.selectedWallet.json, "Account"
            )
            ITSCore.getCurrentActivity().intent.putExtra("Account", account)

            ITSCore.getCurrentActivity().intent.putExtra("CurrencyID", currencyId)

            ITSCore.getCurrentActivity().intent.putExtra(
                "Product_ID",
                JsonUtils.optString(productData, "ProductID")
            )

            ITSCore.getCurrentActivity().intent.putExtra(
                "Amount",
                "" + ITSCore.parseAmount(binding.inputFirst.text.toString())
            )

            ITSCore.getCurrentActivity().intent.putExtra(
                "Period",
                "" + binding.inputSecond.text.toString().toInt()
            )

            ITSCore.getCurrentActivity().intent.putExtra("Office_ID", officeId)

            if (hasAdditionalAccount) {
                val additional = binding.walletPicker2.selectedWallet.json.optString("Account")
                ITSCore.getCurrentActivity().intent.putExtra(
                    "AdditionalAccount",
                    additional
                )
            }

            CallSoap(
                "request_Deposit_Product",
            ) { result ->
                proDialog.dismiss()
                Timber.tag("saveAfterCheck: ").d(result.contentToString())
                // The status codes match those of the options call: 1 carries the JSON result, -1
                // returns to Splash and -2 shows the message.
                when (result[0].toInt()) {
                    1 -> {
                        try {
                            val resultATOK = JSONObject(result[1])
                            // The raw response is kept in ITSCore.defaultJson before the code is
                            // checked.
                            ITSCore.defaultJson = result[1]
                            Timber.tag("saveAfterCheck: ").d(dataTemplate.toString())
                            Timber.tag("saveAfterCheck: ").d(resultATOK.toString())
                            // Code "1" opens ConfirmActivity and "33" opens
                            // UploadDocumentActivity, both with the template and the type
                            // "deposit"; any other code shows the response Message.
                            if (JsonUtils.optString(resultATOK, "Code") == "1") {
                                val intent = Intent(this, ConfirmActivity::class.java)
                                intent.putExtra("dataTemplate", dataTemplate.toString())
                                intent.putExtra("type", "deposit")
                                startActivityForResult(intent, 0)
                            } else if (JsonUtils.optString(resultATOK, "Code") == "33") {
                                val intent = Intent(this, UploadDocumentActivity::class.java)
                                intent.putExtra("dataTemplate", dataTemplate.toString())
                                intent.putExtra("type", "deposit")
                                startActivityForResult(intent, 0)
                            } else ITSCore.createStyledToast(
                                this,
                                JsonUtils.optString(resultATOK,"Message"),
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (e: JSONException) {
                            Timber.tag("exception: ").d(e.toString())
                        }
                    }

                    -1 -> {
                        val intent = Intent(this, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                        startActivity(intent)
                    }

                    -2 -> {
                        ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("exception: ").d(e.toString())
            proDialog.dismiss()
        }
    }

    /**
     * The request code is ignored. A result of 1 from either follow-up screen is passed back as
     * result 1, with "mess" set to "1", and this screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(1, intent)
            finish()
        }
    }

    /**
     * The binding is inflated first, because a formula failure writes into it. The formulas come
     * next, then the views; the options request comes last, because it needs proDialog and
     * productData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding5.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }
        try {
            // The formula text is looked up in UserOptions. Any exception in construction leaves
            // the template null and shows "FormulaError".
            incomeFormula = LinkTemplate(
                UserOptions.getNameById("DepositIncomeFormula"),
                calcParams
            )
            Log.e("DepositIncomeFormula: ", UserOptions.getNameById("DepositIncomeFormula"))
        } catch (e: Exception) {
            binding.text6.text = "FormulaError"
        }

        try {
            sumInYearFormula = LinkTemplate(
                UserOptions.getNameById("DepositSumInYearFormula"),
                calcParams
            )
        } catch (e: Exception) {
            binding.text14.text = "FormulaError"
        }

        setupViews()
        loadDepositOptions()
    }
}

/**
 * Filters the office list in place by a case-insensitive substring match, using default-locale
 * lowercasing, over the full jsOffices array.
 */
class OfficeSearchWatcher(
    private val names: ArrayList<String>,
    private val objects: ArrayList<JSONObject>,
    private val jsOffices: JSONArray,
    private val adapter: ArrayAdapter<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val query = s.toString().lowercase(Locale.getDefault())
        // Both lists are cleared and refilled together, so names[i] and objects[i] stay paired.
        names.clear()
        objects.clear()
        for (i in 0 until jsOffices.length()) {
            val offOBJ = JsonUtils.optJsonObject(jsOffices, i)
            val name = JsonUtils.optString(offOBJ, "Value").lowercase(Locale.getDefault())
            if (name.contains(query)) {
                names.add(JsonUtils.optString(offOBJ ,"Value"))
                objects.add(offOBJ)
            }
        }
        // The adapter shares the names list, so this redraws the filtered rows.
        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(s: Editable) {}
}

/**
 * Moves the slider when a typed period lies within the bounds and clamps two-digit periods to the
 * selected option's range.
 */
class PeriodTextWatcher(
    private val binding: WalletFormBinding5,
    private val activity: CreateNewDepositActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The bounds come from the labels that selectOption fills with minPeriod and maxPeriod.
        val minValue = binding.text8.text.toString().toInt()
        val maxValue = binding.text10.text.toString().toInt()

        // Only in-range values move the slider; for a range of 12..24, typing "30" leaves the
        // slider where it is.
        if (binding.inputSecond.text.toString().isNotEmpty()
            && binding.inputSecond.text.toString().toInt() in minValue..maxValue
        ) {
            binding.slider.value = binding.inputSecond.text.toString().toFloat()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Clamp a two-digit period to the allowed range
        if (s.length == 2) {
            // For example, with a maximum of 24, "30" is replaced by "24", and that replacement
            // fires this watcher again. One-digit and three-digit entries are never clamped.
            val inputValue = s.toString().toFloat()

            when {
                inputValue > activity.maxPeriod.toFloat() ->
                    binding.inputSecond.setText(activity.maxPeriod)

                inputValue < activity.minPeriod.toFloat() ->
                    binding.inputSecond.setText(activity.minPeriod)
            }
        }
        // Keeps the cursor at the end, including after a clamp replaces the text.
        binding.inputSecond.setSelection(binding.inputSecond.length())
    }
}
