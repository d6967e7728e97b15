/*
 * Runs a cash withdrawal form. It reads a service description from the intent extra "data" and an
 * account list from ChatState.draftText, then fills a WalletPicker with the accounts allowed by
 * the service. As the amount is typed it shows the commission and total. On submit it checks the
 * input and takes one of two paths. The first sends get_Pre_Request_Payment and opens a
 * PaymentSelectionDialog. The second asks for confirmation and then sends Payment_Processing,
 * whose reply comes back through onFinished. A success reply, or SMS confirmation returned via
 * onActivityResult, shows a result dialog driven by a static countdown timer.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.utils.components.WalletPicker;

public class CashWithDrawActivity extends AppCompatActivity implements SoapListener {
    Button submitButton;
    JSONObject data;
    String paymentId;
    /**
     * Stay 0.0 when Min_Sum or Max_Sum is absent, and the click listener checks the amount against
     * both inclusively. With both at 0.0, only an amount of exactly 0 passes.
     */
    double minSum;
    double maxSum;
    double commissionRate;
    /**
     * Compared only with minDigits in the click listener, where it appears solely as the "#max"
     * value in the error text.
     */
    int maxDigits;
    /**
     * Compared with the character count of the trimmed amount text, not with a number of digits in
     * a value.
     */
    int minDigits;
    String typeNumber;
    JSONArray paymentConditions;
    String typePay;
    String currency;
    /**
     * accounts is the full list parsed from ChatState.draftText. filteredAccounts is the subset
     * handed to the picker, and it stays empty when neither filter applies.
     */
    JSONArray filteredAccounts, accounts;
    WalletPicker walletPicker;
    TextInputEditText amountInput;
    /**
     * Shown in the commission and total views at start and whenever the amount field becomes
     * empty.
     */
    String defaultSumText;
    ProgressDialog progressDialog;
    LinearLayout commissionLayout;
    LinearLayout sumLayout;
    TextView commissionView;
    TextView totalView;
    TextView titleText;
    TextView subtitleText;
    TextView currencyLabel;
    TextView amountLabel;
    TextView totalLabel;
    Rect displayFrame;
    String toolbarTitle;
    String templateId;
    boolean preRequestPay;
    /**
     * Filled by the click listener with putString, so a repeated submit overwrites earlier values.
     * It is copied into the current activity's intent and, on status 2, into the
     * SmsConfirmActivity intent.
     */
    Bundle params = new Bundle();
    /**
     * These timer fields are static, so every instance and the static dialog helpers share one
     * countdown. loadCashOutTime resets them in onCreate.
     */
    static Integer remainingTime = 0;
    static Integer totalTime = 0;
    static CountDownTimer countDownTimer;

    public CashWithDrawActivity() {
        this.toolbarTitle = "";
        this.preRequestPay = false;
        this.accounts = new JSONArray();
        this.filteredAccounts = new JSONArray();
        this.defaultSumText = "0.00 TJS";
        this.commissionRate = 0.0;
    }

    /**
     * Builds a non-cancelable result dialog and starts the shared countdown. The button sets
     * RESULT_OK on ITSCore's current activity and finishes that activity, which need not be the
     * activity passed in.
     */
    public static void showResultDialog(Activity activity, String _message) {
        Log.e("#activityName", activity.getClass().getName());
        final View inflate = View.inflate(activity, R.layout.dialog_cash_out_result, null);
        ((TextView) inflate.findViewById(R.id.result_title)).setText(ITSCore.getLocalizedString(588));
        ((TextView) inflate.findViewById(R.id.result_message)).setText(_message);
        ((TextView) inflate.findViewById(R.id.result_note)).setText(ITSCore.getLocalizedString(591));
        ((TextView) inflate.findViewById(R.id.timer_label)).setText(ITSCore.getLocalizedString(589));
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.timer_progress);
        TextView textView = (TextView) inflate.findViewById(R.id.timer_value);
        Button button = (Button) inflate.findViewById(R.id.result_button);
        button.setText(ITSCore.getLocalizedString(590));
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme).setCancelable(false).create();
        dialog.setView(inflate);
        dialog.show();
        // Counts down from whatever remainingTime holds now, normally the value loadCashOutTime
        // set in onCreate.
        startCountdown(progressBar, textView);
        button.setOnClickListener(view -> {
            dialog.dismiss();
            ITSCore.getCurrentActivity().setResult(Activity.RESULT_OK, new Intent());
            ITSCore.getCurrentActivity().finish();
        });
        Rect displayFrame = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        // Sizes the dialog to 90% of the visible frame width with content height; for example, a
        // 1000 px frame gives a 900 px wide dialog.
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Keeps each account whose Type and Currency equal some condition's Type_DB and Currency_DB.
     * An account that matches several conditions is added once, in the order of its first matching
     * condition. For example, with conditions {A,X} and {B,Y}, accounts acc1 A/X, acc2 B/Y and
     * acc3 A/Y give [acc1, acc2]. A JSONException stops the loops and returns what was gathered so
     * far.
     */
    private JSONArray filterByConditions() {
        JSONArray filtered = new JSONArray();
        try {
            for (int j = 0; j < this.paymentConditions.length(); j++) {
                String conditionType = this.paymentConditions.getJSONObject(j).getString("Type_DB");
                String conditionCurrency = this.paymentConditions.getJSONObject(j).getString("Currency_DB");
                for (int i = 0; i < this.accounts.length(); i++) {
                    final String account = this.accounts.getJSONObject(i).getString("Account");
                    final String type = this.accounts.getJSONObject(i).getString("Type");
                    final String currency = this.accounts.getJSONObject(i).getString("Currency");
                    if (conditionType.equals(type) && conditionCurrency.equals(currency)) {
                        boolean exists = false;
                        // Deduplicates by the "Account" string through a linear scan of everything
                        // added so far.
                        for (int k = 0; k < filtered.length(); k++) {
                            String savedAccount = filtered.getJSONObject(k).getString("Account");
                            if (account.equals(savedAccount)) {
                                exists = true;
                            }
                        }
                        if (!exists) {
                            filtered.put(this.accounts.get(i));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filtered;
    }

    /**
     * typePay and currency are comma-separated lists matched exactly, with no trimming. For
     * example, "A,B" and "X" keep accounts of type A or B in currency X. Each account is visited
     * once, so nothing needs deduplicating.
     */
    private JSONArray filterByTypeAndCurrency() {
        JSONArray filtered = new JSONArray();
        try {
            String[] payList = this.typePay.split(",");
            String[] currencyList = this.currency.split(",");
            for (int i = 0; i < this.accounts.length(); i++) {
                String type = this.accounts.getJSONObject(i).getString("Type");
                String accountCurrency = this.accounts.getJSONObject(i).getString("Currency");
                if (Arrays.asList(payList).contains(type) && Arrays.asList(currencyList).contains(accountCurrency)) {
                    filtered.put(this.accounts.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filtered;
    }

    /**
     * Must run after setContentView because it looks up the wallet picker. Each key is optional
     * and checked with isNull. The numeric fields are read with getString and then parsed, which
     * accepts both JSON numbers and numeric strings.
     */
    private void loadData() {
        try {
            this.data = new JSONObject(getIntent().getStringExtra("data"));
            this.templateId = getIntent().getStringExtra("templateID");
            if (!this.data.isNull("Name")) {
                this.toolbarTitle = this.data.getString("Name");
            }
            if (!this.data.isNull("Payment_Conditions")) {
                this.paymentConditions = new JSONArray(this.data.getString("Payment_Conditions"));
            }
            if (!this.data.isNull("Pre_Request_Pay")) {
                this.preRequestPay = this.data.getBoolean("Pre_Request_Pay");
                Log.e("#preRequestPay", String.valueOf(this.preRequestPay));
            }
            if (!this.data.isNull("ID")) {
                this.paymentId = this.data.getString("ID");
            }
            if (!this.data.isNull("Max_Sum")) {
                this.maxSum = Double.parseDouble(this.data.getString("Max_Sum"));
            }
            if (!this.data.isNull("Min_Sum")) {
                this.minSum = Double.parseDouble(this.data.getString("Min_Sum"));
            }
            if (!this.data.isNull("Commission_Rate")) {
                this.commissionRate = Double.parseDouble(this.data.getString("Commission_Rate"));
            }
            if (!this.data.isNull("Max_Digits")) {
                this.maxDigits = this.data.getInt("Max_Digits");
            }
            if (!this.data.isNull("Min_Digits")) {
                this.minDigits = this.data.getInt("Min_Digits");
            }
            if (!this.data.isNull("Type_Number")) {
                this.typeNumber = this.data.getString("Type_Number");
            }
            if (!this.data.isNull("Type_Pay")) {
                this.typePay = this.data.getString("Type_Pay");
            }
            if (!this.data.isNull("Currency")) {
                this.currency = this.data.getString("Currency");
            }
            // If this parse throws, the catch skips the lines below, so the picker never receives
            // an account list.
            this.accounts = new JSONArray(ChatState.draftText);
            // Payment conditions take precedence over the Type_Pay/Currency lists. If neither is
            // present, filteredAccounts keeps the empty array from the constructor.
            if (this.paymentConditions != null && this.paymentConditions.length() > 0) {
                this.filteredAccounts = filterByConditions();
            } else if (this.typePay != null && this.currency != null) {
                this.filteredAccounts = filterByTypeAndCurrency();
            }
            this.walletPicker = (WalletPicker) findViewById(R.id.wallet_picker);
            this.walletPicker.setAccountList(this.filteredAccounts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on loadData having set preRequestPay. In pre-request mode the commission and sum
     * rows are hidden and the button gets a different label.
     */
    private void initViews() {
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.titleText.setText(ITSCore.getLocalizedString(95));
        this.subtitleText = (TextView) findViewById(R.id.subtitle_text);
        this.subtitleText.setText(ITSCore.getLocalizedString(48));
        this.currencyLabel = (TextView) findViewById(R.id.currency_label);
        this.currencyLabel.setText("TJS");
        this.amountLabel = (TextView) findViewById(R.id.amount_label);
        this.amountLabel.setText(ITSCore.getLocalizedString(356));
        this.commissionView = (TextView) findViewById(R.id.commission_value);
        this.commissionView.setText(this.defaultSumText);
        this.totalLabel = (TextView) findViewById(R.id.total_label);
        this.totalLabel.setText(ITSCore.getLocalizedString(355));
        this.commissionLayout = (LinearLayout) findViewById(R.id.commission_layout);
        this.sumLayout = (LinearLayout) findViewById(R.id.sum_layout);
        this.totalView = (TextView) findViewById(R.id.total_value);
        this.totalView.setText(this.defaultSumText);
        this.amountInput = (TextInputEditText) findViewById(R.id.amount_input);
        // Limits the field to 19 characters, and this count includes any formatting characters the
        // watcher inserts.
        this.amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        this.amountInput.addTextChangedListener(this.amountWatcher);
        this.submitButton = (Button) findViewById(R.id.submit_button);
        if (this.preRequestPay) {
            this.commissionLayout.setVisibility(View.GONE);
            this.sumLayout.setVisibility(View.GONE);
            this.submitButton.setText(ITSCore.getLocalizedString(375));
        } else {
            this.submitButton.setText(ITSCore.getLocalizedString(10));
        }
        this.submitButton.setOnClickListener(this.payClickListener);
    }

    /**
     * Request code 0 is the SmsConfirmActivity started in onFinished. Result code 1 carries the
     * message in the "mess" extra, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 0 && resultCode == 1) {
            showResultDialog(this, data.getStringExtra("mess"));
        }
    }

    /**
     * The order matters. loadData needs the inflated layout and supplies the toolbar title, and
     * initViews needs preRequestPay from loadData.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cash_with_draw);
        loadData();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(this.toolbarTitle);
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(ITSCore.getLocalizedString(90));
        this.progressDialog.setCancelable(false);
        this.displayFrame = new Rect();
        // Captured once here and used later to size the confirmation dialog.
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(this.displayFrame);
        // Resets the shared static countdown before any result dialog can start it.
        loadCashOutTime();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the static timer stops its onFinish from restarting it or finishing whatever
        // activity is current after this screen is gone.
        ITSCore.isReady = false;
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * strings[0] is a numeric status, and a non-numeric value throws from parseInt. Status -2 and
     * 0 show a toast. Status -1 restarts at Splash. Status 1 shows the result dialog. Status 2
     * moves to SMS confirmation. Any other status only dismisses the progress dialog.
     */
    @Override
    public void onFinished(String[] strings) {
        this.progressDialog.dismiss();
        switch (Integer.parseInt(strings[0])) {
            default:
                return;
            case -2:
            case 0:
                ITSCore.createStyledToast(getApplicationContext(), strings[1], Toast.LENGTH_LONG).show();
                return;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), strings[1], Toast.LENGTH_LONG).show();
                final Intent splashIntent = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so the user cannot
                // navigate back to this screen.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splashIntent);
                return;
            case 1:
                showResultDialog(this, strings[1]);
                return;
            case 2:
                ITSCore.createStyledToast(getApplicationContext(), strings[1], Toast.LENGTH_LONG).show();
                // strings[2] is passed as "timeWait". Request code 0 matches the check in
                // onActivityResult.
                Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                intent.putExtra("Security_SMS", "");
                intent.putExtra("timeWait", strings[2]);
                intent.putExtra("MethodName", "Payment_Processing");
                intent.putExtras(this.params);
                startActivityForResult(intent, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Treats the toolbar's home arrow as a back press.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reads CashOutTime as whole seconds and sets both counters to it. On any exception, such as a
     * missing or non-numeric setting, both keep their previous values, which start at 0.
     */
    public static void loadCashOutTime() {
        try {
            totalTime = Integer.parseInt(ITSCore.getSetting("CashOutTime"));
            remainingTime = totalTime;
        } catch (Exception ex) {
        }
    }

    // Ticks once per second and restarts itself until the remaining time reaches zero.
    public static void startCountdown(final ProgressBar progressBar, final TextView textView) {
        // Each one-second run shows the current values. onFinish then decrements and starts a new
        // timer, so countDownTimer always refers to the latest run.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(String.valueOf(remainingTime));
                // Integer percentage: 45 of 60 gives 4500 / 60 = 75. A totalTime of 0 yields 0
                // instead of dividing by zero.
                progressBar.setProgress(totalTime > 0 ? remainingTime * 100 / totalTime : 0);
            }

            @Override
            public void onFinish() {
                Log.e("#timeSettingsTemp", String.valueOf(remainingTime));
                // With totalTime 3, the display shows 3, 2, then 1. The third decrement reaches 0
                // and ITSCore's current activity finishes without a result being set.
                remainingTime = (remainingTime - 1);
                if (remainingTime == 0) {
                    ITSCore.getCurrentActivity().finish();
                } else {
                    startCountdown(progressBar, textView);
                }
            }
        }.start();
    }

    private final TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable text) {
            // Formatting of the field is delegated to ITSCore, which receives this watcher along
            // with the editable and the field.
            ITSCore.formatAmountInput(this, text, amountInput);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Commission is rate × amount / 100. For example, rate 1.5 on 200 gives 3.00 and a
            // total of 203.00, each formatted to two decimals with a dot and suffixed "TJS".
            if (String.valueOf(text).isEmpty()) {
                commissionView.setText(defaultSumText);
                totalView.setText(defaultSumText);
            } else {
                double amount = ITSCore.parseAmount(amountInput.getText().toString());
                double commission = (commissionRate * amount) / 100.0;
                String commissionText = ITSCore.formatAmount(String.format(Locale.US, "%.2f", commission)) + " TJS";
                commissionView.setText(commissionText);
                String totalText = ITSCore.formatAmount(String.format(Locale.US, "%.2f", amount + commission)) + " TJS";
                totalView.setText(totalText);
            }
        }
    };

    /**
     * Checks run in order, and the first failure shows a toast and stops. The checks are: a wallet
     * exists, the length meets minDigits, the text is non-empty, and the amount lies within
     * [minSum, maxSum]. Any exception after that is caught and only printed.
     */
    private final View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GroupPaymentActivity.hideKeyboard();
            try {
                int minDigitsNumber = amountInput.getText().toString().trim().length();
                if (walletPicker.getCountWallets() < 1) {
                    ITSCore.createStyledToast(CashWithDrawActivity.this, ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show();
                    return;
                }
                if (minDigitsNumber < CashWithDrawActivity.this.minDigits) {
                    String errorString = ITSCore.getLocalizedString(193).replace("#min", minDigits + "").replace("#max", maxDigits + "");
                    ITSCore.createStyledToast(CashWithDrawActivity.this, errorString, Toast.LENGTH_LONG).show();
                    return;
                }
                String amountInputText = amountInput.getText().toString().trim();
                // With minDigits 0 an empty field gets past the length check and is rejected here
                // with the sum-range message.
                if (amountInputText.length() < 1) {
                    String limitLabel = ITSCore.getLocalizedString(192).replace("#min", "" + String.format(Locale.US, "%.2f", CashWithDrawActivity.this.minSum)).replace("#max", "" + String.format(Locale.US, "%.2f", CashWithDrawActivity.this.maxSum));
                    ITSCore.createStyledToast(CashWithDrawActivity.this, limitLabel, Toast.LENGTH_LONG).show();
                    return;
                }
                double amount = ITSCore.parseAmount(amountInputText);
                // Both bounds are inclusive. With min 10 and max 1000, the values 10 and 1000 pass
                // and 9.99 fails.
                if (!(amount >= minSum && amount <= maxSum)) {
                    String rangeMessage = ITSCore.getLocalizedString(192).replace("#min", "" + String.format(Locale.US, "%.2f", CashWithDrawActivity.this.minSum))
                            .replace("#max", "" + String.format(Locale.US, "%.2f", CashWithDrawActivity.this.maxSum));
                    ITSCore.createStyledToast(CashWithDrawActivity.this, rangeMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                // Read from the wallet currently selected in the picker. The currency is sent only
                // on the pre-request path, as Currency_Sender.
                String sourceAccount = walletPicker.selectedWallet.json.getString("Account");
                String paymentCurrency = walletPicker.selectedWallet.json.getString("Currency");
                CashWithDrawActivity.this.params.putString("Payment_ID", paymentId);
                CashWithDrawActivity.this.params.putString("Number", "-");
                CashWithDrawActivity.this.params.putString("Account", sourceAccount);
                // String.valueOf of the double, so 150 is sent as "150.0".
                CashWithDrawActivity.this.params.putString("Sum", String.valueOf(amount));
                // Sent as this fixed string, whatever the selected wallet's currency.
                CashWithDrawActivity.this.params.putString("Currency_DB", "972");
                CashWithDrawActivity.this.params.putString("Rate", "");
                CashWithDrawActivity.this.params.putString("Purpose", "");
                CashWithDrawActivity.this.params.putString("Number_Additional", "");
                CashWithDrawActivity.this.params.putString("Favorite_Service", "");
                CashWithDrawActivity.this.params.putString("Template_Name", "");
                CashWithDrawActivity.this.params.putString("Security_SMS", "");
                CashWithDrawActivity.this.params.putString("MethodName", "Payment_Processing");
                // Both branches below start from these extras on ITSCore's current activity's
                // intent.
                ITSCore.getCurrentActivity().getIntent().putExtras(CashWithDrawActivity.this.params);
                if (CashWithDrawActivity.this.preRequestPay) {
                    // Mirrors params as JSON and is handed to PaymentSelectionDialog with the
                    // response code and data.
                    final JSONObject selectedPayload = new JSONObject();
                    selectedPayload.put("Payment_ID", paymentId);
                    selectedPayload.put("Number", "-");
                    selectedPayload.put("Account", sourceAccount);
                    selectedPayload.put("Sum", String.valueOf(amount));
                    selectedPayload.put("Currency_DB", "972");
                    selectedPayload.put("Rate", "");
                    selectedPayload.put("Purpose", "");
                    selectedPayload.put("Number_Additional", "");
                    selectedPayload.put("Favorite_Service", "");
                    selectedPayload.put("Template_Name", "");
                    selectedPayload.put("Security_SMS", "");
                    selectedPayload.put("MethodName", "Payment_Processing");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Account_Sender", sourceAccount);
                    ITSCore.getCurrentActivity().getIntent().putExtra("Account_Receiver", "-");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", paymentId);
                    ITSCore.getCurrentActivity().getIntent().putExtra("Sum", String.valueOf(amount));
                    ITSCore.getCurrentActivity().getIntent().putExtra("Number", "-");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Currency_Sender", paymentCurrency);
                    CashWithDrawActivity.this.progressDialog.show();
                    // The progress dialog is dismissed first. Status "1" must carry JSON with
                    // "Code" and a "Data" array, and a parse failure is only printed with no
                    // dialog shown. Any other status shows stringResponse[1] as a toast.
                    new CallSoap("get_Pre_Request_Payment", stringResponse -> {
                        CashWithDrawActivity.this.progressDialog.dismiss();
                        Log.e("#result[0]", Arrays.toString(stringResponse));
                        if (stringResponse[0].equals("1")) {
                            try {
                                JSONObject resultObj = new JSONObject(stringResponse[1]);
                                final String resultCode = resultObj.getString("Code");
                                JSONArray resultArray = resultObj.getJSONArray("Data");
                                new PaymentSelectionDialog(ITSCore.getCurrentActivity(), resultArray,
                                        selectedPayload, resultCode, "cashWithDraw");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ITSCore.createStyledToast(CashWithDrawActivity.this.getApplicationContext(), stringResponse[1], Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Only the positive button acts, and the negative one just closes the dialog.
                    // Passing this activity as listener routes the reply to onFinished.
                    DialogInterface.OnClickListener dialogOnClickListener = (dialogInterface, i) -> {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                CashWithDrawActivity.this.progressDialog.show();
                                ITSCore.getCurrentActivity().getIntent().putExtras(CashWithDrawActivity.this.params);
                                new CallSoap("Payment_Processing", CashWithDrawActivity.this);
                                break;
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(CashWithDrawActivity.this, R.style.AlertDialogTheme);
                    builder.setMessage(ITSCore.getLocalizedString(228)).setPositiveButton(ITSCore.getLocalizedString(73), dialogOnClickListener).setNegativeButton(ITSCore.getLocalizedString(74), dialogOnClickListener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // 80% of the frame width captured in onCreate, with content height.
                    dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
