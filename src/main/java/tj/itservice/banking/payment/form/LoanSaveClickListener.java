/*
 * Opens a confirmation dialog when the loan save button is clicked. Both dialog buttons share one
 * SaveConfirmDialogListener, which holds this object so it can reach the owning PaymentSaveLoan
 * and the amount view when the request is sent.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

class LoanSaveClickListener implements View.OnClickListener {
    final PaymentSaveLoan saveLoan;
    final TextView amountView;

    LoanSaveClickListener(PaymentSaveLoan saveLoan, TextView amountView) {
        this.saveLoan = saveLoan;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener dialogClickListener = new SaveConfirmDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(saveLoan, R.style.dialogTheme);
        builder.setMessage(ITSCore.getLocalizedString(228)).setPositiveButton(ITSCore.getLocalizedString(73), dialogClickListener)
                .setNegativeButton(ITSCore.getLocalizedString(74), dialogClickListener);
        Dialog dialog = builder.create();
        dialog.show();

        Rect displayRectangle = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80% of the visible frame, so a 1080-pixel frame gives 864 pixels, and the
        // height wraps the content. The layout is set after show() so that the dialog's own sizing
        // on show does not replace it.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
