/*
 * Shows a list of overdraft records fetched with the "get_Overdraft_List" SOAP call, and reacts to
 * taps according to the "mode" intent extra. onCreate builds the loading dialog, toolbar and
 * window size, reads the mode, and then calls loadOverdraftList. In the default mode a tap opens
 * OverdraftInfoActivity, in mode "21" it opens a payment form, and in mode "22" it opens a dialog
 * that leads to Confirm_Overdraft or Reject_Overdraft. Before each CallSoap, its input values are
 * written as extras on ITSCore.getCurrentActivity()'s intent. Every callback treats result[0] as a
 * status code: code -1 restarts at Splash, and codes 0 and -2 show a toast.
 */
package tj.itservice.banking.overdraft

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.util.Arrays

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.LoanAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.JsonUtils.optJsonArray
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils.setupToolbar
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class OverdraftListActivity : AppCompatActivity() {

    /**
     * Single loading dialog shared by all three SOAP calls; it is shown before each call and
     * dismissed at the start of each callback. It is created in onCreate, so the `!!` uses
     * elsewhere rely on onCreate having run.
     */
    var progressDialog: LoadingDialog? = null
    private var listView: ListView? = null
    /**
     * Selects tap behaviour: "default", "21" or "22". Any other value sends Status "0", and taps
     * do nothing.
     */
    var mode: String? = "default"
    /**
     * Visible display frame, measured once in onCreate; showActionDialog sizes its dialog to 80%
     * of this width, e.g. 1080 px gives 864 px.
     */
    var windowRect: Rect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityOverdraftList)

        val localizedString = ITSCore.getLocalizedString(90)
        progressDialog = LoadingDialog(this@OverdraftListActivity, false, localizedString)

        val title = intent.getStringExtra("title")
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        // Throws if the layout has no toolbar view.
        setupToolbar(toolbar!!, title)

        val bg = findViewById<ConstraintLayout>(R.id.mainLayout)
        // The background colour is replaced only when isMatch("cbt") returns true; otherwise the
        // layout's own background stays.
        if (StringChecks.isMatch("cbt")) {
            bg.setBackgroundColor(ContextCompat.getColor(this, R.color.screenBackground))
        }

        windowRect = Rect()
        // getWindowVisibleDisplayFrame fills windowRect in place, using the window of whatever
        // activity ITSCore reports as current.
        ITSCore.getCurrentActivity().window.decorView
            .getWindowVisibleDisplayFrame(windowRect)

        listView = findViewById(R.id.overdraftList)

        // This replaces the "default" initial value with the intent extra, keeping "default" when
        // the extra is absent.
        mode = intent.getStringExtra("mode") ?: "default"

        // Here mode is never null, because of the fallback above, so the `mode!!` in the click
        // listener cannot throw.
        loadOverdraftList(mode)

    }

    /**
     * Starts the list request and installs the adapter and tap handler once the response arrives;
     * the loading dialog stays up until the callback runs.
     */
    private fun loadOverdraftList(mode: String?) {
        progressDialog!!.show()

        // Maps mode to the Status value: "21" gives "2", "22" gives "1", and "default" or anything
        // else gives "0".
        val param: String
        if (mode == "21") {
            param = "2"
        } else if (mode == "22") {
            param = "1"
        } else param = "0"

        val currentActivity = ITSCore.getCurrentActivity()
        // The Status value is handed over as an extra on the current activity's intent, not as a
        // CallSoap argument.
        currentActivity.intent.putExtra("Status", param)

        CallSoap("get_Overdraft_List") { result ->
            progressDialog!!.dismiss()

            // result[0] must be a numeric string, or toInt throws NumberFormatException; result[1]
            // holds the JSON payload on code 1 and a message text otherwise. Codes not listed are
            // ignored.
            when (result[0].toInt()) {
                1 -> {
                    val jsonArray: JSONArray
                    try {
                        // If the payload is not a JSON array, the exception is caught below, and
                        // the list stays without an adapter.
                        jsonArray = JSONArray(result[1])
                        listView!!.adapter =
                            LoanAdapter(
                                this@OverdraftListActivity,
                                jsonArray,
                                R.drawable.loanIcon,
                                "loan"
                            )

                        // The listener captures this jsonArray and the mode parameter, so row
                        // position i always reads element i of the same response.
                        listView!!.onItemClickListener =
                            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                                try {
                                    val data = jsonArray.optJsonObject(i)
                                    val status = JsonUtils.optString(data, "Status")
                                    Log.e("#dataStr", "" + jsonArray.optJsonObject(i))
                                    Log.e("#mode", mode!!)
                                    // In the default mode only records whose Status is "2" open
                                    // the detail screen; taps on other records do nothing.
                                    if (mode == "default") {
                                        if (status == "2") {
                                            val intent = Intent(
                                                ITSCore.getCurrentActivity(),
                                                OverdraftInfoActivity::class.java
                                            )
                                            // The whole record travels to OverdraftInfoActivity as
                                            // a JSON string under "data".
                                            intent.putExtra("data", data.toString())
                                            startActivity(intent)

                                        }

                                    } else if (mode == "21") {
                                        // Only the record's "APP" value is passed to the payment
                                        // form.
                                        openPaymentScreen(JsonUtils.optString(data, "APP"))

                                    } else if (mode == "22") {
                                        showActionDialog(data)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // Codes 0 and -2 only show the message, and the screen stays as it is.
                0, -2 -> ITSCore.createStyledToast(
                    this@OverdraftListActivity,
                    result[1],
                    Toast.LENGTH_LONG
                )
                    .show()

                -1 -> {
                    ITSCore.createStyledToast(
                        this@OverdraftListActivity,
                        result[1],
                        Toast.LENGTH_LONG
                    )
                        .show()
                    val intent = Intent(this@OverdraftListActivity, Splash::class.java)
                    // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Splash
                    // becomes the only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                else -> {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showActionDialog(data: JSONObject) {
        try {
            val app = data.getString("APP")
            val sum = data.getString("Sum")
            val mnemonic = data.getString("Mnemonic")
            val comText: String =
                if (data.has("Comission")) JsonUtils.optString(data, "Comission") else ""

            val dialogBuilder = AlertDialog.Builder(
                ITSCore.getCurrentActivity(),
                R.style.alertDialogStyle
            )


            val dialogView = layoutInflater.inflate(R.layout.dialogOverdraftConfirm, null)
            dialogBuilder.setView(dialogView)

            val infoText: TextView = dialogView.findViewById(R.id.infoText)
            val dialogTitle: TextView = dialogView.findViewById(R.id.titleText)
            val comissia: TextView = dialogView.findViewById(R.id.commissionText)

            // For Sum "500" and Mnemonic "USD", this gives the localized prefix followed by " 500
            // USD".
            val messageLoan = ITSCore.getLocalizedString(579) + " " + sum + " " + mnemonic
            infoText.text = messageLoan
            comissia.text = comText

            dialogTitle.text = ITSCore.getLocalizedString(580) + ": " + app

            // Confirm: closes the dialog, shows the loader, stores APP as an extra, then calls
            // Confirm_Overdraft.
            dialogBuilder.setPositiveButton(ITSCore.getLocalizedString(553)) { dialog, _ ->
                dialog.dismiss()
                progressDialog!!.show()

                val currentActivity = ITSCore.getCurrentActivity()
                currentActivity.intent.putExtra("APP", app)

                CallSoap("Confirm_Overdraft") { result ->
                    progressDialog!!.dismiss()
                    when (result[0].toInt()) {
                        // Both 0 and 1 show a blocking message, whose OK button finishes this
                        // activity with RESULT_OK.
                        0, 1 -> {
                            showMessage(result[1])
                        }

                        -2 -> ITSCore.createStyledToast(
                            this@OverdraftListActivity,
                            result[1],
                            Toast.LENGTH_LONG
                        )
                            .show()

                        -1 -> {
                            ITSCore.createStyledToast(
                                this@OverdraftListActivity,
                                result[1],
                                Toast.LENGTH_LONG
                            )
                                .show()
                            val intent = Intent(this@OverdraftListActivity, Splash::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                        }


                    }
                }
            }
            // Decline: closes the dialog and sends Reject_Overdraft for the same APP value.
            dialogBuilder.setNegativeButton(ITSCore.getLocalizedString(731)) { dialog, _ -> dialog!!.dismiss(); rejectOverdraft(app) }
            val alertDialog: AlertDialog = dialogBuilder.create()
            alertDialog.show()

            // The width is set after show() to 80% of windowRect from onCreate; the height wraps
            // the content.
            alertDialog.window!!.setLayout(
                (0.8f * windowRect!!.width()).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow and result-code handling as the confirm branch, except that the full result array
     * is logged first.
     */
    private fun rejectOverdraft(app: String) {
        progressDialog!!.show()
        ITSCore.getCurrentActivity().intent.putExtra("APP", app)

        CallSoap("Reject_Overdraft") { result ->
            val resultString = Arrays.toString(result)
            Log.e("Reject_result", resultString)
            progressDialog!!.dismiss()
            when (result[0].toInt()) {
                0, 1 -> {
                    showMessage(result[1])
                }

                -2 -> ITSCore.createStyledToast(
                    this@OverdraftListActivity,
                    result[1],
                    Toast.LENGTH_LONG
                )
                    .show()

                -1 -> {
                    ITSCore.createStyledToast(
                        this@OverdraftListActivity,
                        result[1],
                        Toast.LENGTH_LONG
                    )
                        .show()
                    val intent = Intent(this@OverdraftListActivity, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)

                }


            }


        }
    }


    private fun openPaymentScreen(app: String) {
        try {
            // Reads a cached JSON array from ChatState.dialogSubtitle, takes its first object's
            // "Child" array, and searches it for the service whose ID is "047". If there is no
            // match, nothing opens; malformed JSON is caught and logged.
            val cache = JSONArray(ChatState.dialogSubtitle)
            val dataJson = cache.optJsonObject(0)
            val services = dataJson.optJsonArray("Child")

            for (i in 0 until services.length()) {
                val service = services.optJsonObject(i)

                if (JsonUtils.optString(service, "ID") == "047") {

                    val intent = Intent(this, PaymentSotovaya::class.java)
                    intent.putExtra("data", service.toString())
                    intent.putExtra("id", JsonUtils.optString(service, "ID"))
                    intent.putExtra("title", JsonUtils.optString(service, "Name"))
                    // "fill" together with "values" gives the payment form a prefilled field, with
                    // Number set to the overdraft's APP value.
                    intent.putExtra("fill", true)

                    val valson = JSONObject()

                    valson.put("Number", app)

                    intent.putExtra("values", valson.toString())
                    startActivity(intent)
                    // Only the first matching service is opened.
                    break
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Non-cancelable result dialog; OK is its only exit, and it sets RESULT_OK and finishes this
     * activity.
     */
    private fun showMessage(msg: String) {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(
            this@OverdraftListActivity,
            R.style.alertDialogStyle
        )

        dialogBuilder.setCancelable(false)
            .setMessage(msg)
            .setPositiveButton("Ок") { dialog, _ ->
                dialog.dismiss()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        val rect = Rect()
        // Measured fresh for each message rather than reusing windowRect.
        ITSCore.getCurrentActivity().window.decorView
            .getWindowVisibleDisplayFrame(rect)

        val window: Window = alertDialog.window!!
        window.setLayout((0.8f * rect.width()).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)


    }

}
