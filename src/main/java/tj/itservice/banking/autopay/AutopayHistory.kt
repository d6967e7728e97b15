/*
 * Shows autopayment history in a list and opens payment details when a row is tapped. onCreate
 * sets up the toolbar from the title extra and registers the click listener. It then shows a
 * loading dialog while get_AutoPayment_History runs. When the result code is "1", the list gets an
 * AutopayHistoryAdapter built from the returned JSON array. Tapping a JSONObject row that has a
 * Trans_ID stores that id in ITSCore.payload and requests get_User_Payment. The first returned
 * record is then passed as a string to LastOperationsDetailsAmonat.
 */
package tj.itservice.banking.autopay

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.LastOperationsDetailsAmonat
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import app.ui.binding.LinearListBinding

class AutopayHistory : AppCompatActivity() {
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: LinearListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.includedLayout
        val title = intent.getStringExtra("title")
        OtherUtils.setupToolbarBinding(this, toolbar, title ?: "")    // Set  action bar, title.

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        binding.listView.setOnItemClickListener { _, _, position, _ ->
            if(binding.listView.adapter.getItem(position) is JSONObject) {
                val item = binding.listView.adapter.getItem(position) as JSONObject
                if (JsonUtils.optString(item,"Trans_ID").isEmpty()) return@setOnItemClickListener
                // The transaction id is placed in ITSCore.payload, and the current activity's
                // extras are reset, before the request below is made.
                ITSCore.payload = JsonUtils.optString(item,"Trans_ID")
                ITSCore.getCurrentActivity().intent.putExtra("sel_acc","")
                ITSCore.getCurrentActivity().intent.putExtra("Last","0")
                CallSoap("get_User_Payment", { result: Array<String?> ->
                    if (result[0] != "1") {
                        Toast.makeText(this, result.getOrNull(1) ?: "", Toast.LENGTH_LONG).show()
                        return@CallSoap
                    }
                    val intent = Intent(this, LastOperationsDetailsAmonat::class.java)
                    intent.putExtra("title", "")
                    intent.putExtra("data", JsonUtils.optJsonObject(JsonUtils.parseJsonArray(result[1]), 0).toString())
                    startActivity(intent)
                })
            }
        }

        val mName = ITSCore.getLocalizedString(90)
        progressDialog = LoadingDialog(this,false,mName)
        progressDialog.show()
        // The dialog is dismissed whatever the result; on failure the list is left without an
        // adapter.
        CallSoap("get_AutoPayment_History", { result: Array<String?> ->
            progressDialog.dismiss()
            if (result[0] == "1") {
                binding.listView.adapter = AutopayHistoryAdapter(this, JsonUtils.parseJsonArray(result[1]))
            }
        })

    }
}
