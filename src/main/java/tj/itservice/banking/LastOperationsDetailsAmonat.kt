/*
 * Shows the details of one payment operation, held as a JSONObject in operationData, either parsed
 * from the "data" extra or fetched through the "get_User_Payment" call when a "transID" extra is
 * present. bindOperationData rebuilds the header, status colours and a vertical list of
 * tap-to-copy rows from operationData, and runs again after every successful reload. The repeat,
 * receipt and template buttons start hidden in onCreate, and bindOperationData only ever turns
 * them on from flags in the data. Saving a template runs from showTemplateNameDialog to
 * onTemplateNameConfirmed to createPaymentTemplate, with a shared loading dialog shown while each
 * server call is pending.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.LastOperationsDetailsAmonatBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payment.launcher.PaymentRouter
import java.util.Locale
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentChequeActivity
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Activity whose whole state is operationData plus the views; every screen refresh rereads the
 * JSON, not the views.
 */
class LastOperationsDetailsAmonat : AppCompatActivity() {
    private lateinit var binding: LastOperationsDetailsAmonatBinding
    private lateinit var proDialog: LoadingDialog
    /**
     * Replaced as a whole on each load, never edited in place, so handlers that read it at click
     * time (receipt, repeat, refresh) see the latest operation.
     */
    var operationData: JSONObject = JSONObject()
    val defaultText: String = ""

    /**
     * Empty input leaves the dialog open and puts a localized error under the field. Only a
     * non-empty name closes the dialog and starts the template request.
     */
    private fun onTemplateNameConfirmed(text: TextInputEditText, dialog: AlertDialog, amonat: LastOperationsDetailsAmonat, layout: TextInputLayout, view: View) {
        val typedName = text.text.toString()
        if (typedName.isNotEmpty()) {
            dialog.dismiss()
            amonat.createPaymentTemplate(typedName)
        } else {
            layout.error = ITSCore.getLocalizedString(335)
        }
    }

    /**
     * buildIntent may return null for an operation it cannot route, in which case the tap does
     * nothing.
     */
    private fun openPaymentRouter() {
        PaymentRouter.buildIntent(this, operationData)?.also { startActivity(it) }
    }

