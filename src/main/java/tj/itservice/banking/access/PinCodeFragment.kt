/*
 * Runs the PIN screen: it reads the stored PIN, picks a mode from storage and the activity's
 * intent, and routes each completed entry through a handler for that mode. CREATE, and the second
 * stage of CHANGE, ask for the PIN twice and save it only when both entries match. VALIDATE, LOCK,
 * CHANGE and DISABLE first compare the entry with the stored PIN. VALIDATE and a successful scan
 * outside LOCK lead to a server token check, then a token refresh if needed, then the main screen.
 * The mode string, the loaded PIN and the code field's tag holding the first entry are shared
 * across these steps, and onResume must run loadPin, resolveMode, updateUi and setupKeypad in that
 * order.
 */
package tj.itservice.banking.access

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.FragmentPinCodeBinding
import kotlin.math.abs
import tj.itservice.banking.ITSCore
import tj.itservice.banking.MainActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.beforelogin.AuthAmonatActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.StringChecks
import timber.log.Timber

/**
 * Every entry path starts in onResume, which rebuilds the mode, the title and the keypad each time
 * the fragment comes back to the foreground.
 */
class PinCodeFragment : Fragment() {

    private lateinit var binding: FragmentPinCodeBinding
    /**
     * Counts wrong PINs for the life of this fragment instance; onResume does not reset it, so
     * mistakes made before the screen was paused still count.
     */
    private var failedAttempts = 0
    /**
     * With failedAttempts starting at 0, the first four wrong entries show the remaining counts 4,
     * 3, 2 and 1, and the fifth wrong entry wipes the credentials in verifyPin.
     */
    private val maxAttempts = 4

    /**
     * Starts empty and keeps its previous value if reading storage throws; resolveMode treats null
     * or empty as meaning no PIN has been created.
     */
    private var pin: String? = ""
    /**
     * Set when storage threw in loadPin, so that resolveMode honours the requested mode instead of
     * forcing CREATE when a PIN may exist but could not be read.
     */
    private var pinReadFailed = false
    /**
     * Compared as a string with the PinMode names everywhere. resolveMode overwrites it on each
     * resume. A value that matches no name leaves the title unchanged and makes handleFinish
     * ignore completed entries.
     */
    var mode: String = "VALIDATE"   // режим работы (значение по умолчанию — VALIDATE)

    // Проверяет, доступен ли биометрический вход на устройстве
    private fun isBiometricAvailable(): Boolean {
        // Checks the weak biometric class; only BIOMETRIC_SUCCESS returns true, and every other
        // status is logged and returns false.
        val biometricManager = BiometricManager.from(requireContext())

        // Проверяем возможность аутентификации
        val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

        return when (canAuthenticate) {
            // Биометрия доступна и готова к использованию
            BiometricManager.BIOMETRIC_SUCCESS -> true

            // Устройство не поддерживает биометрию или нет сенсора
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Timber.d("Ваше устройство не поддерживает биометрическую аутентификацию.")
                false
            }

            // Биометрическая аутентификация временно недоступна
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Timber.d("Биометрическая аутентификация временно недоступна. Попробуйте позже.")
                false
            }

