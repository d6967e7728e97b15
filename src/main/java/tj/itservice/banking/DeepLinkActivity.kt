/*
 * Turns an incoming link's "view" query parameter into an in-app action. Merchant, pay, service
 * and pay2 links first write their parameters to the "main" shared preferences, and then
 * runWhenReady decides whether to restart the app, show the PIN lock, or run the action and clear
 * those stored keys. cardBind links act at once through the current activity and close this screen
 * after one second. The companion object holds paired save and remove helpers for each link type,
 * which work on an editor supplied by editPrefs. ITSCore's current activity and secure storage are
 * read as shared state throughout.
 */
package tj.itservice.banking

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlin.system.exitProcess
import payment.launcher.TemplateIndex
import tj.itservice.banking.access.PinCodeActivity
import tj.itservice.banking.beforelogin.PublicMain
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.login.RecoveryActivity
import tj.itservice.banking.login.Register

/**
 * Receives deep links, stores the request in preferences and opens it once the session is ready.
 */
class DeepLinkActivity : AppCompatActivity() {

    /**
     * Relaunches the app from its launcher intent in a cleared task, then ends the process. If
     * there is no launch intent it returns without doing anything, and any exception is only
     * printed.
     */
    private fun restartApp() {
        try {
            val launchIntent =
                packageManager.getLaunchIntentForPackage(applicationContext.packageName)
                    ?: return

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            startActivity(launchIntent)
            // The new launch is requested before the process is terminated; in the reverse order
            // the process would end before the request was made.
            exitProcess(0)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Picks one of three outcomes for a stored link. If the dictionary, secure storage or current
     * activity is missing, or the background time is 349 seconds or more, the app restarts after
     * 250 ms. If the background time has reached the stored timeout and a "pin" setting exists,
     * the PIN lock is shown. Otherwise the callbacks run only when isPinLockRequired holds, and in
     * every other case the activity just finishes.
     */
    private fun runWhenReady(onOpen: () -> Unit, onFallback: () -> Unit) {
        try {
            val backgroundSeconds = MbApplication.getBackgroundSeconds()
            val coreReady = ITSCore.dictionary != null &&
                backgroundSeconds < 349 &&
                ITSCore.secureStorage != null &&
                ITSCore.getCurrentActivity() != null

            if (!coreReady) {
                Handler(Looper.getMainLooper()).postDelayed({ restartApp() }, 250)
                return
            }

            // With the default timeout of 180 and a PIN set, 200 seconds in the background leads
            // to the lock screen. At 400 seconds the 349 check above has already caused a restart.
            if (backgroundSeconds >= sessionTimeoutSeconds && ITSCore.secureStorage.hasSetting("pin")) {
                Handler(Looper.getMainLooper()).postDelayed({ launchPinCode() }, 250)
                return
            }

            // onFallback removes the keys that onCreate just saved, so a request opened here is
            // not kept for later.
            if (isPinLockRequired) {
                onOpen()
                onFallback()
                finish()
                return
            }

            finish()
        } catch (exception: Exception) {
            // Any exception in the checks or the callbacks leads to a restart.
            restartApp()
            exception.printStackTrace()
        }
    }

    /**
     * Hands block an editor on the "main" preferences and commits it with apply. The write is
     * asynchronous, and all keys set in one block are applied together.
     */
    private fun editPrefs(block: (SharedPreferences.Editor) -> Unit) {
        val prefs = getSharedPreferences("main", MODE_PRIVATE)
        prefs.edit().also {
            block(it)
            it.apply()
        }
    }

    /**
     * Background seconds after which a PIN lock is shown; it is 180 when the "second" preference
     * has never been set.
     */
    private val sessionTimeoutSeconds: Int
        get() = getSharedPreferences("main", MODE_PRIVATE).getInt("second", 180)

    private val isPinLockRequired: Boolean
        get() {
            // True only when ChatState.dialogTitle is non-empty and the foreground activity is
            // none of the public, splash, PIN, recovery or registration screens listed.
            val currentClass = ITSCore.getCurrentActivity().javaClass
            return ChatState.dialogTitle.isNotEmpty()
                && currentClass != PublicMain::class.java
                && currentClass != Splash::class.java
                && currentClass != PinCodeActivity::class.java
                && currentClass != RecoveryActivity::class.java
                && currentClass != Register::class.java
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityDeepLink)

        try {
            val uri = intent.data
            Log.e("#uriDeepLink", "" + uri)
            // uri is force-unwrapped, so a launch without data throws and the catch below finishes
            // the activity.
            when (uri!!.getQueryParameter("view")) {
                "merchant" -> {
                    // "saf" defaults to "0" here and in "pay". A missing "qr" stays null and is
                    // stored as null.
                    val sumAutoFocus = uri.getQueryParameter("saf") ?: "0"
                    val qrCode = uri.getQueryParameter("qr")
                    editPrefs { savePendingMerchant(qrCode, sumAutoFocus, it) }
                    runWhenReady(
                        onOpen = { confirmMerchant(qrCode, sumAutoFocus) },
                        onFallback = { clearMerchantPrefsAndRestore() }
                    )
                }

                "pay" -> {
                    // Missing pay parameters become empty strings, so submitPaymentJson then looks
                    // up an empty id.
                    val paymentId = uri.getQueryParameter("payID") ?: ""
                    val applicationId = uri.getQueryParameter("number") ?: ""
                    val sum = uri.getQueryParameter("sum") ?: ""
                    val sumAutoFocus = uri.getQueryParameter("saf") ?: "0"
                    editPrefs { savePayPrefs(paymentId, applicationId, sum, sumAutoFocus, it) }
                    runWhenReady(
                        onOpen = { submitPaymentJson(paymentId, applicationId, sum, sumAutoFocus) },
                        onFallback = { clearPayPrefsAndRestore() }
                    )
                }

                "service" -> {
                    val id = uri.getQueryParameter("id")
                    if (id == null) {
                        finish()
                        return
                    }
                    // Falls back to dictionary id 607 when "dicID" is absent. A non-numeric value
                    // throws NumberFormatException, and the catch finishes the activity.
                    val name = ITSCore.getLocalizedString(
                        (uri.getQueryParameter("dicID") ?: "607").toInt()
                    )
                    editPrefs { saveServicePrefs(id, name, it) }
                    runWhenReady(
                        onOpen = { openService(id, name) },
                        onFallback = { clearServicePrefsAndRestore() }
                    )
                }

                "pay2" -> {
                    // This branch finishes at once when payID is missing, whereas "pay" stores an
                    // empty value.
                    val paymentId = uri.getQueryParameter("payID")
                    if (paymentId == null) {
                        finish()
                        return
                    }
                    editPrefs { savePaymentId2Pref(paymentId, it) }
                    runWhenReady(
                        onOpen = { openPaymentById(paymentId) },
                        onFallback = { clearPaymentId2PrefsAndRestore() }
                    )
                }

                "cardBind" -> {
                    val typeId = uri.getQueryParameter("typeID")
                    // Type "01" opens the national card form from the current activity with fixed
                    // extras. Any other value, including null, goes to ITSCore.bindCard. This
                    // branch skips preference storage and runWhenReady, and the activity closes
                    // one second later.
                    if (typeId == "01") {
                        val intent = Intent(ITSCore.getCurrentActivity(), AddNationalCard::class.java)
                        intent.putExtra("ID", "01")
                        intent.putExtra("Name", ITSCore.getLocalizedString(646))
                        intent.putExtra("Icon", "")
                        intent.putExtra("Background_Color", "")
                        ITSCore.getCurrentActivity().startActivity(intent)
                    } else {
                        ITSCore.bindCard(typeId)
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1_000)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            finish()
        }
    }

    private fun clearMerchantPrefsAndRestore() {
        editPrefs { removeMerchantPrefs(it) }
    }

    private fun clearPayPrefsAndRestore() {
        editPrefs { removePayPrefs(it) }
    }

    private fun clearServicePrefsAndRestore() {
        editPrefs { removeServicePrefs(it) }
    }

    private fun clearPaymentId2PrefsAndRestore() {
        editPrefs { removePaymentId2Pref(it) }
    }

    /**
     * Opens PinCodeActivity in "LOCK" mode in a new task and closes this activity. The deep-link
     * preferences saved in onCreate stay stored.
     */
    private fun launchPinCode() {
        val intent = Intent(ITSCore.getCurrentActivity(), PinCodeActivity::class.java)
        intent.putExtra("mode", "LOCK")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun confirmMerchant(qrCode: String?, sumAutoFocus: String) {
        ITSCore.handleQrResult(qrCode, sumAutoFocus)
    }

    private fun openService(serviceId: String?, serviceName: String?) {
        ITSCore.openServiceGroup(serviceId, serviceName)
    }

    private fun openPaymentById(paymentId: String?) {
        ITSCore.openPaymentById(paymentId)
    }

    private fun submitPaymentJson(
        paymentId: String,
        applicationId: String,
        sum: String,
        sumAutoFocus: String
    ) {
        // When no template matches the id, nothing happens. Otherwise Prefix, Sum_Default and
        // Sum_Auto_Focus are overwritten with the link values and the payment starts.
        val paymentData = TemplateIndex().findById(paymentId)
        if (paymentData != null) {
            paymentData.put("Prefix", applicationId)
            paymentData.put("Sum_Default", sum)
            paymentData.put("Sum_Auto_Focus", sumAutoFocus)
            ITSCore.startPaymentIntent(paymentData)
        }
    }

    /**
     * Each save has a matching remove over the same keys. "deepLinkSumAutoFocus" is shared by
     * merchant and pay, so removing either one clears it for both.
     */
    private companion object {
        fun savePendingMerchant(qrCode: String?, sumAutoFocus: String, editor: SharedPreferences.Editor) {
            editor.putString("deepLinkQR", qrCode)
            editor.putString("deepLinkSumAutoFocus", sumAutoFocus)
        }

        fun removeMerchantPrefs(editor: SharedPreferences.Editor) {
            editor.remove("deepLinkQR")
            editor.remove("deepLinkSumAutoFocus")
        }

        fun savePayPrefs(
            paymentId: String,
            applicationId: String,
            sum: String,
            sumAutoFocus: String,
            editor: SharedPreferences.Editor
        ) {
            editor.putString("deepLinkPaymentID", paymentId)
            editor.putString("deepLinkApplicationID", applicationId)
            editor.putString("deepLinkSum", sum)
            editor.putString("deepLinkSumAutoFocus", sumAutoFocus)
        }

        fun removePayPrefs(editor: SharedPreferences.Editor) {
            editor.remove("deepLinkPaymentID")
            editor.remove("deepLinkApplicationID")
            editor.remove("deepLinkSum")
            editor.remove("deepLinkSumAutoFocus")
        }

        fun saveServicePrefs(serviceId: String?, serviceName: String?, editor: SharedPreferences.Editor) {
            editor.putString("deepLinkServiceID", serviceId)
            editor.putString("deepLinkServiceName", serviceName)
        }

        fun removeServicePrefs(editor: SharedPreferences.Editor) {
            editor.remove("deepLinkServiceID")
            editor.remove("deepLinkServiceName")
        }

        fun savePaymentId2Pref(paymentId: String?, editor: SharedPreferences.Editor) {
            editor.putString("deepLinkPaymentID2", paymentId)
        }

        fun removePaymentId2Pref(editor: SharedPreferences.Editor) {
            editor.remove("deepLinkPaymentID2")
        }
    }
}
