/*
 * Shows the user's saved payment templates, which it fetches with the "get_Template_Payment" SOAP
 * call, and lets the user open, run or delete each one. onCreate sets ChatState.notifyEnabled to
 * true. onResume then reloads only while that flag is set, and a successful load clears it, so
 * coming back to this screen keeps the list already shown. Confirming a delete sets the flag
 * again. Tapping a row opens a three-choice dialog that leads to openDetails, startPendingIntent
 * or confirmRemove, and each of these looks up the templates array by list position. Each SOAP
 * callback gets a string array whose first item is a status code and whose second item is a
 * message or payload.
 */
package tj.itservice.banking

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import payment.launcher.PaymentRouter
import tj.itservice.banking.adapter.TemplateAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class TemplateList : AppCompatActivity() {

    private lateinit var listView: ListView

    private lateinit var emptyLayout: LinearLayout

    private lateinit var emptyTitle: TextView

    private lateinit var emptyMessage: TextView

    /**
     * Assigned only when a load returns status 1. Row positions index straight into this array, so
     * it must be the same array the current adapter shows.
     */
    var templates: JSONArray? = null

    /**
     * The intent from the last startPendingIntent call, or null when PaymentRouter built none.
     */
    var pendingIntent: Intent? = null
    private lateinit var progressDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.template_layout)
        val my_toolBar = findViewById<Toolbar>(R.id.my_toolBar)
        // In the cbt and businesscapital configurations a localized string replaces the "title"
        // extra passed by the caller.
        val headerTitle = if (StringChecks.isMatch("cbt") || StringChecks.isMatch("businesscapital")) {
            ITSCore.getLocalizedString(132)
        } else {
            intent.getStringExtra("title")
        }
        OtherUtils.setupToolbar(this, my_toolBar, headerTitle)
        // Setup loading dialog
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        val pay_op_root_view = findViewById<LinearLayout>(R.id.pay_op_root_view)

        // Set background color for CBT and Business Capital
        if (StringChecks.isMatch("cbt") || StringChecks.isMatch("businesscapital")) {
            pay_op_root_view.setBackgroundColor(
                resources.getColor(R.color.rxRed)
            )
        }


        emptyLayout = findViewById(R.id.emptyLayout)

        // Initialize UI components
        emptyTitle = findViewById(R.id.error_layout_title)
        emptyTitle.text = ITSCore.getLocalizedString(654)
        emptyMessage = findViewById(R.id.error_layout_message)
        emptyMessage.text = ITSCore.getLocalizedString(655)
        listView = findViewById(R.id.template_view)

        // Setup divider styling for certain configurations
        if (StringChecks.isMatch("cbt") || StringChecks.isMatch("zudamal") ||StringChecks.isMatch("emin") ||StringChecks.isMatch("businesscapital")
            ) {
            // For these configurations the list drops its visible row separator and its selection
            // highlight.
            with(listView) {
                setDivider(null)
                setDivider(ColorDrawable(resources.getColor(android.R.color.transparent)))
                setSelector(android.R.color.transparent)
            }
        }

        listView.setOnItemClickListener { parent, view, position, id ->
            // Show options menu for item
            showOptionsDialog(position)
        }

        // Setting the flag here makes the onResume that follows onCreate load the templates.
        ChatState.notifyEnabled = true

    }

    override fun onResume() {
        // The reload runs before super.onResume and is skipped once a successful load has cleared
        // the flag.
        if (ChatState.notifyEnabled) loadTemplates()
        super.onResume()
    }

    /**
     * Loads templates from server
     */
    private fun loadTemplates() {
        // The dialog is shown before the request and dismissed first thing in the callback,
        // whatever the status.
        progressDialog.show()
        CallSoap("get_Template_Payment") { result ->
            progressDialog.dismiss()
            // Show the empty state for fazo when no templates were returned
            if (result[0].toInt() != 1) {

                if (StringChecks.isMatch("fazo")) {
                    emptyLayout.visibility = View.VISIBLE
                }
            }
            try {

                // Statuses -2 and -1 show the server message, and -1 also restarts the app at
                // Splash with a cleared task. Status 0 shows an empty list plus the message.
                // Status 1 parses the payload. Any other code changes nothing except the fazo
                // empty state above.
                when (result[0].toInt()) {
                    -2, -1 -> {
                        ITSCore.createStyledToast(this@TemplateList, result[1], Toast.LENGTH_LONG).show()
                        if (result[0].toInt() == -1) {
                            val intent = Intent(this@TemplateList, Splash::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                        }
                    }

                    0 -> {
                        listView.adapter = TemplateAdapter(this@TemplateList, JSONArray())
                        ITSCore.createStyledToast(this@TemplateList, result[1], Toast.LENGTH_LONG).show()
                    }

                    1 -> {
                        // Clearing the flag stops later onResume calls from fetching again, for
                        // example after the user returns from details or from a payment.
                        ChatState.notifyEnabled = false
                        // If the payload is malformed, the JSONException is caught below before
                        // the assignment, so both templates and the adapter keep their earlier
                        // values.
                        templates = JSONArray(result[1])
                        // In fazo a successful but empty array also shows the empty-state layout.
                        if(StringChecks.isMatch("fazo")){
                            if(templates!!.length()==0){
                                emptyLayout.visibility = View.VISIBLE
                            }
                        }
                        listView.adapter = TemplateAdapter(this@TemplateList, templates)
                    }
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * @param position position
     */
    private fun openDetails(position: Int) {
        // Sends the chosen template as JSON in the "data" extra with an empty title. If the lookup
        // throws, the error is ignored and the details screen still starts, just without data.
        val intent = Intent(this, LastOperationsDetails::class.java)
        intent.putExtra("title", "") // set title
        try {
            intent.putExtra("data", templates!!.getJSONObject(position).toString()) // pass data
        } catch (ignored: java.lang.Exception) {
        }
        startActivity(intent)
    }

    /**
     * @param position position
     */
    private fun showOptionsDialog(position: Int) {
        try {
            val builder = AlertDialog.Builder(this, R.style.AppDialogTheme)
            builder.setTitle(ITSCore.getLocalizedString(366))
            // The order of these items sets the value of which: 0 opens details, 1 runs the
            // template, and any other index asks to delete.
            builder.setItems(
                arrayOf<CharSequence>(
                    ITSCore.getLocalizedString(622),
                    ITSCore.getLocalizedString( 130),
                    ITSCore.getLocalizedString( 220)
                )
            ) { _: DialogInterface?, which: Int ->
                try {
                    when (which) {
                        0 -> openDetails(position)
                        1 -> startPendingIntent(templates!!.getJSONObject(position))
                        else -> confirmRemove(templates!!.getJSONObject(position))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val dialog = builder.create()
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation and calls the SOAP method to remove the payment template
     *
     * @param template template data to delete
     */
    private fun confirmRemove(template: JSONObject) {
        // The positive button sends the removal request. The negative button only closes the
        // dialog.
        val builder = AlertDialog.Builder(this, R.style.AppDialogTheme)
        builder.setMessage(ITSCore.getLocalizedString(225))
            .setPositiveButton(ITSCore.getLocalizedString(73)) { _: DialogInterface?, _: Int ->
                ChatState.notifyEnabled = true
                progressDialog.show()
                // The template name goes into the intent extras of the activity ITSCore reports as
                // current, and this is done before the removal call is made.
                ITSCore.getCurrentActivity().intent.putExtra("Template_Name", JsonUtils.optString(template, "Template_Name"))
                CallSoap("Remove_Payment_Template") { result ->
                    ITSCore.isReady = true
                    progressDialog.dismiss()
                    // Whatever the status, the server message is shown and this screen finishes.
                    // On -1 the app first restarts at Splash with a cleared task.
                    if ("1" == result[0]) {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                        finish()
                    } else if ("-1" == result[0]) {
                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                        val intent = Intent(applicationContext, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else {

                        ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                    }
                    finish()
                }
            }
            .setNegativeButton(ITSCore.getLocalizedString( 74)) { _: DialogInterface?, _: Int -> }
        // Create the AlertDialog object
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * @param operation operation to start
     */
    private fun startPendingIntent(operation: JSONObject) {
        try {
            // When PaymentRouter returns null, nothing is started. Any exception from building or
            // starting the intent is printed and the user stays on the list.
            pendingIntent = PaymentRouter.buildIntent(this, operation)
            if (pendingIntent != null) startActivityForResult(pendingIntent!!, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
