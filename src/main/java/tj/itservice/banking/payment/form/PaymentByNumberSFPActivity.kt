/*
 * Runs a payment-by-number form. onCreate inflates the binding, then setupViews fills the static
 * labels and the TJS/RUB spinner. loadPaymentData then reads the service description from the
 * "data" extra to set up wallets, input rules, the fee preview and the exchange-rate display. The
 * user picks a purpose from a searchable bottom sheet loaded by get_Payment_Purpose, types a
 * number and an amount, and onPayClick checks these before sendPayment. sendPayment either asks
 * the server for pre-request options or confirms and calls Payment_Processing, whose answer
 * arrives in onFinished and may lead to SMS confirmation or a web form.
 */
package tj.itservice.banking.payment.form

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.binding.WalletFormBinding3

import org.json.JSONArray

import java.util.ArrayList
import java.util.Locale

import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.ITSCore
import tj.itservice.banking.PaymentSelectionDialog
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import accounts.AccountSelector

class PaymentByNumberSFPActivity : AppCompatActivity(), SoapListener {

    /**
     * Inflated in onCreate before any other method touches views, so every helper here assumes it
     * is initialised.
     */
    private lateinit var binding: WalletFormBinding3
    /**
     * One loading dialog shared by every request; each SOAP callback dismisses it before handling
     * the result.
     */
    private lateinit var proDialog: LoadingDialog

    /**
     * Set from Pre_Request_Pay in loadPaymentData; chooses the flow in sendPayment, the action
     * button text and whether converted amounts are shown.
     */
    var preRequestPay = false
    /**
     * True while the search box in the purpose picker has text, telling the item click to read
     * displayValues/keyValues instead of the unfiltered list.
     */
    var searching = false
    /**
     * Reused for every send: sendPayment overwrites its keys, and the SMS step in onFinished
     * forwards the same bundle.
     */
    var paymentBundle: Bundle = Bundle()

    /**
     * Replaced by the service's Currency field in loadPaymentData, falling back to "972" when it
     * is absent.
     */
    private var currency = "972"
    private var paymentId = ""
    /**
     * Key of the chosen purpose item; empty until the user picks one, and onPayClick refuses to
     * pay while it is empty.
     */
    private var purpose = ""
    /**
     * Exchange-rate rows from get_Payment_Exchange_Rate; stays empty when Show_Rate is false,
     * which turns off all conversion text.
     */
    private var rates: JSONArray = JSONArray()
    /**
     * Parallel lists filled by the purpose search: index i of displayValues is the shown text and
     * index i of keyValues is its key.
     */
    private var displayValues: ArrayList<String> = ArrayList()
    private var keyValues: ArrayList<String> = ArrayList()

    /**
     * Kept as the raw strings from the "810" rate row; updateRate sets them and the amount watcher
     * reads them.
     */
    var sellRate = ""
    var buyRate = ""


