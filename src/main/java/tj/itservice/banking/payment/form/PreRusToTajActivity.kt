/*
 * Collects the recipient of a transfer in one of two modes, then checks it with the server before
 * opening the transfer form. Card mode (transferType "2") reads a masked 16-digit card number and
 * a phone number. Wallet mode ("1") reads a single number from input3. Text watchers and
 * updateFieldVisibility decide when the submit button is enabled. The click listener reads the
 * fields of the current mode, and proceedTransfer calls "Validation_Payment_Transfer_Info". Code
 * "1" opens RusCardToTajActivity under request code 55, and an OK result from it finishes this
 * screen with RESULT_OK as well.
 */
package tj.itservice.banking.payment.form

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.FormBinding3
import org.json.JSONObject
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PreRusToTajActivity : AppCompatActivity() {
    private lateinit var binding: FormBinding3
    private lateinit var progressDialog: LoadingDialog
    /**
     * "2" is card mode and "1" wallet mode; the click listener and proceedTransfer read it to pick
     * the fields and decide whether a phone is sent.
     */
    var transferType: String = "2"
    /**
     * Parsed from the "data" extra; its Name fills label5, and it is passed on unchanged as a
     * string to the next screen.
     */
    private var extraData: JSONObject = JSONObject()
    /**
     * Forwarded to RusCardToTajActivity only when it differs from the empty string, which it keeps
     * if the extra is absent.
     */
    var selectedAccount: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        extraData = JsonUtils.parseJsonObject(intent.getStringExtra("data"))
        if (intent.hasExtra("selected_account")) {
            selectedAccount = intent.getStringExtra("selected_account")
        }

        setupViews()
    }

    /**
     * trim drops leading and trailing characters up to the space code. Only the phone also loses
     * inner spaces, so the card number keeps the mask's separators. In wallet mode phone stays
     * empty.
     */
    private val clickListener = View.OnClickListener { v ->
        OtherUtils.hideKeyboard(this)
        var account = ""
        var phone = ""
        if (transferType == "2") {
            account = binding.input1.text.toString().trim { it <= ' ' }
            phone = binding.input2.text.toString().trim { it <= ' ' }.replace(" ", "")
        } else {
            account = binding.input3.text.toString().trim { it <= ' ' }
        }
        proceedTransfer(account, phone)
    }
    
    /**
     * onTextChanged runs before afterTextChanged, so at 16 digits the Luhn verdict overrides the
     * plain length rule set just before.
     */
    private var cardWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val card = binding.input1.text.toString().replace(" ", "")
            // Cleared on every edit, so at most one error row is ever shown and it disappears as
            // soon as the number changes.
            binding.container2.removeAllViews()
            if (card.length == 16) {
                // For example, "4000 0000 0000 0002" strips to 16 digits; if the checksum fails,
                // an error row is added and submit is disabled.
                val isValid = CardValidator.isValidLuhn(card)
                if (!isValid) {
                    val errorLayout = View.inflate(ITSCore.getCurrentActivity(), R.layout.itemError, null)
                        .findViewById<LinearLayout>(R.id.errorContainer)
                    val errorText = errorLayout.findViewById<TextView>(R.id.errorText)
                    errorText.setTextColor(Color.parseColor("#d50000"))
                    errorText.text = ITSCore.getLocalizedString(643)
                    binding.container2.addView(errorLayout)
                }
                binding.submitButton.isEnabled = isValid
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // 19 characters is 16 digits plus the three spaces the mask inserts.
            binding.submitButton.isEnabled = s.length == 19
        }
    }

    private var walletWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Enables submit from 9 characters; the LengthFilter on input3 caps it at 13.
            binding.submitButton.isEnabled = s.length >= 9
        }
    }

    private fun createCardMask(): MaskImpl {
        // Four groups of four digit slots separated by spaces, 19 characters in total, matching
        // the LengthFilter set on input1.
        val slots = UnderscoreDigitSlotsParser().parseSlots("____ ____ ____ ____")
        return MaskImpl.createNonTerminated(slots)
    }

    private fun setupViews() = binding.apply {
        OtherUtils.setupToolbarBinding(
            this@PreRusToTajActivity,
            includedLayout,
            ""
        )

        label5.text = JsonUtils.optString(extraData, "Name")
        label2.text = ITSCore.getLocalizedString(447)

        label6.text = "На карту"
        label6.setOnClickListener { selectCardMode(binding, it) }

        label7.text = "На кошелёк"
        label7.setOnClickListener { selectWalletMode(binding, it) }

        label1.text = ITSCore.getLocalizedString(338)
        label3.text = ITSCore.getLocalizedString(28)
        label4.text = ITSCore.getLocalizedString(438)

        input1.filters = arrayOf(InputFilter.LengthFilter(19))
        input1.addTextChangedListener(cardWatcher)
        // Installed after cardWatcher, so both watchers see every edit of input1.
        MaskFormatWatcher(createCardMask()).installOn(input1)

        input2.hint = "Введите номер"
        input2.filters = arrayOf(InputFilter.LengthFilter(13))

        input3.addTextChangedListener(walletWatcher)
        input3.filters = arrayOf(InputFilter.LengthFilter(13))
        input3.hint = "Введите номер"

        submitButton.text = ITSCore.getLocalizedString(375)
        submitButton.setOnClickListener(clickListener)
    }

    private fun selectCardMode(binding: FormBinding3, v: View) {
        binding.label7.background = ContextCompat.getDrawable(this, R.drawable.tabInactive)
        binding.label7.setTextColor(Color.parseColor("#2C3E50"))
        binding.label6.background = ContextCompat.getDrawable(this, R.drawable.tabActive)
        binding.label6.setTextColor(Color.parseColor("#ffffff"))
        // transferType is set before updateFieldVisibility, so a submit made right after a tab
        // switch already uses the new mode.
        transferType = "2"
        updateFieldVisibility(true)
    }

    private fun selectWalletMode(binding: FormBinding3, v: View) {
        binding.label7.background = ContextCompat.getDrawable(this, R.drawable.tabActive)
        binding.label7.setTextColor(Color.parseColor("#ffffff"))
        binding.label6.background = ContextCompat.getDrawable(this, R.drawable.tabInactive)
        binding.label6.setTextColor(Color.parseColor("#2C3E50"))
        transferType = "1"
        updateFieldVisibility(false)
    }

    private fun updateFieldVisibility(isShow: Boolean) {
        binding.apply {
            label1.visibility = if (isShow) View.VISIBLE else View.GONE
            input1.visibility = if (isShow) View.VISIBLE else View.GONE
            label3.visibility = if (isShow) View.VISIBLE else View.GONE
            input2.visibility = if (isShow) View.VISIBLE else View.GONE
            label4.visibility = if (!isShow) View.VISIBLE else View.GONE
            input3.visibility = if (!isShow) View.VISIBLE else View.GONE
            // Watchers only fire when text changes, so switching tabs re-applies each mode's rule
            // here. In card mode both the length and the Luhn check apply.
            submitButton.isEnabled = if (isShow) input1.text?.length == 19 && CardValidator.isValidLuhn(input1.text.toString().replace(" ", "")) else input3.text.length >= 9
        }
    }

    private fun proceedTransfer(account: String, phone: String) {
        // Written into the intent of ITSCore's current activity before the call. Phone is added
        // only in card mode, so a Phone put there by an earlier card attempt remains in wallet
        // mode.
        ITSCore.getCurrentActivity().intent.putExtra("Type", transferType)
        ITSCore.getCurrentActivity().intent.putExtra("Account", account)
        if (transferType == "2") {
            ITSCore.getCurrentActivity().intent.putExtra("Phone", phone)
        }

        progressDialog.show()
        // res[0] equal to 1 means res[1] holds JSON with Code and Message; any other value shows
        // res[1] itself as the message.
        CallSoap("Validation_Payment_Transfer_Info") { res ->
            progressDialog.dismiss()
            if (res[0].toInt() == 1) {
                JsonUtils.parseJsonObject(res[1]).let { json ->
                    val code = JsonUtils.optString(json, "Code")
                    val message = JsonUtils.optString(json, "Message")
                    // A Code other than "1", "0", "-2" or "-1" does nothing beyond closing the
                    // progress dialog.
                    when (code) {
                        "1" -> {
                            // The next screen gets the same account and phone, under lowercase
                            // keys, plus the original data and the mode.
                            val intent = Intent(this, RusCardToTajActivity::class.java).apply {
                                putExtra("data", extraData.toString())
                                putExtra("type", transferType)
                                putExtra("account", account)
                                putExtra("phone", phone)
                                if (selectedAccount != "") {
                                    putExtra("selected_account", selectedAccount)
                                }
                            }
                            // 55 is the request code onActivityResult waits for.
                            startActivityForResult(
                                intent,
                                55
                            )
                        }
                        "0", "-2" -> {
                            ITSCore.createStyledToast(
                                ITSCore.getCurrentActivity(),
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        "-1" -> {
                            ITSCore.createStyledToast(
                                ITSCore.getCurrentActivity(),
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                            val splashIntent = Intent(
                                ITSCore.getCurrentActivity(),
                                Splash::class.java
                            ).apply {
                                // CLEAR_TASK with NEW_TASK empties the task before Splash starts,
                                // so the user cannot go back into the form.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            ITSCore.getCurrentActivity().startActivity(splashIntent)
                        }
                    }
                }
            } else {
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    res[1],
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as a cancel, leaves this form open so the details can be edited
        // and sent again.
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            ITSCore.isReady = true
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    companion object CardValidator {
        // Luhn checksum; the last digit is the check digit and is never doubled
        fun isValidLuhn(value: String): Boolean {
            // Expects a non-empty string of digits; an empty string throws on indexing, and a
            // space would count as -1, which is why callers strip spaces first.
            var total = Character.getNumericValue(value[value.length - 1])
            val parity = value.length % 2
            for (i in value.length - 2 downTo 0) {
                var digit = Character.getNumericValue(value[i])
                // Doubles every second digit counting left from the check digit. For "79927398713"
                // (length 11, parity 1) the odd indices are doubled, giving 39 + 28 + 3 = 70,
                // which is valid; a 16-digit card has parity 0 and doubles the even indices.
                if (i % 2 == parity) {
                    digit *= 2
                    if (digit > 9) {
                        digit -= 9
                    }
                }
                total += digit
            }
            return total % 10 == 0
        }
    }
}
