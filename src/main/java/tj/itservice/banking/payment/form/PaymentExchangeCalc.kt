/*
 * Shows a currency conversion summary and submits it after confirmation. onCreate builds parallel
 * label/value lists from the intent extras and the "result" JSON, then shows them in a list.
 * Confirming shows the loading dialog and starts a "Payment_Conversion" CallSoap with this
 * activity as listener. onFinished then acts on the numeric code in result[0]. Code 2 opens SMS
 * confirmation with request code 0, and onActivityResult passes results 1 or 2 back to the caller
 * and closes.
 */
package tj.itservice.banking.payment.form

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.DialogButtonsBinding
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.LabelValueAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PaymentExchangeCalc : AppCompatActivity(), SoapListener {

    private lateinit var binding: DialogButtonsBinding
    private lateinit var proDialog: LoadingDialog
    /**
     * Starts empty, is replaced by the intent extras in onCreate, and is forwarded whole to the
     * SMS confirmation screen.
     */
    var extras: Bundle = Bundle()

    /**
     * Handles only the SMS confirmation started with request code 0. Results 1 or 2 show the
     * optional "mess" text, return that same code upward and finish; a null data intent or any
     * other code leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        if (requestCode == 0 && (resultCode == 2 || resultCode == 1)) {
            if (data.hasExtra("mess")) {
                ITSCore.createStyledToast(
                    this,
                    data.getStringExtra("mess"),
                    Toast.LENGTH_LONG
                ).show()
            }
            setResult(resultCode, Intent())
            ITSCore.isReady = true
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogButtonsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        OtherUtils.setupToolbarBinding(
            this,
            binding.footerBinding,
            ITSCore.getLocalizedString(120)
        )

        proDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )

        // Registers this screen as the current activity before any request can start.
        ITSCore.setCurrentActivity(this)

        binding.positiveButton.setText(ITSCore.getLocalizedString(121))
        binding.negativeButton.setText(ITSCore.getLocalizedString(122))

        // The positive button, label 121, only closes the screen; the negative button, label 122,
        // is wired below to open the confirmation dialog.
        binding.positiveButton.setOnClickListener { onBackClick(this, it) }

        val labels = ArrayList<String>()
        val values = ArrayList<String>()

        val jsonObject = JsonUtils.parseJsonObject(intent.getStringExtra("result"))

        // Falls back to an empty Bundle, so the getString calls below return null rather than
        // failing when the intent carries no extras.
        extras = if (intent.extras != null) intent.extras!! else Bundle()

        labels.add(ITSCore.getLocalizedString(95))
        values.add(extras.getString("Account_DB") ?: "")

        labels.add(ITSCore.getLocalizedString(96))
        values.add(extras.getString("Account_KR") ?: "")

        labels.add(ITSCore.getLocalizedString(126))
        values.add(jsonObject.getString("Rate"))

        // With "1", the first sum uses Mnemonic_Buy and label 19, and the calculated sum uses
        // Mnemonic_Sell and label 20. "0" swaps them. Any other value, null included, gives Sell
        // and label 20 to both.
        val isBuy = extras.getString("Is_Buy")
        val senderIndicator = extras.getString("Mnemonic_" + (if ("1" == isBuy) "Buy" else "Sell"))

        labels.add(if ("1" == isBuy) ITSCore.getLocalizedString(19) else ITSCore.getLocalizedString(20))
        values.add(extras.getString("Sum") + " " + senderIndicator)

        val receiverIndicator =
            extras.getString("Mnemonic_" + (if ("0" == isBuy) "Buy" else "Sell"))

        labels.add(if ("0" == isBuy) ITSCore.getLocalizedString(19) else ITSCore.getLocalizedString(20))
        values.add(JsonUtils.optString(jsonObject, "Calculate_Sum") + " " + receiverIndicator)

        // labels and values are matched by index, so each add pair above must stay together.
        val adapter = LabelValueAdapter(applicationContext, labels, values)
        binding.list.setAdapter(adapter)

        binding.negativeButton.setOnClickListener { onSubmitClick(this, it) }
    }

    override fun onFinished(result: Array<String>) {
        // Dismissed first so the loading dialog closes for every code, including codes with no
        // branch, which do nothing else.
        proDialog.dismiss()

        val messageIndex = 1
        // result[0] holds the outcome code and result[1] the message; code 2 also reads result[2].
        val callbackType = result[0].toInt()

        when (callbackType) {
            -2 -> ITSCore.createStyledToast(
                applicationContext,
                result[messageIndex],
                Toast.LENGTH_LONG
            ).show()

            -1 -> {
                ITSCore.createStyledToast(
                    applicationContext,
                    result[messageIndex],
                    Toast.LENGTH_LONG
                ).show()
                // Clearing the task leaves Splash as the only activity.
                val splashIntent = Intent(applicationContext, Splash::class.java)
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(splashIntent)
            }

            0 -> ITSCore.createStyledToast(
                applicationContext,
                result[messageIndex],
                Toast.LENGTH_LONG
            ).show()

            // Success sets ITSCore.isReady, returns result 1 to the caller and closes.
            1 -> {
                ITSCore.isReady = true
                ITSCore.createStyledToast(
                    applicationContext,
                    result[messageIndex],
                    Toast.LENGTH_LONG
                ).show()
                setResult(1, Intent())
                finish()
            }

            2 -> {
                ITSCore.createStyledToast(
                    applicationContext,
                    result[messageIndex],
                    Toast.LENGTH_LONG
                ).show()
                // Passes the method name, the wait time from result[2] and all original extras.
                // Request code 0 routes the answer back to onActivityResult.
                val smsIntent = Intent(applicationContext, SmsConfirmActivity::class.java)
                smsIntent.putExtra("Security_SMS", "")
                smsIntent.putExtra("MethodName", "Payment_Conversion")
                smsIntent.putExtra("timeWait", result[2])
                smsIntent.putExtras(extras)
                startActivityForResult(smsIntent, 0)
            }
        }
    }

    /**
     * These static helpers take the activity explicitly and reach its private proDialog.
     */
    companion object {
        private fun onBackClick(activity: PaymentExchangeCalc, v: View?) {
            activity.finish()
        }

        private fun onSubmitClick(activity: PaymentExchangeCalc, v: View?) {
            // Both dialog buttons share this listener, but only BUTTON_POSITIVE sends the request;
            // the negative button just closes the dialog.
            val listener = DialogInterface.OnClickListener { dialog, which ->
                onConfirmDialogClick(activity, dialog, which)
            }
            val builder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(activity, R.style.alertDialogTheme)
            builder.setMessage(ITSCore.getLocalizedString(228))
            builder.setPositiveButton(ITSCore.getLocalizedString(73), listener)
            builder.setNegativeButton(ITSCore.getLocalizedString(74), listener)
            val dialog = builder.create()
            dialog.show()
        }

        private fun onConfirmDialogClick(
            activity: PaymentExchangeCalc,
            dialog: DialogInterface,
            which: Int
        ) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // The loading dialog stays up until onFinished dismisses it.
                    activity.proDialog.show()
                    CallSoap("Payment_Conversion", activity)
                }
            }
        }
    }
}
