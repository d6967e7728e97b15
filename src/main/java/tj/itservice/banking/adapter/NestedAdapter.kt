/*
 * Shows a JSONArray of operations in a RecyclerView: onCreateViewHolder inflates item_operation,
 * the ViewHolder caches its views, and onBindViewHolder reads the object at each position to set
 * the signed amount, colors, status text or icon, image, separator and a click handler. Several
 * branches depend on StringChecks.isMatch with fixed keys, and these change the colors, the status
 * layout and the separator rules. A tap passes the whole row object as a JSON string to
 * LastOperationsDetails.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.LastOperationsDetails
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class NestedAdapter(private val data: JSONArray) : RecyclerView.Adapter<NestedAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount    : TextView = itemView.findViewById(R.id.tv_amount)
        val operation : TextView = itemView.findViewById(R.id.tv_title)
        val status    : TextView = itemView.findViewById(R.id.tv_subtitle)
        val separator : View     = itemView.findViewById(R.id.separator)
        val icon      : ImageView= itemView.findViewById(R.id.operation_icon)
        /**
         * Nullable because findViewById returns null when the inflated layout has no status_icon,
         * so every use goes through a safe call.
         */
        val statusIcon: ImageView? = itemView.findViewById(R.id.status_icon)
    }

    /**
     * Starts LastOperationsDetails from ITSCore.getCurrentActivity(), passing the row object
     * serialized under "data" and an empty "title".
     */
    private fun openDetails(json: JSONObject, view: View) {
        val intent = Intent(ITSCore.getCurrentActivity(), LastOperationsDetails::class.java).apply {
            putExtra("title", "")
            putExtra("data", json.toString())
        }
        ITSCore.getCurrentActivity().startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val json = JsonUtils.optJsonObject(data, position)
        val currency = JsonUtils.optString(json, "Sender_Mnemonic")
        val operationType = JsonUtils.optString(json, "Type_Operation")

        // Color the amount
        if (operationType == "1") {
            holder.amount.text = "+" + JsonUtils.optString(json, "Sender_Sum") + " " + currency
            val color = when {
                StringChecks.isMatch("zudamal") -> "#00B754".toColorInt()
                StringChecks.isMatch("emin") -> "#27AE60".toColorInt()
                else -> ContextCompat.getColor(holder.itemView.context, R.color.income_amount)
            }
            holder.amount.setTextColor(color)
        } else {
            holder.amount.text = "-" + JsonUtils.optString(json, "Sender_Sum") + " " + currency
            val color = if (StringChecks.isMatch("zudamal"))
                Color.parseColor("#000000")
            else if (StringChecks.isMatch("emin"))
                Color.parseColor("#E31E24")
            else
                Color.parseColor("#2C3E50")

            holder.amount.setTextColor(color)
        }

        // Operation text
        holder.operation.text = JsonUtils.optString(json, "Operation")

        // Status handling
        if (StringChecks.isMatch("zudamal")) {
            // Status line precedence: a non-empty Number wins; otherwise, when the first
            // Payment_Details entry has ShowCheque "1", its Value is shown; otherwise Status is
            // shown. ShowCheque defaults to "0", so a missing entry falls back to Status.
            var number = JsonUtils.optString(json, "Number")
            val details = JsonUtils.optJsonArray(json, "Payment_Details")
            val showCheque = JsonUtils.optString(JsonUtils.optJsonObject(details, 0), "ShowCheque", "0")
            val statusText = holder.status
            statusText.text = if (number == "") if (showCheque == "1") JsonUtils.optString(JsonUtils.optJsonObject(details, 0), "Value") else JsonUtils.optString(json, "Status") else number
            holder.statusIcon?.isVisible = true

            // Status_Result "01" and "02" each pick their own icon; anything else, including an
            // absent code, gets the error icon.
            when (JsonUtils.optString(json, "Status_Result")) {
                "01"  -> holder.statusIcon?.setImageResource(R.drawable.ic_status_pending)
                "02"  -> holder.statusIcon?.setImageResource(R.drawable.ic_status_success)
                else  -> holder.statusIcon?.setImageResource(R.drawable.ic_status_error)
            }
        } else {
            when (JsonUtils.optString(json, "Status_Result")) {
                "01"  -> holder.status.setTextColor(Color.parseColor("#FFF1DF16"))
                "02"  -> holder.status.setTextColor(Color.parseColor("#FF097F3E"))
                else  -> holder.status.setTextColor(Color.parseColor("#FFF3310D"))
            }
            // getString throws JSONException when Status is absent, unlike the optString reads
            // around it.
            holder.status.text = json.getString("Status")
        }

        // Icon
        ImageUtils.loadImageWithPlaceholder(holder.icon, JsonUtils.optString(json, "Icon"), placeholder = R.drawable.placeholder)


        // Click to open details
        holder.itemView.setOnClickListener { openDetails(json, it) }

        // Hide separator on last item, or always for some banks
        if ((position == data.length() - 1 && !StringChecks.isMatch("zudamal")) || StringChecks.isMatch("businesscapital")) {
            holder.separator.visibility = View.INVISIBLE
        } else {
            holder.separator.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_operation, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.length()
}
