/*
 * Shows the details of one loan and offers its repayment schedule and a payment form. onCreate
 * reads the "app" extra into appId, prepares the toolbar and loading dialog, then
 * requestLoanProperty fetches the loan through CallSoap and fills the views, and setupButtons
 * wires two menu items. The schedule is fetched only on the first tap and kept in scheduleData, so
 * later taps open LoanReport without another request. Before each CallSoap call, the request
 * methods put appId as an extra on the intent of ITSCore.getCurrentActivity().
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DetailsBinding
import org.json.JSONObject
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.loan.LoanReport
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

@SuppressLint("SetTextI18n")
class CreditInfoAmonat : AppCompatActivity() {

    /**
     * Shown before each request and dismissed first in each callback; it is created in onCreate
     * before requestLoanProperty runs, so the lateinit access is valid.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: DetailsBinding

    /**
     * Empty when the launching intent has no "app" extra; sent on as "app", "sel_acc" and "selAPP"
     * and appended to the report title.
     */
    var appId = ""
    /**
     * Holds result[1] of the last successful schedule request; the empty string means it has not
     * been fetched yet, which onScheduleButtonClick tests.
     */
    var scheduleData = ""

    private fun requestLoanProperty() {
        try {
            progressDialog.show()

            // The loan id goes onto the current activity's intent under "app" before the request
            // starts.
            ITSCore.getCurrentActivity().intent.putExtra("app", appId)
            CallSoap("get_Loan_Property") { result ->
                progressDialog.dismiss()
                // result[0] is the status and result[1] the payload or message; only "1" is
                // success, any other status shows result[1] as a short toast.
                if (result[0] == "1") {

                    val loanObject = JSONObject(result[1])

                    // Each amount is the formatted number followed by a space and the currency
                    // Mnemonic from the same object.
                    val loanAmount =
                        ITSCore.formatAmount(JsonUtils.optString(loanObject, "Summ")) + " " + JsonUtils.optString(
                            loanObject,
                            "Mnemonic"
                        )
                    val remainingAmount =
                        ITSCore.formatAmount(JsonUtils.optString(loanObject, "Balance")) + " " + JsonUtils.optString(
                            loanObject,
                            "Mnemonic"
                        )

                    // With the default texts and Period "12", this gives "Срок 12 мес. ".
                    val loanPeriod =
                        ITSCore.getLocalizedStringOrDefault(316, "Срок") + " " + JsonUtils.optString(
                            loanObject,
                            "Period"
                        ) + " " + ITSCore.getLocalizedStringOrDefault(327, "мес. ")
                    val openingDate =
                        ITSCore.getLocalizedStringOrDefault(317, "От") + " " + JsonUtils.optString(
                            loanObject,
                            "Date_Disburse"
                        )
                    val endDate =
                        ITSCore.getLocalizedStringOrDefault(318, "До") + " " + JsonUtils.optString(
                            loanObject,
                            "Date_Finish"
                        )

                    // The footer shows the remaining balance and the note shows the original loan
                    // amount.
                    binding.footerView.text = remainingAmount
                    binding.noteView.text = loanAmount
                    binding.detailView.text =
                        ITSCore.getLocalizedStringOrDefault(324, "Остаток")
                    binding.detailView.text =
                        ITSCore.getLocalizedStringOrDefault(323, "Общая сумма займа")
                    binding.amountView.text = JsonUtils.optString(loanObject, "Next_Payment_Date")

                    ImageUtils.loadImageWithPlaceholder(
                        binding.imageView,
                        JsonUtils.optString(loanObject, "Icon"),
                        null,
                        placeholder = R.drawable.cardPlaceholder
                    )
                    // Period, opening date and end date go on three lines of the title, after a
                    // leading space.
                    binding.titleView.text = " $loanPeriod\n$openingDate\n$endDate"
                    binding.subtitleView.text =
                        JsonUtils.optString(loanObject, "Interest_Rate") + "%"
                    binding.dateView.text = JsonUtils.optString(loanObject, "Product_Name")
                } else ITSCore.createStyledToast(
                    this,
                    result[1],
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // An exception caught here is only logged; the user sees no message and the views keep
            // their layout content.
            Log.e("\u2733\ufe0f\u2733\ufe0f\u2733\ufe0f\u2733\ufe0f#err", e.toString())
        }
    }

    private fun requestLoanSchedule() {
        try {
            ITSCore.getCurrentActivity().intent.putExtra("sel_acc", appId)
            // Sets ITSCore.payload to "0" before the schedule request, alongside the "sel_acc"
            // extra.
            ITSCore.payload = "0"
            progressDialog.show()
            CallSoap("get_Loan_Shedule") { result ->
                progressDialog.dismiss()
                // Statuses other than 1, -1 and -2 are ignored; the dialog is still dismissed.
                when (result[0].toInt()) {
                    1 -> {
                        // Caching the schedule lets later taps skip the network call.
                        scheduleData = result[1]
                        openLoanReport()
                    }

                    -1 -> {

                        ITSCore.createStyledToast(
                            this,
                            result[1],
                            Toast.LENGTH_LONG
                        ).show()
                        // Session ended: restart the app from the splash screen in a fresh task
                        val restartIntent = Intent(this, Splash::class.java)
                        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the stack,
                        // so Back cannot return to the loan details.
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(restartIntent)
                    }

                    -2 -> ITSCore.createStyledToast(
                        this,
                        result[1],
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (ex: Exception) {
            Log.e("\u2733\ufe0f\u2733\ufe0f\u2733\ufe0f\u2733\ufe0f#err", ex.toString())
        }
    }

    private fun onScheduleButtonClick(view: View) {
        // Requests the schedule on the first tap; once cached, opens the report directly.
        if (scheduleData.isEmpty()) requestLoanSchedule() else openLoanReport()
    }

    private fun onPaymentButtonClick(view: View) {
        // The loan-payment JSON from ITSCore is passed whole as "data", with its ID and Name as
        // "id" and "title", plus appId and a "credit" flag for PaymentSotovaya.
        val jsonObject = ITSCore.getLoanPayment()

        val paymentIntent = Intent(this, PaymentSotovaya::class.java)
        paymentIntent.putExtra("data", jsonObject.toString())
        paymentIntent.putExtra("id", JsonUtils.optString(jsonObject!!, "ID"))
        paymentIntent.putExtra("title", JsonUtils.optString(jsonObject, "Name"))
        paymentIntent.putExtra("selAPP", appId)
        paymentIntent.putExtra("credit", true)
        this.startActivity(paymentIntent)
    }

    private fun openLoanReport() {
        val intent = Intent(applicationContext, LoanReport::class.java)
        // The report title is localized string 326 followed by a space and the loan id.
        intent.putExtra("title", ITSCore.getLocalizedString(326) + " $appId")
        intent.putExtra("data", scheduleData)
        startActivity(intent)
    }

    fun setupButtons() {
        binding.firstMenuItem.titleView.text = ITSCore.getLocalizedStringOrDefault(41, "График погашения")
        binding.secondMenuItem.titleView.text = ITSCore.getLocalizedStringOrDefault(129, "Погасить")

        binding.firstMenuItem.setOnClickListener { view -> onScheduleButtonClick(view) }
        binding.secondMenuItem.setOnClickListener { view -> onPaymentButtonClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setWindowStyle(0)


        progressDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )
        // A missing extra becomes "", so later string use never sees null.
        appId = intent.getStringExtra("app") ?: ""
        OtherUtils.setupToolbarBinding(this, binding.header, appId)

        // Runs after progressDialog and appId are set; setupButtons comes after it, so the menu
        // items work while the details are still loading.
        requestLoanProperty()

        setupButtons()
    }
}
