/*
 * Shows the options form for ordering a card product, fills it from the JSON in the "data" and
 * "dataTemplate" extras, and sends the order. onCreate sets up the views and starts two CallSoap
 * requests, one for payment settings and one for product options, whose replies arrive in the
 * companion callbacks; it then applies per-field visibility from the product settings. The
 * payment-settings reply fills the account selector, and the options reply gives the holder name
 * and the office list used by the bottom-sheet picker. The Continue button checks the form against
 * the same settings map and submits it. A successful reply opens a confirm or upload screen
 * through resultLauncher, and a result code of 1 from that screen finishes this one too.
 */
package tj.itservice.banking.order_card

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import databinding.OptionsOrderCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import accounts.AccountSelector
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.UploadDocumentActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.deposit.ConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class OptionsOrderCardActivity : AppCompatActivity() {

    lateinit var binding: OptionsOrderCardBinding
    /**
     * Shown in initViews and again before a submit. Each CallSoap callback dismisses it, so with
     * two start-up requests the first reply to arrive hides it.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Template of the order screen. Its "Name" titles the toolbar, its "Payment_Conditions"
     * selects the account rule, and it is passed on as a string to the next screen.
     */
    var dataTemplate: JSONObject? = null
    /**
     * The chosen card product, which supplies ProductID, CurrencyID, CardProductSettings and the
     * display values. initViews must set it before the request and settings methods run.
     */
    var data: JSONObject? = null
    /**
     * Stays empty unless the template has a non-null Payment_Conditions. An empty array makes
     * showWalletAccounts filter by payment type and currency instead.
     */
    var paymentConditions: JSONArray = JSONArray()
    private var productSettings: JSONArray? = null
    /**
     * Parsed from ChatState.draftText in initViews and read only when payment conditions exist.
     */
    private var walletAccounts = JSONArray()
    /**
     * Appended after a space to the price and insurance deposit values.
     */
    var currency = ""
    /**
     * Replaced by the product's CurrencyID when present, and used to filter accounts by currency.
     */
    private var currencyId = "972"
    /**
     * Replaced by the product's CardType when present.
     */
    private var cardType = "972"
    /**
     * Field switches from CardProductSettings, mapping Key to Value. An absent key leaves the
     * layout's default visibility. In the Continue checks an absent key counts as not "false", so
     * that check still applies.
     */
    private var settings = HashMap<String, String>()
    /**
     * Set from Type_Pay in the payment-settings reply before showWalletAccounts runs. It stays
     * empty if the reply has no Type_Pay.
     */
    var paymentType = ""
    /**
     * Key of the office picked in the sheet. It is empty until a pick is made, which blocks
     * Continue unless the Office setting is "false".
     */
    private var officeId = ""

    /**
     * Order matters here. initViews parses data, which requestCardProductOptions and
     * applyCardProductSettings dereference, and it shows the loading dialog that the request
     * callbacks dismiss. The two requests are only started here; their replies come later through
     * the companion callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptionsOrderCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        requestPaymentSettings()
        requestCardProductOptions()
        applyCardProductSettings()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {

        try {
            // The window is made transparent only when StringChecks.isMatch matches the given
            // name.
            if (StringChecks.isMatch("amonatbonk")){
                OtherUtils.setWindowStyle(Color.TRANSPARENT)
            }

            progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
            progressDialog!!.show()

            // Both extras are JSON strings. A missing extra leaves its field null, and the data!!
            // below then throws a NullPointerException; the outer catch logs it and the remaining
            // views stay unset.
            dataTemplate = intent.getStringExtra("dataTemplate")?.let { JSONObject(it) }
            data = intent.getStringExtra("data")?.let { JSONObject(it) }

            // Each key is read only when present, so otherwise the default from the field
            // declaration is kept.
            if (data!!.has("CurrencyID")){
                currencyId = JsonUtils.optString(data!!, "CurrencyID")
            }

            if (data!!.has("CardProductSettings")){
                productSettings = JsonUtils.optJsonArray(data!!, "CardProductSettings")
            }

            if (data!!.has("CardType")) {
                cardType = JsonUtils.optString(data!!, "CardType")
            }

            // The isNull check also rejects an explicit JSON null, leaving paymentConditions
            // empty.
            if (dataTemplate!!.has("Payment_Conditions") && !dataTemplate!!.isNull("Payment_Conditions")) {
                paymentConditions = JsonUtils.optJsonArray(dataTemplate!!, "Payment_Conditions")
            }

            // Throws a JSONException if the draft text is not a JSON array, which ends setup at
            // the catch below.
            walletAccounts = JSONArray(ChatState.draftText)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            OtherUtils.setupToolbar(this, toolbar, JsonUtils.optString(dataTemplate!!, "Name"))
            binding.titleLabel.text = "${ITSCore.getLocalizedString(857)}:"

            if (data!!.has("Title")){
                binding.titleValue.text = JsonUtils.optString(data!!, "Title")
            }

            if (data!!.has("Currency")){
                currency = JsonUtils.optString(data!!, "Currency")
            }

            binding.insuranceDepositLabel.text = "${ITSCore.getLocalizedString(858)}:"

            if (data!!.has("InsuranceDeposit")){
                // For example, InsuranceDeposit "50" and Currency "USD" show "50 USD". This relies
                // on currency having been read above, which the order of these steps ensures.
                binding.insuranceDepositValue.text = JsonUtils.optString(data!!, "InsuranceDeposit") + " " + currency
            }

            binding.priceLabel.text = "${ITSCore.getLocalizedString(859)}:"

            if (data!!.has("Price")){
                binding.priceValue.text = JsonUtils.optString(data!!, "Price") + " " + currency
            }

            binding.cardHolderNameLabel.text = ITSCore.getLocalizedString(860)
            binding.secretWordLabel.text = ITSCore.getLocalizedString(861)
            binding.officeLabel.text = ITSCore.getLocalizedString(862)
            binding.officeField.hint = ITSCore.getLocalizedString(839)
            // Clicks do nothing until the product-options reply has set offices.
            binding.officeField.setOnClickListener {
                if (offices != null) {
                    showOfficePicker()
                }
            }

            binding.accountLabel.text = ITSCore.getLocalizedString(95)
            binding.noAccountsText.text = ITSCore.getLocalizedString(847)

            val btnContinue = findViewById<Button>(R.id.btn_continue)
            btnContinue.text = ITSCore.getLocalizedString(375)
            // The checks run in order (account, secret word, then office) and stop at the first
            // failure, showing that check's toast.
            btnContinue.setOnClickListener {

                try {
                    // Without a wallet account the order is only allowed when the account field is switched off
                    if (!(binding.accountSelector.getCountWallets() > 0 || settings["Account"] == "false")) {
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }

                    // The first check trims whitespace and the second counts the raw length, so
                    // the word needs at least six characters. "abcde" fails with the same message
                    // as an empty word, while "abcdef" passes. Both checks are skipped when
                    // SecretWord is "false".
                    if (binding.secretWordInput.text.toString().trim { it <= ' ' }.isNotEmpty() || settings["SecretWord"] == "false") {
                        if (binding.secretWordInput.text.toString().length > 5 || settings["SecretWord"] == "false") {
                            if (officeId != "" || settings["Office"] == "false") {
                                // The dialog shown again here is dismissed by onSubmitResult.
                                progressDialog!!.show()
                                submitCardOrder()
                            } else {
                                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(846), Toast.LENGTH_LONG).show()
                            }
                        } else {
                            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(866), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(866), Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onPaymentSettingsResult after paymentType is set. When the template has payment
     * conditions, accounts come from walletAccounts matched against them; otherwise the full draft
     * list is filtered by paymentType and currencyId. If nothing remains, the selector is hidden
     * in favour of the no-accounts text, and Continue then refuses the order unless the Account
     * setting is "false".
     */
    private fun showWalletAccounts() {
        Log.e("spinnerAccount: ", paymentType)
        if (paymentConditions.length() > 0) {
            binding.accountSelector.setAccountList(
                AccountSelector.selectByPaymentConditions(walletAccounts.toString(), paymentConditions)
            )
        } else {
            binding.accountSelector.setAccountList(
                AccountSelector.filterByTypeAndCurrency(ChatState.draftText, paymentType, currencyId)
            )
        }
        if (binding.accountSelector.getCountWallets() == 0) {
            binding.accountSelector.visibility = View.GONE
            binding.noAccountsText.visibility = View.VISIBLE
        } else {
            binding.accountSelector.visibility = View.VISIBLE
            binding.noAccountsText.visibility = View.GONE
        }
    }

    /**
     * Copies each Key/Value pair of productSettings into settings. Then, for every known field, it
     * shows that field's views when the value is exactly "true" and hides them for any other
     * value. It runs right after the requests start, so the map is filled before the user can
     * press Continue. A later duplicate Key overwrites an earlier one.
     */
    private fun applyCardProductSettings(){

        try {

            if (data!!.has("CardProductSettings")){

                for (i in 0 until productSettings!!.length()){
                    val obj = JsonUtils.optJsonObject(productSettings!!, i)
                    // getString throws on an item lacking Key or Value, which stops the loop and
                    // skips all the visibility changes below.
                    val key = obj.getString("Key")
                    Log.e("fieldsVisible: ", key)
                    val value = obj.getString("Value")
                    settings[key] = value
                }

                if (settings.containsKey("Title")) {
                    if (settings["Title"] == "true") {
                        (binding.titleLayout as View).visibility = View.VISIBLE
                    } else {
                        (binding.titleLayout as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("SecretWord")) {
                    if (settings["SecretWord"] == "true") {
                        (binding.secretWordInput as View).visibility = View.VISIBLE
                        (binding.secretWordLabel as View).visibility = View.VISIBLE
                    } else {
                        (binding.secretWordInput as View).visibility = View.GONE
                        (binding.secretWordLabel as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("Price")) {
                    if (settings["Price"] == "true") {
                        (binding.priceLayout as View).visibility = View.VISIBLE
                    } else {
                        (binding.priceLayout as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("InsuranceDeposit")) {
                    if (settings["InsuranceDeposit"] == "true") {
                        (binding.insuranceDepositLayout as View).visibility = View.VISIBLE
                    } else {
                        (binding.insuranceDepositLayout as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("Account")) {
                    if (settings["Account"] == "true") {
                        (binding.accountLayout as View).visibility = View.VISIBLE
                        (binding.accountLabel as View).visibility = View.VISIBLE
                    } else {
                        (binding.accountLayout as View).visibility = View.GONE
                        (binding.accountLabel as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("CardHolderName")) {
                    if (settings["CardHolderName"] == "true") {
                        (binding.cardHolderNameLabel as View).visibility = View.VISIBLE
                        (binding.cardHolderNameInput as View).visibility = View.VISIBLE
                    } else {
                        (binding.cardHolderNameLabel as View).visibility = View.GONE
                        (binding.cardHolderNameInput as View).visibility = View.GONE
                    }
                }

                if (settings.containsKey("Office")) {
                    if (settings["Office"] == "true") {
                        (binding.officeLabel as View).visibility = View.VISIBLE
                        (binding.officeField as View).visibility = View.VISIBLE
                    } else {
                        (binding.officeLabel as View).visibility = View.GONE
                        (binding.officeField as View).visibility = View.GONE
                    }
                }

            }


        } catch (e: JSONException){
            e.printStackTrace()
        }

    }

    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * activity result API requires. Only result code 1 from the confirm or upload screen closes
     * this screen, after passing code 1 with "mess" set to "1" to this screen's caller. Any other
     * code leaves the form open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(1, intent)
            finish()
        }
    }

    /**
     * Office list from the product-options reply. Each item's Key is the office id and its Value
     * is the displayed name.
     */
    var offices: JSONArray? = null
    /**
     * The list and names of the currently open picker sheet, rebuilt each time the sheet opens.
     */
    var officeList: ListView? = null
    var officeNames: ArrayList<String>? = null

    /**
     * Puts the order fields as extras on the intent of ITSCore's current activity, then starts
     * request_Card_Product; onSubmitResult handles the reply. The account comes from the
     * selector's selected wallet and the product from data's ProductID.
     */
    private fun submitCardOrder() {
        ITSCore.getCurrentActivity().intent.putExtra("Account", JsonUtils.optString(binding.accountSelector.selectedWallet.json, "Account"))
        ITSCore.getCurrentActivity().intent.putExtra("Product_ID", JsonUtils.optString(data!!, "ProductID"))
        ITSCore.getCurrentActivity().intent.putExtra("SecretWord", binding.secretWordInput.text.toString())
        ITSCore.getCurrentActivity().intent.putExtra("Office_ID", officeId)
        ITSCore.getCurrentActivity().intent.putExtra("CardHolderName", binding.cardHolderNameInput.text.toString())
        CallSoap("request_Card_Product") { onSubmitResult(this, it) }
    }

    /**
     * The payment id comes from the app setting OrderCardPayID. The reply sets paymentType and
     * fills the account selector.
     */
    private fun requestPaymentSettings() {
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", ITSCore.getSetting("OrderCardPayID"))
        CallSoap("get_Payment_Settings_By_ID") { onPaymentSettingsResult(this, it) }
    }

    /**
     * Sends ProductID. The reply gives the prefilled holder name and the offices list.
     */
    private fun requestCardProductOptions() {
        ITSCore.getCurrentActivity().intent.putExtra("Product_ID", JsonUtils.optString(data!!, "ProductID"))
        CallSoap("get_Card_Products_Options") { onCardProductsOptionsResult(this, it) }
    }

    private fun setCardHolderName(nameCard: String) {
        binding.cardHolderNameInput.setText(nameCard)
    }

    /**
     * Builds a bottom sheet listing every office name. Typing filters the list and clearing
     * restores it. A tap sets the office field text and officeId, then dismisses the sheet.
     */
    private fun showOfficePicker() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_search_list, null)
        dialogView.findViewById<View>(R.id.toolbar).visibility = View.GONE
        dialogView.setBackgroundResource(R.drawable.bottom_sheet_background)
        bottomSheetDialog.setContentView(dialogView)

        officeList = dialogView.findViewById(R.id.list_view)
        officeNames = ArrayList()
        // A malformed item is rethrown as a RuntimeException rather than skipped.
        for (i in 0 until offices!!.length()) {
            try {
                officeNames!!.add(offices!!.getJSONObject(i).getString("Value"))
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, officeNames!!)
        officeList!!.setAdapter(adapter)

        officeList!!.setOnItemClickListener { parent: AdapterView<*>, _: View?, position: Int, _: Long ->
            try {
                // The row's name gives its office, as a search shows only the names that match.
                val i = officeNames!!.indexOf(parent.getItemAtPosition(position))
                // If two offices share a name, indexOf maps either row to the first of them.
                binding.officeField.setText(offices!!.getJSONObject(i).getString("Value"))
                officeId = offices!!.getJSONObject(i).getString("Key")
                bottomSheetDialog.dismiss()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        val editText = dialogView.findViewById<EditText>(R.id.search_input)
        editText.hint = ITSCore.getLocalizedString(349)
        // Search input is limited to 40 characters.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (offices != null) {
                    // An empty search reuses the full name list rather than filtering.
                    if (editText.text.toString() == "") {
                        val fullAdapter = ArrayAdapter(ITSCore.getCurrentActivity(), android.R.layout.simple_list_item_1, officeNames!!)
                        officeList!!.setAdapter(fullAdapter)
                    } else {
                        filterOffices(offices!!, editText.text.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        val clearFilter = dialogView.findViewById<Button>(R.id.btn_clear)
        // Clearing the text triggers onTextChanged, which restores the full list.
        clearFilter.setOnClickListener { view: View? -> editText.setText("") }

        // Show the dialog
        bottomSheetDialog.show()
    }

    /**
     * Matches each office's Value case-insensitively as a substring, using the default locale. For
     * example, "cent" matches both "Central" and "Decent". The list gets a new adapter holding
     * only the matching names, so row positions no longer line up with offices, which is why the
     * click handler looks rows up by name.
     */
    private fun filterOffices(jsOffices: JSONArray, search: String) {
        officeList!!.setAdapter(null)
        val filteredNames = ArrayList<String>()
        for (i in 0 until jsOffices.length()) {
            try {
                if (JsonUtils.optString(JsonUtils.optJsonObject(jsOffices, i), "Value").lowercase(Locale.getDefault()).contains(
                        search.lowercase(
                            Locale.getDefault()
                        )
                    )
                ) {
                    filteredNames.add(JsonUtils.optString(JsonUtils.optJsonObject(jsOffices, i), "Value"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, filteredNames)
        officeList!!.setAdapter(adapter)
    }

    companion object {

        /**
         * result[0] is a status code and result[1] its payload or message. Code 1 parses the
         * payload for CardHolderName and Offices. Code -1 shows the message and restarts at Splash
         * in a fresh task, and -2 only shows the message. Any other code does nothing beyond
         * hiding the dialog. The other two callbacks use the same code scheme.
         */
        private fun onCardProductsOptionsResult(activity: OptionsOrderCardActivity, result: Array<String>) {
            activity.progressDialog!!.dismiss()
            ITSCore.logLongMessage("#result", result[1] + " result")
            ITSCore.logLongMessage("#data", activity.data.toString() + " data")
            when (result[0].toInt()) {
                1 -> {
                    try {
                        // The payload is parsed once for each key. A parse failure is logged, and
                        // offices then stays null, so the office field ignores clicks.
                        val cardHolderName = JsonUtils.optString(JSONObject(result[1]), "CardHolderName")
                        activity.offices = JsonUtils.optJsonArray(JSONObject(result[1]), "Offices")
                        activity.setCardHolderName(cardHolderName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                -1 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                    val authIntent = Intent(activity, Splash::class.java)
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Splash starts alone.
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(authIntent)
                }
                -2 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }

        private fun onPaymentSettingsResult(activity: OptionsOrderCardActivity, result: Array<String>) {
            activity.progressDialog!!.dismiss()
            when (result[0].toInt()) {
                1 -> {
                    try {
                        val obj = JSONObject(result[1])
                        // Without Type_Pay the current paymentType is kept, and the accounts are
                        // still shown.
                        if (obj.has("Type_Pay")) {
                            val paramName = obj.getString("Type_Pay")
                            activity.paymentType = paramName
                        }
                        activity.showWalletAccounts()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                -1 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                    val authIntent = Intent(activity, Splash::class.java)
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(authIntent)
                }
                -2 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * On status 1 the raw payload is stored in ITSCore.defaultJson, and its own Code decides
         * the next step. "1" opens ConfirmActivity and "33" opens UploadDocumentActivity, both
         * with the template and type "card", through resultLauncher so that their result can close
         * this screen. Any other Code shows the payload's Message. Statuses -1 and -2 are handled
         * as in the other callbacks.
         */
        private fun onSubmitResult(activity: OptionsOrderCardActivity, result: Array<String>) {
            activity.progressDialog!!.dismiss()
            ITSCore.logLongMessage("#result", result[1] + " result")
            when (result[0].toInt()) {
                1 -> {
                    try {
                        val resObject = JSONObject(result[1])
                        ITSCore.defaultJson = result[1]
                        Log.e("saveAfterCheck: ", activity.dataTemplate.toString())
                        if (resObject.getString("Code") == "1") {
                            val confirmIntent = Intent(activity, ConfirmActivity::class.java)
                            confirmIntent.putExtra("dataTemplate", activity.dataTemplate.toString())
                            confirmIntent.putExtra("type", "card")
                            activity.resultLauncher.launch(confirmIntent)

                        } else if (resObject.getString("Code") == "33"){
                            val confirmIntent = Intent(activity, UploadDocumentActivity::class.java)
                            confirmIntent.putExtra("dataTemplate", activity.dataTemplate.toString())
                            confirmIntent.putExtra("type", "card")
                            activity.resultLauncher.launch(confirmIntent)

                        } else {
                            ITSCore.createStyledToast(activity, resObject.getString("Message"), Toast.LENGTH_LONG).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                -1 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                    val authIntent = Intent(activity, Splash::class.java)
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(authIntent)
                }
                -2 -> {
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }

    }

}
