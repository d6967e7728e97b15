/*
 * Collects a confirmation code from the user, either an SMS code or an email code when the
 * "MethodName" extra is "Email_Verification", and submits it by re-running the SOAP method named
 * in that extra through CallSoap. When StringChecks.isMatch("amonatbonk") holds, the code comes
 * from an on-screen keypad and a digit field; otherwise it comes from a plain EditText. Before
 * each request the launching extras and the code are written onto
 * ITSCore.getCurrentActivity().intent, which initViews sets to this activity. An SMS Retriever
 * broadcast receiver can fill the code in automatically, and a once-per-second Timer keeps the
 * resend button disabled until its count runs out. onFinished reads result[0] as a status and then
 * finishes with RESULT_FIRST_USER, restarts the countdown and retriever, or shows a message.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.phone.SmsRetriever

import app.ui.binding.CodeEntryBinding2

import accounts.UserOptions
import accounts.UserProfile

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.PrepareProperty
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.MySMSBroadcastReceiver
import tj.itservice.banking.service.OtpReceiveInterface
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class SmsConfirmActivity : AppCompatActivity(), SoapListener {

    /**
     * Set when MethodName is "Email_Verification". The code is then sent under the "Code" key
     * instead of "Security_SMS", and "is_Bind" is rewritten.
     */
    var emailVerification = false
    /**
     * Taken from the "request_code" extra and stays -1 when that extra is absent. It is echoed
     * back in the result intent for statuses 1 and 0.
     */
    var requestCode = -1
    private lateinit var proDialog: LoadingDialog
    /**
     * Snapshot of the launching intent's extras. copyExtrasToIntent replays it before every
     * request.
     */
    private var intentExtras = Bundle()
    private lateinit var binding : CodeEntryBinding2

    /**
     * Assigned only in the EditText branch of initViews. In the keypad layout it stays null.
     */
    private var codeInput : EditText? = null
    /**
     * Replaced on every startSmsRetriever call, so only the newest receiver can be unregistered
     * through this field.
     */
    private lateinit var mSmsBroadcastReceiver :  MySMSBroadcastReceiver
    var timeWait = 0
    var remainingSeconds = 0
    private var countdownTimer: Timer? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. It is used only for status 10, and a RESULT_OK from that
     * screen finishes this one with an empty result intent.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                ITSCore.isReady = true
                val returnIntent = Intent()
                setResult(Activity.RESULT_FIRST_USER, returnIntent)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (StringChecks.isMatch("amonatbonk")) {
            enableEdgeToEdge()
        }
        binding = CodeEntryBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity requires extras. A launch without any throws here.
        val extras = intent.extras!!
        if (extras.getString("MethodName") == "Email_Verification") {
            emailVerification = true
        }

        if (intent.hasExtra("request_code")) {
            requestCode = intent.getIntExtra("request_code", -1)
        }

        if (StringChecks.isMatch("amonatbonk")) {
            InsetsUtils.applyVerticalInsets(binding.root)
        }

        setSupportActionBar(binding.header.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        this.intentExtras = intent.extras ?: Bundle()

        // initViews must run before startSmsRetriever because it makes this activity the current
        // one, and the receiver is registered on ITSCore.getCurrentActivity().
        initViews()

        startSmsRetriever(this)
        // The extra is a String parsed to Int, so non-numeric text throws. When it is absent the
        // value is 0, and the first tick enables resend at once.
        timeWait = intentExtras.getString("timeWait")?.toInt() ?: 0

        startCountdown(timeWait)

        binding.actionButton.text = ITSCore.getLocalizedString(10)
        binding.actionButton.setOnClickListener { v: View? -> this.onSubmitClick(v) }

        binding.button.setOnClickListener { v: View? -> this.onResendClick(v) }


        // Runs after initViews, so it overrides the title and subtitle set there. It also switches
        // the digit field to six digits.
        if (extras.getString("MethodName") == "Email_Verification") {
            binding.titleView.text = extras.getString("Message")
            binding.subtitleView.text = extras.getString("Email")
            binding.codeField.reconfigure(newDigitCount = 6)
        }
    }

    private fun onSubmitClick(v: View?) {
        GroupPaymentActivity.hideKeyboard()
        if (StringChecks.isMatch("amonatbonk")) {
            submitBoundCode()
        } else {
            submitCode()
        }

    }

    /**
     * Re-sends the original request with an empty code, then restarts the retriever so a new SMS
     * can still be caught.
     */
    private fun onResendClick(v: View?) {
        // startSmsRetriever overwrites mSmsBroadcastReceiver, so the old receiver is unregistered
        // first. Otherwise it would stay registered with no reference left to remove it.
        unregisterSmsReceiver(mSmsBroadcastReceiver)
        startSmsRetriever(ITSCore.getCurrentActivity())
      // The dialog stays up until onFinished dismisses it.
      proDialog.show()
        // the same request again (a sent one took its fields off the intent), with no code
        copyExtrasToIntent()

        if (emailVerification) {
            ITSCore.getCurrentActivity().intent.putExtra("Code", "")
            // "is_Bind" is replaced with the integer 2 whenever the launching intent carried it,
            // whatever its original value.
            if (intent.hasExtra("is_Bind")) {
                ITSCore.getCurrentActivity().intent.putExtra("is_Bind", 2)
            }
        } else {
            ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")!!
        }
        val methodName = intent.extras!!.getString("MethodName")
        CallSoap(methodName, this@SmsConfirmActivity)
    }

    private fun submitCode() {
        // Only an empty string is rejected. Any other length is submitted.
        if (codeInput?.text.toString()!= "") {
            copyExtrasToIntent()
            proDialog.show()
            if (emailVerification) {
                ITSCore.getCurrentActivity().intent.putExtra("Code", codeInput?.text.toString())
                if (intent.hasExtra("is_Bind")) {
                    ITSCore.getCurrentActivity().intent.putExtra("is_Bind", 2)
                }
            } else {
                ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", codeInput?.text.toString())!!
            }
            val methodName = intent.extras!!.getString("MethodName")
            CallSoap(methodName, this@SmsConfirmActivity)
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(476), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Unregisters from the current activity, which is where startSmsRetriever registered. The
     * exception thrown for a receiver that is not registered is swallowed.
     */
    private fun unregisterSmsReceiver(code : BroadcastReceiver){
        try {
            ITSCore.getCurrentActivity().unregisterReceiver(code)
        } catch (e: Exception) {
            // the receiver may not be registered
        }
    }

    private fun submitBoundCode() {
        // A partly filled field is still submitted here. Only the enabled state of the action
        // button ties submission to the full digit count.
        if (binding.codeField.result != "") {
            copyExtrasToIntent()
            proDialog.show()
            if (emailVerification) {
                ITSCore.getCurrentActivity().intent.putExtra("Code", binding.codeField.result)
                if (intent.hasExtra("is_Bind")) {
                    ITSCore.getCurrentActivity().intent.putExtra("is_Bind", 2)
                }
            } else {
                ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", binding.codeField.result)!!
            }
            val methodName = intent.extras!!.getString("MethodName")
            CallSoap(methodName, this@SmsConfirmActivity)
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(476), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called for each keypad press. With digitCount 6, the button stays disabled after five digits
     * and is enabled on the sixth.
     */
    private fun setSmsCode(number: CharSequence) {
        binding.codeField.appendDigit(number.toString())
        binding.codeField.loading = false
        updateSubmitState(binding.actionButton, binding.codeField.result.length)
    }

    /**
     * All eleven keys are handled the same way, and each appends the text of its first child
     * TextView. What a key adds is therefore set by its label in the layout.
     */
    private fun setupKeypad() {
        val keyButtons = arrayOf(
            binding.footer.btn1,
            binding.footer.btn2,
            binding.footer.btn3,
            binding.footer.btn4,
            binding.footer.btn5,
            binding.footer.btn6,
            binding.footer.btn7,
            binding.footer.btn8,
            binding.footer.btn9,
            binding.footer.btn10,
            binding.footer.btn11,
        )

        keyButtons.forEach { button ->
            button.setOnClickListener {
                val digit = (button.getChildAt(0) as TextView).text
                setSmsCode(digit)
            }
        }
        binding.footer.btnBackspace.setOnClickListener {
            // Deleting re-runs the length check, so removing one digit from a full code disables
            // submit again.
            binding.codeField.deleteLastDigit()
            updateSubmitState(binding.actionButton, binding.codeField.result.length)
        }
    }

    private fun initViews() {
        proDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )

        if (StringChecks.isMatch("cbt")) {
            binding.titleView.text = ITSCore.getLocalizedStringOrDefault(
                905,
                "Пожалуйста, введите смс код который мы отправили на номер :"
            )
            binding.subtitleView.text = UserProfile.cellPhone
            binding.errorView.text = ITSCore.getLocalizedString(11)
            binding.hintView.text = "00:00"
        }
        // Must run before startSmsRetriever, which registers the receiver on whatever activity
        // ITSCore holds as current.
        ITSCore.setCurrentActivity(this)

        binding.button.text = ITSCore.getLocalizedString(11)
        // Enabled again only when the countdown reaches zero.
        binding.button.isEnabled = false
        if (StringChecks.isMatch("amonatbonk")) {
            binding.header.titleText.text = ""
            binding.titleView.text = ITSCore.getLocalizedStringOrDefault(
                905,
                "Пожалуйста, введите смс код который мы отправили на номер :"
            )
            setupKeypad()
            binding.subtitleView.text = UserProfile.cellPhone
            // The keypad layout stops here, so the EditText setup below never runs and codeInput
            // stays null.
            return
        }

        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.title = ""
        }
        binding.header.titleText.text = intentExtras.getString("title")
        codeInput = binding.inputEditText
        codeInput?.hint = ITSCore.getLocalizedString(184)
        // If the option is missing or not an integer, no length limit is applied to the field.
        UserOptions.getNameById("SMS_Length")?.toIntOrNull()?.let { smscodeLength ->
            codeInput?.filters = arrayOf(InputFilter.LengthFilter(smscodeLength))
        }
    }

    /**
     * Called from onCreate with timeWait and from status 2 with the server's wait time. Each call
     * restarts from the new value.
     */
    private fun startCountdown(timeWait: Int) {
        remainingSeconds = timeWait
        countdownTimer?.cancel()
        val timer = Timer()
        countdownTimer = timer
        // Ticks start at once and repeat every 1000 ms on the timer thread. View updates are
        // posted to the UI thread. Each call cancels the previous Timer and makes a new one, which
        // stops when the count reaches zero or onDestroy cancels it.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (StringChecks.isMatch("cbt")) {
                        // Example with 65 seconds: the first tick shows "01:05", later ticks count
                        // down, and the tick after "00:01" shows "00:00" and enables resend. This
                        // is 66 ticks in all.
                        if (remainingSeconds > 0) {
                            var dateFormat = SimpleDateFormat("mm:ss", java.util.Locale.getDefault())
                            // GMT keeps Date(seconds * 1000) free of any zone offset, so it
                            // formats as a plain minutes:seconds duration.
                            dateFormat.timeZone = java.util.TimeZone.getTimeZone("GMT")
                            val formattedTime = dateFormat.format(Date(remainingSeconds * 1000L))
                            binding.hintView.text = formattedTime
                            remainingSeconds--
                        } else {
                            binding.hintView.text = "00:00"
                            binding.button.isEnabled = true
                            binding.button.setTextColor(Color.parseColor("#00B06C"))
                            // Stops further ticks once the button is enabled.
                            timer.cancel()
                        }
                    } else {
                        if (remainingSeconds > 0) {
                            // Builds the text from localized string 11, the remaining seconds in
                            // parentheses and localized string 12. Example for 30 seconds: string
                            // 11, then " (30 ", then string 12, then ")".
                            val btnText = ITSCore.getLocalizedString(11).toString() + " (" + remainingSeconds + " " + ITSCore.getLocalizedString(12) + ")"
                            binding.button.text = btnText
                            remainingSeconds--
                        } else {
                            binding.button.text = ITSCore.getLocalizedString(11)
                            binding.button.isEnabled = true
                            timer.cancel()
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Every value is read with getString, so a non-String value such as an Int is written as an
     * empty string.
     */
    private fun copyExtrasToIntent() {
        for (key in intentExtras.keySet()) {
            ITSCore.getCurrentActivity().intent.putExtra(key, intentExtras.getString(key) ?: "")
        }
    }

    /**
     * result[0] must parse as an Int, or this throws. Statuses not listed below only dismiss the
     * dialog and re-enable the action button.
     */
    override fun onFinished(result: Array<String>) {
        binding.actionButton.isEnabled = true
        proDialog.dismiss()

        Log.e("#resultSMSNotif", result.contentToString())

        val intent = Intent()
        intent.putExtra("code", result[0])

        when (result[0].toInt()) {
            1 -> {
                intent.putExtra("mess", result[1])
                intent.putExtra("code", result[0])
                intent.putExtra("request_code", requestCode)
                // A third element, when present, is passed back as "platezh_id".
                if (result.size > 2) {
                    intent.putExtra("platezh_id", result[2])
                }
                setResult(Activity.RESULT_FIRST_USER, intent)
                finish()
            }
            // Needs at least three elements, since result[2] is the new wait in seconds. It
            // disables resend, puts the extras in PrepareProperty.tempBundle onto the current
            // intent, and restarts both the countdown and the retriever.
            2 -> {
                binding.button.isEnabled = false
                if (StringChecks.isMatch("cbt")) {
                    binding.button.setTextColor(Color.parseColor("#E4E4E4"))
                }
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                ITSCore.getCurrentActivity().intent.putExtras(PrepareProperty.tempBundle)
                startCountdown(result[2].toInt())

                if(StringChecks.isMatch("amonatbonk")) {
                    binding.codeField.shakeError()
                }

                unregisterSmsReceiver(mSmsBroadcastReceiver)
                startSmsRetriever(ITSCore.getCurrentActivity())
            }
            // Shows the message and restarts the retriever, but leaves the countdown and the
            // entered code as they are.
            3,-2-> {
                if(StringChecks.isMatch("amonatbonk")) {
                    binding.codeField.shakeError()
                }
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                unregisterSmsReceiver(mSmsBroadcastReceiver)
                startSmsRetriever(ITSCore.getCurrentActivity())
            }
            10 -> {
                // Requires at least four elements. An empty URL does nothing beyond the dialog
                // being dismissed.
                if (result[3].isNotEmpty()) {
                    val intent = Intent(ITSCore.getCurrentActivity(), AddOtherCard::class.java)
                    intent.putExtra("FormURL", result[3])
                    intent.putExtra("title", ITSCore.getLocalizedString(373))
                    resultLauncher.launch(intent)
                }
            }
            // Like status 1, but it adds "notValid" = "true" and sends no "platezh_id".
            0 -> {
                intent.putExtra("code", result[0])
                intent.putExtra("mess", result[1])
                intent.putExtra("notValid", "true")
                intent.putExtra("request_code", requestCode)
                setResult(Activity.RESULT_FIRST_USER, intent)
                finish()
            }
            -1 -> {
                // Shows the message, then starts Splash with CLEAR_TASK and NEW_TASK. Those flags
                // clear the existing task, including this activity.
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                val splashIntent = Intent(applicationContext, Splash::class.java)
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(splashIntent)
            }
            4 -> {
                // Only a message is shown, and the screen stays open for another attempt.
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Submit is enabled only at exactly the field's digit count. Fewer digits keep it disabled.
     */
    private fun updateSubmitState(actionButton: Button, length: Int) {
        actionButton.isEnabled = length == binding.codeField.digitCount
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The isInitialized check covers an onCreate that failed before startSmsRetriever ran. The
     * receiver is unregistered from this activity, which was current when it was registered.
     */
    override fun onDestroy() {
        if (::mSmsBroadcastReceiver.isInitialized) {
            try {
                unregisterReceiver(mSmsBroadcastReceiver)
            } catch (e: Exception) {
                // the receiver may not be registered
            }
        }
        countdownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Starts the Play services SMS Retriever client, whose success and failure listeners do
     * nothing. It then builds a new receiver and registers it on the current activity under
     * SmsRetriever.SEND_PERMISSION, so only broadcasters holding that permission reach it.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun startSmsRetriever(context: Context) {
        val client = SmsRetriever.getClient(context)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            // SMS Retriever API запущен успешно
        }
        task.addOnFailureListener {
            // Не удалось запустить SMS Retriever API
        }

        mSmsBroadcastReceiver = MySMSBroadcastReceiver(object : OtpReceiveInterface {
            override fun onOtpReceived(otp: String) {
                // Takes the text after the first ": " and cuts it at the first newline. For a
                // message "Code: 1234\nthanks", the split gives "Code" and "1234\nthanks", and the
                // second split yields "1234". A message without ": " has no element at index 1.
                val code = otp.split(": ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                if (StringChecks.isMatch("amonatbonk")) {
                    // The whole code is set at once, and submit is enabled without the digit-count
                    // check that keypad entry uses.
                    binding.codeField.setResult(code)
                    binding.codeField.loading = false
                    binding.actionButton.isEnabled = true
                } else {
                    codeInput?.setText(code)
                }
            }

            override fun onTimeout() {
            }
        })
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

        // From API 33 the receiver is registered with an explicit export flag. RECEIVER_EXPORTED
        // allows the retriever broadcast, which comes from outside the app, to arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ITSCore.getCurrentActivity().registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            ITSCore.getCurrentActivity().registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }
}
