/*
 * Shows a form for sending a transfer to a phone-style account, with the amount entered in TJS or
 * RUB. readIntentData turns the "data" extra into limits and flags. setupViews and the spinner
 * setup then fill the form and attach its listeners, and loadExchangeRate may fetch the RUB buy
 * rate that the amount watcher and the currency listener use to show a TJS total. On submit,
 * validateInput gates buildPaymentBundle, and the bundle goes either to a pre-request call that
 * opens TransactionConfirmDialog or, after a yes/no dialog, to Payment_Processing, whose status
 * codes onFinished routes to a result. Several SOAP calls take their arguments from extras on the
 * current activity's intent, so those extras are put before each CallSoap.
 */
package tj.itservice.banking.payment.form

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import databinding.ActivityRusCardToTajBinding
import databinding.ItemKeyValueBinding

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Passed as the listener only in confirmPayment, so onFinished handles Payment_Processing results;
 * every other call here gets its own lambda.
 */
class RusCardToTajActivity : AppCompatActivity(), SoapListener {
    /**
     * Key of the localized label shown above the account field, read from "Label"; it stays 0
     * until readIntentData runs.
     */
    private var labelId = 0

    /**
     * When true, setupViews shows the purpose title and input; otherwise both are hidden and
     * Purpose is sent as "null".
     */
    private var userPurpose = false

    /**
     * Pre-filled at the start of the account field and used to mask picked contacts; it is null
     * until readIntentData sets it.
     */
    private var prefix: String? = null
    /**
     * Chooses the account input type in setupViews: "03" and "04" are numeric with the contact
     * icon, "01" is numeric, and any other value is free text.
     */
    private var typeNumber: String = "01"
    /**
     * minDigits and maxDigits bound the account length; maxDigits is also the field's length
     * filter, and both gate the account-info lookup.
     */
    private var minDigits = 0
    private var maxDigits = 0

    /**
     * Switches the submit path to the pre-request dialog and enables the live TJS total; otherwise
     * the direct confirm path is used.
     */
    private var preRequestPay = false
    /**
     * Parsed "data" extra; loadExchangeRate reads Show_Rate from it, so readIntentData must run
     * first.
     */
    private var requestData: JSONObject = JSONObject()
    /**
     * Filled only by the exchange-rate response; while it is empty, neither the watcher nor
     * updateConvertedSum changes secondText.
     */
    private var rates: JSONArray = JSONArray()
    /**
     * Kept as text and parsed on each use; it stays "0.0" if Show_Rate is off or no "810" entry
     * arrives, so RUB amounts then convert to 0.00.
     */
    private var buyRate: String = "0.0"
    /**
     * maxSum and minSum are inclusive bounds that validateInput checks and prints with two
     * decimals.
     */
    private var maxSum = 0.0
    private var minSum = 0.0
    private var showRate = false
    private var paymentId: String? = null
    private var showInfo = false


    /**
     * Suggestions for the account field; each element is shown in its string form.
     */
    private var frequentPayments: JSONArray = JSONArray()
    /**
     * Bundle of the last confirmed payment, kept so that status 2 can resend the same fields to
     * the SMS confirmation screen.
     */
    private var extraParams: Bundle = Bundle()

    private val payClickListener = View.OnClickListener { // Validate input fields first
        if (!validateInput()) return@OnClickListener

        val phone = binding.dropdownInput.text.toString().trim()
        val amount = binding.thirdInput.text.toString().toDouble() // Assumes validation ensures it's parsable

        // Build the payment parameters Bundle
        val params = buildPaymentBundle(phone, amount)

        if (preRequestPay) {
            // For preRequestPay flow, convert the Bundle to a JSONObject and add MethodName.
            val jsParams = JsonUtils.bundleToJson(params)
            jsParams.put("MethodName", "Payment_Processing")
            // The pre-request reads its fields from the current activity's intent, as the other forms put them.
            ITSCore.getCurrentActivity().intent.putExtras(params)
            // These three extras are put after putExtras, so they sit next to the bundle keys; the
            // sender is the fixed Account value and the receiver is the typed phone.
            ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", params.getString("Account"))
            ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", phone)
            ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", params.getString("Currency_DB"))
            // The response handling, with the confirm dialog or an error toast, is in
            // requestPreRequestPayment.
            requestPreRequestPayment(jsParams)
        } else {
            // Otherwise, simply confirm payment.
            confirmPayment(params)
        }
    }

