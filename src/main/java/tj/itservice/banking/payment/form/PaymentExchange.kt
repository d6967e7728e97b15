/*
 * Runs a currency exchange screen where the user picks a source and a target account and enters an
 * amount in one of two mutually exclusive fields. The user can also mark the operation as a
 * favourite and give it a template name. Account lists come from text kept in ChatState.draftText,
 * which the get_Deposit_List call can reload, and AccountSelector filters that text for both
 * pickers. On submit, the form values go into the shared extras bundle, which is copied onto the
 * current activity's intent, and a Calculate_Payment_Conversion call reports back through
 * onFinished. A positive rate opens a confirmation step, and a -1 code from either server call
 * sends the app back to Splash in a cleared task.
 */
package tj.itservice.banking.payment.form

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityPaymentExchangeBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import accounts.AccountSelector
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Acts as its own SoapListener so that the conversion call's result arrives in onFinished, while
 * the deposit and favourite calls use inline callbacks.
 */
class PaymentExchange : AppCompatActivity(), SoapListener {
    private lateinit var binding: ActivityPaymentExchangeBinding
    private lateinit var proDialog: LoadingDialog
    /**
     * Passed to the source picker as its default selection; read from the "from" extra and empty
     * when that extra is absent.
     */
    var from = ""
    /**
     * Default selection for the target picker, reapplied on each source choice because the target
     * list is rebuilt then.
     */
    var to = ""
    private var senderSum = ""
    /**
     * Filled by the submit handler and handed to the confirmation step in onFinished; it lives as
     * long as the screen, so each submit overwrites the same keys.
     */
    var extras = Bundle()

    /**
     * Fills the source picker with the entries of ChatState.draftText that pass AccountSelector's
     * type filter for "64", then preselects from. Runs in onCreate with whatever draftText holds,
     * and again after a successful deposit list load has replaced that text.
     */
    private fun fillAccountLists() {
        val sourceFiltered =
            AccountSelector.filterByTypeList(ChatState.draftText, "64")
        binding.sourcePicker.setAccountList(sourceFiltered)
        binding.sourcePicker.setDefAccount(from)
    }

