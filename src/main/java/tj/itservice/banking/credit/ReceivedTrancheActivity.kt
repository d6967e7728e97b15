/*
 * Shows a form for requesting the next tranche of a credit line and sends the request. onCreate
 * inflates the binding, then loadParameters fills the credit fields from the JSON "parameters" and
 * "data" extras. After that, setupToolbar sets the titles, the consent checkbox and the discount
 * visibility, and setupViews sets the labels, fills the wallet picker and calls setupInputs.
 * setupInputs links the period and discount text fields to their sliders and formats the sum
 * field. The confirm button sends the chosen account, sum, period and discount through CallSoap
 * and branches on the returned status code, and a confirmation screen opened through
 * resultLauncher can close this activity with result code 1.
 */
package tj.itservice.banking.credit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.binding.SliderFormBinding
import java.util.Arrays
import java.util.Locale
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import accounts.AccountSelector
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class ReceivedTrancheActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup method runs, because every setup step reads its views
     * through it.
     */
    lateinit var binding: SliderFormBinding
    /**
     * getParameter dereferences this with !!, so it must be assigned before any getParameter call.
     */
    private var parameters: JSONObject? = null
    /**
     * These defaults hold only when no "parameters" extra is present. Once it is, loadParameters
     * overwrites each field with getParameter's result, so a missing or "null" key leaves an empty
     * string instead of the default.
     */
    private var creditId: String = "723129"
    private var maxTranches: String = "10"
    private var maxTranchesAtOneTime: String = "5"
    private var maxOverdueDaysForIssue: String = "8"
    private var maxTrancheSum: String = "50000.00"

    /**
     * Shown as the lower bound in statusText, and is empty unless the parameters supply it.
     */
    private var minTrancheSum: String = ""
    private var notUsedSum: String = "43500.00"
    private var notUsedSumDisplay: String = "02.01.2027"
    private var tranchesRemainder: String = "8"
    private var maxActualDelay: String = ""
    private var approvedRate: String = "29.00"
    /**
     * Decides whether the period and discount controls exist at all: when it is empty they are
     * hidden. Otherwise several listeners parse it as a number, so it must hold a numeric string.
     */
    var availabilityPeriod: String = "24"
    private var currencyId: String = "972"
    var currency: String = "TJS"

    /**
     * Shown unchanged in labelText, or as "0 %" when empty.
     */
    private var commission: String = ""
    var data: JSONObject? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Shows or hides the discount views in setupToolbar.
     */
    private var hasDiscount: Boolean = false
    /**
     * Taken from Type_Pay in the "data" extra and used as one of the filters for the wallet list.
     */
    private var typePay = ""

    /**
     * Together with maxDiscount this bounds the discount slider and the clamping of amountInput.
     * With the defaults, the slider spans 1 to 6.
     */
    private var minDiscount: Double = 1.0
    var maxDiscount: Double = 6.0

    /**
     * Registered as a field initializer so it exists before the activity starts. Only result code
     * 1 is acted on: this activity passes code 1 with "mess" = "1" to its caller and finishes, and
     * any other code leaves the form open.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 1) {
            Log.e("onActivityResult: ", result.data!!.getStringExtra("mess")!!)

            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(1, intent)
            finish()
        }
    }

    /**
     * Any exception here, such as malformed JSON, is caught and printed. Fields assigned before
     * the failure keep their new values and the rest keep their defaults.
     */
    private fun loadParameters() {
        try {
            if (intent.hasExtra("parameters")) {
                parameters = (intent.getStringExtra("parameters")?.let { JSONObject(it) })
                ITSCore.logLongMessage("jsParameters", parameters.toString())
                creditId = getParameter("CreditID")
                maxTranches = getParameter("MaxTranches")
                maxTranchesAtOneTime = getParameter("MaxTranchesAtOneTime")
                maxOverdueDaysForIssue = getParameter("MaxOverdueDaysForTrancheIssue")
                maxTrancheSum = getParameter("MaxTrancheSum")
                minTrancheSum = getParameter("MinTrancheSum")
                minDiscount = ITSCore.parseAmount(getParameter("MinDiscount"))
                maxDiscount = ITSCore.parseAmount(getParameter("MaxDiscount"))
                notUsedSum = getParameter("NotUsedSum")
                notUsedSumDisplay = getParameter("NotUsedSum")
                tranchesRemainder = getParameter("TranchesRemainder")
                maxActualDelay = getParameter("MaxActualDelay")
                approvedRate = getParameter("ApprovedRate")
                availabilityPeriod = getParameter("AvailabilityPeriod")
                currency = getParameter("Currency")
                currencyId = getParameter("CurrencyID")
                commission = getParameter("Comission")
                // String.toBoolean is true only for "true" in any case, so an empty or any other
                // value gives false.
                hasDiscount = if (getParameter("HaveDiscount") == "") {
                    false
                } else getParameter("HaveDiscount").toBoolean()
            }
            if (intent.hasExtra("data")) {
                data = intent.getStringExtra("data")?.let { org.json.JSONObject(it) }
                // If the extra's string is null, data stays null and the !! throws, which the
                // catch below absorbs.
                typePay = data!!.optString("Type_Pay")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each text uses its localized string and falls back to the built-in text when that lookup is
     * empty. This relies on hasDiscount having been loaded already.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        OtherUtils.setupToolbar(
            this,
            toolbar,
            if (ITSCore.getLocalizedString(908) == "") "Кредиты (Кредитная линия)" else ITSCore.getLocalizedString(
                908
            )
        )
        // submitTranche calls show() through !!, so this must be created before the confirm button
        // can be pressed.
        loadingDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        binding.hintText.text =
            if (ITSCore.getLocalizedString(909) == "") "Запрос следующего транша" else ITSCore.getLocalizedString(
                909
            )

        binding.valueText.text =
            if (ITSCore.getLocalizedString(907) == "") "Я, Заявитель даю свое письменной согласие Банку на предоставление информации и получении отчета Кредитному Бюро" else ITSCore.getLocalizedString(
                907
            )

        // The tint only reflects the checkbox state; the click handler in setupViews checks
        // isChecked on its own.
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                ViewCompat.setBackgroundTintList(
                    binding.confirmButton,
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))
                )

            } else {
                ViewCompat.setBackgroundTintList(
                    binding.confirmButton,
                    ColorStateList.valueOf(Color.parseColor("#959595"))
                )
            }
        }
        // Starts gray whatever the checkbox state is.
        ViewCompat.setBackgroundTintList(
            binding.confirmButton,
            ColorStateList.valueOf(Color.parseColor("#959595"))
        )

        // When availabilityPeriod is empty, setupInputs runs later and hides these views again, so
        // its else branch takes precedence.
        binding.rateText.visibility = if (hasDiscount) View.VISIBLE else View.GONE
        binding.amountInput.visibility = if (hasDiscount) View.VISIBLE else View.GONE
        binding.amountSlider.visibility = if (hasDiscount) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setupInputs() {
        // Runs before the amountInput watcher is attached, so the text it sets is not clamped or
        // synced back to the slider.
        updateDiscountSlider()

        // For example, minTrancheSum "" and maxTrancheSum "50000.00" in TJS are shown in brackets
        // as the range, formatted by formatAmount.
        binding.statusText.text =
            ITSCore.getLocalizedString(917) + " [" + ITSCore.formatAmount(minTrancheSum) + " - " + ITSCore.formatAmount(maxTrancheSum) + " " + currency + "]"
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                ITSCore.formatAmountInput(this, s, binding.codeInput)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // An empty period skips all period and discount wiring and hides those views in the else
        // branch.
        if (availabilityPeriod != "") {
            binding.limitText.text =
                ITSCore.getLocalizedString(918) + " [1 - " + availabilityPeriod + " " + ITSCore.getLocalizedString(
                    926
                ).lowercase(
                    Locale.getDefault()
                ) + "]"


            binding.noteInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Moves the slider only for whole numbers in range. With period 24, typing
                    // "12" sets feeSlider to 12f, while "30" leaves it unchanged until
                    // afterTextChanged clamps the text.
                    val pos = availabilityPeriod.toInt()
                    if (binding.noteInput.text.toString() != "") {
                        if (binding.noteInput.text.toString()
                                .toInt() >= 1 && binding.noteInput.text.toString()
                                .toInt() <= pos
                        ) {
                            binding.feeSlider.value =
                                binding.noteInput.text.toString().toFloat()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {


                    // Single characters are not clamped. With period 24, "30" is replaced by "24",
                    // and "00" by "1". setText re-enters this watcher, and the clamped text passes
                    // both checks, so it stops there.
                    if (s.length >= 2) {
                        val selectedText = s.toString().toFloat()
                        if (selectedText > availabilityPeriod.toFloat()) {
                            binding.noteInput.setText(availabilityPeriod)
                        } else if (selectedText < 1) {
                            binding.noteInput.setText("1")
                        }
                    }
                    // Keeps the cursor at the end after every edit, including the replacement made
                    // by setText.
                    binding.noteInput.setSelection(binding.noteInput.text.length)
                }
            })

            // A period of "24" gives a slider range of 1 to 24 starting at 1. A period of exactly
            // 1 fixes both at 1 and disables the slider. Below 1, neither branch runs.
            if (availabilityPeriod.toDouble() > 1) {
                binding.feeSlider.valueFrom = 1f
                binding.feeSlider.valueTo = availabilityPeriod.toFloat()
                binding.noteInput.setText("1")
                binding.feeSlider.value = 1f
            } else if (availabilityPeriod.toDouble() == 1.0) {
                binding.noteInput.setText(availabilityPeriod)
                binding.feeSlider.value = 1f
                binding.feeSlider.isEnabled = false
            }

            // Show the slider value without its fractional part
            binding.feeSlider.addOnChangeListener { slider, value, fromUser ->
                val einText = binding.noteInput

                // Float 12.0f becomes "12.0", and splitting on the dot keeps "12", so the field
                // shows whole months.
                einText.setText(
                    value.toString().split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                )
            }

            // With the default discounts, 1.0 and 6.0 become the Ints 1 and 6 through their float
            // form, giving a range "[1 - 6 ...]".
            binding.rateText.text =
                ITSCore.getLocalizedString(919) + " [" + minDiscount.toString().toFloat()
                    .toInt() + " - " + maxDiscount.toString().toFloat()
                    .toInt() + " " + ITSCore.getLocalizedString(926).lowercase(
                    Locale.getDefault()
                ) + "]"

            binding.amountInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    // Two-character threshold as for the period. With maxDiscount 6.0, "10"
                    // becomes "6", while values below 1 become the minimum discount.
                    if (s.length >= 2) {
                        val selectedText = s.toString().toFloat()
                        if (selectedText > maxDiscount.toString().toFloat()) {
                            binding.amountInput.setText(maxDiscount.toString().toFloat().toInt().toString())
                        } else if (selectedText < 1) {
                            binding.amountInput.setText(minDiscount.toString().toFloat().toInt().toString())
                        }
                    }
                    if (ITSCore.parseAmount(s.toString()) <= maxDiscount) {
                        binding.amountInput.setSelection(binding.amountInput.text.length)
                    }

                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Text is parsed with toInt and compared with the Double max. For example, "4"
                    // with max 6.0 sets amountSlider to 4f.
                    val max = maxDiscount
                    if (binding.amountInput.text.toString() != "") {
                        if (binding.amountInput.text.toString()
                                .toInt() >= 1 && binding.amountInput.text.toString()
                                .toInt() <= max
                        ) {
                            binding.amountSlider.value =
                                binding.amountInput.text.toString().toFloat()
                        }
                    }

                }
            })

            // Show the slider value without its fractional part
            binding.amountSlider.addOnChangeListener { slider, value, fromUser ->
                val einText = binding.amountInput

                // Same truncation as the period slider: 3.0f is shown as "3".
                einText.setText(

                    value.toString().split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                )

            }
        } else {
            // Without a period there is neither a period nor a discount choice, so both slider
            // pairs are removed.
            binding.noteInput.visibility = View.GONE
            binding.limitText.visibility = View.GONE
            binding.feeSlider.visibility = View.GONE

            binding.amountInput.visibility = View.GONE
            binding.rateText.visibility = View.GONE
            binding.amountSlider.visibility = View.GONE
        }
    }

    /**
     * Exceptions thrown while the request is being prepared are printed. Any exception before the
     * dialog's dismiss leaves the dialog showing.
     */
    private fun submitTranche() {
        try {
            loadingDialog!!.show()
            // The request values are staged as extras on the intent of
            // ITSCore.getCurrentActivity(); CallSoap itself receives only the operation name and
            // the callback.
            ITSCore.getCurrentActivity().intent.putExtra(
                "Account",
                JsonUtils.optString(binding.walletPicker.selectedWallet.json, "Account")
            )
            // The sum field's text is parsed by parseAmount, and the resulting number is sent in
            // its toString form.
            ITSCore.getCurrentActivity().intent.putExtra("Sum", ITSCore.parseAmount(binding.codeInput.text.toString()).toString())
            ITSCore.getCurrentActivity().intent.putExtra("Period", "" + binding.noteInput.text)
            ITSCore.getCurrentActivity().intent.putExtra(
                "DiscountPeriod",
                "" + binding.amountInput.text
            )
            ITSCore.getCurrentActivity().intent.putExtra("CreditID", creditId)

            // The callback first dismisses the loading dialog, then reads out[0] as an integer
            // status and out[1] as its payload.
            CallSoap("Create_Loan_Line_Tranch") { out ->

                loadingDialog!!.dismiss()
                ITSCore.logLongMessage("#Create_Loan_Line_Tranch", Arrays.toString(out))
                // Status 1 opens confirmation, -1 restarts at Splash, 0 shows an error message,
                // and any other status is ignored.
                when (out[0].toInt()) {
                    1 -> {
                        try {
                            val intent =
                                Intent(applicationContext, WebCreditLineOrderActivity::class.java)
                            // out[1] is handed over through ITSCore.sharedData rather than as an
                            // intent extra.
                            ITSCore.sharedData = out[1]
                            intent.putExtra("dataTemplate", "Подтверждения")
                            intent.putExtra("activityName", "ReceivedTrancheActivity")
                            resultLauncher.launch(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    -1 -> {
                        // Shows out[1] as plain text, then starts Splash in a fresh task that
                        // replaces this activity stack.
                        ITSCore.createStyledToast(this, out[1], Toast.LENGTH_LONG).show()
                        val intentSplashActivity =
                            Intent(this, Splash::class.java)
                        intentSplashActivity.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        ) // Clear the activity stack.
                        startActivity(intentSplashActivity) // Start the Splash Screen.

                    }

                    // Here out[1] must be JSON carrying a "Message" field; if parsing fails,
                    // nothing is shown.
                    0 -> {
                        try {
                            val jsonObject = JSONObject(out[1])
                            ITSCore.createStyledToast(
                                this,
                                jsonObject.optString("Message"),
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    else -> {
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the labels, wires the inputs and the confirm button, then loads the wallets, and prints
     * any exception instead of failing.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        try {
            binding.feeText.text = ITSCore.getLocalizedStringOrDefault(356, "Комиссия")
            binding.dateText.text = ITSCore.getLocalizedString(96)
            binding.totalText.text = ITSCore.getLocalizedString(847)
            // These zeros are set before setupInputs attaches its watchers. updateDiscountSlider
            // then replaces amountInput's value whenever one of its branches runs.
            binding.amountInput.setText("0")
            binding.codeInput.setText("0")
            binding.confirmButton.text = ITSCore.getLocalizedStringOrDefault(375, "Продолжить")
            if (commission == "") binding.labelText.text = "0 %" else binding.labelText.text =
                commission
            setupInputs()

            // Submission needs both the consent checkbox and at least one wallet; otherwise a
            // short toast explains which one is missing.
            binding.confirmButton.setOnClickListener { view ->
                if (binding.agreeCheckBox.isChecked) {
                    if (binding.walletPicker.getCountWallets() > 0) {
                        submitTranche()
                    } else {
                        ITSCore.createStyledToast(
                            this@ReceivedTrancheActivity,
                            ITSCore.getLocalizedString(189),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ITSCore.createStyledToast(
                        this,
                        if (ITSCore.getLocalizedString(915) == "") "Без согласия мы не можем рассмотреть Вашу заявку" else ITSCore.getLocalizedString(
                            915
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // Wallets are filtered by ChatState.draftText, the Type_Pay from the data extra and
            // the credit's currency ID.
            binding.walletPicker.setAccountList(
                AccountSelector.filterByTypeAndCurrency(
                    ChatState.draftText,
                    typePay,
                    currencyId
                )
            )

            // With no matching wallet, the picker is replaced by totalText.
            if (binding.walletPicker.getCountWallets() == 0) {
                binding.walletPicker.visibility = View.GONE
                binding.totalText.visibility = View.VISIBLE
            } else {
                binding.walletPicker.visibility = View.VISIBLE
                binding.totalText.visibility = View.GONE
            }


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Returns the value for a key, or "" for a null key, an absent key, an empty value or the
     * literal string "null". For example, {"Currency":"null"} gives "" for "Currency".
     */
    fun getParameter(key: String?): String {
        var result = ""
        if (key == null) return result
        val js = parameters!!
        return if (js.has(key)) {
            if (js.getString(key) != "null" && js.getString(key).isNotEmpty() && (js.getString(key)
                    .toString() != "")
            ) {
                js.getString(key)
            } else ""
        } else return ""
    }

    /**
     * With min 1.0 and max 6.0, the slider spans 1 to 6 starting at 1 and the field shows "1".
     * When min is not below max but equals 1.0, the field and slider are fixed at 1 and the slider
     * is disabled. Any other combination leaves both unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun updateDiscountSlider() {
        // The slider spans the discount range only when the minimum is below the maximum
        if (minDiscount.toString()
                .toDouble() < maxDiscount.toString()
                .toDouble()
        ) {
            binding.amountSlider.valueFrom = minDiscount.toString().toFloat()
            binding.amountSlider.valueTo = maxDiscount.toString().toFloat()
            binding.amountSlider.value = minDiscount.toString().toFloat()
            binding.amountInput.setText("" + (minDiscount).toString().toFloat().toInt())
        } else if (minDiscount.toString().toDouble() == 1.0) {
            binding.amountInput.setText("" + (minDiscount).toString().toFloat().toInt())
            binding.amountSlider.value = 1f
            binding.amountSlider.isEnabled = false
        }
    }

    /**
     * The order matters: binding must exist before any view access, parameters must be loaded
     * before setupToolbar reads hasDiscount, and setupViews reads commission, the period, typePay
     * and currencyId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SliderFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadParameters()
        setupToolbar()
        setupViews()
    }

}
