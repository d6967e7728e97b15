/*
 * Shows the details of one overdraft. The JSON in the "data" extra supplies the APP value, the
 * screen is filled with "-" placeholders, and a "get_Overdraft_Property" request then fills in the
 * values, text color and background. Server replies arrive as a string array whose first element
 * is a status code and whose second is a message or JSON payload, and most handlers branch on that
 * code. Button handlers open the history list, the contract PDF, a repayment form or the
 * conditions screen, each using either the APP value from the intent or the APP value returned by
 * the server.
 */
package tj.itservice.banking.overdraft

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.ui.binding.OverdraftInfoBinding

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.AllOperationActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.PdfViewerActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Holds two separate identifiers. app comes from the launching intent and is known from onCreate
 * on, while appCode is set only once the property request succeeds with a non-null properties.APP.
 */
class OverdraftInfoActivity : AppCompatActivity() {
    /**
     * Parsed copy of the "data" extra; it stays an empty object if parsing fails.
     */
    private var data = JSONObject()
    var app: String? = null
    private var title: String? = null
    lateinit var binding: OverdraftInfoBinding
    /**
     * Created in onCreate before any request is made; every request handler dereferences it with
     * !!, so it must be set before any of them run.
     */
    var progressDialog: LoadingDialog? = null

