/*
 * Shows service centers from a locally stored JSON list on a Google map as clustered markers, and
 * in a list sorted by distance, with two tabs that switch pages of a view flipper. onCreateView
 * sets up the tabs, parses the stored array into string rows kept in serviceCenters, and posts
 * initMap to run after a delay. initMap configures the map, cluster manager, markers and list, and
 * positions the camera. When location permission is granted, the first location fix fills each
 * row's distance, sorts the rows nearest first, rebuilds the list and zooms around the user. The
 * map view is passed the fragment's lifecycle calls so it can create, resume, pause and release
 * its resources.
 */
package tj.itservice.banking.beforelogin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.tabs.TabLayout
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.snappydb.SnappydbException

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONException

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.adapter.OperationListAdapter
import tj.itservice.banking.adapter.ServiceCenterInfoWindowAdapter
import tj.itservice.banking.map.MapClusterRenderer
import tj.itservice.banking.map.MapMarkerItem

class ServiceCenterMapFragment : Fragment() {

    var rootView: View? = null
    var mapView: MapView? = null
    var googleMap: GoogleMap? = null
    private var tabLayout: TabLayout? = null
    private var viewFlipper: ViewFlipper? = null
    private var clusterManager: ClusterManager<MapMarkerItem>? = null
    /**
     * Each row has eight slots: 0 name, 1 address, 2 latitude, 3 longitude, 4 distance in meters
     * as text (empty until a location is known), 5 distance text shown in the list, 6 icon URL, 7
     * type number as text. Sorting reorders the rows, so marker ids, which are the row indices at
     * the time addMarkers ran, can stop matching list positions.
     */
    private var serviceCenters = arrayOf<Array<String?>>()
    /**
     * Stays empty until the first location fix stores latitude then longitude; computeDistances
     * and zoomToRadius read both slots, so they must not run before that fix.
     */
    private var userLocation: DoubleArray = doubleArrayOf()
    private var initMapHandler: Handler? = null
    /**
     * The same Runnable instance is both posted and removed, which lets onDestroyView cancel an
     * initMap that has not run yet.
     */
    private val initMapTask = Runnable { initMap() }

    companion object ServiceCenterHelper {
        /**
         * @param context ApplicationContext
         * @param permissions list of permission to check for grant
         * @return All permission is granted true/false
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Bubble sort in place, ascending by slot 4 parsed as a number; the returned array is the
         * argument itself. Every row needs a numeric slot 4, or parseDouble throws. Arrays of zero
         * or one row skip both loops. Example: distances 900, 150, 3000 end as 150, 900, 3000.
         */
        fun sortByDistance(nonSortedArray: Array<Array<String?>>): Array<Array<String?>> {
            for (i in 0 until (nonSortedArray.size - 1)) {
                for (j in 0 until (nonSortedArray.size - 1)) {
                    // Compares adjacent rows as numbers rather than as text, so "900.0" sorts
                    // before "1500.0".
                    if (java.lang.Double.parseDouble(nonSortedArray[j][4]!!) > java.lang.Double.parseDouble(nonSortedArray[j + 1][4]!!)) {
                        val temp = nonSortedArray[j]
                        nonSortedArray[j] = nonSortedArray[j + 1]
                        nonSortedArray[j + 1] = temp
                    }
                }
            }
            return nonSortedArray
        }
    }

