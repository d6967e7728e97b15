/*
 * Lists charge points from the "MainData" array of one JSON object and opens
 * ChargeProgressActivity through the given result launcher when a row is tapped. Each row shows
 * connectorId, pointId and a localized action label. The click sends the whole JSON as a string
 * together with the row's posId and position, so the next screen can find the same entry within
 * the full data.
 */
package tj.itservice.banking.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.bank_services.eco_charging.ChargeProgressActivity
import tj.itservice.banking.utils.JsonUtils

class ChargePointAdapter(
    private val items: JSONObject,
    private val launcher: ActivityResultLauncher<Intent>
) : RecyclerView.Adapter<ChargePointAdapter.ChargePointViewHolder>() {

    class ChargePointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val connectorIdText: TextView = view.findViewById(R.id.connector_id_label)
        val pointIdText: TextView = view.findViewById(R.id.point_id_label)
        val actionText: TextView = view.findViewById(R.id.action_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargePointViewHolder {
        return ChargePointViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_charge_point, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChargePointViewHolder, position: Int) {
        // optJSONArray gives null when "MainData" is missing, but getItemCount is then 0, so this
        // method only runs when the array exists.
        val item = items.optJSONArray("MainData")?.getJSONObject(position)
        item?.let {
            holder.connectorIdText.text = it.optString("connectorId")
            holder.pointIdText.text = it.optString("pointId")
            holder.actionText.text = ITSCore.getLocalizedStringOrDefault( 1093, "Посмотреть")
        }
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, ChargeProgressActivity::class.java)
            intent.putExtra("data", items.toString())
            // The item is non-null whenever a row exists, because rows are only counted from a
            // present "MainData" array.
            intent.putExtra("posId", JsonUtils.optString(item!!, "posId"))
            intent.putExtra("position", position)
            // The title is taken from the current activity's own intent and passed on unchanged.
            intent.putExtra("title", ITSCore.getCurrentActivity().intent.getStringExtra("title"))
            launcher.launch(intent)
        }
    }

    override fun getItemCount(): Int {
        // A missing "MainData" array counts as zero rows.
        return items.optJSONArray("MainData")?.length() ?: 0
    }
}
