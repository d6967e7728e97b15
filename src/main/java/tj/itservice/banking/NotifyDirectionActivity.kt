/*
 * Sends a tapped notification to the right screen, then finishes itself at the end of onCreate.
 * With a "transID" extra it acts on the app state. If another activity is current and it is not a
 * login or lock screen, it opens the transaction details. If one of those screens is current, it
 * stores the ID in ITSCore.pendingToken. If no activity is current, it starts Splash with the ID
 * through a PendingIntent. With an "open_news" extra it opens NotificationAndNewsActivity instead.
 */
package tj.itservice.banking

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import tj.itservice.banking.access.PinCodeActivity
import tj.itservice.banking.beforelogin.PublicMain
import tj.itservice.banking.login.RecoveryActivity
import tj.itservice.banking.login.Register
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity
import tj.itservice.banking.utils.StringChecks

/**
 * Активити для обработки события нотификации
 */
class NotifyDirectionActivity : AppCompatActivity() {
    private fun openTransaction(transID: String?) {
        val intent: Intent
        // The details screen class depends on whether StringChecks.isMatch matches "amonatbonk";
        // both variants receive the ID in the "transID" extra.
        if (StringChecks.isMatch("amonatbonk")) intent = Intent(this, LastOperationsDetailsAmonat::class.java)
        else intent = Intent(this, LastOperationsDetails::class.java)
        intent.putExtra("transID", transID)
        startActivity(intent)
    }

    /**
     * Returns false when the current activity is PublicMain, Splash, PinCodeActivity,
     * RecoveryActivity or Register, and true for any other class. Callers must first check that
     * ITSCore.getCurrentActivity() is not null, because its javaClass is read here directly.
     */
    private fun shouldRedirect(): Boolean {
        val currentActivity: Class<*> = ITSCore.getCurrentActivity().javaClass
        Log.e("#currentActivity", currentActivity.simpleName)
        return currentActivity != PublicMain::class.java && currentActivity != Splash::class.java &&
                currentActivity != PinCodeActivity::class.java &&
                currentActivity != RecoveryActivity::class.java && currentActivity != Register::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("transID")) {
            val token = intent.getStringExtra("transID")
            if (ITSCore.getCurrentActivity() != null) {
                if (shouldRedirect()) openTransaction(token)
                else {
                    // While one of the excluded screens is in front, the ID is stored instead of
                    // opening the details over it.
                    ITSCore.pendingToken = token
                }
            } else {
                try {
                    val intent = Intent(this, Splash::class.java).apply {
                        putExtra("transID", token)
                    }

                    // On API 31 and above the PendingIntent uses FLAG_UPDATE_CURRENT, and on older
                    // versions FLAG_ONE_SHOT. Both are immutable, and both reuse request code 0,
                    // so this Splash intent is the one that send() delivers.
                    val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                    pi.send()
                } catch (e: PendingIntent.CanceledException) {
                    e.printStackTrace()
                }
            }
        } else if (intent.hasExtra("open_news")) {
            val intent = Intent(this, NotificationAndNewsActivity::class.java)
            // The "selectNewsTab" flag is added only when isMatch matches "amonatbonk" or "cbt".
            // Otherwise the news screen opens with its default tab.
            if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("cbt"))
                intent.putExtra("selectNewsTab", true)
            startActivity(intent)
        }
        finish()
    }
}
