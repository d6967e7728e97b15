/*
 * Runs a password-recovery screen whose ViewFlipper pages hold the login form (0), the SMS code
 * entry (1), a page shown while a request runs (2) and the new-password form (3). Three tagged
 * buttons share one click listener, which checks the login and code, then sends "Reset_Password"
 * through CallSoap. The change button sends "change_User_Password" the same way. The reply comes
 * back to onFinished, where the numeric status in result[0] picks the next page and can start a
 * resend countdown. pageBeforeRequest, countdown and the SMS receiver are the state shared across
 * these steps.
 */
package tj.itservice.banking.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task

import app.ui.binding.FlipperFormBinding2

import java.util.Objects
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONException

import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.MainActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.beforelogin.LoginFragment
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.MySMSBroadcastReceiver
import tj.itservice.banking.service.OtpReceiveInterface
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class RecoveryActivity : AppCompatActivity(), SoapListener {

    lateinit var bind: FlipperFormBinding2
    /**
     * Seconds left before the third button is enabled again; status 2 sets it from result[2], and
     * each timer tick lowers it by one on the UI thread.
     */
    var countdown = 0
    /**
     * Minimum trimmed login length a click accepts, taken from the chosen country's Login_Length,
     * which also caps the login field.
     */
    private var loginLength = 0
    /**
     * Flipper page to go back to when a request returns -2.
     */
    private var pageBeforeRequest = 0
    /**
     * Set by startSmsRetriever; each click and onStop unregister it, and errors from unregistering
     * are caught.
     */
    private var smsReceiver: MySMSBroadcastReceiver? = null
    /**
     * Kept so a new status 2 reply can cancel the running countdown and onDestroy can stop it.
     */
    private var countdownTimer: Timer? = null
    /**
     * Country entries from the local database; a picker item's index is the index into this array.
     */
    private var countries = JSONArray()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = FlipperFormBinding2.inflate(layoutInflater)
        setContentView(bind.root)

        // Later calls to ITSCore.getCurrentActivity, such as the dialog builder and receiver
        // registration, resolve to this activity.
        ITSCore.setCurrentActivity(this)

        val toolbar = findViewById<Toolbar>(R.id.Kp)
        OtherUtils.setupToolbar(this, toolbar, ITSCore.getLocalizedString(165))

        val drawable = ContextCompat.getDrawable(this, R.drawable.j3)
        if (drawable != null) {
            // mutate() gives this icon its own state, so tinting it does not change other users of
            // the same drawable.
            val icon = DrawableCompat.wrap(drawable).mutate()
            if (StringChecks.isMatch("ssb")) {
                DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.b))
            }

            // setCompoundDrawables draws nothing unless the drawable has bounds.
            icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            bind.secondInput.setCompoundDrawables(null, null, icon, null)
        }
        try {
            countries = ITSCore.getDatabase()
                .getObject("countries", JSONArray::class.java)

            var length: Int

            // The first country is the default: for Login_Length "9", the login field takes at
            // most 9 characters and a click with fewer is rejected.
            JsonUtils.optJsonObject(countries, 0).apply {
                length =
                    JsonUtils.optString(this, "Login_Length").toInt()
                bind.firstInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
                bind.secondInput.setText(JsonUtils.optString(this, "Code"))
                loginLength =
                    JsonUtils.optString(this, "Login_Length").toInt()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        bind.secondInput.setOnClickListener { showCountryDialog() }
        bind.fifthLayout.hint = ITSCore.getLocalizedString(9)
        bind.firstLayout.hint = ITSCore.getLocalizedString(2)
        bind.secondButton.text = ITSCore.getLocalizedString(159).trim { it <= ' ' }
        bind.secondButton.setOnClickListener(clickListener)
        // Tag "0" marks the third button as resend: on page 1 it clears the code field, while tags
        // "1" and "2" require a code.
        bind.secondButton.tag = "1"
        bind.firstButton.setOnClickListener(clickListener)
        bind.firstButton.tag = "2"
        bind.firstButton.text = ITSCore.getLocalizedString(10)
        bind.thirdButton.tag = "0"
        bind.thirdButton.setOnClickListener(clickListener)
        ITSCore.getSetting("Login_Length")
    }

    private fun showCountryDialog() {
        val dialog =
            AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.h)
        // One label per country, so the chosen item index i maps to countries[i]; an entry that
        // throws while building its label stays null.
        val ss = arrayOfNulls<String>(countries.length())
        for (i in 0 until countries.length()) {
            try {
                ss[i] =
                    LoginFragment.unescapeUnicode(JsonUtils.optString(JsonUtils.optJsonObject(countries, i), "Flag")) +
                        " " + JsonUtils.optString(JsonUtils.optJsonObject(countries, i), "Name")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        dialog.setItems(ss) { _: DialogInterface?, i: Int ->
            bind.secondInput.setText(JsonUtils.optString(JsonUtils.optJsonObject(countries, i), "Code"))
            val length = JsonUtils.optString(JsonUtils.optJsonObject(countries, i), "Login_Length").toInt()
            // The login is cleared because a value typed for the old country may not fit the new
            // length limit.
            bind.firstInput.setText("")
            bind.firstInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
            loginLength = JsonUtils.optString(JsonUtils.optJsonObject(countries, i), "Login_Length").toInt()
        }

        val alertDialog = dialog.create()
        alertDialog.show()
        val displaymetrics = Rect()
        // Sizes the dialog after show() to 80% of the visible frame width: a frame 1080 px wide
        // gives 864 px.
        ITSCore.getCurrentActivity().window.decorView.getWindowVisibleDisplayFrame(displaymetrics)
        val width = displaymetrics.width()
        alertDialog.window!!.setLayout((width * 0.8f).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    private val clickListener = View.OnClickListener {
        try {
            // Drops any SMS receiver left from an earlier request before a new one starts.
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
        }
        // After asking for the permission it returns, so the user has to tap again once the
        // permission is granted.
        if (!ITSCore.hasPermissions(this@RecoveryActivity, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(
                this@RecoveryActivity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                1
            )
            return@OnClickListener
        }
        // With loginLength 9, an input of "12345678" shows the length toast and sends nothing.
        if (bind.firstInput.text.toString().trim { it <= ' ' }.length < loginLength) {
            ITSCore.createStyledToast(
                this@RecoveryActivity, ITSCore.getLocalizedString(
                    181
                ) + loginLength + " " + ITSCore.getLocalizedString(183), Toast.LENGTH_LONG
            ).show()
            return@OnClickListener
        }
        if (bind.viewFlipper.displayedChild == 1) {
            if ("0" != it.tag.toString()) {
                if (bind.fifthInput.text.toString().trim { it <= ' ' }.isEmpty()) {
                    ITSCore.createStyledToast(
                        this@RecoveryActivity,
                        ITSCore.getLocalizedString(
                            188
                        ), Toast.LENGTH_LONG
                    )
                        .show()
                    return@OnClickListener
                }
            } else {
                bind.fifthInput.setText("")
            }
        }

        // Saved before switching to page 2, so a -2 reply can return the user to where they were.
        pageBeforeRequest = bind.viewFlipper.displayedChild
        bind.viewFlipper.displayedChild = 2
        GroupPaymentActivity.hideKeyboard()
        // The reply arrives through this activity's onFinished, which is the SoapListener given
        // here.
        CallSoap("Reset_Password", this@RecoveryActivity)
        val changeButton = findViewById<Button>(R.id.y3)
        // setOnClickListener replaces any earlier listener, so repeated clicks leave one handler;
        // the safe call skips this when the button is absent.
        changeButton?.setOnClickListener { t: View? ->
            val password = Objects.requireNonNull(bind.thirdInput.text).toString().trim { it <= ' ' }
            val passwordRepeat = Objects.requireNonNull(bind.fourthInput.text).toString().trim { it <= ' ' }
            // Both fields must be non-empty and equal after trimming; an empty field and a
            // mismatch each show their own localized message.
            if (password.isNotEmpty() && passwordRepeat.isNotEmpty()) {
                if (password == passwordRepeat) {
                    GroupPaymentActivity.hideKeyboard()
                    pageBeforeRequest = bind.viewFlipper.displayedChild
                    bind.viewFlipper.displayedChild = 2
                    CallSoap("change_User_Password", this@RecoveryActivity)
                } else {
                    ITSCore.createStyledToast(
                        this@RecoveryActivity,
                        ITSCore.getLocalizedString(
                            76
                        ), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                ITSCore.createStyledToast(
                    this@RecoveryActivity,
                    ITSCore.getLocalizedString(
                        335
                    ), Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }


    override fun onFinished(result: Array<String>) {
        // result[1] is toasted after every branch, so status -1 shows its message twice.
        when (result[0].toInt()) {
            0, 1 -> bind.viewFlipper.displayedChild = 0
            -1 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val i = Intent(applicationContext, Splash::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
                finish()
            }

            -2 -> {
                bind.viewFlipper.displayedChild = pageBeforeRequest
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }

            // With result[2] = "60", the first tick fires at once and shows 60, later ticks show
            // 59 down to 1, and the tick after that restores the plain label and enables the
            // button.
            2 -> {
                bind.viewFlipper.displayedChild = 1
                bind.thirdButton.isEnabled = false
                countdown = result[2].toInt()
                // Without this, a second status 2 reply would leave two timers decrementing the
                // same countdown.
                countdownTimer?.cancel()
                val timer = Timer()
                countdownTimer = timer
                timer.schedule(object : TimerTask() {
                    @SuppressLint("SetTextI18n")
                    override fun run() {
                        // TimerTask runs on a background thread, so view changes are posted to the
                        // UI thread.
                        this@RecoveryActivity.runOnUiThread {
                            if (countdown > 0) {
                                bind.thirdButton.text = ITSCore.getLocalizedString(
                                    11
                                ) + " (" + countdown + " " + ITSCore.getLocalizedString(12) + ")"
                                countdown--
                            } else {
                                bind.thirdButton.text = ITSCore.getLocalizedString(11)
                                bind.thirdButton.isEnabled = true
                                timer.cancel()
                            }
                        }
                    }
                }, 0, 1000)
            }

            4 -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }

            3 -> bind.viewFlipper.displayedChild = 1

            5 -> bind.viewFlipper.displayedChild = 3
        }
        ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
    }

    /**
     * Starts the Play Services SMS Retriever and registers a receiver for SMS_RETRIEVED_ACTION
     * that only accepts broadcasts from senders holding SEND_PERMISSION; a received code is
     * written into tvCode.
     */
    fun startSmsRetriever(context: Context?, tvCode: TextView) {
        val client = SmsRetriever.getClient(context!!)
        val task: Task<Void?> = client.startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }

        smsReceiver = MySMSBroadcastReceiver(SmsOtpListener(tvCode))
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The overload that takes receiver flags such as RECEIVER_EXPORTED is used from API 26 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ITSCore.getCurrentActivity().registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            ITSCore.getCurrentActivity().registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    class SmsOtpListener(private val textView: TextView) : OtpReceiveInterface {
        // The code is the text after ": " up to the end of that line
        override fun onOtpReceived(otp: String) {
            // For "Your code: 4821\nThanks", splitting on ": " and then on the newline gives
            // "4821"; a message with no ": " has no element 1 and throws.
            textView.text =
                otp.split(": ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].split("\n".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }

        override fun onTimeout() {
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping the activity drops the SMS receiver; one never registered raises an exception
        // that is logged.
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so ticks no longer post view updates after the activity is
        // destroyed.
        countdownTimer?.cancel()
    }
}
