/*
 * Shows loan information for a credit product and lets the user go on to a receiving screen once
 * an agreement box is ticked. onCreate runs initData (parses the "data" extra and reads the "key"
 * product id), then initViews (toolbar, texts, listeners), then requestLoanLine, which calls a
 * SOAP method and fills the list from the reply's "Info" array. Whether the "key" extra is present
 * selects regular mode throughout: it decides the SOAP call name, toolbar title, button text and
 * which screen launchReceivedActivity opens. The reply's "Parameters" object is kept and passed on
 * with data, and both a child result of 1 and the message dialog's OK button end this screen with
 * result 1.
 */
package tj.itservice.banking.credit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.KeyValueAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class CreditLoanLine : AppCompatActivity() {
    private var infoList: ListView? = null
    private var submitButton: Button? = null
    private var emptyText: TextView? = null
    private var hintText
            : TextView? = null
    var agreeCheck: CheckBox? = null
    /**
     * Holds the "Parameters" object of the last successful reply; until then it is an empty
     * object, and that is what gets sent if the user continues before the reply arrives.
     */
    private var parameters = JSONObject()
    var loadingDialog: LoadingDialog? = null
    /**
     * Stays null when the "data" extra is missing or is not valid JSON.
     */
    var data: JSONObject? = null
    /**
     * Filled from the "key" extra in initData; stays empty when there is no key or when parsing
     * data failed first.
     */
    private var productId: String? = ""

    // Passes a successful result of the opened screen back to the caller
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode == 1) {
                // Both the returned Intent and its "mess" extra are forced with !!, so a child
                // that returns code 1 must supply them.
                Log.e("CreditLoanLine: ", result.data!!.getStringExtra("mess")!!)
                setResult(1, Intent().putExtra("mess", "1"))
                finish()
            }
        })

    /**
     * The result comes back through launcher. parameters and data are sent as strings built by
     * concatenation, so a null data arrives as the text "null".
     */
    private fun launchReceivedActivity() {
        try {
            val untranche =
                if (intent.hasExtra(
                        "key"
                    )
                ) Intent(this, ReceivedRegularActivity::class.java) else Intent(
                    this, ReceivedTrancheActivity::class.java
                )
            untranche.putExtra("parameters", "" + parameters)
            untranche.putExtra("data", "" + data)
            if (intent.hasExtra("key")) {
                // Only regular mode passes the product id on.
                untranche.putExtra("key", intent.getStringExtra("key"))
            }
            launcher.launch(untranche)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("SuspiciousIndentation")
    private fun requestLoanLine() {
        // loadingDialog is forced with !!, so initViews must have run before this.
        loadingDialog!!.show()
        // In regular mode the product id is also written into the extras of whichever activity
        // ITSCore reports as current, before the call starts.
        if (intent.hasExtra("key")) ITSCore.getCurrentActivity()
            .getIntent().putExtra("Product_ID", productId)
        val callName = if (intent.hasExtra(
                "key"
            )
        ) "get_Product_Loan_Regular" else "get_Product_Loan_Line"
        // The callback gets a string array whose first element is a status code; the dialog is
        // dismissed first, and statuses other than -1, 0 and 1 do nothing further.
        CallSoap(callName) { result ->
            loadingDialog!!.dismiss()
            val req = result.contentToString()
            ITSCore.logLongMessage("#get_Product_Loan_Line", req + "req")
            val headlineText = findViewById<TextView>(R.id.info_title)
            // In regular mode the headline keeps the visibility the layout gives it.
            if (!intent.hasExtra("key")) headlineText.visibility = View.VISIBLE
            // -1: start over from the splash screen, 0: show the error and close, 1: show the data
            when (result[0].toInt()) {
                -1 -> {
                    // For status -1 the message is at index 1; the task flags clear the back stack
                    // before the splash screen starts.
                    ITSCore.createStyledToast(
                        this@CreditLoanLine, result[1], Toast.LENGTH_LONG
                    ).show()
                    val splashIntent = Intent(this@CreditLoanLine, Splash::class.java)
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(splashIntent)
                }
                0 -> {
                    // For status 0 the message is at index 2, not 1.
                    Toast.makeText(this@CreditLoanLine, result[2], Toast.LENGTH_SHORT).show()
                    finish()
                }
                1 -> try {
                    val json = JSONObject(result[1])
                    parameters = json.getJSONObject("Parameters")
                    // A missing HaveCreditLine counts as false, so in credit-line mode it brings
                    // up the dictionary message.
                    val canCreate = parameters.optBoolean("HaveCreditLine")
                    if (!canCreate && !intent.hasExtra("key")) {
                        try {
                            // MessageDictionaryID must parse as an integer; if it does not, the
                            // exception is caught here, no dialog appears and the rest of the
                            // reply is still processed.
                            showMessageDialog(
                                ITSCore.getLocalizedString(
                                    JsonUtils.optString(parameters, "MessageDictionaryID").toInt()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Only an explicit false opens this dialog; an absent CanGetCredit does not.
                    // Both dialogs can open one after the other.
                    if (parameters.has("CanGetCredit") && !parameters.optBoolean("CanGetCredit")) {
                        showMessageDialog(JsonUtils.optString(parameters, "Message"))
                    }
                    val jsonArray = json.getJSONArray("Info")
                    // An empty Info array hides the list, button and action area and shows the
                    // empty text; the catch below does the same when Parameters or Info is missing
                    // or malformed.
                    if (jsonArray.length() > 0) {
                        val infoAdapter =
                            KeyValueAdapter(
                                jsonArray
                            )
                        infoList!!.adapter = infoAdapter
                    } else {
                        emptyText!!.visibility = View.VISIBLE
                        infoList!!.visibility = View.GONE
                        submitButton!!.visibility = View.GONE
                        findViewById<View>(R.id.action_layout)
                            .visibility = View.GONE
                    }
                } catch (e: Exception) {
                    emptyText!!.visibility = View.VISIBLE
                    infoList!!.visibility = View.GONE
                    submitButton!!.visibility = View.GONE
                    findViewById<View>(R.id.action_layout)
                        .visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initData() {
        try {
            // A JSONException here also skips reading the key, so productId stays empty.
            val data = intent.getStringExtra("data")
            this.data =
                if (data != null) JSONObject(data) else null
            if (intent.hasExtra("key")) {
                productId = intent.getStringExtra("key")
            }
            Log.e("initData:", this.data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        // In both modes the title comes from the dictionary, with a fixed fallback text when the
        // checked lookup returns empty.
        if (intent.hasExtra("key")) {
            OtherUtils.setupToolbar(
                this,
                toolbar,
                if (ITSCore.getLocalizedString(-1) == ""
                ) "Кредиты (Обычный кредит)" else ITSCore.getLocalizedString(
                    908
                )
            )
        } else OtherUtils.setupToolbar(
            this, toolbar,
            if (ITSCore.getLocalizedString(908) == ""
            ) "Кредиты (Кредитная линия)" else ITSCore.getLocalizedString(
                908
            )
        )
        // Not cancelable by the user; requestLoanLine shows it and the SOAP callback dismisses it.
        val loadingDialog = LoadingDialog(
            this, false,
            ITSCore.getLocalizedString(90)
        )
        this.loadingDialog = loadingDialog
        emptyText = findViewById(R.id.empty_text)
        emptyText!!.text = "У вас отсутствует кредитный линия."

        hintText = findViewById(R.id.hint_text)
        hintText!!.text = ITSCore.getDictionaryValue("708")

        agreeCheck = findViewById(R.id.agree_check)
        submitButton = findViewById(R.id.submit_button)
        // The button label differs between regular and credit-line mode.
        submitButton!!.text = ITSCore.getLocalizedString(
            if (intent.hasExtra("key")) 375 else 10
        )
        infoList = findViewById(R.id.info_list)
        infoList!!.itemsCanFocus = false
        val headlineText =
            findViewById<TextView>(R.id.info_title)
        headlineText.text =
            if (ITSCore.getLocalizedString(906) == ""
            ) "Информация об остатках кредитной линии" else ITSCore.getLocalizedString(
                906
            )
        // The check state changes the button tint. The click listener below runs
        // launchReceivedActivity only while the box is checked.
        agreeCheck!!.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ViewCompat.setBackgroundTintList(
                    submitButton!!, ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.button_active
                        )
                    )
                )
            } else {
                ViewCompat.setBackgroundTintList(
                    submitButton!!,
                    ColorStateList.valueOf(Color.parseColor("#959595"))
                )
            }
        }

        // The button is never disabled; unchecked clicks are just ignored, and only the tint shows
        // the state.
        submitButton!!.setOnClickListener { view: View? ->
            if (agreeCheck!!.isChecked) launchReceivedActivity()
        }

    }

    /**
     * Only the OK button is visible and the dialog cannot be dismissed otherwise, so OK always
     * ends this screen with result 1 and "mess" set to "1", the same result launcher returns.
     */
    fun showMessageDialog(mess: String?) {
        val dialogView =
            View.inflate(this, R.layout.dialog_loan_message, null)
        val messageTextView =
            dialogView.findViewById<TextView>(R.id.message_text)
        messageTextView.text = mess
        val okButton =
            dialogView.findViewById<Button>(R.id.ok_button)
        val btnCancel =
            dialogView.findViewById<ImageView>(R.id.cancel_image)
        val btnSend =
            dialogView.findViewById<Button>(R.id.send_button)
        btnCancel.visibility = View.GONE
        btnSend.visibility = View.GONE

        val builder =
            AlertDialog.Builder(this, R.style.dialog_theme)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setView(dialogView)
        dialog.show()
        okButton.setOnClickListener { view: View? ->
            dialog.dismiss()
            val returnIntent = Intent()
            returnIntent.putExtra("mess", "1")
            setResult(1, returnIntent)
            finish()
        }
        // The width is 80% of the visible frame of the current activity's window, e.g. a 1080 px
        // frame gives 864 px.
        val rect = Rect()
        ITSCore.getCurrentActivity()
            .window.decorView.getWindowVisibleDisplayFrame(rect)
        val dialogWindow = dialog.window
        dialogWindow!!.setLayout(
            (rect.width() * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_loan_line)
        // Order matters: initViews creates the loading dialog and views that requestLoanLine
        // reaches through !!.
        initData()
        initViews()
        requestLoanLine()
    }
}
