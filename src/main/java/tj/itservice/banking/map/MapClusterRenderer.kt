/*
 * Renders MapMarkerItem points for the clustering library's DefaultClusterRenderer, which calls
 * the overridden hooks while it draws the map. Groups of three or more items become one cluster
 * circle in a fixed color, labelled with the exact item count. Smaller groups are drawn as single
 * markers. Each single marker's icon is the item's bitmap, or a placeholder, drawn inside the
 * map_marker layout.
 */
package tj.itservice.banking.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import tj.itservice.banking.R

class MapClusterRenderer(
        private val context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<MapMarkerItem>) :
    DefaultClusterRenderer<MapMarkerItem>(context, map, clusterManager) {
    /**
     * Inflates map_marker with no parent, puts the bitmap in its image view, measures the view at
     * its natural size and draws it into a new bitmap of exactly that size. layout() must run
     * before draw(), or the children have no bounds to draw into.
     */
    private fun buildIconBitmap(resource: Bitmap): Bitmap {
        val markerView = LayoutInflater.from(context).inflate(R.layout.map_marker, null)
        val icon = markerView.findViewById<ImageView>(R.id.marker_icon)
        icon.setImageBitmap(resource)
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
        markerView.draw(canvas)
        return bitmap
    }

    // Placeholder marker used when an item has no icon of its own
    private val defaultBitmap: Bitmap
        get() {
            val fallback = ContextCompat.getDrawable(
                context,
                R.drawable.marker_placeholder
            )
            // If the placeholder drawable cannot be loaded, a 1x1 transparent bitmap stands in, so
            // buildIconBitmap always gets a bitmap. The getter runs anew on every read.
            val icon = fallback?.toBitmap() ?: Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            )
            return icon
        }

    /**
     * The size is ignored, so every cluster gets the same color.
     */
    public override fun getColor(clusterSize: Int): Int {
        return Color.parseColor("#00B06C")
    }

    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }

    /**
     * Using the exact size as the bucket makes the label read, for example, "7" for seven items
     * rather than a rounded bucket.
     */
    override fun getBucket(cluster: Cluster<MapMarkerItem>): Int {
        return cluster.size
    }

    /**
     * Groups of 1 or 2 items are drawn as separate markers, and groups of 3 or more as a cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MapMarkerItem>): Boolean {
        return cluster.size > 2
    }

    /**
     * A fresh bitmap is built each time an item is rendered.
     */
    override fun onBeforeClusterItemRendered(item: MapMarkerItem, markerOptions: MarkerOptions) {
        val icon = item.icon
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(buildIconBitmap(icon ?: defaultBitmap)))
    }
}
