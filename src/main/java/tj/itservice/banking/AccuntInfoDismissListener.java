package tj.itservice.banking;

import android.content.DialogInterface;

/**
 * Dismisses the registration notice from onTransferClick and onTransferClickAgain; nothing else
 * happens on OK.
 */
class AccuntInfoDismissListener implements DialogInterface.OnClickListener
{
    final AccuntInfo accountInfo;

    AccuntInfoDismissListener(AccuntInfo accountInfo)
    {
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
