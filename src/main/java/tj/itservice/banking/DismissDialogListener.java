/*
 * Dialog button listener that just dismisses its dialog, whichever button was pressed.
 */
package tj.itservice.banking;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
