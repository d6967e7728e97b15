/*
 * Shows a list of card products for ordering and hands the chosen one to a web-based order screen.
 * The "data" intent extra becomes dataTemplate, whose "Name" sets the toolbar title; a loading
 * dialog is then shown and "get_Card_Products" is requested with handleProductsResponse as its
 * callback. A successful reply fills the list, and tapping a row launches WebProductOrderActivity
 * through resultLauncher. When that screen returns result code 1, this activity passes the same
 * code back to its own caller and closes.
 */
package tj.itservice.banking.order_card

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.RecyclerListBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.OrderCardAdapter
import tj.itservice.banking.deposit.WebProductOrderActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class OrderCardProductActivity : AppCompatActivity() {

    private lateinit var binding: RecyclerListBinding
    /**
     * Holds the "data" extra, or an empty object when that extra is absent, and is forwarded
     * unchanged with every product order.
     */
    private var dataTemplate: JSONObject = JSONObject()
    private lateinit var proDialog: LoadingDialog

    /**
     * Other result codes are ignored and leave this list open; code 1 is re-sent with extra "mess"
     * = "1" so the caller sees a finished order.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            val intent = Intent().apply { putExtra("mess", "1") }
            setResult(1, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadProducts()
    }

    private fun initViews() {
        if (StringChecks.isMatch("amonatbonk"))
            OtherUtils.setWindowStyle(0)
        
        dataTemplate = JSONObject(intent.getStringExtra("data") ?: "{}")
        
        OtherUtils.setupToolbarBinding(
            this, 
            binding.footer, 
            JsonUtils.optString(dataTemplate, "Name")
        )
        
        // The dialog is shown here and dismissed in handleProductsResponse, so initViews has to
        // run before loadProducts.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        proDialog.show()
    }

    private fun loadProducts() {
        CallSoap("get_Card_Products", this::handleProductsResponse)
    }

    private fun handleProductsResponse(ss: Array<String?>) {
        proDialog.dismiss()
        ITSCore.logLongMessage("#getProductCard", ss.contentToString())

        // Status in ss[0]: 0 means ss[1] is a JSON array of products, -1 and -2 mean ss[1] is a
        // message; any other code only closes the dialog.
        when (Integer.parseInt(ss[0]!!)) {
            0 -> {
                val jsonArray = JSONArray(ss[1])
                // An empty array sets no adapter, so the list stays blank with no message.
                if (jsonArray.length() > 0) {
                    val adapter = OrderCardAdapter(jsonArray) { _, pos ->
                        openProductOrder(jsonArray, pos)
                    }
                    binding.itemList.adapter = adapter
                }
            }
            -1 -> {
                ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
                // Clearing the task makes Splash the only activity left, which drops this screen
                // and everything under it.
                val intent = Intent(this, Splash::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }
            -2 -> ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
        }
    }

    private fun openProductOrder(data: JSONArray, pos: Int) {
        try {
            val intent = Intent(applicationContext, WebProductOrderActivity::class.java).apply {
                // Only the tapped product's object is passed, e.g. pos 2 sends the third element
                // of the response array.
                putExtra("data", data.getJSONObject(pos).toString())
                putExtra("dataTemplate", dataTemplate.toString())
                putExtra("activityName", "orderCard")
            }
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
