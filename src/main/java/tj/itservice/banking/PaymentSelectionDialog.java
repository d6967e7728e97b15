package tj.itservice.banking;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The same confirmation step as TransactionConfirmDialog, called under this name by the cash-out,
 * merchant, SFP, deposit-withdrawal and money-transfer forms.
 */
public class PaymentSelectionDialog extends TransactionConfirmDialog {

    public PaymentSelectionDialog(Activity activity, JSONArray data, JSONObject params, String code, String action) {
        super(activity, data, params, code, action);
    }

    public PaymentSelectionDialog(Activity activity, JSONArray data, Bundle params, String code, String action) {
        super(activity, data, params, code, action);
    }
}
