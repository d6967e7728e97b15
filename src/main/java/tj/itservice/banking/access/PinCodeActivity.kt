/*
 * Hosts PinCodeFragment and controls what the hardware back key does on the PIN screen. The "mode"
 * and "can_exist" intent extras are read in onCreate before the fragment is added, and they then
 * decide the back behaviour. In LOCK or CREATE mode, back only works as a double press within two
 * seconds, which restarts the app at Splash in a fresh task. In any other mode back closes the
 * screen, unless the pinObligatory user option demands a PIN.
 */
package tj.itservice.banking.access

import accounts.UserOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.utils.StringChecks

class PinCodeActivity : AppCompatActivity() {
    var mode: String? = ""
    private var canExist = false
    private var doubleClickArmed = false

    // A second back press within two seconds leaves to the splash screen
    private fun activateDoubleClick() {
        doubleClickArmed = true
        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(13), Toast.LENGTH_SHORT).show()
        GlobalScope.launch {
            delay(2000)
            doubleClickArmed = false
        }
    }

    private fun handleBack() {
        // Back is refused only when pinObligatory is exactly "1" and can_exist was not passed. For
        // example, an option of "1" without the extra shows a toast and stays; "0", "" or the
        // extra present all finish.
        if (mode != "LOCK" && mode != "CREATE") {
            val obligatory: CharSequence = UserOptions.getNameById("pinObligatory")
            if (obligatory.isEmpty() || canExist || "1" != obligatory) {
                finish()
                return
            }
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(331), Toast.LENGTH_SHORT).show()
        } else if (doubleClickArmed) {
            goToSplash()
        } else {
            activateDoubleClick()
        }
    }

    private fun openPinFragment() {
        val fragment: Fragment = PinCodeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, fragment)
        transaction.commit()
    }

    private fun goToSplash() {
        val intent = Intent(applicationContext, Splash::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    fun readIntentExtras() {
        // If no mode extra is passed, mode stays "", which counts as a normal mode. can_exist is
        // enabled by the key's presence alone, and its value is ignored.
        if (intent.hasExtra("mode")) mode = intent.getStringExtra("mode")
        if (intent.hasExtra("can_exist")) canExist = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityPinCode)
        // Edge-to-edge is applied only when StringChecks.isMatch accepts this string. The root
        // view is then padded by the system bar insets so that content stays clear of the status
        // and navigation bars.
        if (StringChecks.isMatch("amonatbonk")) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
        readIntentExtras()
        openPinFragment()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Log.e("onKeyDown", "$keyCode test $mode")
        // Returning true consumes the back key, so the default back handling never finishes the
        // activity by itself.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
