/*
 * Shows the user's automatic payments in a list and lets them add a rule, pay from a rule, edit
 * it, view its history, enable or disable it, and delete it. On view creation it fetches the list
 * with the get_Auto_Payment call, stores the returned JSON array in items and hands it to
 * AutoPayNewAdapter. Tapping a row records that row's Status in active and opens a bottom sheet
 * whose entries route to the helpers below. Each server call is preceded by extras staged on the
 * current activity's intent and shows proDialog until its callback dismisses it. Screens opened
 * through launcher trigger a reload when they return.
 */
package tj.itservice.banking.autopay

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.ui.binding.FabRecyclerBinding
import app.ui.binding.TotalsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class AutoPayAmonatFragment : Fragment() {

    /* ---------- ViewBinding ---------- */
    private lateinit var binding: FabRecyclerBinding

    /* ---------- Data ---------- */
    private var items: JSONArray = JSONArray()
    /**
     * Status of the row last tapped; set in onItemClicked and read both for the toggle label in
     * createOptionsDialog and for the inverted status that startPayment sends.
     */
    private var active = false
    /**
     * Created in setupViews and given every reloaded list through updateData; onListLoaded
     * dereferences it with !!, so setupViews must run before the first load completes.
     */
    var adapter : AutoPayNewAdapter? = null

    /* ---------- Dialogs ---------- */
    private lateinit var proDialog: LoadingDialog


    /* ---------- Launchers ---------- */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLauncherResult(it) }

    /* ---------- Fragment lifecycle ---------- */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FabRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before loadAutoPayments runs, because that call shows it; every server
        // callback below dismisses it.
        proDialog = LoadingDialog(requireContext())
        setupViews()
        loadAutoPayments()
    }

    /* ---------- UI helpers ---------- */
    private fun setupViews() {
        binding.textTitle.text    = ITSCore.getLocalizedStringOrDefault(1012, "Нет автоплатежей")
        binding.textMessage.text = ITSCore.getLocalizedStringOrDefault(1011, "Создайте и настройте частые платежи, чтобы автоматический совершать платежи")
        binding.fabAdd.setOnClickListener(::onAddClicked)
        // The adapter starts with the same empty array as items; onListLoaded later swaps the
        // fetched array into both.
        adapter=AutoPayNewAdapter("AutoPayList",items, ::onItemClicked  )
        binding.recyclerList.adapter=adapter
    }

    private fun updateEmptyState() {
        // Exactly one of the empty placeholder and the list is visible: zero items shows the
        // placeholder, one or more shows the list.
        binding.layoutEmpty.visibility   = if (items.length() > 0) View.GONE else View.VISIBLE
        binding.recyclerList.visibility = if (items.length() > 0) View.VISIBLE else View.GONE
    }

    /* ---------- Event handlers ---------- */
    private fun onAddClicked(view: View) {
        val menu = ITSCore.getAllChildServices()
        // The service tree from getAllChildServices travels as a string; launching through
        // launcher means the list is reloaded whatever result comes back.
        val intent = Intent(activity, GroupPaymentActivity::class.java).apply {
            putExtra("title", ITSCore.getLocalizedStringOrDefault(40, "Платежи"))
            putExtra("data", menu.toString())
            putExtra("forAutoPay", "true")
        }
        launcher.launch(intent)
    }

    private fun onItemClicked(idx: Int) {
        val js = JsonUtils.optJsonObject(items, idx)
        // A row without Status defaults to false, so it is treated as disabled and the sheet
        // offers to enable it.
        active = JsonUtils.optBoolean(js, "Status", false)
        createOptionsDialog(js).show()
    }

    private fun onLauncherResult(res: ActivityResult) {
        Log.e("ActivityResultLauncher","ActivityResultLauncher")
        // Neither the result code nor the returned data is inspected; any return from a launched
        // screen refreshes the list.
        loadAutoPayments()
    }

    private fun onListLoaded(result: Array<String>) {
        proDialog.dismiss()
        // Only code "1" replaces items; on any other code the previous list stays and is redrawn
        // unchanged.
        if (result[0] == "1") {
            items = JsonUtils.parseJsonArray(result[1])
        }
        adapter!!.updateData(items)
        binding.recyclerList.smoothScrollToPosition(0)
        updateEmptyState()
    }

    private fun onPaymentResult(result: Array<String>) {
        proDialog.dismiss()
        // toInt throws on a non-numeric code; codes other than 1, -1, 0 and -2 only dismiss the
        // dialog and do nothing else.
        when (result[0].toInt()) {
            1 -> loadAutoPayments()
            -1 -> {
                ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()
                // CLEAR_TASK combined with NEW_TASK discards the whole task and starts Splash as
                // its new root.
                requireContext().startActivity(Intent(requireContext(), Splash::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
            }
            0,-2 -> ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()
        }
    }

    private fun onRemoveResult(result: Array<String>) {
        proDialog.dismiss()
        // Only "2" counts as success. "-1" shows the message and returns to Splash; any other code shows the message.
        if (result[0] == "2") {
            loadAutoPayments()
            ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_SHORT).show()
        } else if (result[0] == "-1") {
            ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()
            requireContext().startActivity(Intent(requireContext(), Splash::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
        } else {
            ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()
        }
    }

    /* ---------- Business helpers ---------- */
    private fun loadAutoPayments() {
        proDialog.show()
        // The callback receives a result code at index 0 and the payload or message at index 1, as
        // the handlers above read them.
        CallSoap("get_Auto_Payment") { onListLoaded(it) }
    }

    /**
     * Sends mode "1" and the full row JSON to CreateAutopay; it is started without launcher, so
     * returning from it does not reload the list, and the same holds for history.
     */
    private fun openEditor(js: JSONObject) = requireActivity().startActivity(Intent(requireContext(), CreateAutopay::class.java).apply { putExtra("edit", js.toString()); putExtra("mode","1") } )
    /**
     * getString throws a JSONException when ID or Name_Payment is absent, unlike the opt lookups
     * used elsewhere.
     */
    private fun onHistoryClicked(js: JSONObject,view: View) = requireActivity().startActivity(Intent(requireContext(), AutopayHistory::class.java).apply { putExtra("ID", js.getString("ID")); putExtra("title", js.getString("Name_Payment"))})


    private fun onFormClicked(js: JSONObject,dia: BottomSheetDialog,view: View) {
        openPaymentForm(js)
        dia.dismiss()
    }
    private fun onEditClicked(js: JSONObject,dia: BottomSheetDialog,view: View) {
        openEditor(js)
        dia.dismiss()
    }

    private fun onPayClicked(js: JSONObject,dia: BottomSheetDialog,view: View) {
        startPayment(js)
        dia.dismiss()
    }

    private fun onDeleteClicked(js: JSONObject,dia: BottomSheetDialog,view: View) {
        val id = js.getString("ID")
        // The sheet is dismissed right after the request starts; the outcome is handled in
        // onRemoveResult.
        removeAutoPayment(id)
        dia.dismiss()
    }

    // Toggles the rule: the server receives the inverted current status
    private fun startPayment(js: JSONObject) {
            // Each field is copied from the row with optString into extras of the current
            // activity's intent ahead of the request, overwriting any extras of the same name left
            // from earlier calls.
            ITSCore.getCurrentActivity().intent.putExtra("Account", JsonUtils.optString(js, "Account"))
            ITSCore.getCurrentActivity().intent.putExtra("Number", JsonUtils.optString(js, "Number"))
            ITSCore.getCurrentActivity().intent.putExtra("Name",   JsonUtils.optString(js, "Name_Payment"))
            ITSCore.getCurrentActivity().intent.putExtra("Sum", JsonUtils.optString(js, "Summ"))
            ITSCore.getCurrentActivity().intent.putExtra("Payment_ID", JsonUtils.optString(js, "Payment_ID"))
            ITSCore.getCurrentActivity().intent.putExtra("Date_Pay", JsonUtils.optString(js, "Date_Pay"))
            ITSCore.getCurrentActivity().intent.putExtra("Regular_ID", JsonUtils.optString(js, "Regular_ID"))
            ITSCore.getCurrentActivity().intent.putExtra("ID", JsonUtils.optString(js, "ID"))
            // Example: a row with Status true gives active = true, so "false" is sent, matching
            // the sheet's disable label.
            ITSCore.getCurrentActivity().intent.putExtra("Status",    (!active).toString())
            ITSCore.getCurrentActivity().intent.putExtra("Amount_Due",    (JsonUtils.optString(js, "Amount_Due")))
            ITSCore.getCurrentActivity().intent.putExtra("Number_Additional",    (JsonUtils.optString(js, "Number_Additional")))
            proDialog.show()
            // Code 1 in onPaymentResult reloads the list so the changed status shows.
            CallSoap("Auto_Payment_Rule") { onPaymentResult(it) }

    }

    private fun removeAutoPayment(id: String) {
        // Only ID is set here; any other extras staged by an earlier startPayment remain on the
        // intent.
        ITSCore.getCurrentActivity().intent.putExtra("ID", id)
        proDialog.show()
        CallSoap("Remove_Auto_Payment") { onRemoveResult(it) }
    }

    private fun openPaymentForm(jRoot: JSONObject) {
        // Only the first element of Form_Data describes the form; the whole row is passed as
        // values, together with fill set to true.
        val formData = JsonUtils.optJsonObject(JsonUtils.optJsonArray(jRoot,"Form_Data"),0)
        val intent = Intent(activity, PaymentSotovaya::class.java).apply {
            putExtra("title", JsonUtils.optString(formData, "Name"))
            putExtra("data", formData.toString())
            putExtra("fill", true)
            putExtra("fill_number_edition", JsonUtils.optString(jRoot,"Number_Additional"))
            putExtra("values", jRoot.toString())
        }
        // Launched through launcher, so the list reloads after the payment form closes.
        launcher.launch(intent)
    }



    private fun createOptionsDialog(jsonObject: JSONObject): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())
        // This local binding shadows the fragment's list binding inside this method.
        val binding = TotalsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.nameText.text = ITSCore.getLocalizedStringOrDefault(1008, "Срок автоплатежа")
        binding.noteText.text    = ITSCore.getLocalizedStringOrDefault(118,      "Оплатить")
        binding.amountText.text      = ITSCore.getLocalizedStringOrDefault(23,  "Редактировать")
        binding.dateText.text = ITSCore.getLocalizedStringOrDefault(325, "История")
        // The label follows active: an enabled rule offers Отключить and a disabled one Включить;
        // the tap goes to onPayClicked, which performs the toggle.
        binding.balanceText.text = if (active) ITSCore.getLocalizedStringOrDefault(1009, "Отключить") else ITSCore.getLocalizedStringOrDefault(1010, "Включить")
        binding.valueText.text      = ITSCore.getLocalizedStringOrDefault(220,  "Удалить")

        // The TotalsBinding text views act as menu entries: noteText opens the payment form,
        // valueText deletes, balanceText toggles, amountText edits and dateText opens history.
        binding.noteText.setOnClickListener {onFormClicked(jsonObject,dialog,it) }
        binding.valueText.setOnClickListener {onDeleteClicked(jsonObject,dialog,it) }
        binding.balanceText.setOnClickListener { onPayClicked(jsonObject,dialog,it) }
        binding.amountText.setOnClickListener {onEditClicked(jsonObject,dialog,it) }
        binding.dateText.setOnClickListener {onHistoryClicked(jsonObject,it) }
        return dialog
    }


}
