/*
 * Turns the server's Key/Value array into a padded vertical column of rows inside an alert dialog,
 * and adds the confirm button only when the reply code is "1". Confirming copies every param into
 * string extras and starts CallSoap with the "MethodName" param; the first element of the reply
 * picks the next step. The Bundle constructor first converts its params into a JSONObject of
 * strings, so both entry points share one path.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

import tj.itservice.banking.http.CallSoap;

/**
 * The confirmation step of the cash-out, merchant, SFP, deposit-withdrawal and money-transfer
 * forms: a dialog over the form with the server's rows ("Data": Key/Value) that, on confirm, sends
 * the operation named by the params' "MethodName" with those params. When the server sends a code,
 * the form itself opens SmsConfirmActivity under request code 0, so the form's onActivityResult
 * (0, 1, "mess") shows the outcome; a cash-out done at once shows CashWithDrawActivity's result.
 */
public class PaymentSelectionDialog {

    public PaymentSelectionDialog(Activity activity, JSONArray data, JSONObject params, String code, String action) {
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = ITSCore.getPxByDp(16);
        rows.setPadding(pad, pad, pad, 0);
        // A null data array gives no rows, and entries that are not objects are skipped, so an
        // array of three holding one string shows two rows.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            if (row == null) continue;
            View item = View.inflate(activity, R.layout.item_payment_param, null);
            ((TextView) item.findViewById(R.id.param_key)).setText(row.optString("Key"));
            ((TextView) item.findViewById(R.id.param_value)).setText(row.optString("Value"));
            rows.addView(item);
        }
        // The negative button has no listener, so cancelling only closes the dialog and sends
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(ITSCore.getLocalizedString(373)).setView(rows)
                .setNegativeButton(ITSCore.getLocalizedString(217), null);
        // A reply other than Code 1 only tells why the operation cannot go on.
        if ("1".equals(code))
            builder.setPositiveButton(ITSCore.getLocalizedString(10), (d, w) -> send(activity, params, action));
        builder.show();
    }

    public PaymentSelectionDialog(Activity activity, JSONArray data, Bundle params, String code, String action) {
        this(activity, data, toJson(params), code, action);
    }

    private static void send(Activity activity, JSONObject params, String action) {
        Bundle extras = new Bundle();
        // Every value is stored as a string through optString, so a number 100 in params becomes
        // "100".
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.putString(key, params.optString(key));
        }
        // The extras are put on the current activity's intent before CallSoap is created, and the
        // same Bundle also goes to the SMS screen in case "2".
        ITSCore.getCurrentActivity().getIntent().putExtras(extras);
        new CallSoap(params.optString("MethodName"), result -> {
            switch (result[0]) {
                // Code "2" means the server sent a code: the SMS screen gets the same extras, an
                // empty Security_SMS and result[2] as timeWait, and reports back under request
                // code 0.
                case "2":
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show();
                    Intent sms = new Intent(activity, SmsConfirmActivity.class);
                    sms.putExtras(extras);
                    sms.putExtra("Security_SMS", "");
                    sms.putExtra("timeWait", result[2]);
                    activity.startActivityForResult(sms, 0);
                    break;
                case "1":
                    // needsRefresh is set on every success, in both the cash-out branch and the
                    // other branch.
                    ITSCore.needsRefresh = true;
                    if ("cashWithDraw".equals(action)) {
                        CashWithDrawActivity.showResultDialog(activity, result[1]);
                    } else {
                        ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show();
                        // Forms other than cash-out close here with RESULT_OK and an empty intent.
                        activity.setResult(Activity.RESULT_OK, new Intent());
                        activity.finish();
                    }
                    break;
                // Code "-1" restarts at Splash in a new, cleared task, so this form's task is
                // removed.
                case "-1":
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show();
                    Intent splash = new Intent(activity, Splash.class);
                    splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(splash);
                    break;
                // Any other code only shows the server's message, and the form stays open.
                default:
                    ITSCore.createStyledToast(activity, result[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    private static JSONObject toJson(Bundle params) {
        JSONObject json = new JSONObject();
        if (params == null) return json;
        for (String key : params.keySet()) {
            try {
                // String.valueOf turns a null value into "null" and any other value into its
                // toString; a put that fails is logged and that key is left out.
                json.put(key, String.valueOf(params.get(key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