            // Пользователь не добавил ни одного отпечатка или лица
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Timber.d("На устройстве нет зарегистрированнх биометрических данных.")
                false
            }

            // Требуется обновление системы безопасности
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                Timber.d("ТРЕБУЕТСЯ БИОМЕТРИЧЕСКАЯ_ОШИБКА_БЕЗОПАСНОСТИ_ОБНОВЛЕНИЯ")
                false
            }

            // Запрошенный тип аутентификации не поддерживается
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                Timber.d("БИОМЕТРИЧЕСКАЯ ОШИБКА, КОТОРАЯ НЕ ПОДДЕРЖИВАЕТСЯ")
                false
            }

            // Статус биометрии неизвестен
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Timber.d("БИОМЕТРИЧЕСКИЙ СТАТУС НЕИЗВЕСТЕН")
                false
            }

            else -> false
        }
    }

    // Выводит сообщение об ошибке на экран на несколько секунд
    private fun showError(message: String): Boolean {
        val errorTextView = binding.errorText
        errorTextView.text = message
        errorTextView.visibility = View.VISIBLE
        errorTextView.setTextColor(Color.RED)
        // The hide is posted to the main looper for 2000 ms later; the returned flag is the result
        // of postDelayed, and no caller uses it.
        val handler = Handler(Looper.getMainLooper())
        return handler.postDelayed({
            hideError(errorTextView)
        }, 2000L)
    }

    // Скрывает текстовое поле ошибки
    private fun hideError(view: TextView) {
        view.visibility = View.INVISIBLE
    }

    /**
     * Returns null when storage throws, which useBiometricLogin treats the same as biometrics
     * being off, because only the value "1" enables them.
     */
    private val fingerprintSettings: String?
        get() = try {
            ITSCore.secureStorage.getSetting("fingerprint_enable") // Получает значение настройки fingerprint_enable из хранилища
        } catch (e: Exception) {
            null
        }

    // Загружает сохранённый PIN из защищённого хранилища
    private fun loadPin() {
        // A failure leaves pin unchanged and raises pinReadFailed; a success clears the flag, so a
        // later resume can recover.
        try {
            pin = ITSCore.secureStorage.getSetting("pin")
            pinReadFailed = false
        } catch (exception: Exception) {
            Timber.e(exception)
            pinReadFailed = true
        }
    }

    // Переходит на главный экран
    private fun openMain(welcomeScreen: Boolean) {
        // Both callers pass mode == VALIDATE, so welcomeScreen is true only after a VALIDATE
        // unlock.
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.putExtra("welcomeScreen", welcomeScreen)
        startActivity(intent)

        // Для отдельной сборки дополнительно завершаем активити
        if (StringChecks.isMatch("amonatbonk")) {
            requireActivity().finish()
        }
    }

    private fun exitIfModeAllowed() {
        // DISABLE is the only PinMode not listed, so in that mode this class finishes the activity
        // only through clearCredentials, after the server answers "2".
        if (mode == PinMode.LOCK.name ||
            mode == PinMode.VALIDATE.name ||
            mode == PinMode.CHANGE.name ||
            mode == PinMode.CREATE.name) {
            requireActivity().finish()
        }
    }

    private fun onPinEntered(onSuccess: () -> Unit = {}) {
        // The code field's tag holds the first of the two entries between calls; a missing tag, or
        // one that is not a String, counts as no first entry.
        val tempTag = binding.codeField.tag as? String ?: ""

        if (tempTag.isEmpty()) {
            // Первый ввод, сохранить, попросить повторить
            binding.codeField.tag = binding.codeField.result
            binding.codeField.clear()
            binding.title.text = ITSCore.getLocalizedStringOrDefault(246, "Повторите PIN-код")
            return
        }

        // Второй ввод, проверка совпадения
        if (tempTag == binding.codeField.result) {
            // ✅ Совпадает — вызываем переданную логику
            onSuccess()
        } else {
            // ❌ Не совпадает — повторный запрос
            binding.title.text = ITSCore.getLocalizedStringOrDefault(245, "Введите новый PIN-код")
            // Clearing the tag sends the flow back to the first stage; for example, 1234 followed
            // by 1243 discards both, and the next complete entry is taken as a new first entry.
            binding.codeField.tag = ""
            binding.codeField.shakeError()
        }
    }

    private fun bindFinishListener() {
        // Used by CHANGE once the old PIN is verified: the field gets a callback that leads to
        // onFinishedTyping, so later entries go through the two-entry new-PIN flow instead of
        // through handleFinish and verifyPin again.
        binding.codeField.setOnFinished(Runnable { onFinishedTyping() })
    }

    private fun onFinishedTyping() {
        onPinEntered {
            savePinAndClose()
        }
    }

    /** Сохраняет введённый PIN и завершает активити */
    private fun savePinAndClose() {
        // savePin also sets fingerprint_enable to "1". exitIfModeAllowed then finishes the
        // activity, since CHANGE is listed there.
        savePin(binding.codeField.result)   // ✅ сохраняем PIN
        exitIfModeAllowed()         // ✅ выходим из режима (если нужно)
    }

    // Сравнивает введённый PIN с сохранённым
    private fun verifyPin(onSuccess: () -> Unit = {}) {
        // Compares against the pin loaded in onResume, not a fresh read from storage.
        if (binding.codeField.result == pin) {
            onSuccess()
        } else {
            // Если PIN неправильный
            if (failedAttempts < maxAttempts) {
                // The remaining count is maxAttempts minus failedAttempts before the increment: 4
                // after the first wrong entry, 1 after the fourth.
                showError(
                    ITSCore.getLocalizedString(475) + " " +
                            (abs(maxAttempts - failedAttempts)).toString()
                )
            } else {
                // Reached on the fifth wrong entry, when failedAttempts is already 4; it deletes
                // the tokens and the PIN and restarts at Splash.
                clearCredentials()
            }
            failedAttempts++
            binding.codeField.shakeError()
        }
    }

    // Запускает биометрическую аутентификацию
    private fun startBiometricAuth() {
        if (useBiometricLogin()) {
            // onAuthenticationError is not overridden, so errors such as cancelling the prompt
            // leave the PIN keypad as the way in.
            val biometricAuth = BiometricAuthManager(requireContext(), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    showError(ITSCore.getLocalizedString(251))
                    binding.codeField.shakeError()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // In LOCK, a successful scan just closes the lock screen; in the other mode
                    // that useBiometricLogin allows, VALIDATE, the session token is checked on the
                    // server.
                    if (mode == PinMode.LOCK.name) {
                        requireActivity().finish()
                    } else {
                        validateToken()
                    }
                }
            })
            val executor = ContextCompat.getMainExecutor(requireContext())
            executor.execute { biometricAuth.authenticate() }
        }
    }

    private fun resolveMode() {
        // Проверяем, сохранён ли PIN-код
        // Если PIN уже создан, можно его проверить или изменить
        // Если PIN ещё не создан, переходим в режим создания
        mode =
            if (!pin.isNullOrEmpty() || pinReadFailed) {
                // Example: with no stored PIN the mode is CREATE, even if the intent asked for
                // CHANGE; with a stored PIN and no mode extra, it is VALIDATE.
                requireActivity().intent.getStringExtra("mode")
                    ?: PinMode.VALIDATE.name
            } else PinMode.CREATE.name
    }

    private fun updateUi() {
        // LOCK has no branch here, so in LOCK the title keeps its layout or previous text.
        when(mode){
            PinMode.CREATE.name -> {
                binding.title.text = ITSCore.getLocalizedStringOrDefault(245, "Введите новый PIN-код")
            }
            PinMode.VALIDATE.name -> { //enter pin
                binding.title.text = ITSCore.getLocalizedStringOrDefault(249, "Введите PIN-код")
            }
            PinMode.CHANGE.name -> { //change pin
                binding.title.text = ITSCore.getLocalizedStringOrDefault(249, "Введите PIN-код")
            }
            PinMode.DISABLE.name->{  //turn off pin
                binding.title.text = ITSCore.getLocalizedStringOrDefault(249, "Введите PIN-код")
            }

        }
        // The reset button appears only in VALIDATE, where it opens the logout dialog wired up in
        // setupKeypad.
        binding.reset.visibility = if (mode == PinMode.VALIDATE.name) View.VISIBLE else View.INVISIBLE
        // Each resume points the finish callback at handleFinish again, which also undoes the
        // CHANGE switch made by bindFinishListener.
        binding.codeField.setOnFinished(Runnable { handleFinish() })
    }

    private fun handleFinish() {
        when (mode) {
            // Each mode that verifies the PIN reuses verifyPin with its own success step; only
            // CREATE skips verification and goes straight to the two-entry flow.
            PinMode.DISABLE.name -> verifyPin { disableSmsNotification() }
            PinMode.VALIDATE.name -> verifyPin { onValidated() }
            PinMode.LOCK.name -> verifyPin { onLockedConfirmed() }
            PinMode.CHANGE.name -> verifyPin { promptNewPin() }
            PinMode.CREATE.name -> onPinEntered { onPinCreated() }
        }
    }

    private fun disableSmsNotification() {
        binding.codeField.startBlinking()
        // The id and status extras are put on the current activity's intent before the request is
        // created; status is false here and true in onPinCreated.
        ITSCore.getCurrentActivity().intent.putExtra("id", "Pin_Code")
        ITSCore.getCurrentActivity().intent.putExtra("status", false)

        // A null result is ignored, and the code field is left blinking.
        CallSoap("change_SMS_Notification") { result ->
            if (result != null) onSmsNotificationResult(result)
        }

    }

    private fun onSmsNotificationResult(ss: Array<String>) {
        // Element 0 is read as a code and element 1 as a message. The message is always shown, and
        // code "2" deletes the tokens and the PIN and finishes without opening Splash.
        val message = ss[1]

        ITSCore.createStyledToast(requireContext(), message, Toast.LENGTH_SHORT).show()

        if (ss[0] == "2") {
            clearCredentials(false)
        }

        binding.codeField.stopBlinking()
    }

    private fun promptNewPin() {
        binding.title.text =
            ITSCore.getLocalizedStringOrDefault(245, "Введите новый PIN-код")
        binding.codeField.clear()
        bindFinishListener()
    }

    private fun onValidated() {
        validateToken()
    }

    private fun onLockedConfirmed() {
        exitIfModeAllowed()
    }

    private fun onPinCreated() {
        // Saves the PIN first, then sends the notification request with status true. The response
        // is ignored, and the activity finishes at once without waiting for it.
        binding.codeField.startBlinking()
        savePin(binding.codeField.result)

        ITSCore.getCurrentActivity().intent.putExtra("id", "Pin_Code")
        ITSCore.getCurrentActivity().intent.putExtra("status", true)

        CallSoap("change_SMS_Notification") { _ -> }

        exitIfModeAllowed()
    }

    // Настраивает клавиатуру и её обработчики
    private fun setupKeypad() {
        val keypad = binding.keypad
        // Clearing here drops any partly typed entry on each resume.
        binding.codeField.clear()

        // Для отдельных сборок клавиатура растягивается на всю ширину
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("matin")) {
            binding.keypad.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Список всех кнопок цифр на клавиатуре
        val digitButtons = listOf(
            keypad.btn1, keypad.btn2, keypad.btn3, keypad.btn4,
            keypad.btn5, keypad.btn6, keypad.btn7, keypad.btn8,
            keypad.btn9, keypad.btn11
        )

        // Назначаем каждой кнопке обработчик клика
        digitButtons.forEach { it.setOnClickListener(::onKeyClick) }

        // Кнопка сброса открывает диалог выхода
        binding.reset.text = ITSCore.getLocalizedString(348)
        binding.reset.setOnClickListener { onLogoutClick() }

        // Кнопка удаления (очистка последнего символа)
        keypad.btnBackspace.setOnClickListener { onClearClick() }

        // Отображение кнопки биометрии в зависимости от возможности
        keypad.btn10.visibility =
            if (useBiometricLogin()) View.VISIBLE else View.INVISIBLE

        // btn10 is not among the digit buttons; its click starts biometrics, and the automatic
        // performClick below shows the prompt on every resume whenever useBiometricLogin holds.
        binding.keypad.btn10.setOnClickListener { onBiometricClick() }

        // Автоматически запускаем биометрию, если она доступна
        if (useBiometricLogin()) binding.keypad.btn10.performClick()
    }

    // Обработчик нажатия цифр на клавиатуре
    private fun onKeyClick(view: View) {
        // Each digit button must be a LinearLayout whose first child is a TextView; the casts
        // throw otherwise, and the child's text is what gets appended.
        val digitLayout = view as LinearLayout
        val digitTextView = digitLayout.getChildAt(0) as TextView
        binding.codeField.appendDigit(digitTextView.text.toString())
    }

    // Обработчик нажатия кнопки сброса
    private fun onLogoutClick() {
        showLogoutDialog()
    }

    // Обработчик нажатия “Удалить цифру”
    private fun onClearClick() {
        binding.codeField.deleteLastDigit()
    }

    // Обработчик нажатия на кнопку биометрии
    private fun onBiometricClick() {
        startBiometricAuth()
    }

    // Обновляет access-token с помощью refresh-token
    private fun refreshToken() {
        // Called only after Validate_Token returned a code other than 4.
        CallSoap("Refresh_Token") { result -> onRefreshResult(result) }
    }

    private fun onRefreshResult(result: Array<String>?) {
        if (result == null) return

        // Code 4 opens the main screen as in onValidateResult, 0 shows the session-expired dialog,
        // and any other code only shows the message, leaving the field blinking.
        val code = result[0].toInt()
        val message = result[1]
        when (code) {
            0 -> {
                ITSCore.showSessionExpiredDialog(message)
            }
            4 -> {
                binding.codeField.stopBlinking()
                openMain(mode == PinMode.VALIDATE.name)
            }
            else -> {
                ITSCore.createStyledToast(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Переходит на стартовый экран (Splash)
    private fun goToSplash() {
        val intent = Intent(requireContext(), Splash::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the user
            // cannot go back to this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        requireActivity().finish()
    }

    // Удаляет токены и PIN, при необходимости переходит на стартовый экран
    private fun clearCredentials(openSplash: Boolean = true) {
        // Deletes through secureStorage, unlike onLogoutConfirmed, which deletes through DBHelper,
        // also removes NotificationToken and keeps Expire_Date.
        ITSCore.secureStorage.deleteSetting("Access_Token")
        ITSCore.secureStorage.deleteSetting("Refresh_Token")
        ITSCore.secureStorage.deleteSetting("Expire_Date")
        ITSCore.secureStorage.deleteSetting("pin")
        if(openSplash) goToSplash()
        // finish runs in both cases; with openSplash false, the activity simply closes.
        requireActivity().finish()
    }

    // Показывает диалог подтверждения выхода
    private fun showLogoutDialog() {
        // One listener serves both buttons; onLogoutConfirmed acts only on the positive one.
        val listener = DialogInterface.OnClickListener { di, i ->
            onLogoutConfirmed(di, i)
        }

        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(ITSCore.getLocalizedString(347))
            setPositiveButton(ITSCore.getLocalizedString(73), listener)
            setNegativeButton(ITSCore.getLocalizedString(74), listener)
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun onLogoutConfirmed(di: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // When getInstance yields null, each deletion is skipped by the safe call.
            DBHelper.getInstance(requireContext())?.deleteSetting("Access_Token")
            DBHelper.getInstance(requireContext())?.deleteSetting("Refresh_Token")
            DBHelper.getInstance(requireContext())?.deleteSetting("pin")
            DBHelper.getInstance(requireContext())?.deleteSetting("NotificationToken")

            // особый случай для отдельной сборки
            if (StringChecks.isMatch("amonatbonk")) {
                val intent = Intent(requireContext(), AuthAmonatActivity::class.java)
                startActivity(intent)
                ITSCore.getCurrentActivity().finish()
            } else {
                // для всех остальных случаев — стандартный поток
                val logoutButton = binding.root.findViewById<View>(R.id.logoutButton)
                logoutButton?.performClick()
            }
        }
    }

    // Проверяет результат валидации токена
    private fun onValidateResult(result: Array<String>?) {
        if (result == null) return

        // Code 4 opens the main screen; any other code starts a token refresh, whose result
        // decides between the main screen, the session-expired dialog and a toast.
        if (result[0].toInt() == 4) {
            binding.codeField.stopBlinking()
            openMain(mode == PinMode.VALIDATE.name)
        } else {
            refreshToken()
        }
    }

    // Сохраняет PIN-код в защищённом хранилище
    private fun savePin(pin: String) {
        try {
            // Saving a PIN always sets fingerprint_enable to "1", so biometrics become eligible on
            // later VALIDATE and LOCK screens; a storage failure is only logged.
            ITSCore.secureStorage.putSetting("pin", pin)
            ITSCore.secureStorage.putSetting("fingerprint_enable", "1")
        } catch (e: Exception) {
            Timber.tag("setPinCode").d(e.toString())
        }
    }

    // Проверяет, использовать ли биометрию
    private fun useBiometricLogin(): Boolean {
        // All three conditions must hold: a mode that unlocks with an existing PIN, the stored
        // switch equal to "1", and usable weak biometrics.
        return (mode == PinMode.VALIDATE.name || mode == PinMode.LOCK.name) &&
                fingerprintSettings == "1" && isBiometricAvailable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPinCodeBinding.inflate(inflater, container, false)

        binding.codeField.numeric = false
        // Отдельный логотип для некоторых сборок
        if(StringChecks.isMatch("arvand") || StringChecks.isMatch("matin")) {
            binding.logo.setImageResource(R.drawable.pinLogo)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Order matters: resolveMode reads pin and pinReadFailed, updateUi and setupKeypad read
        // mode, and setupKeypad may launch the biometric prompt at once.
        loadPin()
        resolveMode()
        updateUi()
        setupKeypad()
    }

    /**
     * The field blinks from here, and stopBlinking is called only when a code-4 answer opens the
     * main screen.
     */
    fun validateToken() {
        binding.codeField.startBlinking()
        CallSoap("Validate_Token") { result ->
            onValidateResult(result)
        }
    }

    /**
     * resolveMode, updateUi, handleFinish and useBiometricLogin compare mode against these names,
     * so a mode intent extra takes effect only when it matches a name exactly.
     */
    enum class PinMode{
        CREATE, VALIDATE, CHANGE, LOCK, DISABLE
    }
}
