/*
 * Runs a money transfer form: it fetches a request module from the server, lets the user pick a
 * system, currency, country, city, purpose and nationality from list dialogs, and shows only the
 * accounts that the payment conditions allow. The confirm button checks the inputs, writes the
 * transfer fields into the shared `extras` bundle and then takes one of two paths: a pre-request
 * call that opens a payment selection dialog, or a confirmation dialog that sends `methodName` and
 * may go on to SMS confirmation. The selection fields and `extras` are shared by every handler. A
 * system must be picked first, because picking one loads the currency, purpose and country lists
 * that the other pickers use.
 */
package tj.itservice.banking.money_transfer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import databinding.TransferBinding
import accounts.UserOptions
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import tj.itservice.banking.ITSCore
import tj.itservice.banking.PaymentSelectionDialog
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class TransferActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other member reads it.
     */
    private lateinit var binding: TransferBinding
    /**
     * Built in onCreate before requestModuleRequest runs, because every server call shows and
     * dismisses this dialog.
     */
    private lateinit var proDialog: LoadingDialog

    /**
     * Read from "Pre_Request_Pay" in the screen data. onConfirmClick uses it to choose between the
     * pre-request path and the confirmation dialog.
     */
    private var isPreRequestPay = false
    /**
     * Taken from the screen data's "ID". It is sent, as Payment_ID, only on the pre-request path.
     */
    var paymentId: String? = null

    /**
     * Localized text looked up by the number in the screen data's "Label". It labels the code
     * field for template "18" and the receiver name field for every other template.
     */
    var labelText: String? = null

    /**
     * Stays empty until get_Request_Module returns status 1. Until then the systems picker finds
     * no "TransferSystems" and shows a toast.
     */
    private var requestModule: JSONObject = JSONObject()
    /**
     * Holds the currencies of the selected system. applySystem replaces it each time a system is
     * picked.
     */
    private var currencies: JSONArray = JSONArray()
    /**
     * Filled only in applySystem, so the country and nationality pickers stay empty until a system
     * has been chosen.
     */
    private var countries: JSONArray = JSONArray()
    /**
     * Holds the "City" array of the last picked country. It is replaced whenever a country is
     * chosen.
     */
    private var cities: JSONArray = JSONArray()
    /**
     * Holds the selected system's purposes. The first one becomes the default purpose.
     */
    private var purposes: JSONArray = JSONArray()
    /**
     * Parsed from the "Payment_Conditions" string in the screen data. Both account filters read
     * it, and with no conditions they find no accounts.
     */
    private var paymentConditions: JSONArray = JSONArray()

    /**
     * Selected IDs, empty until something is chosen. buildPaymentParams turns an empty country,
     * city or purpose into "-1" before it sends them.
     */
    private var systemId: String = ""
    private var currency: String = ""
    private var country: String = ""
    private var city: String = ""
    private var purposeCode: String = ""
    private var nationalityCode: String? = null

    /**
     * One bundle reused for every confirm attempt. buildPaymentParams overwrites all of its keys
     * each time, and it is copied onto intents on both confirm paths.
     */
    private val extras = Bundle()
    /**
     * Sent as MethodName in the JSON params and used as the SOAP method in showConfirmDialog and
     * for the SMS screen.
     */
    private var methodName = "Add_User_Request"

    /* ==========================================================
       PRE REQUEST PAYMENT
       ========================================================== */

    private fun preRequestPayment(aJson: JSONObject) {
        // Hides the keyboard and shows the loader before the call. The callback dismisses the
        // loader first, whatever the status is.
        OtherUtils.hideKeyboard(this)
        proDialog.show()

        CallSoap("get_Pre_Request_Payment") { result ->
            proDialog.dismiss()

            // Status "1" means result[1] is JSON holding "Code" and a "Data" array, and both are
            // handed to PaymentSelectionDialog along with the transfer params. Any other status
            // shows result[1] as a long toast.
            if (result[0] == "1") {

                val jObj = JsonUtils.parseJsonObject(result[1])
                val code = JsonUtils.optString(jObj, "Code")
                val payments = JsonUtils.optJsonArray(jObj, "Data")

                PaymentSelectionDialog(
                    ITSCore.getCurrentActivity(),
                    payments,
                    aJson,
                    code,
                    "transfer"
                )

            } else {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /* ==========================================================
       BUILD PAYMENT PARAMS
       ========================================================== */

    private fun buildPaymentParams(
        templateID: String,
        transferCode: String,
        fullName: String,
        account: String,
        sum: Double
    ): JSONObject {

        // These lines assign to the fields themselves, so after a confirm they keep "-1" instead
        // of "". applySystem later resets country and city back to "", but the purpose stays "-1"
        // until a purpose is picked.
        if (country.isEmpty()) country = "-1"
        if (city.isEmpty()) city = "-1"
        if (purposeCode.isEmpty()) purposeCode = "-1"

        // Template "18" sends Type "02", the transfer code as Number, and an empty Full_Name and
        // Number_Additional. Every other template sends Type "01", an empty Number, the receiver
        // name, and the phone field's text as Number_Additional.
        val transferType = if (templateID == "18") "02" else "01"
        val number = if (templateID == "18") transferCode else ""
        val name = if (templateID == "18") "" else fullName
        val additional = if (templateID == "18") "" else binding.eReceiverPhoneTransfer.text.toString()

        extras.apply {
            putString("Type", transferType)
            putString("Number", number)
            putString("Full_Name", name)
            putString("Number_Additional", additional)
            putString("Country", country)
            putString("City", city)
            putString("Account", account)
            putString("System_ID", systemId)
            putString("Purpose_ID", purposeCode)
            putString("Resident_Code", "")
            // A Double turns into text such as "150.0", while Sum_Receive and Rate are always sent
            // as "0".
            putString("Sum", sum.toString())
            putString("Sum_Receive", "0")
            putString("Currency", currency)
            putString("Rate", "0")
        }

        // Security_SMS and MethodName go only into the returned JSON, not into `extras`. The other
        // paths add their own MethodName separately.
        return JsonUtils.bundleToJson(extras).apply {
            put("Security_SMS", "")
            put("MethodName", methodName)
        }
    }

    /* ==========================================================
       LOAD ACCOUNTS BY CURRENCY
       ========================================================== */

    private fun loadCurrencyAccounts(selectedCurrencyID: String) {

        // Logs the currency ID it was asked to filter by.
        Log.e("PEREVOD", selectedCurrencyID)

        val filtered = JSONArray()
        // Accounts are parsed from ChatState.draftText on every call, so the list reflects
        // whatever text is there at that moment.
        val accounts = JsonUtils.parseJsonArray(ChatState.draftText)

        if (paymentConditions.length() > 0) {
            // Payment conditions are walked from the last one down to index 0
            for (i in paymentConditions.length() - 1 downTo 0) {

                val obj = JsonUtils.optJsonObject(paymentConditions, i)
                val currencyDB = JsonUtils.optString(obj, "Currency_DB")
                val currencyCR = JsonUtils.optString(obj, "Currency_CR")
                val typeCR = JsonUtils.optString(obj, "Type_CR")

                // Only conditions whose Currency_DB equals the selected currency count. For each
                // of them, every account whose Currency equals Currency_CR and whose Type equals
                // Type_CR is appended. For example, with currency "A" and a condition {Currency_DB
                // "A", Currency_CR "B", Type_CR "2"}, only accounts with Currency "B" and Type "2"
                // are kept. An account that matches two conditions is appended twice.
                if (selectedCurrencyID == currencyDB) {
                    for (j in 0 until accounts.length()) {
                        val acc = JsonUtils.optJsonObject(accounts, j)
                        val currencyAcc = JsonUtils.optString(acc, "Currency")
                        val typeAcc = JsonUtils.optString(acc, "Type")

                        if (currencyCR == currencyAcc && typeCR == typeAcc) {
                            filtered.put(accounts.get(j))
                        }
                    }
                }
            }
        }

        // The account label is shown only when at least one account passed the filter. The picker
        // gets the list even when it is empty.
        if (filtered.length() > 0)
            binding.tvAccountTransferLabel.visibility = View.VISIBLE
        else
            binding.tvAccountTransferLabel.visibility = View.GONE

        binding.walletPicker.setAccountList(filtered)
        Log.e("PEREVOD", filtered.toString())
    }

    /* ==========================================================
       SYSTEM SELECTION
       ========================================================== */

    private fun applySystem(system: JSONObject) {

        val name = JsonUtils.optString(system, "Text")
        val icon = JsonUtils.optString(system, "Icon")

        // Replaces the currency list with the chosen system's list. Its first entry becomes the
        // default currency, both in the UI and in `currency`.
        currencies = JsonUtils.optJsonArray(system, "Currency")

        val currencyId = JsonUtils.optString(
            JsonUtils.optJsonObject(currencies, 0),
            "ID"
        )

        val currencyMnemonic = JsonUtils.optString(
            JsonUtils.optJsonObject(currencies, 0),
            "Mnemonic"
        )

        binding.tvSystemTransferValue.text = name
        // If the system has no "ID", "-1" is stored.
        systemId = JsonUtils.optString(system, "ID", "-1")

        binding.ivSystemTransfer.visibility = View.VISIBLE
        ImageUtils.loadImageWithPlaceholder(binding.ivSystemTransfer, icon)

        binding.tvCurrencyTransferValue.text = currencyMnemonic
        currency = currencyId

        // Refilters the accounts right away, so the wallet picker matches the default currency.
        loadCurrencyAccounts(currencyId)

        purposes = JsonUtils.optJsonArray(system, "Purpose")

        // When the new system has no purposes, purposeCode and the purpose text keep the values
        // from before.
        if (purposes.length() > 0) {
            val purpose = JsonUtils.optJsonObject(purposes, 0)
            binding.tvPurposeTransferValue.text = JsonUtils.optString(purpose, "Text")
            purposeCode = JsonUtils.optString(purpose, "Code", "-1")
        }

        // Countries come from the module, not from the system. The country and city choices are
        // cleared so that a choice made under another system is not carried over.
        countries = JsonUtils.optJsonArray(requestModule, "Countries")

        binding.tvCountryTransferValue.setText("")
        country = ""

        binding.tvCityTransferValue.setText("")
        city = ""
    }

    /* ==========================================================
       ACCOUNT VALIDATION
       ========================================================== */

    private fun hasCurrencyAccounts(): Boolean {

        // Only Type_CR is compared here, and currency is ignored. The result is true when any
        // account type matches any condition. With no conditions
        // it is always false.
        val filtered = JSONArray()
        // Reads the same account source as loadCurrencyAccounts. It is called once, after the
        // module loads, to decide whether the screen can be used at all.
        val accounts = JsonUtils.parseJsonArray(ChatState.draftText)

        if (paymentConditions.length() > 0) {
            // Payment conditions are walked from the last one down to index 0
            for (i in paymentConditions.length() - 1 downTo 0) {

                val typeCR = JsonUtils.optString(
                    JsonUtils.optJsonObject(paymentConditions, i),
                    "Type_CR"
                )

                for (j in 0 until accounts.length()) {
                    val typeAcc = JsonUtils.optString(
                        JsonUtils.optJsonObject(accounts, j),
                        "Type"
                    )

                    if (typeCR == typeAcc) {
                        filtered.put(accounts.get(j))
                    }
                }
            }
        }

        return filtered.length() > 0
    }

    /* ==========================================================
       CONFIRM BUTTON HANDLER
       ========================================================== */

    private fun onConfirmClick(
        templateID: String,
        minLength: Int,
        maxLength: Int,
        sumMin: Double,
        sumMax: Double,
        payoutPlace: String,
        view: View
    ) {
        with(binding) {

        // Reads every field first. confirmVal is the country value text and nationalIdVal the city
        // value text, and both are checked only for template "18" with payout place "1".
        val transferCode = eCodeTransfer.text.toString().trim()
        val fullName = eReceiverNameTransfer.text.toString().trim()
        val confirmVal = tvCountryTransferValue.text.toString().trim()
        val nationalIdVal = tvCityTransferValue.text.toString().trim()
        val amountStr = eSumTransfer.text.toString().trim()

        // Null when no wallet is selected.
        val account = walletPicker.selectedWallet?.json?.let {
            JsonUtils.optString(it, "Account")
        }

        val amount = ITSCore.parseAmount(amountStr)

        // Only the minimum length is checked here. The maximum is already enforced by the
        // LengthFilter(maxDigits) set in onCreate. Template "18" checks the transfer code, and
        // every other template checks the receiver name.
        if (templateID == "18" && transferCode.length < minLength) {
            showToast(
                ITSCore.getLocalizedString(573)
                    .replace("#min", minLength.toString())
                    .replace("#max", maxLength.toString())
            )
            return
        }

        if (templateID != "18" && fullName.length < minLength) {
            showToast(
                ITSCore.getLocalizedString(572)
                    .replace("#min", minLength.toString())
                    .replace("#max", maxLength.toString())
            )
            return
        }

        // Having no accounts at all shows a dialog that does not close the screen, unlike the
        // check made after the module loads.
        if (walletPicker.countWallets < 1) {
            val msg = ITSCore.getLocalizedString(581)
            showDialog(msg, false)
            return
        }

        // An empty field fails before the range check. Limits are printed with Locale.US and two
        // decimals, so min 10 and max 5000 show as "10.00" and "5000.00". If Min_Sum and Max_Sum
        // are missing, both are 0.0 and any amount above zero fails.
        if (amountStr.isEmpty() || amount < sumMin || amount > sumMax) {
            showToast(
                ITSCore.getLocalizedString(192)
                    .replace(
                        "#min",
                        String.format(Locale.US, "%.2f", sumMin)
                    )
                    .replace(
                        "#max",
                        String.format(Locale.US, "%.2f", sumMax)
                    )
            )
            return
        }

        // Country and city must be filled only when payout place is "1". With "0" those fields are
        // hidden in onCreate.
        if (templateID == "18" && payoutPlace == "1") {
            if (confirmVal.isEmpty()) {
                showToast(ITSCore.getLocalizedString(570))
                return
            }
            if (nationalIdVal.isEmpty()) {
                showToast(ITSCore.getLocalizedString(571))
                return
            }
        }

        // Only template "16" requires the receiver phone.
        if (templateID == "16" && eReceiverPhoneTransfer.text.toString().isEmpty()) {
            showToast(
                ITSCore.getLocalizedString(335) +
                        " - " +
                        ITSCore.getLocalizedString(468)
            )
            return
        }

        // Building the params also fills `extras`, which the non-pre-request branch below copies,
        // so this call must come first.
        val transferData = buildPaymentParams(
            templateID,
            transferCode,
            fullName,
            account.toString(),
            amount
        )

        // Pre-request path: the fields are put on the intent of the activity returned by
        // ITSCore.getCurrentActivity(). For template "18" the sender is systemId and the receiver
        // is the account, with the transfer code as Number. Otherwise the roles are swapped and
        // the receiver name is the Number.
        if (isPreRequestPay) {

            val isCashPayout = templateID == "18"
            val intent = ITSCore.getCurrentActivity().intent

            intent.putExtra("Account_Sender", if (isCashPayout) systemId else account)
            intent.putExtra("Account_Receiver", if (isCashPayout) account else systemId)
            intent.putExtra("Number", if (isCashPayout) transferCode else fullName)
            intent.putExtra("Country_ID", country)
            intent.putExtra("City_ID", city)
            intent.putExtra("Currency_Sender", currency)
            intent.putExtra("Payment_ID", paymentId)
            intent.putExtra("Sum", amount.toString())

            preRequestPayment(transferData)

        } else {

            // Non-pre-request path: `extras` is copied with MethodName "Payment_Processing", while
            // the SOAP call in the confirmation dialog itself uses methodName.
            ITSCore.getCurrentActivity().intent.apply {
                putExtras(this@TransferActivity.extras)
                putExtra("Security_SMS", "")
                putExtra("MethodName", "Payment_Processing")
            }

            showConfirmDialog()
        }
        }
    }

    /* ==========================================================
       CLICK LISTENER
       ========================================================== */

    fun listOnClickListener(view: View) {

        // Handler chosen by the clicked view's tag. The country and nationality pickers share the
        // `countries` list, and the currency and purpose titles are literal strings rather than
        // localized lookups.
        val tag = view.tag.toString()
        var list = JSONArray()
        var titleKey = ""
        var keyId = ""
        var keyText = ""

        when (tag) {
            "llSystemsTransfer" -> {
                titleKey = ITSCore.getLocalizedString(549)
                list = JsonUtils.optJsonArray(requestModule, "TransferSystems")
                keyId = "ID"
                keyText = "Text"
            }

            "llCurrencyTransfer" -> {
                titleKey = "Валюта"
                list = currencies
                keyId = "ID"
                keyText = "Mnemonic"
            }

            "llCountryTransfer" -> {
                titleKey = ITSCore.getLocalizedString(551)
                list = countries
                keyId = "Code"
                keyText = "Text"
            }

            "llCityTransfer" -> {
                titleKey = ITSCore.getLocalizedString(568)
                list = cities
                keyId = "Code"
                keyText = "Text"
            }

            "llPurposeTransfer" -> {
                titleKey = "Назначение платежа"
                list = purposes
                keyId = "Code"
                keyText = "Text"
            }

            "llNationalityTransfer" -> {
                titleKey = ITSCore.getLocalizedString(552)
                list = countries
                keyId = "Code"
                keyText = "Text"
            }
        }

        // An unknown tag or an empty list leaves `list` with no items and shows a short toast
        // instead of a dialog.
        if (list.length() > 0) {

            // Names and ID/text pairs are built at the same index as the source array.
            // showListDialog relies on that order, because it uses the tapped index both on these
            // pairs and on the source arrays.
            val names = Array(list.length()) { "" }
            val idText = ArrayList<Pair<String, String>>()

            for (i in 0 until list.length()) {
                val obj = JsonUtils.optJsonObject(list, i)
                val id = JsonUtils.optString(obj, keyId)
                val txt = JsonUtils.optString(obj, keyText)
                names[i] = txt
                idText.add(i, Pair(id, txt))
            }

            showListDialog(titleKey, tag, Pair(names, idText))

        } else {
            ITSCore.createStyledToast(
                this,
                ITSCore.getLocalizedString(253),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /* ==========================================================
       API REQUEST
       ========================================================== */

    private fun requestModuleRequest() {
        // Puts "ID" = "04" on the current activity's intent before the call.
        ITSCore.getCurrentActivity().intent.putExtra("ID", "04")
        proDialog.show()

        CallSoap("get_Request_Module") { result ->

            proDialog.dismiss()
            // Status -1 shows the message and restarts Splash as a fresh task, while -2 and 0 only
            // show result[1]. Status 1 stores the module and, if no account type matches any
            // condition, shows a dialog that closes the screen. Any other status does nothing.
            val code = result[0].toInt()

            when (code) {
                -1 -> {
                    showToast(result[1])
                    val intent = Intent(this, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                -2, 0 -> showToast(result[1])

                1 -> {
                    requestModule = JsonUtils.parseJsonObject(result[1])
                    if (!hasCurrencyAccounts()) {
                        val msg = ITSCore.getLocalizedString(581)
                        showDialog(msg, true)
                    }
                }
            }
        }
    }

    /* ==========================================================
       CONFIRM DIALOG
       ========================================================== */

    private fun showConfirmDialog() {
        // One listener serves both buttons, but only the positive button starts the call. The
        // negative button just lets the dialog close.
        val listener = DialogInterface.OnClickListener { _, which ->

            if (which == DialogInterface.BUTTON_POSITIVE) {

                proDialog.show()

                CallSoap(methodName) { result ->

                    proDialog.dismiss()
                    // Same status handling as the module request for -1, -2 and 0. Status 1 sets
                    // ITSCore.isReady and shows a message that finishes the screen. Status 2
                    // toasts result[1] and opens SMS confirmation with result[2] as timeWait plus
                    // the same method and `extras`.
                    val code = result[0].toInt()

                    when (code) {

                        -1 -> {
                            showToast(result[1])
                            val intent =
                                Intent(applicationContext, Splash::class.java)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            startActivity(intent)
                        }

                        -2, 0 -> showToast(result[1])

                        1 -> {
                            ITSCore.isReady = true
                            showMessageDialog(result[1])
                        }

                        2 -> {
                            ITSCore.createStyledToast(
                                applicationContext,
                                result[1],
                                Toast.LENGTH_LONG
                            ).show()

                            val intent =
                                Intent(applicationContext, SmsConfirmActivity::class.java)

                            intent.putExtra("Security_SMS", "")
                            intent.putExtra("timeWait", result[2])
                            intent.putExtra("MethodName", methodName)
                            intent.putExtras(extras)

                            // Request code 0 is handled in onActivityResult, which shows the
                            // returned "mess" when the result code is 1.
                            startActivityForResult(intent, 0)
                        }
                    }
                }
            }
        }

        val dialog = AlertDialog.Builder(
            this,
            R.style.AlertDialogTheme
        ).apply {
            setMessage(ITSCore.getLocalizedString(228))
            setPositiveButton(ITSCore.getLocalizedString(73), listener)
            setNegativeButton(ITSCore.getLocalizedString(74), listener)
        }.create()

        dialog.show()
    }

    /* ==========================================================
       DIALOG HELPERS
       ========================================================== */

    private fun showMessageDialog(message: String) {

        // Cannot be cancelled. Its only button sets RESULT_OK and finishes the screen.
        val dialog = AlertDialog.Builder(
            this,
            R.style.AlertDialogTheme
        ).apply {
            setCancelable(false)
            setMessage(message)
            setPositiveButton("OK") { _, _ ->
                setResult(RESULT_OK, Intent())
                finish()
            }
        }.create()

        dialog.show()
    }

    /**
     * withClose=true finishes the screen with RESULT_OK after OK. With false the dialog only
     * dismisses, so the user can keep editing.
     */
    private fun showDialog(msg: String, withClose: Boolean) {

        val builder = AlertDialog.Builder(
            this,
            R.style.AlertDialogTheme
        )

        builder.setMessage(msg)
            .setPositiveButton("Ок") { dialog, _ ->

                dialog.dismiss()

                if (withClose) {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }

        val alert = builder.create()
        alert.show()
    }

    private fun showListDialog(
        dialogTitle: String,
        tag: String,
        namesAndId: Pair<Array<String>, ArrayList<Pair<String, String>>>
    ) {

        val alert = AlertDialog.Builder(
            this,
            R.style.AlertDialogTheme
        ).apply {

            setTitle(dialogTitle)

            // `which` is the tapped row. It indexes the ID/text pairs and, for countries and
            // systems, the source array directly, so both must stay in the same order.
            setItems(namesAndId.first) { _, which ->

                val pair = namesAndId.second[which]
                val idValue = pair.first
                val textValue = pair.second

                Log.e("PEREVOD", tag)

                when (tag) {

                    "llCountryTransfer" -> {
                        // Picking a country loads that country's "City" list and clears the city,
                        // so a city from another country is never kept.
                        country = idValue
                        binding.tvCountryTransferValue.setText(textValue)

                        cities = JsonUtils.optJsonArray(
                            JsonUtils.optJsonObject(countries, which),
                            "City"
                        )

                        binding.tvCityTransferValue.setText("")
                        city = ""
                    }

                    "llCityTransfer" -> {
                        city = idValue
                        binding.tvCityTransferValue.setText(textValue)
                    }

                    "llSystemsTransfer" -> {
                        Log.e("PEREVOD", namesAndId.second[which].toString())
                        // The system is read again from the module's "TransferSystems" at the
                        // tapped index, and applySystem resets currency, purpose, country and city
                        // from it.
                        applySystem(
                            JsonUtils.optJsonObject(
                                JsonUtils.optJsonArray(requestModule, "TransferSystems"),
                                which
                            )
                        )
                    }

                    "llCurrencyTransfer" -> {
                        // Changing the currency refilters the wallet list for the new currency.
                        currency = idValue
                        binding.tvCurrencyTransferValue.setText(textValue)
                        loadCurrencyAccounts(currency)
                    }

                    "llPurposeTransfer" -> {
                        purposeCode = idValue
                        binding.tvPurposeTransferValue.setText(textValue)
                    }

                    "llNationalityTransfer" -> {
                        nationalityCode = idValue
                        binding.tvNationalityTransferValue.setText(textValue)
                    }
                }
            }
        }

        alert.create().show()
    }

    private fun showToast(message: String) {
        ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show()
    }

    /* ==========================================================
       ACTIVITY RESULT
       ========================================================== */

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // When data is null nothing below runs, so even request 66 does not finish the screen.
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            val message = it.getStringExtra("mess").orEmpty()

            when (requestCode) {

                0 -> {
                    if (resultCode == 1)
                        showMessageDialog(message)
                }

                // Request 66 always finishes the screen, passing RESULT_OK on only when the child
                // returned it.
                66 -> {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK, Intent())
                    }
                    finish()
                }
            }
        }
    }

    /* ==========================================================
       ACTIVITY START
       ========================================================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        proDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )
        // If "data" is empty, the toolbar, conditions, pre-request flag, payment ID and label keep
        // their defaults. The limits below then read from that empty object.
        val jObj = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        if (JsonUtils.isNotEmptyObject(jObj)) {

            OtherUtils.setupToolbarBinding(
                this,
                binding.toolbar,
                JsonUtils.optString(jObj, "Name")
            )

            paymentConditions =
                JsonUtils.parseJsonArray(
                    JsonUtils.optString(jObj, "Payment_Conditions")
                )

            isPreRequestPay =
                JsonUtils.optBoolean(jObj, "Pre_Request_Pay")

            paymentId =
                JsonUtils.optString(jObj, "ID")

            labelText =
                ITSCore.getLocalizedString(
                    JsonUtils.optString(jObj, "Label").toInt()
                )
        }

        val templateID =
            intent.getStringExtra("templateID") ?: ""

        val typeNumber =
            JsonUtils.optString(jObj, "Type_Number")

        // A missing or non-numeric sum becomes 0.0.
        val sumMax =
            JsonUtils.optString(jObj, "Max_Sum").toDoubleOrNull() ?: 0.0

        val sumMin =
            JsonUtils.optString(jObj, "Min_Sum").toDoubleOrNull() ?: 0.0

        val maxDigits =
            JsonUtils.optInt(jObj, "Max_Digits")

        val minDigits =
            JsonUtils.optInt(jObj, "Min_Digits")

        // Read once here and passed into every confirm click.
        val payoutPlace =
            UserOptions.getNameById("PayoutSenderPlace")

        // Starts the module fetch before the rest of the UI is set up. Its callback runs later and
        // may close the screen.
        requestModuleRequest()

        binding.tvSystemTransferLabel.text = ITSCore.getLocalizedString(549)
        binding.tvSystemTransferValue.hint = ITSCore.getLocalizedString(546)
        binding.tvCodeTransferLabel.text = ITSCore.getLocalizedString(550)
        binding.tvSumTransferLabel.text = ITSCore.getLocalizedString(469)
        binding.tvAccountTransferLabel.text =
            ITSCore.getLocalizedString(if (templateID == "18") 96 else 95)

        binding.tvPurposeTransferLabel.text = ITSCore.getDictionaryValue("Purpose")
        binding.tvPurposeTransferValue.hint = ITSCore.getLocalizedString(577)

        binding.btnTransfer.setOnClickListener {
            onConfirmClick(
                templateID,
                minDigits,
                maxDigits,
                sumMin,
                sumMax,
                payoutPlace,
                it
            )
        }

        // Template "18" with payout place "0" hides country and city. With payout place "1",
        // onConfirmClick makes them required.
        val hasPayoutPlace =
            templateID == "18" && payoutPlace == "0"

        binding.btnTransfer.text =
            ITSCore.getLocalizedString(375)

        binding.tvCountryTransferValue.hint =
            ITSCore.getLocalizedString(547)

        binding.tvCountryTransferLabel.text =
            ITSCore.getLocalizedString(if (templateID == "18") 574 else 551)

        binding.tvCityTransferLabel.text =
            ITSCore.getLocalizedString(if (templateID == "18") 575 else 568)

        // Country and city are hidden only for template "18" with payout place "0"
        val vis = if (hasPayoutPlace) View.GONE else View.VISIBLE

        binding.tvCountryTransferLabel.visibility = vis
        binding.tvCityTransferLabel.visibility = vis
        binding.llCountryTransfer.visibility = vis
        binding.llCityTransfer.visibility = vis

        binding.tvCityTransferValue.hint =
            ITSCore.getLocalizedString(576)

        binding.tvReceiverNameTransferLabel.text =
            ITSCore.getLocalizedString(554)

        binding.tvReceiverPhoneTransferLabel.text =
            ITSCore.getLocalizedString(468)

        binding.tvNationalityTransferLabel.text =
            ITSCore.getLocalizedString(552)

        // Hidden until loadCurrencyAccounts finds at least one matching account.
        binding.tvAccountTransferLabel.visibility = View.GONE

        // Template "18" shows the code field and hides the receiver name, phone, nationality and
        // purpose. Every other template shows those and hides the code field.
        val numberVis =
            if (templateID == "18") View.GONE else View.VISIBLE

        binding.tvReceiverNameTransferLabel.visibility = numberVis
        binding.eReceiverNameTransfer.visibility = numberVis
        binding.tvNationalityTransferLabel.visibility = numberVis
        binding.llNationalityTransfer.visibility = numberVis
        binding.tvReceiverPhoneTransferLabel.visibility = numberVis
        binding.eReceiverPhoneTransfer.visibility = numberVis

        val numberVisOne =
            if (templateID == "18") View.VISIBLE else View.GONE

        binding.tvCodeTransferLabel.visibility = numberVisOne
        binding.eCodeTransfer.visibility = numberVisOne
        binding.tvPurposeTransferLabel.visibility = if (templateID == "18") View.GONE else View.VISIBLE
        binding.llPurposeTransfer.visibility = if (templateID == "18") View.GONE else View.VISIBLE

        // maxDigits caps the length of the visible identifier field. Type_Number "02" allows text
        // input, and any other value allows digits only.
        if (templateID == "18") {

            binding.tvCodeTransferLabel.text = labelText
            binding.eCodeTransfer.filters =
                arrayOf(
                    InputFilter.LengthFilter(maxDigits)
                )

            binding.eCodeTransfer.inputType =
                if (typeNumber == "02")
                    InputType.TYPE_CLASS_TEXT
                else
                    InputType.TYPE_CLASS_NUMBER

        } else {

            binding.tvReceiverNameTransferLabel.text = labelText
            binding.eReceiverNameTransfer.filters =
                arrayOf(
                    InputFilter.LengthFilter(maxDigits)
                )

            binding.eReceiverNameTransfer.inputType =
                if (typeNumber == "02")
                    InputType.TYPE_CLASS_TEXT
                else
                    InputType.TYPE_CLASS_NUMBER
        }

        // Fixed caps: 13 characters for the phone and 19 for the amount.
        binding.eReceiverPhoneTransfer.filters =
            arrayOf(
                InputFilter.LengthFilter(13)
            )

        binding.eSumTransfer.filters =
            arrayOf(
                InputFilter.LengthFilter(19)
            )

        binding.eSumTransfer.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    // Reformats the amount on every edit, passing the watcher itself along with
                    // the text and the field.
                    ITSCore.formatAmountInput(this, s, binding.eSumTransfer)
                }
            }
        )
    }
}
