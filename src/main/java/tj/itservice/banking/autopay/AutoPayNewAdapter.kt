/*
 * Binds a JSONArray of rows to item_auto_pay cards in one of two layouts chosen by param:
 * "AutoPayList" shows autopayment rules, and any other value shows payment templates. Each row is
 * read by position with JsonUtils, and a tap on a card reports that position through the click
 * lambda. updateData swaps the whole array and redraws every row.
 */
package tj.itservice.banking.autopay

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils.loadImageWithPlaceholder
import tj.itservice.banking.utils.JsonUtils

/**
 * data is the array read on every bind, so replacing it through updateData is what makes the list
 * redraw.
 */
class AutoPayNewAdapter(

    private val param: String,
    var data: JSONArray,

    private val mOnAdapterItemClickListener: (item: Int) -> Unit = {}

) : RecyclerView.Adapter<AutoPayNewAdapter.AutoPayViewHolder>(){

    class AutoPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var subtitle: TextView = itemView.findViewById(R.id.subtitle)
        var amount: TextView = itemView.findViewById(R.id.amount)
        var status: TextView = itemView.findViewById(R.id.status)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var container: LinearLayout = itemView.findViewById(R.id.parent_item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoPayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_auto_pay, parent, false)
        return AutoPayViewHolder(view)
    }

    override fun onBindViewHolder(holder: AutoPayViewHolder, position: Int) {

        // The position indexes straight into data, the same array whose length getItemCount
        // reports.
        val item = JsonUtils.optJsonObject(data, position)

        val title: String
        val subtitle: String?
        val amount: String

        if (param == "AutoPayList") {

            title = JsonUtils.optString(item, "Name_Payment")
            subtitle = JsonUtils.optString(item, "Payment_Name") +  " | " + JsonUtils.optString(item, "Number")
            holder.subtitle.text = subtitle
            holder.icon.loadImageWithPlaceholder(JsonUtils.optString(item, "Icon"))
            // An active rule (Status true) hides the status label; a missing Status counts as
            // inactive and shows Отключён in red.
            holder.status.visibility = if(JsonUtils.optBoolean(item, "Status",false)) View.GONE else View.VISIBLE
            holder.status.text = if(JsonUtils.optBoolean(item, "Status",false)) "" else "Отключён"
            holder.status.setTextColor(if(JsonUtils.optBoolean(item, "Status",false)) 0 else  Color.parseColor("#F35C5C"))
            // Example: Summ 150 gives "150 TJS"; Summ 0 with Amount_Due true gives localized
            // string 394; Summ 0 without Amount_Due gives "0 TJS". The raw Summ string is shown,
            // not a formatted number.
            amount = if(JsonUtils.optDouble(item, "Summ",0.0)>0.0)  JsonUtils.optString(item, "Summ")+" TJS" else if(JsonUtils.optBoolean(item, "Amount_Due",false))ITSCore.getLocalizedString(394) else "0 TJS"

        } else {
            title = JsonUtils.optString(item, "Template_Name")
            holder.subtitle.visibility=View.GONE
            // Templates take their icon from the first Form_Data entry and their amount from Sum
            // rather than Summ.
            val jRoot = JsonUtils.optJsonObject(JsonUtils.optJsonArray(item,"Form_Data"),0)
            holder.icon.loadImageWithPlaceholder(JsonUtils.optString(jRoot, "Icon"))
            amount = JsonUtils.optString(item, "Sum")+" TJS"


        }


        holder.title.text = title
        // The position captured here stays valid because updateData rebinds every row after any
        // change.
        holder.container.setOnClickListener { onItemClicked(position, it) }
        holder.amount.text = amount

    }

    override fun getItemCount(): Int {
        return data.length()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: JSONArray) {
        data = newData
        // Redraws all rows, since the new array may differ from the old one in both length and
        // content.
        notifyDataSetChanged()
    }


    private fun onItemClicked(index: Int, view: View) = mOnAdapterItemClickListener(index)
}
