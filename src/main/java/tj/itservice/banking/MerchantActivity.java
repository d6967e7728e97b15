/*
 * Shows a merchant payment form built from the JSON in the launching intent, lets the user pick a
 * wallet and enter an amount, and submits the payment through CallSoap requests. onCreate calls
 * parseMerchantData before initViews, because initViews reads the fields that parseMerchantData
 * fills to decide which views to show and what to put in them. The pay button checks the wallet
 * count, then that an amount was typed, then the min/max range, before sendPayment writes the
 * payment values into paymentBundle and the current activity's intent extras. sendPayment then
 * starts either a pre-request call or a direct processing call, answered by onPreRequestResponse
 * or onPaymentResponse. An SMS confirmation started with request code 0 reports back through
 * onActivityResult.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import accounts.AccountSelector;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.utils.OtherUtils;
import tj.itservice.banking.utils.StringChecks;
import tj.itservice.banking.utils.components.WalletPicker;

public class MerchantActivity extends androidx.appcompat.app.AppCompatActivity {

    LinearLayout cashBackLayout, sumRowLayout, accountRowLayout;
    boolean showInfo;
    Button payButton;
    WalletPicker walletPicker;
    ImageView bankIconView, logoImageView;
    ProgressDialog progressDialog;
    TextView headingText, actionLabelText, currencyText, additionalLabelText, cashBackLabel, cashBackValueText;
    TextView commissionLabel, commissionText, totalLabel, totalText, merchantNameText, addressText, receiverNameText, bankNameText;
    TextInputEditText sumInput, additionalNumberInput;

    /**
     * dataJson holds the whole "data" extra. additionalNumberJson stays null unless Form_Data has
     * Number_Additional, and initViews uses that null check to keep the extra number field hidden.
     */
    JSONObject dataJson = new JSONObject(), additionalNumberJson;
    JSONArray paymentConditions = new JSONArray(), accountsJson = new JSONArray();
    /**
     * The string fields default to empty so the isEmpty checks in initViews can leave rows
     * unfilled when a key is absent. defaultSum and formPaymentId have no default and stay null
     * when their keys are missing.
     */
    String autoFocusSum = "0", bankName = "", merchantId = "", merchantName = "", receiverName = "",
            toAccount = "", address = "", currencyCode = "TJS", amountFormat = "%.2f", logoUrl = "",
            paymentId = "", paymentType = "", currency = "", additionalNumberLabel = "", additionalNumberType = "",
            zeroAmountText = "0.00 TJS", defaultSum, formPaymentId, senderAccount = "";
    /**
     * Only a Require value of exactly 1 turns on additionalNumberRequired. A cashBack of 0 hides
     * the cash-back row.
     */
    int additionalNumberRequireCode = 0, cashBack = 0;
    /**
     * The limits default to 0. If Form_Data has neither Min_Sum nor Max_Sum, the range check in
     * payClickListener accepts only an amount of 0.
     */
    double minSum, maxSum, commissionRate = 0;
    /**
     * sumEnabled stays true unless Sum_Enabled is present with a value other than "1".
     * preRequestPay picks the pre-request flow in sendPayment and hides the sum and account rows.
     */
    boolean additionalNumberRequired = false, preRequestPay = false, sumEnabled = true;
    JSONObject merchantPaymentJson = new JSONObject(), formDataJson = new JSONObject();
    /**
     * The bundle is reused on every pay attempt. sendPayment rewrites every key each time, and
     * onPaymentResponse forwards the bundle to SmsConfirmActivity.
     */
    Bundle paymentBundle = new Bundle();

    // Removes the '#' marker and makes the text after it bold
    private SpannableStringBuilder makeBoldLabel(String template) {
        // boldStart is the length of the text before the first '#'. For "Name #Shop", split[0] is
        // "Name " (5 chars), the text becomes "Name Shop", and characters 5 to 9, "Shop", are
        // bold.
        String[] split = template.split("#");
        int boldStart = split[0].length();
        String formatted = template.replace("#", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        builder.setSpan(span, boldStart, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Recomputes the commission and total rows on every edit of the amount field, using
     * commissionRate as a percentage.
     */
    private final TextWatcher sumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // An emptied field resets both rows to zeroAmountText instead of parsing an empty
            // amount.
            if (String.valueOf(sequence).isEmpty()) {
                commissionText.setText(zeroAmountText);
                totalText.setText(zeroAmountText);
                return;
            }
            double amountValue = ITSCore.parseAmount(String.valueOf(sequence));
            // Example: an amount of 100 with commissionRate 1.5 gives a commission of 1.5, shown
            // as "1.50 TJS", and the next step shows a total of "101.50 TJS".
            double commission = amountValue * commissionRate / 100.0;
            String commissionStr = String.format(Locale.US, amountFormat, commission) + " " + currencyCode;
            commissionText.setText(commissionStr);
            String totalStr = String.format(Locale.US, amountFormat, (ITSCore.parseAmount(String.valueOf(sequence)) + commission)) + " " + currencyCode;
            totalText.setText(totalStr);
        }

        @Override
        public void afterTextChanged(Editable sequence) {
            // Reformatting of the typed amount is handed to ITSCore, together with this watcher
            // and the field.
            ITSCore.formatAmountInput(this, sequence, sumInput);
        }
    };

    /**
     * Reads merchant and form settings from the intent's "data" extra into the fields, and
     * accounts from ChatState.draftText. Every key is optional and guarded by isNull. A single try
     * wraps everything, so any exception (missing extra, bad JSON, non-numeric limit) stops
     * parsing at that point. Fields read before the failure keep their values, and the rest keep
     * their defaults.
     */
    private void parseMerchantData() {
        try {
            autoFocusSum = getIntent().getStringExtra("sumAutoFocus");
            dataJson = new JSONObject(getIntent().getStringExtra("data"));
            // The wallet list that onCreate later filters comes from ChatState.draftText, parsed
            // as a JSON array.
            accountsJson = new JSONArray(ChatState.draftText);
            if (!dataJson.isNull("MerchantPayment")) {
                merchantPaymentJson = dataJson.getJSONObject("MerchantPayment");
                if (!merchantPaymentJson.isNull("Bank_Name"))
                    bankName = merchantPaymentJson.getString("Bank_Name");
                if (!merchantPaymentJson.isNull("Merchant_ID"))
                    merchantId = merchantPaymentJson.getString("Merchant_ID");
                if (!merchantPaymentJson.isNull("Merchant_Name"))
                    merchantName = merchantPaymentJson.getString("Merchant_Name");
                if (!merchantPaymentJson.isNull("Receiver_Name"))
                    receiverName = merchantPaymentJson.getString("Receiver_Name");
                if (!merchantPaymentJson.isNull("To_Account"))
                    toAccount = merchantPaymentJson.getString("To_Account");
                if (!merchantPaymentJson.isNull("Address"))
                    address = merchantPaymentJson.getString("Address");
                if (!merchantPaymentJson.isNull("Logo"))
                    logoUrl = merchantPaymentJson.getString("Logo");
                if (!merchantPaymentJson.isNull("Payment_ID"))
                    paymentId = merchantPaymentJson.getString("Payment_ID");
                if (!merchantPaymentJson.isNull("Form_Data")) {
                    // Only the first element of Form_Data is used.
                    formDataJson = merchantPaymentJson.getJSONArray("Form_Data").getJSONObject(0);
                    if (!formDataJson.isNull("ID"))
                        formPaymentId = formDataJson.getString("ID");
                    if (!formDataJson.isNull("Payment_Conditions"))
                        paymentConditions = formDataJson.getJSONArray("Payment_Conditions");
                    if (!formDataJson.isNull("Max_Sum"))
                        maxSum = Double.parseDouble(formDataJson.getString("Max_Sum"));
                    if (!formDataJson.isNull("Min_Sum"))
                        minSum = Double.parseDouble(formDataJson.getString("Min_Sum"));
                    if (!formDataJson.isNull("Type_Pay"))
                        paymentType = formDataJson.getString("Type_Pay");
                    if (!formDataJson.isNull("Currency"))
                        currency = formDataJson.getString("Currency");
                    if (!formDataJson.isNull("Number_Additional")) {
                        additionalNumberJson = formDataJson.getJSONObject("Number_Additional");
                        // Label holds a numeric string id that is resolved into display text
                        // through ITSCore.getLocalizedString.
                        String labelRaw = additionalNumberJson.getString("Label");
                        int labelId = Integer.parseInt(labelRaw);
                        additionalNumberLabel = ITSCore.getLocalizedString(labelId);
                        additionalNumberRequireCode = additionalNumberJson.getInt("Require");
                        if (additionalNumberRequireCode == 1)
                            additionalNumberRequired = true;
                        additionalNumberType = additionalNumberJson.getString("Type_Number");
                    }
                    if (!formDataJson.isNull("Info"))
                        showInfo = formDataJson.getBoolean("Info");
                    if (!formDataJson.isNull("Sum_Enabled")) {
                        // Any value other than the string "1", for example "0", disables the
                        // amount field.
                        if (!formDataJson.getString("Sum_Enabled").equals("1"))
                            sumEnabled = false;
                    }
                    if (!formDataJson.isNull("Pre_Request_Pay"))
                        preRequestPay = formDataJson.getBoolean("Pre_Request_Pay");
                    if (!formDataJson.isNull("Commission_Rate"))
                        commissionRate = Double.parseDouble(formDataJson.getString("Commission_Rate"));
                }
                if (!merchantPaymentJson.isNull("Cash_Back"))
                    cashBack = merchantPaymentJson.getInt("Cash_Back");
                if (!merchantPaymentJson.isNull("Sum_Default"))
                    defaultSum = merchantPaymentJson.getString("Sum_Default");
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Binds the views and fills them from the parsed fields, so it must run after
     * parseMerchantData. It also wires the pay button and the amount watcher, and calls
     * loadPaymentInfo when showInfo is set.
     */
    private void initViews() {
        merchantNameText = findViewById(R.id.txMerchantName);
        addressText = findViewById(R.id.txAddress);
        receiverNameText = findViewById(R.id.txReceiverName);
        bankNameText = findViewById(R.id.txBank);
        headingText = findViewById(R.id.txFillData);
        actionLabelText = findViewById(R.id.tvPay);
        currencyText = findViewById(R.id.tvCurrencyReplace);
        additionalLabelText = findViewById(R.id.txAdditionalNumber);
        cashBackLabel = findViewById(R.id.txCash_Back);
        cashBackValueText = findViewById(R.id.txCash_Back_Value);
        commissionLabel = findViewById(R.id.txCommission);
        commissionText = findViewById(R.id.txCommission_value);
        totalLabel = findViewById(R.id.txSumTotal);
        totalText = findViewById(R.id.txSumTotal_value);
        walletPicker = findViewById(R.id.walletPicker);
        bankIconView = findViewById(R.id.bankIconView);
        logoImageView = findViewById(R.id.imgViewLogo);
        cashBackLayout = findViewById(R.id.cashBackLayout);
        payButton = findViewById(R.id.btnPay);
        sumInput = findViewById(R.id.etSum);
        // Limits the amount field to 19 characters.
        sumInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        sumInput.requestFocus();
        additionalNumberInput = findViewById(R.id.etNumberAdditional);
        sumRowLayout = findViewById(R.id.sumLayout);
        accountRowLayout = findViewById(R.id.accountSpinerLayout);
        // The " #" marker tells makeBoldLabel to bold the merchant name that follows the label.
        // The row is made visible only when the name is non-empty.
        String nameText = ITSCore.getLocalizedString(535) + " #" + merchantName;
        if (!merchantName.isEmpty()) {
            merchantNameText.setVisibility(View.VISIBLE);
            merchantNameText.setText(makeBoldLabel(nameText));
        }
        // This local variable shadows the addressText field, which is why the view is reached
        // through this.addressText below.
        String addressText = ITSCore.getLocalizedString(492) + ": #" + address;
        if (!address.isEmpty()) {
            this.addressText.setVisibility(View.VISIBLE);
            this.addressText.setText(makeBoldLabel(addressText));
        }
        String receiverText = ITSCore.getLocalizedString(170) + ": #" + receiverName;
        if (!receiverName.isEmpty()) {
            this.receiverNameText.setVisibility(View.VISIBLE);
            this.receiverNameText.setText(makeBoldLabel(receiverText));
        }
        bankNameText.setText(bankName);
        // With no bank name, both the bank icon and the bank text are removed from the layout.
        if (bankName.isEmpty()) {
            bankIconView.setVisibility(View.GONE);
            bankNameText.setVisibility(View.GONE);
        }
        headingText.setText(ITSCore.getLocalizedString(95));
        actionLabelText.setText(ITSCore.getLocalizedString(48));
        currencyText.setText(currencyCode);
        additionalLabelText.setText(additionalNumberLabel);
        // The label and the input become visible whenever Number_Additional was present, whatever
        // its Require value.
        if (additionalNumberJson != null)
            additionalLabelText.setVisibility(View.VISIBLE);
        if (additionalNumberJson != null)
            additionalNumberInput.setVisibility(View.VISIBLE);
        if (!additionalNumberType.isEmpty()) {
            // Type "02" allows free text. Any other non-empty type restricts input to numbers, and
            // an empty type leaves the layout's input type unchanged.
            if ("02".equals(additionalNumberType))
                additionalNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
            else
                additionalNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        String[] cashBackArray = {ITSCore.getLocalizedString(532) + ":"};
        cashBackLabel.setText(cashBackArray[0]);
        cashBackValueText.setText(cashBack + "%");
        String commissionLabelText = ITSCore.getLocalizedString(356) + ":";
        commissionLabel.setText(commissionLabelText);
        commissionText.setText(zeroAmountText);
        String totalLabelText = ITSCore.getLocalizedString(355) + ":";
        totalLabel.setText(totalLabelText);
        totalText.setText(zeroAmountText);
        Drawable placeholderDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bank);
        Drawable tintedDrawable = DrawableCompat.wrap(placeholderDrawable);
        DrawableCompat.setTint(tintedDrawable, ContextCompat.getColor(this, R.color.ToolBarBackGround));
        // Glide shows the tinted bank icon when loading logoUrl fails, including when the URL is
        // empty.
        Glide.with(this).load(logoUrl).error(tintedDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logoImageView);
        if (cashBack == 0)
            cashBackLayout.setVisibility(View.GONE);
        // In pre-request mode the user enters no amount or account here, and the button gets a
        // different label.
        if (preRequestPay) {
            sumRowLayout.setVisibility(View.GONE);
            accountRowLayout.setVisibility(View.GONE);
            payButton.setText(ITSCore.getLocalizedString(375));
        } else
            payButton.setText(ITSCore.getLocalizedString(118));
        payButton.setOnClickListener(payClickListener);
        // The watcher is attached before the default sum is set, so setting Sum_Default fills the
        // commission and total rows right away.
        sumInput.addTextChangedListener(sumWatcher);
        sumInput.setText(defaultSum);
        if (!sumEnabled)
            sumInput.setEnabled(false);
        if (showInfo)
            loadPaymentInfo();
    }

    /**
     * Fills the info container from response[1], a JSON array of objects with Key and Value. One
     * inflated row is added per element, and the merchantInfoLayout view is hidden first. A
     * JSONException stops the loop, and rows already added stay in place.
     */
    private void addInfoRows(LinearLayout container, String[] response) {
        try {
            Log.e("res", response[1]);
            findViewById(R.id.merchantInfoLayout).setVisibility(View.GONE);
            JSONArray infoArray = new JSONArray(response[1]);
            for (int i = 0; i < infoArray.length(); i++) {
                LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_merchant_fields, null);
                TextView infoKey = row.findViewById(R.id.txInfoName);
                TextView infoValue = row.findViewById(R.id.txInfoValue);
                infoKey.setText(infoArray.getJSONObject(i).getString("Key"));
                infoValue.setText(infoArray.getJSONObject(i).getString("Value"));
                // A row with an empty Key gets the fallback label "Инфо" instead of a blank name.
                if (infoArray.getJSONObject(i).getString("Key").equals(""))
                    infoKey.setText("Инфо");
                container.addView(row);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Checks run in this order: at least one wallet, then a non-blank amount, then the range. Each
     * failure shows its own toast, and only a pass calls sendPayment.
     */
    private final View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (walletPicker.getCountWallets() > 0) {
                if (!sumInput.getText().toString().trim().isEmpty()) {
                    double payAmount = ITSCore.parseAmount(sumInput.getText().toString());
                    // Both bounds are inclusive. With minSum 1 and maxSum 5000, 0.5 is rejected
                    // and 5000 is accepted.
                    if (payAmount >= minSum && payAmount <= maxSum) {
                        sendPayment();
                    } else {
                        String minStr = String.format(Locale.US, "%.2f", minSum) + "";
                        String maxStr = String.format(Locale.US, "%.2f", maxSum) + "";
                        // The localized template's #min and #max markers are replaced with the
                        // limits at two decimals, for example "1.00" and "5000.00".
                        String limitMessage = (ITSCore.getLocalizedString(192).replace("#min", minStr)).replace("#max", maxStr);
                        ITSCore.createStyledToast(getApplicationContext(), limitMessage, Toast.LENGTH_LONG).show();
                    }
                } else {
                    ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(335) + " - " + ITSCore.getLocalizedString(48), Toast.LENGTH_LONG).show();
                }
            } else {
                ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Puts the form's ID (not the merchant Payment_ID) and the receiving account on the current
     * activity's intent before starting get_Payment_Inform. The container is cleared first so
     * repeated loads do not duplicate rows, and the result is passed to addInfoRows.
     */
    private void loadPaymentInfo() {
        ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", formPaymentId);
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", toAccount);
        findViewById(R.id.merchantInfoLayout).setVisibility(View.VISIBLE);
        LinearLayout infoContainer = findViewById(R.id.merchantInfoContainer);
        infoContainer.removeAllViews();
        new CallSoap("get_Payment_Inform", result -> addInfoRows(infoContainer, result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        // Applies window style 0 only when StringChecks.isMatch accepts the given string.
        if (StringChecks.isMatch("amonatbonk"))
            OtherUtils.INSTANCE.setWindowStyle(0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView toolbarText = toolbar.findViewById(R.id.title_Activity);
            toolbarText.setText(ITSCore.getLocalizedString(534));
        }
        // Parsing has to come before initViews, which reads the parsed fields.
        parseMerchantData();
        initViews();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        // Payment conditions, when present, take precedence over filtering the accounts by
        // Type_Pay and Currency.
        if (paymentConditions.length() > 0)
            walletPicker.setAccountList(AccountSelector.INSTANCE.selectByPaymentConditions(accountsJson.toString(), paymentConditions));
        else
            walletPicker.setAccountList(AccountSelector.INSTANCE.filterByTypeAndCurrency(accountsJson.toString(), paymentType, currency));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog so it is not left showing after the activity is destroyed.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Status "1" means response[1] holds JSON with Code and Data. Data, the original request JSON
     * and Code are passed to a new PaymentSelectionDialog on the current activity. Any other
     * status shows response[1] as a toast. A JSONException is only printed, and the progress
     * dialog has already been dismissed either way.
     */
    private void onPreRequestResponse(JSONObject paymentData, String[] response) {
        progressDialog.dismiss();
        if (response[0].equals("1")) {
            try {
                JSONObject responseJson = new JSONObject(response[1]);
                String responseCode = responseJson.getString("Code");
                JSONArray responseData = responseJson.getJSONArray("Data");
                PaymentSelectionDialog selectionDialog = new PaymentSelectionDialog(ITSCore.getCurrentActivity(), responseData, paymentData, responseCode, "");
            } catch (JSONException err) {
                err.printStackTrace();
            }
        } else {
            ITSCore.createStyledToast(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts on the numeric status in response[0]. Codes -2 and 0 only show the message. Code -1
     * shows it and restarts at Splash in a cleared task. Code 1 sets ITSCore.isReady and shows the
     * success dialog. Code 2 starts SMS confirmation, and code 10 opens a web form. Any other code
     * only dismisses the progress dialog, and a non-numeric status makes parseInt throw.
     */
    private void onPaymentResponse(String[] response) {
        progressDialog.dismiss();
        switch (Integer.parseInt(response[0])) {
            case -2:
            case 0:
                ITSCore.createStyledToast(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                Intent splashIntent = new Intent(getApplicationContext(), Splash.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splashIntent);
                break;
            case 1:
                ITSCore.isReady = true;
                showSuccessDialog(response[1]);
                break;
            case 2:
                ITSCore.createStyledToast(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                // response[2] carries the wait time for SMS confirmation. Request code 0 routes
                // that activity's result back to onActivityResult.
                Intent confirmIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                confirmIntent.putExtra("Security_SMS", "");
                confirmIntent.putExtra("timeWait", response[2]);
                confirmIntent.putExtra("MethodName", "Payment_Processing");
                confirmIntent.putExtras(paymentBundle);
                startActivityForResult(confirmIntent, 0);
                break;
            case 10:
                // The form URL comes from response[3]. An empty URL skips opening the form, and
                // the form is started from the current activity with request code 3.
                if (!TextUtils.isEmpty(response[3])) {
                    Intent formIntent = new Intent(ITSCore.getCurrentActivity(), AddOtherCard.class);
                    formIntent.putExtra("FormURL", response[3]);
                    formIntent.putExtra("title", ITSCore.getLocalizedString(455) + " " + getIntent().getStringExtra("title"));
                    ITSCore.getCurrentActivity().startActivityForResult(formIntent, 3);
                }
                break;
        }
    }

    /**
     * Copies the same payment fields into paymentBundle and, in pre-request mode, into a JSON
     * object. Sum is stored as the parsed double turned into a string, so "150" becomes "150.0".
     * Then the progress dialog is shown and the SOAP call is started, and both response handlers
     * dismiss it.
     */
    private void sendPayment() {
        // The sender account is the "Account" value of the wallet selected in the picker.
        senderAccount = walletPicker.selectedWallet.json.optString("Account");
        paymentBundle.putString("Currency_DB", "972");
        paymentBundle.putString("Payment_ID", paymentId);
        paymentBundle.putString("Number", toAccount);
        paymentBundle.putString("Number_Additional", String.valueOf(additionalNumberInput.getText().toString()) + "");
        paymentBundle.putString("Account", senderAccount);
        paymentBundle.putString("Sum", ITSCore.parseAmount(sumInput.getText().toString()) + "");
        paymentBundle.putString("Security_SMS", "");
        paymentBundle.putString("Favorite_Service", "");
        paymentBundle.putString("Template_Name", "");
        paymentBundle.putString("MethodName", "Payment_Processing");
        paymentBundle.putString("Rate", "");
        paymentBundle.putString("Purpose", "");
        paymentBundle.putString("Merchant_ID", merchantId);
        // The bundle is merged into the current activity's intent extras before either call is
        // started.
        ITSCore.getCurrentActivity().getIntent().putExtras(paymentBundle);
        if (preRequestPay) {
            try {
                JSONObject preRequestData = new JSONObject();
                preRequestData.put("Currency_DB", "972");
                preRequestData.put("Payment_ID", paymentId);
                preRequestData.put("Number", toAccount);
                preRequestData.put("Number_Additional", String.valueOf(additionalNumberInput.getText().toString()) + "");
                preRequestData.put("Account", senderAccount);
                preRequestData.put("Sum", ITSCore.parseAmount(sumInput.getText().toString()) + "");
                preRequestData.put("Security_SMS", "");
                preRequestData.put("Favorite_Service", "");
                preRequestData.put("Template_Name", "");
                preRequestData.put("MethodName", "Payment_Processing");
                preRequestData.put("Rate", "");
                preRequestData.put("Purpose", "");
                preRequestData.put("Merchant_ID", merchantId);
                ITSCore.getCurrentActivity().getIntent().putExtra("Account_Sender", senderAccount);
                ITSCore.getCurrentActivity().getIntent().putExtra("Account_Receiver", toAccount);
                // This replaces the Payment_ID extra set from paymentBundle just above with the
                // form's ID.
                ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", formPaymentId);
                ITSCore.getCurrentActivity().getIntent().putExtra("Sum", ITSCore.parseAmount(sumInput.getText().toString()) + "");
                ITSCore.getCurrentActivity().getIntent().putExtra("Number", toAccount + "");
                progressDialog.show();
                new CallSoap("get_Pre_Request_Payment", result -> onPreRequestResponse(preRequestData, result));
            } catch (JSONException err) {
                err.printStackTrace();
            }
        } else {
            progressDialog.show();
            new CallSoap("Payment_Processing", result -> onPaymentResponse(result));
        }
    }

    /**
     * Shows the result message in a dialog that cannot be cancelled. Pressing OK finishes this
     * activity, returning from the payment screen.
     */
    public void showSuccessDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        Dialog successDialog = dialogBuilder.create();
        successDialog.show();
        Rect displayRect = new Rect();
        // The visible frame is measured on the current activity's window, not through this dialog.
        View decorView = ITSCore.getCurrentActivity().getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(displayRect);
        // The layout is set after show() so the dialog's own sizing does not replace it. Width is
        // 90% of the visible frame, e.g. 1080 px gives 972, and the height wraps the content.
        successDialog.getWindow().setLayout((int) (displayRect.width() * 0.9F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the SMS confirmation started in onPaymentResponse, and it is handled
        // only when that activity returns result code 1.
        if (requestCode == 0) {
            if (resultCode == 1) {
                String messageCode = data.getStringExtra("code");
                String message = data.getStringExtra("mess");
                // A "code" extra of "1" means the payment succeeded and gets the same handling as
                // status 1 in onPaymentResponse. Any other code shows the "mess" text as a toast.
                if (messageCode.equals("1")) {
                    ITSCore.isReady = true;
                    showSuccessDialog(message);
                } else {
                    ITSCore.createStyledToast(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
