/*
 * Shows a payment summary built from the dataInfo extra and, on confirm, sends the jsParams
 * request through CallSoap under the method named by its MethodName key. onCreate lays out the
 * Key/Value rows and parses jsParams. The confirm button copies every jsParams entry to the
 * current activity's intent before the call starts. handleResult runs on the UI thread and
 * branches on result[0]: messages, a restart at Splash, success dialogs, an SMS step, a card form
 * or a closing notice. Success from the SMS step or the form comes back through onActivityResult
 * and ends this screen with RESULT_OK.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LocationActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class ConfirmPaymentActivity extends AppCompatActivity implements SoapListener {

    /**
     * Created in onCreate but shown only by submitPayment, and dismissed when handleResult runs.
     */
    ProgressDialog progressDialog;

    Button confirmButton;

    /**
     * The empty defaults keep the equals checks in onCreate and handleResult working when an extra
     * is absent; action selects the success behaviour, and methodName comes from jsParams.
     */
    String code = "", methodName = "", action = "";

    TextView keyLabel;

    CardView firstCard, secondCard, thirdCard;

    /**
     * Parsed in onCreate only inside the dataInfo branch; while it is null or has no keys,
     * submitPayment skips the call.
     */
    JSONObject jsParams;


    /**
     * Copies each jsParams entry as a string extra for the SMS step; String.valueOf turns a number
     * 150 into "150" and a nested object into its JSON text. A key whose value cannot be read is
     * logged and left out.
     */
    private Bundle buildBundle() {
        Iterator<String> keys = jsParams.keys();
        Bundle extras = new Bundle();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                extras.putString(key, String.valueOf(jsParams.get(key))); // Getting Value
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return extras;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the SMS step started in handleResult and 33 is the card form; any other
        // request is ignored.
        switch (requestCode) {
            case 0:
                // Both 1 and 2 count as success here; any other result code, including a cancel,
                // leaves this screen open.
                if (!((resultCode == 1) | (resultCode == 2))) {
                    return;
                }
                ITSCore.needsRefresh = true;
                // The child's mess extra is preferred; a missing intent or extra falls back to the
                // localized default.
                String messageForDialog = data != null && data.hasExtra("mess") ? data.getStringExtra("mess") : ITSCore.getLocalizedString(293);
                ITSCore.createStyledToast(this, messageForDialog, Toast.LENGTH_SHORT).show();
                // The caller gets RESULT_OK whichever success code came back.
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            case 33:
                // Only RESULT_OK from the card form counts as success.
                if (resultCode != RESULT_OK) {
                    return;
                }
                ITSCore.needsRefresh = true;
                String messageForDialog2 = data != null && data.hasExtra("mess") ? data.getStringExtra("mess") : ITSCore.getLocalizedString(293);
                ITSCore.createStyledToast(this, messageForDialog2, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);

        Toolbar bar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView mTitle = (TextView) bar.findViewById(R.id.toolbar_title);
            mTitle.setText(ITSCore.getLocalizedString(373));
        }

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setText(ITSCore.getLocalizedString(10));
        confirmButton.setOnClickListener(confirmClickListener);

        firstCard = findViewById(R.id.first_card);
        secondCard = findViewById(R.id.second_card);
        thirdCard = findViewById(R.id.third_card);

        keyLabel = (TextView)findViewById(R.id.key_label);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        TextView tvKey = (TextView) findViewById(R.id.key_text);
        tvKey.setText(ITSCore.getLocalizedString(355));

        TextView tvValue = (TextView) findViewById(R.id.value_text);

        LinearLayout llAdd = findViewById(R.id.params_layout);
        TextView tvAddKey = findViewById(R.id.value_label);

        // Any code other than "1" switches to the third card and hides the confirm button, so such
        // a screen cannot submit.
        if (getIntent().hasExtra("code")) {
            code = getIntent().getStringExtra("code");

            if (!code.equals("1")) {
                confirmButton.setVisibility(View.GONE);
                firstCard.setVisibility(View.GONE);
                secondCard.setVisibility(View.GONE);
                thirdCard.setVisibility(View.VISIBLE);
            }
        }

        if (getIntent().hasExtra("action")) {
            action = getIntent().getStringExtra("action");
        }

        // dataInfo is an array of Key/Value objects: every entry but the last becomes a row in
        // params_layout, and the last fills the main fields.
        if (getIntent().hasExtra("dataInfo")) {
            try {
                JSONArray dataInfoArray = new JSONArray(getIntent().getStringExtra("dataInfo"));
                // A single entry leaves no extra rows, so the first card is hidden; three entries,
                // for example, give two rows and one main pair.
                if(dataInfoArray.length() == 1) {
                    firstCard.setVisibility(View.GONE);
                }
                // Parsed only after the dataInfo array parses; if MethodName is missing, the
                // exception leaves jsParams set but methodName empty.
                jsParams = new JSONObject(getIntent().getStringExtra("jsParams"));
                methodName = jsParams.getString("MethodName");
                for (int i = 0; i < dataInfoArray.length(); i++) {
                    JSONObject object = dataInfoArray.getJSONObject(i);
                    if (i != dataInfoArray.length() - 1) {
                        View addParamView = View.inflate(this, R.layout.item_payment_param, null);
                        addParamView = addParamView.findViewById(R.id.param_layout);
                        TextView tvK = addParamView.findViewById(R.id.param_key);
                        TextView tvV = addParamView.findViewById(R.id.param_value);

                        tvK.setText(object.getString("Key"));
                        tvV.setText(object.getString("Value"));

                        llAdd.addView(addParamView);
                    } else {
                        // With code "1" the last entry goes to the main key/value pair, left
                        // aligned; otherwise, including when no code extra was sent, it goes to
                        // keyLabel and value_label.
                        if(code.equals("1")) {
                            tvValue.setGravity(Gravity.START);
                            tvKey.setText(object.getString("Key"));
                            tvValue.setText(object.getString("Value"));
                        } else {
                            keyLabel.setText(object.getString("Key"));
                            tvAddKey.setText(object.getString("Value"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the overdraft dialog still ends this screen with RESULT_OK.
     */
    private void dismissOverdraftDialog(View view, AlertDialog alertDialog) {
        alertDialog.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens LocationActivity without closing the overdraft dialog, which is still showing on
     * return.
     */
    private void openLocation(View view) {
        Intent intentmap = new Intent(ConfirmPaymentActivity.this, LocationActivity.class);
        startActivity(intentmap);
    }

    /**
     * Shown after a status-1 overdraft result; it cannot be cancelled by back, so its cancel
     * button is the way to end the screen.
     */
    private void showOverdraftDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_overdraft, null);

        TextView tvTitle = dialogView.findViewById(R.id.dialog_title);
        tvTitle.setText(ITSCore.getLocalizedString(582));

        TextView tvDescription = dialogView.findViewById(R.id.dialog_description);
        tvDescription.setText(ITSCore.getLocalizedString(583));

        Button btnLocation = dialogView.findViewById(R.id.location_button);
        btnLocation.setText(ITSCore.getLocalizedString(584));

        Button btnCancel = dialogView.findViewById(R.id.cancel_button);
        btnCancel.setText(ITSCore.getLocalizedString(430));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ConfirmPaymentActivity.this, R.style.DialogTheme);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(dialogView);
        alertDialog.show();

        btnCancel.setOnClickListener(view -> dismissOverdraftDialog(view, alertDialog));
        btnLocation.setOnClickListener(this::openLocation);


        Rect displayRectangle = new Rect();
        Window window = ITSCore.getCurrentActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80% of the visible frame of ITSCore's current activity: a 1080-pixel frame
        // gives 864 pixels, and the height wraps the content.
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used by the OK button of showInfoDialog.
     */
    private void closeDialogWithSuccess(View view, AlertDialog dialog) {
        dialog.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Uses the same non-cancelable layout and sizing as the overdraft dialog; its button closes
     * the screen with RESULT_OK.
     */
    public void showInfoDialog(String message) {
        View dialogView = View.inflate(this, R.layout.dialog_info, null);
        TextView text = dialogView.findViewById(R.id.info_text);
        text.setText(message);
        Button ok = dialogView.findViewById(R.id.ok_button);
        ok.setText(ITSCore.getLocalizedString(430));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ConfirmPaymentActivity.this, R.style.DialogTheme);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(dialogView);
        alertDialog.show();
        ok.setOnClickListener(view -> closeDialogWithSuccess(view, alertDialog));
        Rect displayRectangle = new Rect();
        Window window = ITSCore.getCurrentActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used by the status-11 dialog, so the caller gets RESULT_CANCELED.
     */
    private void finishCanceled(DialogInterface dialogInterface, int i) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Used by showMessageDialog, so the caller gets RESULT_OK whichever status produced the
     * message.
     */
    private void dismissWithSuccess(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        private void submitPayment() {
            if (jsParams != null && jsParams.length() > 0) {
                // Shown before the extras are copied and the call is started; handleResult
                // dismisses it.
                progressDialog.show();

                Iterator<String> keys = jsParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        Object object = jsParams.get(key);
                        // The parameters travel as string extras on the current activity's intent,
                        // and all are copied before CallSoap is created.
                        ITSCore.getCurrentActivity().getIntent().putExtra(key, String.valueOf(object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                 new CallSoap(methodName, ConfirmPaymentActivity.this);
            }
        }

        @Override
        public void onClick(final View v) {
            // Clicks arrive on the UI thread, so runOnUiThread runs submitPayment at once.
            ConfirmPaymentActivity.this.runOnUiThread(this::submitPayment);
        }
    };

    @Override
    public void onFinished(String[] result) {
        // Posting keeps the dialog and view work on the UI thread, whichever thread delivers the
        // result.
        runOnUiThread(() -> handleResult(result));
    }

    private void handleResult(String[] result) {
        // Dismissed so no window stays attached; a later confirm can show the same dialog again.
        progressDialog.dismiss();
        // result[0] must parse as an integer; statuses not listed, such as 3, only dismiss the
        // progress dialog.
        switch (Integer.parseInt(result[0])) {
            case -2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 0:
                // For transfer and overdraft, a status-0 message goes to the dialog, whose button
                // still ends the screen with RESULT_OK; other actions only show a toast and stay
                // open.
                if(action.equals("transfer") || action.equals("overdraft")) {
                    showMessageDialog(result[1]);
                } else {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                ITSCore.needsRefresh = true;

                // On success, transfer confirms with a message dialog and overdraft with the
                // overdraft dialog; any other action shows a toast and closes with RESULT_OK at
                // once.
                if (action.equals("transfer")) {
                    showMessageDialog(result[1]);
                } else if(action.equals("overdraft")) {
                    showOverdraftDialog();
                } else {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

                break;
            case 2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                // The SMS step gets result[2] as its wait time and every readable jsParams entry
                // as an extra; its result returns under request code 0.
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("timeWait", result[2]);
                smsIntent.putExtras(buildBundle());
                startActivityForResult(smsIntent, 0);
                break;
            case 10:
                // Reads result[3], so this status needs at least four entries; an empty URL does
                // nothing. The form is started from ITSCore's current activity with request code
                // 33.
                if (!TextUtils.isEmpty(result[3])) {
                    Intent Add = new Intent(ITSCore.getCurrentActivity(), AddOtherCard.class);
                    Add.putExtra("FormURL", result[3]);
                    Add.putExtra("title", ITSCore.getLocalizedString(472));
                    ITSCore.getCurrentActivity().startActivityForResult(Add, 33);
                }
                break;
            case 11:
                // This builder keeps the default cancelable setting, so back closes the dialog
                // without finishing; only Ok ends the screen with RESULT_CANCELED.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.DialogTheme);
                dialogBuilder
                        .setMessage(result[1])
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finishCanceled(dialog, id);
                                    }
                                });

                Dialog alert = dialogBuilder.create();
                alert.show();

                Rect displayRectangle = new Rect();
                Window window = ITSCore.getCurrentActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alert.getWindow().setLayout((int) (displayRectangle.width() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    /**
     * A non-cancelable message dialog sized like the others; its button ends the screen with
     * RESULT_OK.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmPaymentActivity.this, R.style.DialogTheme);
        builder.setCancelable(false).setMessage(message)
                .setPositiveButton("\u041e\u043a", (dialog, which) -> dismissWithSuccess(dialog, which));
        Dialog alert = builder.create();
        alert.show();

        Rect displayRectangle = new Rect();
        Window window = ITSCore.getCurrentActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alert.getWindow().setLayout((int) (displayRectangle.width() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as back, so no result is set and the caller gets RESULT_CANCELED.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
