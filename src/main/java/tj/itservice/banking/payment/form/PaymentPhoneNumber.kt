/*
 * Shows a form for paying to a phone number and sends the payment as the "Payment_By_Number" SOAP
 * call. onCreate reads the service description from the "data" extra (digit limit, prefix,
 * frequent numbers, payment conditions), fills the form and wires its listeners. setupWalletPicker
 * builds the sender account list from ChatState.draftText, and loadDepositList refreshes that text
 * from the server before rebuilding the picker. The submit flow fills paymentExtras, which
 * onFinished reuses when the server asks for SMS confirmation; onActivityResult then closes the
 * form with the confirmation result.
 */
package tj.itservice.banking.payment.form

import accounts.AccountSelector
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.WalletFormBinding7
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.StringFilterAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class PaymentPhoneNumber : AppCompatActivity(), SoapListener {

    /**
     * Assigned first thing in onCreate; every listener and callback below reads it, so nothing may
     * touch the views before inflate runs.
     */
    private lateinit var binding: WalletFormBinding7
    private lateinit var proDialog: LoadingDialog

    /**
     * Both come from the "data" extra or stay 0: maxDigits caps the phone field and is passed to
     * maskPhone, and minDigits is the lower bound checked on submit.
     */
    private var maxDigits = 0
    private var minDigits = 0
    private var maxSum = 0.0
    private var minSum = 0.0
    private var userPurpose = false
    /**
     * Filled when the user confirms the payment and sent again with the SMS confirmation request
     * in onFinished, so it must be complete before the server answers.
     */
    var paymentExtras: Bundle = Bundle()

    private var fromAccount = ""
    private var toAccount = ""
    private var senderSumm = ""
    private var prefix = ""
    private var payId = ""

    private var data = JSONObject()
    private var frequentPayments = JSONArray()
    var paymentConditions: JSONArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding7.inflate(layoutInflater)
        setContentView(binding.root)

        // The window style is changed only when StringChecks.isMatch matches this literal.
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        OtherUtils.setupToolbarBinding(this, binding.toolbarInclude, intent.getStringExtra("title"))

        // The chat state gives the default sender account, and a "from" extra replaces it together
        // with the target number and amount.
        fromAccount = ChatState.currentChatId
        val bundle = intent.extras ?: Bundle()
        if (bundle.getString("from") != null) {
            fromAccount = bundle.getString("from") ?: ""
            toAccount = bundle.getString("to") ?: ""
            senderSumm = bundle.getString("senderSumm") ?: ""
            // Keep only the integer part of the amount, without whitespace
            senderSumm = senderSumm.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray().getOrElse(0) { "" }.replace("\\s+".toRegex(), "").trim { it <= ' ' }
        }

        binding.firstLabel.text = ITSCore.getLocalizedString(285)
        data = JsonUtils.parseJsonObject(intent.getStringExtra("data"))

        // Without an "ID" key the form keeps its defaults: no prefix, no digit limit, no
        // suggestions and no payment conditions.
        if (data.has("ID")) {
            payId = JsonUtils.optString(data, "ID")
            userPurpose =
                JsonUtils.optBoolean(data, "User_Purpose")
            prefix = JsonUtils.optString(data, "Prefix")
            binding.accountDropdown.setText(prefix)
            paymentConditions = JsonUtils.parseJsonArray(
                JsonUtils.optString(data, "Payment_Conditions")
            )

            maxDigits = JsonUtils.optInt(data, "Max_Digits", 0)
            binding.accountDropdown.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxDigits))

            frequentPayments = JsonUtils.optJsonArray(data, "Frequent_Payment")
            // Each frequent payment entry becomes a text suggestion; with threshold 1 the list
            // opens after one typed character.
            if (frequentPayments.length() > 0) {
                val suggestions = mutableListOf<String>()
                val count = frequentPayments.length()
                for (i in 0 until count) {
                    suggestions.add(frequentPayments.get(i).toString())
                }
                val adapter = StringFilterAdapter(
                    this,
                    android.R.layout.simple_list_item_1,
                    suggestions
                )

                binding.accountDropdown.setAdapter(adapter)
                binding.accountDropdown
                    .setThreshold(1)
            }
        }

        binding.codeLabel.text = ITSCore.getLocalizedString(95)
        binding.thirdLabel.text = ITSCore.getLocalizedString(48)
        binding.secondLabel.text = ITSCore.getLocalizedString(105)
        binding.fifthLabel.text = ITSCore.getLocalizedString(115)
        binding.sixthLabel.text = ITSCore.getLocalizedString(116)
        binding.seventhLabel.text = ITSCore.getLocalizedString(378)

        // The purpose field stays hidden unless the service sets User_Purpose, and an empty
        // purpose is later sent as the text "null".
        if (userPurpose) {
            binding.seventhLabel.visibility = View.VISIBLE
            binding.amountInput.visibility = View.VISIBLE
        }

        binding.submitButton.text = ITSCore.getLocalizedString(118)
        if (toAccount.isNotEmpty()) binding.accountDropdown.setText(toAccount)

        val loadingMessage = ITSCore.getLocalizedString(90)
        proDialog = LoadingDialog(this, false, loadingMessage)

        // The loading dialog is created just above because setupWalletPicker and its refresh path
        // can use it.
        setupWalletPicker()

        binding.iconImage.setOnClickListener { loadDepositList() }

        // At most 19 characters, and each edit is reformatted by formatAmountInput, so parseAmount
        // later reads the formatted text.
        binding.noteInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))
        binding.noteInput.setText(senderSumm)
        binding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                ITSCore.formatAmountInput(this, editable, binding.noteInput)
            }
        })

        // The favourite switch starts checked when ITSCore.isInList reports this payment ID.
        if (ITSCore.isInList(payId)) {
            binding.firstSwitch.isChecked = true
        }

        // A number picked from contacts is masked with the prefix and digit limit before it
        // replaces the phone field.
        binding.logoImage.setOnClickListener {
            val picker = ContactPicker(this, this, activityResultRegistry, "contactUtil")
            picker.pickContact { phone -> binding.accountDropdown.setText(ITSCore.maskPhone(phone, prefix, maxDigits)) }
        }

        // Submitting needs a phone of at least minDigits characters and a non-empty amount;
        // otherwise a toast fills "#min" and "#max" in the localized warning with minSum and
        // maxSum to two decimals.
        binding.submitButton.setOnClickListener {
            val phoneLength = binding.accountDropdown.text.toString().trim().length
            val isValidPhone = phoneLength >= minDigits
            val hasNote = binding.noteInput.text.toString().trim().isNotEmpty()

            if (isValidPhone && hasNote) {
                val listener = DialogInterface.OnClickListener { _, button ->
                    if (button == DialogInterface.BUTTON_POSITIVE) {
                        // Runs only for the positive button; the negative button shares this
                        // listener and does nothing.
                        val amount = ITSCore.parseAmount(binding.noteInput.text.toString().trim())
                        proDialog.show()

                        // The sender account is read from the picker at confirm time, so a later
                        // wallet change still counts.
                        val selectedWallet = binding.walletPicker.selectedWallet.json
                        val account = selectedWallet.optString("Account")
                        paymentExtras.putString("Account_Sender", account)
                        paymentExtras.putString("Cell_Phone", binding.accountDropdown.text.toString())
                        paymentExtras.putString("Sum", amount.toString())

                        val purposeInput = binding.amountInput.text.toString()
                        paymentExtras.putString("Purpose", purposeInput.ifEmpty { "null" })
                        paymentExtras.putString(
                            "Favorite_Service",
                            binding.firstSwitch.isChecked.toString()
                        )
                        paymentExtras.putString("Template_Name", binding.codeInput.text.toString())
                        paymentExtras.putString("Payment_ID", payId)

                        // All payment fields are put on this activity's intent before the call
                        // starts, and because this activity is the listener, the answer arrives in
                        // onFinished.
                        intent.putExtras(paymentExtras)
                        intent.putExtra("Security_SMS", "")
                        intent.putExtra("MethodName", "Payment_By_Number")
                        intent.putExtra("Payment_ID", payId)
                        CallSoap("Payment_By_Number", this)
                    }
                }

                val confirmationMsg = ITSCore.getLocalizedString(228)
                val builder = MaterialAlertDialogBuilder(
                    this,
                    R.style.alertDialogTheme
                )
                builder.setMessage(confirmationMsg)
                builder.setPositiveButton(ITSCore.getLocalizedString(73), listener)
                builder.setNegativeButton(ITSCore.getLocalizedString(74), listener)

                val alertDialog = builder.create()
                alertDialog.show()
            } else {
                var warning = ITSCore.getLocalizedString(192)
                warning = warning.replace("#min", String.format(Locale.US, "%.2f", minSum))
                warning = warning.replace("#max", String.format(Locale.US, "%.2f", maxSum))
                ITSCore.createStyledToast(applicationContext, warning, Toast.LENGTH_LONG).show()
            }
        }

        // The template name row stays hidden until the second switch is turned on and a name is
        // confirmed.
        binding.sixthLabel.visibility = View.GONE
        binding.secondRow.visibility = View.GONE

        // Turning the switch on opens a dialog that cannot be cancelled by tapping outside; cancel
        // turns the switch off again and hides the row, and confirm with a non-empty name copies
        // it into codeInput and shows the row.
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val activity = ITSCore.getCurrentActivity()
                val dialogBinding = ConfirmDialogBinding.inflate(LayoutInflater.from(activity))

                dialogBinding.titleText.text = ITSCore.getLocalizedString(116)
                dialogBinding.cancelButton.text = ITSCore.getLocalizedString(217)
                dialogBinding.confirmButton.text = ITSCore.getLocalizedString(25)

                val builder = MaterialAlertDialogBuilder(
                    activity,
                    R.style.inputDialogTheme
                )
                    .setView(dialogBinding.root)
                    .setCancelable(false)
                val dialog = builder.create()
                dialog.show()

                dialogBinding.cancelButton.setOnClickListener {
                    activity.runOnUiThread {
                        dialog.dismiss()
                        binding.secondSwitch.isChecked = false
                        binding.sixthLabel.visibility = View.GONE
                        binding.secondRow.visibility = View.GONE
                    }
                }

                dialogBinding.confirmButton.setOnClickListener {
                    val checkText = dialogBinding.nameInput.text.toString()
                    //@formatter:off
                    if (checkText.isNotEmpty()) {
                        dialog.dismiss()
                        binding.codeInput.setText(checkText)
                        binding.sixthLabel.visibility = View.VISIBLE
                        binding.secondRow.visibility = View.VISIBLE
                    }else dialogBinding.nameInputLayout.error = ITSCore.getLocalizedString(335)
                    //@formatter:on
                }
            } else {
                binding.sixthLabel.visibility = View.GONE
                binding.secondRow.visibility = View.GONE
            }
        }

        intent.putExtra("Pay_id", payId)

        // A click sends "Rule_Favorites_Payment", then inside its callback sets "Node" on the
        // current activity's intent and sends "get_Payment_Service"; the loading dialog closes
        // once the second call has started, without waiting for its answer.
        binding.firstSwitch.setOnClickListener {
            proDialog.show()

            CallSoap("Rule_Favorites_Payment") { result ->
                ITSCore.isReady = true

                ITSCore.getCurrentActivity().intent.putExtra("Node", "001")

                CallSoap("get_Payment_Service") { res ->
                    val jsonArray = JsonUtils.parseJsonArray(res.contentToString())
                    // Only a "1" status updates ChatState.dialogTitle, taking the second element
                    // of the answer.
                    if (res[0] == "1") ChatState.dialogTitle = jsonArray.get(1).toString()
                }
                proDialog.dismiss()
            }
        }

        // The switch follows the template name: clearing the text turns it off, which through its
        // listener hides the row, and any text turns it on; setting the same checked state again
        // does not fire the switch listener.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val length = charSequence.toString().length
                if (length == 0) {
                    binding.secondSwitch.isChecked = false
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                } else if (length > 0) {
                    binding.secondSwitch.isChecked = true
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * The first element is the status code and must be an integer, since toInt throws otherwise;
     * the second is the message shown in a toast, and codes not matched below only close the
     * loading dialog.
     */
    override fun onFinished(arr: Array<String>) {
        proDialog.dismiss()
        when (arr[0].toInt()) {
            -2, 0 -> {
                ITSCore.createStyledToast(applicationContext, arr[1], android.widget.Toast.LENGTH_LONG).show()
            }
            1 -> {
                // Status 1 is a finished payment, so the shared ready flag is set and the form
                // closes.
                ITSCore.isReady = true
                ITSCore.createStyledToast(applicationContext, arr[1], android.widget.Toast.LENGTH_LONG).show()
                finish()
            }
            // Status 2 asks for an SMS code: the confirm screen gets the wait time from the third
            // element and the same paymentExtras, and its answer comes back with request code 0.
            2 -> {
                ITSCore.createStyledToast(applicationContext, arr[1], android.widget.Toast.LENGTH_LONG).show()
                val intent = android.content.Intent(applicationContext, tj.itservice.banking.SmsConfirmActivity::class.java)
                intent.putExtra("Security_SMS", "")
                intent.putExtra("timeWait", arr[2])
                intent.putExtra("MethodName", "Payment_By_Number")
                intent.putExtras(paymentExtras)
                startActivityForResult(intent, 0)
            }
            -1 -> {
                ITSCore.createStyledToast(applicationContext, arr[1], android.widget.Toast.LENGTH_LONG).show()
                val intent = android.content.Intent(applicationContext, tj.itservice.banking.Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * When the service has payment conditions they alone choose the accounts; otherwise accounts
     * are filtered by the service's Type_Pay and Currency.
     */
    private fun setupWalletPicker() {
        val accounts = ChatState.draftText

        val filteredAccounts = if (paymentConditions.length() > 0) {
            AccountSelector.selectByPaymentConditions(accounts, paymentConditions)
        } else {
            val type = data.optString("Type_Pay")
            val currency = data.optString("Currency")
            AccountSelector.filterByTypeAndCurrency(accounts, type, currency)
        }

        binding.walletPicker.setAccountList(filteredAccounts)
        // The listener is set before the default account so the label under the picker can show
        // the Mnemonic of the first selected wallet.
        binding.walletPicker.setOnWalletSelectedListener { _, wallet ->
            binding.fourthLabel.text = wallet.json.optString("Mnemonic")
        }
        binding.walletPicker.setDefAccount(fromAccount)
    }

    /**
     * The request parameters are put on the current activity's intent before get_Deposit_List is
     * sent.
     */
    private fun loadDepositList() {
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "all")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")

        proDialog.show()

        CallSoap("get_Deposit_List") { result ->
            proDialog.dismiss()
            when (result[0]) {
                "1" -> {
                    ChatState.draftText = result[1]
                    setupWalletPicker()
                }
                "-1" -> {
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    startActivity(
                        Intent(applicationContext, Splash::class.java)
                            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) }
                    )
                    finish()
                }
                else -> ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored completely, so super is not called for them.
        if (data == null) return

        // Request code 1 with result 1 brings back a number in the "number" extra, masked the same
        // way as a contact pick.
        if (requestCode == 1 && resultCode == 1) {
            binding.accountDropdown.setText(ITSCore.maskPhone(data.getStringExtra("number"), prefix, maxDigits))
        }

        // Request code 0 comes from the SMS confirm screen; on result 1 or 2 its "mess" extra is
        // shown, the same result code is passed on to the caller and the form closes.
        if (requestCode == 0 && (resultCode == 2 || resultCode == 1)) {
            ITSCore.isReady = true
            ITSCore.createStyledToast(applicationContext, data.getStringExtra("mess"), Toast.LENGTH_LONG).show()
            setResult(resultCode, Intent())
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

}
