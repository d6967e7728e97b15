/*
 * Builds the electric vehicle charging screen. It shows localized instructions and polls the
 * backend every 6 seconds for active charging sessions. Each reply decides whether the "active
 * charges" card or the "no active charges" card is shown, based on the size of its MainData array.
 * The latest poll reply is kept in responseJson and passed to ChargingCarsActivity when the active
 * card is tapped. The scan button starts a QR scan whose result goes to ITSCore.handleQrResult,
 * and the stations button fetches station data before opening LocationEcoActivity, while two
 * chained view animations loop until the screen closes.
 */
package tj.itservice.banking.bank_services.eco_charging

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import databinding.AutoCompleteAdapter

import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

import java.util.Arrays

import org.json.JSONArray
import org.json.JSONObject

import tj.itservice.banking.CustomScannerActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils

class EcoChargingActivity : AppCompatActivity() {

    private lateinit var binding: AutoCompleteAdapter
    /**
     * Holds the most recent Get_Car_Charging_Info reply. It starts as an empty object, so tapping
     * the active card before the first reply passes "{}" to ChargingCarsActivity.
     */
    var responseJson = JSONObject()
    /**
     * Filled only by a stations reply whose Code is "1", then passed on as a string.
     */
    private var stations = JSONArray()
    private var title = ""
    /**
     * Main-looper handler shared by the poll loop and onDestroy, which removes every pending poll
     * from it.
     */
    private val pollHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        onScanResult(result)
    }

    /**
     * Takes the QR payload from the scan contents first, then from a qrResult extra on the
     * returned intent. Either way it goes to ITSCore.handleQrResult with "0" as the second
     * argument.
     */
    private fun onScanResult(result: ScanIntentResult) {
        Log.e("#result", result.toString())
        when {
            result.contents != null -> {
                ITSCore.handleQrResult(result.contents, "0")
            }

            result.originalIntent != null -> {
                if (result.originalIntent.hasExtra("qrResult")) {
                    ITSCore.handleQrResult(result.originalIntent.getStringExtra("qrResult"), "0")
                } else {
                    // The intent came back without a qrResult extra, so the user sees localized
                    // string 485 instead of a handled result.
                    ITSCore.createStyledToast(
                        this,
                        ITSCore.getLocalizedString(485),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // With neither contents nor an intent, the scan was dismissed and nothing is shown
                // to the user.
                Log.e("barcodeLauncher_Scanned", "Cancelled")
            }
        }
    }

    object ConnectivityChecker {
        /**
         * Returns true only when the active network reports a Wi-Fi, cellular or Ethernet
         * transport. No active network, or no capabilities for it, gives false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(net) ?: return false
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AutoCompleteAdapter.inflate(layoutInflater)
        setContentView(binding.root)
        // The first poll is posted rather than run at once, so setupViews and the animation start
        // before it executes on the main looper.
        startChargingPolling()
        setupViews()
        startPulseAnimation()
    }

    override fun onDestroy() {
        // Drops the pending poll runnable. Without this the loop keeps re-posting itself and
        // writing to the binding after the activity is gone.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Polls the active charging sessions every 6 seconds.
    @SuppressLint("SetTextI18n")
    private fun startChargingPolling() {
        val handler = pollHandler
        // Persists across polls inside the closure. Being offline with the flag clear shows the
        // toast and sets the flag, and any other case clears it. During a long outage the toast
        // therefore appears on alternate polls, about every 12 seconds.
        var noNetworkFlag = false
        val activity = this
        val runnable: Runnable = object : Runnable {
            override fun run() {
                CallSoap("Get_Car_Charging_Info") { result ->
                    if (!ConnectivityChecker.isNetworkAvailable(ITSCore.getCurrentActivity()) && !noNetworkFlag) {
                        Toast.makeText(
                            ITSCore.getCurrentActivity(),
                            "Нет подключения к интернету",
                            Toast.LENGTH_LONG
                        ).show()
                        noNetworkFlag = true
                    } else {
                        noNetworkFlag = false
                    }
                    Log.e("#result", Arrays.toString(result))
                    // result[1] is parsed as the JSON payload, and the parsed object replaces
                    // responseJson on every reply.
                    activity.responseJson = ITSCore.parseJsonObject(result[1])
                    // Null when MainData is missing, in which case both cards keep their current
                    // visibility.
                    val count = activity.responseJson.optJSONArray("MainData")?.length()
                    if (count != null) {
                        if (count > 0) {
                            activity.binding.noActiveChargesCard.visibility = View.GONE
                            activity.binding.activeChargesCard.visibility = View.VISIBLE
                            // With three sessions this reads the localized label followed by " 3".
                            activity.binding.activeChargesCountText.text = ITSCore.getLocalizedStringOrDefault(1088, "Количество активных зарядок") + " $count"
                        } else {
                            activity.binding.noActiveChargesCard.visibility = View.VISIBLE
                            activity.binding.activeChargesCard.visibility = View.GONE
                        }
                    }
                }
                // Rescheduled right after the request is issued, not after its reply, so polls
                // start every 6 seconds regardless of response time.
                handler.postDelayed(this, 6000L)
            }
        }
        handler.post(runnable)
    }

    private fun setupViews() {
        // A missing title extra becomes the text "null" here, since toString is called on a
        // nullable String.
        title = intent.getStringExtra("title").toString()
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.instructionTitle.text = ITSCore.getLocalizedStringOrDefault(1090, "Инструкция")
        binding.firstStepText.text = ITSCore.getLocalizedStringOrDefault(1084, "Подключите коннектор к разъёму электромобиля.")
        binding.secondStepText.text = ITSCore.getLocalizedStringOrDefault(1085, "Отсканируйте QR-код коннектора на зарядной станции.")
        binding.thirdStepText.text = ITSCore.getLocalizedStringOrDefault(1086, "Оплатите фиксированную сумму — 100 сомони.")
        binding.fourthStepText.text = ITSCore.getLocalizedStringOrDefault(1087, "При необходимости вы можете остановить зарядку — остаток суммы вернётся на ваш кошелёк.")
        binding.scanButton.text = ITSCore.getLocalizedStringOrDefault(1089, "Отсканировать QR-код для оплаты")
        binding.stationsButton.text = ITSCore.getLocalizedStringOrDefault(1091, "Где можно зарядиться?")
        binding.noActiveChargesText.text = ITSCore.getLocalizedStringOrDefault(1092, "У вас нет активных зарядок.")
        // Which of these two listeners a tap reaches depends on the card the last poll made
        // visible.
        binding.activeChargesCard.setOnClickListener(::openChargingCars)
        binding.noActiveChargesCard.setOnClickListener(::showNoActiveCharger)
        binding.scanButton.setOnClickListener(::onScanClick)
        binding.stationsButton.setOnClickListener(::onLocationClick)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun openChargingCars(view: View) {
        val intent = Intent(this, ChargingCarsActivity::class.java)
        intent.putExtra("title", title)
        // Sends the latest poll snapshot as a string; the receiving screen works from its own
        // parsed copy.
        intent.putExtra("data", responseJson.toString())
        startActivity(intent)
    }

        private fun showNoActiveCharger(view: View) {
            Toast.makeText(this, ITSCore.getLocalizedStringOrDefault(1092, "У вас нет активной зарядки"), Toast.LENGTH_SHORT).show()
        }

    private fun onScanClick(view: View) {
        startQrScan()
    }



        private fun onLocationClick(view: View) {
            requestStations()
        }

    private fun startQrScan() {
        val options = ScanOptions()
            .setOrientationLocked(false)
            .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setCameraId(0)
            .setBeepEnabled(true)
            .setBarcodeImageEnabled(true)
            .setCaptureActivity(CustomScannerActivity::class.java)

        // On API 29 and below the scan needs camera and storage read permission. If either is
        // missing, both are requested with request code 2 and this tap starts no scan.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!ITSCore.hasPermissions(this, *permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                scanLauncher.launch(options)
            }
        } else {
            // Above API 29 the scanner is launched without a permission check here.
            scanLauncher.launch(options)
        }
    }

    private fun requestStations() {
        CallSoap("Get_Charging_Stations_Info") { result ->
            ITSCore.logLongMessage("Get_Charging_Stations_Info", result.toString())
            val json = ITSCore.parseJsonObject(result[1])
            Log.e("requestLocation: ", JsonUtils.optJsonArray(json!!,"MainData").toString())
            // Code "1" marks success: the MainData array is stored and sent on with the screen
            // title. Otherwise the server's Message text is shown as a toast.
            if (JsonUtils.optString(json,"Code") == "1") {
                stations = JsonUtils.optJsonArray(json,"MainData")
                val intent = Intent(this, LocationEcoActivity::class.java)
                intent.putExtra("title", this.title)
                intent.putExtra("data", stations.toString())
                startActivity(intent)
            } else {
                Toast.makeText(this, JsonUtils.optString(json,"Message"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Doubles the outer pulse view's size while fading it out over 1200 ms. On end, pulseEnd snaps
     * it back to zero scale and full opacity and calls this again, forming an endless loop.
     */
    private fun startPulseAnimation() {
        binding.pulseView.animate()
            .setDuration(1200L)
            .scaleX(2.0f)
            .scaleY(2.0f)
            .alpha(0f)
            .withStartAction(::pulseStart)
            .withEndAction(::pulseEnd)
            .start()
    }

    /**
     * Each outer pulse start restarts the inner view's scale cycle at 1f.
     */
    private fun pulseStart() = animateScale(1f)

    private fun pulseEnd() {
        binding.pulseView.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 1f
        }
        startPulseAnimation()
    }

    /**
     * The tag records the target scale on the view. Each 500 ms step ends by calling toggleScale,
     * so the inner view keeps alternating between full size and 90 percent.
     */
    private fun animateScale(value: Float) {
        binding.pulseCenterView.tag = value
        binding.pulseCenterView.animate()
            .setDuration(500L)
            .scaleX(value)
            .scaleY(value)
            .withEndAction { toggleScale(value) }
            .start()
    }

    private fun toggleScale(currentScale: Float) {
        // For example, 1f gives 0.9f and 0.9f gives 1f; any other value also gives 1f.
        val newScale = if (currentScale == 1f) 0.9f else 1f
        animateScale(newScale)
    }
}
