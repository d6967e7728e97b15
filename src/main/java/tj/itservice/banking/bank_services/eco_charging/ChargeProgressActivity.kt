/*
 * Shows the live status of one charging session and lets the user stop it. onCreate reads the
 * intent data, fills the static labels, renders once, then starts a main-thread poll. The poll
 * calls Get_Car_Charging_Info every five seconds and replaces chargeData with each reply.
 * updateProgress finds the MainData entry whose posId matches the intent's "posId" extra; while
 * that entry exists its fields are shown, and once it is gone the session is treated as finished.
 * The finish dialog and a successful stop both end the activity with RESULT_OK and "mess" = "1",
 * and onDestroy clears the handler so polling stops.
 */
package tj.itservice.banking.bank_services.eco_charging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import databinding.ChargeProgressBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.adapter.DetailsAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils

class ChargeProgressActivity : AppCompatActivity() {
    private var position = 0
    /**
     * Replaced wholesale by each poll reply; it starts from the intent's "data" extra so the first
     * render needs no network.
     */
    private var chargeData: JSONObject = JSONObject()
    lateinit var binding: ChargeProgressBinding
    /**
     * Limits the offline toast to one per outage; it is reset to false once the network is back,
     * so a later outage warns again.
     */
    var noInternetShown = false
    /**
     * Never reset, so the finish dialog appears at most once even though polling keeps running
     * until the activity is destroyed.
     */
    private var finishDialogShown = false
    private val handler = Handler(Looper.getMainLooper())


