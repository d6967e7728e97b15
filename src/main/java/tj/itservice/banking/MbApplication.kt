/*
 * Tracks how long the app stays in the background and acts on it when any activity comes back.
 * onActivityPaused records the pause time, and onActivityResumed turns it into whole seconds, then
 * either restarts the app, opens the PIN screen in LOCK mode, or does nothing. Both the created
 * and resumed callbacks register the current activity with ITSCore, except for the deep-link and
 * notification routing screens. The pause time and the seconds counter live in the companion
 * object and are shared by all activities.
 */
package tj.itservice.banking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import kotlin.system.exitProcess
import tj.itservice.banking.access.PinCodeActivity
import tj.itservice.banking.beforelogin.AuthAmonatActivity
import tj.itservice.banking.beforelogin.PublicMain
import tj.itservice.banking.login.RecoveryActivity
import tj.itservice.banking.login.Register
import tj.itservice.banking.settings.PreferencesUtils
import tj.itservice.banking.utils.OtherUtils

class MbApplication : Application() {

    companion object {
        /**
         * Set on each resume from the last pause and reset to 0 at the end of that same resume, so
         * it is only non-zero while the resume checks run.
         */
        var secondsInBackground = 0
        /**
         * Millisecond timestamp of the last pause; 0 means no activity has paused yet, which skips
         * the elapsed-time calculation.
         */
        private var lastPauseTime: Long = 0
        private var timeout: Int = 0

        /** Whole seconds the app spent in the background before the last resume. */
        fun getBackgroundSeconds(): Int = secondsInBackground
    }

    /**
     * Forces the activity's font scale to 1 so the system text size setting does not enlarge the
     * layouts.
     */
    private fun applyDefaultFontScale(activity: Activity) {
        val resources = activity.resources
        val configuration = Configuration(resources.configuration).apply {
            fontScale = 1f // No scaling
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Lock timeout in seconds from the "main" preferences under "second", 180 when not set.
     */
    private fun readTimeoutPreference(): Int {
        val sharedPreferences = this@MbApplication.getSharedPreferences("main", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("second", 180)
    }

    override fun onCreate() {
        super.onCreate()
        PreferencesUtils.init(this)
        FirebaseAnalytics.getInstance(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("Activity_lifecycle", "CREATED ${activity.componentName.className}")

                // An activity restored from saved state restarts the app from the launcher
                if (savedInstanceState != null) {
                    restartApp(activity)
                    return
                }

                if (activity !is DeepLinkActivity && activity !is NotifyDirectionActivity) {
                    ITSCore.setCurrentActivity(activity)
                }

                if ("arvand" in listOf("cbt", "sanduk", "zudamal", "emin")) {
                    OtherUtils.setWindowStyle(0)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {
                lastPauseTime = Calendar.getInstance().time.time
            }

            override fun onActivityResumed(activity: Activity) {
                Log.e("Activity_lifecycle", "RESUMED ${activity.componentName.className}")

                applyDefaultFontScale(activity)

                if (activity !is DeepLinkActivity && activity !is NotifyDirectionActivity) {
                    ITSCore.setCurrentActivity(activity)
                }

                try {
                    timeout = readTimeoutPreference()

                    if (lastPauseTime != 0L) {
                        // Example: paused 200000 ms before this resume gives 200 seconds.
                        secondsInBackground = ((Calendar.getInstance().time.time - lastPauseTime) / 1000).toInt()
                        Log.e("#secInFor Resumed", secondsInBackground.toString())
                    }

                    // Restart after a long time in background, otherwise lock with the PIN screen
                    if (secondsInBackground >= 349) {
                        restartApp(activity)
                    } else if (secondsInBackground >= timeout && ITSCore.secureStorage.hasSetting("pin")) {
                        // Screens that come before login, the PIN screen itself and the deep-link
                        // screen are never covered by the lock screen.
                        if (activity !is AuthAmonatActivity &&
                            activity !is PublicMain &&
                            activity !is Splash &&
                            activity !is PinCodeActivity &&
                            activity !is RecoveryActivity &&
                            activity !is Register &&
                            activity !is DeepLinkActivity
                        ) {
                            this@MbApplication.startActivity(Intent(activity, PinCodeActivity::class.java).apply {
                                putExtra("mode", "LOCK")
                                // Needed because the start is made from the Application context,
                                // not from an activity.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any error while reading the timeout or checking the PIN also restarts the
                    // app.
                    restartApp(activity)
                }
                // Reset the background timer after every resume
                secondsInBackground = 0
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * Relaunches the app's launcher activity on a cleared task, then ends the current process; if
     * no launch intent exists, the process still exits.
     */
    private fun restartApp(activity: Activity) {
        val intent = activity.baseContext.packageManager.getLaunchIntentForPackage(activity.applicationContext.packageName)
        intent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(this)
        }
        exitProcess(0)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
