/*
 * Collects and sends an account-to-account transfer: a debit wallet, then a credit wallet or a
 * typed recipient, an amount and an optional purpose. onCreate reads the intent extras and the
 * payment description, wires the pickers, switches and submit button, then starts loading rates,
 * accounts or a fixed recipient. Picking the debit wallet refills the credit picker, and picking a
 * credit wallet works out the exchange rate. Every CallSoap request takes its parameters from
 * extras put on ITSCore.getCurrentActivity().intent, so those puts must come before the call.
 * Transfer results come back through onFinished, and results of screens this activity opens come
 * back through onActivityResult.
 */
package tj.itservice.banking.payment.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.PaymentFormBinding4

import java.util.Arrays
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import accounts.AccountSelector.filterByTypeAndCurrency
import accounts.AccountSelector.findAccount
import accounts.AccountSelector.selectByPaymentConditions
import accounts.AccountSelector.selectCreditAccounts

import timber.log.Timber

import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.CustomScannerActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.JsonUtils.bundleToJson
import tj.itservice.banking.utils.JsonUtils.isNotEmptyArray
import tj.itservice.banking.utils.JsonUtils.isNotEmptyObject
import tj.itservice.banking.utils.JsonUtils.optBoolean
import tj.itservice.banking.utils.JsonUtils.optJsonArray
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils.optString
import tj.itservice.banking.utils.JsonUtils.optStringOrNull
import tj.itservice.banking.utils.JsonUtils.parseJsonArray
import tj.itservice.banking.utils.JsonUtils.parseJsonObject
import tj.itservice.banking.utils.OtherUtils.hideKeyboard
import tj.itservice.banking.utils.OtherUtils.setWindowStyle
import tj.itservice.banking.utils.OtherUtils.setupToolbar
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.dialogs.DialogHelper

/**
 * The suppression covers labels built by string templates, such as the rate line the credit picker
 * listener writes.
 */
@SuppressLint("SetTextI18n")

class PaymentPerevod : AppCompatActivity(), SoapListener {

    private lateinit var binding: PaymentFormBinding4
    private lateinit var progressDialog: LoadingDialog
    /**
     * minSum and maxSum are set only from the intent's data (Min_Sum, Max_Sum) and stay 0.0
     * otherwise. Submit rejects any amount below minSum or above maxSum.
     */
    private var minSum: Double = 0.0
    private var maxSum: Double = 0.0
    /**
     * rate is set by the credit picker listener only when an exchange rate entry matches the
     * currency pair, and null means no rate applies. Submit refuses to proceed while the rate
     * label is visible and rate is null.
     */
    private var rate: Double? = null
    /**
     * bundle holds the request fields built on submit, and onFinished forwards it unchanged to SMS
     * confirmation.
     */
    var bundle: Bundle = Bundle()

    /**
     * paymentId comes from the data's "ID" and is sent as Payment_ID and Pay_id. It also decides
     * whether notifySwitch starts checked.
     */
    var paymentId: String? = null
    private var fromAccount: String = ""
    private var toAccount: String = ""
    private var senderSum: String = ""
    /**
     * mode "2" means the recipient is typed into recipientInput. Any other value requires both
     * wallet pickers to have a selection, and "deposit" also disables the debit picker.
     */
    private var mode: String = "2"
    /**
     * When preRequestPay is true, submit goes through get_Pre_Request_Payment and
     * TransactionConfirmDialog instead of the plain confirmation dialog, and the button shows
     * string 375.
     */
    private var preRequestPay: Boolean = false
    /**
     * When showRate is true, onCreate loads exchange rates before the accounts, and the conversion
     * row may be shown.
     */
    private var showRate: Boolean = false
    private var userPurpose: Boolean = false
    /**
     * If paymentType or currency is still empty when loadAccountList runs, it fills them with
     * "67,64,65" and "972", and those values then stay in the fields.
     */
    var paymentType: String = ""
    var currency: String = ""

    /**
     * Each entry in exchangeRates is read for Curr, Sell_Rate and Buy_Rate. The array stays empty
     * unless loadExchangeRates has run.
     */
    private var exchangeRates: JSONArray = JSONArray()
    var paymentConditions: JSONArray = JSONArray()
    /**
     * sourceCurrency comes from the debit wallet's Currency and targetCurrency from the credit
     * wallet's. Equal values hide the conversion row.
     */
    private var sourceCurrency: String = ""
    private var targetCurrency: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentFormBinding4.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(this, binding.toolbar, intent.getStringExtra("title"))

