/*
 * Moves money between a source account passed in the launching intent and a wallet the user picks
 * from a filtered account list, in withdraw or deposit mode. onCreate reads the intent extras and
 * sets the account-type filter for the chosen mode. It then fills the WalletPicker from the raw
 * account JSON held in ChatState.draftText. Before each CallSoap request, its parameters are put
 * as extras on the current activity's intent. preRequestPay is set asynchronously by
 * fetchPaymentSettings and decides which branch submitTransfer takes: a pre-request step that
 * opens PaymentSelectionDialog, or a direct Payment_Transfer_Account call whose status may lead to
 * SMS confirmation.
 */
package tj.itservice.banking

import accounts.AccountSelector
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import viewbinding.WalletFormBinding
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.components.WalletPicker

class WithdrawDeposit : AppCompatActivity() {

    private lateinit var binding: WalletFormBinding
    private lateinit var progressDialog: LoadingDialog

    /**
     * Debit account taken from the "Percent_Account" extra; it is null if that extra is absent and
     * is sent as both AccountDB and Account_Sender.
     */
    private var accountNumber: String? = ""
    /**
     * Account the picker preselects; setupWalletPicker replaces it only when the intent carries
     * "sellAPPCapital".
     */
    private var sellAppCapital: String? = ""
    var mnemonic = ""
    /**
     * Comma-separated type list handed to AccountSelector.filterByMnemonic; onCreate overwrites it
     * before the picker is first filled.
     */
    private var accountTypes = "64,65,67"
    /**
     * Reused bundle: each submit overwrites the same keys, and the bundle is also merged into the
     * request intent and forwarded to SmsConfirmActivity.
     */
    var extras = Bundle()
    /**
     * Kept as a string: only the exact value "true" takes the pre-request branch, so the default
     * "false" means a direct transfer unless the settings response says otherwise.
     */
    var preRequestPay = "false"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fetch payment info immediately if needed
        if (StringChecks.isMatch("amonatbonk")) fetchPaymentSettings()

        // Only the exact value "withdraw" selects withdraw mode; a missing or different "mode"
        // extra gives deposit mode.
        val isWithdraw = intent.getStringExtra("mode") == "withdraw"

        OtherUtils.setupToolbarBinding(
            activity = this,
            toolBarBinding = binding.header,
            title = ITSCore.getLocalizedString(if (isWithdraw) 321 else 322)
        )