    /**
     * Last color string from the property response; each recolor call parses it again.
     */
    private var fontColor: String? = null
    private var backgroundImage: String? = null
    /**
     * Null until applyProperties reads properties.APP. It is used as the repayment form's Number
     * and is preferred over app when opening the conditions screen.
     */
    private var appCode: String? = null
    /**
     * Order matters here: readIntentData sets title and app before the toolbar is built and before
     * requestProperty sends app, and setupLabels writes the "-" placeholders before the response
     * can overwrite them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            OverdraftInfoBinding.inflate(
                layoutInflater,
            )
        setContentView(binding.root)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        readIntentData()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        OtherUtils.setupToolbar(this, toolbar, title)
        setupLabels()
        requestProperty()
    }

    /**
     * Once the extra parses, title is always localized string 555. If the JSON is malformed, the
     * exception is only logged, leaving title and app null and data empty.
     */
    private fun readIntentData() {
        try {
            data =
                JSONObject(
                    intent.getStringExtra("data")!!,
                )
            data.apply {
                title = ITSCore.getLocalizedString(555)
                if (!isNull("APP")) app = JsonUtils.optString(data, "APP")
                if (!isNull("Mnemonic")) JsonUtils.optString(data, "Mnemonic")
                if (!isNull("Sum")) JsonUtils.optString(data, "Sum")
                if (!isNull("Status")) JsonUtils.optString(data, "Status")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLabels() {
        binding.apply {
            textApp.text = "-"
            textTypeName.text = "-"
            textDelay.text = "-"
            labelDateStart.text = ITSCore.getLocalizedString(317) + ":"
            textDateStart.text = "-"
            labelDateEnd.text = ITSCore.getLocalizedString(318) + ":"
            textDateEnd.text = "-"
            labelSumOverdraft.text = ITSCore.getLocalizedString(561)
            textSumOverdraft.text = "-"
            labelInterestCharges.text = ITSCore.getLocalizedString(562)
            textInterestCharges.text = "-"
            labelFine.text = ITSCore.getLocalizedString(563)
            textFine.text = "-"
            labelCommission.text = ITSCore.getLocalizedString(564)
            textCommission.text = "-"
            labelWord129.text = ITSCore.getLocalizedString(129)
            labelWord283.text = ITSCore.getLocalizedString(283)
            labelWord560.text = ITSCore.getLocalizedString(560)
            labelWord148.text = ITSCore.getLocalizedString(148)
            labelContractCondition.text =
                ITSCore.getLocalizedStringOrDefault(
                    1123,
                    "Условие договора"
                )
            // The contract row is made visible only when StringChecks.isMatch accepts its
            // argument; otherwise its visibility stays as the layout defines it. The click
            // listener is attached either way.
            if (StringChecks.isMatch("arvand")) contractView.visibility = View.VISIBLE
            contractView.setOnClickListener { requestContract() }
        }
    }

    /**
     * content[1] is parsed as a JSON object. Only Code "1" with a non-empty Base64OfConsentForm
     * opens the viewer; in every other case, including Code "1" with an empty form, the Message
     * field is toasted.
     */
    private fun requestContract() {
        progressDialog!!.show()
        // The app value is written to the current activity's intent, here under "App", before the
        // CallSoap request is created; the property and history requests do the same under "APP".
        ITSCore.getCurrentActivity().intent.putExtra("App", app)
        CallSoap("get_Overdraft_Contract") { content ->
            ITSCore.logLongMessage("#get_Overdraft_Contract", content.contentToString())
            progressDialog!!.dismiss()
            val response = ITSCore.parseJsonObject(content[1])
            when (response.optString("Code")) {
                "1" -> if (JsonUtils.optString(response, "Base64OfConsentForm") != "") {
                    val pdfIntent = Intent(
                        this,
                        PdfViewerActivity::class.java
                    )
                    // The Base64 text is handed to ITSCore.savePdf with the name "contract", and
                    // its return value, not the raw Base64, becomes the "pdf" extra.
                    pdfIntent.putExtra(
                        "pdf",
                        ITSCore.savePdf(
                            JsonUtils.optString(response, "Base64OfConsentForm"),
                            "contract"
                        )
                    )
                    startActivity(pdfIntent)
                } else Toast.makeText(
                    this,
                    JsonUtils.optString(response, "Message"), Toast.LENGTH_SHORT
                ).show()

                else -> Toast.makeText(this, JsonUtils.optString(response, "Message"), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Status codes from content[0] are handled as follows: 1 passes content[1] to applyProperties,
     * and 0 and -2 show content[1] as a toast. -1 shows the toast and restarts at Splash with
     * NEW_TASK and CLEAR_TASK, dropping the current task's activities. Any other code is ignored.
     */
    private fun requestProperty() {
        ITSCore.getCurrentActivity().intent.putExtra("APP", app)
        progressDialog!!.show()
        CallSoap("get_Overdraft_Property", { content ->
            progressDialog!!.dismiss()
            Log.e("get_Overdraft_Property: ", content.contentToString())
            when (content[0].toInt()) {
                0 -> ITSCore.createStyledToast(this, content[1], Toast.LENGTH_LONG).show()
                1 -> applyProperties(content[1])
                -2 -> ITSCore.createStyledToast(
                    this,
                    content[1],
                    Toast.LENGTH_LONG
                ).show()
                -1 -> {
                    ITSCore.createStyledToast(this, content[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
                else -> {}
            }
        })
    }

    /**
     * font_color, background_image and properties are each applied only when present and non-null,
     * independently of one another. A JSONException stops the method at that point, so sections
     * already handled stay applied.
     */
    private fun applyProperties(jsonObject: String) {
        try {
            val pObj = JSONObject(jsonObject)
            if (!pObj.isNull("font_color")) {
                fontColor = JsonUtils.optString(pObj, "font_color")
                binding.apply {
                    // Color.parseColor takes strings such as "#RRGGBB". The same color goes to 15
                    // views, while the labelWord and contract labels keep their layout color.
                    textApp.setTextColor(Color.parseColor(fontColor!!))
                    textTypeName.setTextColor(Color.parseColor(fontColor!!))
                    textDelay.setTextColor(Color.parseColor(fontColor!!))
                    labelDateStart.setTextColor(Color.parseColor(fontColor!!))
                    textDateStart.setTextColor(Color.parseColor(fontColor!!))
                    labelDateEnd.setTextColor(Color.parseColor(fontColor!!))
                    textDateEnd.setTextColor(Color.parseColor(fontColor!!))
                    labelSumOverdraft.setTextColor(Color.parseColor(fontColor!!))
                    textSumOverdraft.setTextColor(Color.parseColor(fontColor!!))
                    labelInterestCharges.setTextColor(Color.parseColor(fontColor!!))
                    textInterestCharges.setTextColor(Color.parseColor(fontColor!!))
                    labelFine.setTextColor(Color.parseColor(fontColor!!))
                    textFine.setTextColor(Color.parseColor(fontColor!!))
                    labelCommission.setTextColor(Color.parseColor(fontColor!!))
                    textCommission.setTextColor(Color.parseColor(fontColor!!))
                }
            }

            if (!pObj.isNull("background_image")) {
                backgroundImage = JsonUtils.optString(pObj, "background_image")
                // Glide decodes the image into a Bitmap, and once it is ready it becomes
                // backgroundView's background. onLoadCleared is empty, so the drawable stays in
                // place.
                Glide.with(this)
                    .asBitmap()
                    .load(backgroundImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            val drawable: Drawable =
                                BitmapDrawable(resources, resource)
                            binding.backgroundView.background = drawable
                            binding.backgroundView.buildDrawingCache()
                        }
                    })
            }

            if (!pObj.isNull("properties")) {
                val properties = pObj.getJSONObject("properties")
                if (!properties.isNull("APP")) {
                    // appCode keeps the raw APP value for the repayment and conditions screens;
                    // the displayed text comes from JsonUtils.optString.
                    appCode = properties.getString("APP")
                    binding.textApp.text = JsonUtils.optString(properties, "APP")
                }
                if (!properties.isNull("Type_name")) binding.textTypeName.text =
                    JsonUtils.optString(properties, "Type_name")
                if (!properties.isNull("Summ_overdraft")) binding.textSumOverdraft.text =
                    JsonUtils.optString(properties, "Summ_overdraft")
                if (!properties.isNull("Interest_charges")) binding.textInterestCharges.text =
                    JsonUtils.optString(properties, "Interest_charges")
                // Fine and the two dates hide both label and value when the key is missing, null
                // or empty. For example, Fine "" hides the fine row, while Fine "12.50" replaces
                // the "-". The other keys just leave "-" when missing.
                if (!properties.isNull("Fine")) {
                    if (JsonUtils.optString(properties, "Fine").length > 0) binding.textFine.text =
                        JsonUtils.optString(properties, "Fine")
                    else {
                        binding.labelFine.visibility = View.GONE
                        binding.textFine.visibility = View.GONE
                    }
                } else {
                    binding.labelFine.visibility = View.GONE
                    binding.textFine.visibility = View.GONE
                }
                if (!properties.isNull("Delay")) binding.textDelay.text =
                    JsonUtils.optString(properties, "Delay")
                if (!properties.isNull("Date_start")) {
                    if (JsonUtils.optString(properties, "Date_start").length > 0) binding.textDateStart.text =
                        JsonUtils.optString(properties, "Date_start")
                    else {
                        binding.labelDateStart.visibility = View.GONE
                        binding.textDateStart.visibility = View.GONE
                    }
                } else {
                    binding.labelDateStart.visibility = View.GONE
                    binding.textDateStart.visibility = View.GONE
                }
                if (!properties.isNull("Date_end")) {
                    if (JsonUtils.optString(properties, "Date_end").length > 0) binding.textDateEnd.text =
                        JsonUtils.optString(properties, "Date_end")
                    else {
                        binding.labelDateEnd.visibility = View.GONE
                        binding.textDateEnd.visibility = View.GONE
                    }
                } else {
                    binding.labelDateEnd.visibility = View.GONE
                    binding.textDateEnd.visibility = View.GONE
                }
                if (!properties.isNull("Commission_per_day")) binding.textCommission.text =
                    JsonUtils.optString(properties, "Commission_per_day")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * On status 1, content[1] is parsed as a JSON array and re-serialized into
     * "dataLastOperation", with "withPartLoad" set to "0". Codes 0, -2 and -1 are handled as in
     * requestProperty, and other codes only close the dialog. The View argument is not read.
     */
    fun historyOperationOnClick(view: View?) {
        ITSCore.getCurrentActivity().intent.putExtra("APP", app)
        progressDialog!!.show()
        CallSoap("get_Overdraft_History") { content ->
            progressDialog!!.dismiss()
            when (content[0].toInt()) {
                0 -> ITSCore.createStyledToast(this, content[1], Toast.LENGTH_LONG).show()
                1 -> {
                    val array = ITSCore.parseJsonArray(content[1])
                    // The intent is built with ITSCore.getCurrentActivity() as its context but is
                    // started from this activity.
                    val seeAllIntent = Intent(ITSCore.getCurrentActivity(), AllOperationActivity::class.java)
                    seeAllIntent.putExtra("withPartLoad", "0")
                    seeAllIntent.putExtra("dataLastOperation", array.toString())
                    startActivity(seeAllIntent)
                }
                -2 -> ITSCore.createStyledToast(
                    this,
                    content[1],
                    Toast.LENGTH_LONG
                ).show()
                -1 -> {
                    ITSCore.createStyledToast(this, content[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens PaymentSotovaya only when repaySotovaya finds an entry; otherwise the tap does
     * nothing. The entry's JSON, ID and Name fill the form, and "values" carries {"Number":
     * appCode}. If appCode is still null, org.json's put removes the key, so "values" becomes
     * "{}".
     */
    fun repayOnClick(view: View?) {
        try {
            val repay: JSONObject? = repaySotovaya
            if (repay != null) {
                val intent =
                    Intent(this, PaymentSotovaya::class.java)
                intent.putExtra("data", repay.toString())
                // getString throws JSONException if ID or Name is absent; the exception is caught
                // and logged, and no screen opens.
                intent.putExtra("id", repay.getString("ID"))
                intent.putExtra("title", repay.getString("Name"))
                intent.putExtra("fill", true)
                val number = JSONObject()
                number.put("Number", appCode)
                intent.putExtra("values", number.toString())
                startActivity(intent)
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Re-read on every access: ChatState.dialogSubtitle is parsed as a JSON array, and the "Child"
     * array of its first element is scanned for the first entry whose ID equals "047". A parse
     * failure, an empty array or no match yields null.
     */
    private val repaySotovaya: JSONObject?
        get() {
            try {
                val child =
                    JSONArray(ChatState.dialogSubtitle).getJSONObject(0).getJSONArray("Child")
                for (i in 0 until child.length()) {
                    val infoObj = child.getJSONObject(i)
                    if (infoObj.getString("ID") == "047") return infoObj
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Passes a single value under the lowercase key "app" to OverdraftConditionActivity; the View
     * argument is not read.
     */
    fun conditionOnClick(view: View?) {
        val intent = Intent(this, OverdraftConditionActivity::class.java).apply {
            // Если appCode уже прочитан из properties, отдаём его, иначе — app из intent-а.
            putExtra("app", appCode ?: app)
        }
        startActivity(intent)
    }
}