    /**
     * Reloads accounts from the server. Code "1" replaces ChatState.draftText and refills the
     * source picker, "-1" restarts the app at Splash, and any other code is shown as a toast of
     * the code itself.
     */
    private fun loadDepositList() {
        // Request values are put on the intent of the activity that ITSCore reports as current,
        // right before the call is made.
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("account", "")
            putExtra("type", "all")
            putExtra("status", "A")
        }
        this@PaymentExchange.proDialog.show()
        CallSoap("get_Deposit_List", { deposit_result ->
            proDialog.dismiss()
            ITSCore.logLongMessage("#get_Deposit_List", deposit_result.contentToString())
            when (deposit_result[0]) {
                "1" -> {
                    ChatState.draftText = deposit_result[1]
                    fillAccountLists()
                }

                "-1" -> {
                    ITSCore.createStyledToast(
                        applicationContext, deposit_result[1],
                        Toast.LENGTH_LONG
                    ).show()
                    // CLEAR_TASK together with NEW_TASK starts Splash in a cleared task, and
                    // finish() then ends this screen as well.
                    Intent(applicationContext, Splash::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                    }
                    finish()
                }

                else -> {
                    ITSCore.createStyledToast(
                        applicationContext, deposit_result[0],
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Asks for a template name when the favourite switch is turned on. Cancel undoes the switch
     * through resetFavorite. Confirm accepts only a non-empty name, copies it into amountInput and
     * shows the options area; with an empty name it keeps the dialog open and puts an error on the
     * field.
     */
    private fun showTemplateNameDialog() {
        val templateDialogBuilder =
            MaterialAlertDialogBuilder(ITSCore.getCurrentActivity(), R.style.AlertDialogTheme)
        val inflater = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_template_name, null)
        val tvTitle = inflater.findViewById<TextView>(R.id.dialog_title)
        val tilInput = inflater.findViewById<TextInputLayout>(R.id.input_layout)
        val etInput = inflater.findViewById<TextInputEditText>(R.id.input_text)
        val btnClear = inflater.findViewById<Button>(R.id.btn_cancel)
        val btnConfirm = inflater.findViewById<Button>(R.id.btn_ok)

        tvTitle.text = ITSCore.getLocalizedString(116)
        btnClear.text = ITSCore.getLocalizedString(217)
        btnConfirm.text = ITSCore.getLocalizedString(25)
        templateDialogBuilder.apply {
            setView(inflater)
            // Because the dialog is not cancelable, only its two buttons can close it, so the
            // switch state always gets settled one way or the other.
            setCancelable(false)
        }

        val dialog = templateDialogBuilder.create()
        dialog.show()

        btnClear.setOnClickListener {
            ITSCore.getCurrentActivity().runOnUiThread { resetFavorite(dialog) }
        }
        btnConfirm.setOnClickListener {
            if (etInput.text.toString().isNotEmpty()) {
                dialog.dismiss()
                // This text also reaches the amountInput watcher, which sets notifySwitch to
                // checked; the switch is already on, so its listener does not fire again.
                binding.amountInput.setText(etInput.text.toString())
                binding.optionsContainer.visibility = View.VISIBLE
            } else {
                tilInput.error = ITSCore.getLocalizedString(335)
            }
        }
    }

    /**
     * Handles the return from PaymentExchangeCalc, which onFinished starts with request code 0.
     * Result codes 1 and 2 are passed on to the caller of this screen and the screen closes; any
     * other code leaves the form open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == 2 || resultCode == 1) {
                setResult(resultCode, Intent())
                this.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbar(
            this, binding.stubToolbar.toolbar,
            ITSCore.getLocalizedString(120)
        )

        // One loader is shared by the deposit, favourite and conversion calls, and each of them
        // dismisses it in a callback.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        if (StringChecks.isMatch("amonatbonk"))
            OtherUtils.setWindowStyle(0)

        // Registered before any code below that looks up ITSCore.getCurrentActivity(), such as
        // loadDepositList and the submit handler.
        ITSCore.setCurrentActivity(this)
        from = intent.getStringExtra("from") ?: ""
        to = intent.getStringExtra("to") ?: ""
        senderSum = intent.getStringExtra("senderSumm") ?: ""
        // Keeps only the whole part of the received sum and strips all whitespace, e.g. "1 250.75"
        // becomes "1 250" and then "1250".
        senderSum = senderSum.substringBefore(".")
        senderSum = senderSum.replace(Regex("\\s+"), "").trim()

        binding.balanceLabel.text = ITSCore.getLocalizedString(95)
        binding.limitText.text = ITSCore.getLocalizedString(96)
        binding.dateText.text = ITSCore.getDictionaryValue("Bo_Db")
        binding.timeText.text = ITSCore.getDictionaryValue("Bo_Cr")
        binding.statusText.text = ITSCore.getLocalizedString(115)
        binding.feeText.text = ITSCore.getLocalizedString(285)
        binding.submitButton.text = ITSCore.getLocalizedString(110)

        binding.nameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))
        // Prefilled before the text watchers are attached further down, so this setText neither
        // formats the value nor clears noteInput.
        binding.nameInput.setText(senderSum)
        binding.noteInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))

        binding.iconImage.setOnClickListener {
            loadDepositList()
        }

        // Fetches accounts only when the source picker reports no wallets; fillAccountLists below
        // runs with the current draftText either way.
        if (binding.sourcePicker.getCountWallets() < 1) {
            loadDepositList()
        }

        // The favourite switch starts checked when ITSCore.isInList reports payment "004".
        if (ITSCore.isInList("004")) {
            binding.autoSwitch.isChecked = true
        }

        // Turning the switch on asks for a template name, and turning it off hides the options
        // area. resetFavorite and the amountInput watcher also flip this switch, so these branches
        // run from there too.
        binding.notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showTemplateNameDialog()
            } else {
                binding.optionsContainer.visibility = View.GONE
            }
        }

        // Each tap runs two chained calls: Rule_Favorites_Payment with Pay_id "004", then, inside
        // its callback, get_Payment_Service with Node "001". On code "1", the element at index 1
        // of the parsed second result becomes ChatState.dialogTitle; a parse failure is only
        // printed.
        binding.autoSwitch.setOnClickListener {
            proDialog.show()
            ITSCore.getCurrentActivity().intent.putExtra("Pay_id", "004")
            CallSoap("Rule_Favorites_Payment", { result ->
                ITSCore.isReady = true
                ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
                CallSoap("get_Payment_Service", { result1 ->
                    try {
                        if (result1[0] == "1") ChatState.dialogTitle = JsonUtils.parseJsonArray(
                            result1.contentToString()
                        ).get(1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                // Runs in the first call's callback right after the second call is built, not
                // inside the second call's callback.
                proDialog.dismiss()
            })
        }

        // Rebuilds the target list for each source choice. Example: for a USD source, the list
        // filtered by USD with flag true is replaced by the list filtered by TJS with flag false;
        // a TJS source keeps the first list. The source account is then removed and to is
        // reselected.
        binding.sourcePicker.setOnWalletSelectedListener { position, item ->
            val source = item.json.getString("Mnemonic")
            binding.titleText.text = source
            val filteredBuy = AccountSelector.filterByMnemonic(
                ChatState.draftText,
                "64",
                source,
                true
            )
            binding.targetPicker.setAccountList(filteredBuy)
            if (binding.titleText.text.toString() != "TJS") {
                val filteredSell = AccountSelector.filterByMnemonic(
                    ChatState.draftText,
                    "64",
                    "TJS",
                    false
                )
                binding.targetPicker.setAccountList(filteredSell)
            }
            // The selected source account cannot also be the target
            binding.targetPicker.removeAccount(JsonUtils.optString(item.json, "Account"))
            binding.targetPicker.setDefAccount(to)
        }

        // The target's mnemonic is kept in subtitleText, where the submit handler reads it as
        // Mnemonic_Buy.
        binding.targetPicker.setOnWalletSelectedListener { position, item ->
            binding.subtitleText.text = JsonUtils.optString(item.json, "Mnemonic")
        }

        fillAccountLists()

        // nameInput feeds the sum sent with Is_Buy "0", and noteInput feeds the one sent with
        // Is_Buy "1". Typing into one clears the other, so normally only one holds text. The clear
        // reaches the other watcher as empty text, which clears nothing back, so the pair does not
        // loop.
        binding.nameInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Formatting is left to ITSCore.formatAmountInput, which receives this watcher,
                // the text and the field.
                ITSCore.formatAmountInput(this, s, binding.nameInput)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    binding.noteInput.text?.clear()
                }
            }
        })
        binding.noteInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                ITSCore.formatAmountInput(this, s, binding.noteInput)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    binding.nameInput.text?.clear()
                }
            }
        })

        // Checks the form, stages the request and starts Calculate_Payment_Conversion. Both
        // pickers must hold at least one wallet and at least one amount must be non-blank;
        // otherwise a toast appears and nothing is sent.
        binding.submitButton.setOnClickListener {
            val cntSource = binding.sourcePicker.getCountWallets()
            val cntTarget = binding.targetPicker.getCountWallets()
            val sum = binding.nameInput.text.toString()
            val profit = binding.noteInput.text.toString()
            if (!(cntSource > 0 && cntTarget > 0) || (sum.isBlank() && profit.isBlank())) {
                ITSCore.createStyledToast(
                    this, ITSCore.getLocalizedString(335), Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val nameSell = JsonUtils.optString(binding.sourcePicker.selectedWallet.json, "Account")
            val nameBuy = JsonUtils.optString(binding.targetPicker.selectedWallet.json, "Account")
            extras.putString("Account_DB", nameSell)
            extras.putString("Mnemonic_Sell", binding.titleText.text.toString())
            extras.putString("Account_KR", nameBuy)
            extras.putString("Mnemonic_Buy", binding.subtitleText.text.toString())

            // The nameInput amount wins when both fields parse above zero. Example: with nameInput
            // "1250" and noteInput empty, if parseAmount yields 1250.0, the request gets Sum
            // "1250.0" and Is_Buy "0". When neither field parses above zero, Sum is null.
            var summ: String?
            var isBuy = "0"
            if (ITSCore.parseAmount(sum) > 0.0) {
                summ = ITSCore.parseAmount(sum).toString()
            } else if (ITSCore.parseAmount(profit) > 0.0) {
                isBuy = "1"
                summ = ITSCore.parseAmount(profit).toString()
            } else {
                summ = null
            }
            extras.putString("Sum", summ)
            extras.putString("Is_Buy", isBuy)
            // Stored as the text "true" or "false".
            extras.putString("Favorite_Service", "" + binding.autoSwitch.isChecked)
            // amountInput carries the template name from showTemplateNameDialog, not an amount.
            extras.putString("Template_Name", binding.amountInput.text.toString())
            extras.putString("Security_SMS", "")
            extras.putString("Title", intent.getStringExtra("title"))
            // The whole bundle, plus Payment_ID "004", is put on the current activity's intent
            // before the call that reports to onFinished.
            ITSCore.getCurrentActivity().intent.putExtras(extras).apply {
                putExtra("Payment_ID", "004")
            }
            proDialog.show()
            CallSoap("Calculate_Payment_Conversion", this@PaymentExchange)
        }

        // Keeps notifySwitch in step with the template name. An empty name turns the switch off,
        // which hides the options area, and raises the keyboard on the field; any text turns the
        // switch on.
        binding.amountInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isEmpty()) {
                    binding.notifySwitch.isChecked = false
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        binding.amountInput, InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    binding.notifySwitch.isChecked = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Handles the conversion result. Code 1 carries a JSON object whose Rate must be above zero to
     * open the confirmation step. -1 restarts at Splash in a cleared task, -2 and 0 show the
     * server text, and any other code only closes the loader.
     */
    override fun onFinished(result: Array<String>) {
        proDialog.dismiss()
        when (result[0].toInt()) {
            1 -> {
                val json: JSONObject = JsonUtils.parseJsonObject(result[1])
                if (json.getDouble("Rate") > 0.0) {
                    // The same check that sets the window style in onCreate chooses here between a
                    // dialog fragment and a PaymentExchangeCalc activity, whose result returns
                    // through onActivityResult.
                    if (StringChecks.isMatch("amonatbonk")) {
                        val confirmDialog = ExchangeConfirmFragment()
                        // The raw result is written into the shared extras bundle, so it stays
                        // there across later submits on this screen.
                        extras.putString("result", result[1])
                        confirmDialog.arguments = extras
                        confirmDialog.show(supportFragmentManager, "PaymentExchangeCalc")
                    } else {
                        Intent(applicationContext, PaymentExchangeCalc::class.java).apply {
                            putExtra("result", result[1])
                            // this screen's extras (inside apply, a plain `extras` is the new intent's own)
                            putExtras(this@PaymentExchange.extras)
                            startActivityForResult(this, 0)
                        }
                    }
                } else {
                    ITSCore.createStyledToast(
                        applicationContext,
                        ITSCore.getLocalizedString(467),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            -1 -> {
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return
            }
            -2, 0 -> {
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Shared undo for the dialog's cancel button; unchecking the switch also runs its listener,
     * which hides the options area again.
     */
    private fun resetFavorite(dialog: AlertDialog) {
        dialog.dismiss()
        binding.notifySwitch.isChecked = false
        binding.optionsContainer.visibility = View.GONE
    }
}
