/*
 * Lists the deposit products that can be ordered and opens an order screen for the tapped product.
 * The dataTemplate extra from the deposit list is parsed for the toolbar title and forwarded
 * unchanged with each order. When the order screen returns code 1, this screen returns code 1 and
 * closes, which passes the completion up to DepositNewActivity.
 */
package tj.itservice.banking.deposit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.ProductAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class DepositProductActivity : AppCompatActivity() {

    private lateinit var proDialog: LoadingDialog
    private lateinit var rvProduct: RecyclerView
    /**
     * It starts as an empty object, so it is still forwarded as "{}" when the extra is missing or
     * fails to parse.
     */
    private var dataTemplate: JSONObject = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.depositProduct)

        if (StringChecks.isMatch("amonatbonk"))
            OtherUtils.setWindowStyle(0)

        initViews()
        loadProducts()
    }

    private fun initViews() {
        // Setup Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // Set toolbar title from intent data
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        try {
            dataTemplate = JSONObject(intent.getStringExtra("dataTemplate") ?: "{}")
            ITSCore.logLongMessage("dataTamplade", dataTemplate.toString())
            if (dataTemplate.has("Name") && !dataTemplate.isNull("Name")) {
                tvTitle.text = dataTemplate.getString("Name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Loading dialog
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        // Product RecyclerView
        rvProduct = findViewById(R.id.rvProduct)
    }

    private fun loadProducts() {
        // Unlike the deposit list, this screen shows the dialog at the start of the load instead
        // of in initViews.
        proDialog.show()

        CallSoap("get_Deposit_Products") { result ->
            proDialog.dismiss()
            ITSCore.logLongMessage("#getDepositProducts", result.contentToString())

            // The statuses follow the same scheme as the deposit list: 0 carries a JSON array, -1
            // shows the message and restarts at Splash in a cleared task, and -2 only shows the
            // message.
            when (result[0].toInt()) {
                0 -> {
                    try {
                        val data = JSONArray(result[1])
                        // An empty array sets no adapter, so the list stays blank and no
                        // empty-state message is shown.
                        if (data.length() > 0) {
                            rvProduct.adapter = ProductAdapter(data) { _, position ->
                                openProductOrder(data, position)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    startActivity(Intent(this, Splash::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                }
                -2 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun openProductOrder(data: JSONArray, position: Int) {
        try {
            // The order screen is started for a result so that its code 1 reaches onActivityResult
            // below; activityName is sent as the fixed string "depositProduct".
            startActivityForResult(Intent(applicationContext, WebProductOrderActivity::class.java).apply {
                putExtra("data", data.optJSONObject(position).toString())
                putExtra("dataTemplate", dataTemplate.toString())
                putExtra("activityName", "depositProduct")
            }, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is ignored; a code 1 from the order screen is passed on as code 1 with
        // mess set to "1", which DepositNewActivity turns into RESULT_OK.
        if (resultCode == 1) {
            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(1, intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
