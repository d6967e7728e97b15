/*
 * Runs a registration screen that collects a phone login, a name and consent to the terms, sends
 * them with CallSoap("Registration_User"), and reacts to the numeric status the server returns in
 * onFinished. The viewFlipper carries the flow: page 0 is the form, page 1 is code entry, and page
 * 2 is shown while a request is pending, with pageBeforeRequest remembering where to go back on
 * status -2. The submit, confirm and resend buttons all go through onRegisterClicked, which tells
 * them apart by their tag strings. Statuses 2 and 3 start an SMS Retriever receiver that fills
 * codeInput, and status 2 also starts a one-second Timer that keeps resend disabled until
 * countdown reaches zero. The stored "countries" array supplies the dialing code and the login
 * length, which is used both as an input filter and as a submit check.
 */
package tj.itservice.banking.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.binding.RegisterFormBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputLayout
import com.snappydb.SnappydbException
import java.lang.Integer.parseInt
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
import tj.itservice.banking.beforelogin.PublicMain
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.service.MySMSBroadcastReceiver
import tj.itservice.banking.service.OtpReceiveInterface
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class Register : AppCompatActivity(), SoapListener {
    lateinit var binding: RegisterFormBinding
    /**
     * Seconds left before resendButton is enabled again: set from result[2] on status 2 and
     * decremented once per timer tick on the UI thread.
     */
    var countdown: Int = 0

    /**
     * Visible window frame measured in onCreate; both dialogs set their width to 80% of it, so it
     * must be filled before either dialog opens.
     */
    var displayRect: Rect? = null

    /**
     * Stays null until a code page is first reached; onStart re-registers it only when it is
     * non-null, and onStop and every button click unregister it.
     */
    private var smsReceiver: MySMSBroadcastReceiver? = null
    /**
     * True when the intent carries "registerFirst": publicMainButton is then shown and the toolbar
     * up arrow is hidden.
     */
    private var registerFirst: Boolean = false
    /**
     * Minimum login length checked on submit. It is parsed from the same Login_Length value as the
     * input's LengthFilter, so the login must be exactly that long; for example, "9" allows only 9
     * characters.
     */
    private var loginLength: Int = 0
    /**
     * Flipper page saved just before switching to page 2, so status -2 can return the user to the
     * form or to the code page.
     */
    private var pageBeforeRequest: Int = 0
    /**
     * The running countdown timer. It is cancelled before a new one starts and in onDestroy, so
     * two timers never decrement countdown at the same time.
     */
    private var resendTimer: Timer? = null
    /**
     * Country entries from the database. Entry 0 is the default, and a position in the picker is
     * used directly as an index here.
     */
    private var countries = JSONArray()
    /**
     * Launched by onRegisterClicked when the permission is missing. When it is granted,
     * submitButton is clicked so the request goes ahead; this is always the submit button, even if
     * confirm or resend started the request.
     */
    private val smsPermissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (!isGranted) {
            PublicMain.showPermissionDialog(this)
        } else {
            // Разрешение предоставлено, продолжаем логику отправки кода
            binding.submitButton.performClick()
        }
    }

    /**
     * Shared by submit, confirm and resend; onRegisterClicked reads v.tag to tell which one was
     * pressed.
     */
    var clickListener = View.OnClickListener { v -> onRegisterClicked(this, v) }

    /**
     * Fills the form with localized labels, takes the default country from storage, tags the
     * buttons and attaches watchers that keep submitButton in step with the inputs.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterFormBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Must run before the display measurement and the receiver calls, which reach this
        // activity through ITSCore.getCurrentActivity().
        ITSCore.setCurrentActivity(this)
        val register = this
        binding.publicMainButton.setOnClickListener { v -> openPublicMain(register, v) }
        if (this.intent.hasExtra("registerFirst")) {
            registerFirst = true
            binding.publicMainButton.visibility = View.VISIBLE
        } else {
            binding.publicMainButton.visibility = View.GONE
        }
        // display size
        displayRect = Rect()
        ITSCore.getCurrentActivity().window.decorView.getWindowVisibleDisplayFrame(displayRect)

        // toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        // The up arrow appears only when registerFirst is false; otherwise publicMainButton is the
        // way out.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(!registerFirst)
        this.supportActionBar!!.setDisplayShowHomeEnabled(!registerFirst)
        this.supportActionBar!!.title = ""

        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = ITSCore.getLocalizedString(145)

        //texts
        var textInput = findViewById<TextInputLayout>(R.id.infoInputLayout)
        textInput.hint = ITSCore.getLocalizedString(173) + " *"
        textInput.setEndIconOnClickListener { v -> showInfoDialog(register, v) }
        binding.nameLayout.hint = ITSCore.getLocalizedString(174) + " *"
        binding.surnameLayout.hint = ITSCore.getLocalizedString(175) + " *"
        binding.middleNameLayout.hint = ITSCore.getLocalizedString(176)
        binding.extraFieldLayout.hint = ITSCore.getLocalizedString(207) + " *"
        binding.secondExtraFieldLayout.hint = ITSCore.getLocalizedString(208) + " *"
        // When this StringChecks.isMatch check is true, both extra fields are hidden.
        if (StringChecks.isMatch("amonatbonk")) {
            binding.extraFieldLayout.visibility = View.GONE
            binding.secondExtraFieldLayout.visibility = View.GONE
        }

        // country code
        val drawable = ContextCompat.getDrawable(this, R.drawable.countryCodeIcon)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding.countryCode.setCompoundDrawables(null, null, drawable, null)
        // If either exception is thrown before loginLength is assigned, countryCode stays empty
        // and loginLength stays 0. The later minimum-length check then accepts any non-empty
        // login.
        try {
            countries = ITSCore.getDatabase().getObject("countries", JSONArray::class.java)
            // The LengthFilter caps typing at Login_Length, and the same value is parsed into
            // loginLength below.
            val maxLength: Int = parseInt(JsonUtils.optString(JsonUtils.optJsonObject(countries, 0), "Login_Length"))
            binding.loginInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            val code = JsonUtils.optString(JsonUtils.optJsonObject(countries, 0), "Code")
            binding.countryCode.text = code
            loginLength = parseInt(JsonUtils.optString(JsonUtils.optJsonObject(countries, 0), "Login_Length"))
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
        binding.countryCode.setOnClickListener { v -> showCountryPicker(register, v) }
        binding.loginInput.isFocusable = true

        //buttons
        binding.submitButton.text = ITSCore.getLocalizedString(153)
        binding.submitButton.setOnClickListener(clickListener)
        // Tags: "1" submit, "2" confirm, "0" resend. onRegisterClicked treats "0" as a resend,
        // which skips the empty-code check and clears the old code.
        binding.submitButton.tag = "1"
        binding.confirmButton.setOnClickListener(clickListener)
        binding.confirmButton.tag = "2"
        binding.resendButton.tag = "0"
        binding.resendButton.setOnClickListener(clickListener)
        // This comes after setOnClickListener because setting a listener makes an Android view
        // clickable again. The button stays grey and unclickable until updateSubmitButton finds
        // the required inputs filled.
        binding.submitButton.isClickable = false
        binding.submitButton.setBackgroundColor(Color.rgb(97, 97, 97))

        //Done event listener
        binding.nameInput.setOnEditorActionListener { view, i, event -> onEditorDone(register, view, i, event) }

        binding.termsCheckBox.text = ITSCore.getLocalizedString(171) + " "
        binding.privacyPolicyLink.text = ITSCore.getLocalizedString(172)
        // Ticking or clearing the terms box recomputes the submit state.
        binding.termsCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            run { onAgreeChanged(register, checkBox, isChecked) }
        }
        binding.privacyPolicyLink.setOnClickListener { v -> openPrivacyPolicy(register, v) }

        // Only login, name and surname get watchers, so middle name and the extra fields never
        // affect whether submit is enabled.
        val loginWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {

            }
        }
        binding.loginInput.addTextChangedListener(loginWatcher)
        val nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding.nameInput.addTextChangedListener(nameWatcher)
        binding.surnameInput.addTextChangedListener(nameWatcher)
    }

    // Handle the response
    override fun onFinished(result: Array<String>) {
        // CallSoap passes result[0] as a numeric status string, result[1] as a message that every
        // handled status shows as a toast, and result[2] as the countdown seconds for status 2. An
        // unlisted status leaves the flipper on page 2.
        var myIntent: Intent
        try {
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<View>(R.id.registerButton).isEnabled = true

        val status = parseInt(result[0])
        when (status) {
            -1 -> {
                binding.codeInput.setText("")
                myIntent = Intent(applicationContext, Splash::class.java)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
                startActivity(myIntent)
            }

            -2 -> {
                binding.codeInput.setText("")
                binding.viewFlipper.displayedChild = pageBeforeRequest
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
            }

            // Shows the code page and listens for the SMS, but leaves any resend timer as it is.
            3 -> {
                startSmsListener(this, binding.codeInput)
                binding.viewFlipper.displayedChild = 1
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
            }

            // Example: with result[2] = "60", the first tick fires at once and shows 60. Each
            // later tick shows one less, down to 1 at about 59 s, and the tick at 60 s re-enables
            // resend and stops the timer.
            2 -> {
                binding.viewFlipper.displayedChild = 1
                startSmsListener(this, binding.codeInput)
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
                countdown = parseInt(result[2])
                // Stops the previous countdown so only one timer decrements countdown.
                resendTimer?.cancel()
                binding.resendButton.isEnabled = false
                var timer = Timer()
                resendTimer = timer
                // Ticks run on a Timer thread, so view updates go through runOnUiThread. The local
                // timer is cancelled on zero, not resendTimer, which may already refer to a newer
                // timer.
                timer.schedule(object : TimerTask() {
                    @SuppressLint("SetTextI18n")
                    override fun run() {
                        runOnUiThread {
                            if (countdown > 0) {
                                binding.resendButton.text = ITSCore.getLocalizedString(11) + " (" + countdown + " " + ITSCore.getLocalizedString(12) + ")"
                                countdown--
                            } else {
                                binding.resendButton.text = ITSCore.getLocalizedString(11)
                                binding.resendButton.isEnabled = true
                                timer.cancel()
                            }
                        }
                    }
                }, 0, 1000)
            }

            // Clears the code and goes back to the form page.
            1 -> {
                binding.codeInput.setText("")
                binding.viewFlipper.displayedChild = 0
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
            }

            // Opens MainActivity and finishes this screen.
            4 -> {
                binding.codeInput.setText("")
                myIntent = Intent(applicationContext, MainActivity::class.java)
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
                startActivity(myIntent)
                finish()
            }

            // Shows the message and finishes this screen without opening another.
            5 -> {
                binding.codeInput.setText("")
                ITSCore.createStyledToast(
                    applicationContext, result[1],
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        }
    }

    /**
     * Back on the code page returns to the form instead of leaving. On the form or the waiting
     * page it leaves the activity, and back is always reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        } else {
            if (binding.viewFlipper.displayedChild == 1) {
                binding.viewFlipper.displayedChild = 0
                return true
            }
            super.onBackPressed()
        }

        return true
    }

    /**
     * Up opens PublicMain first when the intent has "fromStories". The extra is removed so this
     * happens only once, and then this screen closes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (this.intent.hasExtra("fromStories")) {
                    this.intent.removeExtra("fromStories")
                    val intent: Intent = Intent(this, PublicMain::class.java)
                    this.startActivity(intent)
                }
                super.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Catches whatever unregisterReceiver throws when the receiver is not registered. That is
     * common here, since onStop and every click call this.
     */
    private fun unregisterSmsReceiver() {
        try {
            ITSCore.getCurrentActivity().unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers again after onStop, but only once a code page has created a receiver.
     */
    override fun onStart() {
        super.onStart()
        if (smsReceiver != null) {
            registerSmsRetrievedReceiver()
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterSmsReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick touches views after the activity is destroyed.
        resendTimer?.cancel()
    }

    /**
     * The success and failure listeners are empty, so a failure to start the retriever goes
     * unnoticed. A new receiver replaces the field each time; onRegisterClicked unregisters the
     * old one before the request.
     */
    private fun startSmsListener(context: Context, tvCode: TextView) {
        val client = SmsRetriever.getClient(context)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }

        smsReceiver = MySMSBroadcastReceiver(OtpListener(tvCode))
        registerSmsRetrievedReceiver()
    }

    /** Registers smsReceiver for the SMS Retriever's broadcast: from startSmsListener and onStart. */
    private fun registerSmsRetrievedReceiver() {
        // Listens only for SMS_RETRIEVED_ACTION, and SEND_PERMISSION limits senders to apps that
        // hold it. The flags overload exists from API 26. RECEIVER_EXPORTED lets the broadcast
        // from Google Play services, another app, reach the receiver.
        val intentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ITSCore.getCurrentActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            ITSCore.getCurrentActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    /*******************************
     * BUTTON CLICK FUNCTIONS
     ****************************/

    private fun openPublicMain(register: Register, v: View) {
        // Finishes this screen so Back from PublicMain does not return here.
        val intent = Intent(register, PublicMain::class.java)
        register.startActivity(intent)
        register.finish()
    }

    /**
     * Width is 80% of displayRect; for example, a 1080-pixel frame gives an 864-pixel dialog. The
     * height wraps the message.
     */
    private fun showInfoDialog(register: Register, v: View) {
        val builder =
            AlertDialog.Builder(register, R.style.dialogTheme)
        builder.setMessage(ITSCore.getLocalizedString(359))
            .setPositiveButton("ОК") { dialog, id -> dialog.dismiss() }
        val dialog = builder.create()

        dialog.show()
        val window = dialog.window
        window!!.setLayout((displayRect!!.width() * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each item is the unescaped Flag followed by Name. An entry that throws stays null in items,
     * but its position still matches its index in countries.
     */
    private fun showCountryPicker(register: Register, v: View) {
        val builder =
            AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.dialogTheme)
        val items = arrayOfNulls<String>(countries.length())
        for (i in 0 until countries.length()) {
            try {
                val flag = JsonUtils.optString(JsonUtils.optJsonObject(register.countries, i), "Flag")
                val name = JsonUtils.optString(JsonUtils.optJsonObject(register.countries, i), "Name")
                items[i] = LoginFragment.unescapeUnicode(flag) + " " + name
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        builder.setItems(items) { dialog, which ->
            try {
                val code = JsonUtils.optString(JsonUtils.optJsonObject(register.countries, which), "Code")
                register.binding.countryCode.text = code
                val maxLength: Int =
                    parseInt(JsonUtils.optString(JsonUtils.optJsonObject(register.countries, which), "Login_Length"))
                // The login is cleared before the new filter is set, because setting a
                // LengthFilter does not shorten text already entered. Clearing also makes
                // loginWatcher disable submit.
                register.binding.loginInput.setText("")
                register.binding.loginInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                register.loginLength =
                    parseInt(JsonUtils.optString(JsonUtils.optJsonObject(register.countries, which), "Login_Length"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window!!.setLayout((displayRect!!.width() * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Always returns false, so the default editor action still runs after submit has been
     * triggered.
     */
    private fun onEditorDone(register: Register, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (register.binding.submitButton.isClickable) {
                register.binding.submitButton.performClick()
            }
            return false
        }
        return false
    }

    /**
     * Submit is enabled when login, name and surname are non-empty and the terms box is ticked.
     * Whitespace-only names count as filled here; onRegisterClicked rejects them later by trimming
     * and requiring 3 characters.
     */
    fun updateSubmitButton() {
        val checkBox = binding.termsCheckBox
        val checked = checkBox.isChecked

        val valid = ("" != binding.loginInput.text.toString()) && checked &&
                "" != binding.nameInput.text.toString() &&
                "" != binding.surnameInput.text.toString()

        if (valid) {
            binding.submitButton.isClickable = true
            binding.submitButton.background = ContextCompat.getDrawable(applicationContext, R.drawable.buttonActive)
        } else {
            binding.submitButton.isClickable = false
            binding.submitButton.background = ContextCompat.getDrawable(applicationContext, R.drawable.buttonInactive)
        }
    }

    /**
     * Ignores its arguments and only recomputes the submit state.
     */
    private fun onAgreeChanged(register: Register, checkBox: CompoundButton, isChecked: Boolean) {
        register.updateSubmitButton()
    }

    /**
     * The URL comes from the Privacy_Policy_URL setting. Any exception from parsing it or starting
     * the view intent, such as no app handling it, is swallowed, so the tap just does nothing.
     */
    private fun openPrivacyPolicy(register: Register, v: View) {
        val url = ITSCore.getSetting("Privacy_Policy_URL")
        try {
            val myIntent = Intent(Intent.ACTION_VIEW)
            myIntent.data = Uri.parse(url)
            register.startActivity(myIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Steps in order: drop the old SMS receiver, ask for the permission, tidy the name, run the
     * optional password checks, check login length, name lengths and code presence, then switch to
     * page 2 and send. Any failed check shows a toast and returns without sending.
     */
    private fun onRegisterClicked(register: Register, v: View) {
        unregisterSmsReceiver()
        val state = Manifest.permission.READ_PHONE_STATE
        if (!ITSCore.hasPermissions(register, state)) {
            smsPermissionLauncher.launch(state)
            return
        }

        // Trim name
        var sequence: CharSequence = register.binding.nameInput.text.toString()
        var start = 0
        var end = sequence.length - 1
        var startFound = false
        while (start <= end) {
            val c = sequence[if ((!startFound)) start else end]
            val isBlank = (c - ' ') <= 0
            if (!(!startFound)) {
                if (!isBlank) break
                end--
            } else if (!isBlank) {
                startFound = true
            } else start++
        }
        // Trim and normalize spaces
        sequence = sequence.subSequence(start, end + 1).toString()
        // Only runs of spaces are collapsed, so "Ali   Vali" becomes "Ali Vali" while tabs inside
        // are kept. setText then fires nameWatcher.
        sequence = sequence.replace(Regex(" +"), " ")
        binding.nameInput.setText(sequence)

        // Password fields are checked only when the StringChecks.isMatch check holds. Both entries
        // must match, and the length must reach Password_Length, or 6 if that setting is null;
        // with the default, "12345" is rejected.
        var password = register.findViewById<EditText>(R.id.passwordInput)
        if (StringChecks.isMatch("amonatbonk")) {
            var repassword = register.findViewById<EditText>(R.id.passwordRepeat)
            if (password.text.toString() != repassword.text.toString()) {
                val toast = ITSCore.createStyledToast(
                    register,
                    ITSCore.getLocalizedString(76),
                    Toast.LENGTH_LONG
                )
                toast.show()
                return
            }
            val password_length = if (ITSCore.getSetting("Password_Length") == null) "6" else ITSCore.getSetting("Password_Length")
            if (password.text.toString().length < parseInt(password_length!!)) {
                val toast = ITSCore.createStyledToast(
                    applicationContext,
                    ITSCore.getLocalizedString(182) + " " + password_length + " " + ITSCore.getLocalizedString(
                        183
                    ), Toast.LENGTH_LONG
                )
                toast.show()
                return
            }
        }

        // Requires at least loginLength characters. Since the filter caps the input at the same
        // value, only an exact-length login gets through.
        if (binding.loginInput.text?.length!! < register.loginLength) {
            binding.loginInput.error = ITSCore.getLocalizedString(186)
            val toast = ITSCore.createStyledToast(
                applicationContext, ITSCore.getLocalizedString(186),
                Toast.LENGTH_LONG
            )
            toast.show()
            return
        } else if (register.binding.surnameInput.text.toString().trim { it <= ' ' }.length < 3
            || register.binding.nameInput.text.toString().trim { it <= ' ' }.length < 3
        ) {
            val toast = ITSCore.createStyledToast(
                applicationContext, ITSCore.getLocalizedString(187),
                Toast.LENGTH_LONG
            )
            toast.show()
            return
        } else if (register.binding.viewFlipper.displayedChild == 1 && "0" != v.tag.toString() && binding.codeInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            val toast = ITSCore.createStyledToast(
                register, ITSCore.getLocalizedString(188),
                Toast.LENGTH_LONG
            )
            toast.show()
            return
        } else {
            // A resend from the code page clears the old code before asking again.
            if (register.binding.viewFlipper.displayedChild == 1 && "0" == v.tag.toString()) {
                binding.codeInput.setText("")
            }
            // Saves the current page for status -2 and shows page 2 until onFinished changes it.
            pageBeforeRequest = register.binding.viewFlipper.displayedChild
            register.binding.viewFlipper.displayedChild = 2

            GroupPaymentActivity.hideKeyboard()
            Log.e("#Registration_User", "true")
            // Passes this activity as the SoapListener, whose onFinished handles the returned
            // statuses.
            CallSoap("Registration_User", register)
        }

    }

    /**
     * Takes the text after the first ": " in the message, up to the next ": ", and keeps only its
     * first line. For example, "Code: 1234\nThanks" fills "1234". onTimeout does nothing, so the
     * code is then typed by hand.
     */
    class OtpListener(private val view: TextView): OtpReceiveInterface {
        override fun onOtpReceived(otp: String) {
            view.text = otp.split(": ".toRegex()).dropLastWhile { s ->
                s.isEmpty()}.toTypedArray()[1].split("\n".toRegex())
                .dropLastWhile { s -> s.isEmpty() }.toTypedArray()[0]
        }
        override fun onTimeout() {}
    }
}
