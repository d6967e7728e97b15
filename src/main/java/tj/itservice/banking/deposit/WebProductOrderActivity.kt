/*
 * Shows a chosen product's HTML description with a continue button and a cancel button. Continue
 * opens an order form, chosen from the "activityName" extra and a "cbt" check, and passes the
 * product and template JSON on to it. The form is launched through a result launcher, and its
 * result decides whether this screen closes too.
 */
package tj.itservice.banking.deposit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.order_card.OptionsOrderCardActivity
import tj.itservice.banking.order_card.OptionsOrderCardCBTActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

/**
 * The product picked from the deposit or card product list (extras "data", "dataTemplate",
 * "activityName"): shows its description and goes on to the order form of that product, which
 * reads the same two extras. A finished order (result 1) closes this screen with result 1 too.
 */
class WebProductOrderActivity : AppCompatActivity() {

    /**
     * Registered as a field so that it exists before the activity starts, as the Activity Result
     * API requires. Any result code other than 1 leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            setResult(1, Intent().putExtra("mess", "1"))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v1)

        val product = ITSCore.parseJsonObject(intent.getStringExtra("data") ?: "{}")
        val template = ITSCore.parseJsonObject(intent.getStringExtra("dataTemplate") ?: "{}")
        // The title falls back in steps: the product's ProductName, else its Title, else the
        // template's Name. For example, a product with no ProductName but Title "Savings" gets
        // "Savings".
        val title = JsonUtils.optString(product, "ProductName")
            .ifEmpty { JsonUtils.optString(product, "Title") }
            .ifEmpty { JsonUtils.optString(template, "Name") }
        OtherUtils.setupToolbar(this, findViewById<Toolbar>(R.id.Kp), title)

        findViewById<View>(R.id.jv).visibility = View.GONE
        findViewById<View>(R.id.G3).visibility = View.GONE
        // The description is loaded as HTML text with no base URL.
        findViewById<WebView>(R.id.SB).loadDataWithBaseURL(
            null, JsonUtils.optString(product, "Description"), "text/html", "utf-8", null
        )

        val orderButton = findViewById<Button>(R.id.h2)
        orderButton.text = ITSCore.getLocalizedStringOrDefault(10, "Далее")
        orderButton.setOnClickListener { openOrderForm(product, template) }
        val cancelButton = findViewById<Button>(R.id.R0)
        cancelButton.text = ITSCore.getLocalizedStringOrDefault(217, "Отмена")
        cancelButton.setOnClickListener { finish() }
    }

    private fun openOrderForm(product: JSONObject, template: JSONObject) {
        val form = when {
            // Any value other than "orderCard", including a missing extra, opens the deposit form.
            // Only card orders reach the cbt check.
            intent.getStringExtra("activityName") != "orderCard" -> CreateNewDepositActivity::class.java
            StringChecks.isMatch("cbt") -> OptionsOrderCardCBTActivity::class.java
            else -> OptionsOrderCardActivity::class.java
        }
        resultLauncher.launch(Intent(this, form).apply {
            putExtra("data", product.toString())
            putExtra("dataTemplate", template.toString())
        })
    }
}
