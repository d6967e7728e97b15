/*
 * Collects the choices for a card order (a region, an office within it, a phone number and a
 * paying account) and sends them to the server. onCreate parses the launching intent's JSON extras
 * and labels the form. It then asks the server for payment settings and the region list. The
 * region and office sheets share one listView, listItems and sheetItemClickListener, which
 * SearchWatcher and filterOffices swap while the user searches. Each server call stages its
 * parameters as extras on the current activity's intent just before CallSoap runs, and reads a
 * status code from element 0 of the result and a payload or message from element 1. Submitting
 * needs a chosen region and office, a phone number and at least one listed account; success then
 * leads either to a document screen or to a confirmation sheet and an SMS step.
 */
package tj.itservice.banking.order_card

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.binding.WalletFormBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialog
import accounts.AccountSelector
import accounts.UserProfile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import java.util.Locale

/**
 * Holds the order state between server calls; regionId and districtId start empty, and the empty
 * string is what marks "not chosen" for the submit check and the office label.
 */
class OptionsOrderCardCBTActivity : AppCompatActivity() {
    lateinit var binding: WalletFormBinding
    /**
     * Parsed from the "dataTemplate" extra; supplies the toolbar title and the optional
     * Payment_Conditions, and is forwarded as text to the document screen.
     */
    var dataTemplate: JSONObject? = null
    /**
     * Parsed from the "data" extra; supplies ProductID for the order request and CurrencyID for
     * account filtering.
     */
    var data: JSONObject? = null
    var progressDialog: LoadingDialog? = null
    /**
     * Offices of the last loaded region, kept so filterOffices can search them; replaced each time
     * loadOffices succeeds.
     */
    private var offices: JSONArray? = null
    /**
     * listView and listItems belong to whichever selection sheet was opened last; SearchWatcher
     * puts listItems back into listView when the search box is emptied.
     */
    var listView: ListView? = null
    var listItems: ArrayList<String>? = null
    /**
     * Stays null until get_Regions succeeds, so tapping the city label does nothing before then.
     */
    private var regions: JSONArray? = null
    /**
     * Key of the chosen office; cleared whenever a new region is picked, so an office from the old
     * region cannot be submitted.
     */
    var districtId: String = ""
    private var regionId: String = ""
    /**
     * Type_Pay from the payment settings; updatePaymentUi needs it to be set.
     */
    var paymentType: String? = null
    private var settingsArray: JSONArray? = null
    private var currencyId: String? = null
    /**
     * Empty unless the template carries a non-null Payment_Conditions array; its length decides
     * which account filter updatePaymentUi uses.
     */
    var paymentConditions: JSONArray = JSONArray()
    /**
     * The listener built for the unfiltered list, saved so it can be put back after a search has
     * replaced it with one that indexes the filtered list.
     */
    private var sheetItemClickListener: OnItemClickListener? = null

