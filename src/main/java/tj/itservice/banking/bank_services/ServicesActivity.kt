/*
 * Shows a tree of payment services returned by the "get_Payment_Service_Info" SOAP call and lets
 * the user drill into it. The first load and each pull-to-refresh request the root "SVS" as the
 * main node and refill this list. Tapping an entry whose Template_ID is "0" loads that node as a
 * non-main node, and its results open in GroupServicesActivity instead of replacing this list. Any
 * other entry goes to PaymentRouter.
 */
package tj.itservice.banking.bank_services

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.RefreshListBinding
import org.json.JSONArray
import org.json.JSONObject
import payment.launcher.PaymentRouter
import tj.itservice.banking.GroupServicesActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.adapter.MenuAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class ServicesActivity : AppCompatActivity() {

    private lateinit var proDialog: LoadingDialog
    /**
     * One services array per group. MenuAdapter holds this same list, so it is changed in place
     * and never reassigned.
     */
    private val services: ArrayList<JSONArray> = ArrayList()
    private lateinit var servicesAdapter: MenuAdapter
    private lateinit var binding: RefreshListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)
        setupViews()
        loadServices("SVS", "", true)
    }

    private fun setupViews() {
        val servicesTitle = ITSCore.getLocalizedString(676).ifEmpty { "Сервисы" }
        binding.apply {
            toolbar.title = servicesTitle
            toolbar.setNavigationOnClickListener(::onNavigationClick)

            proDialog = LoadingDialog(this@ServicesActivity, false, ITSCore.getLocalizedString(90))

            refreshLayout.setOnRefreshListener(::onRefresh)
            refreshLayout.setColorSchemeResources(R.color.refreshPrimary, R.color.refreshSecondary)

            servicesAdapter = MenuAdapter(services, ::onServiceClicked)
            recyclerView.adapter = servicesAdapter
            recyclerView.setItemViewCacheSize(20)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onRefresh() {
        loadServices("SVS", "", true)
    }

    private fun onServiceClicked(groupPosition: Int, itemPosition: Int) {
        val jaServices = services[groupPosition]
        val joService = JsonUtils.optJsonObject(jaServices, itemPosition)
        // Template_ID "0" marks an entry that opens a further level. Any other value is treated as
        // a launchable service.
        if (JsonUtils.optString(joService, "Template_ID") == "0") {
            loadServices(JsonUtils.optString(joService, "ID"), JsonUtils.optString(joService, "Name"), false)
        } else {
            openDeepLink(joService)
        }
    }

    private fun loadServices(nodeId: String, nodeName: String, isMainNode: Boolean) {
        proDialog.show()
        // Stores the node id on this activity's own intent; nothing else in this method names the
        // node to the request.
        intent.putExtra("Node", nodeId)
        CallSoap("get_Payment_Service_Info") { result ->
            proDialog.dismiss()
            // The answer is handled only when the first element is 1. Otherwise only the refresh
            // spinner is stopped.
            if (result[0].toInt() == 1) {
                val jaMain = JSONArray(result[1])
                when {
                    // With one group, a single service opens the group screen with the whole
                    // answer. Several services either fill this list (main node) or open with just
                    // that group's services. Zero services does nothing.
                    jaMain.length() == 1 -> {
                        val jaChild = JsonUtils.optJsonArray(JsonUtils.optJsonObject(jaMain, 0), "Services")
                        if (jaChild.length() == 1) {
                            openGroupServices(jaMain, nodeName)
                        } else if (jaChild.length() > 1) {
                            if (isMainNode) refreshServicesList(jaMain)
                            else openGroupServices(jaChild, nodeName)
                        }
                    }

                    // For example, with three groups, the main node shows three sections here,
                    // while a subnode opens all three in GroupServicesActivity.
                    jaMain.length() > 1 -> {
                        if (isMainNode) refreshServicesList(jaMain)
                        else openGroupServices(jaMain, nodeName)
                    }
                }
            }
            // Runs on every callback, so the spinner stops even when nothing was shown.
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun openGroupServices(services: JSONArray, title: String) {
        val intent = Intent(this, GroupServicesActivity::class.java).apply {
            putExtra("title", title)
            putExtra("services", services.toString())
            putExtra("isSearch", false)
        }
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshServicesList(services: JSONArray) {
        val jaServices = ArrayList<JSONArray>()
        for (i in 0 until services.length()) {
            jaServices.add(JsonUtils.optJsonArray(JsonUtils.optJsonObject(services, i), "Services"))
        }
        // The new sections are built first, then swapped into the shared list so the adapter keeps
        // its reference.
        this.services.clear()
        this.services.addAll(jaServices)
        servicesAdapter.notifyDataSetChanged()
    }

    private fun openDeepLink(data: JSONObject?) {
        // Nothing happens if the entry is null or PaymentRouter returns no intent.
        data?.let { intentData ->
            PaymentRouter.buildIntent(this@ServicesActivity, intentData)?.let {
                startActivityForResult(it, 0)
            }
        }
    }
}