    /**
     * Create Tabs for switch page
     */
    private fun setupTabs() {
        // The flipper's child index is set from the selected tab position, so the tab order must
        // match the order of the flipper's children.
        viewFlipper = rootView!!.findViewById(R.id.viewFlipper)
        tabLayout = rootView!!.findViewById(R.id.tabLayout)

        tabLayout!!.addTab(tabLayout!!.newTab().setText(ITSCore.getLocalizedString(4)))
        tabLayout!!.addTab(tabLayout!!.newTab().setText(ITSCore.getLocalizedString(5)))

        // Only a change of selection switches the page; reselecting the current tab does nothing.
        tabLayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewFlipper!!.displayedChild = tabLayout!!.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Only the fine permission is checked here, while enableMyLocation accepts either fine or
     * coarse.
     */
    private fun lacksLocationPermission(): Boolean {
        return !hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Resets the camera zoom to 8, or to 7 when it is already 8
     */
    private fun limitZoom() {
        // Any zoom above or below 8 becomes 8, and exactly 8 becomes 7, so repeated calls
        // alternate between 8 and 7. Example: 12 gives 8, 5 gives 8, 8 gives 7.
        if (googleMap!!.cameraPosition.zoom > 8f) {
            val zoom = CameraUpdateFactory.zoomTo(8f)
            googleMap!!.moveCamera(zoom)
        } else if (googleMap!!.cameraPosition.zoom < 8) {
            val zoom = CameraUpdateFactory.zoomTo(8f)
            googleMap!!.moveCamera(zoom)
        } else if (googleMap!!.cameraPosition.zoom == 8f) {
            val zoom = CameraUpdateFactory.zoomTo(7f)
            googleMap!!.moveCamera(zoom)
        }
    }

    /**
     * Default camera zoom
     */
    private fun moveToDefaultCamera() {
        // Passed through zoomForRadius, this radius gives zoom 6.5: radius / 500 is about 409.5,
        // its base-2 log is about 8.68, and 16 minus that truncates to 7. The camera is animated,
        // so this replaces an earlier instant moveCamera.
        val radius = 204731.70132073737 // RADUIS
        val zoomLevelZ = zoomForRadius(radius)
        val googlePlex = CameraPosition.Builder()
            .target(LatLng(40.2838066, 69.6440914))
            .zoom(zoomLevelZ)
            .build()
        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(googlePlex))
    }

    /**
     * Enable my location and setup user's current location
     * @param googleMap GoogleMaps object
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation(googleMap: GoogleMap?) {
        // 1. Check if permissions are granted, if so, enable the my location layer
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.let {
                googleMap.isMyLocationEnabled = true
                // The handled flag lets only the first fix do work; later location changes leave
                // distances, row order and the camera alone.
                googleMap.setOnMyLocationChangeListener(object : GoogleMap.OnMyLocationChangeListener {
                    private var handled = false

                    override fun onMyLocationChange(location: Location) {
                        if (!handled) {
                            handled = true
                            userLocation = doubleArrayOf(location.latitude, location.longitude)
                            // Distances are computed and rows sorted before the list is rebuilt,
                            // so the list shows the nearest first together with its distance text.
                            computeDistances()
                            setupListView()
                            try {
                                // Zooms around the user to a radius taken from slot 4 of the row
                                // at index 1 after sorting. With fewer than two rows, the index
                                // throws and is caught, and the camera stays where it was.
                                zoomToRadius(
                                    java.lang.Double.parseDouble(
                                        serviceCenters[1][4]!!
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Compute zoom for displaying radius on screen
     * @param radius radius in meters
     * @return Zoom level
     */
    private fun zoomForRadius(radius: Double): Float {
        // Each doubling of the radius lowers the zoom by one, with 500 m anchored at zoom 16; the
        // level is truncated to an integer, then 0.5 is subtracted. Example: 1000 m gives scale 2,
        // log2 of 1, level 15, result 14.5. A radius under 500 m yields a zoom above 16.
        val scale = radius / 500
        val zoomLevel = (16 - Math.log(scale) / Math.log(2.0)).toInt()
        return zoomLevel - 0.5.toFloat()
    }

    /**
     * Check is locationManager enabled
     * @return Boolean isEnabled
     */
    private val isLocationEnabled: Boolean
        get() {
            // True when either the GPS or the network provider is enabled; the manager comes from
            // the core's current activity, not from the fragment context.
            val locationManager =
                ITSCore.getCurrentActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        }

    /**
     * Center map on first service center
     */
    private fun moveToFirstCenter() {
        // Requires at least one row, since an empty serviceCenters throws an index exception here.
        // Moves to the first row in the current order at zoom 10, without animation.
        val zoom = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                serviceCenters[0][2]!!.toDouble(),
                serviceCenters[0][3]!!.toDouble()
            ), 10f
        )
        googleMap!!.moveCamera(zoom)
    }

    /**
     * Parsing stored service centers from JSONArray to String array
     * @param centers JSONArray object
     */
    private fun parseServiceCenters(centers: JSONArray) {
        try {
            // Each row starts as eight nulls. Slot 5 is filled later by setupListView.
            serviceCenters = Array(centers.length()) { arrayOfNulls(8) }
            for (c in 0 until centers.length()) {
                // The catch inside the loop confines a failure to its own row, whose slots after
                // the failing field stay null. An entry that is not an object throws at
                // getJSONObject and stays all null.
                try {
                val jsonObject = centers.getJSONObject(c)
                // Name, Icon and Type are optional and get defaults. Address, Lat and Lng are
                // required: a row missing one is left incomplete and dropped after the loop.
                serviceCenters[c][0] = if (jsonObject.has("Name")) jsonObject.getString("Name") else ""
                serviceCenters[c][1] = jsonObject.getString("Address")
                serviceCenters[c][2] = jsonObject.getString("Lat")
                serviceCenters[c][3] = jsonObject.getString("Lng")
                serviceCenters[c][4] = ""
                serviceCenters[c][6] = if (jsonObject.has("Icon")) jsonObject.getString("Icon") else ""
                serviceCenters[c][7] = if (jsonObject.has("Type")) jsonObject.getString("Type") else "0"
                } catch (e: JSONException) {
                }
            }
            // All-null rows from non-object entries are removed by this same slot 3 check.
            serviceCenters = serviceCenters.filter { it[3] != null }.toTypedArray()
        } catch (e: JSONException) {
        }
    }

    /**
     * Add markers on GoogleMap
     */
    private fun addMarkers(number: Int) {
        // Clearing first means a later call with another filter replaces the markers instead of
        // adding to them; limitZoom also changes the camera on every call.
        clusterManager!!.clearItems()
        limitZoom()
        var url: String?
        var title: String?
        // keeps the last parsed type when an entry has none
        var num = 0
        for (i in serviceCenters.indices) {
            java.lang.Double.parseDouble(serviceCenters[i][2]!!)
            java.lang.Double.parseDouble(serviceCenters[i][3]!!)
            // Example: Type "2" sets num to 2. A Type that is present but not numeric makes
            // parseInt throw.
            if (serviceCenters[i][7] != null && serviceCenters[i][7] != "" && serviceCenters[i][7] != "null") {
                num = Integer.parseInt(
                    serviceCenters[i][7]!!
                )
            }
            url = serviceCenters[i][6]
            title = serviceCenters[i][0]
            val item = MapMarkerItem(i.toString(), serviceCenters[i])
            // The icon loads asynchronously, and MarkerIconTarget sets the bitmap on the item when
            // it is ready, which can be after the item was already added and clustered. An empty
            // or null URL passes null to load instead of a GlideUrl.
            Glide.with(this)
                .asBitmap()
                .load(if (url.isNullOrEmpty()) null else GlideUrl(url, Headers.DEFAULT))
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(MarkerIconTarget(item))
            // number 0 adds every row; any other number adds only rows whose current num equals
            // it. Example: number 2 keeps rows typed 2, plus untyped rows that follow one.
            if (num == number) {
                clusterManager!!.addItem(item)
            } else if (number == 0) {
                clusterManager!!.addItem(item)
            }
            // Reclusters once per row rather than once after the loop.
            clusterManager!!.cluster() // refresh clusters
        }
    }

    /**
     * Setup ListView with ServiceCenter information
     */
    private fun setupListView() {
        val listView = rootView!!.findViewById<ListView>(R.id.listView)
        for (i in serviceCenters.indices) {
            var distance = ""
            // Before any location fix, slot 4 is empty, parseDouble throws, and the row gets an
            // empty distance text. Example: 12345 m becomes 12.345 km, times 100 rounds to 1235,
            // divided by 100 gives 12.35, shown as "12.35км".
            try {
                distance =
                    (Math.round(java.lang.Double.parseDouble(serviceCenters[i][4]!!) / 1000 * 100.0)
                            / 100.0).toString() + "км"
            } catch (ignored: Exception) {
            }
            serviceCenters[i][5] = distance
        }
        val adapter = OperationListAdapter(requireActivity(), serviceCenters)
        listView.adapter = adapter
        // Clicking a row selects the first tab, which sets the flipper to child 0, and animates
        // the map to that row at zoom 16. The position indexes serviceCenters in its current
        // order, the same array the adapter was built from.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            tabLayout!!.getTabAt(0)!!.select()
            val center = CameraPosition.Builder()
                .target(
                    LatLng(
                        serviceCenters[position][2]!!.toDouble(),
                        serviceCenters[position][3]!!.toDouble()
                    )
                )
                .zoom(16f)
                .build()
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(center))
        }
    }

    /**
     * @see MapsInitializer
     *
     * Initializing GoogleMap
     */
    private fun initMap() {
        mapView!!.onResume()
        MapsInitializer.initialize(
            ITSCore.getCurrentActivity(),
            MapsInitializer.Renderer.LATEST
        ) { }
        // Everything below runs once the map is ready. The googleMap field is null until then, so
        // methods that use googleMap!! must only be called from here or later.
        mapView!!.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
            this.googleMap = googleMap
            this.googleMap!!.uiSettings.isZoomControlsEnabled = false
            this.googleMap!!.uiSettings.isMapToolbarEnabled = true
            this.googleMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    ITSCore.getCurrentActivity(),
                    R.raw.mapStyle
                )
            )
            // This branch needs both fine and coarse permission, which is stricter than the check
            // in enableMyLocation.
            if (ContextCompat.checkSelfPermission(
                    ITSCore.getCurrentActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    ITSCore.getCurrentActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (isLocationEnabled) {
                    googleMap.isMyLocationEnabled = true
                    val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(
                        ITSCore.getCurrentActivity()
                    )
                    // The last known location arrives asynchronously; when there is none, the
                    // callback falls back to the first center. The callback can run after the
                    // default camera animation below and then replaces it.
                    mFusedLocationClient.lastLocation.addOnSuccessListener {
                        if (it != null) {
                            val userLocation = CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                ), 10f
                            )
                            googleMap.animateCamera(userLocation)
                        } else {
                            moveToFirstCenter()
                        }
                    }
                } else {
                    moveToFirstCenter()
                }
            } else {
                moveToFirstCenter()
            }
            // The manager must exist before addMarkers runs, because addMarkers dereferences it.
            clusterManager = ClusterManager(ITSCore.getCurrentActivity(), googleMap)
            addMarkers(0)
            // Registering the manager as the camera idle listener recomputes clusters each time
            // the camera settles.
            googleMap.setOnCameraIdleListener(clusterManager)
            clusterManager!!.renderer =
                MapClusterRenderer(ITSCore.getCurrentActivity(), googleMap, clusterManager!!)
            clusterManager!!.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MapMarkerItem> {
                // Setting the adapter before returning false lets the map's default marker click
                // show the info window with this item's title and snippet.
                override fun onClusterItemClick(item: MapMarkerItem): Boolean {
                    Log.e("#item", item.toString())
                    val adapter = ServiceCenterInfoWindowAdapter(
                        item.title,
                        item.snippet,
                        ITSCore.getCurrentActivity()
                    )
                    clusterManager!!.markerCollection.setInfoWindowAdapter(adapter)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(item.position))
                    return false
                }
            })
            // Below zoom 20, the camera centers on the cluster and then immediately raises the
            // zoom by 2; at zoom 20 or more, nothing changes. Returning false keeps the default
            // click handling.
            clusterManager!!.setOnClusterClickListener { cluster: Cluster<MapMarkerItem> ->
                val cameraZoom = googleMap.cameraPosition.zoom
                if (cameraZoom < 20) {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            cluster.position
                        )
                    )
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(cameraZoom + 2))
                }
                false
            }

            // This animation follows the earlier instant moveToFirstCenter and overrides it.
            moveToDefaultCamera()
            setupListView()
            // The list is first built without distances; enableMyLocation rebuilds it once a fix
            // arrives.
            if (!lacksLocationPermission()) {
                enableMyLocation(this@ServiceCenterMapFragment.googleMap)
            }
        })
    }

    // Haversine formula
    fun distanceMeters(StartP: LatLng, EndP: LatLng): Double {
        // Haversine distance with an earth radius of 6371 km, converted to meters and rounded to a
        // whole number. Example: two points one degree of latitude apart on the same meridian give
        // c ≈ 0.017453 and 6371 × c ≈ 111.19 km, returned as 111195.0.
        val earthRadiusKm = 6371
        val lat1 = StartP.latitude
        val lat2 = EndP.latitude
        val lon1 = StartP.longitude
        val lon2 = EndP.longitude
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)

        val c = 2 * asin(sqrt(a))
        val valueResult = earthRadiusKm * c
        return Math.round(valueResult * 1000).toDouble()
    }

    /**
     * Requires userLocation to be set. Writes meters as text into slot 4 of every row, for example
     * "111195.0", and then sorts, so afterwards the list and moveToFirstCenter see the rows
     * nearest first.
     */
    fun computeDistances() {
        for (i in serviceCenters.indices) {
            val userPoint = LatLng(userLocation[0], userLocation[1])
            val scPoint = LatLng(
                serviceCenters[i][2]!!.toDouble(),
                serviceCenters[i][3]!!.toDouble()
            )
            serviceCenters[i][4] = "" + distanceMeters(userPoint, scPoint)
        }
        serviceCenters = sortByDistance(serviceCenters)
    }

    /**
     * Animates to the user's location at the zoom that zoomForRadius gives for this radius.
     */
    fun zoomToRadius(radius: Double) {
        val radiusM = radius
        val zoomLevel = zoomForRadius(radiusM)
        val center = CameraPosition.Builder()
            .target(LatLng(userLocation[0], userLocation[1]))
            .zoom(zoomLevel)
            .build()
        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(center))
    }

    /**
     * Glide target bound to one item: a loaded bitmap becomes its icon, and clearing the load
     * leaves the last icon in place.
     */
    class MarkerIconTarget(private val item: MapMarkerItem) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            item.icon = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.serviceCenterMap, container, false)
        Log.e("onCreateView", "ok")

        // MAP
        mapView = rootView?.findViewById(R.id.mapView)
        // MapView needs onCreate with the saved state before its other lifecycle calls.
        mapView?.onCreate(savedInstanceState)

        // TABS
        try {
            setupTabs()
            // If reading throws SnappydbException, the init task is never posted, so the map and
            // list stay unset. A null result is not caught here.
            val centers = ITSCore.getDatabase()
                .getObject("service_center", JSONArray::class.java)
            parseServiceCenters(centers!!)
            val handler = Handler()
            initMapHandler = handler
            // Handler() binds to the current thread's looper, so initMap runs on that thread 500
            // ms later.
            handler.postDelayed(initMapTask, 500)
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels an initMap that has not yet run, so it cannot touch a map view that is being
        // destroyed.
        initMapHandler?.removeCallbacks(initMapTask)
        mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 with a granted first result enables the location layer. If the map
        // is not ready yet, googleMap is null, and enableMyLocation checks permissions but skips
        // the map work.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation(googleMap)
            }
        }
    }
}
