/*
 * Builds the screen that creates or edits an automatic payment rule. It reads the form's limits
 * and options from intent extras, then fills the form in one of three ways: from an edit payload
 * (mode "1"), from explicit extras (mode "2"), or otherwise from the get_User_Payment call. The
 * user then picks a funding account, a repeat option, a date and a sum. Each server call goes
 * through CallSoap right after its inputs are put as extras on the current activity's intent; its
 * reply array carries a status in the first slot and data or a message in the second. Save
 * validates the form and hands off to sendAutopayRule, which posts Auto_Payment_Rule and closes
 * the screen. payClick and checkAccountAndLoadInfo query get_Payment_Inform for details about the
 * entered recipient, and the account list comes from the JSON held in ChatState.draftText.
 */
package tj.itservice.banking.autopay

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.binding.PaymentFormBinding2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CreateAutopay : AppCompatActivity() {

    /**
     * True when the loaded rule uses the amount-due option; it is set only in mode "1" from the
     * edit payload, and initViews uses it to choose the starting tab and autoSaveSwitch state.
     */
    private var amountDue = false
    /**
     * Copied from Show_Amount_Due in dataAutoPay and applied at once through setAmountDueVisible;
     * the edit payload's flag is applied to the views without updating this field.
     */
    private var showAmountDue = false
    /**
     * Array of objects with Type_DB and Currency_DB; when non-empty it takes precedence over
     * typeFilter in filterWalletAccounts.
     */
    var paymentConditions: JSONArray? = null
    /**
     * Account types split from the comma-separated Type_Pay; filterWalletAccounts uses them only
     * when paymentConditions is null or empty.
     */
    var typeFilter: Array<String>? = null
    /**
     * Chooses the recipient keyboard at the end of loadIntentData: "01", "03" and "04" give
     * digits, "03" and "04" also show the scan button, and anything else, including null, gives
     * text.
     */
    var numberType: String? = null
    /**
     * Inclusive length bounds for the recipient number, checked by payClick and
     * checkAccountAndLoadInfo. A missing or non-numeric value becomes 0, so with maxDigits 0 any
     * non-empty number fails the check.
     */
    private var minDigits = 0
    var maxDigits = 0
    /**
     * Inclusive bounds that Save applies to a fixed sum; both default to 0.0, in which case only a
     * sum of 0 passes.
     */
    var minSum = 0.0
    var maxSum = 0.0
    /**
     * Suggestions from Frequent_Payment, turned into strings for the recipient field's drop-down.
     */
    private var frequentPayments: JSONArray? = null
    /**
     * Non-blank Prefix from dataAutoPay; it pre-fills the recipient field and is passed to
     * maskPhone together with picked contacts.
     */
    var prefix: String? = null
    /**
     * Sent as Payment_ID to get_Payment_Inform, while paymentId is sent as Payment_ID to
     * Auto_Payment_Rule. The two come from different sources: the form's ID versus the id extra or
     * the rule payload.
     */
    var autopayId: String? = null
    /**
     * Set when Number_Additional has Require "1"; Save then refuses a fixed-sum rule while
     * noteInput is empty. Nothing here sets it back to false.
     */
    private var additionalRequired = false
    /**
     * Localized label of the extra field, appended to the toast shown when that field is missing.
     */
    private var additionalLabel = ""
    private var paymentId: String? = ""
    /**
     * ID of the chosen repeat option. setupSpinner seeds it from defaultId, then the spinner
     * listener or a bottom-sheet row overwrites it, whichever acts last; sendAutopayRule refuses
     * to send while it is "".
     */
    var regularId: String? = ""
    /**
     * Account that setupAccountPicker asks the wallet picker to preselect; it stays "" unless
     * fillFromResponse or fillFromRuleResponse ran first.
     */
    private var accountNumber: String = ""
    /**
     * Sent as ID with Auto_Payment_Rule; it stays "0" unless fillFromResponse reads ID from the
     * edit payload.
     */
    private var ruleId: String = "0"
    /**
     * Sent as Status with Auto_Payment_Rule; it stays "true" unless mode "1" reads Status from the
     * edit payload.
     */
    private var status = "true"
    var progressDialog: LoadingDialog? = null
    /**
     * When true, setInfoMode wires the recipient focus check and can show the submit button. It is
     * read from dataAutoPay and then, in mode "1", from the form data, which wins.
     */
    var info = false
    /**
     * The repeat-option sheet currently built for regularText; its row listeners dismiss whatever
     * this field holds at tap time.
     */
    private var regularSheet: BottomSheetDialog? = null
    /**
     * Custom title view found in setupToolbar; mode "2" and both fill methods overwrite its text
     * with a payment name.
     */
    var toolbarTitle: TextView? = null

    /**
     * Assigned first thing in onCreate, so no method touching views may run before that.
     */
    lateinit var bind: PaymentFormBinding2

    /**
     * Order matters: initViews reads amountDue and info, which loadIntentData sets. Switch changes
     * made in initViews happen before setListeners attaches the switch listeners, so they do not
     * toggle the partner switch.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = PaymentFormBinding2.inflate(layoutInflater)
        setContentView(bind.root)
        // Shared progress indicator: the rule, deposit, user-payment and info calls show it, and
        // their callbacks dismiss it.
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        loadIntentData()
        initViews()
        setListeners()
    }

    /**
     * Reads the form definition from dataAutoPay, then branches on the mode extra. In mode "1" the
     * Form_Data object in the edit payload overrides the limits, ID, number type and info read
     * before. A JSONException in either block is only logged, so fields set before the failure
     * keep their values and the rest keep defaults.
     */
    private fun loadIntentData() {
        // Must run first so toolbarTitle exists before mode "2" or the fill methods set the title.
        setupToolbar()

        if (intent.hasExtra("dataAutoPay")) {
            try {
                // Each optional key is tested with has() before it is read; the catch below covers
                // a malformed payload.
                val jsonObject = JSONObject(intent.getStringExtra("dataAutoPay").toString())

                if (jsonObject.has("Payment_Conditions")) {
                    paymentConditions =
                        JsonUtils.optJsonArray(jsonObject, "Payment_Conditions")
                }

                if (jsonObject.has("Type_Pay")) {
                    // Example: "A,B," splits into "A", "B" and an empty entry; dropLastWhile
                    // removes the trailing empty entry, leaving two types.
                    typeFilter = jsonObject.getString("Type_Pay")
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                }

                // Number_Additional describes an extra input. Its Label is a numeric key into the
                // localized strings; Require "1" makes the input mandatory; Type_Number "02" gives
                // a text keyboard, and any other value gives digits.
                if (jsonObject.has("Number_Additional") && !jsonObject.isNull("Number_Additional")) {
                    bind.additionalLabelView.visibility = View.VISIBLE
                    val additionalObject =
                        JsonUtils.optJsonObject(jsonObject, "Number_Additional")
                    additionalLabel = ITSCore.getLocalizedString(
                        JsonUtils.optString(
                            additionalObject,
                            "Label"
                        ).toInt()
                    )
                    bind.additionalLabelView.text = additionalLabel
                    bind.noteInput.visibility = View.VISIBLE
                    if (JsonUtils.optString(additionalObject, "Require") == "1") {
                        additionalRequired = true
                    }
                    if ("02" == JsonUtils.optString(additionalObject, "Type_Number")) {
                        bind.noteInput.setInputType(InputType.TYPE_CLASS_TEXT)
                    } else {
                        bind.noteInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                    }
                }

                // Missing or non-numeric limits fall back to zero; for example, Max_Digits ""
                // gives maxDigits 0 and Max_Sum "abc" gives maxSum 0.0.
                minDigits = JsonUtils.optString(jsonObject, "Min_Digits").toIntOrNull() ?: 0
                maxDigits = JsonUtils.optString(jsonObject, "Max_Digits").toIntOrNull() ?: 0
                maxSum = JsonUtils.optString(jsonObject, "Max_Sum").toDoubleOrNull() ?: 0.0
                minSum = JsonUtils.optString(jsonObject, "Min_Sum").toDoubleOrNull() ?: 0.0
                autopayId = JsonUtils.optString(jsonObject, "ID")
                numberType = JsonUtils.optString(jsonObject, "Type_Number")

                // getBoolean accepts a JSON boolean or the strings "true" and "false"; any other
                // value throws and ends this block in the catch.
                if (jsonObject.has("Info")) {
                    info = jsonObject.getBoolean("Info")
                }

                if (jsonObject.has("Show_Amount_Due")) {
                    showAmountDue = jsonObject.getBoolean("Show_Amount_Due")
                    setAmountDueVisible(showAmountDue)
                }

                // Each element is turned into text with toString; threshold 1 makes suggestions
                // appear after the first typed character.
                if (jsonObject.has("Frequent_Payment")) {
                    if (jsonObject.isNull("Frequent_Payment").not()) {
                        frequentPayments =
                            JsonUtils.optJsonArray(jsonObject, "Frequent_Payment")
                        frequentPayments?.let { array ->
                            if (array.length() > 0) {
                                val list = ArrayList<String>()
                                for (i in 0 until array.length()) {
                                    list.add(array[i].toString())
                                }
                                bind.recipientInput.setAdapter(
                                    StringFilterAdapter(
                                        this,
                                        android.R.layout.simple_list_item_1,
                                        list
                                    )
                                )
                                bind.recipientInput.threshold = 1
                            }
                        }
                    }
                }

                val data = jsonObject
                // isNull is true both for a missing key and for JSON null, so Prefix is read only
                // when present. A value that is blank after trimming spaces and control characters
                // is ignored.
                if (data.isNull("Prefix").not()) {
                    if (JsonUtils.optString(data, "Prefix").trim { it <= ' ' }.length > 0) {
                        prefix = JsonUtils.optString(data, "Prefix")
                        bind.recipientInput.setText(prefix)
                    }
                }
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }
        }

        // Mode "1" edits a rule described by the edit extra, and mode "2" starts a rule for the
        // payment named by the id, title and Label extras. Any other value, including no mode at
        // all, loads the rule from get_User_Payment.
        if (intent.getStringExtra("mode") == "1") {
            try {
                // A missing edit extra becomes "", which JSONObject rejects, so the fields keep
                // their dataAutoPay values.
                val data = JSONObject(intent.getStringExtra("edit") ?: "")
                if (data.has("Amount_Due")) {
                    amountDue = data.getBoolean("Amount_Due")
                }
                // Status is sent back as read here when the rule is saved.
                status = JsonUtils.optString(data, "Status")
                if (data.isNull("Number_Additional").not()) {
                    bind.noteInput.setText(
                        JsonUtils.optString(
                            data,
                            "Number_Additional"
                        )
                    )
                }
                // Only the first element of Form_Data is used; its values override those read from
                // dataAutoPay above.
                val params =
                    JsonUtils.optJsonObject(JsonUtils.optJsonArray(data, "Form_Data"), 0)
                if (params.has("Info")) {
                    info = params.getBoolean("Info")
                }
                if (params.has("Show_Amount_Due")) {
                    setAmountDueVisible(params.getBoolean("Show_Amount_Due"))
                }
                autopayId = JsonUtils.optString(params, "ID")
                numberType = JsonUtils.optString(params, "Type_Number")
                minDigits = JsonUtils.optString(params, "Min_Digits").toIntOrNull() ?: 0
                maxDigits = JsonUtils.optString(params, "Max_Digits").toIntOrNull() ?: 0
                maxSum = JsonUtils.optString(params, "Max_Sum").toDoubleOrNull() ?: 0.0
                minSum = JsonUtils.optString(params, "Min_Sum").toDoubleOrNull() ?: 0.0
                // Same handling as the dataAutoPay block, applied to the form data so the edited
                // rule's own extra-field definition wins.
                if (params.has("Number_Additional")) {
                    if (params.isNull("Number_Additional").not()) {
                        bind.additionalLabelView.visibility = View.VISIBLE
                        val additionalObject =
                            JsonUtils.optJsonObject(params, "Number_Additional")
                        additionalLabel =
                            ITSCore.getLocalizedString(
                                JsonUtils.optString(
                                    additionalObject,
                                    "Label"
                                ).toInt()
                            )
                        bind.additionalLabelView.text = additionalLabel
                        bind.noteInput.visibility = View.VISIBLE
                        if (JsonUtils.optString(additionalObject, "Require") == "1") {
                            additionalRequired = true
                        }
                        if ("02" == JsonUtils.optString(additionalObject, "Type_Number")) {
                            bind.noteInput.setInputType(InputType.TYPE_CLASS_TEXT)
                        } else {
                            bind.noteInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                        }
                    }
                }
                // The hint shows the localized string keyed by the numeric Label; getInt throws
                // when Label is missing or not numeric.
                bind.hintView.text = ITSCore.getLocalizedString(params.getInt("Label"))
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }
            // Runs outside the try, so the visible fields, rule ID and repeat options are filled
            // from the payload even when the form data above failed to parse.
            fillFromResponse(intent.getStringExtra("edit"))
        } else if (intent.getStringExtra("mode") == "2") {
            // accountNumber is still "" here, and loadRegularPayments("") leaves regularId empty
            // until the user picks a repeat option.
            setupAccountPicker()
            loadRegularPayments("")
            toolbarTitle?.text = intent.getStringExtra("title")
            paymentId = intent.getStringExtra("id")
            val labelId = intent.getStringExtra("Label")
            // The Label extra is a numeric string key; a non-numeric value falls back to key 0.
            bind.hintView.text = ITSCore.getLocalizedString(labelId!!.toIntOrNull() ?: 0)
        } else {
            // Asynchronous: the hint, form fields, account picker and repeat options are filled in
            // this call's callback.
            loadUserPayments()
        }

        // Runs after every branch, but mode "2" and the server branch never change numberType, so
        // they use the dataAutoPay value, or a text keyboard when it is null.
        when (numberType) {
            "01" -> bind.recipientInput.setInputType(InputType.TYPE_CLASS_NUMBER)
            "03", "04" -> {
                bind.recipientInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                bind.scanButton.visibility = View.VISIBLE
            }

            else -> bind.recipientInput.setInputType(InputType.TYPE_CLASS_TEXT)
        }
    }

    /**
     * Blanks the built-in title and shows text in the custom title view inside the toolbar; all of
     * this, including the toolbarTitle assignment, is skipped when supportActionBar is null.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.title = ""
            val toolbarTitle = toolbar.findViewById<TextView>(R.id.title)
            this.toolbarTitle = toolbarTitle
            toolbarTitle.text = ITSCore.getLocalizedString(458)
            this.toolbarTitle?.setTextColor(Color.BLACK)
            toolbar.setBackgroundColor(Color.WHITE)
            toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24)
        }
    }

    /**
     * Sets the static labels, today's date and the sum field's behaviour, then applies info mode.
     * In the branch where StringChecks.isMatch passes, it builds two custom tabs: the first for a
     * fixed sum, the second for the amount due.
     */
    private fun initViews() {
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)

            bind.tabs.addTab(
                bind.tabs.newTab().setCustomView(
                    createTabView(
                        ITSCore.getLocalizedStringOrDefault(390, "Фиксированная сумма"),
                        Color.WHITE
                    )
                )
            )
            bind.tabs.addTab(
                bind.tabs.newTab()
                    .setCustomView(createTabView(
                        ITSCore.getLocalizedStringOrDefault(391, "Текущая задолженность"),
                        Color.BLACK
                    ))
            )
            // The listener is added before a tab is selected, so selecting the amount-due tab runs
            // onTabSelected, which sets the switch and the sum field's enabled state.
            bind.tabs.addOnTabSelectedListener(tabSelectedListener)
            val tab0 = bind.tabs.getTabAt(0)
            val tab1 = bind.tabs.getTabAt(1)

            if (amountDue) {
                tab1?.select()
            } else {
                tab0?.select()
            }
            Log.e("initView:", "" + amountDue)

            bind.regularText.text = "Выберите из списка"
            // Also set directly, so the switch matches amountDue even when no onTabSelected call
            // happens.
            bind.autoSaveSwitch.isChecked = amountDue
        } else {
            OtherUtils.setupToolbarBinding(
                this,
                bind.toolbar,
                ITSCore.getLocalizedString(458),
            )
            bind.autoSaveSwitch.isChecked = amountDue
        }

        findViewById<TextView>(R.id.currencyValue).text = ITSCore.getLocalizedString(95)
        findViewById<TextView>(R.id.recipientLabel).text = ITSCore.getLocalizedString(291)
        findViewById<TextView>(R.id.amountLabel).text = ITSCore.getLocalizedString(48)
        findViewById<TextView>(R.id.referenceLabel).text = ITSCore.getLocalizedString(163)
        findViewById<TextView>(R.id.noteLabel).text = ITSCore.getLocalizedString(16)
        findViewById<Button>(R.id.submitButton).text = ITSCore.getLocalizedString(25)

        bind.hintView.text = ITSCore.getLocalizedString(138)
        bind.scanButton.setOnClickListener(contactClickListener)

        bind.dueLabel.text = ITSCore.getLocalizedString(391)
        bind.fixedSumLabel.text = ITSCore.getLocalizedString(390)

        val dateText = findViewById<TextView>(R.id.dateText)
        // Today in yyyy-MM-dd, the same shape DateAlert writes and sendAutopayRule sends as
        // Date_Pay.
        @SuppressLint("SimpleDateFormat") val date =
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        dateText.text = date

        // referenceInput holds the sum, capped at 19 characters. afterTextChanged reformats the
        // typed text in place, and onTextChanged shows the parsed value, formatted again, in
        // paymentAmount.
        bind.referenceInput.filters =
            arrayOf(InputFilter.LengthFilter(19))

        bind.referenceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ITSCore.formatAmountInput(this, s, bind.referenceInput)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val num = ITSCore.parseAmount(s.toString())
                val paymentAmount = findViewById<TextView>(R.id.paymentAmount)
                paymentAmount.text = ITSCore.formatAmount("$num")
            }
        })

        bind.recipientInput.addTextChangedListener(EmptyTextWatcher())

        bind.submitButton.text = ITSCore.getLocalizedString(393)
        // info already holds its final value from loadIntentData at this point.
        setInfoMode(info)
    }

    class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Attached to the scan button. Each click creates a new ContactPicker bound to the activity's
     * result registry under the key "contactUtil"; the picked number is masked with prefix and
     * maxDigits before it fills the recipient field.
     */
    private val contactClickListener: View.OnClickListener =
        View.OnClickListener {
            ContactPicker(
                this, this, activityResultRegistry, "contactUtil"
            ).pickContact { formattedNumber ->
                val maskedPhone = ITSCore.maskPhone(formattedNumber, prefix, maxDigits)
                bind.recipientInput.setText(maskedPhone)
            }
        }

    /**
     * Called only from Save with the parsed sum. It requires a non-empty regularId, puts the rule
     * fields as extras on the current activity's intent, and posts Auto_Payment_Rule. For every
     * reply the callback shows s[1], returns RESULT_OK and finishes the screen.
     */
    private fun sendAutopayRule(sum: Double) {
        val dateText = findViewById<TextView>(R.id.dateText)

        // In mode "2", regularId stays "" until the spinner listener or a bottom-sheet row sets
        // it; this check stops the request before the progress dialog is shown.
        if (regularId == "") {
            Toast.makeText(
                this,
                ITSCore.getLocalizedStringOrDefault(335, "Заполните поля"),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        try {
            // getString throws JSONException when the selected wallet has no Account, which skips
            // the request entirely.
            val acc = bind.walletPicker.selectedWallet.json.getString("Account")
            val intent = ITSCore.getCurrentActivity().intent
            intent.putExtra("Account", acc)
            intent.putExtra("Number", bind.recipientInput.text.toString())
            // amountInput carries the payment name (fillFromResponse fills it from Name_Payment),
            // so its text is sent as Name.
            intent.putExtra("Name", bind.amountInput.text.toString())
            // The Double is turned into text directly; for example, 150.5 is sent as "150.5" and
            // 0.0 as "0.0".
            intent.putExtra("Sum", "" + sum)
            intent.putExtra("Payment_ID", paymentId)
            intent.putExtra("Date_Pay", dateText.text.toString())
            intent.putExtra("Regular_ID", regularId)
            intent.putExtra("ID", ruleId)
            intent.putExtra("Status", status)
            // Amount_Due is "true" when the amount-due switch is on; in that case Save did not
            // check the sum range.
            intent.putExtra("Amount_Due", "" + bind.autoSaveSwitch.isChecked)
            intent.putExtra("Number_Additional", "" + bind.noteInput.text)
            progressDialog?.show()
            CallSoap("Auto_Payment_Rule") { s: Array<String?> ->
                Log.e("#Auto_Result", s.contentToString())
                ChatState.soundEnabled = true
                progressDialog?.dismiss()
                ITSCore.createStyledToast(this, s[1], Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK, Intent())
                finish()
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date as yyyy-MM-dd into dateText.
     * Its public View-taking signature fits an XML onClick handler.
     */
    @SuppressLint("SetTextI18n")
    fun DateAlert(view: View?) {
        val c = Calendar.getInstance()
        val dpd = DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                val m = monthOfYear + 1
                var months = "" + m
                // The picker's month is zero-based, so month index 5 becomes 6 and is padded to
                // "06"; likewise day 7 becomes "07".
                if (months.length == 1) {
                    months = "0$m"
                }
                var days = "" + dayOfMonth
                if (dayOfMonth < 10) {
                    days = "0$dayOfMonth"
                }
                val dateText = findViewById<TextView>(R.id.dateText)
                dateText.text = "$year-$months-$days"
            },
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )
        dpd.show()
    }

    /**
     * Checks, in order: a selected account with a non-empty Account (else string 189), a non-empty
     * name field (else 342), a non-empty recipient (else the current hint text), then the sum. The
     * first failure shows a toast and nothing is sent, and an unparsable sum is logged and treated
     * as 0.0.
     */
    fun Save(view: View?) {
        var newAmount = 0.0

        try {
            newAmount = ITSCore.parseAmount(bind.referenceInput.text.toString())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        try {
            val selectedAccount = bind.walletPicker.selectedWallet.json

            if (JsonUtils.optString(selectedAccount, "Account").length > 0) {
                if (bind.amountInput.text.toString().isNotEmpty()) {
                    if (bind.recipientInput.text.toString().isNotEmpty()) {
                        // With the amount-due switch on, both the sum range and the required extra
                        // field are skipped. The sum sent is whatever parses from referenceInput,
                        // which the switch listener clears when the switch turns on.
                        if (bind.autoSaveSwitch.isChecked) {
                            sendAutopayRule(newAmount)
                        } else {
                            if (!additionalRequired) {
                                // Inclusive range: with minSum 1.0 and maxSum 500.0, a sum of 600
                                // fails and the toast shows string 192 with #min replaced by "1.0"
                                // and #max by "500.0".
                                if ((newAmount <= maxSum) && (minSum <= newAmount)) {
                                    sendAutopayRule(newAmount)
                                } else {
                                    val template = ITSCore.getLocalizedString(192)
                                    val message = template
                                        .replace("#min", "" + minSum, ignoreCase = false)
                                        .replace("#max", "" + maxSum, ignoreCase = false)
                                    ITSCore.createStyledToast(
                                        ITSCore.getCurrentActivity(),
                                        message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } else {
                                // The required extra field must be non-empty before the range is
                                // even checked; otherwise the toast names it through
                                // additionalLabel.
                                if (bind.noteInput.text.toString().isNotEmpty()) {
                                    if ((newAmount <= maxSum) && (minSum <= newAmount)) {
                                        sendAutopayRule(newAmount)
                                    } else {
                                        val message = ITSCore.getLocalizedString(192)
                                            .replace(
                                                "#min",
                                                "" + minSum,
                                                ignoreCase = false
                                            )
                                            .replace(
                                                "#max",
                                                "" + maxSum,
                                                ignoreCase = false
                                            )
                                        ITSCore.createStyledToast(
                                            ITSCore.getCurrentActivity(),
                                            message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                } else {
                                    ITSCore.createStyledToast(
                                        ITSCore.getCurrentActivity(),
                                        ITSCore.getLocalizedString(335) + " - " + additionalLabel,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else {
                        ITSCore.createStyledToast(
                            ITSCore.getCurrentActivity(),
                            bind.hintView.text.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(),
                        ITSCore.getLocalizedString(342),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    ITSCore.getLocalizedString(189),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
    }

    /**
     * Forwards a click to currencySpinner, which setupSpinner fills with the repeat options, so
     * its drop-down opens.
     */
    fun TypeClick(view: View?) {
        findViewById<View>(R.id.currencySpinner).performClick()
    }

    /**
     * Position 0 turns the amount-due switch off and enables the sum field; any other position
     * turns the switch on and disables the sum. Custom views are cast to TextView, which holds
     * because createTabView builds them; selected text takes tabSelectedText and unselected text
     * turns black.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position == 0) {
                bind.autoSaveSwitch.isChecked = false
                bind.referenceInput.isEnabled = true
            } else {
                bind.autoSaveSwitch.isChecked = true
                bind.referenceInput.isEnabled = false
            }
            if (tab.customView != null) {
                val tabText = tab.customView as TextView
                tabText.setTextColor(resources.getColor(R.color.tabSelectedText))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView != null) {
                val tabText = tab.customView as TextView
                tabText.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Builds the TextView that the tab listener later casts back and recolours; it is created from
     * ITSCore's current activity rather than from this one.
     */
    private fun createTabView(text: String, textColor: Int): View {
        val textView = TextView(ITSCore.getCurrentActivity())
        textView.text = text
        textView.setTextColor(textColor)
        textView.gravity = Gravity.CENTER
        textView.textSize = 14f
        return textView
    }

    /**
     * Fills the form from the edit payload: Summ goes to the sum, Number to the recipient,
     * Name_Payment to the name field, Payment_Name to the title and Date_Pay to the date. ID,
     * Account and Payment_ID are kept for sending. Any exception is logged, and later steps,
     * including the picker and the repeat options, are then skipped.
     */
    private fun fillFromResponse(data: String?) {
        try {
            val json = ITSCore.parseJsonObject(data.toString())
            ruleId = JsonUtils.optString(json, "ID")
            val sum = JsonUtils.optString(json, "Summ")
            accountNumber = JsonUtils.optString(json, "Account")
            val name = JsonUtils.optString(json, "Payment_Name")
            val number = JsonUtils.optString(json, "Number")
            paymentId = JsonUtils.optString(json, "Payment_ID")

            val dateText = findViewById<TextView>(R.id.dateText)
            dateText.text = JsonUtils.optString(json, "Date_Pay")
            toolbarTitle?.text = name
            bind.referenceInput.setText(sum)
            bind.recipientInput.setText(number)
            bind.amountInput.setText(JsonUtils.optString(json, "Name_Payment"))

            // accountNumber was set above, so the picker can preselect the edited rule's account.
            setupAccountPicker()
            loadRegularPayments(JsonUtils.optString(json, "Regular_ID"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the repeat options. On "1", s[1] is an array of objects with ID and Name, copied
     * into parallel arrays so that index i of ids matches index i of names. On "-1" the message is
     * shown and the app restarts at Splash; any other status only shows s[1].
     */
    private fun loadRegularPayments(defaultId: String?) {
        CallSoap("get_Auto_Payment_Regular") { soap: Array<String> ->
            ITSCore.logLongMessage(
                "get_Auto_Payment_Regular",
                soap.contentToString()
            )

            if (soap[0] == "1") {
                try {
                    val jsonArray = JSONArray(soap[1])
                    val ids = arrayOfNulls<String>(jsonArray.length())
                    val names = arrayOfNulls<String>(jsonArray.length())

                    for (i in 0 until jsonArray.length()) {
                        ids[i] = JsonUtils.optString(
                            JsonUtils.optJsonObject(jsonArray, i),
                            "ID"
                        )
                        names[i] = JsonUtils.optString(
                            JsonUtils.optJsonObject(jsonArray, i),
                            "Name"
                        )
                    }

                    // defaultId is passed on for preselection; a parse error is logged and leaves
                    // the spinner unfilled.
                    setupSpinner(ids, names, defaultId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if ("-1" == soap[0]) {
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    soap[1],
                    Toast.LENGTH_LONG
                )
                    .show()
                val intent = Intent(
                    ITSCore.getCurrentActivity(),
                    Splash::class.java
                )
                // CLEAR_TASK together with NEW_TASK removes every activity in the task before
                // Splash starts, so back navigation cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                ITSCore.getCurrentActivity().startActivity(intent)
                ITSCore.getCurrentActivity().finish()
            } else {
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    soap[1],
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    /**
     * Fills currencySpinner and wires regularText to the bottom sheet. Both write regularId, and
     * neither updates the other's displayed choice.
     */
    private fun setupSpinner(
        ids: Array<String?>,
        names: Array<String?>,
        defaultId: String?
    ) {
        // Seeded before any match is found, so regularId holds defaultId even if no option has
        // that ID.
        regularId = defaultId
        var selected = 0
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            names
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.currencySpinner)
        spinner.adapter = adapter

        // The loop does not break, so when two options share defaultId the last one wins; for
        // example, ids A and B with defaultId B select index 1.
        for (i in ids.indices) {
            if (ids[i] == defaultId) {
                if (StringChecks.isMatch("amonatbonk")) {
                    bind.regularText.text = names[i]
                }
                selected = i
            }
        }

        // A fresh sheet is built on each tap, so its checked row reflects regularId at that
        // moment.
        bind.regularText.setOnClickListener {
            regularSheet = buildRegularDialog(ids, names)
            regularSheet?.show()
        }

        spinner.setSelection(selected)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each spinner selection overwrites regularId with the ID at the same index.
                regularId = ids[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Inflates one row per option into radioGroupLayout. Only the row whose ID equals regularId
     * starts checked. If inflation or a view lookup throws, it logs and returns null, and the
     * caller's safe call then shows nothing.
     */
    private fun buildRegularDialog(
        ids: Array<String?>,
        names: Array<String?>
    ): BottomSheetDialog? {
        try {
            val bottomSheetDialog = BottomSheetDialog(this)
            val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_regular, null)
            bottomSheetDialog.setContentView(sheetView)

            val radioGroupLayout =
                sheetView.findViewById<LinearLayout>(R.id.radioGroupLayout)

            val regularLabel =
                sheetView.findViewById<TextView>(R.id.regularLabel)
            regularLabel.text =
                ITSCore.getLocalizedStringOrDefault(1007, "Повторять платёж")

            for (i in names.indices) {
                val itemView = layoutInflater.inflate(R.layout.item_regular_option, null)

                val labelView = itemView.findViewById<TextView>(R.id.labelTxt)
                val iconImage = itemView.findViewById<ImageView>(R.id.labelImage)
                val radioButton = itemView.findViewById<RadioButton>(R.id.labelSwitch)

                iconImage.visibility = View.GONE
                itemView.setBackgroundResource(R.drawable.custom_switch)

                labelView.text = names[i]
                labelView.textSize = 14f

                // The radio button is made neither clickable nor focusable so taps reach the row's
                // own click listener.
                radioButton.isClickable = false
                radioButton.isFocusable = false

                if (ids[i] == regularId) {
                    radioButton.isChecked = true
                }

                itemView.setOnClickListener {
                    regularId = ids[i]
                    bind.regularText.text = names[i]
                    // regularSheet is assigned by the caller after this method returns, so the row
                    // reads the field at tap time and dismisses the sheet that is showing.
                    regularSheet?.dismiss()
                }

                radioGroupLayout.addView(itemView)
            }

            return bottomSheetDialog
        } catch (e: Exception) {
            Log.e("initBottomSheetEdit: ", e.toString())
        }
        return null
    }

    /**
     * Runs when the recipient field loses focus in info mode. It checks the number's length like
     * payClick does, then fills the verticalmain container inline with Key and Value rows from
     * get_Payment_Inform. Example: with minDigits 9 and maxDigits 9, an 8-digit number shows
     * string 193 with #min and #max both "9".
     */
    @SuppressLint("CutPasteId")
    private fun checkAccountAndLoadInfo(): Unit {
        if (bind.recipientInput.text.toString().length > maxDigits
            || bind.recipientInput.text.toString().length < minDigits
        ) {
            var hasInfo: String = ITSCore.getLocalizedString(193)
            hasInfo = hasInfo.replace("#min", minDigits.toString() + "", false);
            hasInfo = hasInfo.replace("#max", maxDigits.toString() + "", false);
            ITSCore.createStyledToast(
                ITSCore.getCurrentActivity(),
                hasInfo,
                Toast.LENGTH_LONG
            ).show();
        } else {
            // Payment_ID carries autopayId and Account carries the typed recipient for the info
            // request.
            ITSCore.getCurrentActivity().intent.putExtra(
                "Payment_ID",
                autopayId
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "Account",
                bind.recipientInput.text.toString()
            );
            // The container is hidden and emptied before the call, so rows from an earlier lookup
            // never mix with new ones.
            val linearLayout = findViewById<LinearLayout>(R.id.verticalmain);
            linearLayout.visibility = View.GONE;
            linearLayout.removeAllViews();
            progressDialog?.show();
            CallSoap("get_Payment_Inform", { js ->
                try {
                    progressDialog?.dismiss();
                    Log.e("get_Payment_Inform", js[1].toString() + "");
                    // js[0] is not examined; a reply whose second element is not a JSON array
                    // throws and is only logged.
                    val jsonArray = JSONArray(js[1]);

                    findViewById<View>(R.id.verticalmain).setVisibility(View.VISIBLE);
                    // An empty reply leaves the container hidden.
                    if (jsonArray.length() == 0) {
                        findViewById<View>(R.id.verticalmain).setVisibility(View.GONE);
                    }
                    for (i in 0 until jsonArray.length()) {
                        val layoutInflater = getLayoutInflater()
                        val linearLayout1 = layoutInflater
                            .inflate(R.layout.item_param_string, null) as LinearLayout
                        val key = linearLayout1.findViewById<TextView>(R.id.paramName)
                        val value = linearLayout1
                            .findViewById<TextView>(R.id.paramValue)

                        key.text = JsonUtils.optString(
                            JsonUtils.optJsonObject(jsonArray, i), "Key"
                        )
                        value.text = JsonUtils.optString(
                            JsonUtils.optJsonObject(jsonArray, i), "Value"
                        )
                        // Rows whose Key is empty get the fixed label "Инфо" instead.
                        if (JsonUtils.optString(
                                JsonUtils.optJsonObject(jsonArray, i), "Key"
                            ).isEmpty()
                        ) {
                            key.text = "Инфо"
                        }
                        linearLayout.addView(linearLayout1)
                    }
                } catch (ignored: JSONException) {
                    Log.e("#error", ignored.toString())
                }
            })
        }
        return
    }

    /**
     * Loads the filtered accounts into walletPicker, shows the Mnemonic of whichever account is
     * picked, and asks for accountNumber as the default. A JSONException, including one from
     * parsing ChatState.draftText, is logged and leaves the picker as it was. loadDepositList
     * calls this again after a refresh.
     */
    private fun setupAccountPicker() {
        try {
            bind.walletPicker.setAccountList(filterWalletAccounts())
            bind.walletPicker
                .setOnWalletSelectedListener { position, account ->
                    bind.mnemonicText.text = account.json.optString("Mnemonic")
                }
            bind.walletPicker.setDefAccount(accountNumber)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Accounts matching the payment conditions, else the Type_Pay types, else the default types (972 only for the last two)
    private fun filterWalletAccounts(): JSONArray {
        // ChatState.draftText must hold a JSON array of accounts with Type and Currency fields;
        // loadDepositList writes it on success.
        val wallets = JSONArray(ChatState.draftText)
        val result = JSONArray()
        val allowed = arrayOf("67", "65")
        val conditions = paymentConditions
        val typeFilter = typeFilter

        // The outer loop runs over conditions, so an account matching two conditions is added
        // twice and results are grouped by condition. Example: a single condition with type T1 and
        // currency C1 keeps a wallet with T1 and C1 but drops one with T1 and C2.
        if (conditions != null && conditions.length() > 0) {
            for (i in 0 until conditions.length()) {
                val type =
                    JsonUtils.optString(JsonUtils.optJsonObject(conditions, i), "Type_DB")
                val currency = JsonUtils.optString(
                    JsonUtils.optJsonObject(conditions, i), "Currency_DB"
                )
                for (j in 0 until wallets.length()) {
                    val account = JsonUtils.optJsonObject(wallets, j)
                    val t = JsonUtils.optString(account, "Type")
                    val c = JsonUtils.optString(account, "Currency")
                    if (type == t && currency == c) {
                        result.put(wallets[j])
                    }
                }
            }
        } else if (typeFilter != null && typeFilter.isNotEmpty()) {
            for (i in 0 until wallets.length()) {
                val account = JsonUtils.optJsonObject(wallets, i)
                val t = JsonUtils.optString(account, "Type")
                val c = JsonUtils.optString(account, "Currency")
                // Example: with typeFilter A and B, an account of type B is kept only when its
                // Currency is "972".
                if (typeFilter.toList().contains(t) && "972" == c) {
                    result.put(wallets[i])
                }
            }
        } else {
            for (i in 0 until wallets.length()) {
                val account = JsonUtils.optJsonObject(wallets, i)
                val t = JsonUtils.optString(account, "Type")
                val c = JsonUtils.optString(account, "Currency")
                if (allowed.toList().contains(t) && "972" == c) {
                    result.put(wallets[i])
                }
            }
        }
        return result
    }

    /**
     * Shows localized string 392 in an alert sized to 80% of the visible window width; a frame
     * 1080 pixels wide gives 864. The size is set after show().
     */
    private fun showHelp() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setMessage(ITSCore.getLocalizedString(392))
        builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()

        val displayRect = Rect()
        ITSCore.getCurrentActivity().window.decorView.getWindowVisibleDisplayFrame(displayRect)
        val width = (displayRect.width() * 0.8f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
    }

    /**
     * Info mode wires the focus-loss lookup on the recipient field. Outside info mode the submit
     * button is hidden; in info mode it is shown only where StringChecks.isNotMatch passes, and
     * elsewhere left as the layout sets it.
     */
    private fun setInfoMode(info: Boolean) {
        if (info) {
            bind.recipientInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkAccountAndLoadInfo()
                }
            }
            if (StringChecks.isNotMatch("amonatbonk")) {
                bind.submitButton.visibility = View.VISIBLE
            }
        } else {
            bind.submitButton.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the details and options containers together.
     */
    private fun setAmountDueVisible(visible: Boolean) {
        if (visible) {
            bind.detailsContainer.visibility = View.VISIBLE
            bind.optionsContainer.visibility = View.VISIBLE
        } else {
            bind.detailsContainer.visibility = View.GONE
            bind.optionsContainer.visibility = View.GONE
        }
    }

    /**
     * Wires help, the two switches, submit (payClick) and cancel (loadDepositList). The switches
     * mirror each other. The chain of calls stops because a CompoundButton calls its listener only
     * when its checked state actually changes.
     */
    private fun setListeners() {
        bind.iconView.setOnClickListener {
            showHelp()
        }

        // Turning notifySwitch on turns the amount-due switch off and enables the sum; turning it
        // off does the reverse.
        bind.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bind.autoSaveSwitch.isChecked = false
                bind.referenceInput.isEnabled = true
            } else {
                bind.autoSaveSwitch.isChecked = true
                bind.referenceInput.isEnabled = false
            }
        }

        // Trace: turning the amount-due switch on clears the sum and turns notifySwitch off.
        // notifySwitch's listener then sets this switch on again, which changes nothing and fires
        // no callback, and disables the sum field.
        bind.autoSaveSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bind.notifySwitch.isChecked = false
                bind.referenceInput.setText("")
            } else {
                bind.notifySwitch.isChecked = true
            }
        }

        bind.submitButton.setOnClickListener { payClick() }
        bind.cancelButton.setOnClickListener { loadDepositList() }
    }

    /**
     * Requests every account with status A (account "" and type "all"). On "1" it stores the reply
     * in ChatState.draftText and rebuilds the picker; on "-1" it shows the message and restarts at
     * Splash; any other status only shows s[1].
     */
    fun loadDepositList() {
        progressDialog?.show()
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "all")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")
        CallSoap(
            "get_Deposit_List"
        ) { s: Array<String?> ->
            progressDialog?.dismiss()
            if (s[0] == "1") {
                // Replacing draftText changes what filterWalletAccounts reads, which is why
                // setupAccountPicker follows.
                ChatState.draftText = s[1]!!
                setupAccountPicker()
            } else if (s[0] == "-1") {
                ITSCore.createStyledToast(
                    applicationContext,
                    s[1],
                    Toast.LENGTH_LONG
                ).show()

                val intent = Intent(
                    applicationContext,
                    Splash::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } else {
                ITSCore.createStyledToast(
                    applicationContext,
                    s[1],
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Uses the same length check as checkAccountAndLoadInfo. If the check passes, it asks
     * get_Payment_Inform about the recipient and shows the Key and Value pairs in a dialog 80% of
     * the visible width, or string 459 when the reply is empty. It reads Key and Value with
     * getString, so a row missing either one throws, and the catch drops the whole dialog.
     */
    private fun payClick() {
        if (bind.recipientInput.text.toString().length > maxDigits
            || bind.recipientInput.text.toString().length < minDigits
        ) {
            var info: String = ITSCore.getLocalizedString(193)
            info = info.replace("#min", minDigits.toString() + "", false)
            info = info.replace("#max", maxDigits.toString() + "", false)
            ITSCore.createStyledToast(
                this, info, Toast.LENGTH_LONG
            ).show()
        } else {
            // Same request inputs as the inline lookup: autopayId as Payment_ID and the typed
            // recipient as Account.
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", autopayId)
            ITSCore.getCurrentActivity().intent.putExtra("Account", bind.recipientInput.text.toString())
            progressDialog?.show()
            CallSoap("get_Payment_Inform") { js: Array<String> ->
                try {
                    progressDialog?.dismiss()
                    val jsonArray = JSONArray(js[1])
                    if (jsonArray.length() > 0) {
                        val linearLayout = View.inflate(this, R.layout.dialog_param_list, null)
                        val verticalmain = linearLayout.findViewById<LinearLayout>(R.id.parametrslist)

                        for (i in 0 until jsonArray.length()) {
                            val layoutInflater = getLayoutInflater()
                            val linearLayout1 = layoutInflater
                                .inflate(R.layout.item_param_dialog, null) as LinearLayout
                            val key = linearLayout1.findViewById<TextView>(R.id.dialogParamName)
                            val value = linearLayout1
                                .findViewById<TextView>(R.id.dialogParamValue)

                            key.text = jsonArray.getJSONObject(i).getString("Key")
                            value.text = jsonArray.getJSONObject(i).getString("Value")
                            // A row with an empty Key gets the fixed label "Инфо".
                            if (jsonArray.getJSONObject(i).getString("Key") == "") {
                                key.text = "Инфо"
                            }
                            verticalmain.addView(linearLayout1)
                        }
                        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        builder.setView(linearLayout)

                        builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }

                        val dialog = builder.create()
                        dialog.show()
                        val displayRect = Rect()
                        ITSCore.getCurrentActivity().window.decorView
                            .getWindowVisibleDisplayFrame(displayRect)

                        val width = (displayRect.width() * 0.8f).toInt()
                        val height = ViewGroup.LayoutParams.WRAP_CONTENT
                        dialog.window?.setLayout(width, height)
                    } else {
                        ITSCore.createStyledToast(
                            this,
                            ITSCore.getLocalizedString(459),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (ignored: JSONException) {
                    ignored.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills the form from the first object of the get_User_Payment reply. Sender_Sum goes to the
     * sum, Number to the recipient, Purpose to the title, Sender_Account to accountNumber and
     * Payment_ID to paymentId; the name field is cleared. An empty array makes getJSONObject(0)
     * throw, which the caller catches.
     */
    private fun fillFromRuleResponse(data: String?) {
        val jsonArray = JSONArray(data)
        val sum = JsonUtils.optString(
            jsonArray.getJSONObject(0),
            "Sender_Sum"
        )
        accountNumber = JsonUtils.optString(
            jsonArray.getJSONObject(0),
            "Sender_Account"
        )
        val name = JsonUtils.optString(
            jsonArray.getJSONObject(0),
            "Purpose"
        )
        val number = JsonUtils.optString(
            jsonArray.getJSONObject(0),
            "Number"
        )
        paymentId = JsonUtils.optString(
            jsonArray.getJSONObject(0),
            "Payment_ID"
        )
        toolbarTitle?.text = name
        bind.referenceInput.setText(sum)
        bind.recipientInput.setText(number)
        bind.amountInput.setText("")

        // noteInput is filled only when Number_Additional is present and not JSON null.
        if (JsonUtils.optJsonObject(jsonArray, 0).isNull("Number_Additional").not()) {
            bind.noteInput.setText(
                JsonUtils.optString(
                    JsonUtils.optJsonObject(jsonArray, 0),
                    "Number_Additional"
                )
            )
        }
    }

    /**
     * Used when no mode matches. It sends sel_acc "" and Last "0". On status 1 it sets the hint
     * from the reply's Label_ID, fills the form, rebuilds the account picker and loads the repeat
     * options. Status -1 shows s[1] and starts Splash with a cleared task, -2 and 0 only show
     * s[1], and any other status does nothing.
     */
    private fun loadUserPayments() {
        progressDialog?.show()

        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        ITSCore.getCurrentActivity().intent.putExtra("Last", "0")

        CallSoap(
            "get_User_Payment"
        ) { s: Array<String?> ->
            progressDialog?.dismiss()
            try {
                // A missing or non-numeric status throws here, and the catch below only logs it.
                when (s[0]!!.toInt()) {
                    1 -> {
                        bind.hintView.text = ITSCore.getLocalizedString(
                            JsonUtils.optString(
                                JsonUtils.optJsonObject(JSONArray(s[1]), 0), "Label_ID"
                            ).toInt()
                        )
                        fillFromRuleResponse(s[1])
                        // fillFromRuleResponse has just set accountNumber, so the picker can
                        // preselect the rule's account.
                        setupAccountPicker()
                        // Preselects the rule's own regular option. If no ID matches, the
                        // spinner shows index 0 while regularId keeps that ID until the user picks
                        // an option.
                        loadRegularPayments(
                            JsonUtils.optString(
                                JsonUtils.optJsonObject(JSONArray(s[1]), 0), "Regular_ID"
                            )
                        )
                    }

                    -1 -> {
                        ITSCore.createStyledToast(
                            applicationContext,
                            s[1],
                            Toast.LENGTH_LONG
                        ).show()
                        val intent = Intent(
                            applicationContext,
                            Splash::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    -2 -> ITSCore.createStyledToast(
                        applicationContext,
                        s[1],
                        Toast.LENGTH_LONG
                    ).show()

                    0 -> ITSCore.createStyledToast(
                        this,
                        s[1],
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The toolbar's home arrow closes the screen without calling setResult, so the caller receives
     * RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
