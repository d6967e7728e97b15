/*
 * Shows a loan application form: it loads a catalog of loan products and offices, lets the user
 * pick a product, a currency option, an office, an amount and a period, checks them against the
 * chosen option's limits, and sends the request. onCreate runs setupViews, which wires the
 * listeners and shows a loading dialog, and then loadLoanProducts, whose callback fills products
 * and offices through applyCatalog. Picking a product or a currency goes through updateOptions,
 * which copies that option's period and sum limits, currency id and rate into fields read by the
 * submit check, the input hints and calculatePayment. After sending, it opens confirmation or
 * document upload, and when that screen returns result code 1 it returns result 1 to its own
 * caller and finishes.
 */
package tj.itservice.banking.credit

import android.annotation.SuppressLint
import android.content.Intent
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import databinding.ActivityApplicationCreditBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.UploadDocumentActivity
import tj.itservice.banking.deposit.ConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import java.util.ArrayList
import java.util.Locale
import kotlin.math.pow

class ApplicationCreditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityApplicationCreditBinding

    /**
     * Shown in setupViews and dismissed in the CallSoap callbacks of loadLoanProducts and
     * submitRequest.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Parsed from the "data" intent extra in setupViews and passed on unchanged as "dataTemplate"
     * to the next screen.
     */
    var data: JSONObject = JSONObject()

    /**
     * Both arrays are empty until applyCatalog runs, so a selection sheet opened before the
     * catalog arrives lists nothing.
     */
    private var offices: JSONArray = JSONArray()
    private var products: JSONArray = JSONArray()

    /**
     * Set when an office is picked in the sheet, from that office's "Key".
     */
    private var officeId: String = ""
    private var purposeId: String = ""
    /**
     * These limits stay empty strings until updateOptions copies them from an option, and the
     * submit check parses them with toInt.
     */
    private var periodMin: String = ""
    private var periodMax: String = ""
    private var sumMin: String = ""
    private var sumMax: String = ""
    private var currencyId: String = ""
    /**
     * Raw text of the amount and period fields, stored on every keystroke for calculatePayment.
     */
    var amount: String = ""
    var period: String = ""
    private var rate = ""

    /**
     * Backing list of the currency spinner; its order matches the product's options, so a spinner
     * position is also an option index.
     */
    private val currencies = arrayListOf<String>()
    var selectedProductPosition = 0
    var selectedOptionPosition = 0
    /**
     * Full list of names shown in the open sheet, which FilterWatcher restores when the search
     * field is emptied.
     */
    var filteredItems: ArrayList<String>? = null
    /**
     * List view of the most recently opened sheet; it is replaced each time a sheet opens.
     */
    var listView: ListView? = null

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun calculatePayment() {
        if (StringChecks.isMatch("ssb")) {
            try {
                // Empty or zero amount or period skips the formula and shows 0.00 with the
                // selected currency.
                if (amount != "" && period != "" && amount != "0" && period != "0") {
                    val principal = ITSCore.parseAmount(amount)
                    val months = ITSCore.parseAmount(period).toDouble()
                    // Annual percent to a monthly fraction: a rate of 12 gives 12 / 12 / 100 =
                    // 0.01.
                    val monthlyRate = rate.toDouble() / 12 / 100
                    // Annuity formula: 12000 over 12 months at 0.01 gives 12000 * 0.01 * 1.01^12 /
                    // (1.01^12 - 1), about 1066.19 per month.
                    val monthlyPayment =
                        (principal * monthlyRate * (1 + monthlyRate).pow(months)) / ((1 + monthlyRate).pow(
                            months
                        ) - 1)
                    // The principal is subtracted and then added back, so this equals months *
                    // monthlyPayment, the sum of all payments: about 12794.2 in the example above.
                    val overpay = (months * monthlyPayment) - principal + principal
                    binding.monthlyPaymentText.text =
                        (ITSCore.formatAmount(
                            String.format(
                                "%.2f",
                                monthlyPayment
                            )) + " " + binding.currencySpinner.selectedItem)
                    binding.totalAmountText.text =
                        ITSCore.formatAmount(String.format("%.2f", overpay)) + " " + binding.currencySpinner.selectedItem
                } else {
                    binding.monthlyPaymentText.text = "0.00 " + binding.currencySpinner.selectedItem
                    binding.totalAmountText.text = "0.00 " + binding.currencySpinner.selectedItem
                }
            } catch (e: Exception) {
                binding.monthlyPaymentText.text = "0.00 " + binding.currencySpinner.selectedItem
                binding.totalAmountText.text = "0.00 " + binding.currencySpinner.selectedItem
                e.printStackTrace()
            }
        }
    }
    /**
     * Rebuilds the open sheet's list from names in the full array that contain the search text,
     * ignoring case under the default locale.
     */
    private fun filterOptions(param: String, search: String) {
        listView!!.adapter = null
        val filteredItems = ArrayList<String>()
        // The chosen array only sets the loop length; the loop body reads offices or products
        // directly.
        val array = if (param == "office") offices else products

        for (i in 0 until array.length()) {
            try {
                if (param == "office") {
                    if (offices.getJSONObject(i).getString("Value").lowercase(Locale.getDefault())
                            .contains(search.lowercase(Locale.getDefault()))
                    ) {
                        filteredItems.add(offices.getJSONObject(i).getString("Value"))
                    }
                } else {
                    if (products.getJSONObject(i).getString("PurposeName")
                            .lowercase(Locale.getDefault())
                            .contains(search.lowercase(Locale.getDefault()))
                    ) {
                        filteredItems.add(products.getJSONObject(i).getString("PurposeName"))
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            this, android.R.layout.simple_list_item_1,
            filteredItems
        )

        listView!!.adapter = adapter
    }

    /**
     * result[0] carries a status and result[1] a payload or message: 1 applies the catalog, -1
     * shows the message and restarts at Splash, -2 only shows the message. For any other status
     * the dialog is dismissed and nothing else happens.
     */
    private fun loadLoanProducts() {
        CallSoap("get_Loan_Products") { result: Array<String> ->
            loadingDialog!!.dismiss()
            ITSCore.logLongMessage("#result", "" + result[1] + " result")
            when (result[0].toInt()) {
                1 -> {
                    applyCatalog(result)
                }

                -1 ->
                {
                    ITSCore.createStyledToast(this@ApplicationCreditActivity, result[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this@ApplicationCreditActivity, Splash::class.java)
                    // Clearing the task means Back cannot return to this form after the restart.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                -2 -> {
                    ITSCore.createStyledToast(this@ApplicationCreditActivity,result[1], Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Needs binding to be set first. Only JSONException is caught and rethrown, so a missing
     * "data" extra throws from the !! below.
     */
    private fun setupViews() {
        try {
            if (StringChecks.isMatch("amonatbonk"))
            {
                OtherUtils.setWindowStyle(0)
            }

            data = JSONObject(intent.getStringExtra("data")!!)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            OtherUtils.setupToolbar(this, toolbar, JsonUtils.optString(data, "Name"))

            // This dialog stays up until the catalog callback dismisses it.
            loadingDialog = LoadingDialog(this ,false, ITSCore.getLocalizedString(90))
            loadingDialog!!.show()

            if (StringChecks.isMatch("ssb"))
                binding.calculatorLayout.visibility = View.VISIBLE

            binding.amountLabel.text = ITSCore.getLocalizedString(778)
            binding.periodLabel.text = ITSCore.getLocalizedString(779)

            binding.currencyLabel.text = ITSCore.getLocalizedString(871)

            binding.productLabel.text = ITSCore.getLocalizedString(867)

            binding.monthlyPaymentLabel.text = ITSCore.getLocalizedString(889)
            binding.totalAmountLabel.text = ITSCore.getLocalizedString(890)
            binding.calculatorTitle.text = ITSCore.getLocalizedString(887)

            // Choosing a currency passes true, so updateOptions keeps the current spinner adapter
            // and only updates limits, hints and rate.
            binding.currencySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedOptionPosition = position
                    updateOptions(selectedProductPosition, selectedOptionPosition, true)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            binding.productInput.hint = ITSCore.getLocalizedString(868)
            // Both sheets read the arrays at click time, so they reflect whatever applyCatalog has
            // stored by then.
            binding.productInput.setOnClickListener {
                showSelectionSheet("products", products)
            }

            binding.officeInput.hint = ITSCore.getLocalizedString(846)
            binding.officeInput.setOnClickListener {
                showSelectionSheet("office", offices)
            }

            binding.amountInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Every edit stores the raw text and recalculates the payment, so the calculator
                // follows each keystroke.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    amount = s.toString()
                    calculatePayment()
                }
                override fun afterTextChanged(s: Editable) {
                    ITSCore.formatAmountInput(this, s, binding.amountInput)
                }
            })

            binding.periodInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    period = s.toString()
                    calculatePayment()
                }
                override fun afterTextChanged(s: Editable) {}
            })

            binding.submitButton.text = ITSCore.getLocalizedString(375)
            binding.submitButton.setOnClickListener(View.OnClickListener {
                // Any empty field stops the submit with one generic message before the range
                // checks run.
                if (binding.amountInput.text.toString() == "" || binding.productInput.text.toString() == "" || binding.periodInput.text.toString() == "" || binding.officeInput.text.toString() == "") {
                    ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(335), Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
                // Both bounds are inclusive: with periodMin "6" and periodMax "60", 5 is rejected
                // and 6 is accepted.
                if (binding.periodInput.text.toString().toInt() < periodMin.toInt() || binding.periodInput.text.toString().toInt() > periodMax.toInt()) {
                    val toastText = ITSCore.getLocalizedString(869)
                        .replace("#periodMin", "$periodMin")
                        .replace("#periodMax", "$periodMax")
                    ITSCore.createStyledToast(applicationContext, toastText, Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
                // The amount is parsed from its formatted text and checked inclusively against
                // sumMin and sumMax.
                if (ITSCore.parseAmount(binding.amountInput.text.toString()) < sumMin.toInt() || ITSCore.parseAmount(binding.amountInput.text.toString()) > sumMax.toInt()) {
                    val toastText = ITSCore.getLocalizedString(192)
                        .replace("#min", "" + ITSCore.formatAmount(sumMin))
                        .replace("#max", "" + ITSCore.formatAmount(sumMax))
                    ITSCore.createStyledToast(applicationContext, toastText, Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
                submitRequest()
            })

        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    @SuppressLint("InflateParams")
    private fun showSelectionSheet(param: String, js: JSONArray?) {
        try {
            val dialog =  BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
            val sheetView = LayoutInflater.from(this).inflate(R.layout.searchListSheet, null)

            sheetView.findViewById<View>(R.id.toolbar).visibility = View.GONE
            sheetView.setBackgroundResource(R.drawable.sheetBackground)
            dialog.setContentView(sheetView)

            listView = sheetView.findViewById(R.id.itemsList)
            // Reset to the full list on each opening, so the empty-search case in FilterWatcher
            // shows this sheet's items.
            filteredItems = ArrayList()

            // Populate filtered items with data
            for (i in 0 until js!!.length()) {
                try {
                    filteredItems!!.add(if (param == "office") js.getJSONObject(i).getString("Value") else js.getJSONObject(i).getString("PurposeName"))
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
            }

            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, filteredItems!!)
            listView!!.adapter = adapter

            listView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                try {
                    // The shown list may be filtered, so look up the clicked item's index in the full array
                    val selected = parent.getItemAtPosition(position) as String
                    // If no name matches, the clicked position is used; if names repeat, the first
                    // match wins.
                    var index = position
                    for (i in 0 until js.length()) {
                        if (js.getJSONObject(i).getString(if (param == "office") "Value" else "PurposeName") == selected) {
                            index = i
                            break
                        }
                    }
                    if (param == "office") {
                        binding.officeInput.setText(js.getJSONObject(index).getString("Value"))
                        // The office id comes from "Key", while the displayed text comes from
                        // "Value".
                        officeId = js.getJSONObject(index).getString("Key")
                    } else {
                        binding.productInput.setText(js.getJSONObject(index).getString("PurposeName"))
                        purposeId = js.getJSONObject(index).getString("PurposeID")
                        // Passing false rebuilds the currency spinner for the newly picked
                        // product. The currency position chosen before is kept, but reset to 0
                        // when the product has at most one option or fewer options than that position.
                        updateOptions(index, selectedOptionPosition, false)
                    }
                    dialog.dismiss()
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
            }

            // Search functionality
            val search = sheetView.findViewById<EditText>(R.id.searchInput)
            search!!.hint = ITSCore.getLocalizedString(349)
            search.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
            // The watcher gets this sheet's array and param, so filtering searches the same field
            // that the sheet lists.
            search.addTextChangedListener(FilterWatcher(js, search, this, param))

            val buttonX = sheetView.findViewById<Button>(R.id.clearButton)
            // Emptying the search field makes FilterWatcher show the full list again.
            buttonX.setOnClickListener { search.setText("") }

            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the request fields as extras on ITSCore.getCurrentActivity()'s intent, then calls
     * "request_Loan_Product" and handles the reply by status.
     */
    private fun submitRequest() {
        try {

            ITSCore.getCurrentActivity().intent.putExtra("PurposeID", purposeId)

            ITSCore.getCurrentActivity().intent.putExtra("Currency_ID", currencyId)

            ITSCore.getCurrentActivity().intent.putExtra("Amount", ITSCore.parseAmount(binding.amountInput.text.toString()).toString() + "")

            // Round-tripping through toInt normalises the period: "012" is sent as "12".
            ITSCore.getCurrentActivity().intent.putExtra("Period", binding.periodInput.text.toString().toInt().toString() + "")

            ITSCore.getCurrentActivity().intent.putExtra("Office_ID", officeId)
            CallSoap("request_Loan_Product") { result: Array<String> ->
                loadingDialog!!.dismiss()
                ITSCore.logLongMessage("request_Loan_Product", result.contentToString())
                // Status codes are handled as in loadLoanProducts, except that status 1 carries a
                // JSON body with its own Code.
                when (result[0].toInt()) {
                    1 -> try {
                        val jsonResponse = JSONObject(result[1])
                        // The raw response is kept in ITSCore.defaultJson, which both the
                        // confirmation and the document upload read. Code "1" opens confirmation,
                        // Code "33" document upload. Any other code shows the server's Message.
                        ITSCore.defaultJson = result[1]
                        if (JsonUtils.optString(jsonResponse, "Code") == "1") {
                            val `in` = Intent(this@ApplicationCreditActivity, ConfirmActivity::class.java)
                            `in`.putExtra("dataTemplate", data.toString())
                            `in`.putExtra("type", "loan")
                            activityLauncher.launch(`in`)

                        } else if (JsonUtils.optString(jsonResponse, "Code") == "33") {
                            val `in` = Intent(this@ApplicationCreditActivity, UploadDocumentActivity::class.java)
                            `in`.putExtra("dataTemplate", data.toString())
                            `in`.putExtra("type", "loan")
                            activityLauncher.launch(`in`)
                        } else {
                            // A reply without "Message" throws here and is only printed by the
                            // catch below.
                            ITSCore.createStyledToast(applicationContext, jsonResponse.getString("Message"), Toast.LENGTH_LONG).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    -1 ->  {
                        ITSCore.createStyledToast(this@ApplicationCreditActivity,result[1], Toast.LENGTH_LONG).show()
                        val intent = Intent(this@ApplicationCreditActivity, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    -2 -> {
                        ITSCore.createStyledToast(this@ApplicationCreditActivity,result[1], Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Search-field watcher for a selection sheet: an empty query restores the activity's full
     * filteredItems, and any other query goes to filterOptions.
     */
    class FilterWatcher(private val array: JSONArray?,
        private val text: EditText,
        private val activity: ApplicationCreditActivity,
        private val param: String
    ) : TextWatcher {
        override fun beforeTextChanged(constraint: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(constraint: CharSequence, start: Int, before: Int, count: Int) {
            if (array != null) {
                // The current text is read from the field rather than from constraint, and
                // compared with the empty string.
                if (text.text.toString() == "") {
                    val adapter = ArrayAdapter(
                        ITSCore.getCurrentActivity(),
                        android.R.layout.simple_list_item_1,
                        activity.filteredItems!!
                    )
                    activity.listView!!.adapter = adapter
                } else {
                    activity.filterOptions(param, text.text.toString())
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Created as a property so that it is registered before the activity starts, as the Activity
     * Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1) {
            val data = result.data!!
            val mess = data.getStringExtra("mess")
            Log.e("onActivityResult: ", mess!!)
            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(1, intent)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateOptions(positionProducts: Int, initialOptions: Int, onSpinner: Boolean?) {
        var positionOptions = initialOptions
        try {
            // Cleared first so that the list holds only the current product's currencies.
            currencies.clear()
            selectedProductPosition = positionProducts
            val options = products.getJSONObject(positionProducts).getJSONArray("LoanProductsOptions")
            // With zero or one option, or fewer options than the earlier currency choice, option 0 is
            // used. With zero options the next line throws, and the previous limits stay in place.
            if (options.length() <= 1 || positionOptions >= options.length()) {
                Log.e("getProducts: ",
                    "" + options.length()
                )
                positionOptions = 0
            }

            periodMin = options.getJSONObject(positionOptions).getString("PeriodMin")
            periodMax = options.getJSONObject(positionOptions).getString("PeriodMax")
            sumMin = options.getJSONObject(positionOptions).getString("SumMin")
            sumMax = options.getJSONObject(positionOptions).getString("SumMax")
            currencyId = options.getJSONObject(positionOptions).getString("CurrencyID")

            binding.periodInput.hint =
                ITSCore.getLocalizedString(869).replace("#periodMin", "$periodMin")
                    .replace("#periodMax", "$periodMax")

            binding.amountInput.hint =
                ITSCore.getLocalizedString(870).replace("#sumMin", "$sumMin")
                    .replace("#sumMax", "$sumMax")

            for (i in 0 until options.length()) {
                currencies.add(options.getJSONObject(i).getString("Currency"))
            }

            // Replacing the adapter is skipped when the spinner itself called in, so the spinner
            // keeps its current adapter.
            if (!onSpinner!!) {
                val currencyAdapter = ArrayAdapter<String>(
                    this@ApplicationCreditActivity, android.R.layout.simple_spinner_item, currencies
                )
                currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.currencySpinner.adapter = currencyAdapter
                // Selects the option whose limits were just loaded, keeping the spinner and the
                // fields in step.
                binding.currencySpinner.setSelection(positionOptions)
            }

            // Rate and calculator are refreshed only when StringChecks.isMatch("ssb") holds,
            // matching the calculator's visibility in setupViews.
            if (StringChecks.isMatch("ssb"))
            {
                rate = options.getJSONObject(positionOptions).getString("Rate")
                binding.rateText.text = ITSCore.getLocalizedString(888).replace("#rate", rate)
                calculatePayment()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The binding must be inflated before setupViews, which uses it, and setupViews shows the
     * dialog that loadLoanProducts' callback dismisses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApplicationCreditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        loadLoanProducts()
    }

    @SuppressLint("SetTextI18n")
    fun applyCatalog(result: Array<String>) {
        try {

            products = JSONObject(result[1]).getJSONArray("products")

            offices = JSONObject(result[1]).getJSONArray("offices")

            val productOptions = products.getJSONObject(0).has("LoanProductsOptions")

            if (productOptions)
            {
                binding.productInput.setText(products.getJSONObject(0).getString("PurposeName"))

                purposeId = products.getJSONObject(0).getString("PurposeID")

                // Loads option 0 and builds the currency spinner, so the limits hold real values
                // before the first submit.
                updateOptions(0, 0, false)
            }


            if (StringChecks.isMatch("ssb"))
            {
                // Resets the calculator texts after the spinner is built so that they show the
                // selected currency.
                binding.monthlyPaymentText.text = "0.00 " + binding.currencySpinner.selectedItem
                binding.totalAmountText.text = "0.00 " + binding.currencySpinner.selectedItem
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
