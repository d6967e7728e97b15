/*
 * Builds and submits a payment form from the JSON in the "data" extra: it sets up labels and
 * inputs, loads an exchange rate when required, fills the wallet picker, checks the number and
 * amount, and sends the payment. Setup is chained: onCreate calls initViews, which calls
 * loadExchangeRate, which calls applyPaymentData either at once or after the rate reply, and
 * applyPaymentData then calls setupWallets. sellRate and buyRate are set by updateConversion and
 * read by the amount watcher and by submitPayment. requestBundle is filled by submitPayment and
 * sent on to SMS confirmation in onFinished. Sending goes through either a pre-request
 * confirmation dialog or a confirm alert followed by Payment_Processing.
 */
package tj.itservice.banking.payment.form

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.ui.binding.ConfirmDialogBinding
import databinding.ItemKeyValueBinding
import app.ui.binding.WalletFormBinding4
import accounts.AccountSelector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.JsonUtils.bundleToJson
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils.optJsonArray
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Payment form driven by the "data" JSON extra. Before each server call, its parameters are put as
 * extras on ITSCore.getCurrentActivity.intent, so what a call sends depends on which extras were put
 * last.
 */
class PaymentInsuranceActivity : AppCompatActivity(), SoapListener {

    /**
     * Read from "ID" in initViews and null when absent. The value "033" turns on the
     * wallet-currency mode and "034" turns on the RUB mode with the currency spinner.
     */
    private var paymentId: String? = null
    /**
     * Set together with maxLength from Min_Digits and Max_Digits in applyPaymentData. Until then
     * both are 0, so requestPaymentInfo accepts only an empty number.
     */
    private var minLength = 0
    private var maxLength = 0
    /**
     * Created in onCreate before initViews runs, because loadExchangeRate may show it straight
     * away.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: WalletFormBinding4
    /**
     * Set from Show_Rate in loadExchangeRate. The wallet listener reads it later to decide whether
     * layoutRow8 is shown for a "972" wallet.
     */
    private var showRate = false
    /**
     * Parsed from the "data" extra at the start of initViews. Every later method reads its
     * settings from this object.
     */
    var paymentData: JSONObject = JSONObject()
    /**
     * Filled on each submit. onFinished case 2 passes it to SmsConfirmActivity, so it always holds
     * the fields of the latest submission.
     */
    var requestBundle: Bundle = Bundle()
    /**
     * Empty until get_Payment_Exchange_Rate replies. While it is empty, updateConversion finds
     * nothing and the rates keep "0.0000".
     */
    var exchangeRates: JSONArray = JSONArray()
    /**
     * Parsed from Payment_Conditions in applyPaymentData. When it is not empty, it replaces the
     * type and currency filter in setupWallets.
     */
    var paymentConditions: JSONArray = JSONArray()
    /**
     * Read from Pre_Request_Pay. When true, submitPayment goes through get_Pre_Request_Payment and
     * TransactionConfirmDialog, and the converted amount is shown; when false, it uses a confirm
     * alert and Payment_Processing.
     */
    private var preRequestPay = false
    /**
     * "0.0000" here and in buyRate means that no rate has been loaded. submitPayment refuses to
     * send, with message 377, while the rate label is shown and sellRate still holds this value.
     */
    private var sellRate = "0.0000"
    private var buyRate = "0.0000"
    /**
     * Mnemonic of the last wallet chosen in "033" mode. For example, choosing wallet A stores A
     * with no other change, and then choosing B clears the amount and stores B.
     */
    private var lastMnemonic = ""
    /**
     * Starts as ChatState.currentChatId and may be replaced by Sender_Account from the "fill"
     * values. setupWallets preselects it.
     */
    private var senderAccount = ""
    