    /**
     * Receives results from the document screen and the SMS screen. Code 1 opens a message dialog
     * whose OK button also finishes this activity with code 1; any other code only shows the
     * "mess" extra as a toast.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 1) {
            showMessageDialog(result.data!!.getStringExtra("mess"))
        } else {
            ITSCore.createStyledToast(this, result.data!!.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Labels the form from localized strings, falling back to the given defaults where
     * getLocalizedStringOrDefault is used, fills the phone field from the profile and wires the
     * three clickable controls. dataTemplate must already be parsed, because the toolbar title is
     * read from it.
     */
    private fun setupViews() {
        val progressDialogTitle = ITSCore.getLocalizedString(90)
        progressDialog = LoadingDialog(this, false, progressDialogTitle)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        with(OtherUtils) {
            this@OptionsOrderCardCBTActivity.setupToolbar(
                toolbar,
                with(JsonUtils) { JsonUtils.optString(dataTemplate!!, "Name") }
            )
        }
        binding.detailLabel5.setText(
            ITSCore.getLocalizedStringOrDefault(
                1117,
                "Доставка"
            )
        )
        binding.detailLabel9.setText(
            ITSCore.getLocalizedStringOrDefault(
                1118,
                "Самовывоз"
            )
        )
        binding.detailLabel4.setText(ITSCore.getLocalizedStringOrDefault(516, "Город"))
        binding.detailLabel2.setText(
            ITSCore.getLocalizedStringOrDefault(
                502,
                "Виберите город"
            )
        )
        binding.detailLabel7.setText(ITSCore.getLocalizedString(862))
        binding.detailLabel3.setText(ITSCore.getLocalizedString(839))
        binding.detailLabel1.setText(ITSCore.getLocalizedStringOrDefault(492, "Адрес"))
        binding.firstInput.hint = ITSCore.getLocalizedStringOrDefault(
            1116,
            "Напишите Адрес"
        )
        binding.detailLabel8.setText(
            ITSCore.getLocalizedStringOrDefault(
                468,
                "Номер телефон"
            )
        )
        binding.secondInput.setText(UserProfile.cellPhone)
        binding.detailLabel11.setText(ITSCore.getLocalizedString(95))
        binding.submitButton.text = ITSCore.getLocalizedString(375)

        // Opens the region sheet only once regions exist.
        binding.detailLabel2.setOnClickListener {
            if (regions != null) {
                showSelectionSheet("jsRegion", regions!!)
            }
        }
        // Offices are fetched again for the chosen region on each tap; loadOffices then shows them
        // in the sheet.
        binding.detailLabel3.setOnClickListener {
            if (regionId != "") {
                loadOffices()
            }
        }
        binding.submitButton.setOnClickListener {
            // All three must be non-empty. For example, a region picked with no office yet leaves
            // districtId empty, so only the toast appears.
            if (binding.secondInput.text.toString() == "" || districtId == "" || regionId == "") {
                Toast.makeText(this, ITSCore.getLocalizedString(335), Toast.LENGTH_SHORT).show()
            } else {
                // An account is required because openNextScreen reads the selected wallet's
                // Account.
                if (binding.walletPicker.countWallets > 0) {
                    openNextScreen()
                } else {
                    ITSCore.createStyledToast(
                        applicationContext,
                        ITSCore.getLocalizedString(189),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Shows a bottom sheet listing each item's Value from the given array. A param of "jsRegion"
     * makes a pick set the region and reset the office; any other value sets the office. List
     * positions map straight into the array, which holds while the list is unfiltered.
     */
    @SuppressLint("InflateParams")
    private fun showSelectionSheet(param: String, jsOffices: JSONArray) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.selectionSheet, null)
        view.findViewById<View>(R.id.toolbar).visibility = View.GONE
        view.setBackgroundResource(R.drawable.sheetBackground)
        dialog.setContentView(view)

        // Setup the list and EditText
        listView = view.findViewById(R.id.selectionList)
        // A new list is built for each sheet, so the search watcher later restores the items of
        // this sheet.
        listItems = ArrayList()

        for (i in 0 until jsOffices.length()) {
            listItems!!.add(jsOffices.optJSONObject(i).optString("Value"))
        }

        val adapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, listItems!!
        )
        listView!!.adapter = adapter

        listView!!.onItemClickListener = OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            with(JsonUtils) {
                if (param == "jsRegion") {
                    binding.detailLabel2
                        .setText(JsonUtils.optString(optJsonObject(jsOffices, position), "Value"))
                    regionId = JsonUtils.optString(optJsonObject(jsOffices, position), "Key")
                    // Resetting districtId and the office label forces a new office choice for the
                    // new region.
                    districtId = ""
                    binding.detailLabel3.setText(ITSCore.getLocalizedString(839))
                } else binding.run {
                    detailLabel3
                        .setText(JsonUtils.optString(optJsonObject(jsOffices, position), "Value"))
                    districtId = JsonUtils.optString(optJsonObject(jsOffices, position), "Key")
                }
            }
            dialog.dismiss()
        }

        // Saved so SearchWatcher can restore it when the search text is cleared.
        sheetItemClickListener = listView!!.onItemClickListener
        val sheetSearch = view.findViewById<EditText>(R.id.searchInput)
        sheetSearch.hint = ITSCore.getLocalizedString(349)
        // Search text is capped at 40 characters.
        sheetSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))

