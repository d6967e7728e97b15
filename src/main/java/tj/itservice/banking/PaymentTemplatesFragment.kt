/*
 * Lists saved payment templates fetched by the SOAP call get_Template_Payment and lets each be
 * viewed, paid from, or deleted. onCreateView only builds the swipe-to-refresh list. Data comes
 * from loadTemplates, reached by pull-to-refresh or by callers of that public method, and it needs
 * the view to exist first. A successful load stores the array in templates, and the item dialog
 * reads it by list position, so positions follow the adapter's array. Deleting sends
 * Remove_Payment_Template and then reloads the list, and a -1 status from either call restarts the
 * app at Splash with a cleared task.
 */
package tj.itservice.banking

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.SwipeListBinding4
import org.json.JSONArray
import org.json.JSONObject
import payment.launcher.PaymentRouter
import tj.itservice.banking.adapter.TemplateAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog
import java.util.Arrays

class PaymentTemplatesFragment : Fragment() {
    private lateinit var binding: SwipeListBinding4
    /**
     * Both lateinit fields are set in onCreateView, so calling loadTemplates before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: LoadingDialog
    /**
     * Set after every load response, whatever its status code.
     */
    var loaded = false
    /**
     * Stays null until a status-1 response. It is not cleared by a status-0 response, which only
     * swaps in an empty adapter.
     */
    private var templates: JSONArray? = null
    /**
     * Holds the last intent from PaymentRouter. When it is null, nothing is started.
     */
    var pendingIntent: Intent? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        progressDialog = LoadingDialog(ITSCore.getCurrentActivity(), false, ITSCore.getLocalizedString(90))
        binding = SwipeListBinding4.inflate(layoutInflater)
        binding.refreshLayout.setColorSchemeResources(R.color.refreshColorPrimary, R.color.refreshColorSecondary)
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            loadTemplates()
        }
        binding.titleView.setText(ITSCore.getLocalizedString(131))
        binding.subtitleView.setText(ITSCore.getLocalizedString(654))
        binding.listView.setDivider(null)
        binding.listView.setDivider(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
        binding.listView.setSelector(android.R.color.transparent)
        binding.listView.setOnItemClickListener { parent, view, position, id -> showOptionsDialog(position) }
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                var canRefresh = true
                val listViewObj = binding.listView
                // With no child views, as in an empty list, the refresh layout's enabled state is
                // left unchanged.
                if (listViewObj.getChildAt(0) != null) {
                    val swipeLayout = binding.refreshLayout
                    // Refresh needs row 0 first and its top at 0px. Scrolled 10px into the first
                    // row gives top -10, which disables refresh.
                    if (listViewObj.firstVisiblePosition != 0 || listViewObj.getChildAt(0).top != 0) {
                        canRefresh = false
                    }
                    swipeLayout.setEnabled(canRefresh)
                }
            }
        })
        return binding.root
    }

    fun loadTemplates() {
        progressDialog.show()
        // As used here, result[0] is a numeric status and result[1] the JSON payload or a message.
        // A non-numeric status makes parseInt throw NumberFormatException.
        CallSoap("get_Template_Payment") { result: Array<String?> ->
            progressDialog.dismiss()
            Log.e("#get_Template_Payment", Arrays.toString(result))
            when (Integer.parseInt(result[0])) {
                1 -> {
                    templates = JSONArray(result[1])
                    // listHeader is shown only when the returned array has no entries.
                    if (templates!!.length() < 1) {
                        binding.listHeader.visibility = View.VISIBLE
                    } else {
                        binding.listHeader.visibility = View.GONE
                    }
                    binding.listView.setAdapter(TemplateAdapter(ITSCore.getCurrentActivity(), templates))
                }

                0 -> {
                    binding.listView.setAdapter(TemplateAdapter(ITSCore.getCurrentActivity(), JSONArray()))
                    binding.listHeader.visibility = View.VISIBLE
                }

                -1 -> {
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                    // CLEAR_TASK combined with NEW_TASK drops the whole back stack, so Splash
                    // starts as the only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                -2 -> ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            }
            // Runs for any status, including codes the when does not list, which otherwise do
            // nothing.
            loaded = true
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun openPaymentTemplate(jObject: JSONObject) {
        try {
            val context = requireContext()
            pendingIntent = PaymentRouter.buildIntent(context, jObject)
            // Request code 0. Exceptions from building or starting the intent are only printed, so
            // nothing visible happens.
            pendingIntent?.let { startActivityForResult(it, 0) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTemplateDetails(position: Int) {
        val intent = Intent(ITSCore.getCurrentActivity(), LastOperationsDetails::class.java)
        intent.putExtra("title", "")
        try {
            // If templates is null, the !! throws inside this try and the details screen still
            // opens, without a "data" extra.
            intent.putExtra("data", JsonUtils.optJsonObject(templates!!, position).toString())
        } catch (ignored: Exception) {
        }
        startActivity(intent)
    }

    private fun showOptionsDialog(position: Int) {
        try {
            // Order matters: index 0 shows details, 1 opens the payment, and any other index
            // deletes.
            val options = arrayOf<CharSequence>(ITSCore.getLocalizedString(622), ITSCore.getLocalizedString(130), ITSCore.getLocalizedString(220))
            val builder = AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.alertDialogTheme)
            builder.setTitle(ITSCore.getLocalizedString(366))
            builder.setItems(options) { dialog: DialogInterface?, item: Int ->
                when (item) {
                    0 -> showTemplateDetails(position)
                    1 -> {
                        // This lambda runs on a later click, after showOptionsDialog has returned,
                        // so the surrounding try does not cover exceptions thrown here.
                        openPaymentTemplate(JsonUtils.optJsonObject(templates!!, position))
                    }

                    else -> {
                        confirmDelete(JsonUtils.optJsonObject(templates!!, position))
                    }
                }
            }
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun confirmDelete(jObject: JSONObject) {
        val builder = AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.alertDialogTheme)
        builder.setMessage(ITSCore.getLocalizedString(225)).setPositiveButton(ITSCore.getLocalizedString(73)) { dialogInterface: DialogInterface?, i: Int ->
            progressDialog.show()
            try {
                // The template name is put on the current activity's intent before CallSoap is
                // created. getString throws JSONException if "Template_Name" is absent, and the
                // catch then skips the call entirely.
                ITSCore.getCurrentActivity().getIntent().putExtra("Template_Name", jObject.getString("Template_Name"))
                CallSoap("Remove_Payment_Template") { callResult: Array<String?> ->
                    Log.e("#Remove_", Arrays.toString(callResult))
                    progressDialog.dismiss()
                    // Statuses are compared as strings here. "1" and any code other than "-1" both
                    // show result[1] and reload the list.
                    if (callResult[0] == "1") {
                        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), callResult[1], Toast.LENGTH_LONG).show()
                        loadTemplates()
                    } else if (callResult[0] == "-1") {
                        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), callResult[1], Toast.LENGTH_LONG).show()
                        val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        // Unlike the -1 path in loadTemplates, this also finishes the current
                        // activity after starting Splash.
                        ITSCore.getCurrentActivity().finish()
                    } else {
                        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), callResult[1], Toast.LENGTH_LONG).show()
                        loadTemplates()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.setNegativeButton(ITSCore.getLocalizedString(74)) { dialogInterface: DialogInterface?, i: Int -> }
        val dialog = builder.create()
        dialog.show()
    }
}
