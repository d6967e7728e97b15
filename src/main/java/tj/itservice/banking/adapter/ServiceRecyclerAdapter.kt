/*
 * Shows service entries from a list of JSON objects in a RecyclerView, each with a name,
 * description and icon. onCreateViewHolder inflates a row, ServiceViewHolder caches its views, and
 * onBindViewHolder fills them. A tap on the row container calls listener with the row's position.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class ServiceRecyclerAdapter(
    private val items: ArrayList<JSONObject>,
    private val listener: (Int) -> Unit = {}
) : RecyclerView.Adapter<ServiceRecyclerAdapter.ServiceViewHolder>() {

    // Declares a click callback by position; the adapter itself reports clicks through the
    // listener lambda.
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.serviceName)
        val descriptionView: TextView = itemView.findViewById(R.id.itemText)
        val iconView: ImageView = itemView.findViewById(R.id.serviceIcon)
        val containerLayout: LinearLayout = itemView.findViewById(R.id.serviceLayout)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = items[position]

        holder.containerLayout.setOnClickListener {
            // Reports the position captured at bind time.
            listener(position)
        }

        // A missing name or description is shown as "-".
        val name = JsonUtils.optString(item, "Name", "-")
        val desc = JsonUtils.optString(item, "Description", "-")
        val formData = JsonUtils.optJsonArray(item, "Form_Data")
        // The icon comes from the first entry of the Form_Data array, not from the service object
        // itself.
        val icon = JsonUtils.optString(
            JsonUtils.optJsonObject(formData, 0),
            "Icon"
        )

        holder.nameView.text = name
        // Visibility is set on every bind, so the description shows on recycled rows too.
        holder.descriptionView.visibility = View.VISIBLE
        holder.descriptionView.text = desc

        ImageUtils.loadImageWithPlaceholder(holder.iconView, icon)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.itemService,
            parent,
            false
        )
        return ServiceViewHolder(itemView)
    }
}