        sheetSearch.addTextChangedListener(SearchWatcher(sheetSearch, this, param, dialog))
        val clearButton = view.findViewById<Button>(R.id.clearButton)
        // Clearing the text triggers SearchWatcher, which restores the full list.
        clearButton.setOnClickListener { v: View? ->
            sheetSearch.setText(
                ""
            )
        }
        dialog.show()
    }

    /**
     * Sends the order request with product, account, region, phone and office; delivery is not
     * requested here, because ToAddress is always "false" and Address is always "-".
     */
    private fun openNextScreen() {
        ITSCore.getCurrentActivity().intent.putExtra("Product_ID", "" + data!!.optString("ProductID"))
        ITSCore.getCurrentActivity().intent.putExtra(
            "Account",
            binding.walletPicker.selectedWallet.json.optString("Account")
        )
        ITSCore.getCurrentActivity().intent.putExtra("Region_ID", regionId)
        ITSCore.getCurrentActivity().intent.putExtra("PhoneNumber", binding.secondInput.text.toString())
        ITSCore.getCurrentActivity().intent.putExtra("DistrictID", districtId)
        ITSCore.getCurrentActivity().intent.putExtra("ToAddress", "false")
        ITSCore.getCurrentActivity().intent.putExtra("Address", "-")

        progressDialog!!.show()
        // Status 1 carries a JSON reply. Status -1 shows the message and restarts at Splash in a
        // cleared task, -2 only shows the message, and other codes are ignored.
        CallSoap("request_Card_Product_CBT") { result ->
            progressDialog!!.dismiss()
            ITSCore.logLongMessage("#request_Card_Product_CBT", result.get(1) + " result")

            when (result.get(0).toInt()) {
                1 -> {
                    try {
                        val json = JSONObject(result.get(1))
                        // A reply Code other than "1" is shown as its Message. With registration
                        // "1" the confirmation sheet follows; otherwise the document screen gets
                        // the template and the raw reply, and its result returns through
                        // resultLauncher.
                        if (json.optString("Code") == "1") {
                            if (UserProfile.registration != "1") {
                                val orderCardDocumentIntent = Intent(
                                    this,
                                    OrderCardDocumentActivity::class.java
                                )
                                orderCardDocumentIntent.putExtra("dataTemplate", "" + dataTemplate)
                                orderCardDocumentIntent.putExtra("data", result.get(1))
                                resultLauncher.launch(orderCardDocumentIntent)
                            } else {
                                showConfirmSheet(json)
                            }
                        } else {
                            ITSCore.createStyledToast(this, json.optString("Message"), Toast.LENGTH_LONG).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result.get(1), Toast.LENGTH_LONG).show()
                    val splashIntent = Intent(this, Splash::class.java)
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(splashIntent)
                }
                -2 -> {
                    ITSCore.createStyledToast(this, result.get(1), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Confirms the order with the Key returned by the request, first sending an empty SMS code.
     */
    private fun confirmCard(data: String) {
        ITSCore.getCurrentActivity().intent.putExtra("APP", data)
        ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
        progressDialog!!.show()
        CallSoap("confirm_Card_Product_CBT") { result ->
            progressDialog!!.dismiss()
            ITSCore.logLongMessage(
                "#confirm_Card_Product_CBT",
                result.contentToString() + "req"
            )
            // Status 2 means an SMS step is needed: the message is shown, and SmsConfirmActivity
            // gets the same APP value, the method name and element 2 as timeWait, reporting back
            // through resultLauncher. Status 1 does nothing here, 0 and -2 show the message, and
            // -1 restarts at Splash.
            when (result.get(0).toInt()) {
                1 -> {}
                2 -> {
                    ITSCore.createStyledToast(
                        applicationContext,
                        result.get(1),
                        Toast.LENGTH_LONG
                    ).show()
                    val confirmIntent = Intent(
                        applicationContext,
                        SmsConfirmActivity::class.java
                    )
                    confirmIntent.putExtra("APP", data)
                    confirmIntent.putExtra("Security_SMS", "")
                    confirmIntent.putExtra("timeWait", result.get(2))
                    confirmIntent.putExtra(
                        "MethodName",
                        "confirm_Card_Product_CBT"
                    )
                    resultLauncher.launch(confirmIntent)
                }
                0, -2 -> {
                    ITSCore.createStyledToast(this, result.get(1), Toast.LENGTH_LONG).show()
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result.get(1), Toast.LENGTH_LONG).show()
                    val splashIntent = Intent(this, Splash::class.java)
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(splashIntent)
                }
            }
        }
    }

    /**
     * Shows msg in a dialog that cannot be cancelled and has only an OK button. OK sets result
     * code 1 with mess "1" and finishes, so the launching screen receives code 1 as well.
     */
    fun showMessageDialog(msg: String?) {
        val dialogView = View.inflate(this, R.layout.messageDialog, null)
        val dialogMsgTxt = dialogView.findViewById<TextView>(R.id.dialogMessage)
        dialogMsgTxt.text = msg

        val ok = dialogView.findViewById<Button>(R.id.okButton)
        val cancel = dialogView.findViewById<Button>(R.id.cancelButton)
        cancel.visibility = View.GONE

        val alertDialog = AlertDialog.Builder(this, R.style.MyDialogTheme)
        alertDialog.setCancelable(false)
        val dialog = alertDialog.create()
        dialog.setView(dialogView)
        dialog.show()

        ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            intent.putExtra("mess", "" + 1)
            setResult(1, intent)
            finish()
        }
        // Width is 80 percent of the visible frame, so a 1080-pixel-wide frame gives 864 pixels;
        // the height wraps the content.
        val displayRectangle = Rect()
        ITSCore.getCurrentActivity().window.decorView.getWindowVisibleDisplayFrame(
            displayRectangle
        )
        dialog.window!!.setLayout(
            (displayRectangle.width() * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Lists each Key/Value pair from the reply's Data array as a row. Confirming passes the
     * reply's own Key to confirmCard and closes the sheet.
     */
    @SuppressLint("InflateParams")
    private fun showConfirmSheet(jsData: JSONObject) {
        val jsa = JsonUtils.optJsonArray(jsData, "Data")

        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.confirmSheet, null)
        val ll = view.findViewById<LinearLayout>(R.id.detailsContainer)
        val ok = view.findViewById<Button>(R.id.confirmButton)

        for (i in 0 until jsa.length()) {
            val js = jsa.optJSONObject(i)

            val cardView = LayoutInflater.from(this)
                .inflate(R.layout.keyValueItem, ll, false)
            val tv_title = cardView.findViewById<TextView>(R.id.itemTitle)
            val tv_value = cardView.findViewById<TextView>(R.id.itemValue)
            tv_title.text = js.optString("Key")
            tv_value.text = js.optString("Value")

            ll.addView(cardView)
        }

        ok.setOnClickListener {
            confirmCard(jsData.optString("Key"))
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Requests offices for regionId. On status 1 the array is stored in offices and shown with
     * param "jsOffices"; on -2 the message is shown; other statuses only close the progress
     * dialog.
     */
    private fun loadOffices() {
        ITSCore.getCurrentActivity().intent.putExtra("Region_ID", regionId)
        progressDialog!!.show()
        CallSoap("get_Offices_By_Region") { result ->
            progressDialog!!.dismiss()
            ITSCore.logLongMessage("#get_Offices_By_Region", result.get(1) + " result")
            when (result.get(0).toInt()) {
                1 -> {
                    try {
                        offices = JSONArray(result.get(1))
                        showSelectionSheet("jsOffices", offices!!)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                -2 -> {
                    ITSCore.createStyledToast(
                        this,
                        result.get(1),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Fills regions on status 1; other statuses leave it unchanged and show no message.
     */
    private fun loadRegions() {
        progressDialog!!.show()
        CallSoap("get_Regions") { result ->
            progressDialog!!.dismiss()
            ITSCore.logLongMessage("#get_Regions", result.get(1) + " result")
            when (result.get(0).toInt()) {
                1 -> {
                    try {
                        regions = JSONArray(result.get(1))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Requests the settings for the OrderCardPayID setting. On status 1, Type_Pay is kept if
     * present and the account list is rebuilt.
     */
    private fun loadPaymentSettings() {
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", ITSCore.getSetting("OrderCardPayID"))
        CallSoap("get_Payment_Settings_By_ID") { result ->
            progressDialog!!.dismiss()
            when (result.get(0).toInt()) {
                1 -> {
                    try {
                        val jsTypePayment = JSONObject(result.get(1))

                        if (jsTypePayment.has("Type_Pay")) {
                            paymentType = jsTypePayment.optString("Type_Pay")
                        }

                        updatePaymentUi()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Fills the account picker. With payment conditions, accounts are selected by them against
     * settingsArray; without them, by ChatState.draftText, Type_Pay and currencyId, which must
     * then be non-null. An empty result hides the picker and shows detailLabel6 instead.
     */
    private fun updatePaymentUi() {
        Log.e("spinnerAccount: ", paymentType!!)
        val typePay = paymentType!!

        if (paymentConditions.length() > 0) {
            binding.walletPicker.setAccountList(AccountSelector.selectByPaymentConditions(settingsArray.toString(), paymentConditions))
        } else {
            binding.walletPicker.setAccountList(AccountSelector.filterByTypeAndCurrency(ChatState.draftText,
                typePay, currencyId!!)
            )
        }

        if (binding.walletPicker.countWallets == 0) {
            binding.walletPicker.visibility = View.GONE
            binding.detailLabel6.visibility = View.VISIBLE
        } else {
            binding.walletPicker.visibility = View.VISIBLE
            binding.detailLabel6.visibility = View.GONE
        }
    }

    /**
     * Case-insensitive substring search over Value in offices or regions, chosen by param; for
     * example, the search "CEN" and the Value "Central" both lower-case to a match. The new click
     * listener indexes filteredList, so position 0 of a one-item result is that item, not the
     * first item of the full array.
     */
    private fun filterOffices(param: String, search: String, bottomSheetDialog: BottomSheetDialog) {
        listView!!.adapter = null
        val filteredList = ArrayList<JSONObject>()
        val array: JSONArray? = if (param == "jsOffices") {
            offices
        } else {
            regions
        }

        for (i in 0 until array!!.length()) {
            val obj = array.optJSONObject(i)
            // Both sides are lower-cased with the default locale, so the match ignores case.
            if (obj != null && obj.optString("Value").lowercase(Locale.getDefault())
                    .contains(search.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(obj)
            }
        }
        val filteredAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            toStringList(filteredList)
        )
        listView!!.adapter = filteredAdapter
        listView!!.onItemClickListener =
            OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                val selectedItem = filteredList[position]
                if (param == "jsRegion") {
                    binding.detailLabel2.text = selectedItem.optString("Value")
                    regionId = selectedItem.optString("Key")
                    districtId = ""
                    binding.detailLabel3.setText(ITSCore.getLocalizedString(839))
                } else {
                    binding.detailLabel3.text = selectedItem.optString("Value")
                    districtId = selectedItem.optString("Key")
                }
                bottomSheetDialog.dismiss()
            }
    }

    /**
     * Keeps the order of the filtered objects, so list positions match filteredList.
     */
    private fun toStringList(searchResults: ArrayList<JSONObject>): ArrayList<String> {
        val list = ArrayList<String>()
        for (jsonObject in searchResults) {
            list.add(jsonObject.optString("Value"))
        }
        return list
    }

    /**
     * Parses the two JSON extras and the settings array. A JSONException stops the remaining steps
     * and is only printed, which leaves later fields at their defaults. data and dataTemplate are
     * dereferenced, so both extras must be present.
     */
    private fun readIntentData() {
        try {
            val dataString = intent.getStringExtra("data")
            data = if (dataString != null) JSONObject(dataString) else null

            val dataTemplateString = intent.getStringExtra("dataTemplate")
            dataTemplate =
                if (dataTemplateString != null) JSONObject(dataTemplateString) else null

            settingsArray = JSONArray(ChatState.draftText)
            ITSCore.logLongMessage("initDataData", data.toString())
            ITSCore.logLongMessage("initDatadataTemplate", dataTemplate.toString())

            // Only a present, non-null Payment_Conditions replaces the empty default.
            if ((dataTemplate!!.has("Payment_Conditions")) && (!dataTemplate!!.isNull("Payment_Conditions")))
                paymentConditions = JsonUtils.optJsonArray(dataTemplate!!, "Payment_Conditions")

            // currencyId stays null when CurrencyID is absent.
            if (data!!.has("CurrencyID")) currencyId =
                with(JsonUtils) { JsonUtils.optString(data!!, "CurrencyID") }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The intent data is read before setupViews, which takes the title from dataTemplate.
     * progressDialog is created in setupViews before the loaders show or dismiss it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentData()
        setupViews()
        loadPaymentSettings()
        loadRegions()
    }

    /**
     * Re-filters the open sheet on each text change. Empty text restores the sheet's full
     * listItems and its saved listener; any other text goes to filterOffices with this sheet's
     * param and dialog, so a pick there dismisses the same sheet.
     */
    class SearchWatcher(
        private val text: EditText,
        private val activity: OptionsOrderCardCBTActivity,
        private val param: String,
        private val dialog: BottomSheetDialog
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (text.text.toString() == "") {
                activity.listView!!.adapter = null
                val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
                    ITSCore.getCurrentActivity(),
                    android.R.layout.simple_list_item_1, activity.listItems!!
                )
                activity.listView!!.adapter = adapter
                activity.listView!!.onItemClickListener = activity.sheetItemClickListener
            } else {
                activity.filterOffices(param, text.text.toString(), dialog)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
}