        binding.walletPicker.setWalletEnabled(isWithdraw)
        // Filter accounts based on the mode
        accountTypes = if (isWithdraw) "64,67" else "66"
        // Example: withdraw mode with a match gives "64,67,65"; deposit mode stays "66" because
        // the inner check requires isWithdraw.
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("lolc")) {
            if (isWithdraw) accountTypes += ",65"
        }

        binding.footerLabel.text = ITSCore.getLocalizedString(96)
        binding.titleLabel.text = ITSCore.getLocalizedString(329)

        val loadingMsg = ITSCore.getLocalizedString(90)
        progressDialog = LoadingDialog(this, false, loadingMsg)

        // Initialize inputs
        mnemonic = intent.getStringExtra("mnemonic") ?: ""
        accountNumber = intent.getStringExtra("Percent_Account")
        // The "Aviable_Sum" extra must be present; all whitespace is removed, so "1 250.00"
        // becomes "1250.00".
        binding.amountInput.setText(intent.getStringExtra("Aviable_Sum")!!.replace("\\s+".toRegex(), ""))
        // Populate the wallet picker
        setupWalletPicker()

        // Tapping the icon reloads the account list from the server and refilters the picker.
        binding.icon.setOnClickListener { loadDepositList() }
        // Uses the current flag, which is normally still "false" here; fetchPaymentSettings sets
        // the label again once the settings arrive.
        binding.submitButton.text = ITSCore.getLocalizedString(if (preRequestPay == "false") 330 else 375)
        binding.submitButton.setOnClickListener { submitTransfer() }
    }

    /**
     * Requests every active account (type "all", status "A"). Status "1" stores the raw JSON in
     * ChatState.draftText and rebuilds the picker. Status "-1" shows the message and restarts at
     * Splash with the task cleared. Any other status only shows the message.
     */
    private fun loadDepositList() {
        progressDialog.show()
        // These extras act as the request parameters for the following CallSoap call.
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "all")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")
        CallSoap("get_Deposit_List") { result: Array<String?>? ->
            progressDialog.dismiss()
            if (result!![0] == "1") {
                ChatState.draftText = result[1]!!
                setupWalletPicker()
            } else if (result[0] == "-1") {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Initialises the [WalletPicker] with the deposit/account list from [ChatState].
     */
    private fun setupWalletPicker() {
        if (intent.hasExtra("sellAPPCapital")) {
            sellAppCapital = intent.getStringExtra("sellAPPCapital")
        }

        val rawJson = ChatState.draftText
        // The filter runs on the whole stored JSON using the current accountTypes and mnemonic, so
        // a reload re-applies the mode-specific filter.
        binding.walletPicker.setAccountList(
            AccountSelector.filterByMnemonic(
                allAccounts = rawJson,
                types = accountTypes,
                mnemonic    = mnemonic,
                isExchange = false,
            )
        )

        binding.walletPicker.setOnWalletSelectedListener { _, item ->
            onWalletSelected(item)
        }
        // The value may be null or empty when no "sellAPPCapital" extra was ever supplied.
        binding.walletPicker.setDefAccount(sellAppCapital)
    }

    /** Populates the subtitle label once the user picks a wallet. */
    private fun onWalletSelected(item: WalletPicker.WalletItem) {
        // Shows the "Mnemonic" field of the chosen wallet's JSON.
        binding.subtitleLabel.text = JsonUtils.optString(item.json, "Mnemonic")
    }

    private fun fetchPaymentSettings() {
        // This is the same Payment_ID that submitTransfer sends with the transfer.
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", "002")
        CallSoap("get_Payment_Settings_By_ID") { getPaymentSettings: Array<String> ->
            Log.e("getPaymentSettings: ", Arrays.toString(getPaymentSettings))
            progressDialog.dismiss()
            // Only status 1 carries the settings object. A missing "Pre_Request_Pay" throws here.
            // There is no catch.
            if (getPaymentSettings[0] == "1") {
                val data = JSONObject(getPaymentSettings[1])
                preRequestPay = data.getString("Pre_Request_Pay")
                binding.submitButton.text = ITSCore.getLocalizedString(if (preRequestPay == "false") 330 else 375)
            }
        }
    }

    /**
     * The credit account and currency are read from the "Account" and "Currency" fields of the
     * selected wallet's JSON. The purpose is the toolbar title text.
     */
    private fun submitTransfer() {
        extras.putString("AccountDB", accountNumber)
        extras.putString("AccountCR", JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account"))
        extras.putString("Purpose", binding.header.titleText.text.toString())
        extras.putString("Sum", binding.amountInput.text.toString())
        extras.putString("Favorite_Service", "")
        extras.putString("Template_Name", "")
        extras.putString("Payment_ID", "002")

        ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
        // Merges the bundle into the current intent so its values serve as parameters for the next
        // request.
        ITSCore.getCurrentActivity().intent.putExtras(extras)

        // Any value other than exactly "true", including a failed or pending settings fetch, falls
        // through to the direct transfer.
        if (preRequestPay == "true") {
            ITSCore.getCurrentActivity().intent.putExtra("Account_Sender", accountNumber)
            ITSCore.getCurrentActivity().intent.putExtra("Account_Receiver", JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account"))
            ITSCore.getCurrentActivity().intent.putExtra("Number", "")
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", "002")
            ITSCore.getCurrentActivity().intent.putExtra("Sum", binding.amountInput.text.toString())
            ITSCore.getCurrentActivity().intent.putExtra("Currency_Sender", JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Currency"))

            // Repeats the transfer parameters and adds MethodName. It is passed to
            // PaymentSelectionDialog together with the Code and Data taken from the response.
            val card2cardData = JSONObject().apply {
                put("AccountDB", accountNumber)
                put("AccountCR", JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account"))
                put("Purpose", binding.header.titleText.text.toString())
                put("Sum", binding.amountInput.text.toString())
                put("Favorite_Service", "")
                put("Template_Name", "")
                put("Payment_ID", "002")
                put("Security_SMS", "")
                put("MethodName", "Payment_Transfer_Account")
            }
            CallSoap("get_Pre_Request_Payment") { result: Array<String> ->
                progressDialog.dismiss()
                if (result[0] == "1") {
                    try {
                        // The response body must be a JSON object; a parse failure is only logged
                        // and no dialog opens.
                        val jsonObject = JSONObject(result[1])
                        val Code = JsonUtils.optString(jsonObject, "Code")
                        val Data = JsonUtils.optJsonArray(jsonObject, "Data")
                        PaymentSelectionDialog(ITSCore.getCurrentActivity(), Data, card2cardData, Code, "")
                    } catch (e: JSONException) {
                        Log.e("#error", e.toString())
                    }
                } else
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
        else {
            progressDialog.show()
            CallSoap("Payment_Transfer_Account") { result: Array<String?>? ->
                progressDialog.dismiss()
                // The status must parse as an integer. 2 means SMS confirmation with a wait time
                // in result[2]; 1 means success, which sets ITSCore.isReady and closes the screen;
                // 0 and -2 only show the message; -1 restarts at Splash. Any other number does
                // nothing.
                when (result!![0]!!.toInt())  {
                    2 -> {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                        val smsIntent = Intent(applicationContext, SmsConfirmActivity::class.java)
                        smsIntent.putExtra("Security_SMS", "")
                        smsIntent.putExtra("timeWait", result[2])
                        smsIntent.putExtra("MethodName", "Payment_Transfer_Account")
                        smsIntent.putExtras(extras)
                        // Request code 0 is the one onActivityResult matches.
                        startActivityForResult(smsIntent, 0)
                    }

                    1 -> {
                        ITSCore.isReady = true
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                        finish()
                    }

                    0 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    -1 -> {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                        val intent = Intent(applicationContext, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                    -2 -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only for request 0 with result 1 or 2 and a non-null data intent. It passes the
        // result code back with an empty intent and shows the "mess" extra.
        if (data != null && requestCode == 0 && (resultCode == 1 || resultCode == 2)) {
            ITSCore.isReady = true
            setResult(resultCode, Intent())
            ITSCore.createStyledToast(this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