    /**
     * Registered by applyPaymentData only when the Info flag is set, so the number is looked up
     * each time the user leaves the field.
     */
    private fun attachFocusListener() {
        // При потере фокуса запрашивает информацию о платеже
        binding.noteEdit.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) requestPaymentInfo()
        }
    }

    /**
     * Runs from applyPaymentData and again after requestDepositList refreshes ChatState.draftText.
     * Each run rebuilds the list, the selection listener and the default from the current wallet
     * JSON.
     */
    private fun setupWallets() {
        val walletsJson = ChatState.draftText

        // Payment_Conditions takes precedence. Only when it is empty are wallets filtered by the
        // payment's Type_Pay and Currency.
        if (JsonUtils.isNotEmptyArray(paymentConditions)) {
            val selectedWallets = AccountSelector.selectByPaymentConditions(walletsJson, paymentConditions)
            binding.walletPicker.setAccountList(selectedWallets)
        } else {
            val type = JsonUtils.optString(paymentData, "Type_Pay")
            val currency = JsonUtils.optString(paymentData, "Currency")
            binding.walletPicker.setAccountList(
                AccountSelector.filterByTypeAndCurrency(walletsJson, type, currency)
            )
        }

        // Runs on each wallet choice. In "033" mode it tracks the wallet number and the rate rows;
        // in "034" mode it syncs the currency spinner to the wallet's currency.
        binding.walletPicker.setOnWalletSelectedListener { position, wallet ->
            val walletCurrency = JsonUtils.optString(wallet.json, "Currency")
            val walletNumber = JsonUtils.optString(wallet.json, "Mnemonic")

            if (paymentId == "033") {
                // The first choice only records the mnemonic. Only a switch between two different
                // wallets clears the typed amount.
                if (lastMnemonic.isEmpty()) {
                    lastMnemonic = walletNumber
                } else if (lastMnemonic != walletNumber) {
                    binding.infoLabelSix.text = walletNumber
                    binding.phoneInput.setText("")
                    lastMnemonic = walletNumber
                }

                // infoLabelSix receives the wallet number, and the amount watcher appends that
                // label's text to the commission and total.
                updateConversion(walletCurrency)
                binding.infoLabelSix.text = walletNumber

                // Only "972" wallets may show the rate rows, and then only as showRate and
                // preRequestPay allow. Any other currency hides the rate rows and also layoutTop
                // and layoutRow2.
                if (walletCurrency == "972") {
                    binding.layoutRow8.visibility = if (showRate) View.VISIBLE else View.GONE
                    binding.layoutRow7.visibility = if (preRequestPay) View.VISIBLE else View.GONE
                } else {
                    binding.layoutRow8.visibility = View.GONE
                    binding.layoutRow7.visibility = View.GONE
                    binding.layoutTop.visibility = View.GONE
                    binding.layoutRow2.visibility = View.GONE
                }

            } else if (paymentId == "034") {
                // Index 0 is TJS and index 1 is RUB, following the order of the currencies list in
                // initViews.
                binding.spinnerFirst.setSelection(if (walletCurrency == "972") 0 else 1)

                // Recomputes the conversion at once from the spinner's new item.
                if (binding.spinnerFirst.selectedItem.toString() == "TJS") {
                    updateConversion("972")
                } else {
                    updateConversion("810")
                }
            }

        }

        // Called after the list and the listener are set, so that the default account refers to
        // the new list.
        binding.walletPicker.setDefAccount(senderAccount)
    }

    /**
     * Looks the number up only when its length lies in the inclusive range minLength..maxLength.
     * For example, with 9..12 a 9-character number is sent and an 8-character one is ignored.
     */
    private fun requestPaymentInfo() {
        val lengNumber = binding.noteEdit.text.toString().length

        if (lengNumber in minLength..maxLength) {
            val account = binding.noteEdit.text.toString()
            // The request reads its parameters from extras on the current activity's intent, so
            // they must be put before CallSoap.
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
            ITSCore.getCurrentActivity().intent.putExtra("Account", account)
            binding.progressBar.visibility = View.VISIBLE
            // Old info rows are removed before the call, so only the reply's rows remain.
            binding.layoutSection.removeAllViews()

            CallSoap("get_Payment_Inform") { result ->
                binding.progressBar.visibility = View.GONE
                // Each element of the reply array becomes one key/value row. A missing Key falls
                // back to the fixed label "Инфо".
                val jsonArray = JsonUtils.parseJsonArray(result[1])
                for (i in 0 until jsonArray.length()) {
                    val b = ItemKeyValueBinding.inflate(layoutInflater, binding.layoutSection, false)
                    val obj = jsonArray.optJsonObject(i)
                    b.keyText.text = JsonUtils.optString(obj, "Key").ifEmpty { "Инфо" }
                    b.valueText.text = JsonUtils.optString(obj, "Value")
                    binding.layoutSection.addView(b.root)
                }
            }
        }
    }

    /**
     * Reads the settings, sets the texts and visibility, and attaches the spinner and text
     * watchers. It ends by calling loadExchangeRate, which leads to applyPaymentData.
     */
    private fun initViews() {
        paymentData = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        paymentId = JsonUtils.optStringOrNull(paymentData, "ID")
        val isPurposeEnabled = JsonUtils.optBoolean(paymentData, "User_Purpose", false)
        val sumDefault = JsonUtils.optString(paymentData, "Sum_Default")
        val sumEnabled = JsonUtils.optString(paymentData, "Sum_Enabled") == "1"
        val sumAutoFocus = JsonUtils.optString(paymentData, "Sum_Auto_Focus", "0")

        OtherUtils.setupToolbarBinding(this, binding.includedBinding, intent.getStringExtra("title"))
        binding.labelOne.setText(ITSCore.getLocalizedString(355))
        binding.subtitleText.text = ITSCore.getLocalizedString(356)

        // The order TJS then RUB is relied on by the setSelection index in setupWallets.
        val currencies = ArrayList<String>()
        currencies.add("TJS")
        currencies.add("RUB")

        val adapter = ArrayAdapter(
            this,
            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
            currencies
        )
        binding.spinnerFirst.adapter = adapter
        // Maps the chosen item to a currency code, TJS to "972" and anything else to "810", and
        // recomputes the conversion.
        binding.spinnerFirst.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (binding.spinnerFirst.selectedItem.toString() == "TJS") {
                    updateConversion("972")
                } else {
                    updateConversion("810")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Caps the typed amount, formatting included, at 19 characters.
        binding.phoneInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))

        // The prefix row and label appear only when an ID is present, and the label shows the
        // dictionary entry "prefix" followed by the ID.
        binding.layoutRow9.visibility = if (paymentId.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.detailLabelSeven.visibility = if (paymentId.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.detailLabelSeven.text = ITSCore.getDictionaryValue("prefix$paymentId")

        // A missing or non-numeric Label gives -1, which hides the footer and infoLabelFour.
        val labelType = JsonUtils.optString(paymentData, "Label").toIntOrNull() ?: -1
        binding.layoutFooter.visibility = if (labelType == -1) View.GONE else View.VISIBLE
        binding.infoLabelFour.visibility = if (labelType == -1) View.GONE else View.VISIBLE
        binding.infoLabelFour.text = ITSCore.getLocalizedString(labelType)
        binding.infoLabelThree.text = ITSCore.getLocalizedString(361)

        binding.detailLabelOne.text = ITSCore.getDictionaryValue("Bo_Cr")
        binding.detailLabelSix.text = ITSCore.getLocalizedString(378)
        binding.labelSpinner.text = ITSCore.getLocalizedString(95)
        binding.infoLabelFive.text = ITSCore.getLocalizedString(48)
        binding.infoLabelSeven.text = ITSCore.getLocalizedString(115)
        binding.detailLabelThree.text = ITSCore.getLocalizedString(285)
        binding.infoLabelEight.text = ITSCore.getLocalizedString(116)
        binding.button.text = ITSCore.getLocalizedString(118)

        senderAccount = ChatState.currentChatId
        binding.noteEdit.setText(intent.getStringExtra("selAPP") ?: "")
        binding.noteEdit.setText(intent.getStringExtra("pan_number") ?: "")
        binding.noteEdit.setText(intent.getStringExtra("account") ?: "")
        // Recomputes the commission and totals on each change of the amount. For example, with
        // Commission_Rate "1.5" and a sum of 200, the commission is 3.00 and the total is 203.00.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                ITSCore.formatAmountInput(this, p0, binding.phoneInput)
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // A missing or non-numeric Commission_Rate counts as 0, so the total then equals
                // the sum.
                val commissionRate = JsonUtils.optString(paymentData, "Commission_Rate").toDoubleOrNull() ?: 0.0
                val sum = ITSCore.parseAmount(binding.phoneInput.text.toString())
                val commission = sum * commissionRate / 100
                val formattedCommission = ITSCore.formatAmount(String.format(Locale.US, "%.2f", commission))
                val formattedTotal = ITSCore.formatAmount(String.format(Locale.US, "%.2f", sum + commission))

                binding.titleText.text = "$formattedCommission ${binding.infoLabelSix.text}"
                binding.labelTwo.text = "$formattedTotal ${binding.infoLabelSix.text}"

                // Conversion is shown only when rates are loaded, the payment uses pre-request and
                // sellRate is not "0.0000". In "034" mode with RUB, 1000 × buyRate 0.1200 gives
                // "120.00 TJS". In other modes, 120 ÷ sellRate 0.1250 gives "960.00 RUB".
                if (JsonUtils.isNotEmptyArray(exchangeRates) && preRequestPay && sellRate != "0.0000") {
                    if (paymentId == "034") {
                        if (binding.spinnerFirst.selectedItem.toString() == "TJS") {
                            val convertedAmount = String.format(Locale.US, "%.2f", sum)
                            binding.detailLabelTwo.text = "$convertedAmount TJS"
                        } else {
                            val converted = sum * (buyRate.toDoubleOrNull() ?: 0.0)
                            val convertedAmount = String.format(Locale.US, "%.2f", converted)
                            binding.detailLabelTwo.text = "$convertedAmount TJS"
                        }
                    } else {
                        val converted = sum / (sellRate.toDoubleOrNull() ?: 0.0)
                        val convertedAmount = String.format(Locale.US, "%.2f", converted)
                        binding.detailLabelTwo.text = "$convertedAmount RUB"
                    }
                }
            }
        })

        binding.infoLabelOne.text = ITSCore.getLocalizedString(286)
        binding.infoLabelTwo.text = ITSCore.getLocalizedString(287)

        binding.iconImage.setOnClickListener { requestDepositList() }

        // The "034" mode shows the currency spinner in place of infoLabelSix and gives the amount
        // field weight 2.5. Every other ID gives it weight 1.5.
        val isRUB = paymentId == "034"
        val isWalletCurrency = paymentId == "033"

        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // layoutTop and layoutRow2 are shown only when the ID is neither "033" nor "034".
        binding.layoutTop.visibility = if (!isWalletCurrency && !isRUB) View.VISIBLE else View.GONE
        binding.layoutRow2.visibility = if (!isWalletCurrency && !isRUB) View.VISIBLE else View.GONE
        binding.spinnerFirst.visibility = if (isRUB) View.VISIBLE else View.GONE
        binding.infoLabelSix.visibility = if (isRUB) View.GONE else View.VISIBLE
        val weight = if (isRUB) 2.5f else 1.5f
        lp.weight = weight
        binding.phoneInput.layoutParams = lp
        // The purpose field appears only when User_Purpose is set. submitPayment sends the string
        // "null" when the field is empty.
        binding.detailLabelSix.visibility = if (isPurposeEnabled) View.VISIBLE else View.GONE
        binding.feeInput.visibility = if (isPurposeEnabled) View.VISIBLE else View.GONE

        // Keeps switchSecond in step with the template name. Clearing the name unchecks the switch
        // and hides the keyboard, and any text checks it.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                val length = p0.toString().length

                if (length == 0) {
                    binding.switchSecond.isChecked = false

                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                } else {
                    binding.switchSecond.isChecked = true
                }
            }

            override fun afterTextChanged(p0: Editable) {}
        })

        // Set after the amount watcher is attached, so the commission and total labels are filled
        // from the default sum at once.
        binding.phoneInput.setText(sumDefault)

        if (!sumEnabled) binding.phoneInput.isEnabled = false

        // Continues the setup, either at once or after the rate reply. Fields set in
        // applyPaymentData, such as the digit bounds, may therefore still be at their defaults on
        // the lines below.
        loadExchangeRate()

        if (sumAutoFocus == "1") {
            binding.phoneInput.requestFocus()
        }

        // With Info set and a number already filled in, the lookup runs without waiting for a
        // focus change.
        if (JsonUtils.optBoolean(paymentData, "Info")) {
            if (binding.noteEdit.text.toString().isNotEmpty()) {
                requestPaymentInfo()
            }
        }

        // Prefix holds comma-separated items and blank items are dropped; for example "90,,93"
        // gives ["90", "93"]. submitPayment puts the selected item in front of the number.
        val prefixes = JsonUtils.optString(paymentData, "Prefix")

        if (prefixes.isNotEmpty()) {
            val items = prefixes.split(",").filter { !it.isBlank() }
            val spinnerAdapter = ArrayAdapter(
                this,
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                items
            )
            binding.spinnerSecond.adapter = spinnerAdapter
        }
    }

    /**
     * With Show_Rate set, it requests rates for "810" with an empty Account and continues in the
     * callback. Otherwise it continues at once. Either way exchangeRates is loaded before
     * applyPaymentData sets up the wallets whose listener calls updateConversion.
     */
    private fun loadExchangeRate() {
        showRate = JsonUtils.optBoolean(paymentData, "Show_Rate")
        if (showRate) {
            binding.layoutRow8.visibility = View.VISIBLE
            progressDialog.show()
            ITSCore.getCurrentActivity().intent.putExtra("Currency", "810")
            ITSCore.getCurrentActivity().intent.putExtra("Account", "")
            CallSoap("get_Payment_Exchange_Rate") { result ->
                progressDialog.dismiss()
                exchangeRates = JsonUtils.parseJsonArray(result[1])
                applyPaymentData()
            }
        } else {
            applyPaymentData()
        }
    }

    /**
     * Copies the form into requestBundle, then sends along one of two paths depending on
     * preRequestPay.
     */
    private fun submitPayment(amount: String) {
        OtherUtils.hideKeyboard(this)
        val selectedAccount = JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account")

        requestBundle.putString("Payment_ID", paymentId)
        requestBundle.putString("Number", "${binding.spinnerSecond.selectedItem} ${binding.noteEdit.text}")
        requestBundle.putString("Number_Additional", binding.amountInput.text.toString())
        requestBundle.putString("Account", selectedAccount)
        requestBundle.putString("Sum", amount)
        requestBundle.putString("Favorite_Service", binding.switchFirst.isChecked.toString())
        requestBundle.putString("Template_Name", binding.inputField.text.toString())

        // Currency_DB follows the spinner when it is visible ("034" mode) and is "972" otherwise.
        if (binding.spinnerFirst.isVisible) {
            requestBundle.putString("Currency_DB",
                if (binding.spinnerFirst.selectedItem.toString() == "TJS") "972" else "810"
            )
        } else {
            requestBundle.putString("Currency_DB", "972")
        }

        // A rate is sent only while the rate label is shown and buyRate is loaded: buyRate for
        // "034" and sellRate otherwise. Removing "Rate" in the other case keeps a value from an
        // earlier submit out of the request.
        if (binding.detailLabelFour.isShown && buyRate != "0.0000") {
            if (paymentId == "034") {
                requestBundle.putString("Rate", buyRate)
            } else {
                requestBundle.putString("Rate", sellRate)
            }
        } else requestBundle.remove("Rate")

        if (binding.feeInput.text.isNullOrEmpty()) {
            requestBundle.putString("Purpose", "null")
        } else {
            requestBundle.putString("Purpose", binding.feeInput.text.toString())
        }

        // The JSON copy, with Security_SMS and MethodName added, goes to TransactionConfirmDialog
        // together with the pre-request reply's Code and Data.
        if (preRequestPay) {
            val bundle = requestBundle.bundleToJson()
            bundle.put("Security_SMS", "")
            bundle.put("MethodName", "Payment_Processing")
            // Nothing is sent while the rate label is visible but sellRate was never loaded.
            if (binding.detailLabelFour.isShown && sellRate == "0.0000") {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show()
            } else {
                if (!isFinishing) progressDialog.show()
                ITSCore.getCurrentActivity().intent.putExtras(requestBundle)
                ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", selectedAccount)
                ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", binding.noteEdit.text.toString())
                ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                ITSCore.getCurrentActivity().intent.putExtra("Sum", amount)
                ITSCore.getCurrentActivity().intent.putExtra("Number", binding.noteEdit.text.toString())
                if (binding.spinnerFirst.isVisible) {
                    ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender",
                        if (binding.spinnerFirst.selectedItem.toString() == "TJS") "972" else "810"
                    )
                } else {
                    // Outside "034" mode, Currency_Sender receives the selected account string.
                    ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", selectedAccount)
                }
                CallSoap("get_Pre_Request_Payment") { result ->
                    progressDialog.dismiss()
                    // Only "1" opens the confirmation dialog. Any other status shows result[1] as
                    // a toast.
                    if (result[0] == "1") {
                        val json = JsonUtils.parseJsonObject(result[1])
                        val code = JsonUtils.optString(json, "Code")
                        val data = json.optJsonArray("Data")

                        val activity = ITSCore.getCurrentActivity()
                        TransactionConfirmDialog(activity, data, bundle, code, "")
                    } else {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            // Without pre-request, the user must confirm in an alert. The positive button repeats
            // the rate check and then calls Payment_Processing with this activity as listener, so
            // onFinished handles the reply.
            val alertDialog = MaterialAlertDialogBuilder(this, R.style.dialogTheme)
            alertDialog.setMessage(ITSCore.getLocalizedString(228))
            alertDialog.setPositiveButton(ITSCore.getLocalizedString(73)) { dialog, which ->
                if (binding.detailLabelFour.isShown && sellRate == "0.0000") {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show()
                } else {
                    progressDialog.show()
                    ITSCore.getCurrentActivity().intent.putExtras(requestBundle)
                    ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
                    ITSCore.getCurrentActivity().intent.putExtra("MethodName", "Payment_Processing")
                    ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                    CallSoap("Payment_Processing", this)
                }
            }
            alertDialog.setNegativeButton(ITSCore.getLocalizedString(74)) { dialog, which -> }
            val dialog = alertDialog.create()
            dialog.show()
        }
    }

    /**
     * The dialog cannot be dismissed. Pressing OK is the only way out, and it returns RESULT_OK
     * and closes the form.
     */
    private fun showResultDialog(message: String) {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.dialogTheme)
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton("OK") { dialog, which ->
            setResult(RESULT_OK, Intent())
            finish()
        }
        val dialog: android.app.Dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Runs after any rate reply. It applies the payment settings, prefills values, builds the
     * wallets and wires the submit, favorite and template controls.
     */
    private fun applyPaymentData() {
        val conditionsString = JsonUtils.optString(paymentData, "Payment_Conditions")
        paymentConditions = JsonUtils.parseJsonArray(conditionsString)

        preRequestPay = JsonUtils.optBoolean(paymentData, "Pre_Request_Pay")

        // preRequestPay is read here before setupWallets, because the wallet listener uses it to
        // show layoutRow7.
        if (preRequestPay) {
            binding.button.text = ITSCore.getLocalizedString(375)
            binding.layoutTop.visibility = View.GONE
            binding.layoutRow2.visibility = View.GONE
        }

        // With "fill" set, the number, amount and sender account come from the "values" JSON.
        // Sender_Account falls back to the current senderAccount.
        if (intent.getBooleanExtra("fill", false)) {
            val values = JsonUtils.parseJsonObject(intent.getStringExtra("values"))
            binding.noteEdit.setText(JsonUtils.optString(values, "Number"))
            binding.phoneInput.setText(JsonUtils.optString(values, "Sender_Sum").replace(" ", ""))
            binding.phoneInput.setText(JsonUtils.optString(values, "Sum"))
            binding.phoneInput.setText(JsonUtils.optString(values, "Summ"))
            senderAccount = JsonUtils.optString(values, "Sender_Account", senderAccount)
        }

        setupWallets()

        if (JsonUtils.optBoolean(paymentData, "Info")) {
            attachFocusListener()
        }

        // The extra-number row is shown only when Number_Additional is a non-empty object. A
        // Type_Number of "02" allows text, and any other value allows digits only.
        val numberExtraJson = paymentData.optJsonObject("Number_Additional")
        binding.layoutRow3.visibility = if (JsonUtils.isNotEmptyObject(numberExtraJson)) View.VISIBLE else View.GONE

        val labelId = JsonUtils.optString(numberExtraJson, "Label").toIntOrNull() ?: -1
        val labelText = ITSCore.getLocalizedString(labelId)
        binding.detailLabelFive.text = labelText

        val type_number = JsonUtils.optString(numberExtraJson, "Type_Number")
        if ("02" == type_number) {
            binding.amountInput.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            binding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.amountInput.setText(intent.getStringExtra("fill_number_edition") ?: "")

        val maxDigits = JsonUtils.optInt(paymentData, "Max_Digits")
        val minDigits = JsonUtils.optInt(paymentData, "Min_Digits")
        // the bounds that requestPaymentInfo reads
        minLength = minDigits
        maxLength = maxDigits

        // Template_ID "26" hides the number field and the rows that go with it.
        if (JsonUtils.optString(paymentData, "Template_ID") == "26") {
            binding.infoLabelFour.visibility = View.GONE
            binding.noteEdit.visibility = View.GONE
            binding.layoutRow4.visibility = View.GONE
            binding.layoutRow6.visibility = View.GONE
            binding.infoLabelOne.visibility = View.GONE
            binding.infoLabelTwo.visibility = View.GONE
        }

        // A missing or non-numeric bound gives 0.0, so with both bounds missing only an amount of
        // 0 passes the range check.
        val maxSum = JsonUtils.optString(paymentData, "Max_Sum").toDoubleOrNull() ?: 0.0
        val minSum = JsonUtils.optString(paymentData, "Min_Sum").toDoubleOrNull() ?: 0.0

        if (preRequestPay) {
            binding.button.text = ITSCore.getLocalizedString(375)
        }

        if (showRate) {
            binding.layoutRow7.visibility = View.VISIBLE
        }

        // Checks run in this order: at least one wallet, then trimmed number length at least
        // minDigits, then a non-empty amount within the inclusive min..max, then the extra number
        // if Require is "1". For example, with Min_Sum 1 and Max_Sum 5000, 5000 passes and 5000.01
        // shows message 192 with "1.00" and "5000.00".
        binding.button.setOnClickListener {
            if (binding.walletPicker.getCountWallets() == 0) {
                val toast = ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG)
                toast.show()
            } else {
                val noteLength = binding.noteEdit.text.toString().trim().length
                val amount = ITSCore.parseAmount(binding.phoneInput.text.toString())
                val isRequired = JsonUtils.optString(numberExtraJson, "Require") == "1"

                if (noteLength >= minDigits) {
                    if (binding.phoneInput.text.toString().trim().isNotEmpty() && amount in minSum..maxSum) {
                        if (!isRequired) {
                            submitPayment(amount.toString())
                        } else {
                            if (binding.amountInput.text.toString().isNotEmpty()) {
                                submitPayment(amount.toString())
                            } else {
                                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(335) + " - " + labelText, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        val message = ITSCore.getLocalizedString(192)
                            .replace("#min", String.format(Locale.US, "%.2f", minSum))
                            .replace("#max", String.format(Locale.US, "%.2f", maxSum))

                        val toast = ITSCore.createStyledToast(applicationContext, message, Toast.LENGTH_LONG)
                        toast.show()
                    }
                } else {
                    // #min and #max are filled with the digit bounds as integers, even though the
                    // check above enforces only the minimum.
                    val message = ITSCore.getLocalizedString(193)
                        .replace("#min", String.format(Locale.US, "%d", minDigits))
                        .replace("#max", String.format(Locale.US, "%d", maxDigits))

                    val toast = ITSCore.createStyledToast(applicationContext, message, Toast.LENGTH_LONG)
                    toast.show()
                }
            }
        }

        // Puts Pay_id on the current activity's intent.
        ITSCore.getCurrentActivity().intent.putExtra("Pay_id", paymentId)

        // favorite
        if (ITSCore.isInList(paymentId)) {
            // The switch is preset before its listener is attached, so the preset does not call
            // the server.
            binding.switchFirst.isChecked = true
        }
        // Each toggle calls Rule_Favorites_Payment. A status of "2" leads to a get_Payment_Service
        // call for Node "001", and when that call returns "1" the result is stored in
        // ChatState.dialogTitle.
        binding.switchFirst.setOnCheckedChangeListener { button, state ->
            progressDialog.show()
            CallSoap("Rule_Favorites_Payment") { result ->
                progressDialog.dismiss()
                if (result[0] == "2") {
                    ITSCore.isReady = true
                    ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
                    CallSoap("get_Payment_Service") { result ->
                        val response = result.contentToString()
                        if (result[0] == "1") ChatState.dialogTitle = JsonUtils.parseJsonArray(response).get(1).toString()
                    }
                }
            }
        }

        // template name
        binding.infoLabelEight.visibility = View.GONE
        // The template rows stay hidden until a name is confirmed.
        binding.layoutRow5.visibility = View.GONE

        // Checking the switch opens a name dialog. Cancel unchecks the switch and hides the rows.
        // Confirm needs a non-empty name, shows error 335 otherwise, and writes the name to
        // inputField, whose watcher then keeps the switch checked. Unchecking the switch clears
        // the name.
        binding.switchSecond.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                val dialogBinding = ConfirmDialogBinding.inflate(LayoutInflater.from(ITSCore.getCurrentActivity()))
                val builder = MaterialAlertDialogBuilder(this, R.style.dialogTheme)
                builder.setView(dialogBinding.root)
                builder.setCancelable(false)

                dialogBinding.titleText.text = ITSCore.getLocalizedString(116)
                dialogBinding.cancelButton.text = ITSCore.getLocalizedString(217)
                dialogBinding.confirmButton.text = ITSCore.getLocalizedString(25)

                val dialog = builder.create()
                dialog.show()

                dialogBinding.cancelButton.setOnClickListener {
                    ITSCore.getCurrentActivity().runOnUiThread {
                        dialog.dismiss()
                        binding.switchSecond.isChecked = false
                        binding.infoLabelEight.visibility = View.GONE
                        binding.layoutRow5.visibility = View.GONE
                    }
                }

                dialogBinding.confirmButton.setOnClickListener {
                    val inputText = dialogBinding.nameInput.text.toString()
                    if (inputText.isNotEmpty()) {
                        dialog.dismiss()
                        binding.inputField.setText(inputText)
                        binding.infoLabelEight.visibility = View.VISIBLE
                        binding.layoutRow5.visibility = View.VISIBLE
                    } else {
                        dialogBinding.nameInputLayout.error = ITSCore.getLocalizedString(335)
                    }
                }

            } else {
                binding.inputField.setText("")
                binding.infoLabelEight.visibility = View.GONE
                binding.layoutRow5.visibility = View.GONE
            }
        }
    }
    
    /**
     * The "mess" extra, or an empty string, serves as the message for request codes 33 and 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = data?.getStringExtra("mess") ?: ""

        when (requestCode) {
            // Request 33 succeeds with "mess" as the toast, or with string 293 when "mess" is
            // empty, and then closes the form with RESULT_OK.
            33 -> if (resultCode == RESULT_OK) {
                ITSCore.isReady = true
                if (message.isNotEmpty()) ITSCore.createStyledToast(
                    this, message,
                    Toast.LENGTH_SHORT
                ).show()
                else ITSCore.createStyledToast(
                    this,
                    ITSCore.getLocalizedString(293), Toast.LENGTH_SHORT
                ).show()
                setResult(RESULT_OK, Intent())
                finish()
            }

            // Request 3 matches the code used for AddOtherCard in onFinished. For it and for the
            // confirm dialog, the form always closes, and passes RESULT_OK only on success.
            3, TransactionConfirmDialog.REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true
                    setResult(RESULT_OK, Intent())
                }
                finish()
            }

            // Request 0 is the SMS confirmation started in onFinished case 2. It counts as done on
            // result code 1, not on RESULT_OK, and shows the message only when data came back.
            0 -> if (resultCode == 1) {
                ITSCore.isReady = true
                if (data != null) {
                    showResultDialog(message)
                }
            }
        }
    }

    /**
     * The binding must exist before the loading dialog, and both must exist before initViews,
     * which uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding4.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        initViews()
    }

    /**
     * Handles the Payment_Processing reply by its status. 1 shows the result dialog. 0 and -2 show
     * a toast. -1 restarts at Splash in a cleared task. 2 asks for SMS confirmation, with
     * result[2] as the wait time. 10 opens the card form at result[3] when that is not empty. Any
     * other status is ignored.
     */
    override fun onFinished(result: Array<String>) {
        progressDialog.dismiss()
        when (result[0].toInt()) {
            1 -> {
                ITSCore.isReady = true
                showResultDialog(result[1])
            }
            0, -2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, SmsConfirmActivity::class.java)
                intent.putExtra("Security_SMS", "")
                intent.putExtra("timeWait", result[2])
                intent.putExtra("MethodName", "Payment_Processing")
                // The SMS screen receives the same fields that were last sent.
                intent.putExtras(requestBundle)
                startActivityForResult(intent, 0)
            }
            10 -> if (!TextUtils.isEmpty(result[3])) {
                val intent = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                intent.putExtra(
                    "FormURL", result[3]
                )
                intent.putExtra(
                    "title", ITSCore.getLocalizedString(455) + " " + (getIntent()
                        .getStringExtra("title") ?: "")
                )
                ITSCore.getCurrentActivity().startActivityForResult(
                    intent, 3
                )
            }
        }
    }

    /**
     * Requests every wallet with status "A" through extras on the current activity. On "1" it
     * stores the JSON in ChatState.draftText and rebuilds the picker. On "-1" it restarts at
     * Splash and closes the form. Any other status shows a toast.
     */
    fun requestDepositList() {
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "all")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")

        progressDialog.show()

        CallSoap("get_Deposit_List") {result ->
            progressDialog.dismiss()
            if (result[0] == "1") {
                ChatState.draftText = result[1]

                setupWallets()

            } else if (result[0] == "-1") {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }  else {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Looks for the "810" entry and takes its rates, with "0.0000" for any missing field. The
     * label shows buyRate in "034" mode and sellRate otherwise. If there is no "810" entry,
     * nothing changes. currencyCode matters only in "034" mode, where "972" keeps the amount
     * unchanged (divided by 1) and any other code multiplies it by buyRate.
     */
    fun updateConversion(currencyCode: String) {
        for (i in 0 until exchangeRates.length()) {
            val rate = exchangeRates.optJsonObject(i)
            if ("810" == JsonUtils.optString(rate, "Curr")) {
                sellRate = JsonUtils.optString(rate, "Sell_Rate", "0.0000")
                buyRate = JsonUtils.optString(rate, "Buy_Rate", "0.0000")
                val isRU = paymentId == "034"

                if (isRU) {
                    binding.detailLabelFour.text = "1 RUB = $buyRate TJS"
                } else {
                    binding.detailLabelFour.text = "1 RUB = $sellRate TJS"
                }

                val sum = binding.phoneInput.text.toString()

                // Conversion needs pre-request, a loaded sellRate and a typed amount. If any is
                // missing, the rate text just set is replaced by message 362.
                if (exchangeRates.length() > 0 && preRequestPay && sellRate != "0.0000" && sum.isNotEmpty()) {
                    if (paymentId == "034") {
                        val result = when (currencyCode) {
                            "972" -> {
                                val q = ITSCore.parseAmount(binding.phoneInput.text.toString())
                                q / 1
                            }
                            else -> {
                                val q = ITSCore.parseAmount(binding.phoneInput.text.toString())
                                q * (buyRate.toDouble())
                            }
                        }
                        val formattedResult = String.format(Locale.US, "%.2f", result)
                        binding.detailLabelTwo.text = "$formattedResult TJS"
                    } else {
                        val amount = ITSCore.parseAmount(binding.phoneInput.text.toString())
                        val result = (amount) / sellRate.toDouble()
                        val formattedResult = String.format(Locale.US, "%.2f", result)
                        binding.detailLabelTwo.text = "$formattedResult RUB"
                    }
                } else {
                    binding.detailLabelFour.text = ITSCore.getLocalizedString(362)
                }
            }
        }
    }

}
