/*
 * Dismisses its dialog on click; DepositResultListener uses it for the OK button of both its
 * balance and error dialogs.
 */
package tj.itservice.banking;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    final DepositResultListener depositResultListener;

    OkDismissListener(final DepositResultListener parentDepositResultListener) {
        depositResultListener = parentDepositResultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
