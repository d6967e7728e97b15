/*
 * Runs a single payment form: it reads a payment configuration JSON from the launching intent and
 * from it sets up the number field (digits, phone, text, or a masked card number with a scanner),
 * the amount field, optional purpose and additional-number inputs, and account-number suggestions.
 * initFromIntent must run before initAccounts, because the account filtering and the currency
 * spinner read paymentData, paymentConditions, templateId and the receiver currency that it fills.
 * The currency spinner, the amount watcher and wallet selection all lead to updateAmounts, which
 * shows the fee, the total and an optional converted sum. On submit, onPayClick validates the
 * inputs and submitPayment builds the request parameters. These go either to a
 * get_Pre_Request_Payment call that ends in TransactionConfirmDialog, or, after a yes/no dialog,
 * to Payment_Processing. That call's numeric result code picks a toast, an error dialog, SMS
 * confirmation, an add-card form or a restart at Splash.
 */
package tj.itservice.banking.payment.form

import accounts.AccountSelector
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.WalletFormBinding2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import scan.intent.Card
import scan.intent.ScanCardCallback
import timber.log.Timber
import tj.itservice.banking.AddOtherCard
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.TransactionConfirmDialog
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.components.WalletPicker
import tj.itservice.banking.utils.dialogs.DialogHelper
import java.util.ArrayList
import java.util.Locale

class PaymentTransferVisaPlus : AppCompatActivity() {

    // ── Constants ────────────────────────────────────────────────────────
    companion object {
        /**
         * Request code for the SMS confirmation screen; onActivityResult checks both the request
         * code and the result code, so this value and ADD_CARD_REQUEST_CODE must stay different.
         */
        const val SMS_REQUEST_CODE = 0
        const val ADD_CARD_REQUEST_CODE = 20
    }

    // ── Views / state ────────────────────────────────────────────────────
    private lateinit var binding: WalletFormBinding2
    /**
     * Created in onCreate. It is shown before the Payment_Processing, pre-request and
     * exchange-rate calls and dismissed first thing in each of their result handlers.
     */
    private lateinit var progressDialog: LoadingDialog
    /**
     * Registered in onCreate against activityResultRegistry under the key "contact"; pickContact
     * uses it and receives the chosen number in onContactPicked.
     */
    private lateinit var contactUtils: ContactPicker

    // ── Payment config (from intent) ─────────────────────────────────────
    private var templateId = -1
    /**
     * Sent as "Payment_ID" with the payment, exchange-rate and payment-info requests; empty when
     * the config has no "ID".
     */
    private var paymentId = ""
    /**
     * Written into the amount field before the fill branch of initFromIntent, which can overwrite
     * it with a sum from the "values" extra.
     */
    private var defaultSum = ""
    /**
     * Assigned only in the non-fill branch of initFromIntent, so in fill mode it stays empty when
     * it is passed to ITSCore.maskPhone after a contact pick.
     */
    private var prefix = ""
    /**
     * Number type code: "05" and "06" install the card mask, the scanner icon and a 19-character
     * limit; "06" also lets a scan put the cardholder name into the additional-number field.
     */
    private var numberType = ""

    /**
     * Controls whether the purpose label and input are visible; submitPayment sends an empty
     * purpose as the literal text "null".
     */
    private var userPurposeEnabled = false
    /**
     * True for any "Sum_Auto_Focus" value other than "0"; when set, the amount field requests
     * focus during initFromIntent.
     */
    private var sumAutoFocus = false
    /**
     * Enables the amount field. While it is false, dispatchTouchEvent clears focus and hides the
     * keyboard on taps outside the focused EditText.
     */
    private var sumEnabled = false
    /**
     * When true, rows 2 and 6 are hidden, the submit text changes, and submitPayment goes to
     * checkPreRequest instead of the confirmation dialog.
     */
    private var preRequestPay = false

    /**
     * Whole payment config parsed from the "data" extra; initAccounts later reads "Type_Pay" and
     * "Currency" from it, so it must be filled first.
     */
    private var paymentData = JSONObject()
    /**
     * Each entry is turned into a string and offered as a suggestion in the number field.
     */
    private var frequentPayments = JSONArray()

    /**
     * Lower bound on the number length with whitespace removed; onPayClick rejects shorter numbers
     * and loadPaymentInfo skips the request for them.
     */
    private var minDigits = 0
    /**
     * Upper bound on the number length, defaulting to 40. It becomes the length filter for
     * non-card types and the upper limit in loadPaymentInfo.
     */
    private var maxDigits = 0

    /**
     * Used only to fill the #min placeholder of the empty-amount message in onPayClick.
     */
    private var minSum = 0.0
    /**
     * Used only to fill the #max placeholder of the empty-amount message in onPayClick.
     */
    private var maxSum = 0.0

    // ── Commission & receiver currency ───────────────────────────────────
    private var commissionRate = 0.0
    /**
     * Receiver currency id; setupCurrencySpinner always puts it first, so spinner position 0 is
     * this currency.
     */
    private var receiverCurrencyId = "972"
    /**
     * Receiver currency label; shown in the exchange-rate row and as the first spinner entry.
     */
    private var receiverCurrencyMnemonic = "TJS"
    /**
     * When false, loadExchangeRate returns without a request and updateAmounts keeps rows 3 and 4
     * hidden.
     */
    private var showRate = false

