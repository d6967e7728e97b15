/*
 * Shows a server-supplied HTML loan offer in a web view and lets the user accept or cancel it
 * through SOAP calls. The "key" intent extra selects the regular-loan variant over the credit-line
 * tranche variant. It changes the toolbar title, the agreement text, the warning toast and the
 * SOAP method names. onCreate runs initViews, which reads the HTML and contract data from
 * ITSCore.sharedData, and then setupListeners, which loads the page and wires the buttons.
 * Accepting may hand off to SmsConfirmActivity through resultLauncher, and a success dialog on any
 * path ends the screen with result code 1.
 */
package tj.itservice.banking.credit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.PdfViewerActivity
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class WebCreditLineOrderActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var btnNext: Button
    private lateinit var btnCancel: Button
    private lateinit var checkBox: CheckBox
    private lateinit var proDialog: LoadingDialog
    /**
     * Filled from the "HTML" field of the shared JSON. It stays empty if parsing fails, and the
     * web view then loads an empty page.
     */
    private var htmlData = ""
    private var sharedData = ""
    private var activityName = ""
    /**
     * Filled from the optional "ContractDoc" field. While it is empty, tapping the agreement text
     * does nothing.
     */
    private var contractDoc = ""


    /**
     * Handles the return from SmsConfirmActivity, and acts only on result code 1. A "code" of "1"
     * shows the success dialog, which itself finishes this screen with result 1. Any other code
     * shows the returned message as a toast.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            val data: Intent? = result.data
            val code = data?.getStringExtra("code") ?: ""
            val mess = result.data!!.getStringExtra("mess") ?: ""

            if (code == "1") {
                showMessageDialog(mess)
            } else {
                ITSCore.createStyledToast(
                    this@WebCreditLineOrderActivity, mess, Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        activityName = intent.getStringExtra("activityName") ?: ""

        // Created first because the page callbacks and the SOAP callbacks both show and dismiss
        // it.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        val toolbar = findViewById<Toolbar>(R.id.Kp)
        val tvContract = findViewById<TextView>(R.id.jv)
        // The link is set up before contractDoc is parsed below. This works because the click
        // handler reads contractDoc only at tap time.
        setupContractLink(tvContract)
        btnNext = findViewById(R.id.h2)
        btnCancel = findViewById(R.id.R0)
        checkBox = findViewById(R.id.G3)
        if (intent.hasExtra("key")) {
            OtherUtils.setupToolbar(
                this,
                toolbar,
                if (ITSCore.getLocalizedString(-1).isEmpty()) "Кредиты (Обычный кредит)" else ITSCore.getLocalizedString(908)
            )
        } else OtherUtils.setupToolbar(
            this,
            toolbar,
            ITSCore.getLocalizedString(908).ifEmpty { "Кредиты (Кредитная линия)" }
        )

        webView = findViewById(R.id.SB)
        val settings = webView.settings
        settings.apply {
            // The offer HTML runs with JavaScript, file access, content access and DOM storage
            // enabled.
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        sharedData = ITSCore.sharedData

        btnNext.text = ITSCore.getLocalizedString(10)
        btnCancel.text = ITSCore.getLocalizedStringOrDefault(217, "Отмена")
        ITSCore.logLongMessage("WebReceivedTrancheActivity", sharedData)
        // A missing "HTML" key throws JSONException after contractDoc has already been read. In
        // that case the contract link still works while the page stays empty.
        try {
            val jsonData = JSONObject(sharedData)
            contractDoc = jsonData.optString("ContractDoc")
            htmlData = jsonData.getString("HTML")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Next starts grey but stays clickable. The click handler, not the tint, enforces the
        // checkbox.
        ViewCompat.setBackgroundTintList(
            btnNext,
            ColorStateList.valueOf(Color.parseColor("#959595"))
        ) // неактивный цвет

        // The tint follows the checkbox: checked gives the app colour, and unchecked returns to
        // the same grey.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val color = if (isChecked) {
                ContextCompat.getColor(
                    this@WebCreditLineOrderActivity, R.color.q
                ) // цвет активной кнопки
            } else {
                Color.parseColor("#959595") // неактивный цвет
            }
            ViewCompat.setBackgroundTintList(btnNext, ColorStateList.valueOf(color))
        }
    }

    private fun setupListeners() {
        // With a null base URL the page gets about:blank as its base, so relative paths in the
        // HTML do not resolve to any server.
        webView.loadDataWithBaseURL(
            null, htmlData, "text/html", "utf-8", null
        )
        // The loading dialog is shown on each page start and dismissed on each page finish,
        // including navigations inside the page.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                proDialog.dismiss()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                proDialog.show()
            }
        }
        // An unchecked agreement only produces a toast. It is worded for the loan contract when
        // "key" is present and for payment terms otherwise.
        btnNext.setOnClickListener {
            if (checkBox.isChecked) {
                sendConfirmRequest()
            } else {
                if (intent.hasExtra("key")) ITSCore.createStyledToast(
                    this, ITSCore.getLocalizedString(965).ifEmpty {
                        "Необходимо Ваше согласие с условиями договоров (галочка внизу экрана)"
                    }, Toast.LENGTH_SHORT
                ).show()
                else ITSCore.createStyledToast(
                    this, ITSCore.getLocalizedString(1121).ifEmpty {
                        "Необходимо ваше согласие с условиями выплат (галочка внизу экрана)"
                    }, Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Cancel asks the server to delete the application directly, with no confirm step.
        btnCancel.setOnClickListener {
            sendDeleteRequest()
        }
    }

    /**
     * Sends the "App" value from the shared JSON to the confirm method, and opens SMS confirmation
     * when the server asks for it.
     */
    private fun sendConfirmRequest() {
        try {

            proDialog.show()
            val jsonData = JSONObject(ITSCore.sharedData)
            val sData = Bundle()
            sData.putString("App", jsonData.optString("App"))
            sData.putString("Security_SMS", "")
            // The bundle is also stored in this activity's intent, so later reads of intent extras
            // see "App" and the empty "Security_SMS". "key" is untouched, so the method choice
            // below is unaffected.
            intent.putExtras(sData)

            val methodName =
                if (intent.hasExtra("key")) "Confirm_Loan_Regular" else "Confirm_Loan_Line_Tranch"

            // Вызов SOAP
            CallSoap(methodName) { responseArray ->
                proDialog.dismiss()
                ITSCore.logLongMessage("#Confirm_Loan_Line_Tranch", responseArray.contentToString())

                // A first element of "2" means an SMS code is required, and the third element is
                // passed on as the wait time. For example, ["2", "...", "60"] sends timeWait "60".
                // Any other status shows the second element as a toast.
                if (responseArray[0] == "2") {
                    val intent = Intent(this, SmsConfirmActivity::class.java)
                    intent.putExtra("Security_SMS", "")
                    intent.putExtra("timeWait", responseArray[2])
                    intent.putExtra("MethodName", methodName)
                    intent.putExtras(sData)
                    resultLauncher.launch(intent)

                } else {
                    ITSCore.createStyledToast(
                        this@WebCreditLineOrderActivity,
                        responseArray[1],
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Any exception here, including unparsable shared JSON, is only printed.
            e.printStackTrace()
        }
    }

    /**
     * Mirrors sendConfirmRequest, using the delete method and no SMS step.
     */
    private fun sendDeleteRequest() {
        try {
            proDialog.show()
            val jsonData = JSONObject(ITSCore.sharedData)
            val sData = Bundle()
            sData.putString("App", jsonData.optString("App"))
            intent.putExtras(sData)
            // определяем метод SOAP
            val methodName =
                if (intent.hasExtra("key")) "Delete_Loan_Regular" else "Delete_Loan_Line_Tranch"

            // Вызов SOAP
            CallSoap(methodName) { responseArray ->
                proDialog.dismiss()
                ITSCore.logLongMessage("#Delete_Loan_Line_Tranch", responseArray.contentToString())

                // Status "1" means success: the second element is parsed as JSON, and its
                // "Message" is shown in the dialog that closes the screen. Otherwise the second
                // element is shown as is in a toast.
                if (responseArray[0] == "1") {
                    val jsonObject = ITSCore.parseJsonObject(responseArray[1])
                    val message = jsonObject.optString("Message")
                    showMessageDialog(message)
                } else {
                    ITSCore.createStyledToast(
                        this@WebCreditLineOrderActivity,
                        responseArray[1],
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The whole agreement sentence becomes one link, since the span covers 0 up to the text's full
     * length. The text defaults to payment terms and switches to contract terms when "key" is
     * present.
     */
    private fun setupContractLink(textView: TextView) {
        try {
            var linkText = ITSCore.getLocalizedStringOrDefault(
                916,
                "Я согласен с условиями выплат"
            )
            if (intent.hasExtra("key")) linkText = ITSCore.getLocalizedStringOrDefault(
                1120,
                "Я согласен с условиями договора"
            )
            textView.text = linkText

            val spannableString = SpannableString(linkText)
            val length = linkText.length
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (contractDoc.isNotEmpty()) {
                            val intent = Intent(widget.context, PdfViewerActivity::class.java)
                            // The value ITSCore.savePdf returns for contractDoc and the name
                            // "contract" is passed to PdfViewerActivity as "pdf".
                            intent.putExtra("pdf", ITSCore.savePdf(contractDoc, "contract"))
                            widget.context.startActivity(intent)
                        }
                    }
                }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
            // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight
            // hides the selection colour on touch.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor =
                ContextCompat.getColor(textView.context, android.R.color.transparent)
        } catch (e: Exception) {
            Log.e("exception", "Error in setLink", e)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. That press sets result 1 and
     * finishes the screen.
     */
    private fun showMessageDialog(msg: String) {
        val customLayout = layoutInflater.inflate(R.layout.U4, null)

        // ставим текст
        val tvMessage = customLayout.findViewById<TextView>(R.id.iv)
        tvMessage.text = msg

        val dialog = AlertDialog.Builder(this, R.style.h)
            .setView(customLayout).setCancelable(false).create()

        dialog.show()

        val btnOk = customLayout.findViewById<Button>(R.id.i2)
        btnOk.setOnClickListener {
            dialog.dismiss()
            val resultIntent = Intent()
            resultIntent.putExtra("mess", "1")
            // The caller sees result code 1 with "mess" set to "1".
            this.setResult(1, resultIntent)
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews looks up views. initViews must run before
        // setupListeners, which uses webView, proDialog and htmlData.
        setContentView(R.layout.v1)

        initViews()
        setupListeners()
    }

    override fun onDestroy() {
        // Releases the web view before the activity is torn down.
        webView.destroy()
        super.onDestroy()
    }
}
