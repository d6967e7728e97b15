/*
 * Shows a paged list of the user's payment operations and opens a detail screen for the tapped
 * row. Pages come from CallSoap: "get_User_Payment" when unfiltered, or
 * "get_User_Payment_Top_Filter" when a filter or overdraft mode is active. Request values are not
 * passed as arguments; they are written as extras on ITSCore.getCurrentActivity().intent, and
 * ITSCore.payload is set, just before each call. Every result is appended to the shared operations
 * array that the adapter renders. The "Key" of the last row is the paging cursor, and a
 * scroll-to-bottom listener asks for the next page.
 */
package tj.itservice.banking

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import accounts.UserOptions
import app.ui.binding.ProgressListBinding
import org.json.JSONArray
import org.json.JSONException
import tj.itservice.banking.adapter.OperationHistoryAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class AllOperationActivity : AppCompatActivity() {

    /**
     * Dismissed by both result handlers once a response arrives.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: ProgressListBinding

    /**
     * Built around a specific array, so it is rebuilt whenever operations is replaced; appending
     * to the same array only needs notifyDataSetChanged.
     */
    var adapter: OperationHistoryAdapter? = null
    /**
     * Set true when a request starts and reset only after a non-empty page of results. An empty
     * page or an error code leaves it true, which stops further scroll loads.
     */
    private var loading = false
    /**
     * Set from the "withPartLoad" extra; when true, scrolling never loads more pages.
     */
    private var partLoad = false

    /**
     * Set by the "overdraft" extra. It routes all loads to the filtered endpoint, forces operation
     * "1" and adds the "Account" extra.
     */
    private var overdraft = false

    /**
     * Filter values are kept as strings. requestFilteredPage writes defaults back into these
     * fields when they are empty, so later pages reuse the same values.
     */
    private var amountFrom = ""
    private var amountTo = ""

    private var operation = ""

    private var dateFrom = ""
    private var dateTo = ""

    private var paymentMethod = ""

    /**
     * Holds every page loaded so far. The adapter shares this instance, so put() plus a notify
     * shows the new rows.
     */
    private var operations = JSONArray()

    /**
     * On RESULT_OK the list is reset to a new empty array and adapter before anything else, so the
     * reload starts again from the first page.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            operations = JSONArray()
            adapter = OperationHistoryAdapter(this@AllOperationActivity, operations)
            binding.progressListView.adapter = this@AllOperationActivity.adapter

            if (data != null) {
                // The "isFilter" extra carries new filter values. Without it the filter counts as
                // cleared and the unfiltered list is loaded again.
                if (data.hasExtra("isFilter")) {
                    amountFrom = data.getStringExtra("selectAmountFrom") ?: ""
                    amountTo = data.getStringExtra("selectAmountTo") ?: ""
                    operation = data.getStringExtra("selectOperation") ?: ""
                    dateFrom = data.getStringExtra("selectDateFrom") ?: ""
                    dateTo = data.getStringExtra("selectDateTo") ?: ""
                    paymentMethod = data.getStringExtra("selectMethod") ?: ""
                    filtered = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadInBackground()
                    }, 200)
                } else {
                    filtered = false
                    requestPayments()
                }
            }
        }
    }

    /**
     * A value of -1 means the setting is absent, which turns off scroll paging. With 20, reaching
     * the bottom loads more only once at least 20 rows are held.
     */
    private var recentPaymentCount = -1
    private var filtered = false

    /**
     * res[0] is a status code and res[1] is JSON array text. Only status 1 is handled here.
     */
    private fun onPaymentListLoaded(res: Array<String>) {
        progressDialog.dismiss()
        binding.progressBar.visibility = View.GONE

        val err = res[0].toInt()
        if (err == 1) {
            val jResults = JsonUtils.parseJsonArray(res[1])
            if (jResults.length() > 0) {
                for (i in 0 until jResults.length()) {
                    operations.put(JsonUtils.optJsonObject(jResults, i))
                }

                // This sits inside the non-empty branch, so here it always hides the empty-list
                // text.
                binding.progressListText.isVisible = operations.length() == 0
                loading = false
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun requestPayments() {
        loading = true
        // Cleared first; the catch below sets it to the "account" extra on the first page.
        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        try {
            // On an empty list the index is -1, so getJSONObject throws. The catch block then acts
            // as the first-page path and sends "Last" "0".
            val jObj = operations.getJSONObject(operations.length() - 1)
            if (jObj.has("Key")) {
                val sKey = jObj.getString("Key")
                ITSCore.getCurrentActivity().intent.putExtra("Last", sKey)
            }
        } catch (e: JSONException) {
            ITSCore.getCurrentActivity().intent.putExtra("Last", "0")
            ITSCore.getCurrentActivity().intent.putExtra("sel_acc", intent.getStringExtra("account"))
            e.printStackTrace()
        }
        // Both request paths set this to "0" before calling.
        ITSCore.payload = "0"

        binding.progressBar.visibility = View.VISIBLE
        CallSoap("get_User_Payment") { s ->
            onPaymentListLoaded(s)
        }
    }

    private fun loadInBackground() {
        // Runs the request off the main thread, which is why requestFilteredPage and
        // onTopFilterResult post view changes with runOnUiThread.
        Thread(this::requestFilteredPage).start()
    }

    private fun requestFilteredPage() {
        loading = true
        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        ITSCore.payload = "0"
        if (amountFrom.isEmpty()) {
            // Empty amounts are sent as "0".
            amountFrom = "0"
        }
        ITSCore.getCurrentActivity().intent.putExtra("AmountFrom", amountFrom)
        if (amountTo.isEmpty()) {
            amountTo = "0"
        }
        ITSCore.getCurrentActivity().intent.putExtra("AmountTo", amountTo)

        if (overdraft) {
            // In overdraft mode this overrides any operation chosen in the filter screen.
            operation = "1"
        }
        ITSCore.getCurrentActivity().intent.putExtra("Operation", operation)

        if (dateFrom.isEmpty()) {
            // Empty dates fall back to a fixed default date; dateTo below does the same.
            dateFrom = "1900-01-01"
        }
        ITSCore.getCurrentActivity().intent.putExtra("Date1", dateFrom)
        if (dateTo.isEmpty()) {
            dateTo = "1900-01-01"
        }
        ITSCore.getCurrentActivity().intent.putExtra("Date2", dateTo)
        ITSCore.getCurrentActivity().intent.putExtra("PaymentMethod", paymentMethod)

        if (overdraft) {
            ITSCore.getCurrentActivity().intent.putExtra("Account", intent.getStringExtra("account"))
        }

        // Unlike requestPayments, the empty case is checked here explicitly, and "Last" "0" asks
        // for the first page.
        if (operations.length() > 0) {
            val jObj = JsonUtils.optJsonObject(operations, operations.length() - 1)
            if(jObj.has("Key")){
                val sKey = JsonUtils.optString(jObj, "Key")
                ITSCore.getCurrentActivity().intent.putExtra("Last", sKey)
            }

        } else {
            ITSCore.getCurrentActivity().intent.putExtra("Last", "0")
        }
        ITSCore.getCurrentActivity().runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
        }
        CallSoap("get_User_Payment_Top_Filter") { s ->
            onTopFilterResult(s)
        }
    }

    private fun onTopFilterResult(res: Array<String>) {
        ITSCore.getCurrentActivity().runOnUiThread {
            progressDialog.dismiss()
            binding.progressBar.visibility = View.GONE
        }

        val err = Integer.parseInt(res[0])
        // Codes -1 and 0 show res[1] as a toast. Any other code is ignored, and loading stays
        // true.
        when (err) {
            -1, 0 -> {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), res[1], Toast.LENGTH_LONG).show()
            }
            1 -> {
                val jResults = JsonUtils.parseJsonArray(res[1])
                if (jResults.length() > 0) {
                    for (i in 0 until jResults.length()) {
                        operations.put(JsonUtils.optJsonObject(jResults, i))
                    }
                    binding.progressListText.isVisible = operations.length() == 0
                    ITSCore.getCurrentActivity().runOnUiThread { adapter?.notifyDataSetChanged() }
                    loading = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window style is applied only when StringChecks.isMatch accepts this check string.
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        if (intent.hasExtra("overdraft")) {
            overdraft = true
        }

        // Read only when UserOptions knows the setting; toInt throws if the stored value is not
        // numeric.
        if (UserOptions.getNameById("RecentPaymentCount").isNotEmpty()) {
            val settingValue = ITSCore.getSetting("RecentPaymentCount")
            recentPaymentCount = settingValue.toInt()
        }

        OtherUtils.setupToolbarBinding(this, binding.toolbar, if (overdraft) "История погашения" else ITSCore.getLocalizedString(148))

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        binding.progressListText.text = ITSCore.getLocalizedString(253)

        adapter = OperationHistoryAdapter(this, operations)
        binding.progressListView.adapter = adapter
        // Passes the tapped row's JSON as the "data" extra; the detail class depends on the same
        // string check as above.
        binding.progressListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            var intent = Intent(this, LastOperationsDetails::class.java)
            if (StringChecks.isMatch("amonatbonk")) {
                intent = Intent(this, LastOperationsDetailsAmonat::class.java)
            }
            intent.putExtra("title", "")
            intent.putExtra("data", JsonUtils.optJsonObject(operations, position).toString())
            startActivity(intent)
        }

        // Preloaded rows skip the first request. The extra is removed once used, so a later
        // onCreate on the same intent fetches from the server.
        if (intent.hasExtra("dataLastOperation")) {
            operations = JsonUtils.parseJsonArray(intent.getStringExtra("dataLastOperation"))
            binding.progressListText.isVisible = operations.length() == 0

            adapter = OperationHistoryAdapter(this, operations)
            binding.progressListView.adapter = adapter
            intent.removeExtra("dataLastOperation")
        }else{
            // filtered is still false at this point, so only overdraft picks the background path.
            if (!filtered && !overdraft) {
                requestPayments()
            } else {
                loadInBackground()
            }
        }

        partLoad = intent.hasExtra("withPartLoad")

        // Load the next page once the list is scrolled to its end
        binding.progressListView.viewTreeObserver.addOnScrollChangedListener {
            if (!partLoad) {
                // canScrollVertically(1) returns false once the list cannot move further down. A
                // page is requested only if paging is enabled, the count threshold is met and no
                // load is running.
                if (!binding.progressListView.canScrollVertically(1)) {
                    if (recentPaymentCount != -1) {
                        if (operations.length() >= recentPaymentCount) {
                            if (!loading) {
                                if (overdraft || filtered) {
                    loadInBackground()

                                } else {
                                    requestPayments()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu, and with it the filter action, appears only when the "ssb" check matches.
        if (StringChecks.isMatch("ssb")) {
            menuInflater.inflate(R.menu.menu_payment_history, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // The result returns to filterLauncher, which resets the list and reloads it.
                filterLauncher.launch(Intent(ITSCore.getCurrentActivity(), PaymentHistoryFilterActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
