/*
 * Loads the overdraft offer when the screen opens and fills the title, description and limit
 * labels from it. On submit it sends the offer's ID with the chosen account and the entered sum.
 * Both server calls show the same loading dialog and dismiss it in their callbacks. The offer
 * field is shared between the two steps, filled by the first call and read by the second.
 */
package tj.itservice.banking.overdraft

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import viewbinding.WalletFormBinding

/**
 * Applying for an overdraft (payment menu template "19"): get_Overdraft_Info gives the offer (ID,
 * Name, Description, Max_Sum, Mnemonic), the user picks the account it is opened on and the sum,
 * and Activate_Overdraft (ID, Account, Sum) sends the application. Its message is shown; an
 * accepted application (Code 1) closes the screen.
 */
class OverdraftApplicationActivity : AppCompatActivity() {

    private lateinit var binding: WalletFormBinding
    private lateinit var progressDialog: LoadingDialog
    /**
     * Stays an empty object until get_Overdraft_Info answers with code "1", so a submit before
     * then reads ID from an empty object.
     */
    private var offer = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbarBinding(this, binding.header, intent.getStringExtra("title") ?: ITSCore.getLocalizedString(555))
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        // The account choices are parsed as a JSON array from ChatState.draftText.
        binding.walletPicker.setAccountList(ITSCore.parseJsonArray(ChatState.draftText))
        binding.submitButton.text = ITSCore.getLocalizedString(10)
        binding.submitButton.setOnClickListener { apply() }

        progressDialog.show()
        CallSoap("get_Overdraft_Info") { result ->
            progressDialog.dismiss()
            if (result[0] == "1") {
                offer = ITSCore.parseJsonObject(result[1])
                binding.titleLabel.text = JsonUtils.optString(offer, "Name")
                binding.subtitleLabel.text = JsonUtils.optString(offer, "Description")
                binding.footerLabel.text =
                    "${JsonUtils.optString(offer, "Max_Sum")} ${JsonUtils.optString(offer, "Mnemonic")}"
            } else {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun apply() {
        val intent = ITSCore.getCurrentActivity().intent
        // The three parameters are written as extras on the current activity's intent before
        // Activate_Overdraft is created.
        intent.putExtra("ID", JsonUtils.optString(offer, "ID"))
        intent.putExtra("Account", JsonUtils.optString(binding.walletPicker.selectedWallet?.json, "Account"))
        intent.putExtra("Sum", binding.amountInput.text.toString())
        progressDialog.show()
        CallSoap("Activate_Overdraft") { result ->
            progressDialog.dismiss()
            val dialog = AlertDialog.Builder(this).setMessage(result[1])
            // Only an accepted application makes the dialog non-cancelable, and its OK closes the
            // screen. After a refusal, OK just dismisses the dialog and keeps the form open for
            // another try.
            if (result[0] == "1") dialog.setCancelable(false).setPositiveButton("OK") { _, _ -> finish() }
            else dialog.setPositiveButton("OK", null)
            dialog.show()
        }
    }
}
