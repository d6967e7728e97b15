/*
 * Runs a two-stage counterparty application form: the user types a tax number and checks it
 * against the server, and only after confirming the returned details can they fill in name, bank,
 * account and additional number and submit. The needsTaxCheck flag, flipped by setFormVisible,
 * decides whether button1 runs a check or hides the form again, so the same button alternates
 * between check and reset. Request values are put as extras on the current activity's intent
 * before each CallSoap call. Both result handlers use the same status scheme: "1" success, "-1"
 * restart at Splash, anything else a toast. The bank comes back from BankListActivity through
 * onActivityResult, and a successful submission ends this screen with RESULT_OK.
 */
package tj.itservice.banking.counterparty

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import databinding.FormScrollBinding

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Request extras and most toasts and dialogs go through ITSCore.getCurrentActivity() rather than
 * this, while showError and the bank-list launch use this directly.
 */
class CounterPartyApplicationActivity : AppCompatActivity() {
    private lateinit var binding: FormScrollBinding
    /**
     * Created in onCreate; shown before each CallSoap call and dismissed in every branch of both
     * result handlers.
     */
    private lateinit var proDialog: LoadingDialog
    /**
     * Holds only the submission result dialog; the tax info dialog is kept in a local variable
     * instead.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Set only by onActivityResult and cleared on every setFormVisible call; its bankID is the
     * Bank_BIC that gets submitted.
     */
    private var selectedBank: Counterparty? = null
    /**
     * Equals !isShow from the last setFormVisible call: true while the lower form is hidden, false
     * once it is shown.
     */
    private var needsTaxCheck = false
    /**
     * Both lengths come from settings in initViews and stay 0 if the setting cannot be parsed.
     */
    private var taxNumberMaxLength = 0
    private var accountMaxLength = 0