    // ── Exchange rate ────────────────────────────────────────────────────
    private var exchangeRate = 0.0

    // ── Payment conditions ───────────────────────────────────────────────
    var paymentConditions = JSONArray()

    // ── Currency spinner model (parallel to binding.spinner adapter) ─────
    private var currencyOptions = ArrayList<Pair<String, String>>()

    // Additional number
    private var additionalNumberRequired = false

    /**
     * Installed on the number field only for types "05" and "06". The mask inserts group
     * separators, so a 16-digit card with three spaces is 19 characters, which matches the filter
     * set in initFromIntent; every reader strips whitespace before use.
     */
    private var cardNumberMask: ru.tinkoff.decoro.watchers.FormatWatcher =
        ru.tinkoff.decoro.watchers.MaskFormatWatcher(ru.tinkoff.decoro.MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.CARD_NUMBER_STANDARD))

    // ── Listeners ────────────────────────────────────────────────────────
    private val spinnerListener = SpinnerItemListener()
    /**
     * Attached to the amount field in onCreate; every edit reformats the input and recomputes fee
     * and total.
     */
    private val amountWatcher = AmountTextWatcher()
    /**
     * Attached to the number field only when the config's "Info" flag is true; losing focus then
     * fetches payment info for the entered number.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        onNumberFocusChanged(v, hasFocus)
    }
    /**
     * Submit button handler; it starts validation in onPayClick.
     */
    private val clickListener = View.OnClickListener { v -> onPayClick(v) }

    // ── Scan contract ────────────────────────────────────────────────────
    private var activityResultContract = ActivityResultContracts.StartActivityForResult()
    /**
     * A successful scan writes the card number (and, for type "06", the holder name). The back,
     * manual-input and error handlers do nothing.
     */
    private var scanCallback: ActivityResultCallback<ActivityResult> = ScanCardCallback.Builder()
        .setOnSuccess { card, bitmap -> onCardScanned(card, bitmap) }
        .setOnBackPressed { onScanBack() }
        .setOnManualInput { onScanManualInput() }
        .setOnError { onScanError() }
        .build()
    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private var scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        scanCallback
    )

    // ════════════════════════════════════════════════════════════════════
    // SpinnerItemListener
    // ════════════════════════════════════════════════════════════════════
    private inner class SpinnerItemListener : AdapterView.OnItemSelectedListener {
        // Any selection change recomputes fee, total and conversion for the newly selected
        // currency label.
        override fun onItemSelected(p: AdapterView<*>?, v: View, pos: Int, id: Long) {
            updateAmounts()
        }
        override fun onNothingSelected(p: AdapterView<*>?) {}
    }

    // ════════════════════════════════════════════════════════════════════
    // AmountTextWatcher
    // ════════════════════════════════════════════════════════════════════
    private inner class AmountTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * ITSCore.formatAmountInput receives this watcher and the field. updateAmounts then runs
         * on the resulting text.
         */
        override fun afterTextChanged(s: Editable) {
            ITSCore.formatAmountInput(this, s, binding.referenceInput)
            updateAmounts()
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // initFromIntent
    // ════════════════════════════════════════════════════════════════════
    private fun initFromIntent() {
        // A missing "title" extra gives an empty toolbar title.
        binding.toolbar.title = intent.getStringExtra("title") ?: ""
        // The back arrow is tinted white unless StringChecks.isMatch returns true for the given
        // name.
        if (!StringChecks.isMatch("amonatbonk")) {
            binding.toolbar.navigationIcon?.setTint("#FFFFFF".toColorInt())
        }

        val selApp = intent.getStringExtra("selAPP") ?: ""
        val isCredit = intent.getBooleanExtra("credit", false)
        // These three assignments run in order and each overwrites the last, so "account" wins
        // over "pan_number", which wins over "selAPP"; the fill branch below can overwrite all of
        // them.
        if (isCredit) {
            binding.walletDropdown.setText(selApp)
        }

        intent.getStringExtra("pan_number")?.let { binding.walletDropdown.setText(it) }
        intent.getStringExtra("account")?.let { binding.walletDropdown.setText(it) }

        binding.infoText4.text = ITSCore.getLocalizedString(355)
        binding.amountText.text = ITSCore.getLocalizedString(356)
        binding.dateText.text = ITSCore.getLocalizedString(361)
        binding.subtitleText.text = ITSCore.getDictionaryValue("Bo_Cr")
        binding.infoText3.text = ITSCore.getLocalizedString(378)
        binding.titleText.text = ITSCore.getLocalizedString(95)
        binding.infoText5.text = ITSCore.getLocalizedString(48)
        binding.submitButton.text = ITSCore.getLocalizedString(118)

        // A missing "data" extra parses as an empty object, so every optX default below applies;
        // malformed JSON throws here, and this method does not catch it.
        paymentData = JSONObject(intent.getStringExtra("data") ?: "{}")
        Log.e("#joPayment", paymentData.toString())

        // ── Payment config ───────────────────────────────────────────────
        templateId = JsonUtils.optString(paymentData, "Template_ID", "-1").toInt()
        userPurposeEnabled = JsonUtils.optBoolean(paymentData, "User_Purpose", false)
        paymentId = JsonUtils.optString(paymentData, "ID", "")
        defaultSum = JsonUtils.optString(paymentData, "Sum_Default", "")
        // Any value other than "0" counts as true, for example "1"; a missing key gives "0" and so
        // false.
        sumAutoFocus = JsonUtils.optString(paymentData, "Sum_Auto_Focus", "0") != "0"
        sumEnabled = JsonUtils.optString(paymentData, "Sum_Enabled", "0") != "0"
        frequentPayments = JsonUtils.optJsonArray(paymentData, "Frequent_Payment")
        preRequestPay = JsonUtils.optBoolean(paymentData, "Pre_Request_Pay", false)

        minSum = JsonUtils.optString(paymentData, "Min_Sum", "0.0").toDouble()
        maxSum = JsonUtils.optString(paymentData, "Max_Sum", "0.0").toDouble()

        minDigits = JsonUtils.optInt(paymentData, "Min_Digits", 0)
        // A missing "Max_Digits" allows up to 40 characters in the number field.
        maxDigits = JsonUtils.optInt(paymentData, "Max_Digits", 40)

        // ── Currency & commission ────────────────────────────────────────
        commissionRate =
            JsonUtils.optString(paymentData, "Commission_Rate", "0.0").toDouble()

        val currReceiver = JsonUtils.optJsonObject(paymentData, "Currency_Receiver")
        // A Currency_Receiver object without "Id" or "Mnemonic" falls back to "972" and "TJS".
        receiverCurrencyId = JsonUtils.optString(currReceiver, "Id", "972")
        receiverCurrencyMnemonic = JsonUtils.optString(currReceiver, "Mnemonic", "TJS")

        val info = JsonUtils.optBoolean(paymentData, "Info", false)
        if (info) binding.walletDropdown.onFocusChangeListener = focusListener
        // Runs before the fill and prefix branches below, so only a number set from the earlier
        // extras triggers an immediate info request; text filled later loads on the next focus
        // loss.
        if (info && binding.walletDropdown.text.toString().isNotEmpty()) loadPaymentInfo()

        // The conditions come in as a JSON string; an empty "[]" makes initAccounts filter by type
        // and currency instead.
        paymentConditions = JSONArray(JsonUtils.optString(paymentData, "Payment_Conditions", "[]"))
        showRate = JsonUtils.optBoolean(paymentData, "Show_Rate", false)

        // ── Amount field ─────────────────────────────────────────────────
        binding.referenceInput.setText(defaultSum)
        // Set after the default sum is written, so a disabled field still shows Sum_Default.
        binding.referenceInput.isEnabled = sumEnabled
        if (sumAutoFocus) binding.referenceInput.requestFocus()

        // ── Summary rows & purpose ───────────────────────────────────────
        binding.row2.visibility = if (!preRequestPay) View.VISIBLE else View.GONE
        binding.row6.visibility = if (!preRequestPay) View.VISIBLE else View.GONE
        binding.infoText3.visibility = if (userPurposeEnabled) View.VISIBLE else View.GONE
        binding.noteInput.visibility = if (userPurposeEnabled) View.VISIBLE else View.GONE
        // Overrides the submit text set earlier in this method when the pre-request flow is
        // active.
        if (preRequestPay) binding.submitButton.text = ITSCore.getLocalizedString(375)

        // ── Prefill from intent or prefix ────────────────────────────────
        val isFill = intent.getBooleanExtra("fill", false)
        // In fill mode the number is always overwritten, with "" when "values" has no "Number".
        if (isFill) {
            val joValues = JSONObject(intent.getStringExtra("values") ?: "{}")
            binding.walletDropdown.setText(JsonUtils.optString(joValues, "Number", ""))
            val summKeys = listOf("Sender_Sum", "Sum", "Summ")
            // The first key present wins, in list order; for values {"Sum":"5","Summ":"7"} the
            // field gets "5".
            val summKey = summKeys.firstOrNull { joValues.has(it) }
            if (summKey != null) {
                binding.referenceInput.setText(JsonUtils.optString(joValues, summKey, ""))
            }
        } else {
            val accountNumber = binding.walletDropdown.text.toString().replace("\\s".toRegex(), "")
            prefix = JsonUtils.optString(paymentData, "Prefix", "")
            // The prefix is used only when the number is empty after whitespace is removed; for
            // example, "  " counts as empty.
            if (accountNumber.isEmpty() && prefix.isNotEmpty()) {
                binding.walletDropdown.setText(prefix)
            }
        }

        // ── Label ────────────────────────────────────────────────────────
        val labelRaw = JsonUtils.optString(paymentData, "Label", "")
        // "Label" holds a localized-string id; a non-numeric value throws on toInt.
        val labelText = if (labelRaw.isEmpty()) ITSCore.getLocalizedString(103)
        else ITSCore.getLocalizedString(labelRaw.toInt())
        binding.infoText1.text = labelText

        // ── Additional number ────────────────────────────────────────────
        if (paymentData.has("Number_Additional") &&
            !paymentData.isNull("Number_Additional")) {
            binding.referenceText.visibility = View.VISIBLE
            binding.numberAdditionInput.visibility = View.VISIBLE
            val additionalData = JsonUtils.optJsonObject(paymentData, "Number_Additional")
            val labelIdStr = JsonUtils.optString(additionalData, "Label", "")
            if (labelIdStr.isNotEmpty()) {
                Log.e("#label_id", labelIdStr.toInt().toString())
                binding.referenceText.text = ITSCore.getLocalizedString(labelIdStr.toInt())
            }
            // Only the exact string "1" makes the additional number mandatory.
            additionalNumberRequired =
                JsonUtils.optString(additionalData, "Require", "") == "1"
            // Type codes map to input types: "01" gives digits, "03" and "04" give a phone keypad,
            // and anything else gives text.
            val typeNum = JsonUtils.optString(additionalData, "Type_Number")
            binding.numberAdditionInput.setInputType(
                when (typeNum) {
                    "01" -> InputType.TYPE_CLASS_NUMBER
                    "03", "04" -> InputType.TYPE_CLASS_PHONE
                    else -> InputType.TYPE_CLASS_TEXT
                }
            )
            // Prefills the additional number from the launching intent when that extra is present.
            if (intent.hasExtra("fill_number_edition")) {
                binding.numberAdditionInput.setText(intent.getStringExtra("fill_number_edition"))
            }
        }

        // ── Account number input ─────────────────────────────────────────
        numberType = JsonUtils.optString(paymentData, "Type_Number", "")
        // Types "03" and "04" show the icon, which onCreate wired to the contact picker. "01" uses
        // digits without the icon.
        when (numberType) {
            "03", "04", "01" -> {
                binding.walletDropdown.inputType = InputType.TYPE_CLASS_NUMBER
                if (numberType == "03" || numberType == "04") binding.icon.visibility =
                    View.VISIBLE
            }

            "05", "06" -> {
                binding.walletDropdown.inputType = InputType.TYPE_CLASS_PHONE
                // For card types the icon's click listener is replaced with the scanner, which is
                // why onCreate sets the contact listener before initFromIntent runs.
                cardNumberMask.installOn(binding.walletDropdown)
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(R.drawable.cardScan)
                binding.icon.setColorFilter(
                    ContextCompat.getColor(this, R.color.iconTint),
                    PorterDuff.Mode.SRC_IN
                )
                // Converts 10 dp to pixels for equal padding on all sides of the scan icon.
                val icPadding = ITSCore.getPxByDp(10).toInt()
                binding.icon.setPadding(icPadding, icPadding, icPadding, icPadding)
                binding.icon.setOnClickListener { launchCardScanner(it) }
            }

            else -> binding.walletDropdown.inputType = InputType.TYPE_CLASS_TEXT
        }

        // This template hides the number label and field; onPayClick still checks the field's text
        // against minDigits.
        if (templateId == 26) {
            binding.infoText1.visibility = View.GONE
            binding.walletDropdown.visibility = View.GONE
        }

        // Card numbers are limited to 19 characters, everything else to maxDigits
        if (numberType != "05" && numberType != "06") {
            // Non-card numbers are capped at maxDigits characters; card types get 19 to allow the
            // separators added by the mask.
            binding.walletDropdown.filters =
                arrayOf(InputFilter.LengthFilter(maxDigits))
        } else {
            binding.walletDropdown.filters =
                arrayOf(InputFilter.LengthFilter(19))
        }

        // ── Auto-complete from frequent payments ─────────────────────────
        if (frequentPayments.length() > 0) {
            val frequentList = mutableListOf<String>()
            for (i in 0 until frequentPayments.length())
                frequentList.add(frequentPayments[i].toString())
            // Threshold 1 makes suggestions appear after the first typed character.
            val adapter = StringFilterAdapter(
                this, android.R.layout.simple_list_item_1, frequentList
            )
            binding.walletDropdown.setAdapter(adapter)
            binding.walletDropdown.threshold = 1
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Event listeners
    // ════════════════════════════════════════════════════════════════════
    private fun onNavigationClick(v: View) = finish()
    private fun onContactsClick(v: View) = pickContact()

    private fun launchCardScanner(v: View) {
        // The scan result returns through scanLauncher to scanCallback.
        ITSCore.launchCardScanner(this, scanLauncher)
    }

    private fun onNumberFocusChanged(v: View, hasFocus: Boolean) {
        // Only focus loss fetches info; loadPaymentInfo itself drops numbers outside the digit
        // bounds.
        if (!hasFocus) loadPaymentInfo()
    }

    // ════════════════════════════════════════════════════════════════════
    // updateAmounts
    // ════════════════════════════════════════════════════════════════════
    @SuppressLint("SetTextI18n")
    private fun updateAmounts() {
        // Returns until the spinner has a child view, so selectedItem is never read from an
        // unpopulated spinner.
        if (binding.spinner.childCount < 1) return
        val selectedData = binding.spinner.selectedItem.toString()
        // The currency id comes from the label: "TJS" maps to "972" and any other label to
        // receiverCurrencyId. needRate can therefore be true only when "TJS" is selected and the
        // receiver currency id is not "972".
        val selectedCurrencyId = if (selectedData == "TJS") "972" else receiverCurrencyId
        val summa = ITSCore.parseAmount(binding.referenceInput.text.toString())

        // Exchange rate
        val needRate = showRate && selectedCurrencyId != receiverCurrencyId
        binding.row3.visibility = if (needRate) View.VISIBLE else View.GONE
        binding.row4.visibility = if (needRate) View.VISIBLE else View.GONE

        if (needRate) {
            // Rate line and converted sum. With rate 11.2 and sum 100, the text is "1120.00"
            // before ITSCore.formatAmount; the default locale may use a comma as the separator.
            binding.balanceText.text = "1 $selectedData = $exchangeRate $receiverCurrencyMnemonic"
            val convertedRaw = String.format(Locale.getDefault(), "%.2f", exchangeRate * summa)
            val convertedSum = ITSCore.formatAmount(convertedRaw)
            binding.amountReceiverText.text = "$convertedSum $receiverCurrencyMnemonic"
        }

        // Fee is a flat proportion of the sum. With rate 0.01 and sum 250, fee shows "2.50" and
        // total "252.50", both labelled with the selected currency label.
        val fee = commissionRate * summa
        val feeStr = String.format(Locale.getDefault(), "%.2f", fee)
        binding.feeText.text = "$feeStr $selectedData"
        val totalStr = String.format(Locale.getDefault(), "%.2f", summa + fee)
        binding.statusText.text = "$totalStr $selectedData"

        // Run last, after rows 3 and 4 change visibility, so row 5 reflects their new state.
        updateSumInfoVisibility()
    }

    // ════════════════════════════════════════════════════════════════════
    // pickContact
    // ════════════════════════════════════════════════════════════════════
    private fun pickContact() {
        // Focus is moved to the number field first; onContactPicked clears it afterwards.
        binding.walletDropdown.requestFocus()
        contactUtils.pickContact { number ->
            onContactPicked(number)
        }
    }

    private fun onContactPicked(number: String) {
        // ITSCore.maskPhone formats the picked number with the prefix and maxDigits. The following
        // clearFocus can trigger loadPaymentInfo through the focus listener when "Info" is
        // enabled.
        binding.walletDropdown.setText(
            ITSCore.maskPhone(number, prefix, maxDigits)
        )
        binding.walletDropdown.clearFocus()
    }

    // ════════════════════════════════════════════════════════════════════
    // submitPayment
    // ════════════════════════════════════════════════════════════════════
    private fun submitPayment(summa: String) {
        // Whitespace, including the separators inserted by the card mask, is stripped before
        // sending.
        var number = binding.walletDropdown.text.toString()
            .replace("\\s".toRegex(), "")
        val numberAdditional = binding.numberAdditionInput.text.toString().trim()
        // Requires a selected wallet; the !! throws if none is selected, and onPayClick only
        // checks that the wallet count is at least one.
        val accountFrom =
            JsonUtils.optString(binding.walletPicker.selectedWallet!!.json, "Account", "")
        // Spinner positions index currencyOptions because setupCurrencySpinner builds the options
        // and the labels in the same order.
        val currencyDB = currencyOptions[binding.spinner.selectedItemPosition].first
        val rawPurpose = binding.noteInput.text.toString()
        val purpose = if (TextUtils.isEmpty(rawPurpose)) "null" else rawPurpose

        val bundle = Bundle().apply {
            putString("Payment_ID", paymentId)
            putString("Number", number)
            putString("Number_Additional", numberAdditional)
            putString("Account", accountFrom)
            putString("Sum", summa)
            putString("Template_Name", "")
            putString("Purpose", purpose)
            putString("Currency_DB", currencyDB)
            // The rate is sent only when showRate is on and the chosen currency differs from the
            // receiver currency.
            if (showRate && receiverCurrencyId != currencyDB)
                putString("Rate", exchangeRate.toString())
            putString("Account_Sender", accountFrom)
            putString("Account_Receiver", number)
            putString("Currency_Sender", receiverCurrencyId)
            putString("Security_SMS", "")
            putString("MethodName", "Payment_Processing")
        }
        // The same parameters are also placed on the current activity's intent as extras before
        // any request is made.
        ITSCore.getCurrentActivity().intent.putExtras(bundle)

        // JSON copy of the bundle, used only by the pre-request path.
        val allParams = JsonUtils.bundleToJson(bundle).apply {
            put("Security_SMS", "")
            put("MethodName", "Payment_Processing")
        }

        // The pre-request path skips the confirmation dialog entirely.
        if (preRequestPay) {
            checkPreRequest(allParams)
            return
        }

        // Yes dismisses the dialog and calls Payment_Processing with the bundle; no only dismisses
        // it.
        MaterialAlertDialogBuilder(this, R.style.alertDialogTheme)
            .setMessage(ITSCore.getLocalizedString(228))
            .setPositiveButton(ITSCore.getLocalizedString(73)) { dialog, _ ->
                onConfirmPositive(bundle, dialog)
            }
            .setNegativeButton(ITSCore.getLocalizedString(74)) { dialog, _ ->
                onConfirmNegative(dialog)
            }
            .create()
            .show()
    }

    private fun onConfirmPositive(bundle: Bundle, dialog: DialogInterface) {
        dialog.dismiss()
        callPaymentProcessing(bundle)
    }

    private fun onConfirmNegative(dialog: DialogInterface) {
        dialog.dismiss()
    }

    // ── Call Payment_Processing ──────────────────────────────────────────
    private fun callPaymentProcessing(allParams: Bundle) {
        // The progress dialog is not shown if the activity is already finishing, but
        // handlePaymentResult still dismisses it.
        if (!isFinishing) progressDialog.show()

        CallSoap("Payment_Processing") { res ->
            handlePaymentResult(allParams, res)
        }
    }

    private fun handlePaymentResult(allParams: Bundle, res: Array<String>) {
        progressDialog.dismiss()
        // res[0] must be an integer string or toInt throws. Code 2 reads res[2] and code 10 reads
        // res[3], so those replies must carry that many elements; unlisted codes only dismiss the
        // progress dialog.
        when (res[0].toInt()) {
            0, -2 -> ITSCore.createStyledToast(
                applicationContext, res[1], Toast.LENGTH_LONG
            ).show()
            1 -> {
                // Sets ITSCore.isReady before the error dialog, as onActivityResult also does.
                ITSCore.isReady = true
                DialogHelper.createErrorDialog(this, res[1], res[0]).show()
            }
            2 -> {
                ITSCore.createStyledToast(
                    applicationContext, res[1], Toast.LENGTH_LONG
                ).show()
                val intentS = Intent(
                    applicationContext, SmsConfirmActivity::class.java
                ).apply {
                    putExtra("Security_SMS", "")
                    // res[2] is passed as the SMS screen's wait time, together with all payment
                    // parameters.
                    putExtra("timeWait", res[2])
                    putExtra("MethodName", "Payment_Processing")
                    putExtras(allParams)
                }
                startActivityForResult(intentS, SMS_REQUEST_CODE)
            }
            10 -> {
                // An empty form URL in res[3] does nothing beyond dismissing the progress dialog.
                if (!TextUtils.isEmpty(res[3])) {
                    val intentAc = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                    intentAc.putExtra("FormURL", res[3])
                    intentAc.putExtra(
                        "title",
                        ITSCore.getLocalizedString(455) + " " + intent.getStringExtra("title")
                    )
                    startActivityForResult(intentAc, ADD_CARD_REQUEST_CODE)
                }
            }
            -1 -> {
                ITSCore.createStyledToast(
                    applicationContext,
                    res[1], Toast.LENGTH_LONG
                ).show()
                // Restarts at Splash in a cleared task, so the back stack, including this form, is
                // discarded.
                val i = Intent(applicationContext, Splash::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
                startActivity(i)
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // updateSumInfoVisibility
    // ════════════════════════════════════════════════════════════════════
    private fun updateSumInfoVisibility() {
        var anyVisible = false
        // Row 5 stays visible if at least one child is visible and is hidden when all children are
        // hidden.
        for (i in 0 until binding.row5.childCount) {
            if (binding.row5.getChildAt(i).visibility == View.VISIBLE) {
                anyVisible = true; break
            }
        }
        binding.row5.visibility = if (anyVisible) View.VISIBLE else View.GONE
    }

    // ════════════════════════════════════════════════════════════════════
    // setupCurrencySpinner
    // ════════════════════════════════════════════════════════════════════
    private fun setupCurrencySpinner() {
        // Rebuilt from scratch on every call, so the options never accumulate duplicates across
        // wallet changes.
        currencyOptions.clear()
        currencyOptions.add(
            Pair(receiverCurrencyId, receiverCurrencyMnemonic)
        )
        val labels = ArrayList<String>()
        labels.add(receiverCurrencyMnemonic)

        // The wallet's currency is offered only when a wallet is selected, the template is not 41,
        // and its currency differs from the receiver's. Receiver 972/TJS with a wallet in 840/USD
        // gives the labels [TJS, USD].
        if (binding.walletPicker.selectedWallet != null && templateId != 41) {
            // A wallet missing "Currency" or "Mnemonic" contributes "--" for that value.
            val sCurrency = JsonUtils.optString(binding.walletPicker.selectedWallet!!.json, "Currency", "--")
            val sMnemonic = JsonUtils.optString(binding.walletPicker.selectedWallet!!.json, "Mnemonic", "--")
            if (receiverCurrencyId != sCurrency) {
                currencyOptions.add(Pair(sCurrency, sMnemonic))
                labels.add(sMnemonic)
            }
        }

        val adapter: ArrayAdapter<String> =
            ArrayAdapter(
                this,
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                labels
            )
        // Setting a new adapter resets the selection to the first item, which is the receiver
        // currency.
        binding.spinner.adapter = adapter
    }

    // ════════════════════════════════════════════════════════════════════
    // onCardScanned
    // ════════════════════════════════════════════════════════════════════
    private fun onCardScanned(card: Card, cardImage: Bitmap?) {
        // For card types the installed mask formats the scanned number as it is written.
        binding.walletDropdown.setText(card.cardNumber)
        if (numberType == "06") {
            binding.numberAdditionInput.setText(card.cardHolderName)
        }
    }

    private fun onScanBack() {}
    private fun onScanManualInput() {}
    private fun onScanError() {}

    // ════════════════════════════════════════════════════════════════════
    // onPayClick  — validate & submit
    // ════════════════════════════════════════════════════════════════════
    private fun onPayClick(v: View) {
        // Checks run in order: at least one wallet, the number's minimum length, a non-empty
        // amount, then the additional number if required. The first failure shows a toast and
        // stops.
        GroupPaymentActivity.hideKeyboard()
        if (binding.walletPicker.getCountWallets() < 1) {
            ITSCore.createStyledToast(
                this, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG
            ).show()
            return
        }

        val scannedAccount = binding.walletDropdown.text.toString()
        val accountNoSpaces = scannedAccount.replace("\\s".toRegex(), "")
        // Only the minimum is checked here; the maximum is enforced by the length filter on the
        // field.
        if (accountNoSpaces.length < minDigits) {
            val s = ITSCore.getLocalizedString(193)
                .replace("#min", "$minDigits").replace("#max", "$maxDigits")
            ITSCore.createStyledToast(
                this, s,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        var originalText = binding.referenceInput.text.toString().trim()
        if (originalText.isEmpty()) {
            // Locale.US keeps a dot separator in the bounds, so minSum 10 shows as "10.00" on any
            // device.
            val s = ITSCore.getLocalizedString(192).replace("#min", "%.2f".format(Locale.US, minSum))
                .replace("#max", "%.2f".format(Locale.US, maxSum))
            ITSCore.createStyledToast(
                this, s, Toast.LENGTH_LONG
            ).show()
            return
        }
        val summa = ITSCore.parseAmount(originalText)
        val additionalTitle = binding.referenceText.text.toString().trim()

        // Only emptiness is checked; whitespace-only text passes this test, although submitPayment
        // trims it.
        if (additionalNumberRequired && binding.numberAdditionInput.text.toString().isEmpty()) {
            val s = ITSCore.getLocalizedString(335) + " - $additionalTitle"
            ITSCore.createStyledToast(
                ITSCore.getCurrentActivity(), s,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The parsed Double is sent through toString, so an entry parsed as 1500 goes out as
        // "1500.0".
        submitPayment(summa.toString())
    }

    // ════════════════════════════════════════════════════════════════════
    // checkPreRequest
    // ════════════════════════════════════════════════════════════════════
    private fun checkPreRequest(jsParams: JSONObject) {
        Log.e("#jsParams", jsParams.toString())
        // Unlike callPaymentProcessing, no request parameters are written to an intent here;
        // jsParams is handed only to the confirmation dialog.
        if (!isFinishing) progressDialog.show()

        CallSoap("get_Pre_Request_Payment") { res ->
            handlePreRequestResult(jsParams, res)
        }
    }

    private fun handlePreRequestResult(jsParams: JSONObject, res: Array<String>) {
        progressDialog.dismiss()
        Log.e("#res_pre_req", res.contentToString())
        // Only "1" counts as success. Its JSON must have "Code" and a "Data" array; a parse error
        // is only logged and no dialog appears.
        if (res[0] == "1") {
            try {
                val joRoot = JSONObject(res[1])
                val code = joRoot.getString("Code")
                // The dialog receives the server data, the original parameters and the returned
                // code.
                TransactionConfirmDialog(
                    ITSCore.getCurrentActivity(), joRoot.getJSONArray("Data"), jsParams, code, ""
                )
            } catch (e: JSONException) {
                Log.e("#error", e.toString())
            }
        } else {
            ITSCore.createStyledToast(
                applicationContext, res[1], Toast.LENGTH_LONG
            ).show()
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // loadExchangeRate
    // ════════════════════════════════════════════════════════════════════
    private fun loadExchangeRate() {
        // When the rate is not shown, no request is made and exchangeRate keeps its last value.
        if (!showRate) return
        progressDialog.show()

        // Requires a selected wallet; it is called from onWalletSelected, after a selection
        // exists.
        val selWallet =
            binding.walletPicker.selectedWallet!!.json
        val sAccount = JsonUtils.optString(selWallet, "Account", "-")

        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
        ITSCore.getCurrentActivity().intent.putExtra("Currency", receiverCurrencyId)
        ITSCore.getCurrentActivity().intent.putExtra("Account", sAccount)

        CallSoap("get_Exchange_Rate_By_Payment") { res ->
            handleExchangeRateResult(res)
        }
    }

    private fun handleExchangeRateResult(res: Array<String>) {
        progressDialog.dismiss()
        // The rate is replaced only on "1"; on any other reply the previous rate, initially 0.0,
        // is kept.
        if (res[0] == "1") {
            val jo = JSONObject(res[1] ?: "{}")
            exchangeRate = JsonUtils.optString(jo, "Rate", "0.0").toDouble()
        }
        Log.e("#rate", exchangeRate.toString())
    }

    // ════════════════════════════════════════════════════════════════════
    // loadPaymentInfo
    // ════════════════════════════════════════════════════════════════════
    @SuppressLint("InflateParams")
    private fun loadPaymentInfo() {
        var number =
            binding.walletDropdown.text.toString().replace("\\s".toRegex(), "")
        // Skips the request for numbers outside the bounds; with min 9 and max 12, "92 123 45 67"
        // has 9 characters and is sent.
        if (number.length > maxDigits || number.length < minDigits) return

        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", paymentId)
        ITSCore.getCurrentActivity().intent.putExtra("Account", number)

        // The indicator is shown and the info rows are hidden until handlePaymentInform runs.
        binding.progressIndicator.visibility = View.VISIBLE
        binding.infoContainer.visibility = View.GONE

        CallSoap("get_Payment_Inform") { res ->
            handlePaymentInform(res)
        }
    }

    private fun handlePaymentInform(res: Array<String>) {
        try {
            Timber.tag("\ufe0f\u2733\ufe0f\u2733\ufe0fres_get_inform").d(res[1])
            // Old rows are removed and the indicator is hidden before parsing, so a JSON error
            // leaves an empty container and no indicator.
            binding.infoContainer.removeAllViews()
            binding.progressIndicator.visibility = View.GONE
            binding.infoContainer.visibility = View.VISIBLE
            val joInfo = JSONArray(res[1])
            // An empty array keeps the container hidden.
            if (joInfo.length() == 0) binding.infoContainer.visibility = View.GONE

            for (i in 0 until joInfo.length()) {
                val joRecord = joInfo.getJSONObject(i)
                val vi = layoutInflater.inflate(R.layout.paymentInfoItem, null) as LinearLayout
                val infoLabel = vi.findViewById<TextView>(R.id.infoKey)
                val infoValue = vi.findViewById<TextView>(R.id.infoValue)
                val infoExtra = vi.findViewById<TextView>(R.id.infoExtra)
                val key = JsonUtils.optString(joRecord, "Key", "")
                infoLabel.text = key
                infoValue.text =
                    JsonUtils.optString(joRecord, "Value", "")
                // Records with an empty "Key" get a fixed fallback label.
                if (key.isEmpty()) infoLabel.text = "Инфо"
                // A "Balance" record writes its value into the amount field, which fires the
                // amount watcher and recomputes fee and total.
                if (JsonUtils.optString(joRecord, "Type", "") == "Balance") {
                    val amount = ITSCore.normalizeAmount(JsonUtils.optString(joRecord, "Value", "0.0"))
                    binding.referenceInput.setText(amount)
                    binding.referenceInput.setSelection(0)
                }
                binding.infoContainer.addView(vi)
            }
        } catch (e: JSONException) {
            Log.e("#err_get_inform", e.toString())
        }
    }

    /**
     * Returns null for an empty, "null" or non-numeric "Sum"; for example, "12.5" gives 12.5.
     */
    private fun getSelectedSum(selectedAccount: JSONObject): Double? {
        val sSum = selectedAccount.optString("Sum", "")
        return if (sSum.isNotEmpty() && sSum != "null") sSum.toDoubleOrNull() else null
    }

    // ════════════════════════════════════════════════════════════════════
    // initAccounts
    // ════════════════════════════════════════════════════════════════════
    private fun initAccounts() {
        // The raw account list is read from ChatState.draftText and passed unchanged to
        // AccountSelector.
        val allAccounts = ChatState.draftText
        ITSCore.logLongMessage("#allAccounts", allAccounts)

        val typePay =
            JsonUtils.optString(paymentData, "Type_Pay", "")
        val currency = JsonUtils.optString(paymentData, "Currency", "")

        // Without payment conditions, accounts are filtered by the config's Type_Pay and Currency;
        // otherwise the conditions decide.
        val accountsByType = if (paymentConditions.length() == 0)
            AccountSelector.filterByTypeAndCurrency(allAccounts, typePay, currency)
        else AccountSelector.selectByPaymentConditions(allAccounts, paymentConditions)

        binding.walletPicker.setAccountList(accountsByType)
        // Each wallet selection reloads the exchange rate and rebuilds the currency spinner.
        binding.walletPicker.setOnWalletSelectedListener { i, w ->
            onWalletSelected(i, w)
        }
        // Without conditions the spinner is built here and no wallet is selected in code; with
        // conditions the first account is selected instead.
        if (paymentConditions.length() == 0) {
            setupCurrencySpinner()
            return
        }
        binding.walletPicker.setWallet(0)
    }

    private fun onWalletSelected(i: Int, w: WalletPicker.WalletItem) {
        loadExchangeRate()
        setupCurrencySpinner()
    }

    // ════════════════════════════════════════════════════════════════════
    // Activity lifecycle overrides
    // ════════════════════════════════════════════════════════════════════
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only touch-down events are checked, and every event is still passed on to super.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // The tap lies outside the focused field, and sumEnabled is false; clearing focus
                // from the number field can trigger an info request.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())
                    && !sumEnabled
                ) {
                    view.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 1 from the SMS screen shows an error dialog with its "mess" and "code"
        // extras.
        if (requestCode == SMS_REQUEST_CODE && resultCode == 1) {
            ITSCore.isReady = true
            DialogHelper.createErrorDialog(
                this, data?.getStringExtra("mess"), data?.getStringExtra("code")
            ).show()
        } else if (requestCode == ADD_CARD_REQUEST_CODE && resultCode == RESULT_OK) {
            ITSCore.isReady = true
            // A successful add-card result ends this form with RESULT_OK.
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated first, because every later step touches its views.
        binding = WalletFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Chooses window style 0 or 3 depending on StringChecks.isMatch.
        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)
        else OtherUtils.setWindowStyle(3)

        progressDialog = LoadingDialog(
            this, false, ITSCore.getLocalizedString(90)
        )

        contactUtils = ContactPicker(this, this, activityResultRegistry, "contact")

        binding.toolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }
        // The icon opens contacts by default; initFromIntent replaces this listener with the
        // scanner for card types, so it must be set first.
        binding.icon.setOnClickListener { v -> onContactsClick(v) }
        binding.submitButton.setOnClickListener(clickListener)
        binding.referenceInput.addTextChangedListener(amountWatcher)
        binding.spinner.onItemSelectedListener = spinnerListener

        // Initial pass so row 5 matches its children before any amount is entered.
        updateSumInfoVisibility()

        initFromIntent()
        // Must follow initFromIntent, which fills paymentData and paymentConditions.
        initAccounts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item closes the form without setting a result.
        if (item.itemId == android.R.id.home) {
            super.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
