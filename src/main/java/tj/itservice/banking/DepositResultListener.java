/*
 * Shows the deposit-list answer for a non-owner's balance check in its own dialog, after closing
 * the progress dialog. The first entry's Sum and Mnemonic form the message; if the payload is not
 * a JSON array or has no entries, the raw result[1] is shown in an error dialog instead. Both
 * dialogs close through OkDismissListener.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.BigDecimal;

import tj.itservice.banking.http.SoapListener;

class DepositResultListener implements SoapListener {
    final DepositClickListener depositClickListener;

    DepositResultListener(final DepositClickListener parentDepositClickListener) {
        depositClickListener = parentDepositClickListener;
    }

    @Override
    public void onFinished(String[] result) {
        depositClickListener.cardInfo.progressDialog.dismiss();
        try {
            JSONArray arr = new JSONArray(result[1]);
            String balance;
            try {
                // Sum is trimmed first, so " 150.5 " becomes 150.5 followed by the Mnemonic; a Sum
                // that still fails to parse is shown as raw text, without the Mnemonic.
                balance = new BigDecimal(arr.getJSONObject(0).getString("Sum").trim()).toPlainString() + " " + arr.getJSONObject(0).getString("Mnemonic");
            } catch (NumberFormatException nfe) {
                balance = arr.getJSONObject(0).getString("Sum");
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(depositClickListener.cardInfo, R.style.alertDialogTheme);
            builder2.setTitle(ITSCore.getLocalizedString(280) + ":");
            builder2.setMessage(balance);
            builder2.setPositiveButton("ОК", new OkDismissListener(this));
            Dialog dialog2 = builder2.create();
            dialog2.show();
            // Sized to 80% of CardInfo's displayFrame, which onCreate measured; the error dialog
            // keeps its default width.
            dialog2.getWindow().setLayout((int) (depositClickListener.cardInfo.displayFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (JSONException e) {
            e.printStackTrace();
            AlertDialog.Builder errorBuilder = new AlertDialog.Builder(depositClickListener.cardInfo, R.style.alertDialogTheme);
            errorBuilder.setMessage(result[1]);
            errorBuilder.setPositiveButton("ОК", new OkDismissListener(this));
            errorBuilder.create().show();
        }
    }
}
