/*
 * Adapter for autopay entries that turns each JSON element into a switch card and routes row
 * actions either to the listener passed to the constructor or straight to other activities. Switch
 * toggles, confirmed deletes and detail taps reach OnAdapterItemClickListener with the row
 * position or the entry's "ID". The history and edit icons start AutopayHistory and CreateAutopay
 * directly, with extras built from the entry. getView inflates a new binding on every call and
 * ignores convertView, so each row gets fresh views and fresh listeners. A delete reaches the
 * listener only after a confirmation dialog.
 */
package tj.itservice.banking.autopay

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import app.ui.binding.SwitchCardBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class AutopayListAdapter(
    var context: Context,
    var data: JSONArray,
    onAdapterItemClickListener: OnAdapterItemClickListener
) : BaseAdapter() {

    var header: LoadingDialog =
        LoadingDialog( context,false, ITSCore.getLocalizedString(90))

    private var listener: OnAdapterItemClickListener = onAdapterItemClickListener

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = data.length()
    override fun getItem(position: Int): JSONObject = JsonUtils.optJsonObject(data, position)
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new binding each time means no view can arrive here still holding an earlier switch
        // listener when isChecked is set below.
        val binding = SwitchCardBinding.inflate(inflater, parent, false)
        val payment = getItem(position)
        binding.detailText.text = JsonUtils.optString(payment, "Name_Payment")

        binding.titleText.text = JsonUtils.optString(payment, "Payment_Name") +
                " | " + JsonUtils.optString(payment, "Number")
        val subtitle: String
        // The subtitle is picked in order. A "Summ" above zero shows as bold 16sp text, so "250"
        // becomes "250 TJS". Otherwise a true "Amount_Due" shows localized string 394 in bold
        // italic 14sp. Otherwise the subtitle is "0 TJS" in the default style.
        if (JsonUtils.optString(payment, "Summ").toDouble() > 0) {
            binding.subtitleText.setTypeface(null, Typeface.BOLD)
            binding.subtitleText.textSize = 16f
            subtitle = JsonUtils.optString(payment, "Summ") + " TJS"

        } else if (payment.getBoolean("Amount_Due")) {
            binding.subtitleText.setTypeface(null, Typeface.BOLD_ITALIC)
            binding.subtitleText.textSize = 14f
            subtitle = ITSCore.getLocalizedString(394)

        } else {
            subtitle = "0 TJS"

        }
        binding.subtitleText.text = subtitle
        // The switch is checked only when "Status" is exactly the string "true". It is set before
        // the listener is attached, so this initial state is not reported as a change.
        binding.enableSwitch.isChecked =
            JsonUtils.optString(payment, "Status") == "true"
        // The position is captured per row, so a toggle reports the row it was drawn for together
        // with the new checked state.
        binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(binding, position, buttonView, isChecked)
        }
        // Each icon maps to one action: iconTwo deletes, iconFour opens history, iconThree edits,
        // iconOne reports a details tap.
        binding.iconTwo.setOnClickListener { showDeleteConfirm(payment, it) }
        binding.iconFour.setOnClickListener { openHistory(payment, it) }
        binding.iconThree.setOnClickListener { openEdit(payment, it) }
        binding.iconOne.setOnClickListener { onDetailsClick(position, it) }
        return binding.root
    }

    /**
     * buttonView is not used; the switch forwarded is binding.enableSwitch, the view that fired.
     */
    private fun onSwitchChanged(
        binding: SwitchCardBinding,
        position: Int,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        listener.onSwitchChanged(binding.enableSwitch, isChecked, position)
    }
    /**
     * The title is localized string 220 followed by " ?". Only the positive button (string 73)
     * leads on to the delete; the negative button (string 217) just dismisses.
     */
    private fun showDeleteConfirm(payment: JSONObject, view: View) {
        AlertDialog.Builder(
            context,
            R.style.ALERT_DIALOG_STYLE
        )
            .setTitle(
                ITSCore.getLocalizedString(220) + " ?"
            )
            .setPositiveButton(
                ITSCore.getLocalizedString(73)
            ) { di,i->onDeleteConfirmed(payment, di!!, i)}
            .setNegativeButton(
                ITSCore.getLocalizedString(217)
            ) { di,i-> onCancelDialog(di,i)}
            .create()
            .show()
    }
    /**
     * The dialog closes first. The value passed to onDeleteClick is the entry's "ID", even though
     * the local variable is named templateName.
     */
    private fun onDeleteConfirmed(payment: JSONObject, di: DialogInterface, i: Int) {
        di.dismiss()
        val templateName = JsonUtils.optString(payment, "ID")
        listener.onDeleteClick(templateName)
    }
    private fun onCancelDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }
    private fun openHistory(payment: JSONObject, view: View) {
        // The history screen receives the entry's "ID" and its "Name_Payment" under "title".
        val intent = Intent(context, AutopayHistory::class.java)
        intent.putExtra("ID", JsonUtils.optString(payment, "ID"))
        intent.putExtra("title", JsonUtils.optString(payment, "Name_Payment"))
        context.startActivity(intent)
    }

    private fun openEdit(payment: JSONObject, view: View) {
        // The whole entry goes along as a JSON string under "edit", together with "mode" set to
        // "1".
        val intent = Intent(context, CreateAutopay::class.java)
        intent.putExtra("edit", payment.toString())
        intent.putExtra("mode", "1")
        context.startActivity(intent)
    }

    private fun onDetailsClick(position: Int, view: View) {
        listener.onDetailsClick(position)
    }
    /**
     * Callbacks the hosting screen implements. onSwitchChanged gets the switch, its new state and
     * the row position; onDeleteClick gets the entry's "ID".
     */
    interface OnAdapterItemClickListener {
        fun onDetailsClick(position: Int)
        fun onSwitchChanged(
            @SuppressLint("UseSwitchCompatOrMaterialCode") mySwitch: Switch,
            bool: Boolean,
            position: Int
        )
        fun onDeleteClick(
            id: String
        )

    }
}