    private val contactClickListener = View.OnClickListener {
        ContactPicker(this, this, activityResultRegistry, "contactUtil")
                .pickContact { phone ->
                    // When a contact is picked, mask it with the prefix and max digits
                    // and set it in the dropdown input.
                    binding.dropdownInput.setText(ITSCore.maskPhone(phone, prefix, maxDigits))
                }
    }

    private val currencySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val selectedCurrency = binding.firstSpinner.selectedItem.toString() // "TJS" or "RUB"
            // Map the current selection to currency code:
            // TJS -> 972, RUB -> 810
            val currencyCode = if (selectedCurrency == "TJS") "972" else "810"
            // Recomputes the total at once, so switching currency updates secondText without
            // retyping the amount.
            this@RusCardToTajActivity.updateConvertedSum(currencyCode)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    // TextWatcher for amount input (live update converted sum)
    private val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                // Runs only when rates have loaded and pre-request mode is on. Example: 1000 with
                // RUB selected and buyRate "0.12" shows "120.00 TJS"; with TJS, 1000 shows
                // "1000.00 TJS".
                if (rates.length() > 0 && preRequestPay) {
                    if (binding.firstSpinner.selectedItem.toString() == "TJS") {
                        val convertedSum = binding.thirdInput.text.toString().toDouble()

                        val str = String.format(java.util.Locale.US, "%.2f", convertedSum)
                        binding.secondText.setText("$str TJS")
                    } else {
                        val convertedSum = binding.thirdInput.text.toString().toDouble() * buyRate.toDouble()
                        val str = String.format(java.util.Locale.US, "%.2f", convertedSum)
                        binding.secondText.setText("$str TJS")
                    }
                }
            } catch (e: Exception) {
                binding.secondText.setText("--")
                Log.e("onTextChanged", e.toString())
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }


    /**
     * When the account field loses focus with a length in [minDigits, maxDigits], asks
     * get_Payment_Inform for details and lists the returned Key/Value rows in sectionFourLayout.
     */
    private val accountFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            val account = binding.dropdownInput.text.toString()
            if (account.length <= maxDigits && account.length >= minDigits) {
                // get_Payment_Inform takes Payment_ID and Account from the current activity's
                // intent, so both are put before the call.
                ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
                ITSCore.getCurrentActivity().intent.putExtra("Account", binding.dropdownInput.text.toString())
                binding.progressBar.visibility = View.VISIBLE
                // Rows from the previous lookup are cleared first, so repeated focus changes don't
                // stack results.
                binding.sectionFourLayout.removeAllViews()
                binding.sectionFourLayout.visibility = View.GONE
                CallSoap("get_Payment_Inform", SoapListener { result ->
                    binding.progressBar.visibility = View.GONE
                    // Show the section containing InfoLayout.
                    binding.sectionFourLayout.visibility = View.VISIBLE
                    // result[1] is read as a JSON array of objects with "Key" and "Value", one row
                    // each.
                    val paramsArray = JsonUtils.parseJsonArray(result[1])

                    // Loop over each object in InfoLayout.
                    for (j in 0 until paramsArray.length()) {
                        val param = JsonUtils.optJsonObject(paramsArray, j)
                        val itemFormBinding = ItemKeyValueBinding.inflate(layoutInflater)
                        itemFormBinding.keyText.setText(JsonUtils.optString(param, "Key"))
                        itemFormBinding.valueText.setText(JsonUtils.optString(param, "Value"))
                        // A row with an empty key gets the fixed label "Инфо" instead of a blank
                        // key.
                        if (JsonUtils.optString(param, "Key").isEmpty()) {
                            itemFormBinding.keyText.setText("Инфо")
                        }
                        binding.sectionFourLayout.addView(itemFormBinding.getRoot())
                    }

                    // The section was made visible above; it is hidden again when the server
                    // returns no rows.
                    if (paramsArray.length() == 0) {
                        binding.sectionFourLayout.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Collects every payment field as a string extra, and both submit paths use it. Account is a
     * fixed value and the typed phone goes in Number. Sum uses Double.toString, so 150 becomes
     * "150.0", and Currency_DB follows the spinner text.
     */
    private fun buildPaymentBundle(phone: String, sum: Double): Bundle {
        val params = Bundle()
        params.putString("Payment_ID", paymentId)
        params.putString("Number", phone)
        params.putString("Number_Additional", "")
        params.putString("Account", "90001810000000000000")
        params.putString("Sum", sum.toString())
        params.putString("Favorite_Service", "false")
        params.putString("Template_Name", "")
        // Set currency: TJS -> "972", RUB -> "810"
        params.putString("Currency_DB", if (binding.firstSpinner.selectedItem.toString() == "TJS") "972" else "810")
        val purpose = binding.ePurposeValue.text.toString()
        // An empty purpose is sent as the literal text "null", not as an empty string.
        params.putString("Purpose", if (purpose.isEmpty()) "null" else purpose)
        // Rate is added only while fifthText is on screen; isShown also needs every ancestor view
        // to be visible.
        if (binding.fifthText.isShown()) {
            params.putString("Rate", buyRate)
        }
        return params
    }

    /**
     * Created in setupViews and shown by both submit paths, so setupViews must run before the
     * first click, as onCreate ensures.
     */
    private lateinit var progressDialog: LoadingDialog
    private fun setupViews() {
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        binding.ninthText.setText(ITSCore.getLocalizedString(447))
        binding.tvPurposeTitle.setText(ITSCore.getLocalizedString(378))
        binding.tvPurposeTitle.visibility = if (userPurpose) View.VISIBLE else View.GONE
        binding.ePurposeValue.visibility = if (userPurpose) View.VISIBLE else View.GONE
        binding.thirdText.setText(ITSCore.getLocalizedString(labelId))
        binding.logoImage.setOnClickListener(contactClickListener)
        // logoImage is made visible only in the "03"/"04" branch, and only there does the contact
        // picker become reachable.
        when (typeNumber) {
            "04", "03" -> {
                binding.logoImage.visibility = View.VISIBLE
                binding.dropdownInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            "01" -> {
                binding.dropdownInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            else -> {

                binding.dropdownInput.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        binding.dropdownInput.filters = arrayOf(InputFilter.LengthFilter(maxDigits))
        // The prefix is set after the length filter, and setText runs the filters, so a prefix
        // longer than maxDigits is cut to maxDigits. The phone typed on PreRusToTajActivity
        // follows the prefix (typed with it or without); opened on its own, the prefix stands alone.
        binding.dropdownInput.setText(prefix.orEmpty() + intent.getStringExtra("phone").orEmpty().removePrefix(prefix.orEmpty()))

        // Suggestions are attached only when Frequent_Payment is non-empty; a threshold of 1 shows
        // matches after the first typed character.
        if (frequentPayments.length() > 0) {
            val list = mutableListOf<String>()
            for (i in 0 until frequentPayments.length()) {
                list.add(frequentPayments.opt(i).toString())
            }
            val adapter = StringFilterAdapter(this, android.R.layout.simple_list_item_1, list)
            binding.dropdownInput.setAdapter<ArrayAdapter<String>?>(adapter)
            binding.dropdownInput.threshold = 1
        }

        binding.dropdownInput.onFocusChangeListener = accountFocusListener

        binding.sixthText.setText(ITSCore.getLocalizedString(468))
        binding.sixthText.visibility = View.GONE
        binding.firstInput.visibility = View.GONE

        binding.eighthText.setText(ITSCore.getLocalizedString(469))
        binding.thirdInput.addTextChangedListener(amountWatcher)

        binding.fourthText.setText(ITSCore.getLocalizedString(361))
        binding.firstText.setText(ITSCore.getDictionaryValue("Bo_Cr"))
        binding.firstSpinner.onItemSelectedListener = currencySelectedListener

        // The button label depends on the mode, since preRequestPay leads to the confirm dialog
        // rather than a direct payment.
        binding.submitButton.setText(if (preRequestPay) ITSCore.getLocalizedString(375) else ITSCore.getLocalizedString(118))
        binding.submitButton.setOnClickListener(payClickListener)
    }

    /**
     * Shows the progress dialog and calls get_Pre_Request_Payment, which reads the extras
     * payClickListener just put on the current intent. On status "1" the response's Code and Data,
     * together with jsParams, open TransactionConfirmDialog; any other status shows result[1] as a
     * toast.
     */
    private fun requestPreRequestPayment(jsParams: JSONObject) {
        progressDialog.show()
        CallSoap("get_Pre_Request_Payment", SoapListener { result ->
            progressDialog.dismiss()
            if (result[0] == "1") {
                val json = JsonUtils.parseJsonObject(result[1])
                val code = JsonUtils.optString(json, "Code")
                val dataArray = JsonUtils.optJsonArray(json, "Data")
                // The dialog gets an empty purpose here; the typed purpose still travels inside
                // jsParams under "Purpose".
                val purpose = ""
                TransactionConfirmDialog(
                    ITSCore.getCurrentActivity(),
                    dataArray,
                    jsParams,
                    code,
                    purpose
                )
            } else {
                ITSCore.createStyledToast(
                    applicationContext,
                    result[1],
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Sets up the first spinner with currency options ("TJS" and "RUB") and selects "RUB" initially.
     */
    private fun setupCurrencySpinner() {
        // TJS sits at position 0 and RUB at 1; other code compares the selected text, not the
        // position.
        val currencies = ArrayList<String>()
        currencies.add("TJS")
        currencies.add("RUB")
        val adapter = ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, currencies)
        binding.firstSpinner.setAdapter(adapter)
        // Select RUB by default (position 1)
        binding.firstSpinner.setSelection(1)
    }

    /**
     * Sets up the second spinner with a single fixed item.
     */
    private fun setupFixedSpinner() {
        // A single fixed localized item with no selection listener, so nothing reads this
        // spinner's choice.
        val list = ArrayList<String>()
        list.add(ITSCore.getLocalizedString(483))
        val adapter = ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, list)
        binding.secondSpinner.setAdapter(adapter)
    }

    /**
     * Updates the converted sum display based on selected currency code.
     * Displays converted sum as: amount * multiplier + " TJS".
     * For RUB, multiplier is the loaded exchange rate; for TJS, it is 1.
     */
    @SuppressLint("SetTextI18n")
    fun updateConvertedSum(currencyCode: String) {
        // Iterate over rates to find the RUB (810) rate entry.
        for (i in 0 until rates.length()) {
            // The update runs once for each rates entry whose Curr is "810"; the multiplier comes
            // from buyRate, not from that entry. Example: 500 with RUB and buyRate "0.115" shows
            // "57.50 TJS".
            if ("810" == ITSCore.getJsonObjectAt(rates, i).optString("Curr")) {
                val sumStr = binding.thirdInput.text.toString()
                if (rates.length() > 0 && preRequestPay && sumStr.toDoubleOrNull() != null) {
                    val amount = sumStr.toDouble()
                    // Determine multiplier: if TJS is selected, we use 1; otherwise use the buy rate (for RUB → TJS conversion)
                    val multiplier = if (currencyCode == "972") 1.0 else buyRate.toDouble()
                    // Compute converted sum
                    val convertedSum = amount * multiplier
                    val str = String.format(java.util.Locale.US, "%.2f", convertedSum)
                    binding.secondText.setText("$str TJS")
                }
            }
        }
    }

    /**
     * Loads the exchange rate from the server if enabled (Show_Rate flag),
     * then updates fifthText with the rate.
     */
    @SuppressLint("SetTextI18n")
    fun loadExchangeRate() {
        // With Show_Rate off, no request is made and the label shows the default, "1 RUB = 0.0
        // TJS".
        showRate = JsonUtils.optBoolean(requestData, "Show_Rate")
        if (showRate) {
            val dialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
            dialog.show()
            // get_Payment_Exchange_Rate reads Currency and Account from the current intent, so
            // both are set before the call.
            ITSCore.getCurrentActivity().intent.putExtra("Currency", "810") // RUB
            ITSCore.getCurrentActivity().intent.putExtra("Account", "")
            val callback = SoapListener { result ->
                dialog.dismiss()
                // If several entries have Curr "810", the last one sets buyRate.
                rates = JsonUtils.parseJsonArray(result[1])
                for (i in 0 until rates.length()) {
                    val rateObj = JsonUtils.optJsonObject(rates, i)

                    if ("810" == JsonUtils.optString(rateObj, "Curr")) {
                        buyRate = JsonUtils.optString(rateObj, "Buy_Rate")
                    }
                }
                // The label is written only once the response arrives; until then fifthText keeps
                // its layout text.
                binding.fifthText.setText("1 RUB = $buyRate TJS")
            }

            CallSoap("get_Payment_Exchange_Rate", callback)
        } else {
            binding.fifthText.setText("1 RUB = $buyRate TJS")
        }
    }

    fun readIntentData() {
        requestData = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        // Set toolbar title
        OtherUtils.setupToolbar(this, binding.includedLayout.toolbar, JsonUtils.optString(requestData, "Name"))

        // Read additional fields
        paymentId = JsonUtils.optString(requestData, "ID")
        typeNumber = JsonUtils.optString(requestData, "Type_Number")
        labelId = JsonUtils.optInt(requestData, "Label")
        prefix = JsonUtils.optString(requestData, "Prefix")
        userPurpose = JsonUtils.optBoolean(requestData, "User_Purpose")
        preRequestPay = JsonUtils.optBoolean(requestData, "Pre_Request_Pay")
        showInfo = JsonUtils.optBoolean(requestData, "Info")
        minDigits = JsonUtils.optString(requestData, "Min_Digits").toInt()
        maxDigits = JsonUtils.optString(requestData, "Max_Digits").toInt()
        minSum = JsonUtils.optString(requestData, "Min_Sum").toDouble()
        maxSum = JsonUtils.optString(requestData, "Max_Sum").toDouble()
        frequentPayments = JsonUtils.optJsonArray(requestData, "Frequent_Payment")
    }

    /**
     * Checks in order and shows only the first failure. Example with minSum 10 and maxSum 5000:
     * "5000" passes, "5000.01" and "abc" fail, and both bounds are inclusive. Only the minimum
     * length is checked here; the length filter keeps the maximum.
     */
    private fun validateInput(): Boolean {
        val phone = binding.dropdownInput.text.toString().trim()
        val amount = binding.thirdInput.text.toString().trim()

        if (phone.isEmpty()) {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(193), Toast.LENGTH_LONG).show()
            return false
        }
        if (phone.length < minDigits) {
            val msg = ITSCore.getLocalizedString(193).replace("#min", minDigits.toString())
            ITSCore.createStyledToast(this, msg, Toast.LENGTH_LONG).show()
            return false
        }
        if (amount.isEmpty() || amount.toDoubleOrNull() == null || minSum > amount.toDouble() || amount.toDouble() > maxSum) {
            val msg = ITSCore.getLocalizedString(192)
                .replace("#min", String.format(Locale.US, "%.2f", minSum))
                .replace("#max", String.format(Locale.US, "%.2f", maxSum))
            ITSCore.createStyledToast(this, msg, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Sends nothing until the positive button. Then the bundle is copied into the current intent
     * with an empty Security_SMS and the MethodName, and Payment_Processing is called with this
     * activity as listener, which leads to onFinished.
     */
    private fun confirmPayment(allParams: Bundle) {
        MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
            .setMessage(ITSCore.getLocalizedString(228))
            .setPositiveButton(ITSCore.getLocalizedString(73)) { dialog, which ->
                progressDialog.show()
                ITSCore.getCurrentActivity().intent.putExtras(allParams)
                // Saved for status 2, when onFinished passes the same fields on to
                // SmsConfirmActivity.
                extraParams = allParams
                ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
                ITSCore.getCurrentActivity().intent.putExtra("MethodName", "Payment_Processing")
                CallSoap("Payment_Processing", this)
            }
            .setNegativeButton(ITSCore.getLocalizedString(74), null)
            .show()
    }

    /**
     * Not cancelable, so only OK closes it; OK returns RESULT_OK with an empty intent and finishes
     * this form.
     */
    private fun showMessageDialog(message: String?) {
        val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, id ->
            setResult(RESULT_OK, Intent())
            finish()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Results that arrive without a data intent are ignored. Request 0 is the SMS screen started
     * from status 2, and its resultCode 1 with a "mess" extra shows the success dialog. Request 52
     * and the confirm dialog's code always finish this form, setting RESULT_OK only on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when (requestCode) {
            0 -> {
                if (resultCode == 1) {
                    ITSCore.isReady = true
                    showMessageDialog(data.getStringExtra("mess"))
                }
            }

            52, TransactionConfirmDialog.REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true
                    setResult(RESULT_OK, Intent())
                }
                finish()
            }
        }
    }

    private lateinit var binding: ActivityRusCardToTajBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate and set the layout with ViewBinding
        binding = ActivityRusCardToTajBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)

        readIntentData()  // Reads "data" from intent and initializes parameters
        // Initialize views with data
        setupViews()
        setupCurrencySpinner()
        setupFixedSpinner()
        // Runs last, after the views exist, since it writes fifthText; when Show_Rate is on, the
        // rate arrives later through the callback.
        loadExchangeRate()
    }

    /**
     * Handles Payment_Processing status codes: -1 restarts at Splash, -2 and 0 show a toast, 1
     * marks ready and shows the success dialog, 2 opens SMS confirmation with wait time result[2],
     * and 10 opens the card form at result[3]. Any other code only dismisses the progress dialog,
     * and a non-numeric result[0] makes toInt throw.
     */
    override fun onFinished(result: Array<String>) {
        progressDialog.dismiss()
        when (result[0].toInt()) {
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so
                // Splash starts on a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            -2, 0 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            1 -> {
                ITSCore.isReady = true
                showMessageDialog(result[1])
            }

            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val i = Intent(applicationContext, tj.itservice.banking.SmsConfirmActivity::class.java)
                i.putExtra("Security_SMS", "")
                i.putExtra("timeWait", result[2])
                i.putExtra("MethodName", "Payment_Processing")
                i.putExtras(extraParams)
                // Request code 0 matches the branch in onActivityResult that shows the success
                // dialog.
                startActivityForResult(i, 0)
            }

            10 -> if (result[3].isNotEmpty()) {
                val i = Intent(ITSCore.getCurrentActivity(), tj.itservice.banking.AddOtherCard::class.java)
                // Reads "title" from this form's intent; if the extra is absent, string
                // concatenation appends the text "null".
                val newTitle = ITSCore.getLocalizedString(455) + " " + this@RusCardToTajActivity.intent.getStringExtra("title")
                i.putExtra("FormURL", result[3])
                i.putExtra("title", newTitle)
                // Started from the current activity with request code 3, which has no branch in
                // this class's onActivityResult.
                ITSCore.getCurrentActivity().startActivityForResult(i, 3)
            }
        }
    }
}
