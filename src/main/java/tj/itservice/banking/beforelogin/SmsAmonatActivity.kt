/*
 * Shows a screen for entering the verification code sent by SMS to the phone number from the
 * intent. The code can be filled in automatically through the SMS Retriever, or typed on an
 * on-screen keypad. onCreate registers the SMS receiver, reads the intent extras, then builds the
 * views and starts the resend countdown. Both the confirm and resend buttons make the "sms" SOAP
 * call with this activity as its listener, and onFinished branches on the numeric status in
 * result[0]. The receiver is replaced on each resend, removed in onStop and registered again in
 * onRestart.
 */
package tj.itservice.banking.beforelogin

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.snappydb.SnappydbException

import app.ui.binding.CodeEntryBinding

import java.util.Arrays
import java.util.Locale

import tj.itservice.banking.ITSCore
import tj.itservice.banking.MainActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.MySMSBroadcastReceiver
import tj.itservice.banking.service.OtpReceiveInterface
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.components.LoadingDialog

@SuppressLint("SetTextI18n")
class SmsAmonatActivity : AppCompatActivity(), SoapListener {
    /**
     * Created in setupViews, shown before each SOAP call and dismissed first thing in onFinished.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Each registerSmsReceiver call replaces this, so the old receiver is unregistered first
     * wherever it is called again.
     */
    private lateinit var smsBroadcastReceiver: MySMSBroadcastReceiver
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: CodeEntryBinding
    private var initialStep: Int = 2
    /**
     * Stored under "login" in the database when the reply status is 4.
     */
    var phoneNumber = ""
    private var codeCountry = ""
    var message = ""
    private var confirmTitle = ""
    private var confirmMessage = ""

    companion object {
        /**
         * Seconds, kept in the companion so the last value carries over to later instances.
         * startResendTimer multiplies it by 1000, so 30 gives 30000 ms.
         */
        var resendTimeout = 30L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = CodeEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsUtils.applyVerticalInsets(binding.root)

        // Registers on the activity ITSCore reports as current, not on this one. The receiver does
        // not depend on the extras read next.
        registerSmsReceiver(ITSCore.getCurrentActivity())
        readIntentExtras()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to the button after the screen is gone.
        countDownTimer?.cancel()
    }

    override fun onFinished(result: Array<out String>?) {
        loadingDialog.dismiss()
        if (result != null) {
            Log.e("#code44Result", Arrays.toString(result))
            // Example: the reply ["2", text, "45"] sets resendTimeout to 45, restarts the
            // countdown at 00:45 and re-registers the receiver. Because 2 is outside -2..1, the
            // check below then shows the text.
            when (result[0].toInt()) {
                -2 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this, Splash::class.java)
                    // Clears the task so Splash starts with no screens behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                0,1 -> {
                    startActivity(Intent(this, AuthAmonatActivity::class.java))
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    finish()
                }
                2 -> {
                    // result[2] is the new resend delay in seconds.
                    resendTimeout = result[2].toInt().toLong()
                    startResendTimer()
                    // Unregisters before registering so only the new receiver and the new
                    // retriever session are active.
                    unregisterSmsReceiver(smsBroadcastReceiver)
                    registerSmsReceiver(ITSCore.getCurrentActivity())
                }
                3 -> {
                    unregisterSmsReceiver(smsBroadcastReceiver)
                    registerSmsReceiver(ITSCore.getCurrentActivity())
                    // Clears the entered digits so a new code can be entered.
                    binding.codeField.clear()
                }
                4 -> {
                    try {
                        // A database error is only printed, and login still proceeds to
                        // MainActivity.
                        ITSCore.getDatabase().put("login", phoneNumber)
                    } catch (e: SnappydbException) {
                        e.printStackTrace()
                    }
                    startActivity(Intent(this, MainActivity::class.java))
                    // Finishes whichever activity ITSCore reports as current.
                    ITSCore.getCurrentActivity().finish()
                }
            }

