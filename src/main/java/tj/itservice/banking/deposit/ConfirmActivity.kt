/*
 * Shows a confirmation screen for a pending action and, once the user accepts the terms, sends the
 * `Confirm_Action` SOAP call. `onCreate` inflates the binding and calls `initView`. `initView`
 * reads the intent extras, parses the shared `ITSCore.defaultJson` into `response` and fills the
 * key/value list and the terms line. The action button runs `submitConfirmation`. When the server
 * answers with code 2, the SMS screen is opened through `resultLauncher`, and a successful result
 * there ends in `showSuccessDialog`. That dialog returns result 1 to the caller and finishes this
 * screen.
 */
package tj.itservice.banking.deposit

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.ui.binding.ListPanelBinding

import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.ITSCore
import tj.itservice.banking.PdfViewerActivity
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.KeyValueAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils.optJsonArray
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.OtherUtils.setupToolbar
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Keeps per-screen state in fields that `initView` fills and that the click handlers and result
 * callbacks read later.
 */
class ConfirmActivity : AppCompatActivity() {

    private lateinit var progressDialog: LoadingDialog
    /**
     * Parsed copy of the shared JSON, read for `APP`, `Base64OfConsentForm` and `PrerequestData`;
     * stays null if `initView` fails before it is assigned.
     */
    private var response: JSONObject? = null
    /**
     * Only its `Name` key is used, as the toolbar title; with no `dataTemplate` extra the title
     * gets null.
     */
    private var templateData: JSONObject? = null
    private lateinit var binding: ListPanelBinding
    /**
     * Set only when a tap on the terms text finds `Base64OfConsentForm`; otherwise the PDF viewer
     * is started with a null path.
     */
    private var consentPdfPath: String? = null
    /**
     * Defaults to `loan` and is replaced from the `type` extra; `deposit` and `card` make the user
     * tick the checkbox, every other value pre-ticks it.
     */
    private var actionType = "loan"