    /**
     * Copies the form into paymentBundle, then branches on preRequestPay. The pre-request path
     * sends get_Pre_Request_Payment and hands the returned options to PaymentSelectionDialog. The
     * direct path asks for confirmation before calling Payment_Processing with this activity as
     * the listener.
     */
    private fun sendPayment() {
        OtherUtils.hideKeyboard(this)

        val walletJson = binding.walletPicker.selectedWallet.json
        val account = JsonUtils.optString(walletJson, "Account")
        // parseAmount turns the formatted input back into a number, so the bundle carries a plain
        // numeric string rather than the grouped display text.
        val amount = ITSCore.parseAmount(binding.amountInput.text.toString()).toString()

        paymentBundle.putString("Payment_ID", paymentId)
        paymentBundle.putString("Number", binding.currencyDropdown.text.toString())
        paymentBundle.putString("Number_Additional", "")
        paymentBundle.putString("Account", account)
        paymentBundle.putString("Sum", amount)
        paymentBundle.putString("Favorite_Service", "false")
        paymentBundle.putString("Template_Name", "")
        paymentBundle.putString("Currency_DB", currency)
        paymentBundle.putString("Purpose", purpose)
        paymentBundle.putString("Rate", "")

        if (preRequestPay) {
            // Payment with pre-request flow
            val jobj = JsonUtils.bundleToJson(paymentBundle)
            jobj.put("Security_SMS", "")
            jobj.put("MethodName", "Payment_Processing")

            // Showing a dialog on a finishing activity would fail, so the loader is skipped in
            // that case.
            if (!isFinishing) {
                proDialog.show()
            }
            // The call takes no parameters directly; the request values are staged as extras on
            // the current activity's intent just before it is made.
            ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", account)
            ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", binding.currencyDropdown.text.toString())
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
            ITSCore.getCurrentActivity().intent.putExtra("Sum", amount)
            ITSCore.getCurrentActivity().intent.putExtra("Number", purpose)
            ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", currency)

            CallSoap("get_Pre_Request_Payment", SoapListener { result ->
                proDialog.dismiss()
                // A "1" status carries a JSON object whose Data array lists the options and whose
                // Code becomes the dialog message; any other status shows result[1] as an error.
                if (result[0] == "1") {
                    val resJSON = JsonUtils.parseJsonObject(result[1])
                    val mess = JsonUtils.optString(resJSON, "Code")
                    val dataArray = JsonUtils.optJsonArray(resJSON, "Data")
                    PaymentSelectionDialog(ITSCore.getCurrentActivity(), dataArray, jobj, mess, "")
                } else {
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                }
            })
        } else {
            // Show confirmation dialog then process
            val payment_processing = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        proDialog.show()
                        // Stages the whole bundle plus the method fields on the current intent
                        // right before Payment_Processing; the answer comes back through
                        // onFinished.
                        ITSCore.getCurrentActivity().intent.putExtras(paymentBundle)
                        ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
                        ITSCore.getCurrentActivity().intent.putExtra("MethodName", "Payment_Processing")
                        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                        CallSoap("Payment_Processing", this@PaymentByNumberSFPActivity)
                    }
                    // Negative only closes the dialog; nothing is sent and the form keeps its
                    // values.
                    DialogInterface.BUTTON_NEGATIVE -> { /* close dialog */ }
                }
            }

            val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
            builder.setMessage(ITSCore.getLocalizedString(228))
            builder.setPositiveButton(ITSCore.getLocalizedString(73), payment_processing)
            builder.setNegativeButton(ITSCore.getLocalizedString(74), payment_processing)

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Not cancelable, so the user must press OK. That press returns RESULT_OK to the caller and
     * closes the form.
     */
    private fun showResultDialog(message: String) {
        val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
            setResult(RESULT_OK, Intent())
            finish()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * With showRate, shows the conversion rows and loads rates for "810", then applies them via
     * updateRate("810") whatever wallet is selected. Without it, hides the fee and total views and
     * rates stay empty.
     */
    private fun updateRateSection(showRate: Boolean) {
        if (showRate) {
            proDialog.show()
            binding.llConversation.visibility = View.VISIBLE
            binding.llAmountReceiver.visibility = View.VISIBLE

            ITSCore.getCurrentActivity().intent.putExtra("Currency", "810")
            ITSCore.getCurrentActivity().intent.putExtra("Account", "")

            CallSoap("get_Payment_Exchange_Rate", SoapListener { result ->
                proDialog.dismiss()
                // result[1] is parsed directly as a JSON array; this array feeds both updateRate
                // and the amount watcher.
                rates = JsonUtils.parseJsonArray(result[1])
                updateRate("810")
            })
        } else {
            // Hide rate-related UI elements
            binding.comission.visibility = View.GONE
            binding.itog.visibility = View.GONE
        }
    }

    /**
     * Called from onCreate right after setupViews, so it first dismisses the loader that
     * setupViews showed; updateRateSection at its end may show it again.
     */
    private fun loadPaymentData() {
        proDialog.dismiss()

        val data = intent.getStringExtra("data")
        val paymentData = JsonUtils.parseJsonObject(data)
        val paymentConditions = JsonUtils.optJsonArray(paymentData, "Payment_Conditions")
        val chatSender = JsonUtils.parseJsonArray(ChatState.draftText)
        val typePay = JsonUtils.optString(paymentData, "Type_Pay")
        val typeNumber = JsonUtils.optString(paymentData, "Type_Number")
        val prefix = JsonUtils.optString(paymentData, "Prefix")
        val showRate = JsonUtils.optBoolean(paymentData, "Show_Rate")
        val minDigits = JsonUtils.optInt(paymentData, "Min_Digits")
        val maxDigits = JsonUtils.optInt(paymentData, "Max_Digits")
        val label = JsonUtils.optString(paymentData, "Label")
        val labelPurpose = JsonUtils.optString(paymentData, "Label_Purpose")
        // Missing or unparseable limits fall back to 0.0 and 0.01. With Min_Sum "10" and Max_Sum
        // "5000", typing 5 disables the button and shows the range error.
        val minAmount = JsonUtils.optString(paymentData, "Min_Sum").toDoubleOrNull() ?: 0.0
        val maxAmount = JsonUtils.optString(paymentData, "Max_Sum").toDoubleOrNull() ?: 0.01

        paymentId = JsonUtils.optString(paymentData, "ID")
        // Must be set before filterByTypeAndCurrency below, which filters wallets by this value.
        currency = JsonUtils.optString(paymentData, "Currency", "972")
        preRequestPay = JsonUtils.optBoolean(paymentData, "Pre_Request_Pay")

        OtherUtils.setupToolbarBinding(this, binding.includedLayout, JsonUtils.optString(paymentData, "Name"))
        binding.labelFive.text = ITSCore.getLocalizedString(95)
        // The button label reflects which branch sendPayment will take.
        binding.actionButton.text = if (preRequestPay) ITSCore.getLocalizedString(375) else ITSCore.getLocalizedString(118)
        binding.labelSix.text = ITSCore.getDictionaryValueOrDefault(label, "Введите номер счёта")
        binding.labelEight.text = ITSCore.getDictionaryValueOrDefault(labelPurpose, "Выберите банк")
        binding.helperText.hint = ITSCore.getDictionaryValueOrDefault(labelPurpose, "Выберите")
        binding.labelSeven.text = ITSCore.getLocalizedString(48)
        binding.tvNotFondAccount.text = ITSCore.getLocalizedString(847)

        // Both candidate lists are built, but only one is used. It is the conditions-based list
        // when Payment_Conditions is non-empty, and the type/currency list otherwise.
        val filteredAccounts = AccountSelector.selectByPaymentConditions(chatSender.toString(), paymentConditions)
        val filteredByTypeAndCurrency = AccountSelector.filterByTypeAndCurrency(ChatState.draftText, typePay, currency)

        // Wallet picker change listener (set before the list: the picker selects its first wallet then)
        binding.walletPicker.setOnWalletSelectedListener { index, item ->
            val wMnemonic = JsonUtils.optString(item.json, "Mnemonic")
            // Selecting a TJS wallet passes "972" and any other wallet "810". labelThree then
            // carries the mnemonic used as the currency suffix in the fee preview.
            updateRate(if (wMnemonic == "TJS") "972" else "810")
            binding.labelThree.text = wMnemonic
        }

        if (JsonUtils.isNotEmptyArray(paymentConditions)) {
            binding.walletPicker.setAccountList(filteredAccounts)
        } else {
            binding.walletPicker.setAccountList(filteredByTypeAndCurrency)
        }

        // With no matching wallet, the picker is hidden and the not-found text shown instead;
        // onPayClick also blocks payment in that case.
        val countWallets = binding.walletPicker.getCountWallets()
        binding.tvNotFondAccount.visibility = if (countWallets == 0) View.VISIBLE else View.GONE
        binding.walletPicker.visibility = if (countWallets == 0) View.GONE else View.VISIBLE

        // Input type based on number type
        when (typeNumber) {
            "01", "03", "04" -> binding.currencyDropdown.inputType = InputType.TYPE_CLASS_NUMBER
            else -> binding.currencyDropdown.inputType = InputType.TYPE_CLASS_TEXT
        }

        // Caps the formatted amount text at 19 characters.
        binding.amountInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Range check, fee preview and conversion all run on each change; an empty field
                // only disables the button.
                if (s.isNotEmpty()) {
                    val amount = ITSCore.parseAmount(s.toString())
                    if (amount < minAmount || amount > maxAmount) {
                        val errorMessage = ITSCore.getLocalizedString(192)
                            .replace("#min", ITSCore.formatAmount(minAmount.toString()))
                            .replace("#max", ITSCore.formatAmount(maxAmount.toString()))
                        binding.amountLayout.isErrorEnabled = true
                        binding.amountLayout.error = errorMessage
                        binding.actionButton.isEnabled = false
                    } else {
                        binding.amountLayout.isErrorEnabled = false
                        binding.actionButton.isEnabled = true
                    }

                    // Update fee
                    val commissionRate = JsonUtils.optString(paymentData, "Commission_Rate").toDoubleOrNull() ?: 0.0
                    val currentAmount = ITSCore.parseAmount(binding.amountInput.text.toString())
                    val fee = (commissionRate * currentAmount) / 100
                    val total = currentAmount + fee
                    val currencyLabel = binding.labelThree.text ?: ""

                    binding.titleText.text = "${ITSCore.formatAmount(String.format(Locale.getDefault(), "%.2f", fee))} $currencyLabel"
                    binding.feeValue.text = "${ITSCore.formatAmount(String.format(Locale.getDefault(), "%.2f", total))} $currencyLabel"

                    // Update errorText with converted amount
                    if (JsonUtils.isNotEmptyArray(rates) && preRequestPay && sellRate.isNotEmpty() && sellRate != "0.0000") {
                        if (paymentId != "034") {
                            if (binding.walletSpinner.getSelectedItem().toString() == "TJS") {
                                val res = String.format(Locale.US, "%.2f", currentAmount)
                                binding.errorText.text = "$res TJS"
                            } else {
                                // Non-TJS spinner choice converts by multiplying: 1000 with
                                // buyRate "0.1200" shows 120.00 TJS.
                                val buyRate = buyRate.toDoubleOrNull() ?: 0.0
                                val res = String.format(Locale.US, "%.2f", currentAmount * buyRate)
                                binding.errorText.text = "$res TJS"
                            }
                        } else {
                            // For payment ID "034" the direction flips to division by sellRate:
                            // 120 with sellRate "0.1250" shows 960.00 RUB.
                            val sellRate = sellRate.toDoubleOrNull() ?: 0.0
                            val res = String.format(Locale.US, "%.2f", currentAmount / sellRate)
                            binding.errorText.text = "$res RUB"
                        }
                    }
                } else {
                    binding.actionButton.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // Reformats the typed text in place; it runs only when the field is non-empty.
                    ITSCore.formatAmountInput(this, s, binding.amountInput)
                }
            }
        })

        binding.helperText.setOnClickListener { requestPurpose() }
        // labelPurpose is captured here so onPayClick can name the missing field in its toast.
        binding.actionButton.setOnClickListener { onPayClick(labelPurpose) }

        // Runs last, after the wallet list and watchers exist, so the rate callback's updateRate
        // can update the already-built form.
        updateRateSection(showRate)
    }

    /**
     * Checks in a fixed order: a wallet exists, a purpose was picked, the number field is filled.
     * Each failure shows its own toast, and only full success reaches sendPayment.
     */
    private fun onPayClick(labelPurpose: String) {
        if (binding.walletPicker.getCountWallets() > 0) {
            if (purpose.isNotEmpty()) {
                val currency = binding.currencyDropdown.text
                if (currency.isNotEmpty()) {
                    sendPayment()
                } else {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(335), Toast.LENGTH_LONG).show()
                }
            } else {
                ITSCore.createStyledToast(this, ITSCore.getDictionaryValue(labelPurpose), Toast.LENGTH_LONG).show()
            }
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Runs before loadPaymentData. It shows the loader and disables the action button, which stays
     * off until the amount watcher sees a valid sum.
     */
    private fun setupViews() {
        proDialog.show()

        // Set static labels
        binding.feeLabel.text = ITSCore.getLocalizedString(355)
        binding.subtitleText.text = ITSCore.getLocalizedString(356)
        binding.hintText.text = ITSCore.getDictionaryValue("Bo_Cr")

        binding.currencyDropdown.requestFocus()
        binding.actionButton.isEnabled = false

        // Setup currency spinner
        val currencies = ArrayList<String>()
        currencies.add("TJS")
        currencies.add("RUB")

        val adapter = ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, currencies)
        binding.walletSpinner.adapter = adapter

        // Each spinner change recomputes the conversion: "TJS" maps to "972" and "RUB" to "810",
        // matching the wallet listener's mapping.
        binding.walletSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                val item = binding.walletSpinner.getSelectedItem().toString()
                updateRate(if (item == "TJS") "972" else "810")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Shows the purpose options from get_Payment_Purpose in a bottom sheet with a search box. A
     * tap writes the chosen Value into helperText and its Key into purpose.
     */
    @SuppressLint("InflateParams")
    private fun showAccountPicker(myJson: JSONArray) {
        val li = LayoutInflater.from(this)
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val view = li.inflate(R.layout.bottomSheetList, null)
        val drag = view.findViewById<View>(R.id.dragHandle)
        drag.visibility = View.GONE
        view.setBackgroundResource(R.drawable.bottomSheetBackground)
        dialog.setContentView(view)

        val list = view.findViewById<ListView>(R.id.listView)
        val total = myJson.length()
        val appDataArray = java.util.ArrayList<CharSequence>()
        val appIndexes = ArrayList<Int>()

        // Items with an empty Value are skipped. appIndexes remembers each shown row's index in
        // myJson: Values "", "A", "B" give rows [A, B] and indexes [1, 2].
        for (i in 0 until total) {
            val obj = JsonUtils.optJsonObject(myJson, i)
            val value = JsonUtils.optString(obj, "Value")
            if (value.isNotEmpty()) {
                appDataArray.add(value)
                appIndexes.add(i)
            }
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, appDataArray)
        list.adapter = adapter

        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (searching) {
                binding.helperText.setText(displayValues[position])
                purpose = keyValues[position]
            } else {
                val obj = JsonUtils.optJsonObject(myJson, appIndexes[position])
                binding.helperText.setText(JsonUtils.optString(obj, "Value"))
                purpose = JsonUtils.optString(obj, "Key")
            }
            // Reset so the next opening of a picker starts from the unfiltered list.
            searching = false
            dialog.dismiss()
        }

        val textChanger = view.findViewById<EditText>(R.id.searchInput)
        textChanger.hint = ITSCore.getLocalizedString(349)
        textChanger.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        textChanger.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An emptied box restores the full list; otherwise the list is rebuilt from every
                // item whose Value contains the text, ignoring case.
                if (textChanger.text.toString().isEmpty()) {
                    val adapter = ArrayAdapter(this@PaymentByNumberSFPActivity, android.R.layout.simple_list_item_1, appDataArray)
                    list.adapter = adapter
                } else {
                    list.adapter = null
                    displayValues.clear()
                    keyValues.clear()

                    val totalLength = myJson.length()
                    for (j in 0 until totalLength) {
                        val obj = JsonUtils.optJsonObject(myJson, j)
                        val value = JsonUtils.optString(obj, "Value")
                        if (value.lowercase(Locale.getDefault()).contains(textChanger.text.toString().lowercase(Locale.getDefault()))) {
                            displayValues.add(JsonUtils.optString(obj, "Value"))
                            keyValues.add(JsonUtils.optString(obj, "Key"))
                        }
                    }

                    val searchAdapter = ArrayAdapter(this@PaymentByNumberSFPActivity, android.R.layout.simple_list_item_1, displayValues)
                    list.adapter = searchAdapter
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Updated after each edit, so the flag matches whichever adapter the list
                // currently shows.
                searching = textChanger.text.isNotEmpty()
            }
        })

        val clearButton = view.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener { textChanger.setText("") }

        // The fields are shared across pickers, so a previous search state is cleared before
        // showing.
        searching = false
        dialog.show()
    }

    /**
     * Loads purpose options for the current payment ID. Here status 0 means success and opens the
     * picker, 1 and -2 only show the message, and -1 restarts at Splash with a cleared task.
     */
    private fun requestPurpose() {
        proDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
        CallSoap("get_Payment_Purpose", SoapListener { result ->
            proDialog.dismiss()
            // This call's status codes differ from onFinished, where 1 is success.
            when (result[0].toInt()) {
                1, -2 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                0 -> {
                    val myJson = JsonUtils.parseJsonArray(result[1])
                    showAccountPicker(myJson)
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Reads the "810" row of rates into sellRate/buyRate and shows the rate line. It uses the buy
     * rate, or the sell rate for payment ID "034". The currency argument only matters outside
     * "034": "972" leaves the amount unconverted, any other value multiplies by buyRate.
     */
    @SuppressLint("SetTextI18n")
    fun updateRate(currency: String) {
        // Sets the label heading first, and the loop below then overwrites it with the actual rate
        // line when an "810" row exists.
        if (JsonUtils.isNotEmptyArray(rates)) {
            binding.labelTwo.text = ITSCore.getLocalizedString(362)
        }

        for (i in 0 until rates.length()) {
            val objR = JsonUtils.optJsonObject(rates, i)
            if ("810" == JsonUtils.optString(objR, "Curr")) {
                sellRate = JsonUtils.optString(objR, "Sell_Rate")
                buyRate = JsonUtils.optString(objR, "Buy_Rate")

                if (paymentId != "034") {
                    binding.labelTwo.text = "1 RUB = $buyRate TJS"
                } else {
                    binding.labelTwo.text = "1 RUB = $sellRate TJS"
                }

                val currentAmount = ITSCore.parseAmount(binding.amountInput.text.toString())
                // Conversion text is written only in the pre-request flow with a known sell rate,
                // mirroring the amount watcher's rule.
                if (rates.length() > 0 && preRequestPay && sellRate.isNotEmpty() && currentAmount.toString().isNotEmpty()) {
                    if (paymentId != "034") {
                        val res = if (currency != "972") {
                            val buyRate = buyRate.toDoubleOrNull() ?: 0.0
                            String.format(Locale.US, "%.2f", currentAmount * buyRate)
                        } else {
                            String.format(Locale.US, "%.2f", currentAmount)
                        }
                        binding.errorText.text = "$res TJS"
                    } else {
                        val sellRate = sellRate.toDouble()
                        val amount = ITSCore.parseAmount(binding.amountInput.text.toString())
                        val res = String.format(Locale.US, "%.2f", (amount / sellRate))
                        binding.errorText.text = "$res RUB"
                    }
                }
            }
        }
    }


    // ==================== Activity Lifecycle ====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Falls back to a localized default when the result carries no "mess". Code 33 with
        // RESULT_OK toasts and closes. Code 0 with result 1 (the SMS step launched from
        // onFinished) shows the result dialog. Codes 3 and 66 always finish, returning RESULT_OK
        // only on success.
        super.onActivityResult(requestCode, resultCode, data)

        val res = data?.getStringExtra("mess") ?: ITSCore.getLocalizedString(293)

        when (requestCode) {
            33 -> {
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true
                    ITSCore.createStyledToast(this, res, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
            0 -> if (resultCode == 1) {
                ITSCore.isReady = true
                // The dialog needs returned data; with none, isReady is still set but nothing is
                // shown.
                if (data != null) {
                    showResultDialog(res)
                }
            }
            3, 66 -> {
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true
                    setResult(RESULT_OK, Intent())
                }
                finish()
            }
        }
    }

    /**
     * Binding, then loader, then views, then data; the later steps use the loader and views
     * created by the earlier ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        setupViews()
        loadPaymentData()
    }

    // ==================== SoapListener Callback ====================

    override fun onFinished(result: Array<out String>) {
        // Handles the direct Payment_Processing answer. 0 and -2 toast, and 1 marks success and
        // shows the result dialog. 10 opens a form URL from result[3], 2 starts SMS confirmation
        // with the wait time in result[2], and -1 restarts at Splash. A non-numeric status matches
        // no branch.
        proDialog.dismiss()
        when (result[0].toIntOrNull()) {
            0, -2 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            1 -> {
                ITSCore.isReady = true
                showResultDialog(result[1])
            }
            10 -> {
                // An empty form URL leaves the screen unchanged; otherwise the form is launched
                // from the current activity with request code 3.
                if (result[3].isNotEmpty()) {
                    val title = intent.getStringExtra("title") ?: ""
                    val formIntent = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                    formIntent.putExtra("FormURL", result[3])
                    formIntent.putExtra("title", "${ITSCore.getLocalizedString(455)} $title")
                    ITSCore.getCurrentActivity().startActivityForResult(formIntent, 3)
                }
            }
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val smsIntent = Intent(applicationContext, SmsConfirmActivity::class.java)
                smsIntent.putExtra("Security_SMS", "")
                smsIntent.putExtra("timeWait", result[2])
                smsIntent.putExtra("MethodName", "Payment_Processing")
                // The SMS screen gets the same payment fields as the original request, with
                // request code 0 so onActivityResult can handle the outcome.
                smsIntent.putExtras(paymentBundle)
                startActivityForResult(smsIntent, 0)
            }
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                // Clearing the task drops this form and everything under it before Splash starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }
}
