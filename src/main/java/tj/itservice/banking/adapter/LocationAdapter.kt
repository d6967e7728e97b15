/*
 * Lists locations from a JSON array in a RecyclerView, each row showing a name, an address and an
 * icon named by the object's "Icon" field. Every bind stores the row's position in the item view's
 * tag and forwards clicks to the supplied listener. The listener gets only the clicked view, so it
 * has to read that tag to know which location was chosen.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * The default listener does nothing, so without one the rows react to taps with no effect.
 */
class LocationAdapter(
    private var jaLocations: JSONArray,
    private var onClickListener: (View) -> Unit = {}
): RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {
    override fun getItemCount(): Int { return jaLocations.length() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_location, parent, false)
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val data: JSONObject = JsonUtils.optJsonObject(jaLocations, position)
        // The font is looked up on every bind and is applied only to the name.
        val fontKGS = ResourcesCompat.getFont(holder.itemView.context, R.font.main_font)
        holder.nameView.typeface = fontKGS
        holder.nameView.text = JsonUtils.optString(data, "Name")
        holder.addressView.text = JsonUtils.optString(data, "Address")
        // The tag is reset on every bind because holders are recycled, and the click listener
        // relies on it to map the view back to an array index.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener { v ->
            onClickListener(v)
        }
        ImageUtils.loadImageWithPlaceholder(holder.iconView, JsonUtils.optString(data, "Icon"))
    }

    class LocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.location_name)
        var addressView: TextView = itemView.findViewById(R.id.location_address)
        var iconView: ImageView = itemView.findViewById(R.id.location_icon)
    }
}
