/*
 * Runs the screen shown before sign-in. It hosts the login form, the PIN entry, news, a
 * service-centre map and a "more" page in one container, and switches between them by hiding and
 * showing fragments rather than replacing them. currentFragment always holds the visible fragment.
 * Each switch hides it, shows the target and then updates it. onCreate adds the login and PIN
 * fragments, and onResume or the bottom bar picks which one to show. The other tabs are created
 * the first time they are chosen. Runtime permissions are asked one after another, and each result
 * handler starts the next request.
 */
package tj.itservice.banking.beforelogin

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging

import org.json.JSONArray

import accounts.UserOptions
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.access.DBHelper
import tj.itservice.banking.access.PinCodeFragment
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks.isMatch

/**
 * Each switch from one screen to another goes through hide/show transactions on
 * fragment_container. Fragment tags "1" to "5" are how instances are found again after the
 * activity is recreated.
 */
class PublicMain : AppCompatActivity() {

    /**
     * Shown or hidden in onCreate depending on which isMatch key applies.
     */
    private lateinit var viewShadow: View
    /**
     * The four created flags make sure each tab fragment is added to the container only once. They
     * are set in handleNavItem and restored from the fragment tags in onCreate after recreation.
     */
    private var locationCreated: Boolean = false
    private var infoCreated: Boolean = false
    private var tabCreated: Boolean = false
    private var extraCreated: Boolean = false
    /**
     * Set by the first back press and cleared by resetExitFlag 2000 ms later. A second back press
     * while it is true finishes the activity.
     */
    private var exitPending: Boolean = false
    /**
     * tabFragment and extraFragment both use tag "4". navigation_more creates only one of them,
     * chosen by the isMatch list there.
     */
    private var tabFragment: HelpFragment? = null
    private var extraFragment: Fragment? = null
    private var locationFragment: Fragment? = null
    private var infoFragment: Fragment? = null
    private var menu: Menu? = null
    private var messageReceiver: BroadcastReceiver? = null
    private var toolbar: Toolbar? = null
    /**
     * Created eagerly here, but onCreate swaps in the instances the fragment manager restored, so
     * hide/show act on attached fragments.
     */
    private var loginFragment: Fragment = LoginFragment()
    private var authFragment: Fragment = PinCodeFragment()
    /**
     * Cached once at construction and used for every transaction in this class.
     */
    private val fragmentManager: FragmentManager = supportFragmentManager
    /**
     * Every switch hides this fragment first, so it must always point at a fragment that is
     * already in the container. It starts as loginFragment because onCreate adds that fragment
     * visible.
     */
    private var currentFragment: Fragment? = loginFragment

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_main)
        // Saved in the companion, so getRootLayout can return this view after this activity is
        // gone.
        rootLayout = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        toolbar = findViewById(R.id.toolbar)
            // Only some isMatch keys change the window style here. The others keep the default.
            when {
                isMatch("ssb") || isMatch("cbt") || isMatch("sanduk") || isMatch("businesscapital") -> OtherUtils.setWindowStyle(0)
            }
        when {
            isMatch("tawhidbank") || isMatch("ssb") || isMatch("sanduk") || isMatch("emin") -> toolbar?.visibility = View.GONE
        }
        setSupportActionBar(toolbar)
        // The built-in title is blanked, and the custom toolbar_title TextView carries the visible
        // title instead.
        supportActionBar!!.setTitle("")
        val textViewToolbarTitle = toolbar!!.findViewById<TextView>(R.id.toolbar_title)
        // Only one key shows localized string 1 as the title. Every other key starts with an empty
        // title, which handleNavItem later replaces with the tab name.
        when {isMatch("ardocapital") -> textViewToolbarTitle!!.text =
            ITSCore.getLocalizedString(1)
                else ->  textViewToolbarTitle!!.text = ""
            }
        viewShadow = findViewById(R.id.view_shadow)

        // Request code 1 starts the permission chain that onRequestPermissionsResult continues. If
        // the permission is already granted, nothing is requested and the chain does not run.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.READ_PHONE_STATE),
                1
            )

        // On a fresh start, login is added visible under tag "1" and the PIN fragment hidden under
        // tag "5". The tags are what the else branch looks up after the activity is recreated.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, loginFragment, "1").commitAllowingStateLoss()
            fragmentManager.beginTransaction().add(R.id.fragment_container, authFragment, "5").hide(authFragment).commitAllowingStateLoss()
        } else {
            // After recreation the fragment manager has already re-added the old fragments. The
            // fields are re-bound to those instances, and the new ones from the field initializers
            // are used only if a tag is missing.
            loginFragment = fragmentManager.findFragmentByTag("1") ?: loginFragment
            authFragment = fragmentManager.findFragmentByTag("5") ?: authFragment
            infoFragment = fragmentManager.findFragmentByTag("2")
            infoCreated = infoFragment != null
            locationFragment = fragmentManager.findFragmentByTag("3")
            locationCreated = locationFragment != null
            // Tag "4" holds either a HelpFragment or a MenuFragment, so its type decides which
            // field and flag are restored.
            val restoredTab = fragmentManager.findFragmentByTag("4")
            if (restoredTab is HelpFragment) {
                tabFragment = restoredTab
                tabCreated = true
            } else if (restoredTab != null) {
                extraFragment = restoredTab
                extraCreated = true
            }
            // The first fragment that is added and not hidden becomes current, checked in list
            // order, with login as the fallback. For example, if news was visible while login and
            // PIN were hidden, infoFragment becomes current.
            currentFragment = listOf(loginFragment, authFragment, infoFragment, locationFragment, tabFragment, extraFragment)
                .filterNotNull().firstOrNull { it.isAdded && !it.isHidden } ?: loginFragment
        }

        // Stored in the companion's static field rather than on the instance.
        bottomNav = findViewById(R.id.bottom_navigation)
        when {
            isMatch("matin") -> {
                bottomNav?.setBackgroundColor(ContextCompat.getColor(this, R.color.nav_background))
                viewShadow.visibility = View.VISIBLE
            }
            isMatch("cbt") || isMatch("businesscapital") -> {

                viewShadow.visibility = View.GONE
            }
        }
        when{
            // Clearing the tint list makes the bar draw its icons in their own colours.
            isMatch("zudamal")-> bottomNav?.itemIconTintList = null
        }
        when{isMatch("lolc")-> bottomNav?.setBackgroundColor(ContextCompat.getColor(this, R.color.nav_background_alt)) }
        when {
            // For these keys only the home and "more" items stay in the bar.
            isMatch("cbt") || isMatch("sanduk") || isMatch("zudamal") || isMatch("emin") -> {
                bottomNav?.menu?.findItem(R.id.navigation_news)?.setVisible(false)
                bottomNav?.menu?.findItem(R.id.navigation_map)?.setVisible(false)
            }
        }
        when {
            // For this key three items and the whole bar are hidden. onResume hides the bar again
            // each time the activity resumes.
            isMatch("businesscapital") -> {
                bottomNav?.menu?.findItem(R.id.navigation_more)?.setVisible(false)
                bottomNav?.menu?.findItem(R.id.navigation_map)?.setVisible(false)
                bottomNav?.menu?.findItem(R.id.navigation_news)?.setVisible(false)
                bottomNav?.visibility = View.GONE
            }
        }
        // The bar gets four titles in menu order. Only the fourth differs between the two
        // branches: localized string 137 here and 264 otherwise.
        if (isMatch("sanduk") || isMatch("zudamal")) {
            OtherUtils.setMenuTitles(
                bottomNav, arrayOf(
                    ITSCore.getLocalizedString(261), ITSCore.getLocalizedString(262),
                    ITSCore.getLocalizedString(263), ITSCore.getLocalizedString(137)
                )
            )
        } else OtherUtils.setMenuTitles(
                bottomNav,
                arrayOf(
                    ITSCore.getLocalizedString(261), ITSCore.getLocalizedString(262),
                    ITSCore.getLocalizedString(263), ITSCore.getLocalizedString(264)
                )
        )


        // The listener forwards to handleNavItem. Its Boolean result tells the bar whether to mark
        // the item as selected, so an unknown id leaves the selection unchanged.
        bottomNav!!.setOnItemSelectedListener(NavigationBarView.OnItemSelectedListener {
            this@PublicMain.handleNavItem(this  ,it)
        })


        // Created here but registered only in onResume and unregistered in onPause. It therefore
        // receives local broadcasts only while the activity is in the foreground.
        messageReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "registrationComplete") {
                    // A completed registration subscribes the device to the Firebase topic
                    // "global". A push message is shown as a long toast built with the application
                    // context.
                    FirebaseMessaging.getInstance().subscribeToTopic("global")
                } else if (intent.action == "pushNotification") {
                    val message = intent.getStringExtra(
                        "message"
                    )
                    ITSCore.createStyledToast(
                        applicationContext,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Compares the "alternative_icon" value stored in the current activity's private
        // preferences (default "0") with the value from UserOptions. A mismatch shows a dialog
        // that cannot be cancelled, and its OK button switches the app icon.
        val currentIcon = ITSCore.getCurrentActivity().getPreferences(MODE_PRIVATE)
            .getString("alternative_icon", "0")
        // Any exception while reading the option or building the dialog is printed, and onCreate
        // carries on.
        try {
            if(currentIcon != UserOptions.getNameById("alternative_icon")) {
                val dialog =
                    AlertDialog.Builder(this, R.style.StyledDialog)
                        .setTitle(ITSCore.getLocalizedString(881))
                        .setMessage(
                            ITSCore.getLocalizedString(880)
                        )
                        .setCancelable(false)
                        .setPositiveButton("OK") { dialog, which ->
                            try {
                                // The two alias names are passed in opposite order depending on
                                // whether the option equals "1". The option value itself is passed
                                // as the last argument.
                                if (UserOptions.getNameById("alternative_icon") == "1") {
                                    ITSCore.switchAppIcon(
                                        this,
                                        "SplashNewYear",
                                        "SplashDefault",
                                        UserOptions.getNameById("alternative_icon")
                                    )
                                } else {
                                    ITSCore.switchAppIcon(
                                        this,
                                        "SplashDefault",
                                        "SplashNewYear",
                                        UserOptions.getNameById("alternative_icon")
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        .create()


                dialog.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean { // Inflate the menu; this adds items to the action bar if it is present.
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.public_main, menu)
        // The menu is kept so handleNavItem can change item visibility later. It is null until
        // this runs, which is why every use goes through safe calls.
        this.menu = menu
        this.menu?.findItem(R.id.action_call)?.isVisible = false
        this.menu?.findItem(R.id.action_info)?.isVisible = false
        this.menu?.findItem(R.id.action_help)?.isVisible = false
        // Setting selectedItemId fires the bottom bar listener, so an intent carrying
        // notificationNews opens the news tab through handleNavItem. This is skipped for keys
        // whose news item is hidden.
        if (intent.hasExtra("notificationNews") && !isMatch("cbt") && !isMatch("businesscapital")) {
            bottomNav!!.selectedItemId = R.id.navigation_news
        }
        return true
    }

    /**
     * Acts only on the positive button. The negative button falls through the when, so the dialog
     * just closes. On confirmation the tokens, PIN and notification token are deleted through
     * DBHelper and the login fragment is shown.
     */
    private fun clearSession(main: PublicMain, dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                DBHelper.getInstance(main)!!.deleteSetting("Access_Token")
                DBHelper.getInstance(main)!!.deleteSetting("Refresh_Token")
                DBHelper.getInstance(main)!!.deleteSetting("pin")
                DBHelper.getInstance(main)!!.deleteSetting("NotificationToken")
                val ft = main.fragmentManager.beginTransaction()
                ft.hide(main.currentFragment!!).show(main.loginFragment).commitAllowingStateLoss()
                main.currentFragment = main.loginFragment
            }
        }
    }

    /**
     * Public with a View parameter, as required for a handler named in a layout's android:onClick.
     * Both dialog buttons share one listener, and clearSession tells them apart by the button id.
     */
    fun ResetPin(view: View?) {
        val dialogClickListener =
            DialogInterface.OnClickListener { dialog, which -> clearSession(this, dialog, which) }
        val builder =
            AlertDialog.Builder(this, R.style.StyledDialog)
        builder.setMessage(ITSCore.getLocalizedString(347)).setPositiveButton(ITSCore.getLocalizedString(73), dialogClickListener)
            .setNegativeButton(ITSCore.getLocalizedString(74), dialogClickListener).create().show()
    }

    /**
     * Shows the login fragment from whatever is current, without touching any stored settings.
     */
    fun OpenLogin(view: View?) {
        val ft = fragmentManager.beginTransaction()
        ft.hide(currentFragment!!).show(loginFragment).commitAllowingStateLoss()
        currentFragment = loginFragment
    }

    /**
     * A back press needs a second press within 2000 ms to exit. For example, a press at 0 s shows
     * the toast, and a press at 1.5 s finishes. A press at 2.5 s finds the flag cleared and shows
     * the toast again. Returning true consumes the key, so the default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (exitPending) {
                    super@PublicMain.finish()
                } else {
                    exitPending = true
                    ITSCore.createStyledToast(
                        this,
                        ITSCore.getLocalizedString(13),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Keeps the activity reference for the delayed runnable that clears the flag.
                    val thiz = this
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetExitFlag(thiz)
                    }, 2000)
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_call -> {
                try {
                    val main = this@PublicMain
                    val dialogBuilder =
                        AlertDialog.Builder(
                            main,
                            R.style.StyledDialog
                        )
                    dialogBuilder.setTitle(
                        ITSCore.getLocalizedString(269)
                    )
                    // Reads the "phones" JSON array from the ITSCore database. Each element
                    // becomes one dialog item, read with getString.
                    val pn = ITSCore.getDatabase().getObject(
                        "phones",
                        JSONArray::class.java
                    )
                    // The array is sized by pn.length(), so an empty JSON array gives a titled
                    // dialog with no items. A lookup or parse error is printed, and the menu event
                    // is still reported as handled.
                    val phoneNumbers =
                        Array<CharSequence>(
                            pn.length()
                        ) { i -> pn.getString(i) }
                    dialogBuilder.setItems(
                        phoneNumbers
                    ) { dialog, which ->
                        dialPhone(phoneNumbers, main, dialog, which)
                    }
                    val dialog = dialogBuilder.create()
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            R.id.action_help -> {
                // Delegates to HelpFragment's static showHelp and reports the item as handled.
                HelpFragment.showHelp()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registrations in onResume. messageReceiver is set in onCreate, so it is
        // non-null by the time the activity pauses.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver!!)
    }

    /**
     * Continues the chain started in onCreate. If code 1 (phone state) is granted, SMS is
     * requested as code 2. If it is denied and no rationale should be shown, the settings dialog
     * appears. Code 2 always moves on to location as code 3, whatever the result, and code 3 moves
     * on to notifications.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // shouldShowRequestPermissionRationale returns false when the user has blocked further
            // prompts. The only remaining route is then the app settings page opened by
            // showPermissionDialog.
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.RECEIVE_SMS
                ),
                2
            )
            else if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) showPermissionDialog(
                this
            )
        } else if (requestCode == 2) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                3
            )
        } else if (requestCode == 3) {
            requestNotificationPermission()
        }
    }
    override fun onResume() {
        super.onResume()
            when {
                // Re-applies the hidden toolbar for these keys each time the activity resumes,
                // since other screens may have shown it.
                isMatch("ssb") || isMatch("lolc") || isMatch("cbt") || isMatch("sanduk") || isMatch("businesscapital") -> toolbar?.visibility = View.GONE
            }
        // On the home tab the start fragment is chosen again on each resume, so the PIN or login
        // screen matches the session data stored at that moment.
        if (bottomNav!!.selectedItemId == R.id.navigation_home) selectStartFragment()
        // The same receiver is registered twice, each time with a filter for one action. onPause
        // removes both with a single unregisterReceiver call.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver!!, IntentFilter("registrationComplete"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver!!, IntentFilter("pushNotification"))
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        when {
            isMatch("businesscapital") -> {
                bottomNav?.visibility = View.GONE
            }
        }

        // Removes every notification this app has posted once the pre-login screen is in the
        // foreground.
        notificationManager.cancelAll()
    }

    // Handles permission result
    private fun onPermissionResult(isGranted: Boolean) {

    }

    /**
     * Runs only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission, and only if
     * the permission is not yet granted. It is the last step of the chain.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request notification permission
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }
    /**
     * An access token together with a PIN in secureStorage means the user only needs to enter the
     * PIN, so the PIN fragment is shown. If either is missing, or the check throws, login is shown
     * and the stored notification token is deleted.
     */
    private fun selectStartFragment() {

        try {
            if (ITSCore.secureStorage.hasSetting("Access_Token") && ITSCore.secureStorage.hasSetting("pin")) {
                val ft = fragmentManager.beginTransaction()
                ft.hide(currentFragment!!).show(authFragment).commitAllowingStateLoss()
                currentFragment = authFragment
            } else {
                val ft = fragmentManager.beginTransaction()
                ft.hide(currentFragment!!).show(loginFragment).commitAllowingStateLoss()
                currentFragment = loginFragment
                ITSCore.secureStorage.deleteSetting("NotificationToken")
            }
        } catch (e: Exception) {
            val ft = fragmentManager.beginTransaction()
            ft.hide(currentFragment!!).show(loginFragment).commitAllowingStateLoss()
            currentFragment = loginFragment
            ITSCore.secureStorage.deleteSetting("NotificationToken")
        }
    }

    /**
     * Every tab follows the same steps: optional per-key window styling, creating the fragment
     * once if needed, then one transaction that hides currentFragment and shows the target. After
     * that it updates currentFragment, the toolbar title and the action-item visibility. commitNow
     * runs the add synchronously, so the following transaction can already show the new fragment.
     */
    private fun handleNavItem(main: PublicMain, item:MenuItem): Boolean {

                val textViewToolbarTitle = main.toolbar!!.findViewById<TextView>(R.id.toolbar_title)
                val fm = main.fragmentManager


                when (item.itemId) {


                    // Home does not own a fragment. selectStartFragment decides between the PIN
                    // and login screens, and the call and help actions are hidden.
                    R.id.navigation_home -> {
                        when {
                            isMatch("ssb") -> {
                                OtherUtils.setWindowStyle(0)
                                main.toolbar?.visibility = View.GONE
                            }
                            isMatch("lolc") -> {
                                main.toolbar?.visibility = View.GONE
                            }
                        }
                        // Loading first tab when selected
                        main.selectStartFragment()
                        textViewToolbarTitle!!.text = ""
                        main.menu?.findItem(R.id.action_call)?.isVisible = false
                        main.menu?.findItem(R.id.action_help)?.isVisible = false
                        return true
                    }
                    R.id.navigation_news -> {

                        when{isMatch("ssb")->{
                            OtherUtils.setWindowStyle(2)
                            main.toolbar?.visibility = View.VISIBLE
                        }
                        }
                        // The news fragment is added hidden under tag "2" the first time, and is
                        // then shown by the switch below.
                        if (!infoCreated) {
                            main.infoFragment = NewsFragment()
                            fm.beginTransaction().add(R.id.fragment_container, main.infoFragment!!, "2").hide(main.infoFragment!!).commitNowAllowingStateLoss()
                            infoCreated = true
                        }
                        fm.beginTransaction().hide(main.currentFragment!!).show(main.infoFragment!!).commitNowAllowingStateLoss()
                        main.currentFragment = main.infoFragment
                        textViewToolbarTitle!!.text = item.title
                        main.menu?.findItem(R.id.action_info)?.isVisible = false
                        // One key keeps the call and help actions hidden on the news tab. Every
                        // other key shows them.
                        when{isMatch("ssb") -> {
                            main.menu?.findItem(R.id.action_call)?.isVisible = false
                            main.menu?.findItem(R.id.action_help)?.isVisible = false
                        }
                            else ->{
                            main.menu?.findItem(R.id.action_call)?.isVisible = true

                            main.menu?.findItem(R.id.action_help)?.isVisible = true }}


                        return true
                    }
                    R.id.navigation_map -> {
                        when{isMatch("ssb")->{
                            OtherUtils.setWindowStyle(2)
                            main.toolbar?.visibility = View.GONE
                        }
                        }
                        // If the GPS provider is off, a long toast with localized string 294 is
                        // shown, but the map tab still opens.
                        val lm =
                            main.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        if (!gpsEnabled) {
                            ITSCore.createStyledToast(
                                main,
                                ITSCore.getLocalizedString(
                                    294
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Added once under tag "3", following the same create-then-show pattern as
                        // news.
                        if (!locationCreated) {
                            main.locationFragment = ServiceCenterMapFragment()
                            fm.beginTransaction().add(R.id.fragment_container, main.locationFragment!!, "3")
                                .hide(main.locationFragment!!).commitNowAllowingStateLoss()
                            locationCreated = true
                        }
                        fm.beginTransaction().hide(main.currentFragment!!).show(main.locationFragment!!).commitNowAllowingStateLoss()
                        main.currentFragment = main.locationFragment
                        textViewToolbarTitle!!.text = item.title
                        main.menu?.findItem(R.id.action_info)?.isVisible = false
                        main.menu?.findItem(R.id.action_call)?.isVisible = true

                        main.menu?.findItem(R.id.action_help)?.isVisible = true

                        return true
                    }
                    R.id.navigation_more -> {
                        when{isMatch("ssb")->{
                            OtherUtils.setWindowStyle(0)
                            main.toolbar?.visibility = View.GONE
                        }
                        }

                        // These keys get a MenuFragment under tag "4", and all others get a
                        // HelpFragment under the same tag. In the MenuFragment branch the action
                        // items keep whatever visibility the previous tab left.
                        val currentClient = listOf("cbt","sanduk", "zudamal","emin", "businesscapital")
                        if(currentClient.any { isMatch(it) }) {
                            if (!extraCreated) {
                                main.extraFragment = MenuFragment()

                                fm.beginTransaction().add(R.id.fragment_container, main.extraFragment!!, "4")
                                    .hide(main.extraFragment!!).commitNowAllowingStateLoss()
                                extraCreated = true
                            }

                            fm.beginTransaction().hide(main.currentFragment!!).show(main.extraFragment!!).commitNowAllowingStateLoss()
                            main.currentFragment = main.extraFragment
                        } else {
                            if (!tabCreated) {
                                val helpFragment = HelpFragment()
                                // Marked non-standalone before it is added, because it is embedded
                                // here as a tab.
                                helpFragment.setStandalone(false)
                                main.tabFragment = helpFragment
                                fm.beginTransaction().add(R.id.fragment_container, main.tabFragment!!, "4")
                                    .hide(main.tabFragment!!).commitNowAllowingStateLoss()
                                tabCreated = true
                            }
                            fm.beginTransaction().hide(main.currentFragment!!).show(main.tabFragment!!).commitNowAllowingStateLoss()
                            main.currentFragment = main.tabFragment
                            main.menu?.findItem(R.id.action_info)?.isVisible = false
                            main.menu?.findItem(R.id.action_call)?.isVisible = true
                            main.menu?.findItem(R.id.action_help)?.isVisible = true
                        }
                        textViewToolbarTitle!!.text = item.title

                        return true
                    }
                }
                return false
            }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. which is the index of the tapped item. For example, phones
     * ["100","200"] with the second item tapped gives "tel:200".
     */
    private fun dialPhone(ss:Array<CharSequence>,main: PublicMain,dialog: DialogInterface, which:Int) {
        val intent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ss[which]))
        main.startActivity(intent)

    }

    /**
     * Posted with a 2000 ms delay by onKeyDown, which opens the window for the next back press.
     */
    private fun resetExitFlag(main: PublicMain) {
        main.exitPending = false
    }


    /**
     * State held here is static, so it outlives any single PublicMain instance and is replaced
     * each time onCreate runs.
     */
    companion object {

        /**
         * Set in onCreate and replaceable through setBottomNav. Code outside this class reads it
         * through getBottomNav.
         */
        private var bottomNav: BottomNavigationView? = null
        private var rootLayout: View? = null

        /** The content of the last PublicMain; MainActivity shows it again when it goes back. */
        fun getRootLayout(): View? = rootLayout
        fun getBottomNav(): BottomNavigationView? {
            return bottomNav
        }

        fun setBottomNav(bottomNav: BottomNavigationView?) {
            Companion.bottomNav = bottomNav
        }

        /**
         * Opens the system's application details screen for this app's own package, where
         * permissions can be changed by hand.
         */
        private fun openAppSettings(
            context: Context, dialog: DialogInterface,
            which: Int
        ) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            context.startActivity(intent)
        }

        @JvmStatic
        fun showPermissionDialog(context: Context) {
            val builder =
                AlertDialog.Builder(context, R.style.StyledDialog)
            builder.setTitle(ITSCore.getLocalizedString(450))
            builder.setMessage(ITSCore.getLocalizedString(451))
            builder.setPositiveButton(ITSCore.getLocalizedString(259))
            { dialog, which ->
                openAppSettings(
                    context,
                    dialog,
                    which
                )
            }
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            val dialog = builder.create()
            dialog.show()
        }
    }

}
