/*
 * Builds the map info window for one service center. At construction it reads the "service_center"
 * array from the core database, and any exception gives an empty array instead. Each time the map
 * asks for a window, one view inflated once is filled with the given title and with the address,
 * phone and schedule of the entry at the given index. Because getInfoWindow always returns a view,
 * the map uses it as the whole window, and the contents callback is not used for display.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils

class ServiceCenterInfoWindowAdapter(
    infoName: String?,
    position: String?,
    context: Context?
) : GoogleMap.InfoWindowAdapter {
    private val title: String? = infoName
    @SuppressLint("InflateParams")
    private val infoView: View = LayoutInflater.from(context).inflate(R.layout.info_window_service_center, null)
    /**
     * toInt throws NumberFormatException for non-numeric text at construction; a null position
     * leaves the index null.
     */
    private val index: Int? = position?.toInt()
    var serviceCenters: JSONArray = JSONArray()

    init {
        // Loaded only once; later database changes are only picked up if serviceCenters is
        // reassigned.
        serviceCenters = getFromSdb()
    }

    private fun getFromSdb() = try {
        ITSCore.getDatabase().getObject("service_center", JSONArray::class.java)
    } catch (e: Exception) {
        JSONArray()
    }

    private fun bindInfoView(view: View) {
        val titleText: TextView = view.findViewById(R.id.info_title)
        val topAddressTitleText: TextView = view.findViewById(R.id.address_title)
        val contactNumberTitleText: TextView = view.findViewById(R.id.contact_number_title)
        val scheduleTitleText: TextView = view.findViewById(R.id.schedule_title)
        val addressText: TextView = view.findViewById(R.id.address_label)
        val contactNumberText: TextView = view.findViewById(R.id.contact_number_label)
        val scheduleText: TextView = view.findViewById(R.id.schedule_label)

        titleText.text = title
        topAddressTitleText.text = ITSCore.getLocalizedString(492)
        contactNumberTitleText.text = ITSCore.getLocalizedString(105)
        scheduleTitleText.text = ITSCore.getLocalizedString(326)

        // A null index falls back to the first entry.
        val currentServiceCenter = serviceCenters.optJsonObject(index ?: 0)

        addressText.text = JsonUtils.optString(currentServiceCenter, "Address")
        val contactNumber = JsonUtils.optString(currentServiceCenter, "Contact_Number")
        contactNumberText.text = contactNumber
        // The phone title and value are hidden together when the number is empty; the schedule
        // fields below follow the same rule.
        contactNumberTitleText.visibility = if (contactNumber.isNotEmpty()) View.VISIBLE else View.GONE
        contactNumberText.visibility = if (contactNumber.isNotEmpty()) View.VISIBLE else View.GONE
        val schedule = JsonUtils.optString(currentServiceCenter, "Schedule_Time")
        scheduleText.text = schedule
        scheduleTitleText.visibility = if (schedule.isNotEmpty()) View.VISIBLE else View.GONE
        scheduleText.visibility = if (schedule.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun getInfoContents(marker: Marker): View {
        // The marker is ignored; the content comes only from the constructor values, so the window
        // shows the same center for any marker.
        bindInfoView(infoView)
        return infoView
    }

    override fun getInfoWindow(marker: Marker): View {
        bindInfoView(infoView)
        return infoView
    }
}
