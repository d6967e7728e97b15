/*
 * Runs a pay-by-phone-number form: the user enters a number, looks up the accounts linked to it,
 * picks two wallets, enters an amount and currency, and submits a transfer over SOAP. onCreate
 * inflates the binding, reads the payment rules from the intent's "data" JSON, fills the debit
 * wallet list with accounts that match those rules, and sets up the currency spinner. The
 * companion's listeners read and write this activity's fields (payId, sum bounds, exchangeRate,
 * paymentParams), and they put request values as extras on the current activity's intent right
 * before each CallSoap call. Replies arrive through onFinished, through inline lambdas, or, on the
 * pre-request path, through TransactionConfirmDialog and then onActivityResult.
 */
package tj.itservice.banking.payment.form

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WalletTransferBinding
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.components.WalletPicker

class PaymentByNumber : AppCompatActivity(), SoapListener {

    /**
     * Set from "Pre_Request_Pay". When it is true and the rate view is shown, pay goes through
     * get_Pre_Request_Payment and a confirmation dialog instead of the direct transfer.
     */
    private var preRequestPay = false
    /**
     * Inclusive amount bounds checked in onPayClicked. They stay 0.0 when the intent has no data
     * or the values don't parse, and then only an amount of exactly 0 passes the check.
     */
    private var minSum = 0.0
    private var maxSum = 0.0
    /**
     * Stays null until requestExchangeRate finds a row whose "Curr" equals the destination
     * wallet's currency. Pay is blocked while the rate view is shown and this is null.
     */
    private var exchangeRate: Double? = null
    /**
     * Read by setFormMode to decide whether the comment label and input may be shown.
     */
    private var purposeEnabled = false

    private lateinit var binding: WalletTransferBinding
    private lateinit var proDialog: LoadingDialog

    /**
     * Rows of Type_DB/Currency_DB from the intent. While it is empty, matchingAccounts returns an
     * empty list.
     */
    private var paymentConditions = JSONArray()
    private var payId = ""
    /**
     * One Bundle reused across pay taps, so each tap overwrites its keys. In onFinished's SMS
     * branch it is also copied into the SmsConfirmActivity intent.
     */
    private var paymentParams = Bundle()


