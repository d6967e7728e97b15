/*
 * Shows the details of one loan. onCreate sets the labels, reads the "app", "mnemonic" and
 * "status" extras, then starts two SOAP requests: one for the loan's properties and one for its
 * schedule. Each button issues its own CallSoap request, and that request's callback handler
 * either opens another activity (schedule report, history, payment form or contract PDF) or shows
 * a toast. Extras are put on the current activity's intent just before several of the calls, so
 * those puts must stay ahead of the request. The companion field selectedApp holds the loan
 * identifier that every handler reads, and viewFlipper child 1 marks the period while the
 * properties are still loading.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import databinding.CreditInfoBinding
import payment.launcher.PaymentRouter
import org.json.JSONArray
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.loan.LoanReport
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

@SuppressLint("SetTextI18n")
class CreditInfo : AppCompatActivity() {
    /**
     * Created in onCreate before any other member uses it, so nothing may touch the views earlier.
     */
    private lateinit var binding: CreditInfoBinding
    /**
     * Shown before the history, contracts and payment-settings requests, and dismissed at the
     * start of each of their handlers.
     */
    private lateinit var proDialog: LoadingDialog

    /**
     * Copied from the launching intent and passed on unchanged to History.
     */
    var mnemonic: String? = ""
    /**
     * A value of "09" leaves the pay button dimmed and disabled for the life of this screen.
     */
    var status: String? = ""
    /**
     * Empty until handleLoanSchedule receives code 1. openLoanReport may forward it while it is
     * still empty, because the viewFlipper guard only tracks the properties request.
     */
    var loanSchedule = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        val toolbar = binding.toolbar
        OtherUtils.setupToolbar(this, toolbar, ITSCore.getLocalizedString(45))

        binding.tvAmountLabel.text = "${ITSCore.getLocalizedString(316)}: "
        binding.tvBalanceLabel.text = "${ITSCore.getLocalizedString(317)}: "
        binding.tvPeriodLabel.text = "${ITSCore.getLocalizedString(318)}: "
        binding.tvWord323.text = ITSCore.getLocalizedString(323)
        binding.tvWord324.text = ITSCore.getLocalizedString(324)
        binding.tvHistory.text = ITSCore.getLocalizedString(325)
        binding.tvSchedule.text = ITSCore.getLocalizedString(326)
        binding.tvEarlyPayment.text = ITSCore.getLocalizedStringOrDefault(1119, "Досрочный погашение")
        binding.ivIcon.visibility = if (StringChecks.isMatch("emin")) View.VISIBLE else View.GONE

        // Stored in the companion object, so each new CreditInfo overwrites the value that every
        // instance reads. The `?: ""` makes the later `!!` uses non-null.
        selectedApp = intent.getStringExtra("app") ?: ""
        mnemonic = intent.getStringExtra("mnemonic") ?: ""
        status = intent.getStringExtra("status") ?: ""

        if (StringChecks.isMatch("arvand")) {
            binding.btnEarlyPayment.visibility = View.VISIBLE
        }

        binding.btnEarlyPayment.setOnClickListener { view -> onPaymentClick(view) }
        binding.btnSchedule.setOnClickListener { view -> openLoanReport(view) }
        binding.btnHistory.setOnClickListener { view -> onHistoryClick(view) }
        binding.capitalization.visibility = if (StringChecks.isMatch("arvand")) View.VISIBLE else View.GONE
        binding.capitalization.setOnClickListener { view -> onContractsClick(view) }
        if (status == "09") {
            binding.btnPay.alpha = 0.5f
            binding.btnPay.isClickable = false
            binding.btnPay.isEnabled = false
        }
        binding.btnPay.setOnClickListener { view -> onServiceClick(view) }

        // Both requests start together. loadLoanProperty switches the flipper to the loading child
        // before its request, and handleLoanProperty switches it back.
        loadLoanProperty()
        loadLoanSchedule()
    }

    private fun onPaymentClick(view: View) {
        requestPaymentSettings()
    }

    private fun openLoanReport(view: View) {
        try {
            // child 1 is shown while the loan data is loading
            if (binding.viewFlipper.displayedChild == 1) {
                return
            }
            val intent = Intent(applicationContext, LoanReport::class.java)
            // For arvand only the text before the first "_" is used, so "L01_2023" becomes "L01".
            // A value with no "_" stays whole.
            val selAPPForTitle = if (StringChecks.isMatch("arvand")) selectedApp!!.substringBefore("_") else selectedApp
            intent.putExtra("title", "${ITSCore.getLocalizedString(326)} $selAPPForTitle")
            intent.putExtra("data", loanSchedule)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onHistoryClick(view: View) {
        try {
            if (binding.viewFlipper.displayedChild == 1) {
                return
            }
            // Dismissed in handlePaymentHistory whatever result code comes back.
            proDialog.show()
            ITSCore.getCurrentActivity().intent.putExtra("app", selectedApp)
            // On code 1 the handler opens History; otherwise it shows result[1] as a toast.
            CallSoap("get_Loan_History_Payment") { result -> handlePaymentHistory(result) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onContractsClick(view: View) {
        // Unlike the other button handlers, this one does not check the viewFlipper loading state.
        proDialog.show()
        Log.e("#Get_Loan_App", selectedApp!!)
        ITSCore.getCurrentActivity().intent.putExtra("App", selectedApp)
        CallSoap("Get_Loan_Contracts") { result -> handleContracts(result) }
    }

    private fun onServiceClick(view: View) {
        if (binding.viewFlipper.displayedChild == 1) {
            return
        }

        // A non-empty ChatState.dialogTitle means get_Payment_Service has already succeeded once,
        // so the payment form opens without a new request.
        if (ChatState.dialogTitle.isEmpty()) {
            ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
            CallSoap("get_Payment_Service") { result -> handlePaymentService(result) }
        } else {
            openPaymentScreen()
        }
    }

    private fun loadLoanProperty() {
        try {
            // Child 1 is the loading view. The schedule, history and pay handlers return early
            // while it is displayed.
            binding.viewFlipper.displayedChild = 1
            CallSoap("get_Loan_Property") { result -> handleLoanProperty(result) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestPaymentSettings() {
        // Unlike the other requests, this extra goes on this activity's own intent, taking its
        // value from the "LoanEarlyPayment" setting.
        intent.putExtra("Payment_ID", ITSCore.getSetting("LoanEarlyPayment"))
        proDialog.show()
        CallSoap("get_Payment_Settings_By_ID") { result -> handlePaymentSettings(result) }
    }

    private fun openPaymentScreen() {
        try {
            // If this is null, the log line prints "null" and `dialog!!` then throws. The catch
            // below swallows the exception, so no screen opens.
            val dialog = ITSCore.getLoanPayment()
            Log.e("#creditPayment_1", dialog.toString())
            val intent = Intent(this, PaymentSotovaya::class.java)
            intent.putExtra("data", dialog.toString())
            intent.putExtra("id", JsonUtils.optString(dialog!!, "ID"))
            intent.putExtra("title", JsonUtils.optString(dialog, "Name"))
            intent.putExtra("selAPP", selectedApp)
            intent.putExtra("credit", true)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadLoanSchedule() {
        try {
            ITSCore.getCurrentActivity().intent.putExtra("sel_acc", selectedApp)
            // Set right before the schedule request starts.
            ITSCore.payload = "0"
            CallSoap("get_Loan_Shedule") { result -> handleLoanSchedule(result) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePaymentSettings(result: Array<String>) {
        proDialog.dismiss()
        // Only -2, which shows the message, and 1, which opens the payment form, are handled. Any
        // other numeric code just closes the dialog.
        when (result[0].toInt()) {
            -2 -> {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }

            1 -> {
                val paymentData = ITSCore.parseJsonObject(result[1])
                // When PaymentRouter cannot build an intent for this data, nothing is opened and
                // no message is shown.
                val paymentIntent = PaymentRouter.buildIntent(this, paymentData) ?: return
                paymentIntent.putExtra("selAPP", selectedApp)
                paymentIntent.putExtra("credit", true)
                startActivity(paymentIntent)
            }
        }
    }

    private fun handleLoanSchedule(result: Array<String>) {
        try {
            // Code 1 only stores the schedule; nothing is displayed until the schedule button is
            // pressed.
            when (result[0].toInt()) {
                1 -> {
                    loanSchedule = result[1]
                }

                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    // On -1 the message is shown, then Splash is started with the task cleared,
                    // which removes this screen from the back stack.
                    val i = Intent(this, Splash::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(i)
                }

                -2 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePaymentHistory(result: Array<String>) {
        proDialog.dismiss()
        // Any code other than "1" is treated as an error, and result[1] is shown as its message.
        if (result[0] == "1") {
            val intent = Intent(this, History::class.java)
            intent.putExtra("title", "${ITSCore.getLocalizedString(325)} $selectedApp")
            intent.putExtra("data", result[1])
            intent.putExtra("mnemonic", mnemonic)
            startActivity(intent)
        } else {
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleContracts(result: Array<String>) {
        proDialog.dismiss()
        Log.e("Get_Loan_Contracts: ", result.contentToString())
        if (result[0] == "1") {
            // The response's "FormURL" field is the contract location. If it is empty, the handler
            // does nothing after dismissing the dialog.
            val responseJson = JsonUtils.parseJsonObject(result[1])
            val contractPath = JsonUtils.optString(responseJson, "FormURL")
            ITSCore.logLongMessage("contractPath", contractPath)
            if (contractPath.isNotEmpty()) {
                val intent = Intent(this, PdfViewerActivity::class.java)
                // ITSCore.savePdf returns a path, and PdfViewerActivity receives that path under
                // the "pdf" key.
                val path: String = ITSCore.savePdf(contractPath, "contract")
                intent.putExtra("pdf", path)
                startActivity(intent)
            }
        } else {
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePaymentService(result: Array<String>) {
        try {
            // On success the second element of the response is kept as the title. Once
            // ChatState.dialogTitle is non-empty, onServiceClick skips this request and
            // opens the payment screen directly.
            if (result[0] == "1") {
                ChatState.dialogTitle = result[1]
            }
            // Runs whether or not the request succeeded. On failure the title stays empty, so the
            // next click asks for it again.
            openPaymentScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleLoanProperty(result: Array<String>) {
        // Reset before the result is checked, so a failed request also unlocks the buttons that
        // wait on the loading view.
        binding.viewFlipper.displayedChild = 0
        if (result[0] == "1") {
            try {
                val data = JsonUtils.parseJsonObject(result[1])
                // The history button is shown only when "isHistory" is present, non-null and reads
                // as "true". Otherwise it keeps the visibility set in the layout.
                if (data.has("isHistory") && !data.isNull("isHistory")) {
                    if (JsonUtils.optString(data, "isHistory") == "true") {
                        binding.btnHistory.visibility = View.VISIBLE
                    }
                }
                if (StringChecks.isMatch("emin")) {
                    // trimIndent drops the blank first and last lines and the shared indent. APP
                    // is appended to the label line, so "Car", label "No" and APP "L1" give
                    // "Car\nNo: L1".
                    binding.tvProduct.text = """
                                ${JsonUtils.optString(data, "Product_Name")}
                                ${ITSCore.getLocalizedString(834)}: 
                            """.trimIndent() + JsonUtils.optString(data, "APP")
                } else {
                    binding.tvProduct.text = """
                             ${JsonUtils.optString(data, "APP")}
                             ${JsonUtils.optString(data, "Product_Name")}
                            """.trimIndent()
                }
                binding.tvAmount.text =
                    "${JsonUtils.optString(data, "Summ")} ${JsonUtils.optString(data, "Mnemonic")}"
                binding.tvBalance.text =
                    "${JsonUtils.optString(data, "Balance")} ${JsonUtils.optString(data, "Mnemonic")}"
                binding.tvPeriod.text =
                    "${JsonUtils.optString(data, "Period")} ${ITSCore.getLocalizedString(327)}"
                binding.tvDateDisburse.text = JsonUtils.optString(data, "Date_Disburse")
                binding.tvDateFinish.text = JsonUtils.optString(data, "Date_Finish")
                if (StringChecks.isMatch("emin")) {
                    binding.tvInterestRateLabel.text = ITSCore.getLocalizedString(856)
                    // This local shadows the mnemonic field, so the currency comes from the
                    // response rather than from the intent extra.
                    val mnemonic = JsonUtils.optString(data, "Mnemonic")
                    binding.tvInterestRate.text =
                        "${JsonUtils.optString(data, "Interest_Rate")} $mnemonic"
                } else {
                    binding.tvInterestRate.text =
                        "${JsonUtils.optString(data, "Interest_Rate")}%"
                }

                // The next-payment row appears only for amonatbonk and only when the date is
                // non-empty. In every other case it keeps its layout visibility.
                if (JsonUtils.optString(data, "Next_Payment_Date") != "") {
                    if (StringChecks.isMatch("amonatbonk")) {
                        binding.tvNextPaymentLabel.visibility = View.VISIBLE
                        binding.tvNextPaymentLabel.text =
                            ITSCore.getLocalizedStringOrDefault(1100, "След. погашение")
                        binding.tvNextPaymentDate.visibility = View.VISIBLE
                        binding.tvNextPaymentDate.text = JsonUtils.optString(data, "Next_Payment_Date")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_SHORT).show()
        }
        // Logged for both outcomes, so the code assumes every response has at least two elements.
        Log.e("res", result[1])
    }

    companion object {
        /**
         * Shared by all CreditInfo instances. onCreate sets it, and the handlers and extras read
         * it afterwards.
         */
        var selectedApp: String? = ""
    }
}