    /**
     * A parse failure is only logged, leaving position 0 and an empty chargeData, which
     * updateProgress then treats as a missing point.
     */
    private fun loadIntentData() {
        try {
            position = intent.getIntExtra("position", 0)
            chargeData = ITSCore.parseJsonObject(intent.getStringExtra("data"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        binding.toolbar.title = intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.stopButton.setText(
            ITSCore.getLocalizedStringOrDefault(
                1095,
                "Остановить зарядку"
            )
        )
        binding.remainingTimeText.setText(
            ITSCore.getLocalizedStringOrDefault(
                1096,
                "Оставшееся время зарядки"
            )
        )
    }

    private fun startPolling() {
        // post runs the first request at once; the runnable then reschedules itself, so a request
        // goes out every 5 s whether or not the earlier reply has arrived.
        handler.post(object : Runnable {
            override fun run() {
                CallSoap("Get_Car_Charging_Info") { params ->
                    Log.e("#Get_Car_Charging_Info", params.contentToString())
                    chargeData = ITSCore.parseJsonObject(params[1])
                    // The reply can come after onDestroy; skipping updateProgress then avoids
                    // touching the views of a destroyed activity.
                    if (!isDestroyed) updateProgress()
                }
                handler.postDelayed(this, 5000) // запрос каждые 5 секунд
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        try {
            // Checked first because first below throws when no entry matches the posId.
            if (hasPosInData()) {
                val array: JSONArray = JsonUtils.optJsonArray(
                    chargeData,
                    "MainData"
                )
                val posId: String? = intent.getStringExtra("posId")
                val chargePoint = (0..<array.length()).mapNotNull { array.optJSONObject(it) }
                    .first { it.optString("posId") == posId }
                binding.pointIdText.text = JsonUtils.optString(chargePoint, "pointId")
                binding.connectorIdText.text =
                    JsonUtils.optString(chargePoint, "connectorId")
                binding.statusText.text =
                    JsonUtils.optString(chargePoint, "status")

                Glide.with(applicationContext)
                    .load(JsonUtils.optString(chargePoint, "picture"))
                    .into(binding.pictureImage)

                // currentSoc arrives as a string, e.g. "57" gives progress 57 and text "57 %"; a
                // non-numeric value throws, and the outer catch skips the remaining updates for
                // this poll.
                binding.progressBar.progress =
                    JsonUtils.optString(chargePoint, "currentSoc").toInt()
                binding.socText.text =
                    "${JsonUtils.optString(chargePoint, "currentSoc").toString()} %"

                // A new adapter is built on every poll, so the details list is redrawn from each
                // reply.
                val detailsArray = chargePoint.getJSONArray("details")
                val adapter = DetailsAdapter(detailsArray)
                binding.detailsRecycler.adapter = adapter

                // Reassigned on each poll so the button always carries the posId of the latest
                // matched entry.
                binding.stopButton.setOnClickListener {
                    confirmStopCharging(JsonUtils.optString(chargePoint, "posId"))
                }
            } else {
                // A missing entry counts as finished only when the network is up; offline, it only
                // triggers the toast.
                if (EcoChargingActivity.ConnectivityChecker.isNetworkAvailable(this)) {
                    if (!finishDialogShown) {
                        showMessageDialog(
                            ITSCore.getLocalizedStringOrDefault(
                                1097,
                                "Зарядка завершена"
                            )
                        )
                        finishDialogShown = true
                    }
                    noInternetShown = false
                } else {
                    if (!noInternetShown)
                        Toast.makeText(this, "Нет подключения к интернету", Toast.LENGTH_LONG)
                            .show()
                    noInternetShown = true

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hasPosInData(): Boolean {
        val array: JSONArray = JsonUtils.optJsonArray(
            chargeData,
            "MainData"
        )
        val posId: String? = intent.getStringExtra("posId")
        // An empty or missing MainData array gives false, as does a null "posId" extra, since
        // optString never returns null.
        for (i in 0..<array.length()) {
            val chargePoint = array.optJSONObject(i)
            if (chargePoint != null && chargePoint.optString("posId") == posId) {
                return true
            }
        }
        return false
    }

    private fun confirmStopCharging(posId: String) {
        val builder =
            MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog)
        builder.setTitle(
            ITSCore.getLocalizedStringOrDefault(
                1098,
                "Вы действительно хотите приостановить зарядку?"
            )
        )
            .setMessage("")
        builder.setCancelable(true)

        // Confirming sends the stop request; cancel only closes the dialog while polling
        // continues.
        builder.setPositiveButton("ОК") { _, _ ->
            stopCharging(posId)
        }

        builder.setNegativeButton("отмена") { dialog, _ ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }

    private fun stopCharging(posId: String) {
        // The pos id is placed on the current activity's intent as the "PosId" extra right before
        // the Stop_Car_Charging request is made.
        ITSCore.getCurrentActivity().intent.putExtra("PosId", posId)
        CallSoap("Stop_Car_Charging") { params ->
            Log.e("#Stop_Car_Charging", params.contentToString())
            val response = ITSCore.parseJsonObject(params[1])
            // Only Code "1" counts as success; any other reply shows its Message in a short toast
            // and leaves the screen open.
            if (response.optString("Code") == "1"
            ) {
                showMessageDialog(
                    ITSCore.getLocalizedStringOrDefault(
                        1099,
                        "Зарядка остановлена.",

                        )
                )
            } else {
                Toast.makeText(
                    this,
                    response.optString("Message"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showMessageDialog(mess: String) {
        val inflater: View =
            View.inflate(this, R.layout.dialog_success_message, null)

        val title: TextView =
            inflater.findViewById(R.id.message_text)
        title.text = mess
        val textClose: Button =
            inflater.findViewById(R.id.close_button)
        val dialogBuilder = AlertDialog.Builder(this, R.style.CustomDialog)
        // Not cancelable, so the close button is the only way out, and it always ends this
        // activity with RESULT_OK and "mess" = "1" for the caller.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(inflater)
        val dialog = dialogBuilder.create()
        textClose.setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            intent.putExtra("mess", "1")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The dialog width is 80% of the visible window frame, e.g. a 1080 px frame gives 864 px;
        // the height follows the content.
        val width = (rect.width() * 0.8f).toInt()

        // Устанавливаем размеры окна
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChargeProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadIntentData()
        setupViews()
        // Rendered once from the intent data before polling starts, so the screen is filled
        // without waiting for the first reply.
        updateProgress()
        startPolling()
    }

    override fun onDestroy() {
        // Removes the pending poll runnable; without this the loop would keep rescheduling after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