    /**
     * Each listener forwards to a companion function and passes this activity, because those
     * functions are static and need its fields.
     */
    private val phoneButtonListener = View.OnClickListener { onPhoneButtonClicked(this, it) }
    private val favoriteCheckListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onFavoriteChecked(this, button, isChecked)
        }

    /**
     * Keeps the phone field starting with "+992". Any edit that removes the prefix, including
     * setText(""), replaces the text with "+992" and moves the cursor to the end.
     */
    private val prefixWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // The setText below fires this watcher again, but the new text starts with the prefix,
            // so the second pass does nothing and the loop ends.
            if (!s.startsWith("+992")) {
                binding.inputCode.setText("+992")
                Selection.setSelection(binding.inputCode.text, binding.inputCode.text.length)
            }
        }
    }

    private val payButtonListener = View.OnClickListener { onPayClicked(this, it) }

    /**
     * Method to create view
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Must run before anything else here, because the lateinit binding is used by every
        // listener and helper.
        binding = WalletTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // toolbar установки дефолтных значении
        OtherUtils.setupToolbarBinding(this, binding.toolbar, intent.getStringExtra("title"))
        // Инициализация проргесс диалога
        proDialog = LoadingDialog(
            this, false, ITSCore.getLocalizedString(90)
        )

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        // Any change of source wallet triggers a fresh exchange-rate request.
        binding.walletfrom.setOnWalletSelectedListener { i, wallet ->
            onWalletSelected(this, i, wallet)
        }


        binding.btnConfirm.setOnClickListener(payButtonListener)
        // The cancel button toggles between looking up a number's accounts and resetting the form;
        // see onPhoneButtonClicked.
        binding.btnCancel.setOnClickListener(phoneButtonListener)
        // The formatting itself is done by AmountTextWatcher through ITSCore.formatAmountInput.
        binding.inputAmount.setFilters(arrayOf(InputFilter.LengthFilter(19)))
        binding.inputAmount.addTextChangedListener(AmountTextWatcher(binding))

        // Установка начального текста и курсора
        binding.inputCode.setText("+992")
        // Puts the cursor after "+992" so typing continues the number.
        binding.inputCode.setSelection(binding.inputCode.text.length)
        // 13 characters is "+992" plus nine digits, the exact length onPhoneButtonClicked requires
        // before a lookup.
        binding.inputCode.setFilters(arrayOf(InputFilter.LengthFilter(13)))

        // Добавляем TextWatcher для фиксации префикса
        binding.inputCode.addTextChangedListener(prefixWatcher)
        // The watcher above is already active, so if readIntentData sets an empty or unprefixed
        // number it is turned back into "+992".
        binding.tvConversationLabel.text = ITSCore.getLocalizedString(361)
        binding.txtComment.text = ITSCore.getLocalizedString(378)


        // Читаем дынные с интенте
        readIntentData()


        //установка название label полей
        setLabels()


        setupCurrencySpinner()


        // Runs after readIntentData because matchingAccounts reads paymentConditions, which
        // readIntentData fills.
        prefillAccounts()
    }


    /**
     * Fills the destination wallet list, then selects a default. The first loop matches "Account"
     * against fromCard and the second matches "Card_Number" against fromCard2. Neither loop
     * breaks, so the last match wins, and a card match from the second loop overrides an account
     * match. Empty extras select nothing because of the isNotEmpty guards.
     */
    private fun prefillAccounts() {
        val toAccounts = matchingAccounts
        binding.walletto.setAccountList(toAccounts)

        val fromCard = intent.getStringExtra("fromCard") ?: ""
        for (i in 0 until toAccounts.length()) {
            val acc = JsonUtils.optString(JsonUtils.optJsonObject(toAccounts, i), "Account")
            if (acc.isNotEmpty() && acc == fromCard) {
                binding.walletto.setDefAccount(acc)
            }
        }

        val fromCard2 = intent.getStringExtra("fromCard2") ?: ""
        for (i in 0 until toAccounts.length()) {
            val cardNum =
                JsonUtils.optString(JsonUtils.optJsonObject(toAccounts, i), "Card_Number")
            if (cardNum.isNotEmpty() && cardNum == fromCard2) {
                binding.walletto.setDefAccount(cardNum)
            }
        }
    }

    /**
     * The currency picked here decides Currency_DB in onPayClicked and Currency_Sender in the
     * pre-request.
     */
    private fun setupCurrencySpinner() {
        // Создаём список валют
        val currencies = ArrayList<String>()
        currencies.add("TJS")
        currencies.add("RUB")

        // Настраиваем адаптер для спиннера (выпадающий список)
        val spinnerAdapter = ArrayAdapter(
            this,
            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, currencies
        )
        binding.spinnerCurrency.setAdapter(spinnerAdapter)
        // Index 1 preselects "RUB", the second entry added above.
        binding.spinnerCurrency.setSelection(1)
    }

    /**
     * set labels and strings to initial language
     */
    private fun setLabels() {
        // Only static labels are set here. The rate label and comment label are set in onCreate.
        binding.txtAccount.text = ITSCore.getLocalizedString(95)
        binding.txtAccount2.text = ITSCore.getLocalizedString(96)
        binding.txtAmount.text = ITSCore.getLocalizedString(48)
        binding.txtCurrency.text = ITSCore.getLocalizedString(173)
        binding.txtCode.text = ITSCore.getLocalizedString(285)
        binding.btnConfirm.text = ITSCore.getLocalizedString(375)
        binding.btnCancel.text = ITSCore.getLocalizedString(349)
    }

    /**
     * This method gets all accounts related to payment
     */
    private val matchingAccounts: JSONArray
        get() {
            // The getter rebuilds the list on every access. For each condition it adds each user
            // account whose Type and Currency both equal the condition's Type_DB and Currency_DB,
            // skipping any account number already added.
            val filteredAccounts = JSONArray()
            // The user's accounts are parsed from ChatState.draftText as a JSON array.
            val userAccounts = JsonUtils.parseJsonArray(
                ChatState.draftText
            )
            // Example: two identical conditions {A, X} and one account with Type A and Currency X
            // give a single entry, because the inner scan over filteredAccounts finds the account
            // number on the second pass.
            for (i in 0 until paymentConditions.length()) {
                val typeDb = JsonUtils.optString(
                    JsonUtils.optJsonObject(paymentConditions, i),
                    "Type_DB"
                )
                val currencyDb = JsonUtils.optString(
                    JsonUtils.optJsonObject(paymentConditions, i),
                    "Currency_DB"
                )
                for (j in 0 until userAccounts.length()) {
                    val acc = JsonUtils.optJsonObject(userAccounts, j)
                    val accountNumber = JsonUtils.optString(acc, "Account")
                    val typeAcc = JsonUtils.optString(acc, "Type")
                    val currencyAcc = JsonUtils.optString(acc, "Currency")
                    if (typeDb == typeAcc && currencyDb == currencyAcc) {
                        var exists = false
                        for (k in 0 until filteredAccounts.length()) {
                            val addedAccount = JsonUtils.optString(
                                JsonUtils.optJsonObject(
                                    filteredAccounts,
                                    k
                                ), "Account"
                            )
                            if (accountNumber == addedAccount) {
                                exists = true
                                break
                            }
                        }
                        if (!exists) {
                            // The original element from userAccounts is added, not a copy built
                            // from the checked fields.
                            filteredAccounts.put(userAccounts.get(j))
                        }
                    }
                }
            }
            return filteredAccounts
        }

    /**
     * Method to read data from intent
     */
    private fun readIntentData() {
        // A missing "number" extra becomes "", which the prefix watcher turns into "+992".
        val phone = intent.getStringExtra("number") ?: ""
        binding.inputCode.setText(phone)
        val data = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        // Without data the method returns here, leaving no conditions, 0.0 bounds, no number
        // suggestions and no favorite listener.
        if (JsonUtils.isEmptyObject(data)) {
            return
        }
        paymentConditions = JsonUtils.parseJsonArray(
            JsonUtils.optString(data, "Payment_Conditions")
        )
        preRequestPay = JsonUtils.optBoolean(data, "Pre_Request_Pay", false)
        // A value that is missing or not numeric falls back to 0.0.
        minSum = JsonUtils.optString(data, "Min_Sum").toDoubleOrNull()
            ?: 0.0
        maxSum = JsonUtils.optString(data, "Max_Sum").toDoubleOrNull()
            ?: 0.0
        purposeEnabled = JsonUtils.optBoolean(data, "User_Purpose")
        if (preRequestPay) {
            binding.btnConfirm.text = ITSCore.getLocalizedString(375)
        }
        payId = JsonUtils.optString(data, "ID")

        // The switch is checked before its listener is attached below, so this prefill does not
        // send a favorites request.
        if (ITSCore.isInList(payId)) {
            binding.switchfirstwallet.isChecked = true
        }
        // When Frequent_Payment is non-empty, its entries become autocomplete suggestions for the
        // phone field. Threshold 1 shows them after the first typed character.
        val frequentPayment = JsonUtils.optJsonArray(data, "Frequent_Payment")
        if (frequentPayment.length() > 0) {
            val jsonList: MutableList<String> = ArrayList()
            for (i in 0 until frequentPayment.length()) {
                jsonList.add(frequentPayment.get(i).toString())
            }
            val adapter = StringFilterAdapter(this, android.R.layout.simple_list_item_1, jsonList)
            binding.inputCode.setAdapter(adapter)
            binding.inputCode.threshold = 1
        }
        binding.switchfirstwallet.setOnCheckedChangeListener(favoriteCheckListener)
    }

    /**
     * this method triggers when activity result performed from child activity
     * in case of succeed payment in child activity, close current activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored, so the activity stays open even on RESULT_OK.
        if (data == null) return
        // For request 52 or the dialog's REQUEST_CODE the activity always finishes. Only RESULT_OK
        // sets isReady and passes RESULT_OK back to the caller.
        if (requestCode == 52 || requestCode == TransactionConfirmDialog.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                ITSCore.isReady = true
                setResult(RESULT_OK, Intent())
            }
            finish()
        }
    }

    /**
     * This method is callback for soap request result
     */
    override fun onFinished(result: Array<String>) {
        // result[0] must be an integer string, and toInt throws on anything else. result[1] is the
        // message shown in each handled branch.
        proDialog.dismiss()
        when (result[0].toInt()) {
            -2 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG)
                .show()

            -1 -> {
                // For -1 the task is cleared and Splash is started as a new task.
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            // For 0 only the message is shown, and the form stays open for another attempt.
            0 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }

            // For 1 the payment counts as done: isReady is set and the activity closes without
            // setting a result.
            1 -> {
                ITSCore.isReady = true
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                finish()
            }

            // For 2 an SMS confirmation screen opens, with result[2] as the wait time and every
            // collected payment parameter.
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val it = Intent(applicationContext, SmsConfirmActivity::class.java)
                it.putExtra("Security_SMS", "")
                it.putExtra("timeWait", result[2])
                it.putExtras(paymentParams)
                startActivityForResult(it, 0)
            }

            // For 10, when result[3] is not empty, AddOtherCard opens with result[3] as FormURL.
            // It is started from ITSCore's current activity with request code 33, which
            // onActivityResult here does not check.
            10 -> {
                if (result[3].isNotEmpty()) {
                    val intent = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                    intent.putExtra("FormURL", result[3])
                    intent.putExtra("title", ITSCore.getLocalizedString(373))
                    ITSCore.getCurrentActivity().startActivityForResult(intent, 33)
                }
            }

            else -> {}
        }
    }

    /**
     * This method listen amount input textWatcher .
     */
    class AmountTextWatcher internal constructor(private val binding: WalletTransferBinding) :
        TextWatcher {
        /**
         * Reformats the amount after each edit; the other two callbacks are intentionally empty.
         */
        override fun afterTextChanged(s: Editable) {
            ITSCore.formatAmountInput(this, s, binding.inputAmount)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    companion object {

        /**
         *Listener for wallet selection from spinner
         */
        private fun onWalletSelected(
            activity: PaymentByNumber,
            i: Int,
            wallet: WalletPicker.WalletItem
        ) {
            // The index and wallet are not used; the rate is always requested again from the
            // current selections.
            activity.requestExchangeRate()
        }

        /**
         * favorite payment switch listener
         */
        private fun onFavoriteChecked(
            activity: PaymentByNumber,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // The same requests run whether the switch is turned on or off, because isChecked is
            // not read. Pay_id is put on the current activity's intent before
            // Rule_Favorites_Payment.
            ITSCore.getCurrentActivity().intent.putExtra("Pay_id", activity.payId)
            activity.proDialog.show()
            CallSoap("Rule_Favorites_Payment") { res ->
                ITSCore.isReady = true
                // Inside the first reply, Node "001" is set and get_Payment_Service is called.
                ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
                CallSoap("get_Payment_Service") { callback ->
                    val ar = JsonUtils.parseJsonArray(
                        Arrays.toString(callback)
                    )
                    val titleService =
                        JsonUtils.optString(ar, 1)
                    if (callback[0] == "1" && titleService.isNotEmpty()) {
                        ChatState.dialogTitle = titleService
                    }
                }
                // Dismissed right after the second request starts, without waiting for its reply.
                activity.proDialog.dismiss()
            }
        }

        /**
         * Pay button listener
         */
        private fun onPayClicked(activity: PaymentByNumber, view: View) {
            // Pay flow: validate the amount, fill paymentParams, build data JSON, then take either
            // the pre-request path or the direct transfer.
            GroupPaymentActivity.hideKeyboard()
            // An empty field counts as 0.0, which passes only when minSum is 0.
            val inp = if (activity.binding.inputAmount.text.toString().isEmpty()) {
                0.0
            } else {
                ITSCore.parseAmount(activity.binding.inputAmount.text.toString())
            }
            // Проверяем сумму
            if (!(inp <= activity.maxSum && activity.minSum <= inp)) {
                var msg = ITSCore.getLocalizedString(192)
                msg = msg.replace("#min", "" + String.format(Locale.US, "%.2f", activity.minSum))
                msg = msg.replace("#max", "" + String.format(Locale.US, "%.2f", activity.maxSum))
                ITSCore.createStyledToast(activity.applicationContext, msg, Toast.LENGTH_LONG).show()
                return
            }
            // A rate is added to the request only when the rate view is visible and a rate has
            // been received.
            val showRate = activity.binding.tvConversationValue.isShown && null !== activity.exchangeRate

            // Complete payment data
            val purpose: String = activity.binding.inputComment.text.toString()
            // org.json getString throws if the wallet JSON has no "Account". walletto supplies
            // AccountDB and walletfrom supplies AccountCR.
            val accountDb: String =
                activity.binding.walletto.selectedWallet.json.getString("Account")
            val accountCr: String =
                activity.binding.walletfrom.selectedWallet.json.getString("Account")
            activity.paymentParams.putString("AccountDB", accountDb)
            activity.paymentParams.putString("AccountCR", accountCr)
            activity.paymentParams.putString("Sum", inp.toString())
            // Overwritten below: an empty comment becomes the literal string "null".
            activity.paymentParams.putString("Purpose", "")
            activity.paymentParams.putString(
                "Favorite_Service", activity.binding.switchfirstwallet.isChecked.toString()
            )
            activity.paymentParams.putString("Template_Name", "")
            activity.paymentParams.putString("MethodName", "Payment_Transfer_Account")
            activity.paymentParams.putString(
                "Title",
                activity.intent.getStringExtra("title") ?: ""
            )
            activity.paymentParams.putString(
                "Number",
                activity.binding.inputCode.text.toString()
            )
            if (showRate) activity.paymentParams.putString(
                "Rate",
                activity.exchangeRate.toString()
            )
            if (purpose.isEmpty()) {
                activity.paymentParams.putString("Purpose", "null")
            } else activity.paymentParams.putString("Purpose", purpose)
            // "TJS" sends "972" and any other choice sends "810".
            if (activity.binding.spinnerCurrency.selectedItem.toString() == "TJS") {
                activity.paymentParams.putString("Currency_DB", "972")
            } else {
                activity.paymentParams.putString("Currency_DB", "810")
            }

            // data is the Bundle as JSON plus Security_SMS and Payment_ID. The pre-request path
            // passes it on to the confirmation dialog.
            val data = JsonUtils.bundleToJson(
                activity.paymentParams
            )
            data.put("Security_SMS", "")
            data.put("Payment_ID", activity.payId)

            // Если требуется предзапрос и отображается tvConversationValue - ждем пока выставится курс обмена
            if (activity.preRequestPay) {
                // The pre-request is used only while the rate view is shown. Otherwise the code
                // falls through to the direct transfer even when preRequestPay is true.
                if (activity.binding.tvConversationValue.isShown) {
                    if (activity.binding.tvConversationValue.isShown && null === activity.exchangeRate) {
                        ITSCore.createStyledToast(
                            activity,
                            ITSCore.getLocalizedString(377),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                    activity.proDialog.show()
                    // As written, Account_Sender comes from walletto and Account_Receiver from
                    // walletfrom.
                    val accountSender =
                        JsonUtils.optString(
                            activity.binding.walletto.selectedWallet.json,
                            "Account"
                        )
                    val accountReceiver =
                        JsonUtils.optString(
                            activity.binding.walletfrom.selectedWallet.json,
                            "Account"
                        )
                    // The amount is parsed again here instead of reusing inp, so an empty field
                    // reaches parseAmount on this path.
                    val sum = ITSCore.parseAmount(
                        activity.binding.inputAmount.text.toString()
                    ).toString()

                    var currencySender = "810"
                    if (activity.binding.spinnerCurrency.selectedItem.toString() == "TJS") {
                        currencySender = "972"
                    }
                    ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", accountSender)
                    ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", accountReceiver)
                    ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", activity.payId)
                    ITSCore.getCurrentActivity().intent.putExtra("Sum", sum)
                    ITSCore.getCurrentActivity().intent.putExtra(
                        "Number",
                        activity.binding.inputCode.text.toString()
                    )
                    ITSCore.getCurrentActivity().intent.putExtra(
                        "Currency_Sender",
                        currencySender
                    )

                    // The reply goes to onPreRequestResult together with the data built above.
                    CallSoap("get_Pre_Request_Payment") { result ->
                        onPreRequestResult(activity, data, result)
                    }
                    // Returning here keeps the direct transfer below from also running.
                    return
                }
            }
            // Отправка данных на сервер
            if (activity.binding.tvConversationValue.isShown && null === activity.exchangeRate) {
                ITSCore.createStyledToast(
                    activity,
                    ITSCore.getLocalizedString(377),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            activity.proDialog.show()
            // data always holds at least Security_SMS and Payment_ID, so this branch runs on every
            // tap that reaches it. Each key is copied as a string extra onto this activity's own
            // intent, and the reply comes back through onFinished.
            if (data.length() > 0) {
                val itr = data.keys()
                while (itr.hasNext()) {
                    val k = itr.next()
                    activity.intent.putExtra(k, data[k].toString())
                }
                CallSoap("Payment_Transfer_Account", activity)
            }
        }

        /**
         * Listener for pre-request payment
         */
        private fun onPreRequestResult(
            activity: PaymentByNumber,
            data: JSONObject,
            result: Array<String>
        ) {
            // On status "1", result[1] is parsed as an object: "Code" becomes the transaction id
            // and "Data" the rows for TransactionConfirmDialog. Its outcome returns through
            // onActivityResult with its REQUEST_CODE. Any other status shows result[1] as a
            // message.
            activity.proDialog.dismiss()
            if (result[0] == "1") {
                val jo = JsonUtils.parseJsonObject(result[1])
                val id = JsonUtils.optString(jo, "Code")
                val dataById = JsonUtils.optJsonArray(jo, "Data")
                TransactionConfirmDialog(
                    ITSCore.getCurrentActivity(),
                    dataById,
                    data,
                    id,
                    ""
                )
            } else {
                ITSCore.createStyledToast(
                    activity.applicationContext,
                    result[1],
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Button for get connected accounts listener
         */
        private fun onPhoneButtonClicked(activity: PaymentByNumber, view: View) {
            // While the phone field is enabled, the button looks up accounts for the number; once
            // a lookup succeeds the field is disabled and the button resets the form.
            OtherUtils.hideKeyboard(activity)
            val inputNumber = activity.binding.inputCode.text.toString()
            if (activity.binding.inputCode.isEnabled) {
                // Example: "+992" followed by nine digits is 13 characters and triggers the
                // lookup; anything shorter hides the form and shows a message.
                if (inputNumber.length == 13) {
                    activity.proDialog.show()
                    ITSCore.getCurrentActivity().intent.putExtra("Phone_Number", inputNumber)
                    CallSoap("get_Payment_Account") { response ->
                        activity.runOnUiThread {
                            activity.proDialog.dismiss()
                            // Status "0" shows the server's message. Status "1" loads the returned
                            // wallets. Any other status only dismisses the dialog.
                            if (response[0] == "0") {
                                ITSCore.createStyledToast(
                                    activity.applicationContext,
                                    response[1],
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } else if (response[0] == "1") {
                                val wallets =
                                    JsonUtils.parseJsonArray(response[1])
                                if (JsonUtils.isNotEmptyArray(wallets)) {
                                    // On success the wallets become the source list, the form is
                                    // shown, the number is locked, and the button label changes so
                                    // the next tap resets.
                                    activity.binding.walletfrom.parseAccounts(wallets, true)
                                    activity.setFormMode(true, false)
                                    activity.binding.inputCode.isEnabled = false
                                    activity.binding.btnCancel
                                        .text = ITSCore.getLocalizedString(466)
                                } else {
                                    ITSCore.createStyledToast(
                                        activity,
                                        ITSCore.getLocalizedString(456),
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                } else {
                    activity.setFormMode(false, false)
                    ITSCore.createStyledToast(
                        activity,
                        ITSCore.getLocalizedString(186),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Reset: clearing the field makes the prefix watcher put "+992" back, and
                // searchState true hides the comment even when purposeEnabled is set.
                activity.binding.inputCode.isEnabled = true
                activity.binding.inputCode.setText("")
                activity.binding.inputComment.setText("")
                activity.binding.btnCancel
                    .text = ITSCore.getLocalizedString(349)
                activity.setFormMode(visible = false, searchState = true)
            }
        }

    }

    /**
     * Method to handle get connected account
     */
    private fun setFormMode(visible: Boolean, searchState: Boolean) {
        // Runs on the UI thread because callers include SOAP reply handlers. Every listed view
        // follows visible.
        runOnUiThread {
            val views = arrayOf<Any>(
                binding.txtAccount2,
                binding.llCreditAccounts,
                binding.txtAmount,
                binding.inputAmount,
                binding.spinnerCurrency,
                binding.txtCode,
                binding.switchfirstwallet,
                binding.tvConversationLabel,
                binding.tvConversationValue, binding.btnConfirm
            )
            for (`object` in views)
                (`object` as View).visibility = if (visible) View.VISIBLE else View.GONE
            // The comment appears only outside the search state and only when User_Purpose was
            // true in the intent data.
            val shouldShow = !searchState && purposeEnabled
            binding.txtComment.visibility = if (shouldShow) View.VISIBLE else View.GONE
            binding.inputComment.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }


    /**
     * Method to get exchange rate from server.
     *
     */
    private fun requestExchangeRate() {
        // The account comes from walletfrom and the currency to match comes from walletto. The
        // request always sends Currency "810", whatever wallets are chosen.
        val accountNumFrom: String =
            JsonUtils.optString(binding.walletfrom.selectedWallet.json, "Account")
        val curParam: String =
            JsonUtils.optString(binding.walletto.selectedWallet.json, "Currency")
        proDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("Currency", "810")
        ITSCore.getCurrentActivity().intent.putExtra("Account", accountNumFrom)
        CallSoap("get_Payment_Exchange_Rate") { result ->
            proDialog.dismiss()
            // result[1] is parsed as an array of rate rows. If no row's "Curr" matches,
            // exchangeRate and the shown text keep their earlier values. If several rows match,
            // the last one wins.
            val mJson = JsonUtils.parseJsonArray(result[1])
            for (i in 0 until mJson.length()) {
                val mnemonic =
                    JsonUtils.optString(JsonUtils.optJsonObject(mJson, i), "Curr")
                if (mnemonic != curParam) {
                    continue
                }
                val secondCurrency: String =
                    binding.walletto.selectedWallet.json.getString("Mnemonic")
                // A Buy_Rate that doesn't parse leaves exchangeRate null, which blocks pay while
                // the rate view is shown. Example: Mnemonic "RUB" and Buy_Rate "0.12" display "1
                // RUB = 0.12 TJS".
                exchangeRate = JsonUtils.optString(JsonUtils.optJsonObject(mJson, i), "Buy_Rate")
                    .toDoubleOrNull()
                binding.tvConversationValue.setText("1 $secondCurrency = $exchangeRate TJS")
            }
        }
    }


}
