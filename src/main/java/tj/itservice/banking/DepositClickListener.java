/*
 * Positive button of CardInfo's balance confirmation: shows the progress dialog and requests the
 * deposit list, whose answer DepositResultListener displays.
 */
package tj.itservice.banking;

import android.content.DialogInterface;

import tj.itservice.banking.http.CallSoap;

class DepositClickListener implements DialogInterface.OnClickListener {
    final CardInfo cardInfo;

    DepositClickListener(final CardInfo parentCardInfo) {
        cardInfo = parentCardInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        cardInfo.progressDialog.show();
        new CallSoap("get_Deposit_List", new DepositResultListener(this));
    }
}
