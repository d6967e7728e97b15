/*
 * Shows the user's payment history as a paged list grouped into day sections, with pull-to-refresh
 * and an optional filter screen. Each page is fetched on a new thread. Request values are put on
 * the current activity's intent, then CallSoap is created with a callback. That callback appends
 * the returned rows to payments, regroups the whole array by day and rebuilds items for
 * ItemAdapter. Unfiltered and filtered loads follow the same path under separate request names,
 * and the filter values come back from PaymentHistoryFilterActivity through onActivityResult.
 * Scrolling to the end asks for the next page, keyed by the last held payment's Key, while
 * isLoading blocks overlapping requests.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeListBinding3
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.adapter.ItemAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class PaymentHistoryFragment : Fragment() {
    private lateinit var binding: SwipeListBinding3
    private lateinit var progressDialog: LoadingDialog
    /**
     * Nullable, and setAdapter can replace or clear it; every notify uses ?. so a null adapter
     * just skips the redraw.
     */
    private var adapter: ItemAdapter? = null
    /**
     * True from the start of a request until a result adds rows; the scroll listener asks for no
     * page while it is set.
     */
    private var isLoading = false
    private var isFilterActive = false
    /**
     * -1 means no page size is known, which turns scroll paging off; otherwise it is filled from
     * the RecentPaymentCount setting in onCreateView.
     */
    private var pageLimit = -1
    /**
     * Every payment row received so far, in arrival order; reset to empty before a fresh load so
     * the next request sends Last = 0.
     */
    private var payments: JSONArray = JSONArray()
    /**
     * One JSON string per day section from groupByDate, rebuilt whole after each page rather than
     * appended to.
     */
    private var items = ArrayList<String>()
    /**
     * True until the first filtered response after a filter is applied, letting onFilterResult
     * clear the old list when that response is an error or empty.
     */
    private var isFirstPage = true
    private val filterRequestCode = 99

    /**
     * Filter values from the filter screen; these defaults apply when an extra is missing, and
     * loadFilteredPayments restores them when a value is empty.
     */
    private var amountFrom = "0"
    private var amountTo = "0"
    private var operation = ""
    private var dateFrom = "1900-01-01"
    private var dateTo = "1900-01-01"
    private var paymentMethod = ""

    fun getPayments(): JSONArray {
        return this.payments
    }

    fun getPageLimit(): Int {
        return this.pageLimit
    }

    fun isFilterActive(): Boolean {
        return this.isFilterActive
    }

    fun isLoading(): Boolean {
        return this.isLoading
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reload(isSwipe: Boolean) {
        this.payments = JSONArray()
        this.items.clear()
        this.adapter?.notifyDataSetChanged()
        if (isSwipe) {
            if (this.isFilterActive) {
                this.loadFilteredPaymentsInBackground()
            } else {
                this.loadPayments()
            }
        } else {
            this.loadPayments()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeListBinding3.inflate(inflater, container, false)
        val fragmentView = binding.root

        binding.titleView.text = ITSCore.getLocalizedString(43)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = ItemAdapter(items)
        binding.recyclerView.adapter = adapter

        progressDialog = LoadingDialog(requireContext(), false, ITSCore.getLocalizedString(90))
        binding.refreshLayout.setColorSchemeResources(
            R.color.refreshColorPrimary,
            R.color.refreshColorSecondary
        )
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.imageView.setOnClickListener { view -> openFilter(view) }

        // When RecentPaymentCount is set it becomes the page size, so it must parse as an Int.
        if (ITSCore.getSetting("RecentPaymentCount") != null) {
            pageLimit = ITSCore.getSetting("RecentPaymentCount").toInt()
        }

        // Loads the next page once the list is scrolled to its end
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom.
                // More is requested only once at least pageLimit payments are held, so a first
                // page shorter than the limit never asks for more.
                if (!recyclerView.canScrollVertically(1)
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && this@PaymentHistoryFragment.pageLimit != -1
                    && this@PaymentHistoryFragment.payments.length() >= this@PaymentHistoryFragment.pageLimit
                    && !this@PaymentHistoryFragment.isLoading
                ) {
                    // An unfiltered page is not requested while the refresh spinner shows;
                    // filtered paging has no such check.
                    if (this@PaymentHistoryFragment.isFilterActive) {
                        this@PaymentHistoryFragment.loadFilteredPaymentsInBackground()
                    } else if (!this@PaymentHistoryFragment.binding.refreshLayout.isRefreshing) {
                        this@PaymentHistoryFragment.loadPayments()
                    }
                }
            }
        })

        if (StringChecks.isMatch("businesscapital")) {
            InsetsUtils.applyTopInsetPadding(binding.linearLayout)
        }

        return fragmentView
    }

    fun setAdapter(adapter: ItemAdapter?) {
        this.adapter = adapter
    }

    fun setFilterActive(filterActive: Boolean) {
        this.isFilterActive = filterActive
    }

    fun setPayments(payments: JSONArray) {
        this.payments = payments
    }

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    fun setPageLimit(pageLimit: Int) {
        this.pageLimit = pageLimit
    }

    fun getAdapter(): ItemAdapter? {
        return this.adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadPayments() {
        Thread { fetchPaymentsInBackground() }.start()
    }

    fun loadFilteredPaymentsInBackground() {
        Thread { loadFilteredPayments() }.start()
    }

    private fun fetchPaymentsInBackground() {
        // Set on this worker thread at the start; only onPaymentsResult clears it, and only when
        // rows arrive.
        isLoading = true
        // sel_acc and payload are reset before every history request, plain or filtered.
        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        ITSCore.payload = "0"
        if (payments.length() > 0) {
            // Last carries the Key of the last held row, e.g. the 20th row's Key after a 20-row
            // page; a row without Key sends "0", as an empty list does.
            val lastPayment = JsonUtils.optJsonObject(payments, payments.length() - 1)
            ITSCore.getCurrentActivity().intent.putExtra("Last", JsonUtils.optString(lastPayment, "Key", "0"))
        } else {
            ITSCore.getCurrentActivity().intent.putExtra("Last", "0")
        }
        // View changes go through runOnUiThread because this runs on the thread started by
        // loadPayments.
        ITSCore.getCurrentActivity().runOnUiThread { showEmptyViewAfterFetch() }
        // CallSoap is created only after all the intent extras above are written.
        CallSoap("get_User_Payment") { ss -> onPaymentsResult(ss) }
    }

    private fun showEmptyViewAfterFetch() {
        if (!binding.refreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Code 1 carries a JSON array of rows in result[1], and -1 or 0 carry a message shown as a
     * toast. Any other code only clears the loading state.
     */
    private fun onPaymentsResult(result: Array<String>) {
        isFirstPage = false
        ITSCore.getCurrentActivity().runOnUiThread { hideLoadingStateAfterFetch() }
        val resultCode = result[0].toInt()
        if (resultCode == -1 || resultCode == 0) {
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
        } else if (resultCode == 1) {
            val arr = JsonUtils.parseJsonArray(result[1])
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    payments.put(JsonUtils.optJsonObject(arr, i))
                }
                // The whole payments array is regrouped, not just the new rows, so a day split
                // across two pages ends up in one section.
                val sectionArray = groupByDate(payments)
                items.clear()
                for (i in 0 until sectionArray.length()) {
                    items.add(JsonUtils.optJsonObject(sectionArray, i).toString())
                }
                isLoading = false
                // The adapter is notified only when rows were added; an error or an empty page
                // leaves the drawn list as it was.
                ITSCore.getCurrentActivity().runOnUiThread { notifyItemsChangedAfterFilter() }
            }
        }
        // The swipe spinner is stopped on every result, errors included.
        binding.refreshLayout.setRefreshing(false)
    }

    private fun hideLoadingStateAfterFetch() {
        progressDialog.dismiss()
        binding.progressBar.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemsChangedAfterFilter() {
        adapter?.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == filterRequestCode) {
            payments = JSONArray()
            isFirstPage = true
            val isFilterApplied = data!!.hasExtra("isFilter")
            if (isFilterApplied) {
                amountFrom = data.getStringExtra("selectAmountFrom") ?: "0"
                amountTo = data.getStringExtra("selectAmountTo") ?: "0"
                operation = data.getStringExtra("selectOperation") ?: ""
                dateFrom = data.getStringExtra("selectDateFrom") ?: "1900-01-01"
                dateTo = data.getStringExtra("selectDateTo") ?: "1900-01-01"
                paymentMethod = data.getStringExtra("selectMethod") ?: ""
                isFilterActive = true
                isFirstPage = true
                // The filtered load starts 200 ms later on the main looper, then moves to its own
                // background thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadFilteredPaymentsDelayed()
                }, 200)
            } else {
                isFilterActive = false
                loadPayments()
            }
        }
    }

    private fun loadFilteredPaymentsDelayed() {
        loadFilteredPaymentsInBackground()
    }

    /**
     * Mirrors fetchPaymentsInBackground but also sends the six filter values. Empty strings are
     * written back to the fields as their defaults, e.g. an empty dateTo becomes 1900-01-01 for
     * this and later requests.
     */
    private fun loadFilteredPayments() {
        isLoading = true
        ITSCore.getCurrentActivity().intent.putExtra("sel_acc", "")
        ITSCore.payload = "0"
        if (amountFrom == "") amountFrom = "0"
        ITSCore.getCurrentActivity().intent.putExtra("AmountFrom", amountFrom)
        if (amountTo == "") amountTo = "0"
        ITSCore.getCurrentActivity().intent.putExtra("AmountTo", amountTo)
        ITSCore.getCurrentActivity().intent.putExtra("Operation", operation)
        if (dateFrom == "") dateFrom = "1900-01-01"
        ITSCore.getCurrentActivity().intent.putExtra("Date1", dateFrom)
        if (dateTo == "") dateTo = "1900-01-01"
        ITSCore.getCurrentActivity().intent.putExtra("Date2", dateTo)
        ITSCore.getCurrentActivity().intent.putExtra("PaymentMethod", paymentMethod)
        if (payments.length() > 0) {
            val lastPayment = JsonUtils.optJsonObject(payments, payments.length() - 1)
            // When the last held row has no Key, Last is not written and keeps the value the
            // intent already held from an earlier request.
            if (lastPayment.has("Key")) {
                val lastKey = JsonUtils.optStringOrNull(lastPayment, "Key")
                ITSCore.getCurrentActivity().intent.putExtra("Last", lastKey)
            }
        } else {
            ITSCore.getCurrentActivity().intent.putExtra("Last", "0")
        }
        ITSCore.getCurrentActivity().runOnUiThread { showEmptyView() }
        CallSoap("get_User_Payment_Top_Filter") { ss -> onFilterResult(ss) }
    }

    private fun onFilterResult(result: Array<String>) {
        ITSCore.getCurrentActivity().runOnUiThread { hideLoadingState() }
        val resultCode = result[0].toInt()
        if (resultCode == -1 || resultCode == 0) {
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            // On the first page after a filter change, an error clears the old list so rows from
            // the previous query are not shown; on later pages the list is kept.
            if (isFirstPage) items.clear()
        } else if (resultCode == 1) {
            val arr = JsonUtils.parseJsonArray(result[1])
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    payments.put(JsonUtils.optJsonObject(arr, i))
                }
                val sectionArray = groupByDate(payments)
                items.clear()
                for (i in 0 until sectionArray.length()) {
                    items.add(JsonUtils.optJsonObject(sectionArray, i).toString())
                }
                isLoading = false
            } else if (isFirstPage) {
                items.clear()
            }
        }
        // Unlike onPaymentsResult, the adapter is notified after every filtered result, so a
        // cleared list is drawn empty.
        ITSCore.getCurrentActivity().runOnUiThread { notifyItemsChanged() }
        isFirstPage = false
        binding.refreshLayout.setRefreshing(false)
    }

    private fun hideLoadingState() {
        progressDialog.dismiss()
        binding.progressBar.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemsChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Same check as showEmptyViewAfterFetch, used for filtered loads.
     */
    private fun showEmptyView() {
        if (!binding.refreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    // Splits the payments into sections of consecutive items that fall on the same day
    private fun groupByDate(arrays: JSONArray): JSONArray {
        // Each section is an object with "date", the day as dd MMMM text, and "list", its rows.
        // Only neighbouring rows merge: rows on days X, X, Y, X give three sections [X,X], [Y],
        // [X]. An empty input gives an empty array.
        val sectionArray = JSONArray()
        var section = JSONObject()
        if (arrays.length() == 0) return sectionArray
        var prevDate = JsonUtils.optStringOrNull(JsonUtils.optJsonObject(arrays, 0), "Date")
        var itemsArray = JSONArray()
        for (i in 0 until arrays.length()) {
            val item = JsonUtils.optJsonObject(arrays, i)
            // Both dates are parsed as M/dd/yyyy hh:mm:ss a and compared as dd MMMM text, so rows
            // that differ only in time of day stay together.
            if (OtherUtils.reformatDateStrings(JsonUtils.optStringOrNull(item, "Date"), "M/dd/yyyy hh:mm:ss a", "dd MMMM") !=
                OtherUtils.reformatDateStrings(prevDate, "M/dd/yyyy hh:mm:ss a", "dd MMMM")) {
                section.put("list", itemsArray)
                section.put("date", OtherUtils.reformatDateStrings(prevDate, "M/dd/yyyy hh:mm:ss a", "dd MMMM"))
                sectionArray.put(section)
                section = JSONObject()
                itemsArray = JSONArray()
                // prevDate moves only at a day change, which is enough because every row in one
                // section has the same dd MMMM text.
                prevDate = JsonUtils.optStringOrNull(item, "Date")
            }
            itemsArray.put(item)
        }
        // The last open section is closed after the loop, so the final day is never dropped.
        section.put("list", itemsArray)
        section.put("date", OtherUtils.reformatDateStrings(prevDate, "M/dd/yyyy hh:mm:ss a", "dd MMMM"))
        sectionArray.put(section)
        return sectionArray
    }

    private fun onRefresh() {
        // The spinner is set first so the load that follows leaves the progress bar hidden.
        binding.refreshLayout.setRefreshing(true)
        reload(true)
    }

    private fun openFilter(view: View) {
        // The result returns to onActivityResult, where the request code must equal
        // filterRequestCode for the filter values to be read.
        startActivityForResult(
            Intent(ITSCore.getCurrentActivity(), PaymentHistoryFilterActivity::class.java),
            filterRequestCode
        )
    }
}
