/*
 * Renders a JSONArray of past operations as list rows, inflating a fresh q4 layout on each getView
 * call and leaving convertView unused. Each row shows the operation name, status, sender, a
 * reformatted date, a signed and colored sum, an icon loaded from the Icon field and a status icon
 * chosen by Status_Result. OperationViewHolder is built anew for each row only to look up its
 * views once.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class OperationHistoryAdapter(private val context: Context, ostData: JSONArray) : BaseAdapter() {

    private val inflator: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val operations: JSONArray = ostData

    override fun getCount(): Int {
        return operations.length()
    }

    /**
     * Returns the index rather than the JSON object. The operation itself is stored as the row's
     * tag in getView.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = inflator.inflate(R.layout.q4, parent, false)
        val operation = JsonUtils.optJsonObject(operations, position)

        view.tag = operation
        val viewHolder = OperationViewHolder(view)
        viewHolder.operationView.text = JsonUtils.optString(operation, "Operation")
        viewHolder.statusView.text = JsonUtils.optString(operation, "Status")
        viewHolder.senderView.text = JsonUtils.optString(operation, "Sender_Mnemonic")
        // Converts a month-first, 12-hour stamp with an AM/PM marker into a day-first, 24-hour
        // form, so an hour of 02 PM comes out as 14.
        viewHolder.dateView.text = OtherUtils.reformatDateStrings(JsonUtils.optString(operation, "Date"), "M/dd/yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm")

        val sum = JsonUtils.optString(operation, "Sender_Sum")
        // Only a Type_Operation of "1" is shown as incoming. The sum gets a plus sign and is
        // colored #00B754 when StringChecks.isMatch("zudamal") holds, otherwise color q. Any other
        // value is shown with a minus sign in #D86452. The sign is prepended to the text as
        // received, so "150.00" becomes "+150.00".
        if (JsonUtils.optString(operation, "Type_Operation") == "1") {
            viewHolder.sumView.text = "+$sum"
            viewHolder.sumView.setTextColor(if (StringChecks.isMatch("zudamal")) Color.parseColor("#00B754") else context.getColor(R.color.q))
        } else {
            viewHolder.sumView.text = "-$sum"
            viewHolder.sumView.setTextColor(Color.parseColor("#D86452"))
        }

        ImageUtils.loadImageWithPlaceholder(viewHolder.iconView, JsonUtils.optString(operation, "Icon"))

        // Read like the fields above, so a missing Status_Result counts as any other code.
        val result = JsonUtils.optString(operation, "Status_Result")
        // Only "01" and "02" select their own drawables. Every other code falls through to b1.
        if (result == "01") {
            viewHolder.statusIconView.setImageResource(R.drawable.v6)
        } else if (result == "02") {
            viewHolder.statusIconView.setImageResource(R.drawable.Q9)
        } else {
            viewHolder.statusIconView.setImageResource(R.drawable.b1)
        }
        return view
    }

    private class OperationViewHolder(view: View) {
        val sumView = view.findViewById<TextView>(R.id.so)
        val operationView = view.findViewById<TextView>(R.id.To)
        val statusView = view.findViewById<TextView>(R.id.rj)
        val dateView = view.findViewById<TextView>(R.id.E5)
        val senderView = view.findViewById<TextView>(R.id.Zo)
        val iconView = view.findViewById<ImageView>(R.id.s8)
        val statusIconView = view.findViewById<ImageView>(R.id.Jm)
    }
}