    // The check button is enabled only once more than 8 characters are entered
    private val taxNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // For example, typing a ninth character enables the button, and deleting back to eight
            // grays and disables it; a null color filter removes the gray multiply tint.
            if (s.length > 8) {
                binding.button1.background.colorFilter = null
                binding.button1.isEnabled = true
            } else {
                binding.button1.background.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
                binding.button1.isEnabled = false
            }
        }
    }

    private val checkTaxClickListener = View.OnClickListener {
        GroupPaymentActivity.hideKeyboard()
        // Empty but non-null text passes this guard; the watcher's length rule is what keeps
        // button1 disabled for short input.
        if (binding.input5.text == null) return@OnClickListener
        // True means the form is hidden and a check is due; false means the form is shown, so this
        // press resets it.
        if (needsTaxCheck) {
            requestTaxCheck()
        } else {
            setFormVisible(false)
        }
    }

    /**
     * Used as button2's click listener, delegating to onSubmitClicked.
     */
    val submitClickListener: View.OnClickListener = View.OnClickListener { view -> onSubmitClicked(view) }

    private fun requestTaxCheck() {
        // The raw, untrimmed input is put under "Tax_Number" before CallSoap is created, unlike
        // submission, which trims.
        val i = ITSCore.getCurrentActivity().intent
        i.putExtra("Tax_Number", binding.input5.getText()!!.toString())
        proDialog.show()
        // proDialog stays visible until onTaxCheckResult dismisses it.
        CallSoap("check_Tax_Number") { result -> this.onTaxCheckResult(result) }
    }

    private fun onTaxCheckResult(result: Array<String>) {
        // result[0] carries the status and result[1] carries either the JSON payload or a message
        // to show.
        if ("1" == result[0]) {
            proDialog.dismiss()
            val json = ITSCore.parseJsonArray(result[1])
            // An empty array gets localized toast 459 instead of a dialog.
            if (json.length() > 0) {
                showTaxInfoDialog(json)
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), ITSCore.getLocalizedString(459), Toast.LENGTH_SHORT).show()
            }
        } else if ("-1" == result[0]) {
            proDialog.dismiss()
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            // The new-task and clear-task flags drop the existing task stack so Splash starts
            // fresh, and the current activity is finished as well.
            val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ITSCore.getCurrentActivity().startActivity(intent)
            ITSCore.getCurrentActivity().finish()
        } else {
            proDialog.dismiss()
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
        }
    }

    private fun initViews() {
        // These labels are fixed strings, while label5 and label4 come from localized resources.
        binding.label3.text = "Название предприятия"
        binding.label5.text = ITSCore.getLocalizedString(490)
        binding.label2.text = "Банк"
        binding.label1.text = "Счет"
        binding.label4.text = ITSCore.getLocalizedString(105)

        binding.input5.addTextChangedListener(taxNumberWatcher)

        try {
            // If the setting cannot be parsed as an Int, the exception is logged, no length filter
            // is set and the field keeps its previous value; setFilters replaces any existing
            // filters.
            taxNumberMaxLength = ITSCore.getSetting("LenTaxCounterparty").toInt()
            binding.input5.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(taxNumberMaxLength)))
        } catch (e: Exception) {
            Log.e("initView", e.toString())
        }

        binding.input2.hint = ITSCore.getLocalizedString(436)
        val drawable = ContextCompat.getDrawable(this, R.drawable.bank_select_start_icon)
        if (drawable == null) throw IllegalStateException("Required value was null.")
        // SRC_IN recolors the icon's shape with icon_tint; setBounds is needed because
        // setCompoundDrawables draws with the bounds as given, so unbounded icons would have zero
        // size.
        drawable.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.icon_tint), PorterDuff.Mode.SRC_IN)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

        val drawable2 = ContextCompat.getDrawable(this, R.drawable.bank_select_end_icon)
        if (drawable2 == null) throw IllegalStateException("Required value was null.")
        drawable2.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.icon_tint), PorterDuff.Mode.SRC_IN)
        drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)

        binding.input2.setCompoundDrawables(drawable, null, drawable2, null)
        // input2 acts as a button: tapping it opens the bank list instead of typing a bank.
        binding.input2.setOnClickListener { view -> this.onSelectBankClicked(view) }

        try {
            accountMaxLength = ITSCore.getSetting("LenAccountCounterparty").toInt()
            binding.input1.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(accountMaxLength)))
        } catch (e: Exception) {
            Log.e("initView", e.toString())
        }

        binding.button2.text = ITSCore.getLocalizedString(214)
        binding.button2.setOnClickListener(submitClickListener)

        // Starts in the same gray, disabled state the watcher applies for input of eight
        // characters or fewer.
        binding.button1.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        binding.button1.setEnabled(false)
        binding.button1.setOnClickListener(checkTaxClickListener)

        // Starts with the lower form hidden, which also sets needsTaxCheck to true.
        setFormVisible(false)
    }

    private fun onSelectBankClicked(view: View?) {
        // Request code 1 is the only one onActivityResult accepts.
        startActivityForResult(Intent(this, BankListActivity::class.java), 1)
    }

    private fun setFormVisible(isShow: Boolean) {
        needsTaxCheck = !isShow
        // Sets the hidden-state defaults first, then overrides button text and input5 only when
        // showing.
        binding.button1.text = "Проверить"
        binding.input5.isEnabled = true

        val visibility = if (isShow) {
            binding.button1.text = ITSCore.getLocalizedString(23)
            binding.input5.isEnabled = false
            View.VISIBLE
        } else {
            View.GONE
        }

        // label5, input5 and button1 are never hidden, so tax number entry stays on screen in both
        // states.
        binding.label3.visibility = visibility
        binding.label2.visibility = visibility
        binding.label1.visibility = visibility
        binding.label4.visibility = visibility
        // Every toggle empties these fields, so a new tax check starts from a blank form;
        // selectedBank is cleared along with them.
        selectedBank = null
        binding.input3.setText("")
        binding.input3.visibility = visibility
        binding.input2.setText("")
        binding.input2.visibility = visibility
        binding.input1.setText("")
        binding.input1.visibility = visibility
        binding.input4.setText("")
        binding.input4.visibility = visibility
        // input5 is not cleared, so after a reset the same tax number can be checked again
        // straight away.
        binding.button2.visibility = visibility
    }

    private fun onSubmitClicked(view: View?) {
        // The trim predicate strips leading and trailing characters up to and including space,
        // control characters too; for example " 123\n" becomes "123".
        val taxNumber: String = binding.input5.getText()!!.toString().trim { it <= ' ' }
        val name: String = binding.input3.getText()!!.toString().trim { it <= ' ' }
        // Empty when no bank was picked or after the last setFormVisible call cleared
        // selectedBank.
        val bankBic: String = selectedBank?.bankID?.trim { it <= ' ' } ?: ""
        val bankAccount: String = binding.input1.getText()!!.toString().trim { it <= ' ' }
        val numberAdditional: String = binding.input4.getText()!!.toString().trim { it <= ' ' }

        // Checks run in form order and stop at the first empty field; for example, with name and
        // account both empty only the name error appears. The tax number is not checked here.
        if (name.isEmpty()) {
            showError("Название предприятия")
            return
        }

        if (bankBic.isEmpty()) {
            showError("Банк")
            return
        }

        if (bankAccount.isEmpty()) {
            showError("Счет")
            return
        }

        if (numberAdditional.isEmpty()) {
            val missingField: String = ITSCore.getLocalizedString(173)
            showError(missingField)
            return
        }

        submitPayment(taxNumber, name, bankBic, bankAccount, numberAdditional)
    }

    private fun submitPayment(taxNumber: String, name: String, bankBic: String, bankAccount: String, numberAdditional: String) {
        // Each value becomes an extra on the current activity's intent before the request. Extra
        // keys are case-sensitive, so "Tax_number" here and "Tax_Number" from requestTaxCheck are
        // separate extras.
        ITSCore.getCurrentActivity()
            .getIntent()
            .putExtra("Tax_number", taxNumber)
        ITSCore.getCurrentActivity()
            .getIntent()
            .putExtra("Name", name)
        ITSCore.getCurrentActivity()
            .getIntent()
            .putExtra("Bank_BIC", bankBic)
        ITSCore.getCurrentActivity()
            .getIntent()
            .putExtra("Bank_Account", bankAccount)
        ITSCore.getCurrentActivity()
            .getIntent()
            .putExtra("Number_Additional", numberAdditional)

        proDialog.show()
        // proDialog stays up until onSubmitResult dismisses it.
        CallSoap("Payment_CounterParty_Request") { result -> onSubmitResult(result) }
    }

    private fun onSubmitResult(result: Array<String>) {
        if ("1" == result[0]) {
            proDialog.dismiss()
            val data: JSONObject = ITSCore.parseJsonObject(result[1])
            // optString returns an empty string for a missing key, so a missing Code goes to the
            // toast branch, possibly with an empty message.
            val resultCode: String = data.optString("Code")
            val resultMessage: String = data.optString("Message")
            // Only Code "1" counts as accepted; any other code shows the server message and leaves
            // the form open for another try.
            if (resultCode == "1") {
                showResultDialog(resultMessage)
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), resultMessage, Toast.LENGTH_SHORT).show()
            }
        } else if ("-1" == result[0]) {
            proDialog.dismiss()
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ITSCore.getCurrentActivity().startActivity(intent)
            ITSCore.getCurrentActivity().finish()
        } else {
            proDialog.dismiss()
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
        }
    }

    private fun showTaxInfoDialog(taxInfoArray: JSONArray) {
        // Repeats the caller's length check, so an empty array shows localized toast 459 here too.
        if (taxInfoArray.length() > 0) {
            val dialogView = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_layout_tax_number_checked, null)
            val myList = dialogView.findViewById<LinearLayout>(R.id.dialog_layout_tax_number_checked)
            // Each array element becomes one Key/Value row. A JSONException from a missing Key or
            // Value skips that row only, because addView comes after both reads.
            for (i in 0..<taxInfoArray.length()) {
                try {
                    val layout = this.layoutInflater.inflate(
                        R.layout.dialog_layout_tax_number_checked_row,
                        null
                    ) as LinearLayout
                    val textView1 = layout.findViewById<TextView>(R.id.dialog_layout_tax_number_checked_row1)
                    val textView2 = layout.findViewById<TextView>(R.id.dialog_layout_tax_number_checked_row2)
                    textView1.text = taxInfoArray.getJSONObject(i).getString("Key")
                    textView2.text = taxInfoArray.getJSONObject(i).getString("Value")
                    // A row with an empty Key has its separator hidden.
                    if (taxInfoArray.getJSONObject(i).getString("Key").isEmpty()) {
                        layout.findViewById<View>(R.id.dialog_layout_tax_number_checked_row_separator).visibility = View.GONE
                    }
                    myList.addView(layout)
                } catch (e: JSONException) {
                    Log.e("showTaxInfoDialog", e.toString())
                }
            }

            val dialogBuilder = MaterialAlertDialogBuilder(ITSCore.getCurrentActivity(), R.style.CustomMaterialDialog)
            dialogBuilder.setView(dialogView)
            // Closing with the negative button leaves the form hidden and needsTaxCheck true, so
            // another check is needed before filling it in.
            dialogBuilder.setNegativeButton(ITSCore.getLocalizedString(217)) { dialogInterface, i ->
                onTaxInfoNegative(dialogInterface, i)
            }
            dialogBuilder.setPositiveButton(ITSCore.getLocalizedString(375)) { dialogInterface, i ->
                onTaxInfoPositive(dialogInterface, i)
            }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        } else {
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), ITSCore.getLocalizedString(459), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onTaxInfoPositive(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        // requestTaxCheck runs only while needsTaxCheck is true, so the flag is normally still
        // true here and this call shows the form.
        setFormVisible(needsTaxCheck)
    }

    private fun onTaxInfoNegative(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun showError(fieldName: String) {
        // The message is localized string 335, " - ", then the field name.
        ITSCore.createStyledToast(this, "${ITSCore.getLocalizedString(335)} - $fieldName", Toast.LENGTH_SHORT).show()
    }

    private fun showResultDialog(message: String) {
        val dialogBuilder = MaterialAlertDialogBuilder(ITSCore.getCurrentActivity(), R.style.CustomMaterialDialogInfo)
        val dialogView: View = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_message, null)

        val textView = dialogView.findViewById<TextView>(R.id.message)
        textView.text = message

        val button = dialogView.findViewById<Button>(R.id.ok)
        button.setOnClickListener { view -> onResultDialogOk(view) }
        button.text = ITSCore.getLocalizedString(429)

        dialogView.findViewById<Button>(R.id.cancel).visibility = View.GONE
        dialogBuilder.setView(dialogView)
        // Not cancelable, so the OK button is the only way out, and it closes the whole activity.
        dialogBuilder.setCancelable(false)

        alertDialog = dialogBuilder.create()
        alertDialog!!.show()
    }

    private fun onResultDialogOk(view: View?) {
        // Returns RESULT_OK with an empty intent, so the caller learns only that the submission
        // was accepted.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initViews, because every view access goes through this
        // lateinit field.
        binding = FormScrollBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.includedHeader.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setTitle("")
            binding.includedHeader.titleText.text = ITSCore.getLocalizedString(513)
        }
        // proDialog is created here, before any click listener can call show on it.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            // Finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            super.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)}\n      with the appropriate {@link ActivityResultContract} and handling the result in the\n      {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only a successful result for request code 1 that carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            if (data.hasExtra("select_bank")) {
                // The typed getSerializableExtra is only available from API 33 on
                val select_bank: Counterparty? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("select_bank", Counterparty::class.java)
                } else {
                    // as? yields null when the extra is not a Counterparty, instead of throwing.
                    data.getSerializableExtra("select_bank") as? Counterparty
                }
                // A null result overwrites any earlier selection, while input2's text is replaced
                // only for a non-null bank.
                this.selectedBank = select_bank
                if (select_bank != null) {
                    // input2 displays the bank's name, while submission uses its bankID.
                    binding.input2.setText(select_bank.bankName)
                }
            }
        }
    }
}
