/*
 * Shows the details of one past payment operation or one saved payment template, and offers
 * actions on it: open the cheque, repeat, autopay, save as template, remove a template, or cancel
 * the payment. onCreate registers the activity with ITSCore before initViews, because initViews
 * and every request reach the window and intent through ITSCore.getCurrentActivity(). The record
 * arrives either as JSON text in the "data" extra or is fetched by "transID" through a
 * get_User_Payment request, and both paths end in populateDetails. populateDetails fills the
 * ListView from parallel label and value lists, then populateDetailsLayout rebuilds those lists
 * for the status header and the tappable rows in layoutInfo. Each server action puts its
 * parameters as extras on the current activity's intent, shows the progress dialog and starts a
 * CallSoap call whose callback reads a code in res[0] and a message or payload in res[1].
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.launcher.PaymentRouter;
import tj.itservice.banking.adapter.LabelValueAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentChequeActivity;

public class LastOperationsDetails extends AppCompatActivity {
    /**
     * The record being shown, set in onCreate or onLoadPaymentResult; every action reads it, so it
     * is expected to be set before any button is used.
     */
    JSONObject data;
    /**
     * Labels and values are two lists aligned by index: each label added is paired with exactly
     * one value, and both the adapter and the row loop read them by the same position. Each
     * populate method replaces both lists with new ones.
     */
    ArrayList<String> fieldsNames = null;
    ArrayList<String> fieldsValues = null;
    /**
     * Holds the values list the ListView adapter was built with; populateDetailsLayout later
     * replaces fieldsValues, so ListView taps read this reference instead.
     */
    ArrayList<String> listFieldsValues = null;
    /**
     * True when the record has a Template_Name key; it picks the branch both populate methods
     * take.
     */
    boolean isTemplate = false;
    Button btn_open_cheque;
    Button btn_repeat;
    Button btn_remove;
    Button btn_create_template;
    Button btn_auto_pay;
    Toolbar toolbar;
    Button btn_cancel;
    TextView titleText;
    ProgressDialog pDialog;
    ListView listView;
    ImageView imgStatus;
    TextView textStatus;
    TextView textSum;
    LinearLayout layoutInfo;
    View shadow;
    Intent intent_loadPayment = null;
    /**
     * Visible display frame captured in initViews; the remove and cancel dialogs are sized to 80%
     * of its width.
     */
    Rect r;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts as Back; other items get
        // the default handling.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Styles the status bar of whatever activity ITSCore holds as current, which is not
     * necessarily this one. Any exception is only printed.
     */
    public void setStatusBarColor() {
        try {
            Window window = ITSCore.getCurrentActivity().getWindow();
            // draw the status bar background instead of a translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Resets all system UI visibility flags to 0, dropping options such as light status
            // bar icons that were set before.
            window.getDecorView().setSystemUiVisibility(0);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#1D872F"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_operations_details);
        // Must run before initViews and before any request, since both reach this activity through
        // ITSCore.getCurrentActivity().
        ITSCore.setCurrentActivity(this);

        initViews();

        try {
            // A transID extra means the record must be fetched first; otherwise the caller passed
            // the whole record as JSON text. Malformed JSON is only printed, leaving the screen
            // without details.
            if (getIntent().hasExtra("transID")) {
                loadPayment(getIntent().getStringExtra("transID"));
            } else {
                data = new JSONObject(getIntent().getStringExtra("data"));
                populateDetails();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one record by its identifier, which goes into ITSCore.payload; two fixed extras are
     * reset on the current intent before the get_User_Payment call starts. The progress dialog
     * stays up until onLoadPaymentResult dismisses it.
     */
    private void loadPayment(String _payload) {
        pDialog.show();
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.getCurrentActivity().getIntent().putExtra("Last", "0");
        ITSCore.payload = _payload;
        new CallSoap("get_User_Payment", this::onLoadPaymentResult);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        // Measured right after ITSCore was pointed at this activity in onCreate, so the frame is
        // this window's.
        r = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(ITSCore.getLocalizedString(90));
        // Not cancelable, so it cannot be dismissed by the user while a request is pending; each
        // result callback dismisses it.
        pDialog.setCancelable(false);
        titleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        listView = (ListView) findViewById(R.id.list_details);
        imgStatus = (ImageView) findViewById(R.id.img_status);
        textStatus = (TextView) findViewById(R.id.text_status);
        textSum = (TextView) findViewById(R.id.text_sum);
        layoutInfo = (LinearLayout) findViewById(R.id.layout_info);

        shadow = findViewById(R.id.shadow);

        TextView txtInfo = (TextView) findViewById(R.id.text_info);
        txtInfo.setText(ITSCore.getLocalizedString(703));

        btn_open_cheque = (Button) findViewById(R.id.btn_open_cheque);
        btn_open_cheque.setText(ITSCore.getLocalizedString(360));
        btn_open_cheque.setOnClickListener(this::openCheque);

        btn_repeat = (Button) findViewById(R.id.btn_repeat);
        btn_repeat.setText(ITSCore.getLocalizedString(130));
        // Repeat and cancel start hidden and appear only when the record's flags allow it in
        // populateDetails or populateDetailsLayout. Repeat leads through onReceiptClick to
        // openReceipt.
        btn_repeat.setVisibility(View.GONE);
        btn_repeat.setOnClickListener(this::onReceiptClick);

        btn_remove = (Button) findViewById(R.id.btn_remove);
        btn_remove.setText(ITSCore.getLocalizedString(220));
        // For operations both populate methods hide this button, so it stays visible only for
        // templates.
        btn_remove.setOnClickListener(this::onRemoveClick);

        btn_create_template = (Button) findViewById(R.id.btn_create_template);
        btn_create_template.setText(ITSCore.getLocalizedString(285));
        btn_create_template.setOnClickListener(this::onCreateTemplateClick);

        btn_auto_pay = (Button) findViewById(R.id.btn_auto_pay);
        btn_auto_pay.setText(ITSCore.getLocalizedString(295));
        btn_auto_pay.setOnClickListener(this::onAutopayClick);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setText("Отменить");
        btn_cancel.setOnClickListener(this::onCancelClick);
    }

    private void onReceiptClick(View view) {
        openReceipt();
    }

    private void onRemoveClick(View view) {
        showRemoveTemplateDialog();
    }

    private void onCreateTemplateClick(View view) {
        showTemplateNameDialog();
    }

    /**
     * Opens CreateAutopay in mode "3" with the first Form_Data entry as JSON text and the record's
     * Key in ITSCore.payload. If either key is missing the JSONException is printed and nothing
     * opens.
     */
    private void onAutopayClick(View view) {
        try {
            Intent intent = new Intent(LastOperationsDetails.this, CreateAutopay.class);
            intent.putExtra("mode", "3");
            intent.putExtra("dataAutoPay", data.getJSONArray("Form_Data").getJSONObject(0).toString());
            ITSCore.payload = data.getString("Key");
            startActivity(intent);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void onCancelClick(View view) {
        showCancelPaymentDialog();
    }

    /**
     * Asks for confirmation before cancelling; only the positive button sends the request, the
     * negative one just dismisses.
     */
    private void showCancelPaymentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LastOperationsDetails.this, R.style.alert_dialog);
        builder.setMessage("Вы действительно хотите отменить платеж?")
                .setPositiveButton(ITSCore.getLocalizedString(73), this::onCancelPaymentConfirmed)
                .setNegativeButton(ITSCore.getLocalizedString(74), (dialogInterface, i) -> {dialogInterface.dismiss();});
        Dialog dialog = builder.create();
        dialog.show();

        // The width is set on the created window after show(); for a frame 1080 pixels wide, 1080
        // * 0.8 gives 864 pixels.
        int width = (int) (r.width() * 0.8f);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passes the record's Key as Trans_ID and sends Payment_Agent_Trans_Cancel; a missing Key is
     * only printed and the request is still sent.
     */
    private void onCancelPaymentConfirmed(DialogInterface dialogInterface, int i) {
        pDialog.show();
        try {
            ITSCore.getCurrentActivity().getIntent().putExtra("Trans_ID", data.getString("Key"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        new CallSoap("Payment_Agent_Trans_Cancel", this::onCancelPaymentResult);
    }

    /**
     * A transport code of 1 means res[1] is a JSON object whose own Code decides the outcome: Code
     * 1 shows the message and closes the screen, any other Code shows it and stays. Any other
     * transport code shows res[1] as plain text.
     */
    private void onCancelPaymentResult(String[] res) {
        ITSCore.isReady = true;
        pDialog.dismiss();
        int code = Integer.parseInt(res[0]);
        if (code == 1) {
            try {
                JSONObject json = new JSONObject(res[1]);
                String message = json.getString("Message");
                int code_status = Integer.parseInt(json.getString("Code"));
                if (code_status == 1) {
                    ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ITSCore.isReady = true;
        } else {
            ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the value of a tapped row in layoutInfo. It reads fieldsValues at tap time, which
     * after populateDetailsLayout is the list built there, so the index matches the rows in
     * layoutInfo.
     */
    private void copyRowValue(int i, View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", fieldsValues.get(i));
        clipboard.setPrimaryClip(clip);
        ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(218), Toast.LENGTH_LONG).show();
    }

    /**
     * Handles only codes -1, -2 and 1: -1 shows the message and restarts at Splash in a new
     * cleared task, -2 only shows it. For 1, res[1] is a JSON array and only its first object
     * becomes the record. Any other code just dismisses the progress dialog.
     */
    private void onLoadPaymentResult(String[] res) {
        pDialog.dismiss();
        try {
            int response = Integer.parseInt(res[0]);
            switch (response) {
                case -1:
                    ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case -2:
                    ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    JSONArray ja = new JSONArray(res[1]);
                    data = ja.getJSONObject(0);
                    populateDetails();
                    break;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * i is the clicked adapter position and is used directly as an index into listFieldsValues.
     */
    private void copyListValue(AdapterView a, View v, int i, long pos) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", listFieldsValues.get(i));
        clipboard.setPrimaryClip(clip);
        ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(218), Toast.LENGTH_LONG).show();
    }

    /**
     * Hands the whole record to PaymentChequeActivity as JSON text.
     */
    private void openCheque(View v) {
        Intent intent = new Intent(LastOperationsDetails.this, PaymentChequeActivity.class);
        intent.putExtra("data", String.valueOf(data));
        startActivity(intent);
    }

    /**
     * Sets ChatState.notifyEnabled, then sends Remove_Payment_Template with the record's
     * Template_Name; the progress dialog stays until onRemoveTemplateResult.
     */
    private void onRemoveConfirmed(DialogInterface dialogInterface, int i) {
        ChatState.notifyEnabled = true;
        pDialog.show();
        try {
            ITSCore.getCurrentActivity().getIntent().putExtra("Template_Name", data.getString("Template_Name"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        new CallSoap("Remove_Payment_Template", this::onRemoveTemplateResult);
    }

    /**
     * Every outcome shows res[1] and finishes this screen; code -1 also restarts at Splash in a
     * new cleared task.
     */
    private void onRemoveTemplateResult(String[] res) {
        ITSCore.isReady = true;
        pDialog.dismiss();
        if ("1".equals(res[0])) {
            ITSCore.createStyledToast(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
            finish();
        } else if ("-1".equals(res[0])) {
            ITSCore.createStyledToast(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), Splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ITSCore.createStyledToast(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * The positive button starts the removal; the negative one only gets the dialog's default
     * dismissal.
     */
    private void showRemoveTemplateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LastOperationsDetails.this, R.style.alert_dialog);
        builder.setMessage(ITSCore.getLocalizedString(225))
                .setPositiveButton(ITSCore.getLocalizedString(73), this::onRemoveConfirmed)
                .setNegativeButton(ITSCore.getLocalizedString(74), (dialogInterface, i) -> {});
        Dialog dialog = builder.create();
        dialog.show();

        // Same 80% sizing as the cancel dialog, from the frame captured in initViews.
        int width = (int) (r.width()*.8f);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rejects an empty name by setting an error on the input layout and leaving the dialog open;
     * otherwise it closes the dialog and passes the name to createTemplate. Text of only spaces
     * counts as non-empty.
     */
    private void onTemplateNameConfirmed(TextInputEditText t_etName, AlertDialog d, TextInputLayout TextInputLayout_name, View v) {
        String template_name = t_etName.getText().toString();
        if (!template_name.isEmpty()) {
            d.dismiss();
            createTemplate(template_name);
        } else {
            TextInputLayout_name.setError(ITSCore.getLocalizedString(335));
        }
    }

    /**
     * Builds a non-cancelable dialog for the template name. The OK and cancel buttons live in the
     * inflated view rather than in the AlertDialog's own buttons, so the dialog closes only when
     * code calls dismiss, which lets onTemplateNameConfirmed keep it open on an empty name.
     */
    private void showTemplateNameDialog() {
        // A local Rect, measured again here, shadows the field of the same name.
        Rect r;
        r = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.alert_dialog);
        View promptView = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_template_name, null);
        TextView t_tvTitle = (TextView)promptView.findViewById(R.id.dialog_title);
        t_tvTitle.setText(ITSCore.getLocalizedString(116));
        final TextInputLayout TextInputLayout_name = (TextInputLayout)promptView.findViewById(R.id.input_layout_name);
        final TextInputEditText t_etName = (TextInputEditText)promptView.findViewById(R.id.edit_name);
        Button t_btnCancel = (Button) promptView.findViewById(R.id.btn_dialog_cancel);
        t_btnCancel.setText(ITSCore.getLocalizedString(217));
        Button t_btnOk = (Button) promptView.findViewById(R.id.btn_dialog_ok);
        t_btnOk.setText(ITSCore.getLocalizedString(25));

        builder.setView(promptView);
        builder.setCancelable(false);

        final AlertDialog d = builder.create();
        d.show();

        int width = (int) (r.width()*.8f);
        d.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        t_btnCancel.setOnClickListener(view -> ITSCore.getCurrentActivity().runOnUiThread(() -> {
            d.dismiss();
        }));
        t_btnOk.setOnClickListener(view -> onTemplateNameConfirmed(t_etName, d, TextInputLayout_name, view));
    }

    /**
     * Code 1 parses res[1] as JSON and shows its Message; 0 and -2 show res[1] as text; -1 shows
     * it and restarts at Splash in a new cleared task. The screen stays open in each case, and
     * other codes only dismiss the progress dialog.
     */
    private void onCreateTemplateResult(String[] res) {
        pDialog.dismiss();
        final int code = Integer.parseInt(res[0]);
        switch (code) {
            case 1:
                ITSCore.isReady = true;
                try {
                    JSONObject json = new JSONObject(res[1]);
                    ITSCore.createStyledToast(this, json.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case -2:
            case 0:
                ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(LastOperationsDetails.this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends Create_Payment_Template with the record's Key as Trans_ID and the typed name as
     * Template_Name; both extras are set before the request object is created.
     */
    private void createTemplate(String template_name) {
        pDialog.show();
        try {
            ITSCore.getCurrentActivity().getIntent().putExtra("Trans_ID", data.getString("Key"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ITSCore.getCurrentActivity().getIntent().putExtra("Template_Name", template_name);
        new CallSoap("Create_Payment_Template", this::onCreateTemplateResult);
    }

    /**
     * PaymentRouter builds the intent from the current record; when it returns null, nothing
     * opens.
     */
    private void openReceipt() {
        Intent intent = PaymentRouter.INSTANCE.buildIntent(LastOperationsDetails.this, data);
        if (intent != null) {
            startActivityForResult(intent, 0);
        }
    }

    // Formats a server date string for the user's interface language
    private String formatDisplayDate(String dateString) {
        int languageId;
        try {
            // Language_ID is stored as text in the Snappy database; a read failure falls back to
            // 1.
            languageId = Integer.parseInt(ITSCore.getDatabase().get("Language_ID"));
        } catch (SnappydbException e) {
            e.printStackTrace();
            languageId = 1;
        }
        // Server pattern: unpadded month, two-digit day, four-digit year, 12-hour time with
        // seconds and an AM/PM marker, parsed with English so the marker matches.
        DateFormat serverFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date date;
        try {
            date = serverFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        // ID 1 selects the ru locale, 2 selects tg, any other ID en; all three share one output
        // pattern with the full month name and 12-hour hours but no AM/PM marker.
        return (languageId == 1 ? new SimpleDateFormat("dd MMMM yyyy, hh:mm", new Locale("ru"))
                : languageId == 2 ? new SimpleDateFormat("dd MMMM yyyy, hh:mm", new Locale("tg"))
                : new SimpleDateFormat("dd MMMM yyyy, hh:mm", new Locale("en"))).format(date);
    }

    /**
     * Builds the header (status icon, status text, sum) and the tappable rows in layoutInfo, and
     * shows the cheque, template and cancel buttons per the record's flags. It starts with fresh
     * lists, so afterwards fieldsNames and fieldsValues describe these rows, not the ListView.
     * Rows are appended to layoutInfo without clearing it, so each record's layout is built once.
     */
    private void populateDetailsLayout() {
        fieldsNames = new ArrayList<>();
        fieldsValues = new ArrayList<>();
        try {
            if (data.has("IsRepeat") && data.getString("IsRepeat").equals("1")) {
                btn_repeat.setVisibility(View.VISIBLE);
            }
            // Here Show_Cheque also reveals the create-template button; populateDetails reveals
            // only the cheque button.
            if (data.has("Show_Cheque") && data.getString("Show_Cheque").equals("1")) {
                btn_open_cheque.setVisibility(View.VISIBLE);
                btn_create_template.setVisibility(View.VISIBLE);
            }
            // IsCancel is checked only here; without it the cancel button stays hidden from
            // initViews.
            if (data.has("IsCancel") && data.getString("IsCancel").equals("1")) {
                btn_cancel.setVisibility(View.VISIBLE);
            }
            isTemplate = data.has("Template_Name");

            // Templates hide the status header and textSum, though textSum is still filled. Rows:
            // template name, operation name from the first Form_Data entry, number, and sum with
            // currency.
            if (isTemplate) {
                final JSONObject template = data.getJSONArray("Form_Data").getJSONObject(0);
                imgStatus.setVisibility(View.GONE);
                textStatus.setVisibility(View.GONE);
                textSum.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
                textSum.setText(data.getString("Sum"));
                fieldsNames.add(ITSCore.getLocalizedString(116));
                fieldsValues.add(data.getString("Template_Name"));
                fieldsNames.add(ITSCore.getLocalizedString(97));
                fieldsValues.add(template.getString("Name"));
                fieldsNames.add(ITSCore.getLocalizedString(106));
                fieldsValues.add(data.getString("Number"));
                fieldsNames.add(ITSCore.getLocalizedString(48));
                fieldsValues.add(data.getString("Sum") + " " + data.getString("Mnemonic"));
                btn_repeat.setVisibility(View.VISIBLE);
            } else {
                // Status_Result "01" and "02" get their own icons and any other value gets the
                // default; without the key the icon is left unchanged.
                if (data.has("Status_Result")) {
                    if (data.getString("Status_Result").equals("01")){
                        imgStatus.setImageResource(R.drawable.ic_status_01);
                    }else if (data.getString("Status_Result").equals("02")){
                        imgStatus.setImageResource(R.drawable.ic_status_02);
                    }else{
                        imgStatus.setImageResource(R.drawable.ic_status_default);
                    }
                }
                textStatus.setText(data.getString("Status"));

                btn_remove.setVisibility(View.GONE);

                final String dateTimeFormatString = "M/dd/yyyy hh:mm:ss a";
                final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimeFormatString, Locale.ENGLISH);
                // A date not matching the server pattern throws ParseException, which skips every
                // row after it, including all layoutInfo rows.
                Date dateTime = dateTimeFormat.parse(data.getString("Date"));
                if (dateTime != null) {
                    String format = "dd.MM.yyyy HH:mm";
                    // Formatted in the device's default locale as day.month.year with 24-hour
                    // time.
                    DateFormat formatter = new SimpleDateFormat(format);
                    fieldsNames.add(ITSCore.getDictionaryValue("Date"));
                    fieldsValues.add(formatter.format(dateTime));
                }

                // Conversion 1 puts Receiver_Sum with its currency in the header and lists the
                // sender side in the rows.
                if (data.getInt("Conversion") == 1) {
                    if (!data.isNull("Sender_Account") && !"".equals(data.getString("Sender_Account"))) {
                        fieldsNames.add(ITSCore.getLocalizedString(95));
                        fieldsValues.add(data.getString("Sender_Account"));
                    }
                    // The rate row appears only when the rate parses to a positive number, with
                    // the literal " TJS" appended; empty or JSON-null rates are skipped.
                    if (!data.isNull("Rate") && !"".equals(data.getString("Rate"))) {
                        double rate = Double.parseDouble(data.getString("Rate"));
                        if (rate > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(361));
                            fieldsValues.add(data.getString("Rate") + " TJS");
                        }
                    }
                    String sender_sum = data.getString("Sender_Sum");
                    String sender_mnemonic = data.getString("Sender_Mnemonic");
                    fieldsNames.add(ITSCore.getLocalizedString(99));
                    fieldsValues.add(sender_sum + " " + sender_mnemonic);
                    // The total adds the commission to the sender sum after spaces are stripped,
                    // since Double.parseDouble rejects them; "1 200.00" with commission 15 gives
                    // "1215.00". Both rows appear only for a positive commission.
                    if (data.has("Sum_Commission") && !data.getString("Sum_Commission").equals("")) {
                        String commission = data.getString("Sum_Commission");
                        double comm = Double.parseDouble(commission);
                        if (comm > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(356));
                            fieldsValues.add(commission + " " + sender_mnemonic);
                            String sum = String.format(Locale.US, "%.2f", (Double.parseDouble(sender_sum.replace(" ", "")) + comm)) + " " + sender_mnemonic;
                            fieldsNames.add(ITSCore.getLocalizedString(376));
                            fieldsValues.add(sum);
                        }
                    }
                    textSum.setText(data.getString("Receiver_Sum") + " " + data.getString("Receiver_Mnemonic"));
                    // Receiver_Account is skipped when it is JSON null or the text "null".
                    if (!data.isNull("Receiver_Account") && !"null".equals(data.getString("Receiver_Account"))) {
                        fieldsNames.add(ITSCore.getLocalizedString(96));
                        fieldsValues.add(data.getString("Receiver_Account"));
                    }
                } else {
                    // Spaces are removed so o_sum can be parsed below and compared with
                    // Receiver_Sum as text.
                    String o_sum = data.getString("Sender_Sum").replace(" ", "");
                    if (!data.isNull("Sender_Account") && !"".equals(data.getString("Sender_Account"))) {
                        fieldsNames.add(ITSCore.getLocalizedString(95));
                        fieldsValues.add(data.getString("Sender_Account"));
                    }
                    // getString gives "null" for a JSON null, so this test picks between
                    // Receiver_Account and Number. With an account, the row is labelled by
                    // Label_ID, except that Template "3" shows no account row at all.
                    if (!"null".equals(data.getString("Receiver_Account"))) {
                        if (!data.getString("Template").equals("3"))
                        {
                            fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label_ID")));
                            fieldsValues.add(data.getString("Receiver_Account"));
                        }
                    } else {
                        // The number row is added only when Number is non-empty; Label_ID names it
                        // when present and not null, otherwise label 96.
                        if (data.getString("Number").length() > 0 && !data.isNull("Number")) {
                            if ((!data.has("Label_ID")) || data.isNull("Label_ID")) {
                                fieldsNames.add(ITSCore.getLocalizedString(96));
                            } else {
                                fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label_ID")));
                            }
                            fieldsValues.add(data.getString("Number"));
                        }
                    }
                    // Label2_ID is read only when Number_Additional holds a non-null value.
                    if (!data.isNull("Number_Additional")) {
                        fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label2_ID")));
                        fieldsValues.add(data.getString("Number_Additional"));
                    }
                    if (!data.isNull("Rate") && !"".equals(data.getString("Rate"))) {
                        double rate = Double.parseDouble(data.getString("Rate"));
                        if (rate > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(361));
                            fieldsValues.add(data.getString("Rate") + " TJS");
                        }
                    }
                    String sum2 = null;
                    String sum2mnemonic = null;
                    if (data.has("Receiver_Sum")) {
                        sum2 = data.getString("Receiver_Sum");
                        sum2mnemonic = data.getString("Receiver_Mnemonic");
                    }
                    // When Receiver_Sum differs from the sender sum as text, the header shows the
                    // receiver sum and a Bo_Db row shows the sender sum; equal strings such as
                    // "100.00" and "100.00" add no row.
                    if (sum2 != null && !sum2.equals("null")) {
                        if (!o_sum.equals(sum2)) {
                            textSum.setText(sum2 + " " + sum2mnemonic);
                            fieldsNames.add(ITSCore.getDictionaryValue("Bo_Db"));
                            fieldsValues.add(o_sum + " " + data.getString("Sender_Mnemonic"));
                        }
                    }
                    // If the step above left the header empty, the sender sum fills it.
                    if (textSum.getText().toString().isEmpty()) {
                        textSum.setText(o_sum + " " + data.getString("Sender_Mnemonic"));
                    }
                    // The commission is stripped of spaces like o_sum; "2 000" plus commission
                    // "20" gives the total "2020.00".
                    if (data.has("Sum_Commission") && !data.getString("Sum_Commission").equals("")) {
                        String commission = data.getString("Sum_Commission").replace(" ", "");
                        double comm = Double.parseDouble(commission);
                        if (comm > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(356));
                            fieldsValues.add(commission + " " + data.getString("Sender_Mnemonic"));

                            String sum = String.format(Locale.US, "%.2f", (Double.parseDouble(o_sum) + comm)) + " " + data.getString("Sender_Mnemonic");
                            fieldsNames.add(ITSCore.getLocalizedString(376));
                            fieldsValues.add(sum);
                        }
                    }
                }

                // For non-templates the Operation and Purpose rows are always added; a missing key
                // throws and stops the rows that follow.
                fieldsNames.add(ITSCore.getLocalizedString(97));
                fieldsValues.add(data.getString("Operation"));

                fieldsNames.add(ITSCore.getDictionaryValue("Purpose"));
                fieldsValues.add(data.getString("Purpose"));

                // User_Purpose is skipped when missing, empty or the text "null".
                if (data.has("User_Purpose") && !TextUtils.isEmpty(data.getString("User_Purpose")) && !data.getString("User_Purpose").equals("null")) {
                    fieldsNames.add(ITSCore.getLocalizedString(378));
                    fieldsValues.add(data.getString("User_Purpose"));
                }

                // Comment must be present: a missing key throws, while an empty value only skips
                // the row.
                if (!data.getString("Comment").equals("")) {
                    fieldsNames.add(ITSCore.getLocalizedString(267));
                    fieldsValues.add(data.getString("Comment"));
                }
            }

            // Key/value pairs from Payment_Details are appended in array order after the built
            // rows, for templates and operations alike.
            if (data.has("Payment_Details") && !data.isNull("Payment_Details")) {
                JSONArray ja = data.getJSONArray("Payment_Details");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    fieldsNames.add(jo.getString("Key"));
                    fieldsValues.add(jo.getString("Value"));
                }
            }
            // Each aligned label and value becomes one inflated row; the position is copied into a
            // final local so the click handler copies the matching value.
            for (int i = 0; i < this.fieldsNames.size(); i++) {
                View custom_view = View.inflate(ITSCore.getCurrentActivity(), R.layout.item_field_value, null);
                TextView field = (TextView) custom_view.findViewById(R.id.text_field);
                field.setText(this.fieldsNames.get(i));

                TextView value = (TextView) custom_view.findViewById(R.id.text_value);
                value.setText(this.fieldsValues.get(i));
                final int index = i;
                custom_view.setOnClickListener(v -> {
                    copyRowValue(index, v);
                });
                layoutInfo.addView(custom_view);
            }
        }catch (JSONException | ParseException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the full label/value list for the ListView, then calls populateDetailsLayout.
     * Templates get their name as the toolbar title; operations get Operation and a status row at
     * the end. A JSONException or ParseException is printed and stops the build, so neither the
     * adapter nor the layout rows are set.
     */
    private void populateDetails() {
        fieldsNames = new ArrayList<>();
        fieldsValues = new ArrayList<>();

        try {
            // Show_AutoPayment has its own try, so a record without it still gets the remaining
            // rows.
            try {
                if (data.getString("Show_AutoPayment").equals("1"))
                    btn_auto_pay.setVisibility(View.VISIBLE);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            if (data.has("IsRepeat") && data.getString("IsRepeat").equals("1")) {
                btn_repeat.setVisibility(View.VISIBLE);
            }
            if (data.has("Show_Cheque") && data.getString("Show_Cheque").equals("1")) {
                btn_open_cheque.setVisibility(View.VISIBLE);
            }
            isTemplate = data.has("Template_Name");

            // Template rows: sum, account, template name, number and operation name from the first
            // Form_Data entry; repeat is always offered.
            if (isTemplate) {
                final JSONObject template = data.getJSONArray("Form_Data").getJSONObject(0);
                titleText.setText(data.getString("Template_Name"));
                fieldsNames.add(ITSCore.getLocalizedString(48));
                fieldsValues.add(data.getString("Sum"));
                fieldsNames.add(ITSCore.getLocalizedString(138));
                fieldsValues.add(data.getString("Account"));
                fieldsNames.add(ITSCore.getLocalizedString(116));
                fieldsValues.add(data.getString("Template_Name"));
                fieldsNames.add(ITSCore.getLocalizedString(106));
                fieldsValues.add(data.getString("Number"));
                fieldsNames.add(ITSCore.getLocalizedString(97));
                fieldsValues.add(template.getString("Name"));
                btn_repeat.setVisibility(View.VISIBLE);
            } else {
                btn_remove.setVisibility(View.GONE);
                titleText.setText(data.getString("Operation"));
                final String dateTimeFormatString = "M/dd/yyyy hh:mm:ss a";
                final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimeFormatString, Locale.ENGLISH);
                // Here the date row is always added; a date not matching the pattern throws
                // ParseException and ends the build before the adapter is set.
                Date dateTime = dateTimeFormat.parse(data.getString("Date"));
                String format = "dd.MM.yyyy HH:mm";
                DateFormat formatter = new SimpleDateFormat(format);
                fieldsNames.add(ITSCore.getDictionaryValue("Date"));
                fieldsValues.add(formatter.format(dateTime));
                // For conversions the rows show account, rate, sender sum, optional commission and
                // total, then the receiver sum under label 94 and the receiver account.
                if (data.getInt("Conversion") == 1) {
                    if (!data.isNull("Sender_Account") && !"".equals(data.getString("Sender_Account"))) {
                        fieldsNames.add(ITSCore.getLocalizedString(95));
                        fieldsValues.add(data.getString("Sender_Account"));
                    }
                    if (!data.isNull("Rate") && !"".equals(data.getString("Rate"))) {
                        double rate = Double.parseDouble(data.getString("Rate"));
                        if (rate > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(361));
                            fieldsValues.add(data.getString("Rate") + " TJS");
                        }
                    }
                    String s_sum = data.getString("Sender_Sum");
                    String s_mnemonic = data.getString("Sender_Mnemonic");
                    fieldsNames.add(ITSCore.getLocalizedString(99));
                    fieldsValues.add(s_sum + " " + s_mnemonic);
                    if (data.has("Sum_Commission") && !data.getString("Sum_Commission").equals("")) {
                        String commission = data.getString("Sum_Commission");
                        double comm = Double.parseDouble(commission);
                        if (comm > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(356));
                            fieldsValues.add(commission + " " + s_mnemonic);

                            // As in the non-conversion branch, spaces are removed from Sender_Sum
                            // before parsing. For example, 150 plus commission 3 gives "153.00".
                            String sum = String.format(Locale.US, "%.2f", (Double.parseDouble(s_sum.replace(" ", "")) + comm)) + " " + s_mnemonic;
                            fieldsNames.add(ITSCore.getLocalizedString(376));
                            fieldsValues.add(sum);
                        }
                    }
                    fieldsNames.add(ITSCore.getLocalizedString(94));
                    fieldsValues.add(data.getString("Receiver_Sum") + " " + data.getString("Receiver_Mnemonic"));
                    if (!data.isNull("Receiver_Account") && !"null".equals(data.getString("Receiver_Account"))) {
                        fieldsNames.add(ITSCore.getLocalizedString(96));
                        fieldsValues.add(data.getString("Receiver_Account"));
                    }
                } else {
                    String o_sum = data.getString("Sender_Sum").replace(" ", "");
                    if (!data.isNull("Sender_Account") && !data.getString("Sender_Account").isEmpty()) {
                        fieldsNames.add(ITSCore.getLocalizedString(95));
                        fieldsValues.add(data.getString("Sender_Account"));
                    }
                    if (!"null".equals(data.getString("Receiver_Account"))) {
                        if (!data.getString("Template").equals("3")) {
                            fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label_ID")));
                            fieldsValues.add(data.getString("Receiver_Account"));
                        }
                    } else {
                        if (data.getString("Number").length() > 0 && !data.isNull("Number")) {
                            if ((!data.has("Label_ID")) || data.isNull("Label_ID")) {
                                fieldsNames.add(ITSCore.getLocalizedString(96));
                            } else {
                                fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label_ID")));
                            }
                            fieldsValues.add(data.getString("Number"));
                        }
                    }
                    if (!data.isNull("Number_Additional")) {
                        fieldsNames.add(ITSCore.getLocalizedString(data.getInt("Label2_ID")));
                        fieldsValues.add(data.getString("Number_Additional"));
                    }
                    if (!data.isNull("Rate") && !"".equals(data.getString("Rate"))) {
                        double rate = Double.parseDouble(data.getString("Rate"));
                        if (rate > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(361));
                            fieldsValues.add(data.getString("Rate") + " TJS");
                        }
                    }
                    String sum2 = null;
                    String sum2mnemonic = null;
                    if (data.has("Receiver_Sum")) {
                        sum2 = data.getString("Receiver_Sum");
                        sum2mnemonic = data.getString("Receiver_Mnemonic");
                    }
                    // If Receiver_Sum differs from the sender sum, a Bo_Cr row holds the receiver
                    // sum and the sender sum is labelled Bo_Db; otherwise it is labelled 48. The
                    // value for that last label is added once after the branches, keeping both
                    // lists aligned.
                    if (sum2 != null && !sum2.equals("null")) {
                        if (!o_sum.equals(sum2)) {
                            fieldsNames.add(ITSCore.getDictionaryValue("Bo_Cr"));
                            fieldsValues.add(sum2 + " " + sum2mnemonic);

                            fieldsNames.add(ITSCore.getDictionaryValue("Bo_Db"));
                        } else {
                            fieldsNames.add(ITSCore.getLocalizedString(48));
                        }
                    } else {
                        fieldsNames.add(ITSCore.getLocalizedString(48));
                    }
                    fieldsValues.add(o_sum + " " + data.getString("Sender_Mnemonic"));
                    // For example o_sum "500" with commission "5.5" gives the total "505.50".
                    if (data.has("Sum_Commission") && !data.getString("Sum_Commission").equals("")) {
                        String commission = data.getString("Sum_Commission").replace(" ", "");
                        double comm = Double.parseDouble(commission);
                        if (comm > 0) {
                            fieldsNames.add(ITSCore.getLocalizedString(356));
                            fieldsValues.add(commission + " " + data.getString("Sender_Mnemonic"));

                            String sum = String.format(Locale.US, "%.2f", (Double.parseDouble(o_sum) + comm)) + " " + data.getString("Sender_Mnemonic");
                            fieldsNames.add(ITSCore.getLocalizedString(376));
                            fieldsValues.add(sum);
                        }
                    }
                }

                fieldsNames.add(ITSCore.getLocalizedString(97));
                fieldsValues.add(data.getString("Operation"));

                fieldsNames.add(ITSCore.getDictionaryValue("Purpose"));
                fieldsValues.add(data.getString("Purpose"));

                if (data.has("User_Purpose") && !TextUtils.isEmpty(data.getString("User_Purpose")) && !data.getString("User_Purpose").equals("null")) {
                    fieldsNames.add(ITSCore.getLocalizedString(378));
                    fieldsValues.add(data.getString("User_Purpose"));
                }

                if (!data.getString("Comment").equals("")) {
                    fieldsNames.add(ITSCore.getLocalizedString(267));
                    fieldsValues.add(data.getString("Comment"));
                }
            }

            if (data.has("Payment_Details") && !data.isNull("Payment_Details")) {
                JSONArray ja = data.getJSONArray("Payment_Details");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    fieldsNames.add(jo.getString("Key"));
                    fieldsValues.add(jo.getString("Value"));
                }
            }
            // templates have no status row
            if (!isTemplate) {
                fieldsNames.add(ITSCore.getLocalizedString(98));
                fieldsValues.add(data.getString("Status"));
            }
            ListAdapter adapter = new LabelValueAdapter(getApplicationContext(), fieldsNames, fieldsValues);
            // Taken before populateDetailsLayout swaps in new lists, so ListView taps keep copying
            // the values this adapter shows.
            listFieldsValues = fieldsValues;
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((a, v, i, pos) -> {
                copyListValue(a, v, i, pos);
            });
            populateDetailsLayout(); // the status, sum and actions (cheque, template, cancel) it shows
        }catch (JSONException | ParseException ex)
        {
            ex.printStackTrace();
        }
    }
}
