/*
 * Describes one map point for the clustering library, built from a string array. Entry 0 gives the
 * title and entries 2 and 3 give latitude and longitude, while num becomes the snippet.
 */
package tj.itservice.banking.map

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapMarkerItem(
    private val num: String,
    val markerInfo: Array<String?>
) : ClusterItem {
    /**
     * Construction throws if entry 2 or 3 is null or not a number.
     */
    private val latLng = LatLng(markerInfo[2]!!.toDouble(), markerInfo[3]!!.toDouble())
    private val markerTitle = markerInfo[0]
    override fun getSnippet(): String {
        return num
    }

    override fun getTitle(): String? {
        return markerTitle
    }

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getZIndex(): Float {
        return 0.0f
    }

    var icon: Bitmap? = null
}
