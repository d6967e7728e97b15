/*
 * Shows one cashback offer taken from the JSON string in the cashbackDetails extra: merchant name
 * as the toolbar title, description, validity period, address, rounded rate and photo, plus a map
 * marker and a QR scan button. onCreate must call initViews before initMap, because initViews
 * fills latitude, longitude and mapView, which initMap reads. When the map is dropped, mapView
 * becomes null, so the forwarding in onResume, onPause and onDestroy does nothing. Scanned QR
 * content goes to handleQrResult with "0" as its second argument.
 */
package tj.itservice.banking.cashback

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import databinding.CashbackDetailsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import java.text.SimpleDateFormat
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.CustomScannerActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.ITSCore.createStyledToast
import tj.itservice.banking.ITSCore.getCurrentActivity
import tj.itservice.banking.ITSCore.getLocalizedString
import tj.itservice.banking.ITSCore.handleQrResult
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class CashbackDetailsActivity : AppCompatActivity() {
    lateinit var binding: CashbackDetailsBinding

    /**
     * Non-null only while the map section is shown.
     */
    private var mapView: MapView? = null
    private var detailsJson: String? = ""
    /**
     * Both stay empty if the JSON fails to parse or has no Lat/Lng, and initMap then hides the
     * map.
     */
    private var latitude = ""
    private var longitude = ""

    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents != null) {
            handleQrResult(result.contents, "0")
        } else if (result.originalIntent != null) {
            // When the scanner decodes nothing, the capture activity may still return text under
            // the qrResult extra. Without that extra, a localized message is shown instead.
            if (result.originalIntent.hasExtra("qrResult")) {
                handleQrResult(result.originalIntent.getStringExtra("qrResult"), "0")
            } else {
                createStyledToast(
                    this@CashbackDetailsActivity,
                    getLocalizedString(485),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // No returned intent at all is treated as a cancelled scan, and only a log entry is
            // written.
            Log.e("barcodeLauncher_Scanned", "Cancelled")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashbackDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initMap(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mapView = findViewById(R.id.mapView)
        binding.scanButton.text = getLocalizedString(533)
        binding.titleLabel.text = getLocalizedString(340)
        binding.periodLabel.text = getLocalizedString(492)

        detailsJson = intent.getStringExtra("cashbackDetails")
        Log.e("initMainView", detailsJson!!)

        try {
            val details = JSONObject(detailsJson!!)
            setupToolbar(JsonUtils.optString(details, "Merchant_Name"))
            binding.descriptionText.text = JsonUtils.optString(details, "Description")
            val startDate: String = JsonUtils.optString(details, "Date_Start")
            val endDate: String = JsonUtils.optString(details, "Date_End")
            binding.periodText.text = "$startDate - $endDate"
            binding.addressText.text = JsonUtils.optString(details, "Address")
            latitude = JsonUtils.optString(details, "Lat")
            longitude = JsonUtils.optString(details, "Lng")
            // Example: "12.6" rounds to 13 and is shown as the label followed by " 13%". A missing
            // or non-numeric rate leaves the label and a trailing space.
            val rate = JsonUtils.optString(details, "Rate").toFloatOrNull()
            binding.rateText.text =
                getLocalizedString(756) + " " + (if (rate != null) Math.round(rate).toString() + "%" else "")

            // Loads the photo URL as a bitmap, with a placeholder shown meanwhile and the decoded
            // resource cached on disk.
            Glide
                .with(this)
                .asBitmap()
                .load(JsonUtils.optString(details, "Photo"))
                .placeholder(R.drawable.imagePlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.photoImage)

        } catch (e: JSONException) {
            // Fields set before the failure keep their values. The rest, including the
            // coordinates, stay at their defaults.
            e.printStackTrace()
        }

        binding.scanButton.setOnClickListener { startScan() }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The map is hidden when either coordinate is empty. Returning early means the
        // MapView lifecycle is never started.
        if (latitude.isEmpty() || longitude.isEmpty()) {
            findViewById<View>(R.id.mapContainer).visibility = View.GONE
            mapView = null
            return
        }

        // The MapView must receive onCreate with the saved state before getMapAsync. The marker is
        // added once the map is ready.
        mapView!!.onCreate(savedInstanceState)
        mapView!!.getMapAsync { map: GoogleMap ->
            showMarker(
                map
            )
        }
        mapView!!.onResume()
    }

    private fun setupToolbar(title: String?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        OtherUtils.setupToolbar(this, toolbar, title)
    }

    private fun startScan() {
        val options = ScanOptions()
            .setOrientationLocked(false)
            .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setCameraId(0)
            .setBeepEnabled(true)
            .setBarcodeImageEnabled(true)
            .setCaptureActivity(CustomScannerActivity::class.java)

        // On API 29 and below, camera and external storage permissions are checked first. If any
        // is missing, they are requested with code 2 and this call does not launch the scanner.
        // Newer versions launch it directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val permissions = arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!ITSCore.hasPermissions(getCurrentActivity(), *permissions)) {
                ActivityCompat.requestPermissions(
                    getCurrentActivity(), permissions, 2
                )
            } else {
                scanLauncher.launch(options)
            }
        } else {
            scanLauncher.launch(options)
        }
    }

    private fun showMarker(map: GoogleMap) {
        // The coordinate strings are parsed only here, after initMap has confirmed that neither is
        // empty.
        val position = LatLng(latitude.toDouble(), longitude.toDouble())
        map.addMarker(
            MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )
        // Moves the camera to the marker at zoom 16 without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: String): String {
        // Converts a month/day/year time with a 12-hour clock and AM/PM marker into day.month.year
        // with a 24-hour clock, so 2:05 PM becomes 14:05. Input in any other shape makes parse
        // throw ParseException.
        val sdf1 = SimpleDateFormat("M/d/yyyy hh:mm:ss a")
        val d = sdf1.parse(date)
        val sdf2 = SimpleDateFormat("dd.MM.yyyy HH:mm")
        return sdf2.format(d!!)
    }
}
