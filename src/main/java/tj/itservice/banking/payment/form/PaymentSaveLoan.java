/*
 * Shows a loan's balances and lets the user pick a deposit account in the loan's currency and
 * enter an amount, then sends a "SaveLoan_Repayment" request after confirmation. onCreate reads
 * the loan JSON from the "data" extra and the deposit list cached in ChatState.draftText, and the
 * refresh button reloads that cache through "get_Deposit_List". LoanSaveClickListener and
 * SaveConfirmDialogListener read this activity's fields directly and register it as the reply
 * listener, so the answer arrives in onFinished. A reply of 2 opens SmsConfirmActivity with
 * request code 0, and its result comes back through onActivityResult, which can close this screen.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountSpinnerAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.chat.ChatState;

public class PaymentSaveLoan extends AppCompatActivity implements SoapListener {
    /**
     * Shared with SaveConfirmDialogListener, which replaces it with a new dialog before each save.
     * onFinished dismisses whatever dialog this field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * SaveConfirmDialogListener fills this with the request fields, and onFinished copies it into
     * the SMS confirmation intent on reply 2. It lives as long as the activity, so values from an
     * earlier attempt stay until they are overwritten.
     */
    Bundle paramsBundle = new Bundle();

    Spinner depositSpinner;

    SwitchCompat favoriteSwitch;
    TextView templateLabel;
    LinearLayout templateContainer;
    EditText templateNameInput;

    /**
     * fromAccount and summary come from the "from" and "summ" extras, and currency comes from the
     * "Currency" field of the "data" extra. Each stays "" when its source is absent.
     */
    String fromAccount = "", summary = "", currency = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no returned intent the method stops here, so a result without data leaves this
        // screen open.
        if (intent == null) {
            return;
        }
        // Request code 0 is the SMS confirmation started in onFinished. For result 1 or 2, the
        // same code is passed on to the caller and the screen closes after ITSCore.dataChanged is
        // raised. The single | evaluates both comparisons and gives the same outcome as ||.
        if (requestCode == 0 && (resultCode == 2 | resultCode == 1)) {
            ITSCore.dataChanged = true;
            setResult(resultCode, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paymentSaveLoan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        textView.setText(ITSCore.getLocalizedString(123) + " " + getIntent().getStringExtra("app"));
        // Any exception here is swallowed, such as getExtras() returning null when the activity
        // was started without extras, and both fields then stay "". summary is read only when
        // "from" is present.
        try {
            if (getIntent().getExtras().getString("from") != null) {
                fromAccount = getIntent().getExtras().getString("from");
                summary = getIntent().getExtras().getString("summ");
            }
        } catch (Exception e) {
        }

        favoriteSwitch = (SwitchCompat) findViewById(R.id.favoriteSwitch);
        templateLabel = (TextView) findViewById(R.id.templateLabel);
        templateContainer = (LinearLayout) findViewById(R.id.templateContainer);
        templateNameInput = (EditText) findViewById(R.id.templateNameInput);

        ((TextView) findViewById(R.id.summaryTitle)).setText(ITSCore.getLocalizedString(45));
        ((TextView) findViewById(R.id.currencyLabel)).setText(ITSCore.getLocalizedString(124));
        ((TextView) findViewById(R.id.crBoLabel)).setText(ITSCore.getLocalizedString(125));
        ((TextView) findViewById(R.id.prBoLabel)).setText(ITSCore.getLocalizedString(126));
        ((TextView) findViewById(R.id.pdBoLabel)).setText(ITSCore.getLocalizedString(127));
        ((TextView) findViewById(R.id.rateLabel)).setText(ITSCore.getLocalizedString(128));
        ((TextView) findViewById(R.id.sumLabel)).setText(ITSCore.getLocalizedString(115));
        ((TextView) findViewById(R.id.templateLabel)).setText(ITSCore.getLocalizedString(116));
        Button saveButton = (Button) findViewById(R.id.saveButton);
        saveButton.setText(ITSCore.getLocalizedString(129));

        final TextView currencyInput = (TextView) findViewById(R.id.currencyValue);
        final TextView sumInput = (TextView) findViewById(R.id.sumInput);
        sumInput.setText(summary);

        depositSpinner  = (Spinner) findViewById(R.id.loanDepositSpinner);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        // If "data" cannot be parsed or lacks one of its keys, the JSONException skips the rest of
        // this block. The spinner is then not filled, and neither the refresh button nor the save
        // button gets a click listener.
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            // currency must be assigned here, before populateSpinner, because the deposit filter
            // compares each account's "Mnemonic" against it.
            currencyInput.setText(currency = data.getString("Currency"));
            ((TextView) findViewById(R.id.crBoText)).setText(data.getString("Cr_Bo") + " " + data.getString("Currency"));
            ((TextView) findViewById(R.id.prBoText)).setText(data.getString("Pr_Bo") + " " + data.getString("Currency"));
            ((TextView) findViewById(R.id.pdBoText)).setText(data.getString("Pd_Bo") + " " + data.getString("Currency"));
            ((TextView) findViewById(R.id.rateText)).setText(data.getString("Rate"));

            populateSpinner();

            ImageView refreshButton = (ImageView) findViewById(R.id.refreshButton);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchDepositList();
                }
            });
            // The listener keeps this activity and sumInput, so the amount sent is whatever the
            // field holds when the user confirms, not the prefilled value.
            saveButton.setOnClickListener(new LoanSaveClickListener(this, sumInput));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The template fields start hidden and follow the switch. The template name input is still
        // read on save, whatever the switch state.
        templateLabel.setVisibility(View.GONE);
        templateContainer.setVisibility(View.GONE);
        favoriteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                templateLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                templateContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Lists only deposits of type "64" or "65" whose "Mnemonic" equals the loan currency, taken
     * from the cached ChatState.draftText. It then selects the account passed in "from".
     */
    private void populateSpinner() {
        // A JSONException leaves the spinner's previous adapter in place. It can come from parsing
        // the cache or from an entry missing "Mnemonic" or "Type".
        try {
            AccountSpinnerAdapter adapter =
                    new AccountSpinnerAdapter(this, filterByMnemonicAndType(ChatState.draftText, "64,65", currency), false, false);
            depositSpinner.setAdapter(adapter);
            // This listener does nothing. The chosen account is read through getSelectedItem()
            // only when saving.
            depositSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            depositSpinner.setSelection(adapter.getPosition(fromAccount), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps, in their original order, entries whose "Mnemonic" equals mnemonic and whose "Type" is
     * one of the comma-separated values in typeFilter. For example, with "64,65" and "USD", an
     * entry {Mnemonic USD, Type 65} is kept, while {Mnemonic USD, Type 10} and {Mnemonic EUR, Type
     * 64} are dropped. An entry missing "Mnemonic", or a matching entry missing "Type", throws and
     * aborts the whole filter.
     */
    private JSONArray filterByMnemonicAndType(String jsonStr, String typeFilter, String mnemonic) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonStr);
        JSONArray filteredArray = new JSONArray();
        String[] types = typeFilter.split(",");

        for (int i = 0; i < jsonArray.length(); i++) {
            if (mnemonic.equals(jsonArray.getJSONObject(i).getString("Mnemonic"))) {
                for (int t = 0; t < types.length; t++) {
                    if (types[t].equals(jsonArray.getJSONObject(i).getString("Type"))) {
                        filteredArray.put(jsonArray.get(i));
                        // Stopping at the first matching type adds an entry only once, even if
                        // typeFilter repeats a value.
                        break;
                    }
                }
            }
        }

        return filteredArray;
    }

    /**
     * Appends the elements of each array, in argument order, to a new array. With no arguments, or
     * only empty arrays, the result is empty.
     */
    private JSONArray concatArrays(JSONArray ...arrays) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrays) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }

    private void fetchDepositList() {
        // The request parameters are set as extras on the current activity's intent before the
        // CallSoap is created, and none are passed to the call itself.
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "all");
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");

        // This shows the field's current dialog, which a save attempt may already have replaced.
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                // "1" replaces the cached deposit list and refills the spinner. "-1" shows the
                // message and restarts at Splash in a cleared task. Any other reply shows
                // the service's message from result[1] as the toast text.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinished(String[] result) {
        // Handles the "SaveLoan_Repayment" reply. result[0] must be an integer string, or parseInt
        // throws. Codes other than 2, 1, 0, -1 and -2 only dismiss the progress dialog.
        progressDialog.dismiss();
        switch (Integer.parseInt(result[0])) {
            case 2:
                // Показываем сообщение от сервиса
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // result[2] is passed on as "timeWait". paramsBundle supplies the same request
                // fields, with "MethodName" set to the save call's name. Request code 0 routes the
                // confirmation result to onActivityResult.
                Intent smsIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                smsIntent.putExtra("Security_SMS", "");
                smsIntent.putExtra("MethodName", "SaveLoan_Repayment");
                smsIntent.putExtra("timeWait", result[2]);
                smsIntent.putExtras(paramsBundle);
                startActivityForResult(smsIntent, 0);
                break;

            case 1:
                // Показываем сообщение от сервиса
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // Result code 1 with an empty intent goes to the caller, the same pair
                // onActivityResult passes on after SMS confirmation.
                Intent chanel = new Intent();
                setResult(1, chanel);
                ITSCore.dataChanged = true;
                finish();
                break;

            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // Restarts at Splash in a cleared task, the same way the deposit-list handler
                // does.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back key, and returning true marks the
                // item as handled.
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
}
