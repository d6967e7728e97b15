/*
 * Renders transaction history rows for a ListView from a JSON array of transaction objects. Each
 * getView call inflates a fresh row, stores the transaction's JSON text in the row's tag, and
 * fills in the purpose, a signed and coloured amount, and a reformatted date.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class HistoryAdapter(
    context: Context,
    ostData: JSONArray
) : BaseAdapter() {
    private val transactions: JSONArray = ostData
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = transactions.length()
    /**
     * Returns the position, not the transaction. Only the row's tag, set in getView, carries the
     * transaction data.
     */
    override fun getItem(position: Int): Any = position
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a new row; the suppressed ViewHolder lint
        // warning is about this.
        val view = inflater.inflate(R.layout.item_multi_history, parent, false)
        val tr = JsonUtils.optJsonObject(transactions, position)

        // The whole transaction, serialized as text, rides on the row's tag.
        view.tag = tr.toString()

        val debetCredit = view.findViewById<TextView>(R.id.history_amount)
        val purpose = view.findViewById<TextView>(R.id.history_purpose)
        val date = view.findViewById<TextView>(R.id.history_date)

        purpose.text = JsonUtils.optString(tr, "Purpose")
        val debet = JsonUtils.optString(tr, "Debet")
        val credit = JsonUtils.optString(tr, "Credit")
        val mnemonic = JsonUtils.optString(tr, "Mnemonic")

        // Spaces are stripped so that grouped numbers such as "1 000" parse. Only a Debet that
        // parses to exactly zero counts as incoming: "0.00" shows "+" then Credit and Mnemonic in
        // green. An empty or unparseable Debet gives null, which is not 0.0, so that row shows "-"
        // and Debet in red.
        if (debet.replace(" ", "").toDoubleOrNull() == 0.0) {
            debetCredit.text = "+$credit $mnemonic"
            debetCredit.setTextColor(Color.parseColor("#2ecc71"))
        } else {
            debetCredit.text = "-$debet $mnemonic"
            debetCredit.setTextColor(Color.parseColor("#e74c3c"))
        }

        // Turns a 12-hour month/day/year timestamp with AM/PM into day.month.year with 24-hour
        // time.
        date.text = OtherUtils.reformatDateStrings(
            JsonUtils.optString(tr, "Date"),
            "MM/dd/yyyy hh:mm:ss a",
            "dd.MM.yyyy HH:mm"
        )

        return view
    }
}
