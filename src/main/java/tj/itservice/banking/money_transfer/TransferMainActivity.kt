/*
 * Lists the user's transfer requests fetched over SOAP and offers receive and send buttons.
 * onCreate runs initData, setupViews and loadRequests in that order. initData parses the "data"
 * extra and picks the receive and send templates from its Child array. setupViews uses those
 * templates for button visibility and creates the progress dialog that loadRequests shows. Every
 * load, whether at start, on pull-to-refresh, from the adapter's more callback or after a child
 * screen returns RESULT_OK, ends in onSoapResult, which replaces the whole list with a new
 * adapter.
 */
package tj.itservice.banking.money_transfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityTransferMainBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class TransferMainActivity : AppCompatActivity(), TransactionAdapter.TransferListener {

    companion object {
        private const val DATA_KEY = "data"
        private const val INITIAL_REQUEST = "get_User_Requests_Module"
    }

    private lateinit var binding: ActivityTransferMainBinding
    private lateinit var progressDialog: LoadingDialog
    private var dataJson = JSONObject()
    private var transferList = JSONArray()
    var adapter: TransactionAdapter? = null
    private var receiveTemplate: JSONObject? = null
    private var sendTemplate: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransferMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        // The order matters: setupViews reads the templates set here, and loadRequests shows the
        // lateinit progressDialog created in setupViews, which would throw if touched first.
        initData()
        setupViews()
        loadRequests()
    }

    private fun initData() {
        dataJson = JSONObject(intent.getStringExtra(DATA_KEY) ?: "{}")

        val toolbar = binding.toolbarBinding.toolbar
        val title = JsonUtils.optString(dataJson, "Name")

        OtherUtils.setupToolbar(this, toolbar, title)

        val child = JsonUtils.optJsonArray(dataJson, "Child")
        if (child.length() > 0) {
            for (i in 0 until child.length()) {
                val obj = ITSCore.getJsonObjectAt(child, i)
                val templateId = obj.optString("Template_ID")

                // If several Child entries share an ID, the last one wins.
                if (templateId == "18") receiveTemplate = obj
                if (templateId == "16") sendTemplate = obj
            }
        }
    }

    private fun loadRequests() {
        ITSCore.getCurrentActivity().intent.putExtra("ID", "04")
        progressDialog.show()
        // onSoapResult receives the result array; it dismisses the dialog and stops the refresh
        // spinner.
        CallSoap(INITIAL_REQUEST) { result ->
            onSoapResult(result)
        }
    }

    private fun setupViews() {
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        binding.btnReceiveMoney.apply {
            text = ITSCore.getLocalizedString(553)
            setOnClickListener(onReceiveClick)
            // Each button is shown only when initData found its template.
            isVisible = receiveTemplate != null
        }

        binding.btnSendMoney.apply {
            text = ITSCore.getLocalizedString(214)
            setOnClickListener(onSendClick)
            isVisible = sendTemplate != null
        }

        binding.lvMoneyTransfer.addOnScrollListener(ScrollListener(binding))

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.refresh_primary, R.color.refresh_secondary)
            setOnRefreshListener {
                onRefreshRequested()
            }
        }
    }

    private fun onRefreshRequested() {
        binding.swipeRefresh.isRefreshing = true
        loadRequests()
    }

    private val onReceiveClick = View.OnClickListener { openReceiveTransfer(it) }

    private val onSendClick = View.OnClickListener { openSendTransfer(it) }

    private fun openReceiveTransfer(view: View) {
        val intent = Intent(this, TransferActivity::class.java)
        // The button's tag is sent as templateID. Request code 1 returns control to
        // onActivityResult.
        intent.putExtra("templateID", view.tag.toString())
        intent.putExtra(DATA_KEY, receiveTemplate.toString())
        startActivityForResult(intent, 1)
    }

    private fun openSendTransfer(view: View) {
        val intent = Intent(this, TransferActivity::class.java)
        intent.putExtra("templateID", view.tag.toString())
        intent.putExtra(DATA_KEY, sendTemplate.toString())
        startActivityForResult(intent, 1)
    }

    /**
     * Reloads the full list, so the adapter is rebuilt rather than appended to.
     */
    override fun onMoreClick() {
        loadRequests()
    }

    override fun onItemClick(jsonObject: JSONObject?) {
        // The detail screen opens only for a non-empty Info array; otherwise a localized toast
        // appears. The "info" key must match TransferDetailActivity's INFO_KEY.
        val info = ITSCore.getJsonArrayByKey(jsonObject, "Info")
        if (info.length() > 0) {
            val intent = Intent(this, TransferDetailActivity::class.java)
            intent.putExtra("info", info.toString())
            startActivity(intent)
        } else {
            val title = ITSCore.getLocalizedString(459)
            ITSCore.createStyledToast(this, title, Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. Only RESULT_OK reloads, so a cancelled child screen
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) loadRequests()
    }

    // Only the topmost scroll position allows pull-to-refresh
    class ScrollListener(private val binding: ActivityTransferMainBinding) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(-1) is false only when the first row is fully at the top, so
            // refresh is enabled there and disabled anywhere below.
            val topRow = !recyclerView.canScrollVertically(-1)
            binding.swipeRefresh.isEnabled = topRow
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    private fun onSoapResult(result: Array<String>) {
        // The dialog is dismissed before branching, whatever the result code.
        progressDialog.dismiss()
        // The first entry is a numeric status and the second is its payload or message. A
        // non-numeric status throws NumberFormatException. Codes other than -1, 0, 1 and -2 only
        // stop the spinner.
        when (result[0].toInt()) {
            -1 -> {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                // The app restarts at Splash with the task cleared, so this screen does not stay
                // on the back stack.
                val intent = Intent(this, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            1 -> {
                transferList = JSONArray(result[1])
                // The empty view appears only when the list is empty and
                // StringChecks.isMatch("amonatbonk") holds; otherwise the list view is shown even
                // with no rows.
                val none = transferList.length() == 0 && StringChecks.isMatch("amonatbonk")
                binding.emptyMoneyTransfer.isVisible = none
                binding.lvMoneyTransfer.isGone = none
                adapter = TransactionAdapter(this, transferList, this)
                binding.lvMoneyTransfer.adapter = adapter
            }

            -2, 0 -> {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }
        }
        // This runs after every branch, so the spinner started by onRefreshRequested is always
        // stopped.
        binding.swipeRefresh.isRefreshing = false
    }
}