        // The window style is changed only when the StringChecks.isMatch check passes.
        if (StringChecks.isMatch("amonatbonk")) setWindowStyle(0)

        // This one loader is shared by loadDeposits, loadExchangeRates, the notify switch and the
        // confirmed transfer. onFinished dismisses it.
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        // Получаем параметры из intent
        mode = intent.getStringExtra("mode") ?: "2"
        fromAccount = intent.getStringExtra("from") ?: ""
        toAccount = intent.getStringExtra("to") ?: ""
        // Every whitespace character is removed, so an extra of "1 000 " becomes "1000".
        senderSum = (intent.getStringExtra("senderSumm") ?: "").replace("\\s+".toRegex(), "").trim()

        // Coming from the payment list, a non-empty default account replaces the "from" extra.
        // getDefaultAccount must not return null here, because of the !!.
        if (intent.hasExtra("fromPaymentList")) {
            val defaultAccount = ITSCore.getDefaultAccount()!!
            if (defaultAccount.isNotEmpty()) {
                fromAccount = defaultAccount
            }
        }

        // The amount field (noteInput, whose text is sent as Sum) is capped at 19 characters.
        binding.noteInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))

        // Every edit is handed to ITSCore.formatAmountInput, which gets the watcher itself, the
        // text and the field.
        binding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                ITSCore.formatAmountInput(this, s, binding.noteInput)
            }
        })

        // The watcher is attached before this setText, so a pre-filled sum is formatted as well.
        binding.noteInput.setText(senderSum)
        if (toAccount.isNotEmpty()) {
            binding.recipientInput.setText(toAccount)
        }

        // Non-empty intent data supplies the recipient prefix, the suggestion list and the sum
        // limits. Otherwise the payment description is taken from the "002" child found by
        // findCardInfo.
        val dataJson = intent.getStringExtra("data")
        var data = parseJsonObject(dataJson)
        Timber.tag("data").d(data.toString())
        if (isNotEmptyObject(data)) {
            val prefix = optString(data, "Prefix")
            val frequentPayment = optJsonArray(data, "Frequent_Payment")
            userPurpose = optBoolean(data, "User_Purpose", false)
            // The prefix is written only when no recipient was passed, so a given "to" account is
            // kept.
            if (toAccount.isEmpty()) binding.recipientInput.setText(prefix)
            val list = ArrayList<String>()
            // Each frequent payment becomes a suggestion string, and with threshold 1 suggestions
            // appear after the first typed character.
            for (i in 0 until frequentPayment.length()) {
                list.add(frequentPayment.get(i).toString())
            }
            val adapter = StringFilterAdapter(this, android.R.layout.simple_list_item_1, list)
            binding.recipientInput.setAdapter(adapter)
            binding.recipientInput.threshold = 1
            minSum = optString(data, "Min_Sum").toDoubleOrNull() ?: 0.0
            maxSum = optString(data, "Max_Sum").toDoubleOrNull() ?: 0.0
        } else {
            data = findCardInfo();
        }

        // These fields are read from whichever data object was chosen above. User_Purpose is read
        // again here, so this value overrides the one set in the intent-data branch.
        paymentId = optStringOrNull(data, "ID")
        paymentConditions = parseJsonArray(optString(data, "Payment_Conditions"))
        preRequestPay = optBoolean(data, "Pre_Request_Pay", false)
        userPurpose = optBoolean(data, "User_Purpose", false)
        showRate = optBoolean(data, "Show_Rate", false)

        // The raw extra is re-read only when stripping left nothing, which means it was missing or
        // held only whitespace.
        if (senderSum.isEmpty()) {
            senderSum = intent.getStringExtra("senderSumm") ?: ""
        }

        paymentType = optString(data, "Type_Pay")
        currency = optString(data, "Currency")

        // With fromCardInfo, the conditions are replaced by the Payment_Conditions of the "002"
        // child in ChatState.dialogSubtitle.
        if (intent.hasExtra("fromCardInfo")) {
            paymentConditions = findCardConditions()
        }

        binding.summaryDate.text = ITSCore.getLocalizedString(361)
        binding.titleText.text = ITSCore.getLocalizedString(95)
        binding.summaryNote.text = ITSCore.getLocalizedString(96)
        binding.balanceText.text = ITSCore.getLocalizedString(48)
        binding.feeLabel.text = ITSCore.getLocalizedString(378)
        // The purpose field and its label are shown only when User_Purpose is true. Otherwise the
        // purpose stays empty and is sent as "null".
        if (userPurpose) {
            binding.feeLabel.visibility = View.VISIBLE
            binding.amountInput.visibility = View.VISIBLE
        }
        binding.dateLabel.text = ITSCore.getLocalizedString(115)
        binding.timeLabel.text = ITSCore.getLocalizedString(116)
        binding.amountLabel.text = ITSCore.getLocalizedString(285)
        binding.submitButton.text = ITSCore.getLocalizedString(if (preRequestPay) 375 else 117)

        // Order matters here: index 0 is TJS and index 1 is RUB. The debit listener selects by
        // index, and submit maps "TJS" to "972" and anything else to "810".
        val currencyList = ArrayList<String>()
        currencyList.add("TJS")
        currencyList.add("RUB")
        val adapter = ArrayAdapter(this, R.layout.it_spinner_view_double, currencyList)
        binding.accountSpinner.adapter = adapter

        if (mode == "deposit") {
            binding.targetWalletPicker.setEnabled(false)
        }
        // Both listeners capture these locals. They hold the Card_Type of the last debit wallet
        // and the last credit wallet, and the credit listener uses both to decide the wide layout.
        var previousCardType = ""
        var previousAccount: String? = null

        // Picking the debit wallet sets the source currency and the currency spinner ("972" is
        // index 0, TJS; anything else is index 1, RUB). It resets the layout to the narrow form,
        // with no conversion row, then refills the credit picker, whose first wallet is chosen at
        // once (its listener shows the rate row for it).
        binding.targetWalletPicker.setOnWalletSelectedListener { position, wallet ->
            previousCardType = optString(wallet.json, "Card_Type")
            binding.textView33.text = optString(wallet.json, "Mnemonic")
            sourceCurrency = optString(wallet.json, "Currency")
            binding.accountSpinner.setSelection(if (sourceCurrency == "972") 0 else 1)
            // In deposit mode the debit picker is switched to its inline presentation on every
            // selection.
            if (mode == "deposit") binding.targetWalletPicker.setInlineAccount(true)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.llConversation.visibility = View.GONE
            binding.textView33.visibility = View.VISIBLE
            binding.accountSpinner.visibility = View.GONE
            params.weight = 1.5f
            binding.noteInput.layoutParams = params
            // The credit list is refilled only when the recipient is open or a sum was given. With
            // a fixed recipient and no sum, the list showFixedAccount built is left in place.
            if (toAccount.isEmpty() || senderSum.isNotEmpty()) {
                val acc = optString(wallet.json, "Account")
                val accountFull = findAccount(acc)
                if (accountFull != null) {
                    // Passing false here (showFixedAccount passes true) asks selectCreditAccounts
                    // for credit accounts that fit the chosen debit account and the conditions.
                    val creditAccounts = selectCreditAccounts(accountFull, paymentConditions, false)
                    Timber.tag("creditAccounts").d(creditAccounts.toString())
                    binding.sourceWalletPicker.setAccountList(creditAccounts)
                    // The debit wallet's own account is taken out of the credit list, so it cannot
                    // be chosen as both sides.
                    binding.sourceWalletPicker.removeAccount(optString(wallet.json, "Account"))
                    binding.sourceWalletPicker.setDefAccount(toAccount)
                }
            }
        }

        binding.sourceWalletPicker.setOnWalletSelectedListener { position, wallet ->
            previousAccount = optString(wallet.json, "Card_Type")
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Card type "05" on either side shows the currency picker instead of the mnemonic label
            val isWide = previousAccount == "05" || previousCardType == "05"
            // Weight 2.5 is for the wide layout and 1.5 for the narrow one. For example, a credit
            // wallet with Card_Type "05" gives 2.5 even when the debit wallet's type differs.
            params.weight = if (isWide) 2.5f else 1.5f
            binding.llConversation.visibility = if ((isWide) && (showRate)) View.VISIBLE else View.GONE
            binding.textView33.visibility = if (isWide) View.GONE else View.VISIBLE
            binding.accountSpinner.visibility = if (isWide) View.VISIBLE else View.GONE
            binding.noteInput.layoutParams = params
            targetCurrency = optString(wallet.json, "Currency")
            // Equal currencies hide the conversion row even if showRate and the wide layout would
            // show it.
            if (sourceCurrency == targetCurrency) {
                binding.llConversation.visibility = View.GONE
            } else {
                if (showRate) binding.llConversation.visibility = View.VISIBLE
                // rate is cleared on each credit selection, so a rate found for an earlier wallet
                // is never reused for a new pair.
                rate = null
                if (isNotEmptyArray(exchangeRates)) {
                    binding.summaryTime.text = ""
                    // The loop does not stop at a match, so the last matching entry wins. Example:
                    // the debit is "972" and the credit wallet's Currency is "810"; an entry with
                    // Curr "810" and Sell_Rate "5.1" gives rate 5.1 and the label "1 <credit
                    // mnemonic> = 5.1 TJS".
                    for (i in 0 until exchangeRates.length()) {
                        val rateObj = optJsonObject(exchangeRates, i)
                        val curr = optString(rateObj, "Curr")
                        val mnemonic: String
                        if (sourceCurrency == "972") {
                            mnemonic = optString(wallet.json, "Mnemonic")
                            if (targetCurrency == curr) {
                                // rate is only assigned on a match. If nothing matches, rate
                                // stays null and the label stays blank.
                                rate = optString(rateObj, "Sell_Rate").toDouble()
                                binding.summaryTime.text = "1 $mnemonic = $rate TJS"
                            }
                        } else {
                            // For a debit currency other than "972", the entry is matched on the
                            // debit currency, Buy_Rate is used, and the mnemonic comes from the
                            // debit wallet. That wallet is expected to be selected already,
                            // because of the !!.
                            mnemonic = optString(binding.targetWalletPicker.selectedWallet!!.json, "Mnemonic")
                            if (sourceCurrency == curr) {
                                rate = optString(rateObj, "Buy_Rate").toDouble()
                                binding.summaryTime.text = "1 $mnemonic = $rate TJS"
                            }
                        }
                    }
                } else {
                    // With no rates loaded, the label shows message 362 instead of a rate, and
                    // rate stays null.
                    binding.summaryTime.text = ITSCore.getLocalizedString(362)
                }
            }
            binding.sourceWalletPicker.setInlineAccount(false)
        }

        // Tapping the logo reloads the deposit list. Its callback then rebuilds the account
        // pickers.
        binding.logoImage.setOnClickListener {
            loadDeposits()
        }

        // notifySwitch starts checked when ITSCore.isInList reports the current paymentId. The
        // same check runs again after the listeners are set up.
        if (ITSCore.isInList(paymentId)) binding.notifySwitch.isChecked = true
        binding.scanIcon.setOnClickListener {
            startQrScan()
        }

        // In mode "2", secondRow is shown and the conversion row is hidden. In other modes,
        // limitRow is shown and the conversion row follows showRate.
        if (mode == "2") {
            binding.secondRow.visibility = View.VISIBLE
            binding.llConversation.visibility = View.GONE
        } else {
            if (showRate) binding.llConversation.visibility = View.VISIBLE
            binding.limitRow.visibility = View.VISIBLE
        }

        if (preRequestPay) binding.submitButton.text = ITSCore.getLocalizedString(375)

        // The checks run in order and stop at the first failure: the wallets (outside mode "2"),
        // then the typed recipient (mode "2"), then the amount range.
        binding.submitButton.setOnClickListener {
            hideKeyboard(this)
            if (mode != "2" && binding.targetWalletPicker.selectedWallet == null) {
                ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (mode != "2" && binding.sourceWalletPicker.selectedWallet == null) {
                ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (mode == "2" && binding.recipientInput.text.toString().trim().isEmpty()) {
                ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(190), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The range check uses the parsed value. Example: with minSum 1.0 and maxSum 5000.0,
            // an entry of 6000 shows message 192 with "1.00" and "5000.00" in place of #min and
            // #max.
            val sum = ITSCore.parseAmount(binding.noteInput.text.toString())
            if (binding.noteInput.text.toString().trim().isEmpty() || sum < minSum || sum > maxSum) {
                val minStr = ITSCore.getLocalizedString(192)
                    .replace("#min", String.format(Locale.US, "%.2f", minSum))
                    .replace("#max", String.format(Locale.US, "%.2f", maxSum))
                ITSCore.createStyledToast(this, minStr, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // amountInput holds the purpose text. It is sent as the literal string "null" when
            // empty.
            val purpose = binding.amountInput.text.toString()
            // The debit wallet is dereferenced with !! here, so mode "2" also needs a selected
            // debit wallet, even though the checks above test it only in other modes.
            val accountDB = optString(binding.targetWalletPicker.selectedWallet!!.json, "Account")
            // accountCR is the credit wallet's Account, or null with no credit selection. In mode
            // "2" the typed recipient replaces it.
            var accountCR: String? = binding.sourceWalletPicker.selectedWallet?.json?.let {
                optString(it, "Account")
            }
            if (mode == "2") {
                accountCR = binding.recipientInput.text.toString()
            }
            // A rate is attached only when the rate label is actually on screen and a rate was
            // found.
            val withRate = binding.summaryTime.isShown && rate != null
            val cur = if (binding.accountSpinner.selectedItem.toString() == "TJS") "972" else "810"
            // bundle is a field reused on every tap and later forwarded to SMS confirmation. Keys
            // are overwritten, and "Rate" is removed when withRate is false.
            bundle.putString("AccountDB", accountDB)
            bundle.putString("AccountCR", accountCR)
            bundle.putString("Sum", sum.toString())
            bundle.putString("Purpose", if (purpose.isEmpty()) "null" else binding.amountInput.text.toString())
            bundle.putString("Favorite_Service", binding.saveSwitch.isChecked.toString())
            bundle.putString("Template_Name", binding.searchInput.text.toString())
            bundle.putString("MethodName", "Payment_Transfer_Account")
            bundle.putString("Title", intent.getStringExtra("title") ?: "")
            bundle.putString("Payment_ID", paymentId)
            bundle.putString("Currency_DB", cur)
            // Because bundle is reused, "Rate" is removed explicitly so a rate from an earlier tap
            // is not resent.
            if (withRate) bundle.putString("Rate", rate.toString()) else bundle.remove("Rate")

            // json is a snapshot of bundle plus an empty Security_SMS. It is what the confirmation
            // dialog receives and what gets copied into extras.
            val json = bundleToJson(bundle)
            json.put("Security_SMS", "")
            // The pre-request parameters are placed on the extras of ITSCore.getCurrentActivity().intent,
            // not passed to CallSoap directly.
            if (preRequestPay) {
                // get_Pre_Request_Payment reads its parameters from these extras, so they are set
                // before the call.
                ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", accountDB)
                ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", accountCR)
                ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                ITSCore.getCurrentActivity().intent.putExtra("Sum", sum.toString())
                ITSCore.getCurrentActivity().intent.putExtra("Number", "")
                ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", cur)
                // The missing-rate check comes after the extras are written but before any request
                // is sent.
                if (binding.summaryTime.isShown && rate == null) {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // This loader is separate from progressDialog. Only the pre-request callback
                // dismisses it.
                val loader = LoadingDialog(ITSCore.getCurrentActivity(), false, ITSCore.getLocalizedString(90))
                loader.show()
                val callback = SoapListener { result ->
                    loader.dismiss()
                    // On status "1", the response's Code and Data and the json snapshot open
                    // TransactionConfirmDialog. Any other status shows result[1] as a toast.
                    if (result[0] == "1") {
                        val parsed = JsonUtils.parseJsonObject(result[1])
                        val code = optString(parsed, "Code")
                        val dataArr = optJsonArray(parsed, "Data")
                        TransactionConfirmDialog(ITSCore.getCurrentActivity(), dataArr, json, code, "")
                    } else {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    }
                }
                CallSoap("get_Pre_Request_Payment", callback)
            } else {
                // Without a pre-request, the user first confirms message 228. The transfer is sent
                // only from the positive button.
                val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
                builder.setMessage(ITSCore.getLocalizedString(228))
                builder.setPositiveButton(ITSCore.getLocalizedString(73)) { _, _ ->
                    if (binding.summaryTime.isShown && rate == null) {
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show()
                        return@setPositiveButton
                    }
                    progressDialog.show()
                    // Each json entry readable by getString is copied onto the current activity's
                    // intent as an extra, and unreadable ones are skipped.
                    // Payment_Transfer_Account then reads them, and its result arrives in
                    // onFinished.
                    if (json.length() > 0) {
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = runCatching { json.getString(key) }.getOrNull() ?: continue
                            ITSCore.getCurrentActivity().intent.putExtra(key, value)
                        }
                        CallSoap("Payment_Transfer_Account", this)
                    }
                }
                builder.setNegativeButton(ITSCore.getLocalizedString(74)) { _, _ -> }
                builder.create().show()
            }
        }

        // The template name row starts hidden. It is shown only once a name is confirmed in the
        // save dialog.
        binding.timeLabel.visibility = View.GONE
        binding.firstRow.visibility = View.GONE
        // Checking the save switch opens a dialog that cannot be dismissed by tapping outside.
        // Cancel unchecks the switch, while confirm needs a non-empty name, which goes into
        // searchInput as Template_Name.
        binding.saveSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
                val dialogBinding = ConfirmDialogBinding.inflate(layoutInflater)
                dialogBinding.titleText.text = ITSCore.getLocalizedString(116)
                dialogBinding.cancelButton.text = ITSCore.getLocalizedString(217)
                dialogBinding.confirmButton.text = ITSCore.getLocalizedString(25)
                dialogBuilder.setView(dialogBinding.root)
                dialogBuilder.setCancelable(false)
                val dialog = dialogBuilder.create()
                dialog.show()
                // Cancel runs on the UI thread of ITSCore.getCurrentActivity(). Unchecking the
                // switch there fires this listener again, and the else branch hides the rows.
                dialogBinding.cancelButton.setOnClickListener {
                    ITSCore.getCurrentActivity().runOnUiThread {
                        dialog.dismiss()
                        binding.saveSwitch.isChecked = false
                        binding.timeLabel.visibility = View.GONE
                        binding.firstRow.visibility = View.GONE
                    }
                }
                dialogBinding.confirmButton.setOnClickListener {
                    val text = dialogBinding.nameInput.text.toString()
                    if (text.isNotEmpty()) {
                        dialog.dismiss()
                        binding.searchInput.setText(text)
                        binding.timeLabel.visibility = View.VISIBLE
                        binding.firstRow.visibility = View.VISIBLE
                    } else {
                        // An empty name keeps the dialog open and shows error 335 on the input.
                        dialogBinding.nameInputLayout.error = ITSCore.getLocalizedString(335)
                    }
                }
            } else {
                binding.timeLabel.visibility = View.GONE
                binding.firstRow.visibility = View.GONE
            }
        }
        if (ITSCore.isInList(paymentId)) binding.notifySwitch.isChecked = true
        // Pay_id is put on the extras here so that Rule_Favorites_Payment can read it when the
        // notify switch is tapped.
        ITSCore.getCurrentActivity().intent.putExtra("Pay_id", paymentId)
        // A tap calls Rule_Favorites_Payment. Its callback sets ITSCore.isReady and Node "001",
        // then starts get_Payment_Service and dismisses the loader without waiting for that second
        // call.
        binding.notifySwitch.setOnClickListener {
            progressDialog.show()
            val soapListener = SoapListener {
                ITSCore.isReady = true
                ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
                val listener = SoapListener { paymentResult ->
                    try {
                        // The result array is turned into text, parsed back as JSON, and element 1
                        // becomes ChatState.dialogTitle. Parse failures are only logged.
                        if (paymentResult[0] == "1") ChatState.dialogTitle = JSONArray(Arrays.toString(paymentResult)).get(1).toString()
                    } catch (e: Exception) {
                        Timber.tag("exception").d(e.toString())
                    }
                }
                CallSoap("get_Payment_Service", listener)
                progressDialog.dismiss()
            }
            CallSoap("Rule_Favorites_Payment", soapListener)
        }

        // Clearing the template name unchecks the save switch and raises the keyboard. Any text
        // checks it, and if the switch was off, that fires the save listener and opens the name
        // dialog.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val isEmpty = s.toString().isEmpty()
                if (isEmpty) {
                    binding.saveSwitch.isChecked = false
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.searchInput, 0)
                } else {
                    binding.saveSwitch.isChecked = true
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // With showRate, the pickers are filled only inside the rates callback, so exchangeRates
        // is loaded before any credit selection looks at it.
        if (showRate) loadExchangeRates()
        else if (toAccount.isEmpty() || senderSum.isNotEmpty()) loadAccountList()
        else showFixedAccount()
    }

    /**
     * The launcher is created as a property initializer, which registers it before the activity
     * starts, as the Activity Result API requires. The QR text is Base64-decoded as UTF-8, and its
     * "Number" becomes the recipient, while a failed decode leaves the field unchanged.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents != null) {
            val contents = runCatching { Base64.decode(result.contents, Base64.DEFAULT).toString(charset("UTF-8")) }.getOrNull() ?: return@registerForActivityResult
            val json = parseJsonObject(contents)
            binding.recipientInput.setText(optString(json, "Number"))
        }
    }

    /**
     * The scan accepts QR codes only, uses camera 0 and CustomScannerActivity, and does not lock
     * the orientation. The result goes to scanLauncher.
     */
    private fun startQrScan() {
        val options = ScanOptions()
        options.setOrientationLocked(false)
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        options.setCameraId(0)
        options.setBeepEnabled(true)
        options.setBarcodeImageEnabled(true)
        options.setCaptureActivity(CustomScannerActivity::class.java)
        scanLauncher.launch(options)
    }

    /**
     * The request asks for all deposits with status "A" and no account filter. On success the raw
     * list goes into ChatState.draftText, which loadAccountList reads, and then the pickers are
     * rebuilt.
     */
    private fun loadDeposits() {
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "all")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")
        progressDialog.show()
        CallSoap("get_Deposit_List") { result: Array<String> ->
            progressDialog.dismiss()
            if (result[0] == "1") {
                ChatState.draftText = result[1]
                if (toAccount.isEmpty() || senderSum.isNotEmpty()) loadAccountList()
                else showFixedAccount()
            } else if (result[0] == "-1") {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intentReset = Intent(applicationContext, Splash::class.java)
                intentReset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intentReset)
                finish()
            } else {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Rates are requested with Currency "810" and an empty Account. result[1] is parsed whatever
     * the status, and the pickers are then filled the same way onCreate would fill them.
     */
    private fun loadExchangeRates() {
        progressDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("Currency", "810")
        ITSCore.getCurrentActivity().intent.putExtra("Account", "")
        CallSoap("get_Payment_Exchange_Rate") { result: Array<String> ->
            progressDialog.dismiss()
            exchangeRates = parseJsonArray(result[1])
            if (toAccount.isEmpty() || senderSum.isNotEmpty()) loadAccountList()
            else showFixedAccount()
        }
    }

    /**
     * The first element of ChatState.dialogSubtitle is searched for a Child with ID "002". The
     * result is that child's Payment_Conditions, or an empty array if no such child exists.
     */
    private fun findCardConditions(): JSONArray {
        val subtitle = parseJsonArray(ChatState.dialogSubtitle)
        val root = optJsonObject(subtitle, 0)
        val children = optJsonArray(root, "Child")
        for (i in 0 until children.length()) {
            val child = optJsonObject(children, i)
            if (optString(child, "ID") == "002") {
                return optJsonArray(child, "Payment_Conditions")
            }
        }
        return JSONArray()
    }

    /**
     * This walks the same path as findCardConditions but returns the whole "002" child. An empty
     * object means none was found, and the reads in onCreate then fall back to their defaults.
     */
    private fun findCardInfo(): JSONObject {
        val subtitle = parseJsonArray(ChatState.dialogSubtitle)
        val root = optJsonObject(subtitle, 0)
        val children = optJsonArray(root, "Child")
        for (i in 0 until children.length()) {
            val child = optJsonObject(children, i)
            if (optString(child, "ID") == "002") {
                return child
            }
        }
        return JSONObject()
    }

    /**
     * With a fixed recipient, the credit picker holds only that account and the debit picker
     * offers the accounts selectCreditAccounts derives from it (set first: the credit picker's
     * listener reads the debit wallet). Nothing changes when the account is not found.
     */
    private fun showFixedAccount() {
        val accountFull = findAccount(toAccount)
        if (accountFull != null) {
            // true tells selectCreditAccounts that the recipient is fixed. Its result fills the
            // debit picker here, not the credit one.
            val creditAccounts = selectCreditAccounts(accountFull, paymentConditions, true)
            binding.targetWalletPicker.setAccountList(creditAccounts)
            binding.targetWalletPicker.setDefAccount(fromAccount)
            binding.sourceWalletPicker.setAccountList(JSONArray().put(accountFull))
            binding.sourceWalletPicker.setDefAccount(toAccount)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Here the wide layout depends only on the fixed recipient's Card_Type, because no
            // debit type has been recorded yet.
            val isWide = optString(accountFull, "Card_Type") == "05"
            params.weight = if (isWide) 2.5f else 1.5f
            binding.llConversation.visibility = if (isWide && showRate) View.VISIBLE else View.GONE
            binding.textView33.visibility = if (isWide) View.GONE else View.VISIBLE
            binding.accountSpinner.visibility = if (isWide) View.VISIBLE else View.GONE
            binding.noteInput.layoutParams = params
        }
    }

    private fun loadAccountList() {
        // draftText holds the account list, stored by loadDeposits when it has run.
        val draft = ChatState.draftText
        val primaryAccounts = selectByPaymentConditions(draft, paymentConditions)
        if (paymentType.isEmpty()) paymentType = "67,64,65"
        if (currency.isEmpty()) currency = "972"
        val secondaryAccounts = filterByTypeAndCurrency(draft, paymentType, currency)
        // Both lists are computed, but non-empty payment conditions decide which one is used. The
        // type and currency filter applies only when there are no conditions.
        val finalAccounts = if (isNotEmptyArray(paymentConditions)) primaryAccounts else secondaryAccounts
        binding.targetWalletPicker.setAccountList(finalAccounts)
        // fromAccount is offered as the preselected debit account after the list is set.
        binding.targetWalletPicker.setDefAccount(fromAccount)
    }

    /**
     * Status -1 restarts at Splash without finishing this activity. Status 2 passes bundle and the
     * wait time in result[2] to SMS confirmation under request code 0. Status 10 opens result[3]
     * from ITSCore.getCurrentActivity() under request code 33.
     */
    override fun onFinished(result: Array<String>) {
        progressDialog.dismiss()
        // result[0] must be numeric, because it goes through toInt. Statuses not listed here only
        // dismiss the loader.
        when (result[0].toInt()) {
            -2, 0 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intentReset = Intent(applicationContext, Splash::class.java)
                intentReset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intentReset)
            }
            // On status 1, when the StringChecks.isMatch check passes, the result is shown in an
            // error dialog and the screen stays open. Otherwise the screen closes with RESULT_OK.
            1 -> {
                if (StringChecks.isMatch("ssb")) {
                    val dialog = DialogHelper.createErrorDialog(this, result[1], result[0])
                    dialog.show()
                } else {
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
            // bundle still holds the fields from the last submit. SmsConfirmActivity gets them
            // together with the wait time and an empty Security_SMS.
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, SmsConfirmActivity::class.java)
                intent.putExtra("Security_SMS", "")
                intent.putExtra("timeWait", result[2])
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
            }
            // Status 10 opens the form only when result[3] is non-empty. Its title is string 455
            // followed by this screen's title.
            10 -> {
                if (result[3].isNotEmpty()) {
                    val intent = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                    val title = this.intent.getStringExtra("title") ?: ""
                    intent.putExtra("FormURL", result[3])
                    intent.putExtra("title", "${ITSCore.getLocalizedString(455)} $title")
                    ITSCore.getCurrentActivity().startActivityForResult(intent, 33)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored entirely, including RESULT_OK with no intent.
        if (data != null) {
            when (requestCode) {
                0 -> {
                    // From SMS confirmation, result codes 1 and 2 show the returned "mess" and
                    // "code" in an error dialog, and the screen stays open.
                    if (resultCode == 2 || resultCode == 1) {
                        ITSCore.isReady = true
                        val errorMsg = data.getStringExtra("mess")
                        val errorCode = data.getStringExtra("code")
                        DialogHelper.createErrorDialog(this, errorMsg, errorCode).show()
                    }
                }
                33 -> if (resultCode == Activity.RESULT_OK) {
                    ITSCore.isReady = true
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
                // After TransactionConfirmDialog, this screen always finishes, but it reports
                // RESULT_OK and sets ITSCore.isReady only for RESULT_OK.
                TransactionConfirmDialog.REQUEST_CODE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        ITSCore.isReady = true
                        setResult(Activity.RESULT_OK, Intent())
                    }
                    finish()
                }
            }
        }
    }
}
