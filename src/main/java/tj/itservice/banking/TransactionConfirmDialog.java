package tj.itservice.banking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.payment.form.ConfirmPaymentActivity;

/**
 * The confirmation step after get_Pre_Request_Payment: shows the server's rows ("Data": Key/Value)
 * and, on confirm, sends the operation named by the params' "MethodName" with those params.
 * ConfirmPaymentActivity is that screen (it reads "code", "dataInfo", "jsParams", "action");
 * the forms take its result under request code 66.
 */
public class TransactionConfirmDialog {

    public static final int REQUEST_CODE = 66;

    public TransactionConfirmDialog(Activity activity, JSONArray data, JSONObject params, String code, String action) {
        Intent intent = new Intent(activity, ConfirmPaymentActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("action", action);
        intent.putExtra("dataInfo", data == null ? "[]" : data.toString());
        intent.putExtra("jsParams", params == null ? "{}" : params.toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public TransactionConfirmDialog(Activity activity, JSONArray data, Bundle params, String code, String action) {
        this(activity, data, toJson(params), code, action);
    }

    private static JSONObject toJson(Bundle params) {
        JSONObject json = new JSONObject();
        if (params == null) return json;
        for (String key : params.keySet()) {
            try {
                json.put(key, String.valueOf(params.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
