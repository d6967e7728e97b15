/*
 * Shows a form for paying an amount to a card number passed in the intent, then sends the payment
 * through SOAP calls and handles the follow-up screens. onCreate inflates the layout and calls
 * loadPaymentData, which reads the service description from the "data" extra, builds the currency
 * tabs, the account picker and the amount and extra-number fields, and wires up the submit button.
 * A valid submit fills the shared paymentParams bundle and then takes one of two paths. It either
 * sends a pre-request whose reply opens a TransactionConfirmDialog, or it asks for confirmation
 * and calls Payment_Processing with this activity as the SoapListener. onFinished routes that
 * reply by status code to a message dialog, an SMS confirmation screen, a card form or a restart
 * at Splash, and onActivityResult closes the activity when those screens report back.
 */
package tj.itservice.banking.payment.form

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.binding.TransferFormBinding3

import java.util.Locale

import org.json.JSONObject

import accounts.AccountSelector

import androidx.appcompat.app.AppCompatActivity

import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.CardNumberMasker
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PaymentToCardActivity : AppCompatActivity(), SoapListener {

    /**
     * Service id taken from the "ID" field of the data extra. It is null when that field is
     * missing, and it is sent as Payment_ID in every request.
     */
    private var paymentId: String? = null
    /**
     * Set from the service's Pre_Request_Pay flag. It chooses the button label and whether
     * submitPayment sends a pre-request or shows the plain confirm dialog.
     */
    private var requiresPreRequest = false

    private lateinit var binding: TransferFormBinding3
    /**
     * Progress dialog shown while a payment request runs; each path that shows it dismisses it in
     * the matching result handler.
     */
    private lateinit var proDialog: LoadingDialog
    /**
     * Request fields written by submitPayment. showConfirmDialog copies them onto the intent and
     * the SMS step in onFinished forwards them, so both use what the last submit stored.
     */
    var paymentParams: Bundle = Bundle()

    /**
     * Numeric code of the selected currency tab, sent as Currency_DB and Currency_Sender.
     */
    private var currencyCode: String = ""
    /**
     * Target card number from the pan_number extra, or empty if it is absent. It is shown masked
     * and sent as Number.
     */
    private var accountNumber: String = ""
    /**
     * Pairs of numeric code and label, for example ("840", "USD"); a tab's index here equals its
     * view id.
     */
    private val currencyTabs = arrayListOf<Pair<String, String>>()

    /**
     * Turns the get_Payment_Inform reply into rows. result[1] must be a JSON array of objects with
     * Key and Value, and each object becomes one row whose title gets a colon appended. The status
     * in result[0] is not checked here.
     */
    private fun fillPaymentInfo(result: Array<String>) {
        binding.progressBar.visibility = View.GONE

        val json = JsonUtils.parseJsonArray(result[1])
        for (i in 0 until json.length()) {
            val item = JsonUtils.optJsonObject(json, i)
            val view = layoutInflater.inflate(R.layout.itemInfoRow, null) as LinearLayout
            val tvKey = view.findViewById<android.widget.TextView>(R.id.infoKey)
            val tvRes = view.findViewById<android.widget.TextView>(R.id.infoExtra)
            val tvVal = view.findViewById<android.widget.TextView>(R.id.infoValue)
            tvRes.visibility = View.GONE
            tvKey.text = JsonUtils.optString(item, "Key", "Инфо:") + ":"
            tvVal.text = JsonUtils.optString(item, "Value")
            binding.linearLayout3.addView(view)
        }
    }

    /**
     * Uses the clicked view's id as the index into currencyTabs, so it relies on buildCurrencyTabs
     * having set ids 0 to n-1. Every tab is reset to the plain style first and only the one at
     * that index is restyled, so one tab looks selected.
     */
    private fun selectCurrency(tab: View) {
        val position = tab.id
        currencyCode = currencyTabs[position].first

        val tabCount = binding.linearLayout4.childCount
        for (i in 0 until tabCount) {
            val tabView = binding.linearLayout4.getChildAt(i) as android.widget.TextView
            tabView.setBackgroundResource(R.drawable.tabBackground)
            tabView.setTextColor(Color.parseColor("#2C3E50"))
            if (i == position) {
                tabView.setBackgroundResource(R.drawable.tabBackgroundSelected)
                tabView.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Clears old rows and shows the progress bar before requesting the extra info; fillPaymentInfo
     * hides the bar when the reply arrives.
     */
    private fun loadPaymentInfo() {
        // The service id and card number are placed on the current activity's intent just before
        // the call is made.
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
        ITSCore.getCurrentActivity().intent.putExtra("Account", accountNumber)

        binding.progressBar.visibility = View.VISIBLE
        binding.linearLayout3.removeAllViews()
        CallSoap("get_Payment_Inform") { fillPaymentInfo(it) }
    }

    /**
     * Adds one tab per entry in list order, so tab i maps to result[i].
     */
    private fun buildCurrencyTabs(result: ArrayList<Pair<String, String>>) {
        for (i in result.indices) {
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.itemCurrencyTab, binding.linearLayout4, false)
            val textView = view.findViewById<android.widget.TextView>(R.id.currencyName)
            // The tab's id is its position in currencyTabs
            view.id = i
            textView.text = result[i].second
            view.setOnClickListener { selectCurrency(view) }
            textView.setBackgroundResource(R.drawable.tabBackground)
            textView.setTextColor(Color.parseColor("#2C3E50"))
            binding.linearLayout4.addView(view)
        }
        // Selecting the first tab here sets currencyCode before any submit is possible when there
        // is at least one tab; the first one is the first code listed in Currency. With no tab,
        // currencyCode stays empty.
        binding.linearLayout4.getChildAt(0)?.performClick()
    }

    /**
     * Reads the intent extras and sets up the whole form. If the data extra yields no object, it
     * returns early and leaves the form without tabs, accounts or a button listener.
     */
    private fun loadPaymentData() {
        // The list is cleared below once the data is read, so this entry only stays when the early
        // return is taken.
        currencyTabs.add(Pair("972", "TJS"))

        val supportedCurrencies = arrayListOf(
            Pair("972", "TJS"),
            Pair("840", "USD"),
            Pair("978", "EUR"),
            Pair("810", "RUB"),
            Pair("860", "UZS")
        )

        val sourceAccount = intent.getStringExtra("pan_number")
        accountNumber = sourceAccount ?: ""

        val itemData = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        val payType = ChatState.draftText

        if (!JsonUtils.isNotEmptyObject(itemData)) return

        paymentId = JsonUtils.optStringOrNull(itemData, "ID")
        // A missing or non-numeric limit becomes 0.0. For example, with Max_Sum absent, maxAmount
        // is 0.0 and any positive amount fails the range check.
        val maxAmount = JsonUtils.optString(itemData, "Max_Sum").toDoubleOrNull() ?: 0.0
        val minAmount = JsonUtils.optString(itemData, "Min_Sum").toDoubleOrNull() ?: 0.0
        val commission = JsonUtils.optString(itemData, "Commission_Rate").toDoubleOrNull()
        val serviceType = JsonUtils.optString(itemData, "Type_Pay")
        val defaultCurrency = JsonUtils.optString(itemData, "Currency")
        // Currency is a comma-separated list of codes with blanks dropped, so "972,,840" gives
        // ["972", "840"].
        val enabledCurrencies = defaultCurrency.split(",").filter { it.isNotBlank() }
        val defaultAmount = JsonUtils.optString(itemData, "Sum_Default")

        val rawValues = intent.getStringExtra("values")
        val extra = JsonUtils.parseJsonObject(rawValues)
        val defaultAccount = JsonUtils.optString(extra, "Sender_Account")

        // Tabs follow the order of the Currency list and keep only codes found in
        // supportedCurrencies. For example, "840,643,972" gives USD then TJS, and 643 is dropped.
        // If no code matches there are no tabs.
        currencyTabs.clear()
        currencyTabs.addAll(enabledCurrencies.mapNotNull { code ->
            supportedCurrencies.find { it.first == code }
        })

        requiresPreRequest = JsonUtils.optBoolean(itemData, "Pre_Request_Pay", false)

        OtherUtils.setupToolbarBinding(this, binding.toolbar, JsonUtils.optString(itemData, "Name"))

        binding.tvSourceValue.text = with(CardNumberMasker) { accountNumber.maskCardNumber() }
        val logoUrl = JsonUtils.optString(itemData, "Card_Logo")
        ImageUtils.loadImageWithPlaceholder(binding.imageView, logoUrl, 0)
        binding.tvSourceTitle.text = ITSCore.getLocalizedString(48)
        // Caps the amount field at 19 characters.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(19))

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the submit button disabled while the amount field is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.button.isEnabled = binding.editText.text.toString().isNotEmpty()
            }
            override fun afterTextChanged(s: Editable) {
                ITSCore.formatAmountInput(this, s, binding.editText)
            }
        })

        // Set after the watcher is attached, so the default amount is formatted by that watcher
        // and enables the button when it is not empty.
        binding.editText.setText(defaultAmount)
        binding.tvTargetTitle.text = ITSCore.getLocalizedString(95)

        buildCurrencyTabs(currencyTabs)

        // Both lists are computed, but the condition-based one is used only when
        // Payment_Conditions is a non-empty array. Otherwise accounts are filtered by the service
        // type and the raw Currency string.
        val paymentConditions = JsonUtils.optJsonArray(itemData, "Payment_Conditions")
        val filteredByConditions = AccountSelector.selectByPaymentConditions(payType, paymentConditions)
        val filteredByType = AccountSelector.filterByTypeAndCurrency(payType, serviceType, defaultCurrency)

        if (JsonUtils.isNotEmptyArray(paymentConditions)) {
            binding.walletPicker.setAccountList(filteredByConditions)
        } else {
            binding.walletPicker.setAccountList(filteredByType)
        }

        binding.walletPicker.setDefAccount(defaultAccount)
        binding.button.text =
            if (requiresPreRequest) ITSCore.getLocalizedString(375)
            else ITSCore.getLocalizedString(118)

        // Number_Edition configures the second input. Type_Number "02" gives a text keyboard and
        // any other value a numeric one, Require "1" makes the field mandatory, and the
        // fill_number_edition extra can prefill it.
        val numberEdition = JsonUtils.optJsonObject(itemData, "Number_Edition")
        binding.linearLayout2.visibility = View.VISIBLE
        // Label holds a word id for ITSCore.getLocalizedString (the field's title above it); a missing
        // or non-numeric value falls back to id 0.
        val resId = JsonUtils.optString(numberEdition, "Label").toIntOrNull() ?: 0
        val labelText = ITSCore.getLocalizedString(resId)
        binding.tvTargetTitle2.text = labelText
        val isRequired = JsonUtils.optString(numberEdition, "Require") == "1"

        if ("02" == JsonUtils.optString(numberEdition, "Type_Number"))
            binding.editText5.inputType = InputType.TYPE_CLASS_TEXT
        else
            binding.editText5.inputType = InputType.TYPE_CLASS_NUMBER

        binding.editText5.setText(intent.getStringExtra("fill_number_edition") ?: "")

        // Checks run in order: an account must exist, then the trimmed amount must be non-empty
        // and within min to max, then the extra number must be filled if it is required.
        // submitPayment is called only when all of them pass.
        binding.button.setOnClickListener {
            val refActivity = this
            OtherUtils.hideKeyboard(refActivity)

            if (binding.walletPicker.getCountWallets() <= 0) {
                ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val length = binding.editText.text.toString()
                .trim { it <= ' ' }
                .length

            val amount = ITSCore.parseAmount(binding.editText.text.toString())

            // The limits are shown with two decimals in US format, so min 10 and max 5000 appear
            // as "10.00" and "5000.00" in the message.
            if (length == 0 || amount < minAmount || amount > maxAmount) {
                val amountMsg = ITSCore.getLocalizedString(192)
                    .replace("#min", String.format(Locale.US, "%.2f", minAmount))
                    .replace("#max", String.format(Locale.US, "%.2f", maxAmount))
                ITSCore.createStyledToast(applicationContext, amountMsg, Toast.LENGTH_LONG).show()

            } else if (isRequired && binding.editText5.text.toString().isEmpty()) {
                val errorMsg = ITSCore.getLocalizedString(335) + " - " + labelText
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), errorMsg, Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            } else {
                submitPayment(amount.toString())
            }
        }

        // The Info flag triggers an extra info request whose rows are added to linearLayout3.
        if (JsonUtils.optBoolean(itemData, "Info", false))
            loadPaymentInfo()
    }

    /**
     * Stores all request fields in paymentParams, with an empty Template_Name and Favorite_Service
     * "0", before choosing a path by requiresPreRequest.
     */
    private fun submitPayment(sum: String) {
        val selectedWallet = JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account")
        paymentParams.also {
            it.putString("Payment_ID", paymentId)
            it.putString("Number", accountNumber)
            it.putString("Number_Additional", binding.editText5.text.toString())
            it.putString("Account", selectedWallet)
            it.putString("Sum", sum)
            it.putString("Favorite_Service", "0")
            it.putString("Template_Name", "")
            it.putString("Currency_DB", currencyCode)
        }

        if (requiresPreRequest) {
            // The pre-request path works on a JSON copy of the params with Security_SMS and
            // MethodName added; handlePreRequestResult later passes this copy to
            // TransactionConfirmDialog.
            val params = JsonUtils.bundleToJson(paymentParams)
            params.put("Security_SMS", "")
            params.put("MethodName", "Payment_Processing")

            proDialog.show()
            // Sender, receiver, id, sum, number and currency are placed on the current activity's
            // intent just before the pre-request call.
            ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", selectedWallet)
            ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", accountNumber)
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
            ITSCore.getCurrentActivity().intent.putExtra("Sum", sum)
            ITSCore.getCurrentActivity().intent.putExtra("Number", "$accountNumber")
            ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", currencyCode)

            CallSoap("get_Pre_Request_Payment") { handlePreRequestResult(params, it) }
        } else {
            showConfirmDialog()
        }
    }

    /**
     * Status "1" means result[1] is a JSON object whose Code and Data go to
     * TransactionConfirmDialog together with the prepared params. Any other status shows result[1]
     * as the message.
     */
    private fun handlePreRequestResult(params: JSONObject, result: Array<String>) {
        proDialog.dismiss()
        if (result[0] == "1") {
            val json = JsonUtils.parseJsonObject(result[1])
            val taskID = JsonUtils.optString(json, "Code")
            val dataArr = JsonUtils.optJsonArray(json, "Data")
            val refActivity = ITSCore.getCurrentActivity()
            TransactionConfirmDialog(refActivity, dataArr, params, taskID, "")
        } else {
            ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Both buttons share one listener, but only the positive one starts the payment; the negative
     * button just closes the dialog.
     */
    private fun showConfirmDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                proDialog.show()
                ITSCore.getCurrentActivity().intent.putExtras(paymentParams)
                ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
                ITSCore.getCurrentActivity().intent.putExtra("MethodName", "Payment_Processing")
                ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                val refActivity = this
                // Inside the lambda, this is the activity, so the Payment_Processing reply arrives
                // in onFinished.
                CallSoap("Payment_Processing", refActivity)
            }
        }
        val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
        builder.setMessage(ITSCore.getLocalizedString(228))
        builder.setPositiveButton(ITSCore.getLocalizedString(73), listener)
        builder.setNegativeButton(ITSCore.getLocalizedString(74), listener)
        builder.create().show()
    }

    /**
     * Shows a non-cancelable result message. The only way out is OK, which sets RESULT_OK and
     * finishes the activity.
     */
    fun showMessageDialog(msg: String?) {
        val view = View.inflate(this, R.layout.dialogMessage, null)
        val tvMessage = view.findViewById<android.widget.TextView>(R.id.messageText)
        tvMessage.text = msg
        val okButton = view.findViewById<android.widget.Button>(R.id.okButton)
        val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setView(view)
        dialog.show()
        okButton.setOnClickListener {
            dialog.dismiss()
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        when (requestCode) {
            // Request 0 is the SMS confirmation started in onFinished; result code 1 from it shows
            // the returned "mess" text in the message dialog.
            0 -> {
                if (resultCode == 1) {
                    ITSCore.isReady = true
                    val resultMessage = data.getStringExtra("mess")
                    showMessageDialog(resultMessage ?: "")
                }
            }
            // Request 3 is the card form started in onFinished and REQUEST_CODE belongs to the
            // pre-request confirmation. RESULT_OK is passed on to the caller, and the activity
            // finishes in either case.
            3, TransactionConfirmDialog.REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true
                    setResult(RESULT_OK, Intent())
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferFormBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before loadPaymentData, since the submit and reply handlers show and dismiss it.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        loadPaymentData()
    }

    /**
     * Handles the Payment_Processing reply by the numeric status in result[0]. Statuses not listed
     * only dismiss the progress dialog.
     */
    override fun onFinished(result: Array<String>) {
        proDialog.dismiss()
        when (result[0].toInt()) {
            -2, 0 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                // Status -1 shows the message and restarts at Splash in a fresh task, which
                // removes this screen.
                Intent(applicationContext, Splash::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
            1 -> {
                ITSCore.isReady = true
                showMessageDialog(result[1])
            }
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                // Status 2 opens SMS confirmation with request code 0. result[2] gives the wait
                // time, and the stored paymentParams are forwarded with the same MethodName.
                val intent = Intent(applicationContext, SmsConfirmActivity::class.java).apply {
                    putExtra("Security_SMS", "")
                    putExtra("timeWait", result[2])
                    putExtra("MethodName", "Payment_Processing")
                    putExtras(paymentParams)
                }
                startActivityForResult(intent, 0)
            }
            10 -> {
                // Status 10 opens a card form at the URL in result[3] only when that URL is
                // present. It is started with request code 3, which onActivityResult handles.
                if (result[3].isNotEmpty()) {
                    val cardTitle = intent.getStringExtra("title") ?: ""
                    Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java).apply {
                        putExtra("FormURL", result[3])
                        putExtra("title", "${ITSCore.getLocalizedString(455)} $cardTitle")
                        ITSCore.getCurrentActivity().startActivityForResult(this, 3)
                    }
                }
            }
        }
    }
}