            // Runs for the statuses whose branch did not already show result[1].
            if (result[0].toInt() !in -2..1) {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }
        } else {
            // A null reply shows localized string 60.
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(60), Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Returns the started timer, though onCreate does not use it.
     */
    private fun setupViews(): CountDownTimer {
        loadingDialog = LoadingDialog(this, false)
        binding.toolbar.title = ITSCore.getLocalizedStringOrDefault(472, "Подтверждение")

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.materialButton.text = ITSCore.getLocalizedStringOrDefault(10, "Подтвердить")
        binding.plainButton.text = ITSCore.getLocalizedStringOrDefault(11, "Отправить повторно")

        binding.tvDescription.text = message
        binding.tvTitle.text = codeCountry+phoneNumber
        // The tag keeps the country code separate from the joined text shown in the title.
        binding.tvTitle.tag = codeCountry

        binding.materialButton.setOnClickListener { requestSms() }

        setupKeypad()

        binding.plainButton.setOnClickListener {
            loadingDialog.show()
            // Disables and greys the resend button until the timer's onFinish enables it again.
            binding.plainButton.isEnabled = false
            binding.plainButton.setTextColor(Color.parseColor("#66000000"))
            unregisterSmsReceiver(smsBroadcastReceiver)
            registerSmsReceiver(ITSCore.getCurrentActivity())
            CallSoap("sms", this)
        }

        return startResendTimer()
    }

    fun registerSmsReceiver(context: Context?) {
        val client = SmsRetriever.getClient(context!!)
        val task: Task<Void> = client.startSmsRetriever()
        // Both listeners are empty, so if startSmsRetriever fails, nothing is reported.
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
        smsBroadcastReceiver = MySMSBroadcastReceiver(object : OtpReceiveInterface {
            override fun onOtpReceived(otp: String) {
                // The code follows ": " and ends at the first line break
                val oxt = otp.split(": ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val code = oxt[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                Log.e("MySMSBroadcastReceiver", code[0])
                binding.codeField.setResult(code[0])
                binding.codeField.loading = false
                // An auto-filled code enables confirm directly, without the four-digit check used
                // for typed input.
                binding.materialButton.isEnabled = true
            }

            override fun onTimeout() {}
        })
        registerSmsRetrievedReceiver()
    }

    /** Registers smsBroadcastReceiver for the SMS Retriever's broadcast: from registerSmsReceiver and onRestart. */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerSmsRetrievedReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From Android 13 on, an export flag is required. The broadcast comes from Play services,
        // and SEND_PERMISSION limits which senders it accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ITSCore.getCurrentActivity().registerReceiver(smsBroadcastReceiver, intentFilter,
                    SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            ITSCore.getCurrentActivity().registerReceiver(smsBroadcastReceiver, intentFilter,
                    SmsRetriever.SEND_PERMISSION, null)
        }
    }


    private fun showEnteredCode(number: CharSequence) {
        // Each key press adds one digit, then the confirm button is re-checked against the new
        // length.
        binding.codeField.appendDigit(number.toString())
        binding.codeField.loading = false
        setConfirmEnabled(binding.materialButton, binding.codeField.result.length)
    }

    private fun startResendTimer(): CountDownTimer {
        // Cancels the previous timer so two timers never write to the button at once.
        countDownTimer?.cancel()
        countDownTimer = ResendCountDownTimer(
                binding,
                this,
                resendTimeout * 1000
        ).start()
        return countDownTimer!!
    }
    private fun requestSms() {
        loadingDialog.show()
        CallSoap("sms", this)
    }
    private fun readIntentExtras() {
        confirmTitle = intent.getStringExtra("confirmTitle") ?: ""
        confirmMessage = intent.getStringExtra("confirmMessage") ?: ""
        phoneNumber = intent.getStringExtra("phoneNumber") ?: ""
        codeCountry = intent.getStringExtra("codeCountry") ?: ""
        message = intent.getStringExtra("message") ?: ""
        // If the extra is missing, the current companion value is kept.
        resendTimeout = intent.getStringExtra("second")?.toInt()?.toLong() ?: resendTimeout

    }
    private fun setupKeypad() {
        val keypad = binding.footer
        // Each key's digit is the text of its first child TextView, so the keys need no separate
        // digit mapping.
        arrayOf(
            keypad.btn1, keypad.btn2, keypad.btn3,
            keypad.btn4, keypad.btn5, keypad.btn6,
            keypad.btn7, keypad.btn8, keypad.btn9,
            keypad.btn10, keypad.btn11
        ).forEach { row ->
            row.setOnClickListener {
                showEnteredCode((row.getChildAt(0) as TextView).text)
            }
        }

        keypad.btnBackspace.setOnClickListener {
            // Removes one digit and re-checks the length, so going from 4 to 3 digits disables
            // confirm.
            binding.codeField.deleteLastDigit()
            setConfirmEnabled(binding.materialButton, binding.codeField.result.length)
        }
    }
    private fun setConfirmEnabled(button: Button, digits: Int) {
        // Only exactly four digits enable the button; 3 or 5 disable it.
        button.isEnabled = digits == 4
    }
    private fun unregisterSmsReceiver(receiver: BroadcastReceiver) {
        try {
            // Unregistering a receiver that is not registered throws. The empty catch lets callers
            // unregister without tracking whether a receiver is registered.
            ITSCore.getCurrentActivity().unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops listening for the SMS while the screen is not visible.
        unregisterSmsReceiver(smsBroadcastReceiver)
    }

    // onCreate registers the first receiver, so it is registered again only on return from stop.
    override fun onRestart() {
        super.onRestart()
        registerSmsRetrievedReceiver()
    }

    private class ResendCountDownTimer(
        private val binding: CodeEntryBinding,
        private val activity: SmsAmonatActivity,
        millis: Long
    ) : CountDownTimer(millis, 1_000) {

        override fun onTick(millisUntilFinished: Long) {
            // Example: 75000 ms left gives 75 seconds, shown as "01:15".
            val mls = millisUntilFinished / 1000
            val formatttedTime = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    mls / 60,
                    mls % 60
            )
            binding.plainButton.text = "${ITSCore.getLocalizedStringOrDefault(1001, "Отправить повторно через")} $formatttedTime"
            // Removes the background while counting; onFinish restores oval8.
            binding.plainButton.background = null
        }

        @SuppressLint("ResourceAsColor")
        override fun onFinish() {
            // Restores the label, colour and background and re-enables the button that the resend
            // click disabled.
            binding.plainButton.text = ITSCore.getLocalizedString(11)
            binding.plainButton.setTextColor(
                ContextCompat.getColor(activity, R.color.l_red_4)
            )
            binding.plainButton.setBackgroundResource(R.drawable.oval8)
            binding.plainButton.isEnabled = true
        }
    }
}
