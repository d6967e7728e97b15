/*
 * Handles the buttons of the loan save confirmation; only the positive button does anything. It
 * copies the chosen deposit account, the amount, the template settings and the "app" and "title"
 * extras into PaymentSaveLoan.paramsBundle. It then starts a "SaveLoan_Repayment" call with that
 * activity as the listener. It reaches the activity's package-level fields through the
 * LoanSaveClickListener it holds, so onCreate must already have set those views up.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;

class SaveConfirmDialogListener implements DialogInterface.OnClickListener {
    final LoanSaveClickListener loanClickListener;

    SaveConfirmDialogListener(LoanSaveClickListener loanClickListener) {
        this.loanClickListener = loanClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if( which == DialogInterface.BUTTON_POSITIVE ) {
            // The new dialog replaces the activity's field, so the activity's onFinished dismisses
            // this one when the reply arrives.
            loanClickListener.saveLoan.progressDialog = new ProgressDialog(loanClickListener.saveLoan);
            loanClickListener.saveLoan.progressDialog.setMessage(ITSCore.getLocalizedString(90));
            loanClickListener.saveLoan.progressDialog.setCancelable(false);
            // paramsBundle is reused between attempts. If "Account" is missing, the later puts are
            // skipped and the call is not sent.
            try {
                loanClickListener.saveLoan.paramsBundle.putString("APP", loanClickListener.saveLoan.getIntent().getStringExtra("app"));
                // The spinner's selected item must be a JSONObject with an "Account" key.
                loanClickListener.saveLoan.paramsBundle.putString("Account", ((JSONObject) loanClickListener.saveLoan.depositSpinner.getSelectedItem()).getString("Account"));
                loanClickListener.saveLoan.paramsBundle.putString("Sum", loanClickListener.amountView.getText().toString());
                // The boolean is sent as the text "true" or "false".
                loanClickListener.saveLoan.paramsBundle.putString("Favorite_Service", loanClickListener.saveLoan.favoriteSwitch.isChecked() + "");
                loanClickListener.saveLoan.paramsBundle.putString("Template_Name", loanClickListener.saveLoan.templateNameInput.getText().toString());
                loanClickListener.saveLoan.paramsBundle.putString("Title", loanClickListener.saveLoan.getIntent().getStringExtra("title"));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The request fields go onto the current activity's intent, with an empty
            // "Security_SMS", before CallSoap is created. The reply is handled by
            // PaymentSaveLoan.onFinished.
            ITSCore.getCurrentActivity().getIntent().putExtra("Security_SMS", "");
            ITSCore.getCurrentActivity().getIntent().putExtras(loanClickListener.saveLoan.paramsBundle);
            CallSoap callSoap = new CallSoap("SaveLoan_Repayment", loanClickListener.saveLoan);
        }
    }
}
