/*
 * Creates the app's error alert. The title is the message, and the single positive button finishes
 * the current activity with RESULT_OK and an empty Intent. The icon depends only on whether code
 * equals "1".
 */
package tj.itservice.banking.utils.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R

object DialogHelper {
    /**
     * A null message gives an empty title, and a null or any other code gets the default icon.
     */
    fun createErrorDialog(context: Context, message: String?, code: String?): Dialog {
        val iconRes =
            if (code == "1") R.drawable.dialog_code_one_icon
            else R.drawable.dialog_default_icon
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(message ?: "")
            .setIcon(iconRes)
            .setPositiveButton(
                ITSCore.getLocalizedStringOrDefault(
                    515,
                    "На главную"
                )
            ) { _, _ ->
                ITSCore.getCurrentActivity().setResult(
                    Activity.RESULT_OK,
                    Intent()
                )
                ITSCore.getCurrentActivity().finish()
            }.create()
        // Back presses and outside taps cannot close it, so only the positive button leaves the
        // dialog.
        dialog.setCancelable(false)

        return dialog
    }
}
