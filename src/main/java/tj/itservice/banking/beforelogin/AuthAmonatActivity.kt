/*
 * Runs a phone-number login screen: the user picks a country code from a bottom sheet built from
 * the "countries" JSON array stored in ITSCore's database, types digits on an on-screen keypad
 * while the soft keyboard stays hidden, and must tick an agreement checkbox before submitting.
 * Submitting checks the digit count, asks for READ_PHONE_STATE if it is missing, then starts a
 * SOAP "login" call whose result array decides between a toast, the SMS step, the main screen or a
 * restart at the splash screen. onCreate must call initData before initViews and
 * setupCountryDialog, because both read the loaded countries. A local broadcast receiver built in
 * initData is registered in onResume and unregistered in onPause, and a shared Timer field drives
 * repeated backspace while the keypad's delete key is held.
 */
package tj.itservice.banking.beforelogin

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.ui.binding.FormBinding2
import app.ui.binding.FrameActionBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.snappydb.SnappydbException

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray

import tj.itservice.banking.ITSCore
import tj.itservice.banking.LocationActivity
import tj.itservice.banking.MainActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.components.SideBySideDrawable

@SuppressLint("SetTextI18n")
class AuthAmonatActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate; every listener and callback below reads it, so none of them may run
     * before onCreate has set it.
     */
    private lateinit var binding: FormBinding2
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Starts empty and is replaced in initData; if that database read throws, it stays empty and
     * the country sheet gets no rows.
     */
    private var countries: JSONArray = JSONArray()
    /**
     * Stays null when initData throws before reaching it, because the countries read comes first;
     * onResume and onPause then skip registration.
     */
    private var notificationReceiver: BroadcastReceiver? = null
    private var languageDialog: BottomSheetDialog? = null
    /**
     * A cancelled Timer cannot be scheduled again, so each long press creates a fresh one;
     * cancelPressTimer leaves the cancelled instance in this field.
     */
    private var pressTimer: Timer? = null
    /**
     * Built once in setupCountryDialog; showCountryDialog and selectCountry dereference it with
     * !!, so they rely on onCreate having run.
     */
    private var countryDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            onPermissionResult(
                granted
            )
        }

    /**
     * On grant, clicking submit again reruns requestLogin, which now passes the permission check
     * and sends the request.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            this.binding.fabSubmit.performClick()
        } else {
            PublicMain.showPermissionDialog(this)
        }
    }

    /**
     * Handed to CallSoap in requestLogin; the SOAP response comes back through onSoapResult.
     */
    private var soapListener: SoapListener = SoapListener { result: Array<String?>? ->
        onSoapResult(
            result
        )
    }

    /**
     * Reads result[0] as a status code and result[1] as the message text; only code 2 also uses
     * result[2]. For example, ["2", "msg", "60"] opens SmsAmonatActivity with "second" = "60" and
     * "message" = "msg". A null result shows localized string 60.
     */
    private fun onSoapResult(result: Array<String?>?) {
        // Dismissed first so the blocking dialog closes on every outcome, including a null result.
        this.loadingDialog.dismiss()
        if (result != null) {
            Log.e("#code44Result", result.contentToString())
            // result[0] must be a decimal integer string, or toInt throws. Any code other than 0,
            // 1, 2, 4, -1 and -2 does nothing beyond dismissing the loading dialog.
            when (result[0]!!.toInt()) {
                0, 1 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                2 -> {
                    val i = Intent(
                        this,
                        SmsAmonatActivity::class.java
                    )
                    i.putExtra("phoneNumber", this.binding.editInput.getText().toString())
                    i.putExtra("second", result[2])
                    i.putExtra("message", result[1])
                    // The tag holds the selected country code, set from the first country in
                    // initViews or by selectCountry.
                    i.putExtra("codeCountry", this.binding.editInput.getTag().toString() + "")

                    this.startActivity(i)
                }

                4 -> {
                    try {
                        // Stores the trimmed number under "login". A database failure is only
                        // logged, and navigation to MainActivity still happens.
                        ITSCore.getDatabase().put(
                            "login", this.binding.editInput.getText().toString().trim())
                    } catch (e: SnappydbException) {
                        Log.e("SnappydbException", e.toString())
                    }
                    this.startActivity(Intent(this, MainActivity::class.java))
                }

                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()

                    val splashIntent = Intent(this, Splash::class.java)
                    // Clearing the task makes Splash the only activity, and finish() also closes
                    // this screen.
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this.startActivity(splashIntent)
                    this.finish()
                }

                -2 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(60), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the inset call below then pads layoutFields so
        // the fields stay visible.
        enableEdgeToEdge()
        this.binding = FormBinding2.inflate(layoutInflater)
        setContentView(this.binding.getRoot())
        InsetsUtils.applyVerticalInsets(this.binding.layoutFields)
        this.loadingDialog = LoadingDialog(this)
        // Keeps the system keyboard hidden because digits come from the footer keypad; onDestroy
        // switches the mode back to visible.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // initData must come first: initViews and setupCountryDialog both read countries, which it
        // loads.
        initData()
        initViews()
        setupPrefixIcon()

        ITSCore.setPrivacyLinks(this.binding.textInfo)
        setupCountryDialog()
    }

    /**
     * Builds the country bottom sheet once with one row per country. Its title falls back to the
     * built-in text when localized string 432 is missing.
     */
    private fun setupCountryDialog() {
        countryDialog = BottomSheetDialog(this)
        val dialogBinding = FrameActionBinding.inflate(layoutInflater)
        countryDialog?.setContentView(dialogBinding.getRoot())
        dialogBinding.titleText.setText(
            ITSCore.getLocalizedStringOrDefault(
                432,
                "\u041A\u043E\u0434 \u0441\u0442\u0440\u0430\u043D\u044B"
            )
        )

        val countriesLayout: LinearLayout = dialogBinding.contentLayout
        addCountryItems(countriesLayout)
    }

    /**
     * Adds rows in array order. Each field is read with optString, and the flag goes through
     * decodeUnicodeEscapes before display.
     */
    private fun addCountryItems(rootElements: LinearLayout) {
        val length = this.countries.length()
        for (i in 0..<length) {
            val country = JsonUtils.optJsonObject(this.countries, i)
            val code = JsonUtils.optString(country, "Code")
            val name = JsonUtils.optString(country, "Name")
            val flag = JsonUtils.optString(country, "Flag")
            val loginLength = JsonUtils.optString(country, "Login_Length")
            addCountryRow(
                rootElements,
                name,
                code,
                decodeUnicodeEscapes(flag),
                loginLength
            )
        }
    }

    /**
     * Puts the two prefix drawables side by side as the end drawable of the input's prefix text.
     * Tapping the prefix opens the country sheet. Both drawables are dereferenced with !!, so
     * missing resources throw here.
     */
    private fun setupPrefixIcon() {
        val dollar = AppCompatResources.getDrawable(this, R.drawable.prefix_right_icon)
        val flag = AppCompatResources.getDrawable(this, R.drawable.prefix_left_icon)
        val sideBySide: Drawable = SideBySideDrawable(flag!!, dollar!!, 16)
        this.binding.inputLayout.getPrefixTextView().setCompoundDrawablesWithIntrinsicBounds(
            null as Drawable?,
            null as Drawable?, sideBySide, null as Drawable?
        )

        this.binding.inputLayout.getPrefixTextView().setOnClickListener { v: View? ->
            showCountryDialog(
                v
            )
        }
    }

    private fun showCountryDialog(v: View?) {
        countryDialog!!.show()
    }

    /**
     * Any exception in this block, including the database read, is only logged, leaving countries
     * empty and notificationReceiver possibly null.
     */
    private fun initData() {
        try {
            // This asks up front only when the permission is not yet granted.
            // requestLogin checks again before logging in.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_PHONE_STATE"), 1)
            }
            // Every later country lookup depends on this array, whose elements carry Code, Name,
            // Flag and Login_Length.
            countries = ITSCore.getDatabase().getObject("countries", JSONArray::class.java)
            // One receiver handles two actions: "registrationComplete" subscribes to the "global"
            // topic, and "pushNotification" shows the intent's "message" extra as a toast.
            notificationReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // checking for type intent filter
                    if (intent.getAction() != null && intent.getAction() == "registrationComplete") {
                        FirebaseMessaging.getInstance().subscribeToTopic("global")
                    } else if (intent.getAction() != null && intent.getAction() == "pushNotification") {
                        // new push notification is received
                        ITSCore.createStyledToast(
                            applicationContext,
                            intent.getStringExtra("message"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("initData: ", e.toString())
        }
    }

    /**
     * Sets texts, listeners and keypad wiring, and applies the first country as the default.
     * onCreate ignores the returned value.
     */
    private fun initViews(): Any {
        this.loadingDialog.setCancelable(false)
        this.binding.textHint.setText(
            ITSCore.getLocalizedStringOrDefault(
                102,
                "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u043c\u0435\u0440 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430"
            )
        )
        this.binding.inputLayout.setHint(
            ITSCore.getLocalizedStringOrDefault(
                105,
                "\u041d\u043e\u043c\u0435\u0440 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430"
            )
        )
        this.binding.textInfo.setOnClickListener { v: View? ->
            toggleCheckBox(
                v
            )
        }
        this.binding.fabSubmit.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.accent
                )
            )
        )
        // Keeps the submit button's enabled state and tint in step with the agreement checkbox.
        this.binding.checkAgree.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            updateLoginButton(
                buttonView,
                isChecked
            )
        }
        this.binding.editInput.requestFocus()
        // The field keeps focus and a cursor, but no keyboard appears; text only arrives through
        // appendDigits and sendBackspace.
        this.binding.editInput.setShowSoftInputOnFocus(false)
        this.binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // appendDigits replaces the whole text, which would otherwise move the cursor; keeping
            // it at the end makes appends and backspace act on the last digit.
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Force selection to the end of the text
                binding.editInput.setSelection(
                    if (binding.editInput.getText() != null)
                        binding.editInput.getText()!!.length
                    else 0
                )
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // The first country becomes the default only when its Login_Length is non-empty. For
        // example, Login_Length "9" limits input to 9 characters and sets the tag to that
        // country's Code.
        val jsonObject = JsonUtils.optJsonObject(this.countries, 0)
        if (jsonObject.has("Login_Length") && jsonObject.getString("Login_Length").length > 0) {
            val maxLength = JsonUtils.optString(jsonObject, "Login_Length").toInt()
            val filterArray =
                arrayOf<InputFilter?>(InputFilter.LengthFilter(maxLength))
            this.binding.editInput.setFilters(filterArray)
            this.binding.inputLayout.getPrefixTextView().setText(
                decodeUnicodeEscapes(
                    JsonUtils.optString(
                        jsonObject,
                        "Flag"
                    )
                ) + "  " + JsonUtils.optString(jsonObject, "Code")
            )
            this.binding.editInput.setTag(JsonUtils.optString(jsonObject, "Code"))
        }
        // Each keypad button appends the text of its first child TextView, so that child must be a
        // TextView.
        bindCountryButton(this.binding.footer.btn1)
        bindCountryButton(this.binding.footer.btn2)
        bindCountryButton(this.binding.footer.btn3)
        bindCountryButton(this.binding.footer.btn4)
        bindCountryButton(this.binding.footer.btn5)
        bindCountryButton(this.binding.footer.btn6)
        bindCountryButton(this.binding.footer.btn7)
        bindCountryButton(this.binding.footer.btn8)
        bindCountryButton(this.binding.footer.btn9)
        bindCountryButton(this.binding.footer.btn11)

        setupLongPressListener()
        showMoreMenu(this.binding.imageForm)
        // Submit goes through requestLogin, which does the length and permission checks before any
        // network call.
        this.binding.fabSubmit.setOnClickListener { v: View? -> onLoginButtonClick(v) }


        try {
            // On a first run whose device language is not "ru", this calls
            // ITSCore.createLanguageDialog; a read failure is only logged.
            if ((ITSCore.getDatabase().getBoolean("isFirstTime") && Locale.getDefault()
                    .getLanguage() != "ru")
            ) {
                return ITSCore.createLanguageDialog()
            }
            return Unit
        } catch (e: Exception) {
            return Log.e("initData: ", e.toString())
        }
    }

    /**
     * Builds one clickable row: flag and name take all spare width through weight 1, and the code
     * sits at the right in the accent colour. Clicking the row passes the row's own values to
     * selectCountry.
     */
    private fun addCountryRow(
        rootElements: LinearLayout,
        name: String?,
        code: String?,
        flag: String,
        length: String?
    ) {
        val row = LinearLayout(this)
        row.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        row.setOrientation(LinearLayout.HORIZONTAL)
        // Padding goes through dpToPx, so it scales with density; the 10 used for tvCode's left
        // padding below is raw pixels.
        row.setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15))
        row.setClickable(true)
        row.setFocusable(true)
        row.setBackgroundResource(R.drawable.country_row_background)

        // Flag + Name
        val tvName = TextView(this)
        tvName.setLayoutParams(
            LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        )
        tvName.setGravity(Gravity.CENTER_VERTICAL)
        tvName.setPadding(0, 0, 0, 0)
        // Two tab characters separate the decoded flag from the country name.
        tvName.setText(flag + "\t\t" + name)

        // Code
        val tvCode = TextView(this)
        tvCode.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        tvCode.setGravity(Gravity.CENTER_VERTICAL)
        tvCode.setPadding(10, 0, 0, 0)
        tvCode.setText(code)
        tvCode.setTextColor(ContextCompat.getColor(this, R.color.accent))

        // Assemble row
        row.addView(tvName)
        row.addView(tvCode)

        // Click action
        row.setOnClickListener { v: View? ->
            selectCountry(
                flag,
                code,
                length,
                v
            )
        }

        // Add to container
        rootElements.addView(row)
    }

    // Converts dp to pixels
    fun dpToPx(dp: Int): Int {
        // Converts with the display density and rounds to the nearest pixel; at density 2.0, 15 dp
        // becomes 30 px, and at 1.5 it becomes 23 px (22.5 rounded).
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                getResources().getDisplayMetrics()
            )
        )
    }

    /**
     * length must be a decimal integer string: a null value fails at !! and an empty or
     * non-numeric one at toInt.
     */
    private fun selectCountry(flag: String?, code: String?, length: String?, v: View?) {
        this.binding.inputLayout.getPrefixTextView().setText(flag + "  " + code)


        this.binding.editInput.setTag(code)

        val maxLength = length!!.toInt()
        val filterArray = arrayOf<InputFilter?>(InputFilter.LengthFilter(maxLength))
        this.binding.editInput.setFilters(filterArray)
        // Clears the field because the new filter only limits later edits and would not shorten a
        // number typed for a longer format.
        this.binding.editInput.setText("")
        countryDialog!!.dismiss()
    }


    /**
     * Used for the ten digit buttons in the footer; backspace is handled separately in
     * setupLongPressListener.
     */
    private fun bindCountryButton(button: LinearLayout) {
        button.setOnClickListener { v: View -> onCountryButtonClick(button, v) }
    }

    private fun onCountryButtonClick(button: LinearLayout, v: View?) {
        val text = (button.getChildAt(0) as TextView).getText()
        appendDigits(text)
    }

    private fun appendDigits(number: CharSequence) {
        // setText passes the whole new string through the length filter, so extra digits are
        // dropped at the limit: with a limit of 9 and 9 digits typed, pressing "5" keeps the first
        // 9 characters unchanged.
        this.binding.editInput.setText(binding.editInput.getText().toString() + "" + number)
    }

    /**
     * Builds the menu once with item ids 1 to 3 in display order 0 to 2. The click listener
     * switches on those ids, so ids and branches must change together.
     */
    private fun showMoreMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)

        popup.getMenu().add(
            0,
            1,
            0,
            ITSCore.getLocalizedStringOrDefault(
                264,
                "\u041F\u043E\u043C\u043E\u0449\u044C"
            )
        )
        popup.getMenu().add(
            0,
            2,
            1,
            ITSCore.getLocalizedStringOrDefault(
                929,
                "\u041E\u0444\u0438\u0441\u044B \u0438 \u0431\u0430\u043D\u043A\u043E\u043C\u0430\u0442\u044B"
            )
        )
        popup.getMenu().add(
            0,
            3,
            2,
            ITSCore.getLocalizedStringOrDefault(
                18,
                "\u042F\u0437\u044B\u043A"
            )
        )

        // Created once here and reused on every "language" click instead of building a new dialog
        // each time.
        this.languageDialog = ITSCore.createLanguageDialog()

        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.getItemId()) {
                1 -> {
                    val helpIntent =
                        Intent(
                            this,
                            HelpAmonatActivity::class.java
                        )
                            .putExtra("fromAuth", true)
                    this.startActivity(helpIntent)
                }

                2 -> {
                    val locationIntent = Intent(this, LocationActivity::class.java)
                    this.startActivity(locationIntent)
                }

                3 -> {
                    if (this.languageDialog != null) {
                        this.languageDialog!!.show()
                    }
                }

            }
            true
        }

        // The popup is built and configured in advance; the click only shows it.
        binding.imageForm.setOnClickListener { v: View? -> popup.show() }
    }

    /**
     * A touch down deletes one character at once. After the gesture detector's long-press timeout,
     * a Timer starting at 0 ms with a 50 ms period deletes about 20 characters per second until
     * the finger lifts or the gesture is cancelled.
     */
    private fun setupLongPressListener() {
        val gestureDetector = GestureDetector(
            this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)

                    cancelPressTimer()
                    this@AuthAmonatActivity.pressTimer = Timer()
                    if (this@AuthAmonatActivity.pressTimer != null) {
                        this@AuthAmonatActivity.pressTimer!!.schedule(PressTickTask(this@AuthAmonatActivity), 0L, 50L)
                    }
                }
            })

        this.binding.footer.btnBackspace.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (event!!.getAction() == MotionEvent.ACTION_DOWN) {
                sendBackspace()
                // Cancels a timer left over from an earlier press so two repeat loops never run at
                // once.
                cancelPressTimer()
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                cancelPressTimer()
            }

            // Every event also goes to the gesture detector so it can detect the long press, while
            // the button's own onTouchEvent still gives normal pressed-state handling.
            gestureDetector.onTouchEvent(event)
            v != null && v.onTouchEvent(event)
        }
    }

    /**
     * Called by the checkbox listener. Besides enabling or disabling submit, it swaps the tint
     * between accent and inactive so the look matches the state.
     */
    private fun updateLoginButton(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        binding.fabSubmit.setEnabled(isChecked)

        if (isChecked) {
            this.binding.fabSubmit.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.accent
                    )
                )
            )
        } else {
            this.binding.fabSubmit.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.inactive
                    )
                )
            )
        }
    }

    private fun onLoginButtonClick(v: View?) {
        requestLogin()
    }

    /**
     * The minimum length comes from the "Login_Length" setting and defaults to "6". For example,
     * with no setting and 5 trimmed characters, a toast joins string 181, "6" and string 183, and
     * nothing is sent.
     */
    private fun requestLogin() {
        val loginLengthSetting = ITSCore.getSetting("Login_Length")

        val minLength = if (loginLengthSetting == null) "6" else loginLengthSetting

        val length = this.binding.editInput.getText().toString().trim().length
        // The setting must be a decimal integer string, or toInt throws.
        if (length < minLength.toInt()) {
            ITSCore.createStyledToast(
                this,
                ITSCore.getLocalizedString(181) + " " + minLength + " " + ITSCore.getLocalizedString(183),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val permissions =
                arrayOf("android.permission.READ_PHONE_STATE")
            if (!ITSCore.hasPermissions(
                    this,
                    *permissions
                )
            ) {
                // The launcher's result callback calls onPermissionResult, which clicks submit
                // again after a grant.
                this.permissionLauncher.launch(permissions[0])
            } else {
                // These steps run only when the number is long enough and the permission is held,
                // right before the request starts.
                ITSCore.isLoaded = true
                ITSCore.clearCachedPaymentService()
                this.loadingDialog.show()
                CallSoap("login", this.soapListener)
            }
        }
    }

    /**
     * Tapping the info text toggles the checkbox, which fires its change listener and so updates
     * the submit button too.
     */
    private fun toggleCheckBox(v: View?) {
        this.binding.checkAgree.setChecked(!this.binding.checkAgree.isChecked())
    }

    /**
     * Calling cancel on a Timer that is already cancelled has no further effect, so this can run
     * on every touch event.
     */
    private fun cancelPressTimer() {
        if (this.pressTimer != null) {
            this.pressTimer!!.cancel()
        }
    }

    private fun sendBackspace() {
        // Sends only a key-down DEL, which removes the character before the cursor; onTextChanged
        // keeps that cursor at the end.
        binding.editInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Switches back the hidden-keyboard mode set in onCreate and stops any running backspace
        // repeat.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        cancelPressTimer()
    }

    override fun onPause() {
        super.onPause()
        if (this.notificationReceiver != null) {
            // One unregister call removes the receiver for both actions it was registered under in
            // onResume.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.notificationReceiver!!)
        }
    }

    override fun onResume() {
        super.onResume()


        // register registration complete receiver
        if (this.notificationReceiver != null) {
            // Registering in onResume and unregistering in onPause means broadcasts are handled
            // only while this screen is in front.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver!!, IntentFilter("registrationComplete"))

            // register new push message receiver
            // by doing this, the activity will be notified each time a new message arrives
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver!!, IntentFilter("pushNotification"))
        }

        // clear the notification area when the activity resumes
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    private fun decodeUnicodeEscapes(input: CharSequence): String {
        val result = StringBuffer()
        val pattern = Regex("""\\u([0-9a-zA-Z]{4})\b""")
        var lastEnd = 0

        for (match in pattern.findAll(input)) {
            val start = match.range.first
            // range.last is inclusive, which is why lastEnd is set to end + 1.
            val end = match.range.last

            result.append(input.subSequence(lastEnd, start))
            // Each escape becomes one UTF-16 char, so a surrogate pair written as two escapes
            // joins into one code point in the output.
            result.append(match.groupValues[1].toInt(16).toChar())
            lastEnd = end + 1
        }

        result.append(input.subSequence(lastEnd, input.length))
        return result.toString()
    }

        /**
         * Runs on the Timer's background thread and moves each tick to the UI thread, since the
         * EditText must only be changed there.
         */
        private class PressTickTask(private val activity: AuthAmonatActivity) : TimerTask() {
            override fun run() {
                activity.runOnUiThread { this.tickOnUiThread() }
            }

            private fun tickOnUiThread() {
                activity.sendBackspace()
            }
        }
}
