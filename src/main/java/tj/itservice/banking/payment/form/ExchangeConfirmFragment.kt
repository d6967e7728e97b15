/*
 * Shows a bottom sheet that confirms a currency conversion and then sends it. onViewCreated fills
 * a list of labels and values from the fragment arguments and the JSON in their "result" entry. It
 * also turns the sheet's button into the trigger for an alert dialog. Accepting that alert creates
 * the loading dialog and calls the "Payment_Conversion" SOAP method, which reports back to
 * onFinished. onFinished acts on the first result code: it closes the sheet, shows a message,
 * opens SMS confirmation under request code 0 (answered in onActivityResult) or restarts at
 * Splash.
 */
package tj.itservice.banking.payment.form

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.DialogButtonsBinding
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.LabelValueAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class ExchangeConfirmFragment : BottomSheetDialogFragment(), SoapListener {
    /**
     * Replaced by the fragment arguments in onViewCreated and forwarded whole as extras to the SMS
     * screen; when there are no arguments it stays an empty Bundle.
     */
    var argsBundle: Bundle? = Bundle()
    /**
     * Assigned only when the alert's positive button is pressed, and onFinished dismisses it, so a
     * SOAP answer must always follow that confirm step.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: DialogButtonsBinding

    private fun showConfirmDialog(view: View) {
        // Both alert buttons share this listener, but only BUTTON_POSITIVE has a branch, so the
        // negative button just closes the alert.
        val listener = DialogInterface.OnClickListener { di, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    progressDialog = LoadingDialog(
                        ITSCore.getCurrentActivity(),
                        false,
                        ITSCore.getLocalizedString(90)
                    )
                    // Passes this fragment as the SoapListener, so the server's answer arrives in
                    // onFinished.
                    CallSoap("Payment_Conversion", this)
                }
            }
        }

        val builder =
            MaterialAlertDialogBuilder(ITSCore.getCurrentActivity(), R.style.alertDialogTheme)
                .setMessage(ITSCore.getLocalizedString(228))
                .setPositiveButton(ITSCore.getLocalizedString(73), listener)
                .setNegativeButton(ITSCore.getLocalizedString(74), listener)
        val alert = builder.create()
        alert.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The SMS confirmation started for code 2 answers with request code 0. Its success (1 or 2)
     * ends as code 1 does: the host activity gets the result and the sheet closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && (resultCode == 2 || resultCode == 1)) {
            ITSCore.isReady = true
            requireActivity().setResult(resultCode, Intent())
            dismiss()
        }
    }

    /**
     * result[0] must parse as an integer, or toInt throws; result[1] carries the message shown for
     * every handled code, and codes other than 1, 0, -2, 2 and -1 only dismiss the progress
     * dialog.
     */
    override fun onFinished(result: Array<String>) {
        progressDialog.dismiss()
        Log.e("#ExchangeOnFinished", result.contentToString())
        when (result[0].toInt()) {
            1 -> {
                ITSCore.isReady = true
                ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                // The success result is set on ITSCore's current activity, which onViewCreated
                // registered as this fragment's host.
                ITSCore.getCurrentActivity().setResult(1, Intent())
                dismiss()
            }
            0, -2 -> {
                ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
            }
            2 -> {
                ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(activity, SmsConfirmActivity::class.java).apply {
                    putExtra("Security_SMS", "")
                    putExtra("MethodName", "Payment_Conversion")
                    // Code 2 also needs result[2], the wait time handed to the SMS screen.
                    putExtra("timeWait", result[2])
                    putExtras(argsBundle!!)
                }
                startActivityForResult(intent, 0)
            }
            -1 -> {
                ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show()
                // Code -1 restarts the app at Splash; CLEAR_TASK together with NEW_TASK empties
                // the current task first.
                val intent = Intent(activity, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ITSCore.setCurrentActivity(activity)
        binding.negativeButton.text = ITSCore.getLocalizedString(122)
        // keys and values are parallel lists, so each add to one must be matched by an add to the
        // other at the same index.
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        val bundle: Bundle? = arguments

        // Without arguments the list stays empty and the button is never wired, so the conversion
        // cannot be started.
        if (bundle != null) {
            val jsonObject: JSONObject = JsonUtils.parseJsonObject(bundle.getString("result"))
            argsBundle = bundle

            val isBuy: String? = bundle.getString("Is_Buy")
            keys.add(ITSCore.getLocalizedString(95))
            values.add(bundle.getString("Account_DB") ?: "")

            keys.add(ITSCore.getLocalizedString(96))
            values.add(bundle.getString("Account_KR") ?: "")

            keys.add(ITSCore.getLocalizedString(126))
            values.add(jsonObject.getString("Rate") ?: "")

            // With Is_Buy "1" this row shows Sum with Mnemonic_Buy and the next shows
            // Calculate_Sum with Mnemonic_Sell; with "0" the currencies swap, giving Sum with
            // Mnemonic_Sell first.
            keys.add(if ("1" == isBuy) ITSCore.getLocalizedString(19) else ITSCore.getLocalizedString(20))
            values.add(bundle.getString("Sum") + " " + bundle.getString("Mnemonic_" + (if ("1" == isBuy) "Buy" else "Sell")))

            keys.add(if ("0" == isBuy) ITSCore.getLocalizedString(19) else ITSCore.getLocalizedString(20))
            values.add(jsonObject.getString("Calculate_Sum") + " " + bundle.getString("Mnemonic_" + (if ("0" == isBuy) "Buy" else "Sell")))

            binding.list.adapter = LabelValueAdapter(requireContext(), keys, values)

            binding.negativeButton.setOnClickListener {
                showConfirmDialog(it)
            }
        }

    }

}
