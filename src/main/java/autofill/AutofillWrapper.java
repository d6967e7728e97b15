/*
 * Holds an autofill identifier in a field typed as Object, so the field's declared type does not
 * name the platform class; the platform type appears only in members marked as needing API 26.
 */
package autofill;

import android.os.Build;
import android.view.autofill.AutofillId;

import androidx.annotation.RequiresApi;

public class AutofillWrapper {
    private final Object autofillId;

    @RequiresApi(Build.VERSION_CODES.O)
    private AutofillWrapper(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static AutofillWrapper of(AutofillId autofillId){
        return new AutofillWrapper(autofillId);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public AutofillId getAutofillId() {
        // The cast holds because the private constructor, reached only through of(), is the sole
        // writer of the field and takes an AutofillId.
        return (AutofillId) this.autofillId;
    }
}
