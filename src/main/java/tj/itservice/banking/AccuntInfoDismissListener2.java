package tj.itservice.banking;

import android.content.DialogInterface;

/**
 * Dismisses the registration notice from onTransferClickAgain; nothing else happens on OK.
 */
class AccuntInfoDismissListener2 implements DialogInterface.OnClickListener
{
    final AccuntInfo accountInfo;

    AccuntInfoDismissListener2(AccuntInfo accountInfo)
    {
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