    companion object {
        /**
         * Builds the terms sentence from localized string 882 by putting strings 883 and 884 in
         * place of `#privacy` and `#oferta`. It then finds where those inserted strings sit and
         * makes each range clickable.
         */
        fun linkifyTerms(textView: TextView) {
            val privacyText = ITSCore.getLocalizedString(882).replace("#privacy", ITSCore.getLocalizedString(883)).replace("#oferta", ITSCore.getLocalizedString(884))
            textView.text = privacyText

            // Built from the already replaced text, so the indexOf offsets below match the
            // spannable's characters.
            val spannableString = SpannableString(textView.text.toString())
            val ofertaStart = textView.text.indexOf(ITSCore.getLocalizedString(884))
            val ofertaEnd = ofertaStart + ITSCore.getLocalizedString(884).length

            val privacyStart = textView.text.indexOf(ITSCore.getLocalizedString(883))
            val privacyEnd = privacyStart + ITSCore.getLocalizedString(883).length

            spannableString.setSpan(OfertaLinkSpan(), ofertaStart, ofertaEnd, 0)
            spannableString.setSpan(PrivacyLinkSpan(), privacyStart, privacyEnd, 0)

            textView.text = spannableString
            textView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the background flash that `LinkMovementMethod` draws
            // on a tapped link.
            textView.highlightColor = ContextCompat.getColor(ITSCore.getCurrentActivity(), android.R.color.transparent)
        }

        /**
         * Opens the `Privacy_Policy_URL` setting through the current activity; any failure, such
         * as no app handling the intent, is only printed.
         */
        private class PrivacyLinkSpan : ClickableSpan() {
            override fun onClick(v: View) {
                try {
                    ITSCore.getCurrentActivity().startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse(ITSCore.getSetting("Privacy_Policy_URL")))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Same as the privacy span, but opens the `Card_Oferta_URL` setting.
         */
        private class OfertaLinkSpan : ClickableSpan() {
            override fun onClick(v: View) {
                try {
                    ITSCore.getCurrentActivity().startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse(ITSCore.getSetting("Card_Oferta_URL")))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started. Result code 1 with extra `code` = "1" shows the success dialog, and code 1
     * otherwise shows a toast of `mess`. Any other result code toasts `mess` only when it is
     * non-null and non-empty.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            if (result.data?.getStringExtra("code") == "1") {
                val mess = result.data?.getStringExtra("mess") ?: ""
                showSuccessDialog(mess)
            } else {
                ITSCore.createStyledToast(this, result.data?.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
            }
        } else if (result.data?.getStringExtra("mess") != "" && result.data?.getStringExtra("mess") != null) {
            ITSCore.createStyledToast(this, result.data?.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing but toast string 713 while the checkbox is unticked. If `response` is null, the
     * `ActionID` extra becomes the text "null" because of `toString()` on a null result.
     */
    private fun submitConfirmation() {
        if (binding.checkBox.isChecked) {
            intent.putExtra("ActionID", response?.let { JsonUtils.optString(it, "APP") }.toString())
            intent.putExtra("Type", actionType)
            intent.putExtra("Security_SMS", "")
            progressDialog.show()

            // The callback's `response` array shadows the field; element 0 is the status, element
            // 1 a message, and element 2 the wait time for status 2.
            CallSoap("Confirm_Action") { response ->
                progressDialog.dismiss()
                ITSCore.logLongMessage("#Confirm_Action", response.joinToString() + "req")

                // `toInt()` throws on a non-numeric status. Statuses other than 0, -2, -1 and 2
                // only dismiss the progress dialog.
                when (response[0].toInt()) {
                    0, -2 -> {
                        ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show()
                    }

                    // -1 restarts the app from the splash screen
                    -1 -> {
                        ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show()
                        // NEW_TASK plus CLEAR_TASK drops this screen and the rest of the task
                        // before the splash starts.
                        val intent = Intent(this, Splash::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                    }

                    // 2 requires confirmation by SMS code
                    2 -> {
                        try {
                            ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show()
                            val intent = Intent(this, SmsConfirmActivity::class.java).apply {
                                // `this@ConfirmActivity` is needed here because the callback
                                // parameter named `response` hides the field.
                                putExtra("ActionID", this@ConfirmActivity.response?.let { JsonUtils.optString(it, "APP") }.toString())
                                putExtra("Security_SMS", "")
                                putExtra("timeWait", response[2])
                                putExtra("Type", actionType)
                                putExtra("MethodName", "Confirm_Action")
                            }
                            // The SMS screen's answer comes back to `resultLauncher`, which may
                            // show the success dialog.
                            resultLauncher.launch(intent)
                        } catch (e: JSONException) {
                            throw RuntimeException(e)
                        }
                    }
                }
            }
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(713), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Must run after `binding` is set in `onCreate`. Only `JSONException` is caught, so other
     * failures, such as a null `response` at the adapter, still propagate.
     */
    private fun initView() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            templateData = intent.getStringExtra("dataTemplate")?.let { ITSCore.parseJsonObject(it) }

            this@ConfirmActivity.setupToolbar(
                toolbar,
                templateData?.let { JsonUtils.optString(it, "Name") }
            )

            progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
            // Shared JSON prepared by the caller; onDestroy resets it to "{}" when finishing so a later screen
            // does not parse this one's data.
            response = ITSCore.parseJsonObject(ITSCore.defaultJson)

            actionType = intent.getStringExtra("type") ?: "loan"
            // Card actions get the two clickable links; other types show dictionary text 708 that
            // opens the consent PDF.
            if (actionType == "card") {
                linkifyTerms(binding.titleText)
            } else {
                binding.titleText.text = ITSCore.getDictionaryValue("708")
                binding.titleText.setOnClickListener {
                    // The PDF is decoded and saved again on every tap while the key is present.
                    if (response?.has("Base64OfConsentForm") == true) {
                        consentPdfPath = ITSCore.savePdf(JsonUtils.optString(response!!, "Base64OfConsentForm"), "contract")
                    }
                    val intent = Intent(this, PdfViewerActivity::class.java).apply {
                        putExtra("pdf", consentPdfPath)
                    }
                    startActivity(intent)
                }
            }
            Log.e("initView: ", actionType)
            // Only these two types show the footer with the checkbox, and the button starts with
            // the fixed #959595 tint until the box is ticked.
            if (actionType == "deposit" || actionType == "card") {
                binding.footer.visibility = View.VISIBLE
                ViewCompat.setBackgroundTintList(
                    binding.actionButton,
                    ColorStateList.valueOf(Color.parseColor("#959595"))
                )
            } else {
                binding.checkBox.isChecked = true
            }

            // Only recolours the button; whether it acts is still decided by `submitConfirmation`
            // checking `isChecked`.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                val color = if (isChecked) {
                    ContextCompat.getColor(this, R.color.colorPrimary)
                } else {
                    Color.parseColor("#959595")
                }
                ViewCompat.setBackgroundTintList(binding.actionButton, ColorStateList.valueOf(color))
            }

            // Rows come from the `PrerequestData` array of the shared JSON.
            binding.listView.adapter = KeyValueAdapter(
                response!!.optJsonArray("PrerequestData")
            )
            binding.actionButton.text = ITSCore.getLocalizedString(10)
        } catch (e: JSONException) {
            e.printStackTrace()
        }}

    /**
     * Modal success dialog; its OK button sets result 1 with `mess` = "1" and finishes, so the
     * caller sees a completed action.
     */
    private fun showSuccessDialog(msg: String) {
        val dialogView = View.inflate(this, R.layout.dialog_success, null)
        (dialogView.findViewById<TextView>(R.id.tvMessage)).apply {
            text = msg
        }
        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setCancelable(false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        btnOk.setOnClickListener {
            alertDialog.dismiss()
            val result = Intent()
            result.putExtra("mess", "1")
            setResult(1, result)
            finish()
        }
        val rectangle = Rect()
        val window = window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // The dialog takes 80% of the visible frame width, for example 1080 px gives 864 px.
        val width = (rectangle.width() * 0.8f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val dialogWindow = alertDialog.window
        alertDialog.show()
        // Applied after `show()` so the size is set on the window that is now displayed.
        dialogWindow?.setLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        // `binding` is already assigned at this point, which `initView` relies on.
        initView();
        binding.actionButton.setOnClickListener { submitConfirmation() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // `isFinishing` is false on a configuration change, so a recreated instance still finds
        // the same JSON to parse.
        if (isFinishing) {
            ITSCore.defaultJson = "{}"
        }
    }
}
