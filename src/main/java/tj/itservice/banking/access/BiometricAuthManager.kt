/*
 * Shows the system biometric prompt, and only after checking that the device can currently
 * authenticate at the required strength. The constructor builds the prompt and its settings once,
 * and each call to authenticate reuses them. Results go straight to the AuthenticationCallback
 * passed in, and they are delivered on the main thread. The same StringChecks test picks weak or
 * strong biometrics in two places, so the prompt and the capability check always ask for the same
 * class.
 */
package tj.itservice.banking.access

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.StringChecks

/**
 * The context must be a FragmentActivity, because BiometricPrompt is bound to that activity; any
 * other context makes the cast in init throw.
 */
class BiometricAuthManager(
    private val context: Context,
    callback: AuthenticationCallback
) {

    private val promptInfo: PromptInfo
    private val prompt: BiometricPrompt

    init {
        val executor = ContextCompat.getMainExecutor(context)
        val activity = context as FragmentActivity
        prompt = BiometricPrompt(activity, executor, callback)
        // A negative button text is required here, because the allowed authenticators never
        // include device credentials, and building the PromptInfo fails without it.
        val builder = PromptInfo.Builder()
            .setTitle(ITSCore.getLocalizedString(255))
            .setSubtitle(ITSCore.getLocalizedString(902))
            .setNegativeButtonText(ITSCore.getLocalizedString(74))
        // If StringChecks.isMatch accepts either string, weak biometrics are allowed; otherwise
        // only strong ones are. This choice must match the one in canAuthenticate.
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("tawhidbank")) {
            builder.setAllowedAuthenticators(BIOMETRIC_WEAK)
        } else {
            builder.setAllowedAuthenticators(BIOMETRIC_STRONG)
        }
        promptInfo = builder.build()
    }

    /**
     * Returns true only for BIOMETRIC_SUCCESS. The three known error codes are logged, and any
     * other status also returns false without a log.
     */
    private fun canAuthenticate(): Boolean {
        val biometricManager = BiometricManager.from(context)
        var canAuth: Int
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("tawhidbank")) {
            canAuth = biometricManager.canAuthenticate(BIOMETRIC_WEAK)
        } else {
            canAuth = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        }
        return when (canAuth) {
            BIOMETRIC_SUCCESS -> true
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e(
                    "BiometricAuthManager",
                    "Биометрическая аутентификация временно недоступна. Попробуйте позже."
                )
                false
            }

            BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e(
                    "BiometricAuthManager",
                    "На устройстве нет зарегистрированных биометрических данных."
                )
                false
            }

            BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e(
                    "BiometricAuthManager",
                    "Ваше устройство не поддерживает биометрическую аутентификацию."
                )
                false
            }

            else -> false
        }
    }

    fun authenticate() {
        if (canAuthenticate()) {
            // Cancels any prompt already in progress before showing a new one, so that repeated
            // calls do not stack prompts. If the check fails, nothing is shown and the callback
            // gets no call.
            prompt.cancelAuthentication()
            prompt.authenticate(promptInfo)
        }
    }
}
