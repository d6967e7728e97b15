/*
 * Runs a payment form for one service, described by the JSON string in the launching intent's
 * "data" extra. It reads that object's limits, number type, currencies and flags, builds the
 * number, amount, wallet, rate, template and favourite controls, and sends the payment through
 * CallSoap. Service parameters are not passed as arguments: they are put as extras on the intent
 * of ITSCore's current activity, so they must be written before each CallSoap is created. onCreate
 * hands over to loadExchangeRate, which calls populateFields either at once or after the rate
 * reply. The pay button then runs onPayClick and submitPayment, and replies and activity results
 * decide whether the form finishes.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import accounts.AccountSelector;

import scan.intent.Card;
import scan.intent.ScanCardCallback;

import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PaymentServicesFragment;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.TransactionConfirmDialog;
import tj.itservice.banking.adapter.StringFilterAdapter;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.service.ContactPicker;
import tj.itservice.banking.utils.components.WalletPicker;

public class PaymentSotovaya extends AppCompatActivity implements SoapListener {

    /**
     * sellRate and buyRate stay null until updateRateDisplay finds a rate entry with Curr 810, and
     * the send paths test sellRate for null to block sending while the rate is on screen.
     * senderAccount starts from ChatState.currentChatId and may be replaced by a prefilled
     * Sender_Account. numberType stays null until populateFields runs, which is why the info
     * lookups check it first.
     */
    String sellRate,buyRate, prefix, paymentId, senderAccount="",default_sum, numberType;
    /**
     * Amount limits parsed from Max_Sum and Min_Sum in populateFields. onPayClick accepts an
     * amount only inside them, both ends included: with limits 1 and 500, an amount of 500 passes
     * and 500.01 is refused.
     */
    double minSum, maxSum;
    /**
     * Length limits for the number after normalizeNumber removes card spaces. maxDigits also sets
     * the input length filter for number types other than 05 and 06.
     */
    int maxDigits, minDigits;
    LinearLayout commission_l, total_l,rateLayout, rateContainer;
    /**
     * Holds a phone number, account or card number depending on Type_Number, with autocomplete
     * suggestions from Frequent_Payment.
     */
    AutoCompleteTextView phoneNumber;
    /**
     * additional_number_v is looked up in populateFields rather than onCreate, so it is null until
     * that method has run. submitPayment and onPayClick read it.
     */
    EditText summa, additional_number_v, purpose_edit;
    TextView currencyLabel, labelTV, additional_number_label,rateLabel,amount_hint,credit_sum_stax,credit_sum, commission, total,purpose_label;
    ImageButton scan_phone;
    EditText textTemplate;
    TextView textTemplateTV,summa_tax_hint;
    Switch favorites_s,template_s;
    ProgressDialog progressDialog;
    ImageView logo;
    /**
     * Visible window frame, measured once in onCreate. Dialog widths are taken as a share of its
     * width.
     */
    Rect displayFrame;
    /**
     * Payment fields collected by submitPayment. The same Bundle is copied onto the current
     * activity's intent before Payment_Processing and into the SMS confirmation intent, so it is
     * reused between attempts and keys from an earlier attempt stay unless overwritten or removed.
     */
    Bundle extras = new Bundle();
    /**
     * requestData is the service description parsed from the "data" extra in onCreate, and every
     * setup step reads it. additional_number holds its Number_Additional object when that object
     * is present.
     */
    JSONObject requestData, additional_number;
    /**
     * Built by appending a comma to the Currency string before splitting, so a single code still
     * yields a one-element array.
     */
    String[] currency = new String[]{};
    /**
     * exchangeRates stays null unless get_Payment_Exchange_Rate answers with a JSON array. A
     * non-empty payment_conditions makes setupWallets select wallets by those conditions instead
     * of by type and currency.
     */
    JSONArray exchangeRates, payment_conditions = new JSONArray();
    Button button;
    /**
     * preRequest comes from Pre_Request_Pay and sends submitPayment down the
     * get_Pre_Request_Payment path. user_purpose shows the purpose field. show_rate comes from
     * Show_Rate and controls the rate views.
     */
    boolean preRequest = false, user_purpose = false, show_rate = false;
    /**
     * TJS/RUB selector; it is visible only for payment 034.
     */
    Spinner currency_sp;
    /**
     * Mnemonic of the last wallet chosen for payment 033. Changing to a wallet with a different
     * mnemonic clears the amount.
     */
    String last_mnemonic = "";
    /**
     * Set from Sum_Auto_Focus. Only the value "1" gives the amount field focus at the end of
     * onCreate.
     */
    String sum_autofocus="0";
    JSONArray frequent_payments;
    WalletPicker accSpinner;

    /**
     * Set when Number_Additional has Require "1". onPayClick then refuses an empty additional
     * field and names additional_label in its toast.
     */
    boolean additional_required = false;
    String additional_label = "";
    /**
     * Becomes false when Sum_Enabled is present and not "1", which disables the amount field.
     */
    private boolean sum_enabled = true;
    /**
     * Prefill object parsed from the "values" extra when the "fill" extra is true.
     */
    private JSONObject values;

    /**
     * Only a successful scan is acted on: it passes the card to onCardScanned. Back, manual input
     * and error do nothing.
     */
    ActivityResultCallback<ActivityResult> callback = new ScanCardCallback.Builder()
            .setOnSuccess((card, bitmap) -> onCardScanned(card, bitmap))
            .setOnBackPressed(() -> {})
            .setOnManualInput(() -> {})
            .setOnError(() -> {})
            .build();

    /**
     * Registered during field initialisation, because the Activity Result API requires
     * registration before the activity is started.
     */
    ActivityResultLauncher<Intent> cardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);

    /**
     * Shows a non-cancellable progress dialog and sends Rule_Favorites_Payment. The reply goes to
     * onServiceResponse, which dismisses that dialog.
     */
    private void onFavoriteChecked(CompoundButton buttonView, boolean isChecked){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Rule_Favorites_Payment takes "Pay_id" off the intent once sent, so each toggle puts it again.
        ITSCore.getCurrentActivity().getIntent().putExtra("Pay_id", paymentId);
        new CallSoap("Rule_Favorites_Payment", res -> {
            onServiceResponse(res);
        });
    }

    /**
     * Fills the info panel from the get_Payment_Inform reply. result[1] must be a JSON array of
     * objects with Key and Value, and each object becomes one infoRow, with an empty Key shown as
     * "Инфо". A row whose Type is Balance also writes its normalized Value into the amount field,
     * so the last such row wins. On a JSON error, rows already added stay and the remaining rows
     * are skipped.
     */
    private void showInformation(LinearLayout serviceDetails, String[] result) {
        try {
            Log.e("res",result[1]);
            ((LinearLayout)findViewById(R.id.infoContainer)).removeAllViews();
            findViewById(R.id.infoProgress).setVisibility(View.GONE);

            LinearLayout row;
            JSONArray test = new JSONArray(result[1]);
            for (int i = 0; i < test.length(); i++) {
                row = (LinearLayout) getLayoutInflater().inflate(R.layout.infoRow, null);
                TextView valueTV = (TextView) row.findViewById(R.id.infoRowKey),
                        key = (TextView) row.findViewById(R.id.infoRowValue);
                // Key goes into the view with id infoRowKey and Value into infoRowValue.
                valueTV.setText(test.getJSONObject(i).getString("Key"));
                key.setText(test.getJSONObject(i).getString("Value"));
                if(test.getJSONObject(i).getString("Key").equals(""))
                    valueTV.setText("Инфо");
                serviceDetails.addView(row);

                // заполнение суммы из запроса
                JSONObject jsObject = test.optJSONObject(i);
                if (jsObject.optString("Type").equals("Balance")) {
                    String summaTax = ITSCore.normalizeAmount(jsObject.optString("Value"));
                    summa.setText(summaTax);
                    // Puts the cursor at the start after the balance is written.
                    summa.setSelection(0);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Card scanning is wired only for number types 05 and 06, set in populateFields, so numberType
     * is already known when this runs. For type 06 the cardholder name also fills the additional
     * number field.
     */
    private void onCardScanned(Card card, Bitmap bitmap) {

        phoneNumber.setText(card.getCardNumber());
        phoneNumber.setText(card.getCardNumber());
        if (numberType.equals("06")) {
            additional_number_v.setText(card.getCardHolderName());
        }
    }

    /**
     * Uses the button text up to its first space as the amount; for example, a label "50 abc"
     * gives "50". The keyboard is hidden first.
     */
    private void onQuickAmountClick(View v) {
        PaymentServicesFragment.hideKeyboard(this);
        String value = ((Button) v).getText().toString().split(" ")[0];
        summa.setText(value);
    }

    /**
     * Masks the picked number with the service prefix and maxDigits before writing it. It returns
     * null to satisfy the Kotlin Unit return type the picker callback expects.
     */
    private Unit onContactSelected(String number){

        String maskedPhone = ITSCore.maskPhone(number, prefix, maxDigits);
        phoneNumber.setText(maskedPhone);

        return null;
    }


    /**
     * Creates a ContactPicker against this activity's result registry under the key "contactUtil"
     * each time the button is pressed. For number types 05 and 06, populateFields replaces this
     * button action with card scanning.
     */
    private void onContactButtonClick(View v) {
        ContactPicker cc = new ContactPicker(this, this,
                this.getActivityResultRegistry(), "contactUtil");
        cc.pickContact(phone -> onContactSelected(phone));
    }

    /**
     * Reloads the wallet list through get_Deposit_List.
     */
    private void onDepositButtonClick(View v) {
        loadDepositList();
    }


    /**
     * Handles the confirm dialog shown by submitPayment. On the positive button it again refuses
     * to send while the rate label is on screen without a sell rate. It then copies extras and the
     * processing parameters onto the current intent and sends Payment_Processing with this
     * activity as listener, so the reply arrives in onFinished.
     */
    private void onConfirmDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                if (rateLabel.isShown() && sellRate == null) {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show();
                    return;
                }
                // The shared progressDialog is shown here and dismissed in onFinished.
                progressDialog.show();
                ITSCore.getCurrentActivity().getIntent().putExtras(extras);
                // Security_SMS is empty on the first send. A code requiring SMS comes back as
                // reply 2 in onFinished, which opens SmsConfirmActivity.
                ITSCore.getCurrentActivity().getIntent().putExtra("Security_SMS", "");
                ITSCore.getCurrentActivity().getIntent().putExtra("MethodName", "Payment_Processing");
                ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", paymentId);

                new CallSoap("Payment_Processing", this);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }

    /**
     * метод разгребает j_result при предварительной обработке платежа
     * @param jObjectConfirm requestData, для отображения
     * @param j_result      результат предварительной обработки платежа
     */
    private void onPreRequestResult(JSONObject jObjectConfirm, String[] j_result) {
        // Status "1" means success: result[1] is then a JSON object whose Code becomes the dialog
        // title and whose Data array is passed with jObjectConfirm to TransactionConfirmDialog.
        // Any other status shows result[1] as a toast. A malformed success body is only logged,
        // and the progress dialog is already closed.
        progressDialog.dismiss();
        if (j_result[0].equals("1")) {
            final String titleDialog;
            JSONArray dataArr;
            try {
                JSONObject resultObj = new JSONObject(j_result[1]);
                titleDialog = resultObj.getString("Code");
                dataArr = resultObj.getJSONArray("Data");
                // The dialog object is not kept. onActivityResult finishes the form on
                // TransactionConfirmDialog.REQUEST_CODE.
                TransactionConfirmDialog confirmDialog = new TransactionConfirmDialog(ITSCore.getCurrentActivity(), dataArr, jObjectConfirm, titleDialog, "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ITSCore.createStyledToast(getApplicationContext(), j_result[1], Toast.LENGTH_LONG).show();
        }
    }

    private void setupFocusListener() {
        // Installed only when requestData's Info is true: leaving the number field then triggers
        // requestPaymentInfo.
        phoneNumber.setOnFocusChangeListener((v, hasFocus) -> onNumberFocusChanged(v, hasFocus));
    }

    /**
     * метод инициализирует listener при выборе кошелька
     */
    private void setupWallets() {
        // Wallets come from the deposit-list JSON held in ChatState.draftText, filtered by the
        // service's Type_Pay and Currency unless payment conditions exist. loadDepositList calls
        // this again after refreshing draftText.
        String accountType = requestData.optString("Type_Pay");
        String currency = requestData.optString("Currency");

        accSpinner.setAccountList(payment_conditions.length() > 0
                ? AccountSelector.INSTANCE.selectByPaymentConditions(
                        ChatState.draftText, payment_conditions)
                : AccountSelector.INSTANCE.filterByTypeAndCurrency(
                        ChatState.draftText, accountType, currency));

        accSpinner.setOnWalletSelectedListener((index, wallet) -> onWalletSelected(index, wallet));
        // senderAccount is applied as the default after the listener is attached.
        accSpinner.setDefAccount(senderAccount);
    }

    /**
     * метод заполняет поля нужными данными, в зависимости от requestData,
     * устанавливает типы и ограничения на номер телефона и номер банковской карты
     *
     */
    private void populateFields() {

        try {
            // Payment_Conditions must be a JSON array string. A missing key or bad text jumps to
            // the catch below and skips the rest of this block, while the listeners after the try
            // are still installed.
            payment_conditions = new JSONArray(requestData.getString("Payment_Conditions"));
            // Assignment inside the condition: preRequest stores the flag, and when it is true the
            // button caption changes and the commission and total rows are hidden.
            if ((preRequest = requestData.getBoolean("Pre_Request_Pay"))) {
                button.setText(ITSCore.getLocalizedString(375));
                commission_l.setVisibility(View.GONE);
                total_l.setVisibility(View.GONE);
            }

            boolean isFill = false;
            // A "fill" extra set to true means the form is opened from saved values. The number,
            // amount and sender account then come from the "values" extra instead of the prefix.
            if(getIntent().hasExtra("fill"))
                isFill = getIntent().getBooleanExtra("fill",false);


            if(!isFill) {
                // The prefix is written only into an empty field, so a number already put in by
                // onCreate from selAPP, pan_number or account is kept. prefix stays null when
                // Prefix is absent or blank.
                if (phoneNumber.getText().toString().trim().equals("")) {

                    if (!requestData.isNull("Prefix") && requestData.getString("Prefix").trim().length() > 0) {
                        prefix = requestData.getString("Prefix");
                        phoneNumber.setText(prefix);
                    }
                }
            } else {
                try {
                    values = new JSONObject(getIntent().getStringExtra("values"));

                    phoneNumber.setText(values.getString("Number"));
                    // The amount keys are checked in the order Sender_Sum, Sum, Summ, and each one
                    // present overwrites the last, so Summ wins when several exist. Only
                    // Sender_Sum has its spaces removed.
                    if(values.has("Sender_Sum"))
                        summa.setText(values.getString("Sender_Sum").replace(" ",""));

                    if(values.has("Sum"))
                        summa.setText(values.getString("Sum"));
                    if(values.has("Summ"))
                        summa.setText(values.getString("Summ"));

                    // Sender_Account is read with getString. If it is missing, the JSON error is
                    // caught after the number and amount were already set, and senderAccount keeps
                    // its earlier value.
                    senderAccount = values.getString("Sender_Account");

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            // Runs after the prefill may have replaced senderAccount, so the prefilled account
            // becomes the default wallet.
            setupWallets();

            if (requestData.getBoolean("Info")) {
                setupFocusListener();
            }

            // подпись над полем ввода номера телефона
            Log.e("labelaaaaaaa", String.valueOf(requestData));
            // Label holds a localized string id rather than text; a JSON null hides the label.
            if (requestData.isNull("Label")) {
                labelTV.setVisibility(View.GONE);
            } else {
                labelTV.setText(ITSCore.getLocalizedString(requestData.getInt("Label")));
            }

            // устанавливаем лейбл и закидываем данные для дополнительного номера / счёта
            LinearLayout additional_number_l = (LinearLayout) findViewById(R.id.additionalNumberLayout);
            additional_number_v = findViewById(R.id.additionalNumberInput);
            additional_number_label = findViewById(R.id.additionalNumberLabel);
            // The additional number block appears only when Number_Additional is non-null. Its
            // Label is a localized string id, Require "1" makes the field mandatory, and
            // Type_Number "02" selects a text keyboard while any other value selects digits.
            if (!requestData.isNull("Number_Additional")) {

                additional_number_l.setVisibility(View.VISIBLE);

                additional_number = requestData.getJSONObject("Number_Additional");
                String label = additional_number.getString("Label");
                // An empty Label leaves additional_label at its current value, which starts empty.
                if (label != null && !label.isEmpty()) {
                    additional_label = ITSCore.getLocalizedString(Integer.parseInt(additional_number.getString("Label")));
                }
                additional_number_label.setText(additional_label);
                // выставлен ли флаг на обязательность заполнения вторичного номера
                if (additional_number.getString("Require").equals("1")) {
                    additional_required = true;
                }
                if ("02".equals(additional_number.getString("Type_Number"))) {
                    additional_number_v.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    additional_number_v.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                // A "fill_number_edition" extra prefills the additional field.
                if (getIntent().hasExtra("fill_number_edition"))
                    additional_number_v.setText(getIntent().getStringExtra("fill_number_edition"));
            }

            // numberType chooses keyboard and filters: 01 gets digits, 03 and 04 get digits with
            // the side button shown, and anything else gets text. Types 05 and 06 are then turned
            // below into a masked card field with a phone keyboard.
            numberType = requestData.getString("Type_Number");
            Log.e("afterGetCurrency: ", numberType);

            if ("01".equals(numberType)) {
                phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("03".equals(numberType) || ("04".equals(numberType))) {
                phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                scan_phone.setVisibility(View.VISIBLE);
            } else {
                phoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // Read before the length filter below, which needs maxDigits.
            maxDigits = requestData.getInt("Max_Digits");
            minDigits = requestData.getInt("Min_Digits");

            // устанавливаем контрол на номер телефона в зависимости от запроса
            if (numberType.equals("05") || numberType.equals("06")) {
                this.phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

                ru.tinkoff.decoro.MaskImpl mask = ru.tinkoff.decoro.MaskImpl.createTerminated(
                        ru.tinkoff.decoro.slots.PredefinedSlots.CARD_NUMBER_STANDARD);

                ru.tinkoff.decoro.watchers.MaskFormatWatcher pm =
                        new ru.tinkoff.decoro.watchers.MaskFormatWatcher(mask);

                pm.installOn(this.phoneNumber);

                phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
                scan_phone.setVisibility(View.VISIBLE);
                scan_phone.setImageResource(R.drawable.cardScan);
                scan_phone.setColorFilter(ContextCompat.getColor(this, R.color.iconTint), PorterDuff.Mode.SRC_IN);
                scan_phone.setPadding(ITSCore.getPxByDp(10), ITSCore.getPxByDp(10), ITSCore.getPxByDp(10), ITSCore.getPxByDp(10));

                // Replaces the contact-picker listener set in onCreate.
                scan_phone.setOnClickListener(v -> {
                    onScanCardClick(v);
                });
            } else {
                // setting count of digits of the phone number
                this.phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits)});
            }

            // For Template_ID "26" the number input, its label, both number sections and both
            // footnotes are hidden.
            if (requestData.getString("Template_ID").equals("26")) {
                labelTV.setVisibility(View.GONE);
                phoneNumber.setVisibility(View.GONE);
                findViewById(R.id.numberSection).setVisibility(View.GONE);
                findViewById(R.id.numberSectionFooter).setVisibility(View.GONE);
                findViewById(R.id.footnote1).setVisibility(View.GONE);
                findViewById(R.id.footnote2).setVisibility(View.GONE);
            }

            // Frequent numbers feed the autocomplete. A threshold of 1 shows suggestions after the
            // first typed character.
            if (frequent_payments != null)
                if (frequent_payments.length() > 0) {
                    List<String> values = new ArrayList<>();
                    for (int i = 0; i < frequent_payments.length(); i++) {
                        values.add(frequent_payments.get(i).toString());
                    }
                    StringFilterAdapter arrayAdapter = new StringFilterAdapter(this, android.R.layout.simple_list_item_1, values);
                    phoneNumber.setAdapter(arrayAdapter);
                    phoneNumber.setThreshold(1);
                }

            // The limits are stored as strings in the JSON and parsed to doubles here.
            maxSum = Double.parseDouble(requestData.getString("Max_Sum"));
            minSum = Double.parseDouble(requestData.getString("Min_Sum"));

            // filling currency's from requestData
            if (!requestData.isNull("Currency")) {
                // For example, "972,810" becomes "972,810," and splits to ["972", "810"], because
                // String.split drops trailing empty strings.
                currency = (requestData.getString("Currency") + ",").split(",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (preRequest) {
            button.setText(ITSCore.getLocalizedString(375));
        }

        if (show_rate)
            rateContainer.setVisibility(View.VISIBLE);


        // The listeners below are installed even if reading requestData failed above.
        button.setOnClickListener(v -> onPayClick(v));

        // Puts Pay_id on the current intent before any favourites request can be made.
        ITSCore.getCurrentActivity().getIntent().putExtra("Pay_id", paymentId);

        // The switch is set before its listener is attached, so this initial state does not send
        // Rule_Favorites_Payment.
        if (ITSCore.isInList(paymentId))
            favorites_s.setChecked(true);

        /**
         * Слушатель чекбокса избранных счетов,
         * pay_Id настроен выше
         */
        favorites_s.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onFavoriteChecked(buttonView, isChecked);
        });

        // The template name row starts hidden and appears only after a name is entered.
        LinearLayout templateLayout = (LinearLayout) findViewById(R.id.templateLayout);
        textTemplateTV.setVisibility(View.GONE);
        templateLayout.setVisibility(View.GONE);
        /**
         * Слушатель чекбокса сохранить как шаблон
         */
        template_s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Rect rect = new Rect();
                    ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // For example, a 1080 px wide visible frame gives an 864 px dialog.
                    int width = (int) (rect.width() * 0.8f);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.dialogTheme);

                    View dialogInputView = View.inflate(ITSCore.getCurrentActivity(), R.layout.templateNameDialog, null);

                    TextView inputTitle = dialogInputView.findViewById(R.id.dialogTitle);
                    inputTitle.setText(ITSCore.getLocalizedString(116));

                    TextInputLayout templateNameLayout = dialogInputView.findViewById(R.id.dialogInputLayout);
                    TextInputEditText templateNameInput = dialogInputView.findViewById(R.id.dialogInput);

                    Button negativeButton = dialogInputView.findViewById(R.id.dialogNegativeButton);
                    negativeButton.setText(ITSCore.getLocalizedString(217));

                    Button positiveButton = dialogInputView.findViewById(R.id.dialogPositiveButton);
                    positiveButton.setText(ITSCore.getLocalizedString(25));

                    dialogBuilder.setView(dialogInputView);
                    dialogBuilder.setCancelable(false);

                    AlertDialog inputDialog = dialogBuilder.create();
                    inputDialog.show();

                    // The width is applied after show(), once the dialog window exists.
                    inputDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                    negativeButton.setOnClickListener(ignored ->{
                        ITSCore.getCurrentActivity().runOnUiThread(() -> {
                            inputDialog.dismiss();
                            // Unchecking re-enters this listener's else branch, which clears the
                            // template name.
                            template_s.setChecked(false);
                            textTemplateTV.setVisibility(View.GONE);
                            templateLayout.setVisibility(View.GONE);
                        });
                    });

                    positiveButton.setOnClickListener(ignored ->{
                        String templateName = templateNameInput.getText().toString();
                        if (!templateName.isEmpty()) {
                            inputDialog.dismiss();
                            // textTemplate's watcher sets the switch on again. It is already on,
                            // so the listener does not fire and no second dialog opens.
                            textTemplate.setText(templateName);
                            textTemplateTV.setVisibility(View.VISIBLE);
                            templateLayout.setVisibility(View.VISIBLE);
                        } else {
                            templateNameLayout.setError(ITSCore.getLocalizedString(335));
                            return;
                        }
                    });

                } else {
                    textTemplate.setText("");
                    textTemplateTV.setVisibility(View.GONE);
                    templateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Card types 05 and 06 keep mask spaces in the field, and they are removed here, so "1234 5678
     * 9012 3456" becomes 16 digits. Other types are returned unchanged. numberType must already be
     * set by populateFields.
     */
    private String normalizeNumber(String rawNumber) {
        if (numberType.equals("05") || numberType.equals("06"))
            return rawNumber.replaceAll("\\s", "");
        else
            return rawNumber;
    }

    /**
     * Метод загружает курс валют, выызав сервис get_Payment_Exchange_Rate и на onFinished populateFields(); для выполнения окончательной настройки
     */
    private void loadExchangeRate() {
        // Rates are requested only when Show_Rate is present and true. The rate views are shown,
        // Currency 810 and an empty Account are put on the intent, and populateFields runs in the
        // reply. In the other two branches populateFields runs at once.
        try {
            // added Exchange rates information
            if (requestData.has("Show_Rate")) {
                show_rate = requestData.getBoolean("Show_Rate");
                // подгружаем извлекаем из запроса через get_Payment_Exchange_Rate показываем курс обмена
                if (show_rate) {
                    rateLayout.setVisibility(View.VISIBLE);
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(ITSCore.getLocalizedString(90));
                    dialog.setCancelable(false);
                    dialog.show();
                    ITSCore.getCurrentActivity().getIntent().putExtra("Currency", "810");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Account", "");
                    new CallSoap("get_Payment_Exchange_Rate", new SoapListener() {

                        @Override
                        public void onFinished(String[] result) {
                            dialog.dismiss();
                            try {
                                // On a bad reply, exchangeRates stays null and updateRateDisplay
                                // shows the no-rate text.
                                exchangeRates = new JSONArray(result[1]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            populateFields();
                            // The info request from onCreate is skipped while populateFields is
                            // deferred, so it is made here once the number type is known.
                            try {
                                if (numberType != null && requestData.getBoolean("Info") && phoneNumber.getText().toString().length() > 0)
                                    requestPaymentInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                } else populateFields();
            } else populateFields();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Метод запрашивает с сервера через get_Payment_Inform информация о клиенте и его услуге, id платежа и номер тел.
     * Скрывает панельку при помощи метода showInformation
     */
    private void requestPaymentInfo() {
        // Sends get_Payment_Inform only when the number, without card spaces, has between
        // minDigits and maxDigits characters inclusive. With both limits at 9, a 9-digit number is
        // sent and an 8-digit number is silently ignored. Payment_ID and Account go on the current
        // intent first, and the progress view stays visible until showInformation hides it.
        int numSymbol = normalizeNumber(phoneNumber.getText().toString()).length();
        if (numSymbol <= maxDigits && numSymbol >= minDigits) {

            ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", paymentId);
            String accNumber = normalizeNumber(phoneNumber.getText().toString());
            ITSCore.getCurrentActivity().getIntent().putExtra("Account", accNumber);

            findViewById(R.id.infoProgress).setVisibility(View.VISIBLE);
            final LinearLayout scrollLinearLayout = (LinearLayout) findViewById(R.id.infoContainer);
            scrollLinearLayout.removeAllViews();
            new CallSoap("get_Payment_Inform", result -> {
                showInformation(scrollLinearLayout, result);
            });
        }
    }

    private void onNumberFocusChanged(View v, boolean hasFocus) {
        // Fires only when the field loses focus, not when it gains it.
        if (hasFocus == false) {
            requestPaymentInfo();
        }
    }

    /**
     * Acts only for payment ids 033 and 034. For 033, the currency label follows the wallet's
     * mnemonic and the amount is cleared when the mnemonic differs from the last one; the first
     * pick is only remembered. The rate is recomputed, and the rate views show only for a 972
     * wallet with show_rate. For 034, the TJS/RUB spinner follows the wallet's currency.
     */
    private void onWalletSelected(int position, WalletPicker.WalletItem selectedItem) {
        String selectedSpinnerItemCurrency = selectedItem.json.optString("Currency");
        String name = selectedItem.json.optString("Mnemonic");
        if (paymentId.equals("033")) {
            // если валюта еще не задана
            if (last_mnemonic.isEmpty())
                last_mnemonic = name;
                // иначе проверяем чтобы выбрали другой кошелек иной валюты
            else if (!last_mnemonic.equals(name)) {
                currencyLabel.setText(name);
                summa.setText("");
                last_mnemonic = name;
            }
            // Takes the rates before the views are shown or hidden, so the label text is current
            // when it appears.
            updateRateDisplay(selectedSpinnerItemCurrency);
            currencyLabel.setText(name);
            if (selectedSpinnerItemCurrency.equals("972")) {
                rateLayout.setVisibility(show_rate ? View.VISIBLE : View.GONE); // кусок курса
                rateContainer.setVisibility(show_rate ? View.VISIBLE : View.GONE); // зеленый контейнер
            } else {
                rateLayout.setVisibility(View.GONE); // кусок курса
                rateContainer.setVisibility(View.GONE); // зеленый контейнер
                commission_l.setVisibility(View.GONE); // коммиссия
                total_l.setVisibility(View.GONE); // итого
            }
        } else if (paymentId.equals("034")) { // Закинь рубли на импей
            // если выбрали сомони, то показываем свитчер с сомони
            boolean isSomoni = selectedSpinnerItemCurrency.equals("972");
            // Index 0 is TJS and index 1 is RUB, as in the adapter built in onCreate. A 972 wallet
            // selects TJS, and any other wallet selects RUB.
            currency_sp.setSelection(isSomoni ? 0 : 1);
            // A spinner label other than TJS maps to 810.
            updateRateDisplay(!currency_sp.getSelectedItem().toString().equals("TJS") ? "810" : "972");
        }
    }

    private void onScanCardClick(View v) {
        ITSCore.launchCardScanner(this, cardLauncher);
    }

    /**
     * Checks run in order: at least one wallet, a number length of at least minDigits, a non-empty
     * amount within the limits, and then the additional number if it is required. The first
     * failure shows its toast and stops. On success the parsed amount goes to submitPayment as a
     * double string, so "25" becomes "25.0".
     */
    private void onPayClick(View v) {
        if (accSpinner.getCountWallets() > 0) {

            String numString = normalizeNumber(phoneNumber.getText().toString());

            // Only the lower bound is checked here; the upper length is limited by the input
            // filter set in populateFields.
            if (numString.length() >= minDigits) {

                if (!summa.getText().toString().trim().isEmpty()) {
                    boolean sumConstraint;
                    double amount = ITSCore.parseAmount(summa.getText().toString());
                    sumConstraint = amount >= minSum && amount <= maxSum;
                    if (sumConstraint) {

                        // если не обязательно то пропустим проверку перейдем к отправке
                        if (!additional_required) {
                            submitPayment(String.valueOf(amount));
                            // иначе если отправлено и не пустое значение
                        } else if (!additional_number_v.getText().toString().isEmpty()) {
                            submitPayment(String.valueOf(amount));
                            // иначе вывод сообщения/тоста
                        } else {
                            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), ITSCore.getLocalizedString(335) + " - " + additional_label, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        ITSCore.createStyledToast(this.getApplicationContext(), ITSCore.getLocalizedString(192)
                                .replace("#min", String.format(Locale.US, "%.2f", minSum))
                                .replace("#max", String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An empty amount gets the same range message as an out-of-range amount.
                    ITSCore.createStyledToast(this.getApplicationContext(), ITSCore.getLocalizedString(192)
                            .replace("#min", String.format(Locale.US, "%.2f", minSum))
                            .replace("#max", String.format(Locale.US, "%.2f", maxSum)), Toast.LENGTH_LONG).show();
                }
            } else {
                // The message has its #min and #max placeholders replaced by the digit limits.
                ITSCore.createStyledToast(this.getApplicationContext(), ITSCore.getLocalizedString(193)
                        .replace("#min", minDigits + "")
                        .replace("#max", maxDigits + ""), Toast.LENGTH_LONG).show();
            }
        } else {
            ITSCore.createStyledToast(this.getApplicationContext(), ITSCore.getLocalizedString(189), Toast.LENGTH_LONG).show();
        }
    }

    private void onServiceResponse(String[] result) {
        progressDialog.dismiss();
        // Only reply "2" is acted on. It re-fetches the favourites, which the switch is read from,
        // and the service list for node "001".
        switch (result[0]) {
            case "2":
                // isReady is set before the two reload requests are sent.
                ITSCore.isReady = true;
                new CallSoap("get_Favorite_Payment", res -> {
                    // Status "1" stores the returned favourites text in ChatState.lastError.
                    if (res[0].equals("1")) ChatState.lastError = res[1];
                });
                ITSCore.getCurrentActivity().getIntent().putExtra("Node", "001");
                new CallSoap("get_Payment_Service",
                        res -> {
                            try {
                                // The whole reply is turned into text with Arrays.toString, parsed
                                // as a JSON array, and its second element is stored in
                                // ChatState.dialogTitle. Any parse failure is only logged.
                                if (res[0].equals("1")) ChatState.dialogTitle = new JSONArray(Arrays.toString(res)).get(1).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * метод передает значения в бандл, в зависимости от параметра preViewRequest и запускает платеж
     *
     * @param sum - сумма посчитанная изза рилтайм редактирования само поля
     */
    public void submitPayment(String sum) {
        // Keyboard hidden before any dialog or request.
        GroupPaymentActivity.hideKeyboard();

        try {
            // extras are filled on both paths, though only the confirm-dialog path sends them. The
            // pre-request path builds jObjectConfirm with the same keys plus Security_SMS and
            // MethodName.
            extras.putString("Payment_ID", paymentId);
            extras.putString("Number", normalizeNumber(phoneNumber.getText().toString()));
            extras.putString("Number_Additional", additional_number_v.getText().toString());
            // Throws JSONException if the selected wallet has no Account, which ends the method
            // with nothing sent.
            extras.putString("Account", accSpinner.selectedWallet.json.getString("Account"));
            extras.putString("Sum", String.valueOf(sum));
            extras.putString("Favorite_Service", String.valueOf(favorites_s.isChecked()));
            extras.putString("Template_Name", textTemplate.getText().toString());

            // если котировств вобще не вызывали
            if (currency_sp.getVisibility() == View.VISIBLE) {
                if (currency_sp.getSelectedItem().toString().equals("TJS"))
                    extras.putString("Currency_DB", "972");
                else extras.putString("Currency_DB", "810");
            } else extras.putString("Currency_DB", "972");
            /*выбираем курсы в зависимости от выбранной валюты сомонис или рубли*/
            if (rateLabel.isShown() && sellRate != null && buyRate != null) {


                if (paymentId.equals("034"))// если для импей, то покупаем
                    extras.putString("Rate", buyRate);
                else extras.putString("Rate", sellRate); // иначе продаем
            } else extras.remove("Rate");

            // An empty purpose is sent as the literal text "null".
            if (TextUtils.isEmpty(purpose_edit.getText().toString()))
                extras.putString("Purpose", "null"); // Jarimoi User Payment Purpose
            else extras.putString("Purpose", purpose_edit.getText().toString());

            // Without pre-request, the user confirms in a dialog whose two buttons both go to
            // onConfirmDialogClick.
            if (!preRequest) {
                // если не надо делать предварительной обработки
                DialogInterface.OnClickListener listener = (dialog, which) -> onConfirmDialogClick(dialog, which);

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogTheme);
                builder.setMessage(ITSCore.getLocalizedString(228))
                        .setPositiveButton(ITSCore.getLocalizedString(73), listener)
                        .setNegativeButton(ITSCore.getLocalizedString(74), listener);
                Dialog dialog = builder.create();
                dialog.show();
                // Sized from displayFrame, which onCreate measures once, to 80% of that width.
                dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            }

            // если предобработка активна
            JSONObject jObjectConfirm = new JSONObject();
            jObjectConfirm.put("Payment_ID", paymentId);
            jObjectConfirm.put("Number", normalizeNumber(phoneNumber.getText().toString()));
            jObjectConfirm.put("Number_Additional", additional_number_v.getText().toString());
            jObjectConfirm.put("Account", accSpinner.selectedWallet.json.getString("Account"));
            jObjectConfirm.put("Sum", String.valueOf(sum));
            jObjectConfirm.put("Favorite_Service", String.valueOf(favorites_s.isChecked()));
            jObjectConfirm.put("Template_Name", textTemplate.getText().toString());
            jObjectConfirm.put("Security_SMS", "");
            jObjectConfirm.put("MethodName", "Payment_Processing");
            if (currency_sp.getVisibility() == View.VISIBLE) {
                if (currency_sp.getSelectedItem().toString().trim().equals("TJS"))
                    jObjectConfirm.put("Currency_DB", "972");
                else jObjectConfirm.put("Currency_DB", "810");
            } else jObjectConfirm.put("Currency_DB", "972");


            /*выбираем курсы в зависимости от выбранной валюты сомонис или рубли*/
            if (rateLabel.isShown() && sellRate != null && buyRate != null) {
                if (paymentId.equals("034")) // если для импей, то покупаем

                    jObjectConfirm.put("Rate", buyRate);
                else jObjectConfirm.put("Rate", sellRate); // иначе продаем
            }

            if (TextUtils.isEmpty(purpose_edit.getText().toString()))
                jObjectConfirm.put("Purpose", "null");// Jarimoi User Payment Purpose
            else jObjectConfirm.put("Purpose", purpose_edit.getText().toString());

            // Checked after jObjectConfirm is built and before any request: a shown rate without a
            // sell rate stops the pre-request with a toast.
            if (rateLabel.isShown() && sellRate == null) {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(377), Toast.LENGTH_LONG).show();
                return;
            }

            // Avoids showing a window on an activity that is already finishing.
            if (!isFinishing())
                progressDialog.show();

            try {
                ITSCore.getCurrentActivity().getIntent().putExtra("Account_Sender", accSpinner.selectedWallet.json.getString("Account"));
                ITSCore.getCurrentActivity().getIntent().putExtra("Account_Receiver", normalizeNumber(phoneNumber.getText().toString()));
                ITSCore.getCurrentActivity().getIntent().putExtra("Number", normalizeNumber(phoneNumber.getText().toString()));
                ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", paymentId);
                ITSCore.getCurrentActivity().getIntent().putExtra("Sum", String.valueOf(sum));

                // Currency_Sender follows the spinner for 034 and otherwise uses the selected
                // wallet's own Currency. Currency_DB, by contrast, defaults to 972 in that case.
                if (currency_sp.getVisibility() == View.VISIBLE) {
                    if (currency_sp.getSelectedItem().toString().equals("TJS")){
                        ITSCore.getCurrentActivity().getIntent().putExtra("Currency_Sender", "972");
                    }else {
                        ITSCore.getCurrentActivity().getIntent().putExtra("Currency_Sender", "810");
                    }
                } else {
                    ITSCore.getCurrentActivity().getIntent().putExtra("Currency_Sender", accSpinner.selectedWallet.json.getString("Currency"));
                }

                // The reply goes to onPreRequestResult together with jObjectConfirm, which the
                // confirm dialog displays.
                new CallSoap("get_Pre_Request_Payment",result -> onPreRequestResult(jObjectConfirm, result));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showSuccessDialog(String mess, String platezhId) {
        // Shows mess with one OK button, sized to 90% of displayFrame's width; a 720 px frame
        // gives 648 px.
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentSotovaya.this, R.style.dialogTheme);
        builder.setCancelable(false);
        builder.setMessage(mess).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The caller sees success whichever way the dialog is closed,
                // as it cannot be cancelled.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    ITSCore.isReady = true;
                    if (data != null) {
                        showSuccessDialog(data.getStringExtra("mess"), data.getStringExtra("platezh_id"));
                    }
                }
                break;

            case 33:
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true;
                    // Falls back to a fixed localized message when no mess extra is returned.
                    if (data != null && data.hasExtra("mess"))
                        ITSCore.createStyledToast(this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show();
                    else
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(293), Toast.LENGTH_SHORT).show();

                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;

            case TransactionConfirmDialog.REQUEST_CODE:
            case 3: // Отработка нового интерфейса
                if (resultCode == RESULT_OK) {
                    ITSCore.isReady = true;
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
        }
    }

    /**
     * метод иннициализирует поля, кнопки, слушатели
     * @param savedInstanceState статус активити
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentSotovaya);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");


        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.totalCaption)).setText(ITSCore.getLocalizedString(355));
        ((TextView) findViewById(R.id.commissionCaption)).setText(ITSCore.getLocalizedString(356));

        rateLayout = (LinearLayout) findViewById(R.id.rateLayout);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        // displayFrame is measured once here and later sizes every dialog. It comes from ITSCore's current
        // activity, which is set to this one only further down.
        displayFrame = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        commission_l = (LinearLayout) findViewById(R.id.commissionLayout);
        total_l = (LinearLayout) findViewById(R.id.totalLayout);
        /* Спинер - конвертер валюты Импей */
        currency_sp = (Spinner) findViewById(R.id.currencySpinner);
        ArrayList<String> payment_currency = new ArrayList<>();
        payment_currency.add("TJS");
        payment_currency.add("RUB");
        ArrayAdapter<String> adp = new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, payment_currency);
        currency_sp.setAdapter(adp);
        currency_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                                                      String currency = "972";
                                                      if (currency_sp.getSelectedItem().toString().equals("TJS"))
                                                          currency = "972";
                                                      else currency = "810";
                                                      updateRateDisplay(currency);
                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> parentView) {
                                                  }
                                              }
        );

        labelTV = (TextView) findViewById(R.id.numberLabel);        /*TextView (над полем номер счета/телефона)*/
        favorites_s = (Switch) findViewById(R.id.favoritesSwitch);
        template_s = (Switch) findViewById(R.id.templateSwitch);
        textTemplateTV = (TextView) findViewById(R.id.templateNameLabel);
        textTemplate = (EditText) findViewById(R.id.templateNameInput);
        accSpinner = findViewById(R.id.walletPicker);
        currencyLabel = (TextView) findViewById(R.id.currencyLabel);
        phoneNumber = (AutoCompleteTextView) findViewById(R.id.numberInput);
        summa = (EditText) findViewById(R.id.sumInput);
        // The amount input is limited to 19 characters.
        summa.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        rateLabel = (TextView) findViewById(R.id.rateText);
        amount_hint = findViewById(R.id.rateCaption);
        amount_hint.setText(ITSCore.getLocalizedString(361));
        rateContainer = findViewById(R.id.rateContainer);
        credit_sum_stax = (TextView) findViewById(R.id.creditSumCaption);
        credit_sum_stax.setText(ITSCore.getDictionaryValue("Bo_Cr"));
        credit_sum = (TextView) findViewById(R.id.creditSum);
        purpose_label = (TextView) findViewById(R.id.purposeLabel);
        purpose_label.setText(ITSCore.getLocalizedString(378));
        purpose_edit = (EditText) findViewById(R.id.purposeInput);

        commission = (TextView) findViewById(R.id.commission);
        total = (TextView) findViewById(R.id.total);
        ((TextView) findViewById(R.id.walletCaption)).setText(ITSCore.getLocalizedString(95));
        ((TextView) findViewById(R.id.sumCaption)).setText(ITSCore.getLocalizedString(48));
        ((TextView) findViewById(R.id.templateCaption)).setText(ITSCore.getLocalizedString(115));
        ((TextView) findViewById(R.id.templateNameLabel)).setText(ITSCore.getLocalizedString(116));
        ((TextView) findViewById(R.id.favoritesCaption)).setText(ITSCore.getLocalizedString(285));
        button = (Button) findViewById(R.id.payButton);
        button.setText(ITSCore.getLocalizedString(118));

        // From here on, ITSCore's current activity is this form, so extras written for later
        // CallSoap calls land on this activity's intent.
        ITSCore.setCurrentActivity(this);

        // Default sender account, possibly replaced later by a prefilled Sender_Account.
        senderAccount = ChatState.currentChatId;

        // The number is prefilled from the launching intent: selAPP when credit is true, then
        // pan_number, then account, each later one overwriting the earlier.
        if (getIntent().getBooleanExtra("credit", false)) {
            phoneNumber.setText(getIntent().getStringExtra("selAPP"));
        }
        if (getIntent().hasExtra("pan_number"))
            phoneNumber.setText(getIntent().getStringExtra("pan_number"));
        if (getIntent().hasExtra("account"))
            phoneNumber.setText(getIntent().getStringExtra("account"));

        // afterTextChanged reformats the text through ITSCore.formatAmountInput. onTextChanged
        // recomputes commission and total and, for pre-request forms with rates, the credited
        // amount.
        summa.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                ITSCore.formatAmountInput(this,s,summa);

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Commission_Rate is a percentage: an amount of 200 at 1.5 gives a fee of 200
                    // × 1.5 / 100 = 3.00 and a total of 203.00, each followed by the currency
                    // label text. An unparseable rate counts as 0. A missing key throws, and the
                    // catch below shows "--" in all three outputs.
                    double taxRate = 0.0d;
                    if (requestData.getString("Commission_Rate") != null) {
                        try {
                            taxRate = Double.parseDouble(requestData.getString("Commission_Rate"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    double baseSumma = ITSCore.parseAmount(summa.getText().toString());
                    double taxSumma = baseSumma * taxRate / 100d;
                    Double total_val = baseSumma + taxSumma;

                    commission.setText(ITSCore.formatAmount(String.format("%.2f", taxSumma)) + " " + currencyLabel.getText().toString());
                    total.setText(ITSCore.formatAmount(String.format("%.2f", total_val)) + " " + currencyLabel.getText().toString());
                    // The credited amount appears only on pre-request forms with a rate list and a
                    // non-zero sell rate. For 034 in TJS the amount is shown unchanged, and in RUB
                    // it is multiplied by the buy rate: 1000 at 0.12 gives 120.00 TJS. Other
                    // payments divide by the sell rate, so 120 / 0.12 gives 1000.00 RUB. Locale.US
                    // keeps a dot as the decimal separator.
                    if (exchangeRates != null && exchangeRates.length() > 0 && preRequest && sellRate != null && !sellRate.equals("0.0000")) {
                        if (paymentId.equals("034")) {
                            if (currency_sp.getSelectedItem().toString().equals("TJS"))
                                credit_sum.setText(String.format(Locale.US,"%.2f", baseSumma) + " TJS");
                            else {
                                double baseSummaInRubles = baseSumma * Double.parseDouble(buyRate);
                                credit_sum.setText(String.format(Locale.US,"%.2f", baseSummaInRubles) + " TJS");
                            }
                        } else {
                            double baseSummaInRubles = baseSumma / Double.parseDouble(sellRate);
                            credit_sum.setText(String.format(Locale.US,"%.2f", baseSummaInRubles) + " RUB");
                        }
                    }

                } catch (Exception e) {
                    commission.setText("--");
                    total.setText("--");
                    credit_sum.setText("--");
                    e.printStackTrace();
                }
            }
        });
        summa_tax_hint = (TextView) findViewById(R.id.taxHint);
        // The tax hint and the quick-amount row start hidden.
        summa_tax_hint.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.quickAmountsLayout)).setVisibility(View.GONE);
        summa_tax_hint.setText(ITSCore.getLocalizedString(288));
        ((TextView) findViewById(R.id.footnote1)).setText(ITSCore.getLocalizedString(286));
        ((TextView) findViewById(R.id.footnote2)).setText(ITSCore.getLocalizedString(287));
        logo = findViewById(R.id.logo);
        // One listener serves all four quick-amount buttons.
        View.OnClickListener onClick = v -> onQuickAmountClick(v);

        Button btnQuickAmount1 = findViewById(R.id.quickAmount1);
        Button btnQuickAmount2 = findViewById(R.id.quickAmount2);
        Button btnQuickAmount3 = findViewById(R.id.quickAmount3);
        Button btnQuickAmount4 = findViewById(R.id.quickAmount4);

        btnQuickAmount1.setOnClickListener(onClick);
        btnQuickAmount2.setOnClickListener(onClick);
        btnQuickAmount3.setOnClickListener(onClick);
        btnQuickAmount4.setOnClickListener(onClick);

        scan_phone = (ImageButton) findViewById(R.id.numberActionButton);
        // Default side-button action is contact picking.
        scan_phone.setOnClickListener(v -> onContactButtonClick(v));

        ImageView depositIcon = findViewById(R.id.depositButton);

        depositIcon.setOnClickListener(v -> onDepositButtonClick(v));


        try {
            // Every later step reads requestData. ID and Sum_Default are read with getString, so a
            // missing one ends this block early.
            requestData = new JSONObject(getIntent().getStringExtra("data"));

            if(requestData.has("User_Purpose"))
                user_purpose = requestData.getBoolean("User_Purpose");

            paymentId = requestData.getString("ID");
            default_sum = requestData.getString("Sum_Default");
            // The amount field is disabled only when Sum_Enabled is present, non-null and not "1".
            if(!requestData.isNull("Sum_Enabled") && !requestData.getString("Sum_Enabled").equals("1"))
                sum_enabled = false;


            if(!requestData.isNull("Sum_Auto_Focus"))
                sum_autofocus = requestData.getString("Sum_Auto_Focus");

            if (requestData.has("Frequent_Payment"))
                if (!requestData.isNull("Frequent_Payment"))
                    frequent_payments = requestData.getJSONArray("Frequent_Payment"); // частые платежи


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Payment 033 hides commission and total from the start. Payment 034 does the same and
        // replaces the currency label with the TJS/RUB spinner, giving the amount field weight 2.5
        // instead of 1.5.
        if (paymentId.equals("033")) {
            commission_l.setVisibility(View.GONE);
            total_l.setVisibility(View.GONE);
        }
        /* Условие: если оплата импей тогда спинер и изменяем веса
         * полей валюты и поле ввода суммы*/
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (paymentId.equals("034")) {
            currency_sp.setVisibility(View.VISIBLE);
            currencyLabel.setVisibility(View.GONE);
            // увеличить поле ввода
            layoutParams.weight = 2.5F;
            commission_l.setVisibility(View.GONE);
            total_l.setVisibility(View.GONE);
        } else {
            currencyLabel.setVisibility(View.VISIBLE);
            currency_sp.setVisibility(View.GONE);
            layoutParams.weight = 1.5F;
        }
        summa.setLayoutParams(layoutParams);

        // проверка если User_Purpose === true
        if (user_purpose) {

            purpose_label.setVisibility(View.VISIBLE);
            purpose_edit.setVisibility(View.VISIBLE);

        }

        // Keeps the template switch in step with the name text. Emptying the name turns the switch
        // off and toggles the soft keyboard; any text turns the switch on.
        textTemplate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // заполнена ли строка названия шаблона или нет
                if (s.toString().isEmpty()) {
                    template_s.setChecked(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    template_s.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // здесь подставляем из запроса значение в summa
        if (default_sum != null && !default_sum.equals("null")) {
            summa.setText(default_sum);
        }
        // запрещаем интерфейс ввода
        if (!sum_enabled)
            summa.setEnabled(false);

        // Runs populateFields now or after the rate reply, so numberType is known here only in the
        // first case.
        loadExchangeRate();

        // авто фокус на экране
        if(sum_autofocus.equals("1"))
            summa.requestFocus();
        // при наличии альфаномерного значения, так же проверить и вызвать сервис
        try {
            // Looks up info for a number prefilled from the intent, but only when numberType has
            // already been set.
            if (numberType != null && requestData.getBoolean("Info") && phoneNumber.getText().toString().length() > 0)
                requestPaymentInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinished(String[] result) {
        progressDialog.dismiss();

        switch (Integer.parseInt(result[0])) {
            case 0:
            case -2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;

            case 1:
                ITSCore.isReady = true;
                // result[4] is passed as the second dialog argument.
                showSuccessDialog(result[1], result[4]);
                break;
            case 2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                intent.putExtra("Security_SMS", "");
                intent.putExtra("timeWait", result[2]);
                intent.putExtra("MethodName", "Payment_Processing");
                // The same extras reach SMS confirmation, so its request repeats the fields sent
                // here.
                intent.putExtras(extras);
                startActivityForResult(intent, 0);
                break;
            case 10:// открываем форму по FormURL из ответа
                if(!TextUtils.isEmpty(result[3])){
                    Intent new_interface = new Intent(ITSCore.getCurrentActivity(), AddOtherCard.class);
                    new_interface.putExtra("FormURL", result[3]);
                    new_interface.putExtra("title", ITSCore.getLocalizedString(455) + " " + getIntent().getStringExtra("title"));
                    // Started from ITSCore's current activity, so request 3 returns here only
                    // while this form is that activity.
                    ITSCore.getCurrentActivity().startActivityForResult(new_interface, 3);
                }
                break;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK together with CLEAR_TASK discards this form and the rest of the back
                // stack.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar up arrow behaves like Back.
                super.onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Searches exchangeRates for the entry with Curr 810 and takes its Sell_Rate and Buy_Rate. The
     * label shows the buy rate for 034 and the sell rate otherwise. For pre-request forms with a
     * non-empty amount it also refreshes the credited amount, as the amount watcher does, and
     * currency tells 034 whether the amount is in TJS (972) or RUB. Without a rate list, or on a
     * malformed entry, the label shows the no-rate text.
     */
    public void updateRateDisplay(String currency) {
        {
            if (exchangeRates != null) {
                for (int i = 0; i < exchangeRates.length(); i++) {
                    try {
                        // находи в массиве объект с Curr = 810 (рубли)
                        if ("810".equals(exchangeRates.getJSONObject(i).getString("Curr"))) {
                            sellRate = exchangeRates.getJSONObject(i).getString("Sell_Rate");
                            buyRate = exchangeRates.getJSONObject(i).getString("Buy_Rate");
                            if (paymentId.equals("034"))
                                rateLabel.setText("1 RUB = " + buyRate + " TJS");
                            else rateLabel.setText("1 RUB = " + sellRate + " TJS");
                            String amount=summa.getText().toString();
                            if (exchangeRates.length() > 0 && preRequest && sellRate != null && !amount.isEmpty()) {
                                if (paymentId.equals("034")) {
                                    double baseSummaInRubles=0.0;
                                    // For 034, a TJS amount is shown as is, and a RUB amount is
                                    // multiplied by the buy rate into TJS.
                                    if (currency.equals("972"))
                                        baseSummaInRubles = ITSCore.parseAmount(summa.getText().toString());
                                    else baseSummaInRubles = ITSCore.parseAmount(summa.getText().toString()) * Double.parseDouble(buyRate);

                                    String res=String.format(Locale.US, "%.2f",baseSummaInRubles);
                                    credit_sum.setText(res + " TJS");
                                } else {
                                    // Other payments divide by the sell rate: 240 / 0.12 gives
                                    // 2000.00 RUB.
                                    double baseSummaInRubles = ITSCore.parseAmount(summa.getText().toString()) / Double.parseDouble(sellRate);
                                    credit_sum.setText(String.format(Locale.US, "%.2f",baseSummaInRubles) + " RUB");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        rateLabel.setText(ITSCore.getLocalizedString(362));
                        e.printStackTrace();
                    }
                }
            } else rateLabel.setText(ITSCore.getLocalizedString(362));
        }
    }

    /**
     * On status "1", the deposit JSON replaces ChatState.draftText and the wallet picker is
     * rebuilt from it. Status "-1" shows the message, restarts at Splash and finishes this form.
     * Any other status shows the message only.
     */
    void loadDepositList() {
        // Asks for all deposits with status "A" (of every account: "account" may hold the payee's number).
        ITSCore.getCurrentActivity().getIntent().putExtra("account", "");
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "all");
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");
        // A new progress dialog replaces the shared field; it is the one dismissed in this reply.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener() {

            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                if (result[0].equals("1")) {
                    ChatState.draftText = result[1];
                    setupWallets();
                } else if (result[0].equals("-1")){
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
}
