/*
 * Lists the user's loans from the get_Loan_List request and, when one is tapped, opens
 * PaymentSotovaya in credit mode to pay it. onCreate shows the loading dialog and starts
 * loadLoanList, whose callback dismisses it and then either shows an error, restarts at Splash, or
 * fills the list. A tap may first run get_Payment_Service to fill ChatState.dialogTitle.
 * openPaymentScreen then launches the form with request code 0, and onActivityResult closes this
 * screen once that form returns an accepted result.
 */
package tj.itservice.banking.payment.form

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ListItemBinding2
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.LoanAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PaymentGetLoan : AppCompatActivity() {
    private lateinit var binding: ListItemBinding2
    /**
     * Created in onCreate and shown before the list request starts; only the get_Loan_List
     * callback dismisses it.
     */
    private lateinit var proDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListItemBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbarBinding(
            this,
            binding.toolbar,
            ITSCore.getLocalizedString(123)

        )
        proDialog = LoadingDialog(
            this@PaymentGetLoan,
            false,
            ITSCore.getLocalizedString(90)
        )

        proDialog.show()
        loadLoanList()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 1, 2 or RESULT_OK (the payment form's success) that carries data and
        // answers request code 0 is passed up, with an empty intent, and this screen closes.
        // Anything else leaves the loan list open.
        if (data != null && requestCode == 0 && ((resultCode == 1) || (resultCode == 2) || (resultCode == RESULT_OK))) {
            val mIntent = Intent()
            setResult(resultCode, mIntent)
            finish()
        }
    }

    private fun loadLoanList() {
        // The extra goes on the intent of whatever activity ITSCore reports as current, and it is
        // written before the request is started.
        ITSCore.getCurrentActivity().intent.putExtra("isOld", "02")

        CallSoap("get_Loan_List") { result ->
            proDialog.dismiss()
            // The first element must be numeric text, or toInt throws. Code -2 only shows the
            // message in result[1]. Code -1 shows it and restarts at Splash with the task cleared.
            // Every other code is treated as success.
            when (result[0].toInt()) {
                -2 -> ITSCore.createStyledToast(this@PaymentGetLoan.applicationContext, result[1], Toast.LENGTH_LONG).show()

                -1 -> {
                    ITSCore.createStyledToast(this@PaymentGetLoan.applicationContext, result[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this@PaymentGetLoan.applicationContext, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    this@PaymentGetLoan.finish()
                }

                else -> {
                    // The success payload in result[1] must be a JSON array text, or the JSONArray
                    // constructor throws. An empty array leaves the list empty.
                    val list = JSONArray(result[1])
                    val adapter = LoanAdapter(
                        this@PaymentGetLoan,
                        list,
                        R.drawable.loanIcon,
                        "loan"
                    )
                    binding.list.adapter = adapter
                    // The click position i indexes straight into the same JSONArray the adapter
                    // was built from, so row order and array order must match.
                    binding.list.setOnItemClickListener { _, _, i, _ ->
                        val jo = JsonUtils.optJsonObject(
                            list, i
                        )
                        val sellApp = JsonUtils.optString(jo, "APP")
                        // The title is fetched only while it is empty. After one reply with status
                        // "1" stores it, later taps go straight to the payment screen. The screen
                        // opens whatever the reply's status is.
                        if (ChatState.dialogTitle.isEmpty()) {
                            ITSCore.getCurrentActivity().intent.putExtra("Node", "001")
                            CallSoap("get_Payment_Service") { res ->
                                val respons = res.contentToString()
                                // The reply array is turned into "[a, b]" text and parsed back, so
                                // element 1 is the reply's second entry.
                                val arrayRes = JsonUtils.parseJsonArray(respons)
                                if (res[0] == "1") ChatState.dialogTitle = arrayRes.get(1).toString()
                                openPaymentScreen(sellApp)
                            }
                        } else {
                            openPaymentScreen(sellApp)
                        }
                    }
                }
            }
        }
    }

    private fun openPaymentScreen(sellApp: String) {
        try {
            // With no loan payment service available the method returns silently and nothing
            // opens.
            val selectedService = ITSCore.getLoanPayment() ?: return

            val intent = Intent(this@PaymentGetLoan, PaymentSotovaya::class.java)
            intent.putExtra("data", selectedService.toString())
            // getString throws if ID or Name is missing. The catch below then logs it, and no
            // screen is started.
            intent.putExtra("id", selectedService.getString("ID"))
            intent.putExtra("title", selectedService.getString("Name"))
            intent.putExtra("selAPP", sellApp)
            intent.putExtra("credit", true)
            // Request code 0 is the one onActivityResult checks for before passing the result up.
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            Log.e("TAG", "Произошла ошибка", e)
        }
    }
}
