/*
 * Shows charging stations from a JSON array passed in the launching intent as markers on a Google
 * map. onCreate sets up the toolbar and runs the permission check. That check asks for location
 * permissions, asks the user to turn location on, or goes straight to startMapLoading. The
 * permission result and the settings request both end in that same call, and locationStarted
 * guards every path so loading runs at most once. When the map is ready, each station's icon is
 * loaded and turned into a marker, and markers are kept in a list so focusStation can later hide
 * all but one.
 */
package tj.itservice.banking.bank_services.eco_charging

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.ListScreenBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class LocationEcoActivity : AppCompatActivity() {
    companion object {
        /**
         * Request code sent with both permission prompts and matched in
         * onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_REQUEST: Int = 1

        // Renders the given view into a bitmap at its measured size
        fun captureView(view: View): Bitmap {
            // UNSPECIFIED lets the view size itself to its content with no parent bounds. Layout
            // then places it at 0,0 at that size so draw has bounds to paint into. A view that
            // measures to zero width or height makes createBitmap throw.
            view.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED)
            val bitmap: Bitmap =
                Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
            view.draw(canvas)
            return bitmap
        }
    }
    /**
     * Null until mapReadyCallback runs, and the !! uses below assume they run after it is set.
     */
    private var map: GoogleMap? = null
    /**
     * Set true as soon as map loading starts. The permission check, the permission result and the
     * settings request can each reach startMapLoading, and this flag makes only the first of them
     * trigger it.
     */
    private var locationStarted = false
    /**
     * Station records parsed from the intent's data extra. Each entry is read by index for
     * latitude, longitude, stationName, stationId and icon.
     */
    var offices: JSONArray = JSONArray()
    /**
     * Every marker added so far, in the order their icon callbacks ran, which need not match the
     * order in offices. focusStation walks this list.
     */
    private val markers = ArrayList<Marker>()

    /**
     * Runs once the map is ready. It applies the raw style and turns on the my-location layer only
     * when both fine and coarse permission are granted. It then builds station markers and enables
     * the zoom-on-click marker behaviour.
     */
    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        this.map = googleMap
        map!!.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                R.raw.map_style
            )
        )
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map!!.uiSettings.setMyLocationButtonEnabled(true)
            map!!.isMyLocationEnabled = true
        }
        // Reads offices, so it depends on loadOffices having filled the array by the time this
        // callback fires. An empty array adds no markers.
        loadStationIcons()
        setMarkerClickMode(1)
    }

    /**
     * Builds one marker for the station at index. It inflates the marker layout, puts the loaded
     * icon in it and snapshots it to a bitmap. It then places the marker at the station's
     * coordinates, with the name as title and the numeric id as tag.
     */
    @SuppressLint("InflateParams")
    private fun addStationMarker(index: Int,
                                 frontImage: Bitmap?) {
        try {
            val markerViewBinding: View =
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.eco_station_marker,
                        null
                    )
            markerViewBinding
                .findViewById<ImageView>(R.id.marker_icon)
                .setImageBitmap(frontImage)
            val markerBitmap = captureView(markerViewBinding)
            val stationLatLng = LatLng(
                JsonUtils.optString(
                    JsonUtils.optJsonObject(offices, index),
                    "latitude"
                ).toDouble(),
                JsonUtils.optString(
                    JsonUtils.optJsonObject(offices, index),
                    "longitude"
                ).toDouble()
            )
            val stationName = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    offices,
                    index
                ), "stationName"
            )
            val stationId = JsonUtils.optString(
                JsonUtils.optJsonObject(offices, index),
                "stationId"
            )
            val marker = map!!.addMarker(
                MarkerOptions().position(stationLatLng)
                    .title(stationName).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
            )!!
            // The tag is stationId as an Int. focusStation converts its own id the same way before
            // comparing, so "12" matches tag 12.
            marker.setTag(stationId.toInt())
            markers.add(marker)
            // Every added marker re-centres the camera on the first office at zoom 8, so the
            // resulting view is the same whichever icon loads last.
            map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        JsonUtils.optString(
                            JsonUtils.optJsonObject(offices, 0),
                            "latitude"
                        ).toDouble(),
                        JsonUtils.optString(
                            JsonUtils.optJsonObject(offices, 0),
                            "longitude"
                        ).toDouble()
                    ), 8f
                )
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Decides the start-up step. If either location permission is missing, it asks for both at
     * once. If both are granted but location is off, it asks to enable it. Otherwise it starts the
     * map unless loading has already begun.
     */
    private fun checkLocationPermission() {
        val permissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@LocationEcoActivity, permissions,
                LOCATION_PERMISSION_REQUEST
            )
        } else if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@LocationEcoActivity, permissions,
                LOCATION_PERMISSION_REQUEST
            )
        } else if (!isLocationEnabled) {
            requestLocationSettings()
        } else if (!locationStarted) {
            startMapLoading()
        }
    }

    private fun loadOffices() {
        // Turns the data extra into the station array that every later index lookup reads.
        this.offices = ITSCore.parseJsonArray(
            getIntent().getStringExtra("data")
        )
        ITSCore.logLongMessage("jsonArrayData", offices.toString())
    }

    private fun initMapFragment() {
        // checkNotNull throws IllegalStateException if the layout has no SupportMapFragment with
        // id map.
        checkNotNull(supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?).getMapAsync(
            mapReadyCallback
        )
    }

    private fun startMapLoading() {
        // The flag is set before any work, so a later path reaching this method sees loading as
        // already started.
        locationStarted = true
        initMapFragment()
        loadOffices()
    }

    /**
     * True when either the GPS or the network provider is on.
     */
    private val isLocationEnabled: Boolean
        get() {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        }

    /**
     * Starts one icon load per office. A callback that delivers a null bitmap adds no marker, so
     * that station does not appear on the map.
     */
    private fun loadStationIcons() {
        for (i in 0..<offices.length()) {
            ImageUtils.loadBitmapWithFallback(this,
                JsonUtils.optString(
                    JsonUtils.optJsonObject(offices, i),
                    "icon"
                )
            ) { bitmap ->
                if (bitmap != null) {
                    // i is captured per iteration, so each callback builds the marker for its own
                    // office.
                    addStationMarker(i, bitmap)
                }
            }
        }
    }

    private fun showOfficesSheet(jsOffices: JSONArray) {
        val offisesSheetDialog =
            BottomSheetDialog(this, R.style.bottom_sheet_dialog)
        val officesSheetBinding: ListScreenBinding =
            ListScreenBinding.inflate(LayoutInflater.from(this))
        offisesSheetDialog.setContentView(officesSheetBinding.getRoot())
        officesSheetBinding.detailsSection.root.setVisibility(View.GONE)
        officesSheetBinding.getRoot().setBackgroundResource(R.drawable.bottom_sheet_background)
        val stationNames = ArrayList<String>()
        val officeObjects = ArrayList<JSONObject>()
        for (i in 0..<jsOffices.length()) {
            val obj = JsonUtils.optJsonObject(jsOffices, i)
            stationNames.add(JsonUtils.optString(obj, "stationName"))
            officeObjects.add(obj)
        }
        val adapter =
            ArrayAdapter(
                this,
                R.layout.list_item
                ,
                R.id.list_item_text,
                stationNames
            )
        officesSheetBinding.itemList.setAdapter(adapter)
        officesSheetBinding.itemList
            .setOnItemClickListener { parent: AdapterView<*>?, view: View?, pos: Int, id: Long ->
                val selectedOffice =
                    officeObjects[pos]
                focusStation(
                    JsonUtils.optString(selectedOffice, "stationId"),
                    JsonUtils.optString(selectedOffice, "stationName")
                )
                offisesSheetDialog.dismiss()
            }
        officesSheetBinding.searchInput.setHint(ITSCore.getLocalizedString(349))
        officesSheetBinding.searchInput
            .setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(40)))
        // The watcher clears and refills these same stationNames and officeObjects lists. This
        // keeps the adapter and the item click handler, which indexes officeObjects by position,
        // aligned with the filtered list.
        officesSheetBinding.searchInput.addTextChangedListener(
            StationFilterWatcher(
                stationNames,
                officeObjects,
                jsOffices,
                adapter
            )
        )
        officesSheetBinding.actionButton
            .setOnClickListener(View.OnClickListener { v: View? -> officesSheetBinding.searchInput.setText("") })
        offisesSheetDialog.show()
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setMarkerClickMode(mode: Int) {
        // Mode 1 moves the camera to the tapped marker at zoom 14 and shows its info window. Any
        // other mode removes the listener.
        if (mode == 1) {
            map!!.setOnMarkerClickListener(
                GoogleMap.OnMarkerClickListener { clickmarker: Marker? ->
                    map!!.moveCamera(CameraUpdateFactory.newLatLng(clickmarker!!.position))
                    map!!.moveCamera(CameraUpdateFactory.zoomTo(14f))
                    clickmarker.showInfoWindow()
                    // Returning false lets the map also run its default marker-click behaviour
                    // after this handler.
                    false
                })
        } else {
            map!!.setOnMarkerClickListener(null)
        }
    }

    // Hides all markers except the one matching the given station and zooms to it
    @SuppressLint("PotentialBehaviorOverride")
    private fun focusStation(offId: String?, offName: String?) {
        // Every marker is hidden first. Only a marker whose tag equals the parsed id and whose
        // title equals the name is shown again, so an unknown or non-numeric id leaves none
        // visible. Marker taps are then switched off through mode 0.
        for (marker in markers) {
            marker.isVisible = false
            try {
                if (marker.tag == offId?.toIntOrNull() && marker.title.equals(offName)
                ) {
                    marker.isVisible = true
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        map!!.isMyLocationEnabled = true
                    }
                    map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 14f))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        setMarkerClickMode(0)
    }

    /**
     * Shows a toast when location is off, then asks Play services whether the device settings
     * satisfy the request built here. When the problem is resolvable, the user can fix it through
     * the system dialog. Map loading starts right away without waiting for that outcome.
     */
    private fun requestLocationSettings() {
        if (!this.isLocationEnabled) {
            ITSCore.createStyledToast(
                this,
                ITSCore.getLocalizedString(294),
                Toast.LENGTH_LONG
            ).show()
        }
        // Interval of 3000 ms with a minimum of 1500 ms. These values only shape the settings
        // check, since no location updates are requested here.
        val locationRequest =
            LocationRequest.Builder(100, 3000)
                .setMinUpdateIntervalMillis(1500).build()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsTask = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
        settingsTask.addOnCompleteListener { task: Task<LocationSettingsResponse> ->
            try {
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED is acted on, and any other status code is ignored.
                if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        (exception as ResolvableApiException).startResolutionForResult(this, 1000)
                    } catch (e1: IntentSender.SendIntentException) {
                        e1.printStackTrace()
                    } catch (ex: ClassCastException) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        if (!locationStarted) {
            startMapLoading()
        }
    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The toolbar title comes from the intent's title extra, and without it the toolbar is
        // left unconfigured.
        val title = getIntent().getStringExtra("title")
        if (title != null) {
            OtherUtils.setupToolbar(this, toolbar, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_eco)
        setupToolbar()
        // Map loading and everything after it follow from this check.
        checkLocationPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0], the fine-location result because it is requested first, decides
        // the path. On grant, the map starts or the user is sent to enable location. On denial,
        // the map still loads, but the ready callback's own permission check leaves the
        // my-location layer off.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isLocationEnabled) {
                    if (!locationStarted) {
                        startMapLoading()
                    }
                } else {
                    requestLocationSettings()
                }
            } else if (!locationStarted) {
                startMapLoading()
            }
        }
    }
}