    /**
     * The transaction key and template name reach the request only as extras on the current
     * activity's intent, so both puts must run before CallSoap is constructed. The loading dialog
     * shown here is dismissed first thing in the callback, whatever the result.
     */
    private fun createPaymentTemplate(templateName: String) {
        proDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("Trans_ID", JsonUtils.optString(operationData, "Key"))
        ITSCore.getCurrentActivity().intent.putExtra("Template_Name", templateName)

        val amonat = this
        CallSoap("Create_Payment_Template") { result: Array<String> ->
            amonat.proDialog.dismiss()
            // The first result element is the status code. 1 marks ITSCore ready and shows the
            // "Message" field of the JSON in result[1]. -1 shows result[1] and restarts at Splash.
            // -2 and 0 show result[1] as plain text. Any other code only closes the loading
            // dialog.
            when (result[0].toInt()) {
                1             -> {
                    ITSCore.isReady = true

                    val data = JSONObject(result[1])
                    ITSCore.createStyledToast(amonat, JsonUtils.optString(data, "Message"), Toast.LENGTH_LONG).show()
                }
                -1            -> {
                    ITSCore.createStyledToast(amonat, result[1], Toast.LENGTH_LONG).show()

                    // Очищаем стек активити и переходим на Splash
                    val intent = Intent(amonat, Splash::class.java)
                    // CLEAR_TASK together with NEW_TASK leaves Splash as the only activity in a
                    // fresh task, so this screen and everything behind it is dropped and Back
                    // cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    amonat.startActivity(intent)
                }
                -2, 0         -> ITSCore.createStyledToast(amonat, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Returns without adding a row when either the title or the value is empty, so callers can
     * pass optional fields straight through. Rows appear in the order of the calls.
     */
    private fun addDetailItem(title: String, value: String) {
        if (title.isEmpty()) return
        if (value.isEmpty()) return

        val itemLayout = LinearLayout(this)
        itemLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemLayout.orientation = LinearLayout.VERTICAL
        // Horizontal padding is 8dp and vertical padding is 4dp. On a 2.0-density screen that is
        // 16px and 8px.
        val padding = dpToPx(8)
        itemLayout.setPadding(padding, dpToPx(4), padding, dpToPx(4))
        itemLayout.setBackgroundResource(R.drawable.bg_detail_item)
        // Makes the whole row the tap target, not just the text, for the copy listener below.
        itemLayout.isClickable = true
        itemLayout.isFocusable = true

        val titleView = TextView(this)
        val titleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        titleView.layoutParams = titleParams
        titleView.text = title
        // The dimmed, smaller title sits above the full-opacity value.
        titleView.alpha = 0.4f
        titleView.textSize = 14f

        val valueView = TextView(this)
        val valueParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        valueView.layoutParams = valueParams
        valueView.text = value
        valueView.textSize = 16f

        valueView.setPadding(0, 0, 0, dpToPx(4))

        itemLayout.addView(titleView)
        itemLayout.addView(valueView)

        // Each row's listener captures its own value, so a tap copies the value shown and never
        // the title.
        itemLayout.setOnClickListener { view ->
            copyValueToClipboard(this, value, view)
        }
        Log.d("createItem", "$title $value")
        binding.detailsContainer.addView(itemLayout)
    }

    /**
     * Puts the value on the clipboard with an empty label, then confirms with a localized toast
     * built on the application context.
     */
    private fun copyValueToClipboard(amonat: LastOperationsDetailsAmonat, value: String, view: View) {
        val clipboard = amonat.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", value)
        clipboard.setPrimaryClip(clip)
        val message = ITSCore.getLocalizedString(218)
        ITSCore.createStyledToast(amonat.applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Multiplies by the screen density and truncates toward zero. For example, 3dp at density
     * 2.625 is 7.875, which becomes 7px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Stops any pull-to-refresh spinner at once and uses the modal loading dialog instead. The id
     * goes out through ITSCore.payload, along with fixed "sel_acc" and "Last" extras on the
     * current activity's intent.
     */
    private fun loadPaymentDetails(tranceID: String?) {
        binding.swipeRefresh.isRefreshing = false
        proDialog.show()

        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        ITSCore.getCurrentActivity().intent.putExtra("Last", "0")

        ITSCore.payload = tranceID

        val amonat = this
        CallSoap("get_User_Payment") { result: Array<String> ->
            amonat.proDialog.dismiss()
            try {
                // Code 1 carries a JSON array in result[1], and only its first element becomes the
                // operation. Code 0 and any other unlisted code leave the screen as it was.
                when (result[0].toInt()) {
                    1 -> {
                        val data = JSONArray(result[1])
                        amonat.operationData = JsonUtils.optJsonObject(data, 0)
                        amonat.bindOperationData()
                    }

                    -2 -> ITSCore.createStyledToast(amonat, result[1], Toast.LENGTH_LONG).show()
                    -1 -> {
                        ITSCore.createStyledToast(amonat, result[1], Toast.LENGTH_LONG).show()

                        // Очищаем стек активити и переходим на Splash
                        val intent = Intent(amonat, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        amonat.startActivity(intent)
                    }
                }
            } catch (e: JSONException) {
                // A malformed payload is only logged, and the previous operationData and rows stay
                // on screen.
                Log.e("JSONException", "$e")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupViews must run before either branch below, because loadPaymentDetails calls
        // proDialog.show() and proDialog is created only there.
        binding = LastOperationsDetailsAmonatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setWindowStyle(0)
        setVisible(binding.tvCreatePayment, false)
        setVisible(binding.tvPaymentReceipt, false)
        setVisible(binding.tvCreatePaymentTemplate, false)

        setupViews()

        // Pull-to-refresh stays off unless bindOperationData finds a pending status.
        binding.swipeRefresh.isEnabled = false
        if (intent.hasExtra("transID")) {
            loadPaymentDetails(intent.getStringExtra("transID"))
        } else {
            val data = intent.getStringExtra("data")
            // A missing extra becomes an empty object, so the screen shows no rows rather than
            // failing.
            operationData = JSONObject(data ?: "{}")
            bindOperationData()
        }
    }

    private fun setupViews() {
        val localizedLoading = ITSCore.getLocalizedString(90)
        proDialog = LoadingDialog(this, false, localizedLoading)

        binding.toolbar.title = ITSCore.getLocalizedStringOrDefault(933, "Информация о платеже")

        binding.toolbar.setNavigationOnClickListener {
            // Обработка нажатия на кнопку "Назад"
            finish()
        }

        binding.tvPaymentReceipt.text = ITSCore.getLocalizedString(360)
        // operationData is serialized at click time, so the receipt always uses the most recently
        // loaded operation.
        binding.tvPaymentReceipt.setOnClickListener {
            val intent = Intent(this, PaymentChequeActivity::class.java)
            intent.putExtra("data", operationData.toString())
            startActivity(intent)
        }

        binding.tvCreatePayment.text = ITSCore.getLocalizedString(130)
        binding.tvCreatePayment.setOnClickListener {
            openPaymentRouter()
        }

        binding.tvCreatePaymentTemplate.setOnClickListener { showTemplateNameDialog() }
        binding.tvCreatePaymentTemplate.text = ITSCore.getLocalizedString(285)
    }

    /**
     * Each argument is a "#RRGGBB" string for Color.parseColor. The sender currency label always
     * takes the same colour as the sum.
     */
    private fun applyStatusColors(statusTextColor: String, sumTextColor: String, statusTintColor: String) {
        binding.statusText.setTextColor(Color.parseColor(statusTextColor))
        binding.sumText.setTextColor(Color.parseColor(sumTextColor))
        binding.senderMnemonic.setTextColor(Color.parseColor(sumTextColor))

        binding.statusText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(statusTintColor)))
    }

    @SuppressLint("SetTextI18n")
    private fun bindOperationData() {
        // Needed because this method runs again after each refresh. Without it, every reload would
        // append a second copy of all rows.
        binding.detailsContainer.removeAllViews()

        // Status "01" enables pull-to-refresh, which reloads by the operation's "Key" and rebinds.
        // Any other status turns refresh off, so a settled operation stops being reloaded.
        if (JsonUtils.optString(operationData, "Status_Result") == "01") {
            binding.swipeRefresh.isEnabled = true
            val amonat = this
            binding.swipeRefresh.setOnRefreshListener {
                amonat.loadPaymentDetails(JsonUtils.optString(amonat.operationData, "Key"))
            }
        } else binding.swipeRefresh.isEnabled = false

        // These only switch buttons on and never hide them again on a later bind. The template
        // button needs both Template "5" and IsRepeat "1".
        if (JsonUtils.optString(operationData, "IsRepeat") == "1") setVisible(binding.tvCreatePayment, true)
        if (JsonUtils.optString(operationData, "Show_Cheque") == "1") setVisible(binding.tvPaymentReceipt, true)
        if (JsonUtils.optString(operationData, "Template") == "5" && JsonUtils.optString(operationData, "IsRepeat") == "1") setVisible(binding.tvCreatePaymentTemplate, true)

        // The presence of "Template_Name" selects a short template layout. In that case the logo,
        // status text, colours and signed sum are left untouched, and the repeat button is always
        // shown.
        if (operationData.has("Template_Name")) {
            setVisible(binding.tvCreatePayment, true)
            binding.headerTitle.text = JsonUtils.optString(operationData, "Template_Name")

            addDetailItem(ITSCore.getLocalizedString(48), JsonUtils.optString(operationData, "Sum"))
            addDetailItem(ITSCore.getLocalizedString(138), JsonUtils.optString(operationData, "Account"))
            addDetailItem(ITSCore.getLocalizedString(116), JsonUtils.optString(operationData, "Template_Name"))
            addDetailItem(ITSCore.getLocalizedString(106), JsonUtils.optString(operationData, "Number"))
            val form = JsonUtils.optJsonArray(operationData, "Form_Data")
            // Only the first Form_Data entry is read, and only its "Name".
            val formData = JsonUtils.optJsonObject(form, 0)
            addDetailItem(ITSCore.getLocalizedString(97), JsonUtils.optString(formData, "Name"))
        } else {
            binding.headerTitle.text = JsonUtils.optString(operationData, "Operation")

            // Converts a month-first 12-hour timestamp into a day-first 24-hour one. For example,
            // "02:30:00 PM" becomes "14:30".
            val dateStr = OtherUtils.reformatDateStrings(JsonUtils.optString(operationData, "Date"), "M/dd/yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm")
            addDetailItem(ITSCore.getDictionaryValue("Date"), dateStr)
            // Conversion == 1 selects the currency-exchange layout, with sender and receiver
            // amounts each in their own currency.
            if (JsonUtils.optInt(operationData, "Conversion") == 1) {
                addDetailItem(ITSCore.getLocalizedString(95), JsonUtils.optString(operationData, "Sender_Account"))

                val rate = JsonUtils.optString(operationData, "Rate")
                // The rate row is shown only when the rate parses to a positive number. "TJS" is
                // appended as a fixed suffix.
                if (rate.isNotEmpty() && rate.toDouble() > 0) {
                    addDetailItem(ITSCore.getLocalizedString(361), "$rate TJS")
                }

                // The joined value always contains at least the separating space, so this row is
                // added even when both fields are empty.
                addDetailItem(ITSCore.getLocalizedString(99), JsonUtils.optString(operationData, "Sender_Sum") + " " + JsonUtils.optString(operationData, "Sender_Mnemonic"))

                val senderSum = JsonUtils.optString(operationData, "Sender_Sum").replace(" ", "")
                val commission = JsonUtils.optString(operationData, "Sum_Commission")
                if (commission.isNotEmpty() && commission.toDouble() > 0) {
                    val m = JsonUtils.optString(operationData, "Sender_Mnemonic")
                    addDetailItem(ITSCore.getLocalizedString(356), "$commission $m")

                    // Locale.US keeps a dot as the decimal separator on any device locale. For
                    // example, 250 plus 3 gives "253.00".
                    val total = "%.2f".format(Locale.US, senderSum.toDouble() + commission.toDouble()) + " " + m
                    addDetailItem(ITSCore.getLocalizedString(376), total)
                }

                addDetailItem(ITSCore.getLocalizedString(94), JsonUtils.optString(operationData, "Receiver_Sum") + " " + JsonUtils.optString(operationData, "Receiver_Mnemonic"))

                val receiverAccount = JsonUtils.optString(operationData, "Receiver_Account")
                if (!receiverAccount.isEmpty()) {
                    addDetailItem(ITSCore.getLocalizedString(96), receiverAccount)
                }
            } else {
                Log.d("setData", operationData.toString())
                val senderSum = JsonUtils.optString(operationData, "Sender_Sum").replace(" ", "")
                addDetailItem(ITSCore.getLocalizedString(95), JsonUtils.optString(operationData, "Sender_Account"))

                val receiverAccount = JsonUtils.optString(operationData, "Receiver_Account")
                // Label_ID 0 falls back to the default receiver label (96). Any other value is
                // used directly as the string id for the title.
                val labelId = JsonUtils.optInt(operationData, "Label_ID")
                val targetTitle = if (labelId == 0) ITSCore.getLocalizedString(96) else ITSCore.getLocalizedString(labelId)

                // With no receiver account, the "Number" field is shown under the chosen label.
                // Template "3" with an account shows no receiver row at all. Otherwise the account
                // is shown under label 96.
                if (receiverAccount.isEmpty()) addDetailItem(targetTitle, JsonUtils.optString(operationData, "Number"))
                else if (JsonUtils.optString(operationData, "Template") == "3") {
                } else {
                    addDetailItem(ITSCore.getLocalizedString(96), receiverAccount)
                }
                // isNull is true for a missing key as well as a JSON null, so this row needs a
                // real value. Its title comes from Label2_ID.
                if (!operationData.isNull("Number_Additional")) {
                    addDetailItem(ITSCore.getLocalizedString(JsonUtils.optInt(operationData, "Label2_ID")), JsonUtils.optString(operationData, "Number_Additional"))
                }
                val rate = JsonUtils.optString(operationData, "Rate")
                if (rate.isNotEmpty() && rate.toDouble() > 0) {
                    addDetailItem(ITSCore.getLocalizedString(361), "$rate TJS")
                }
                val receiverSum = JsonUtils.optString(operationData, "Receiver_Sum")
                val m = JsonUtils.optString(operationData, "Receiver_Mnemonic")
                // The strings are compared directly. Sender "100.00" with receiver "100.00" gives
                // one sum row, while receiver "8.90" gives separate credited and debited rows.
                if (receiverSum.isNotEmpty() && senderSum != receiverSum) {
                    addDetailItem(ITSCore.getDictionaryValue("Bo_Cr"), "$receiverSum $m")
                    addDetailItem(ITSCore.getDictionaryValue("Bo_Db"), senderSum + " " + JsonUtils.optString(operationData, "Sender_Mnemonic"))
                } else {
                    addDetailItem(ITSCore.getLocalizedString(48), senderSum + " " + JsonUtils.optString(operationData, "Sender_Mnemonic"))
                }
                val commission = JsonUtils.optString(operationData, "Sum_Commission", "").replace(" ", "")
                if (commission.isNotEmpty() && commission.toDouble() > 0) {
                    addDetailItem(ITSCore.getLocalizedString(356), commission + " " + JsonUtils.optString(operationData, "Sender_Mnemonic"))

                    // Same total as above: for example, senderSum "1000.00" plus commission "12.5"
                    // gives "1012.50".
                    val total = "%.2f".format(Locale.US, senderSum.toDouble() + commission.toDouble())
                    addDetailItem(ITSCore.getLocalizedString(376), total + " " + JsonUtils.optString(operationData, "Sender_Mnemonic"))
                }
            }

            // The logo, status and signed sum are set only in the operation layout, not the
            // template one.
            ImageUtils.loadImageWithPlaceholder(binding.logo, JsonUtils.optString(operationData, "Icon"))

            binding.statusText.text = JsonUtils.optString(operationData, "Status")
            binding.senderMnemonic.text = JsonUtils.optString(operationData, "Sender_Mnemonic")

            val statusResult = JsonUtils.optString(operationData, "Status_Result")
            // "01" gets yellow status text, "02" green, and any other value orange-red, which is
            // also used for the sum.
            if (statusResult == "01") applyStatusColors("#D7C600", "#464646", "#FDFEDD")
            else if (statusResult == "02") applyStatusColors("#18A226", "#464646", "#E9FFF2")
            else applyStatusColors("#CB4810", "#CB4810", "#FEF3EC")

            // Only Type_Operation "1" counts as incoming. Every other value, including empty, gets
            // a minus sign. The raw Sender_Sum is shown with its spaces kept.
            if (JsonUtils.optString(operationData, "Type_Operation") == "1") binding.sumText.text = "+" + JsonUtils.optString(operationData, "Sender_Sum")
            else binding.sumText.text = "-" + JsonUtils.optString(operationData, "Sender_Sum")

            addDetailItem(ITSCore.getDictionaryValue("Purpose"), JsonUtils.optString(operationData, "Purpose"))

            val userPurpose = JsonUtils.optString(operationData, "User_Purpose", "")
            if (userPurpose.isNotEmpty()) {
                addDetailItem(ITSCore.getLocalizedString(378), userPurpose)
            }
            val comment = JsonUtils.optString(operationData, "Comment", "")
            if (comment.isNotEmpty()) {
                addDetailItem(ITSCore.getLocalizedString(267), comment)
            }
        }

        // Extra server-defined rows are appended after the fixed ones in both layouts. Each
        // entry's "Key" is the title and its "Value" the text, and entries with either one empty
        // are skipped by addDetailItem.
        val details = JsonUtils.optJsonArray(operationData, "Payment_Details")
        for (i in 0..<details.length()) {
            val `object` = JsonUtils.optJsonObject(details, i)
            addDetailItem(JsonUtils.optString(`object`, "Key"), JsonUtils.optString(`object`, "Value"))
        }
    }

    /**
     * GONE removes the view from layout, so hidden buttons leave no blank gap.
     */
    private fun setVisible(view: View, isEnabled: Boolean) {
        view.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Built on ITSCore's current activity, not on this instance. setCancelable(false) means only
     * the two buttons close the dialog. Listeners are attached after show(), which works because
     * no click can arrive before then.
     */
    private fun showTemplateNameDialog() {
        val customAlertDialogue: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(ITSCore.getCurrentActivity(), R.style.alert_dialog_theme)
        val view = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_template_name, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text = ITSCore.getLocalizedString(116)
        var edtLayout: TextInputLayout = view.findViewById(R.id.til_template_name)
        var edtSum: TextInputEditText = view.findViewById(R.id.et_template_name)

        // This button is bound to btn_cancel and only dismisses the dialog, posted to the UI
        // thread.
        var btnSend: Button = view.findViewById(R.id.btn_cancel)
        btnSend.text = ITSCore.getLocalizedString(217)

        var btnOk: Button = view.findViewById(R.id.btn_ok)
        btnOk.text = ITSCore.getLocalizedString(25)

        customAlertDialogue.setView(view)

        customAlertDialogue.setCancelable(false)
        val dialog = customAlertDialogue.create()
        dialog.show()

        btnSend.setOnClickListener { v ->
            ITSCore.getCurrentActivity().runOnUiThread { dialog.dismiss() }
        }
        val amonat = this
        // Validation and the template request both go through onTemplateNameConfirmed. An empty
        // name keeps the dialog open.
        btnOk.setOnClickListener(View.OnClickListener {
            onTemplateNameConfirmed(edtSum, dialog, amonat, edtLayout, it)
        })
    }
}
