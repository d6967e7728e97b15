/*
 * Loads the overdraft conditions and lists them as key/value rows in a scrolling container.
 * onCreate keeps the "app" extra, sets up the toolbar and starts loadConditions, which shows the
 * loading dialog and requests "get_Overdraft_Condition" with handleConditionsResponse as the
 * callback. A success reply is parsed into conditions, and showConditions turns each element into
 * an inflated row. The first row is styled as a centred heading above the others.
 */
package tj.itservice.banking.overdraft

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.binding.ScrollContentBinding
import org.json.JSONArray
import org.json.JSONException
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class OverdraftConditionActivity : AppCompatActivity() {
    lateinit var binding: ScrollContentBinding
    var progressDialog: LoadingDialog? = null
    /**
     * Filled only from a success reply, then read by showConditions.
     */
    private var conditions: JSONArray = JSONArray()
    var app: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        // Null when the launching intent has no "app" extra; it is copied into another intent
        // before the request.
        app = intent.getStringExtra("app")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        OtherUtils.setupToolbar(
            this, toolbar!!, ITSCore.getLocalizedString(560))
        setSupportActionBar(toolbar)

        loadConditions()
    }

    private fun loadConditions() {
        // Puts app under "APP" in the intent of the activity ITSCore reports as current, not only
        // this one, before the request is issued.
        ITSCore.getCurrentActivity().getIntent().putExtra("APP", app)
        progressDialog!!.show()
        CallSoap("get_Overdraft_Condition", this::handleConditionsResponse)
    }

    private fun handleConditionsResponse(ss: Array<String?>) {
        // The dialog is dismissed on every outcome before branching, including unknown codes.
        progressDialog!!.dismiss()
        // Here 1 carries the data and 0 carries a message to show; -1 also restarts at Splash and
        // -2 only shows the message.
        when (Integer.parseInt(ss[0])) {
            0 -> ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
            1 -> try {
                // A malformed array is only logged, so the screen stays empty with no message.
                conditions = JSONArray(ss[1])
                showConditions()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            -1 -> {
                ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
                val intent = Intent(this, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

            -2 -> ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
        }
    }

    private fun showConditions() {
        if (conditions.length() > 0) {
            // Each element gives one row; a JSONException inside a row skips that row and the loop
            // goes on.
            for (i in 0..<conditions.length()) {
                try {
                    val item = JsonUtils.optJsonObject(conditions, i)
                    val conditionItem = View.inflate(this, R.layout.item_overdraft_condition, null)
                    val linearLayout: LinearLayout =
                        conditionItem.findViewById<LinearLayout>(R.id.condition_container)
                    val header = linearLayout.findViewById<TextView>(R.id.condition_key)
                    val content = linearLayout.findViewById<TextView>(R.id.condition_value)
                    // Only index 0 gets heading styling, e.g. with 3 items the first is centred,
                    // bold and 20sp in black, and the other two keep the layout defaults.
                    if (i == 0) {
                        header.gravity = Gravity.CENTER
                        header.textSize = 20f
                        header.setTextColor(Color.parseColor("#000000"))
                        header.setTypeface(null, Typeface.BOLD)
                        content.gravity = Gravity.CENTER
                        content.textSize = 14f
                    }
                    header.text = JsonUtils.optString(item, "Key")
                    content.text = JsonUtils.optString(item, "Value")
                    // Rows are added in array order, so the heading stays at the top.
                    binding.content.addView(linearLayout)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
