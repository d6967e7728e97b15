/*
 * Builds a form with a hard-coded provider list, a fixed currency list, a deposit account list and
 * amount, description and comment fields, then sends a "Payment_Receive_Money_Transfer" request
 * after confirmation. Deposit accounts come from the cached ChatState.draftText, filtered to types
 * "64" and "65" with no currency check, and the refresh button reloads that cache via
 * "get_Deposit_List". The submit handler shows its own progress dialog, handles replies -1 and 1
 * itself, and forwards every other code to the activity's onFinished. A reply of 2 there opens
 * SmsConfirmActivity with request code 0, and onActivityResult passes its result on.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.BankLogoAdapter;
import tj.itservice.banking.adapter.AccountSpinnerAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.chat.ChatState;

public class PaymentZayavkaDP extends AppCompatActivity implements SoapListener {

    EditText commentInput;
    LinearLayout detailsLayout;
    Spinner bankSpinner, currencySpinner, depositSpinner;
    EditText amountInput, descriptionInput;

    Button submitButton;
    Bundle paramsBundle = new Bundle();
    /**
     * fetchDepositList and the submit handler each replace this with a new dialog. onFinished
     * dismisses whichever dialog the field holds.
     */
    ProgressDialog progressDialog;
    int pendingIndex;
    JSONArray depositsArray;
    JSONArray filteredDeposits;
    JSONObject selectedDeposit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no returned intent the screen stays open. Request code 0 is the SMS confirmation
        // from onFinished, and results 1 and 2 are passed to the caller unchanged before the
        // screen closes.
        if (intent == null) {
            return;
        }
        if (requestCode == 0 && (resultCode == 2 | resultCode == 1)) {
            setResult(resultCode, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paymentZayavkaDp);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getIntent().getStringExtra("title"));

        ((TextView) findViewById(R.id.rateText)).setText(ITSCore.getLocalizedString(319));
        ((TextView) findViewById(R.id.commentLabel)).setText(ITSCore.getLocalizedString(320));

        bankSpinner = findViewById(R.id.bankSpinner);
        // On selection, the detailsContainer inside the chosen row's view is made visible. The
        // item layout of the bank adapter must contain that id, or findViewById returns null.
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.detailsContainer).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        depositSpinner = findViewById(R.id.depositSpinner);
        // Same as the bank spinner: shows detailsContainer inside the selected row's view, so the
        // account adapter's layout must contain that id too.
        depositSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.detailsContainer).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        currencySpinner = findViewById(R.id.currencySpinner);
        submitButton = findViewById(R.id.submitButton);
        amountInput = findViewById(R.id.amountInput);
        descriptionInput = findViewById(R.id.sumInput);
        commentInput = findViewById(R.id.commentInput);

        // A fixed set of four currency codes, shown in this order. Position 0 is selected first.
        String[] currenciesArr = new String[] {
                "TJS", "RUB", "USD", "EUR"
        };
        ArrayAdapter<String> currencyAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currenciesArr);
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(currencyAdapter);

        try {
            // Three hard-coded entries feed BankLogoAdapter, each with a "dpName" display name and
            // a "dpLogo" image URL. A malformed literal would throw here and leave the bank
            // spinner without an adapter.
            JSONArray banksArray = new JSONArray("[" +
                    "{\"dpName\": \"Золотая корона\", " +
                    "\"dpLogo\": \"http://banker.az/wp-content/uploads/2013/12/zolotaya-korona.jpg\"}," +

                    "{\"dpName\": \"Contact\", " +
                    "\"dpLogo\": \"https://www.akchabar.kg/media/money-transfers/logo-contact.jpg\"}," +

                    "{\"dpName\": \"Юнистрим\", " +
                    "\"dpLogo\": \"https://www.acba.am/thumbs/1000x/2016-06/LWc3C3EqLdimcYWcvLmmSS767O.jpg\"}" +
                    "]");
            BankLogoAdapter adapter = new BankLogoAdapter(getApplicationContext(), banksArray);
            bankSpinner.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        ImageView refreshButton = (ImageView) findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchDepositList();
            }
        });

        // Fills from the cached ChatState.draftText; the refresh button reloads that cache from
        // the server.
        populateSpinner();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request. The negative button just
                        // closes the dialog, as AlertDialog does for any of its buttons.
                        if( which == dialog.BUTTON_POSITIVE ) {
                            // A fresh dialog replaces the field, so the dialog shown here is the
                            // one dismissed, both by the reply handler below and by onFinished
                            // when a reply is forwarded.
                            progressDialog = new ProgressDialog(PaymentZayavkaDP.this);
                            progressDialog.setMessage(ITSCore.getLocalizedString(90));
                            progressDialog.setCancelable(false);

                            progressDialog.show();
                            // "-1" restarts at Splash and finishes. "1" shows the message and
                            // finishes. Any other code is passed to the activity's own reply
                            // handler.
                            new CallSoap("Payment_Receive_Money_Transfer", new SoapListener() {
                                @Override
                                public void onFinished(String[] result) {
                                    progressDialog.dismiss();
                                    if ("-1".equals(result[0])) {
                                        ITSCore.createStyledToast(getApplicationContext(),result[1], Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if ("1".equals(result[0])) {
                                        ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                                    } else {
                                        // Forwarded codes, such as 2 for SMS confirmation, are
                                        // left to onFinished. return skips the finish() below, so
                                        // this screen can wait for the confirmation result.
                                        PaymentZayavkaDP.this.onFinished(result);
                                        return;
                                    }
                                    // Reached after -1 and 1, so the screen closes without setting
                                    // a result.
                                    finish();
                                }
                            });
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentZayavkaDP.this, R.style.dialogTheme);
                builder.setMessage(ITSCore.getLocalizedString(228)).setPositiveButton(ITSCore.getLocalizedString(73), dialogListener)
                        .setNegativeButton(ITSCore.getLocalizedString(74), dialogListener);
                Dialog dialog = builder.create();
                dialog.show();

                // The width is 80% of the current activity's visible frame, so 1000 pixels gives
                // 800. It is applied after show() so that the dialog's own sizing on show does not
                // override it.
                Rect displayRectangle = new Rect();
                ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * Any JSONException leaves the previous adapter in place and no item is preselected. It can
     * come from an unparseable cache or an entry without "Type".
     */
    private void populateSpinner() {
        try {
            AccountSpinnerAdapter adapter =
                    new AccountSpinnerAdapter(this, filterByType(ChatState.draftText, "64,65"), false, false);
            depositSpinner.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps, in their original order, entries whose "Type" equals one of the comma-separated
     * values in typeFilter. For example, with "64,65" the types become ["64","65"]: an entry with
     * Type "65" is kept, and one with Type "10" is dropped. Any entry without "Type" throws and
     * aborts the filter, and break stops an entry being added twice when typeFilter repeats a
     * value.
     */
    private JSONArray filterByType(String jsonStr, String typeFilter) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonStr);
        JSONArray filteredArray = new JSONArray();
        String[] types = typeFilter.split(",");

        for (int i = 0; i < jsonArray.length(); i++) {
            for (int t = 0; t < types.length; t++) {
                if (types[t].equals(jsonArray.getJSONObject(i).getString("Type"))) {
                    filteredArray.put(jsonArray.get(i));
                    break;
                }
            }
        }

        return filteredArray;
    }

    private void fetchDepositList() {
        // The parameters are set as extras on the current activity's intent before CallSoap is
        // created, not passed to the call.
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "all");
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");

        // A new dialog replaces the field each time, so the reply handler below dismisses this
        // one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                // "1" refreshes the cache and the spinner. "-1" restarts at Splash. Anything else
                // shows result[1] as the message.
                if (result[0].equals("1")) {
                    ChatState.draftText = result[1];
                    populateSpinner();
                } else if (result[0].equals("-1")) {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow acts as the back key, and returning true marks the item as handled.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onFinished(String[] result) {
        progressDialog.dismiss();
        switch (Integer.parseInt(result[0])) {
            case 2:
                // Показываем сообщение от сервиса
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // result[2] becomes "timeWait" and paramsBundle's extras are added. Request code 0
                // routes the confirmation result to onActivityResult.
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("timeWait", result[2]);
                smsIntent.putExtras(paramsBundle);
                startActivityForResult(smsIntent, 0);
                break;

            case 1:
                // Показываем сообщение от сервиса
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // Closes without setting a result, as the submit handler does for code 1.
                finish();
                break;

            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent chatActivity = new Intent(getApplicationContext(), Splash.class);
                chatActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(chatActivity);
                break;

            case -2:
            case 0:
                // Показываем сообщение, что произошла ошибка
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
        }
    }
}
