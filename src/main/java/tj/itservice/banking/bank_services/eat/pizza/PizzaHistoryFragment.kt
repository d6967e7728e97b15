/*
 * Shows the user's pizza order history as a list. Each tapped entry opens
 * PizzaHistoryDetailsActivity. onCreateView inflates the binding, and setupViews builds the
 * loading dialog and an adapter that shares the items list. loadHistory fetches the history
 * through CallSoap, and onServiceResponse routes the result by status code. Because the adapter
 * holds the same list instance, populateHistory refills items in place and only notifies the
 * adapter. loadHistory depends on setupViews having run first.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ui.binding.RecyclerListBinding2
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PizzaHistoryFragment: Fragment() {
    private lateinit var binding: RecyclerListBinding2

    private var adapter: PizzaHistoryAdapter? = null
    /**
     * This is the same list instance the adapter reads. Replacing the reference instead of
     * mutating it would leave the adapter showing stale data.
     */
    var items: ArrayList<JSONObject> = ArrayList()

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = RecyclerListBinding2.inflate(inflater, container, false)

        setupViews()

        return binding.getRoot()
    }

    fun setupViews() {
        loadingDialog = LoadingDialog(requireContext(),false, ITSCore.getLocalizedString(90))
        binding.txtEmpty.text = ITSCore.getLocalizedString(253)

        adapter = PizzaHistoryAdapter(items, object : PizzaHistoryAdapter.ItemClickListener{
            override fun onItemClick(position: Int) {
                val intent = Intent(requireContext(), PizzaHistoryDetailsActivity::class.java)
                // The whole history entry is passed as a JSON string extra, so the details screen
                // receives its data without a second request.
                intent.putExtra("pizzaHistoryItem", items[position].toString())
                startActivity(intent)
            }
        })
        binding.rvbasic2.adapter = adapter
    }

    /**
     * loadingDialog is lateinit and set in setupViews, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun loadHistory() {
        val activityIntent = ITSCore.getCurrentActivity().getIntent()
        activityIntent.putExtra("Service_ID", PizzaActivity.currentId)

        loadingDialog.show()
        CallSoap("get_Service_History") { soapFuncResult ->
            onServiceResponse(soapFuncResult)
        }
    }

    private fun onServiceResponse(soapFuncResult: Array<String>) {
        loadingDialog.dismiss()
        // Status 0 carries the JSON array in element 1. Status -1 and -2 carry a message. Any
        // other code only dismisses the dialog. A non-numeric status makes toInt throw.
        when (soapFuncResult[0].toInt()) {
            0 -> {
                populateHistory(soapFuncResult[1])
            }
            -1 -> {
                showMessageAndRestart(soapFuncResult[1])
            }
            -2 -> {
                ITSCore.createStyledToast(requireContext(), soapFuncResult[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateHistory(dataString: String) {
        // Old entries are cleared first, so a repeated load replaces the list rather than
        // appending duplicates.
        items.clear()
        val jsonObject = JsonUtils.parseJsonArray(dataString)
        for (i in 0 until jsonObject.length()) {
            items.add(JsonUtils.optJsonObject(jsonObject, i))
        }
        // The empty-state text shows only when the response array had no elements.
        binding.txtEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()
    }

    private fun showMessageAndRestart(message: String) {
        ITSCore.createStyledToast(requireContext(), message, Toast.LENGTH_LONG).show()
        val intent = Intent(requireContext(), Splash::class.java)
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, so Splash
        // becomes the only screen and Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        // A pending cart add switches the bottom navigation to the history tab. The cast throws if
        // the host activity is not a PizzaActivity.
        if(PizzaCartFragment.addPending) {
            (requireActivity() as PizzaActivity).bottomNav?.selectedItemId = R.id.historyTab
        }
        super.onResume()
    }
}
