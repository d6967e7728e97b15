/*
 * Lists the user's favorite payment templates in a RecyclerView, loaded by a
 * "get_Template_Payment" call made whenever the view is created. handleTemplatesResult branches on
 * the numeric code in result[0]. Codes -2 and -1 show error toasts, and -1 also restarts the app.
 * Code 0 shows the empty panel, and code 1 builds an AutoPayNewAdapter from the JSON in result[1].
 * Tapping a row opens a bottom sheet with two actions: one starts the payment through ITSCore, the
 * other asks for confirmation and calls "Remove_Payment_Template". After a successful remove the
 * row is dropped locally and updateEmptyState switches between the list and the empty panel.
 */
package tj.itservice.banking.autopay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ui.binding.FabListBinding
import app.ui.binding.TotalsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils

class FavoriteAutopayFragment : Fragment() {

    /**
     * Stays null until a code 1 result arrives. The delete path can only start from a row of this
     * adapter, which is why confirmDelete can dereference it with !!.
     */
    private var adapter: AutoPayNewAdapter? = null
    private lateinit var binding: FabListBinding
    /**
     * Holds the most recent details sheet and is replaced each time a row is tapped.
     */
    private var dialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FabListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listFooterView.text = ITSCore.getLocalizedStringOrDefault(1048,"Нет избранных платежей")
        binding.listSubtitleView.text = ITSCore.getLocalizedStringOrDefault(1049,"Чтобы добавить платежи в список избранных из совершенных платежей в разделе")
        binding.listTitleView.text = ITSCore.getLocalizedStringOrDefault(325,"История")

        // Runs on every view creation, so returning to this fragment reloads the templates from
        // the server.
        getTemplates()
    }

    private fun handleTemplatesResult(result: Array<String>) {
        ITSCore.logLongMessage("#get_Template_Payment", result.contentToString())
        // A code outside -2, -1, 0 and 1 matches no branch and leaves the views unchanged.
        when (result[0].toInt()) {
            -2 -> ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            -1 -> {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
                // Restart from the splash screen with a cleared back stack
                val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

            0 -> {
                // Code 0 shows the empty panel without building an adapter, so adapter stays null
                // or keeps an earlier instance.
                binding.linearLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            1 -> {
                // The row callback captures this same array, so the position it reports indexes
                // the array the sheet reads from.
                val data = JsonUtils.parseJsonArray(result[1])
                adapter =
                    AutoPayNewAdapter("favorite", data) { position ->
                        showDetailsSheet(data, position)
                    }
                binding.recyclerView.adapter = adapter
                // A code 1 result can still hold an empty array, so visibility is decided from
                // itemCount rather than assumed.
                updateEmptyState()
            }
        }
    }
    private fun showDetailsSheet(data: JSONArray, position: Int) {
        dialog = createDetailsDialog(data, position)
        dialog?.show()
    }


    private fun getTemplates() {
        CallSoap("get_Template_Payment") { result -> handleTemplatesResult(result)
        }
    }

    /**
     * The sheet reuses TotalsBinding text views: nameText becomes the title (string 1006), date,
     * amount and balance are hidden, valueText deletes and noteText edits. The position is fixed
     * when the sheet is built.
     */
    private fun createDetailsDialog(dataAutoPayments: JSONArray, position: Int): BottomSheetDialog {
        val currentPayment = JsonUtils.optJsonObject(dataAutoPayments, position)
        val dialog = BottomSheetDialog(requireContext())
        val binding = TotalsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.nameText.text = ITSCore.getLocalizedStringOrDefault(1006,"Редактировать")
        binding.dateText.visibility = View.GONE
        binding.amountText.visibility = View.GONE
        binding.balanceText.visibility = View.GONE
        binding.valueText.setOnClickListener{onDeleteClick(currentPayment, position, dialog, it)}
        binding.noteText.setOnClickListener{onEditClick(currentPayment, dialog, it)}
        return dialog
    }
    private fun onDeleteClick(currentPayment: JSONObject, position: Int, dialog: BottomSheetDialog, it: View) {
        // Delete reads "Template_Name", not "ID". The sheet closes right away, and the
        // confirmation dialog stands on its own.
        confirmDelete(JsonUtils.optString(currentPayment, "Template_Name"), position)
        dialog.dismiss()
    }

    private fun onEditClick(currentPayment: JSONObject, dialog: BottomSheetDialog, it: View) {
        ITSCore.startPaymentIntent(currentPayment)
        dialog.dismiss()
    }


    /**
     * With a null adapter, itemCount is null, so "== 0" is false and "!= 0" is true: the list
     * shows and the panel hides. With itemCount 0, the panel is VISIBLE and the list is GONE.
     */
    private fun updateEmptyState() {
        binding.linearLayout.visibility =
            if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
        binding.recyclerView.visibility =
            if (adapter?.itemCount != 0) View.VISIBLE else View.GONE
    }



    /**
     * The message is string 225. The negative button (string 74) has an empty handler, so it only
     * closes the dialog.
     */
    private fun confirmDelete(templateName: String, position: Int) {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.MATERIAL_DIALOG_STYLE)
        builder.setMessage(
            ITSCore.getLocalizedString(225)
        )
            .setPositiveButton(ITSCore.getLocalizedString(73)) { _, _ ->
                ChatState.notifyEnabled=true
                // The name is put on the current activity's intent under "Template_Name" before
                // the request starts; the request itself is given only its method name.
                ITSCore.getCurrentActivity().intent.putExtra("Template_Name", templateName)
                CallSoap("Remove_Payment_Template") { result ->
                    ITSCore.isReady = true
                    val currentData = adapter!!.data
                    // The row is removed locally by the position captured when the sheet opened,
                    // only when result[0] is "1". result[1] is shown as the toast.
                    if (result[0] == "1") {
                        currentData.remove(position)
                        // updateData receives the array after the row at the captured position has
                        // been removed.
                        adapter!!.updateData(currentData)
                        updateEmptyState()
                        // After a removal the list scrolls back to the first row.
                        binding.recyclerView.smoothScrollToPosition(0)
                    }
                    // The toast with result[1] appears whether or not the removal succeeded.
                    ITSCore.createStyledToast(requireActivity(), result[1], Toast.LENGTH_LONG).show()

                }
            }
            .setNegativeButton(ITSCore.getLocalizedString(74)) { _, _ -> }

        val dialog = builder.create()
        dialog.show()
    }

}
