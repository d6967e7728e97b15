/*
 * Collects an e-mail address and submits it to the SOAP method "Email_Verification", showing a
 * loading dialog until the reply arrives. onCreate inflates the layout, fills texts from localized
 * lookups with Russian fallbacks, and wires the toolbar and the continue button. The continue
 * handler checks the input, writes extras onto the current activity's intent, and starts the call,
 * whose listener branches on the returned status code. Status "2" opens SmsConfirmActivity for a
 * result, and onActivityResult closes this screen with RESULT_OK when that child returns
 * resultCode 1.
 */
package tj.itservice.banking

import accounts.UserProfile
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.ActivityEmailBinding
import java.util.Arrays
import org.json.JSONException
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.components.LoadingDialog

class EmailActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener can fire; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityEmailBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares against the literal 1, not Activity.RESULT_OK (which is -1), and ignores
        // requestCode, so any child returning 1 closes this screen with "mess" = "email".
        if (resultCode == 1) {
            val intent = Intent()
            intent.putExtra("mess", "email")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        bind = ActivityEmailBinding.inflate(this.layoutInflater)
        setContentView(bind.root)
        this.bind.toolbar.setTitle("E-mail")
        bind.toolbar.setNavigationOnClickListener { view ->
            closeScreen(
                view
            )
        }
        // Edge-to-edge drawing puts content behind the system bars, so this listener pads the root
        // view by the bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            this.findViewById<View>(R.id.main),
            { view: View, insets: WindowInsetsCompat ->
                applyInsets(view, insets)
            })
        bind.descriptionText.setText(
            ITSCore.getLocalizedStringOrDefault(
                881, "Внимание!"
            )
        )
        bind.descriptionText.setText(
            ITSCore.getLocalizedStringOrDefault(
                992,
                "Добавление e-mail необходимо для повышения уровня безопастнои при восстановлении доступа к аккаунту.\n\nВ случае утери PIN-кода или пороля код восстановления будет отправлен на добавленный Вами e-mail адрес."
            )
        )
        bind.continueButton.setText(
            ITSCore.getLocalizedStringOrDefault(
                975, "Продолжить"
            )
        )
        bind.continueButton.setOnClickListener { view ->
            onContinueClicked(
                view
            )
        }
    }

    private fun closeScreen(view: View) {
        this@EmailActivity.finish()
    }

    /**
     * Pads the view by the system bar insets and returns the insets unconsumed, so child views
     * still receive them.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    private fun onContinueClicked(view: View) {
        val email: String = bind.emailInput.getText().toString()
        // Only empty input is rejected; whitespace such as "  " passes and is sent as is, with no
        // format check.
        if (email.length > 0) {
            val loadingDialog: LoadingDialog = LoadingDialog(
                ITSCore.getCurrentActivity(), false, ITSCore.getLocalizedString(90)
            )
            loadingDialog.show()

            // These extras are written before the request is sent, and they go on the intent of
            // ITSCore.getCurrentActivity(), not on this activity's intent.
            ITSCore.getCurrentActivity().getIntent().putExtra("is_Bind", 1)
            ITSCore.getCurrentActivity().getIntent().putExtra("Email", email)
            ITSCore.getCurrentActivity().getIntent().putExtra("Code", "")

            // The loading dialog is dismissed only in the result handler, so it stays up until
            // this listener is called.
            CallSoap("Email_Verification", SoapListener { result ->
                handleEmailVerificationResult(
                    loadingDialog, email, result
                )
            })
        } else {
            Toast.makeText(this@EmailActivity, ITSCore.getLocalizedString(335), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun handleEmailVerificationResult(
        loadingDialog: LoadingDialog,
        email: String,
        result: Array<String>
    ) {
        // Logs the whole result array at error level before any branch runs.
        Log.e("#Email_Verification", Arrays.toString(result))
        // Dismissed first, whatever status code follows.
        loadingDialog.dismiss()
        try {
            // result[0] is the status code, result[1] the server message
            val message = result[1]
            // Any status other than "1", "2", "3", "-2" or "-1" produces no message; the user only
            // sees the dialog close.
            when (result[0]) {
                "1" -> {
                    // Only the "1" branch stores the address in UserProfile; the others leave the
                    // profile unchanged.
                    UserProfile.email = email
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG
                    ).show()
                }

                "3", "-2" -> ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG
                ).show()

                "2" -> {
                    // Status "2" needs confirmation: the server message, the address and the
                    // method name go to SmsConfirmActivity, and request code 0 routes its answer
                    // to onActivityResult.
                    val intent = Intent(this@EmailActivity, SmsConfirmActivity::class.java)
                    intent.putExtra("Security_SMS", "")
                    // The wait time is passed as the string "120", not as an int extra.
                    intent.putExtra("timeWait", "120")
                    intent.putExtra("Message", message)
                    intent.putExtra("Email", email)
                    intent.putExtra("MethodName", "Email_Verification")
                    this@EmailActivity.startActivityForResult(intent, 0)
                }

                "-1" -> {
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG
                    ).show()
                    // Status "-1" shows the message, then starts Splash with CLEAR_TASK and
                    // NEW_TASK, which drops the existing back stack, this screen included.
                    val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    ITSCore.getCurrentActivity().startActivity(intent)
                }
            }
        } catch (e: JSONException) {
            Log.e("exception", e.toString())
        }
    }
}
