/*
 * Shows the user's deposit list. onCreate sets localized labels, shows a loading dialog and writes
 * filter extras onto the current activity's intent; 100 ms later it issues the "get_Deposit_List"
 * SOAP call with this activity as listener. onFinished dismisses the dialog and, depending on the
 * status code, shows an error, returns to Splash, or fills the list with a LoanAdapter whose rows
 * open DepositInfo. The calculator button, the open-deposit button and the empty-state view only
 * apply when the "amonatbonk" match holds.
 */
package tj.itservice.banking

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityDepositBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.adapter.LoanAdapter
import tj.itservice.banking.calculate.CalculateActivity
import tj.itservice.banking.deposit.DepositProductActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class DepositAct : AppCompatActivity(), SoapListener {
    /**
     * Holds the last list returned by the server; the row click listener reads from this field by
     * position.
     */
    var accounts: JSONArray = JSONArray()
    private lateinit var proDialog: LoadingDialog
    /**
     * Template passed to DepositProductActivity. It stays an empty object unless the "amonatbonk"
     * match loads it from the "data" extra, and a missing extra becomes "{}".
     */
    var depositData: JSONObject = JSONObject()
    private lateinit var binding: ActivityDepositBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbarBinding(this, binding.toolbar, ITSCore.getLocalizedString(266))

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
            depositData = JSONObject(intent.getStringExtra("data") ?: "{}")
        }

        binding.calculatorButton.text = ITSCore.getLocalizedStringOrDefault(
            777,
            "Депозитный калькулятор",
        )

        // Other builds hide both buttons, so depositData is used only where it was filled.
        if (StringChecks.isNotMatch("amonatbonk")) {
            binding.calculatorButton.visibility = View.GONE
            binding.openDepositButton.visibility = View.GONE
        }

        binding.emptyText.text = ITSCore.getLocalizedStringOrDefault(
            963,
            "Нет активных вкладов",
        )

        binding.hintText.text = ITSCore.getLocalizedStringOrDefault(
            982,
            "Чтобы открыть вклад нажмите на кнопку “Открыть вклад",
        )

        proDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90),
        )
        // The dialog stays up until onFinished dismisses it.
        proDialog.show()

        if (StringChecks.isMatch("cbt")) {
            binding.backgroundView.setBackgroundColor(Color.WHITE)
        }

        // Filter values for the list request are written onto ITSCore's current activity intent,
        // not onto this activity's own intent, before the delayed call starts.
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "66")
        ITSCore.getCurrentActivity().intent.putExtra("status", "ALL")

        // The call starts after 100 ms on the main thread, once the extras above are set, and its
        // result arrives in onFinished.
        Handler(Looper.getMainLooper()).postDelayed({ CallSoap("get_Deposit_List", this) }, 100)

        binding.openDepositButton.text = ITSCore.getLocalizedStringOrDefault(
            983,
            "Открыть вклад",
        )

        binding.openDepositButton.setOnClickListener {
            val intentProduct = Intent(this, DepositProductActivity::class.java)
            intentProduct.putExtra("dataTemplate", depositData.toString())
            startActivityForResult(intentProduct, 0)
        }

        binding.calculatorButton.setOnClickListener {
            val intentCalculate = Intent(this, CalculateActivity::class.java)
            intentCalculate.putExtra("type", "deposit")
            startActivity(intentCalculate)
        }
    }

    override fun onFinished(result: Array<String>) {
        proDialog.dismiss()
        // result[0] is a numeric status, and a non-number throws. Codes 0 and -2 show result[1] as
        // a toast. Code -1 shows it and restarts at Splash in a cleared task. Code 1 carries the
        // account JSON array in result[1]. Any other code only dismisses the dialog.
        when (result[0].toInt()) {
            0, -2 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            -1 -> {
                val intent = Intent(this, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                startActivity(intent)
            }
            1 -> {
                accounts = JSONArray(result[1])
                binding.ostatokList.adapter = LoanAdapter(this, accounts, R.drawable.depositIcon, "deposit")
                // Each row click opens DepositInfo with the row's Account, its full JSON and
                // selected fields, read from accounts at click time.
                binding.ostatokList.setOnItemClickListener { parent, view, position, id ->
                    val account = JsonUtils.optJsonObject(accounts, position)
                    val accountNo = account.optString("Account")
                    val intent = Intent(applicationContext, DepositInfo::class.java)
                    intent.putExtra("app", accountNo)
                    intent.putExtra("data", "$account")
                    intent.putExtra("mnemonic", account.optString("Mnemonic"))
                    intent.putExtra("type", account.optString("Type"))
                    intent.putExtra("cardImage", account.optString("Card_Image"))
                    startActivity(intent)
                }

                // Only the amonatbonk build switches between the empty placeholder and the list.
                // For example, an empty array shows emptyHolder and hides the list, while other
                // builds always show the list.
                if (StringChecks.isMatch("amonatbonk")) {
                    val isEmpty = accounts.length() == 0
                    binding.emptyHolder.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.ostatokList.visibility = if (isEmpty) View.GONE else View.VISIBLE
                } else {
                    binding.ostatokList.visibility = View.VISIBLE
                }
            }
        }
    }
}
