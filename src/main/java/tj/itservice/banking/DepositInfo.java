/*
 * Shows the details of one deposit account and the actions the user can start from it. onCreate
 * reads the launch extras ("data", "app", "type", "mnemonic", "cardImage"), wires the buttons,
 * then starts two CallSoap requests: deposit properties and the first page of operations. Each
 * request first puts its parameters as extras on the intent of ITSCore.getCurrentActivity(). Its
 * callback gets a String array, with a status in element 0 and JSON or an error text in element 1.
 * The callbacks fill the views, grey out actions the server disallows, and page the history as the
 * scroll view reaches its bottom. The two visibility flags are toggled through
 * "Rule_Account_Settings" and change the screen only when the server reports success.
 */
package tj.itservice.banking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.launcher.TemplateIndex;
import timber.log.Timber;
import tj.itservice.banking.adapter.OperationHistoryAdapter;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.utils.OtherUtils;
import tj.itservice.banking.utils.StringChecks;
import tj.itservice.banking.utils.components.LoadingDialog;

/**
 * Fields are declared between the methods. Most of them are filled in onCreate or by the request
 * callbacks, so any action started before onDepositPropertyResult runs sees their empty-string
 * defaults.
 */
public class DepositInfo extends AppCompatActivity {

    /**
     * Used as a click listener through a method reference, so it takes a View it never reads. It
     * passes the static account as the "account" extra.
     */
    private void openAllOperations(View view) {
        Intent intent = new Intent(DepositInfo.this,AllOperationActivity.class);
        intent.putExtra("account",account);
        startActivity(intent);
    }

    /**
     * The dialog is shown here and dismissed in onContractResult, which calls dismiss before it
     * reads the status.
     */
    private void onContractClick(View v) {
        progressDialog.show();

        requestContract();
    }

    /**
     * The opposite of the field is sent as the new value; onRuleAccountResult assigns it on
     * success.
     */
    private void onHideToggle(View v) {
        String value;
        // Only the exact string "1" counts as hidden. Any other value, including an unexpected one
        // from the launch data, is treated as shown and sends "1".
        if(hideMainScreen.equals("1")){
            value = "0";
        }else {
            value = "1";
        }

        requestRuleSettings(account, "isHide", value);
    }

    /**
     * The opposite of balanceHidden is sent, so the server gets the new state; it is assigned on
     * success.
     */
    private void onHideBalanceDialogClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled. Any other button value does nothing
        // and leaves the dialog to its default behaviour.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                // For example, with balanceHidden "0" the request asks for "1". The field itself
                // is updated only in onRuleAccountResult.
                requestRuleSettings(account, "isHideBalance", balanceHidden.equals("1") ? "0" : "1");
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Only a leading "1" counts as transport success. For "isHideBalance" the value sent becomes
     * balanceHidden and the display changes only when the response Code is 1.
     * For "isHide" the value sent becomes the state and the label is redrawn, also only when the
     * response Code is 1.
     */
    private void onRuleAccountResult(String parameter, String value, String[] res) {
        // The dialog is dismissed before anything is parsed, so it also closes on the failure and
        // exception paths.
        progressDialog.dismiss();
        if(Integer.parseInt(res[0]) == 1){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(res[1]);
                Log.e("requestRuleAccount: ", String.valueOf(jsonObject));
                // Message is read before Code, so a response without Message throws here. The
                // catch then skips every state change below.
                String msg = jsonObject.getString("Message");

                if (parameter.equals("isHideBalance")) {
                    // Code arrives as a string and is parsed as an integer. Any value other than 1
                    // leaves balanceHidden unchanged and shows the server message.
                    if (Integer.parseInt(jsonObject.getString("Code")) == 1) {
                        balanceHidden = value;
                        if (balanceHidden.equals("1")) {
                            // The masked form keeps the currency mnemonic, so the user still sees
                            // which currency the hidden balance is in.
                            balanceView.setText(("*** " + mnemonic));
                            // optionsMenu is set in onCreateOptionsMenu. This branch is reached
                            // from the hide-balance menu item, so the menu already exists. Item 0
                            // is taken to be the balance icon.
                            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.balanceHiddenIcon));
                        } else {
                            // summ holds the last value from onDepositPropertyResult. If that
                            // response has not arrived yet, only a space and the mnemonic are
                            // shown.
                            balanceView.setText((summ + " " + mnemonic));
                            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.balanceShownIcon));
                        }
                    } else {
                        ITSCore.createStyledToast(this, msg, Toast.LENGTH_LONG).show();
                    }
                } else if (parameter.equals("isHide")) {
                    if (Integer.parseInt(jsonObject.getString("Code")) == 1) {
                        hideMainScreen = value;
                        updateHideMainLabel();
                    }
                    // Unlike the balance branch, the message toast is shown for "isHide" on both
                    // success and failure.
                    ITSCore.createStyledToast(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after the catch, so it is set on every transport success, even when the
            // JSON could not be parsed.
            ITSCore.isReady = true;
        }else {
            // On failure element 1 carries the text to show rather than JSON.
            ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The amounts and the percent account come from the last deposit property response. Before
     * that response they are empty strings.
     */
    private void openWithdrawCapital(){
        Intent intent = new Intent(getApplicationContext(), WithdrawDeposit.class);
        intent.putExtra("sellAPPCapital", account);
        intent.putExtra("mode","capital");
        intent.putExtra("Percent_Account", percentAccount);
        intent.putExtra("mnemonic", mnemonic);
        intent.putExtra("Aviable_Sum", availableSum);
        startActivity(intent);
    }

    /**
     * Static, so every DepositInfo instance shares it. Each onCreate that gets an "app" extra
     * overwrites it, and onResume writes back this instance's value.
     */
    public static String account = "";
    // This screen's own account, put back into account on resume.
    private String ownAccount = "";
    /**
     * The account is staged as the "Account" extra before the CallSoap is created. The response is
     * handled in onContractResult.
     */
    private void requestContract(){
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);

        new CallSoap("get_Deposit_Contract", s -> {
            onContractResult(s);
        });
    }

    private void openTransferFromAccount(){
        // Looks for a second account in the same currency to act as the source. The mnemonic is
        // read from the launch intent, which is also where the mnemonic field comes from.
        String anotherAccount = findOtherAccount(getIntent().getStringExtra("mnemonic"), account);

        // With no other account of a matching type, only a localized toast is shown and no screen
        // opens.
        if (anotherAccount == null){
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(463), Toast.LENGTH_SHORT).show();
        } else {
            // In this branch the form comes from a payment template looked up by a fixed id. If
            // the id is not found, nothing opens.
            if(StringChecks.isMatch("amonatbonk")) {
                try {
                    TemplateIndex index = new TemplateIndex();
                    JSONObject data = index.findById("349");
                    if (data != null) {
                        Intent intent = new Intent(this, PaymentSotovaya.class);
                        intent.putExtra("data", data.toString());
                        intent.putExtra("id", data.getString("ID"));
                        intent.putExtra("title", data.getString("Name"));
                        // dataObject stays null if initData failed. The resulting exception, like
                        // any missing key, is caught and logged below.
                        intent.putExtra("selAPP", dataObject.getString("APP"));
                        intent.putExtra("credit", true);
                        startActivity(intent);
                    }
                }catch (Exception e)
                {
                    Timber.tag("onClickFill_exception").e(e);
                }
            }else {
                // Starts as an empty object, so "{}" is passed as "data" when the catalogue can't
                // be parsed or has no entry with ID "002".
                JSONObject data = new JSONObject();

                try {
                    JSONArray array = new JSONArray(ChatState.dialogSubtitle);
                    array = array.getJSONObject(0).getJSONArray("Child");

                    // The loop does not break, so if several entries have ID "002", the last one
                    // wins.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.getString("ID").equals("002")) {
                            data = object;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(this, PaymentPerevod.class);
                intent.putExtra("title", getTransferTitle());
                // The other account is the source and this deposit is the destination, so this
                // replenishes the deposit.
                intent.putExtra("from", anotherAccount);
                intent.putExtra("to", account);
                intent.putExtra("senderSumm", "");
                intent.putExtra("purpose", "");
                intent.putExtra("mode", "svoy");
                intent.putExtra("data", String.valueOf(data));
                startActivity(intent);
            }
        }
    }

    /**
     * Passes the current account as "sellAPP" and the type from the launch intent.
     */
    private void openHistory(){
        Intent intent;
        if (StringChecks.isMatch("amonatbonk")) {
             intent = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
        }else {
            intent = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
        }
        intent.putExtra("sellAPP", account);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Unlike openWithdrawCapital, no account extra is sent. The target is identified only through
     * Percent_Account and the amounts.
     */
    private void openWithdraw(){
        Intent intent = new Intent(getApplicationContext(), WithdrawDeposit.class);
        intent.putExtra("mode","withdraw");
        intent.putExtra("Percent_Account", percentAccount);
        intent.putExtra("mnemonic", mnemonic);
        intent.putExtra("Aviable_Sum", availableSum);
        startActivity(intent);

    }

    /**
     * Opens one transfer screen for each catalogue entry whose ID is "002". If there is none, or
     * the JSON fails to parse, nothing opens.
     */
    private void openDepositTransfer(){
            try {
                JSONArray array = new JSONArray(ChatState.dialogSubtitle);
                array = array.getJSONObject(0).getJSONArray("Child");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object.getString("ID").equals("002")) {

                        String title = object.getString("Name");

                        Intent intent = new Intent(getApplicationContext(), PaymentPerevod.class);
                        intent.putExtra("title", title);
                        // fromAccount is the "APP" value from the property response. It stays an
                        // empty string until that response arrives.
                        intent.putExtra("from", fromAccount);
                        intent.putExtra("to", "");
                        intent.putExtra("senderSumm", "");
                        intent.putExtra("purpose", "");
                        intent.putExtra("mode", "deposit");
                        intent.putExtra("fromCardInfo", "true");
                        intent.putExtra("data", String.valueOf(object));
                        startActivity(intent);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
    }


    /**
     * The three parameters are staged as extras, then the request is made. parameter and value are
     * captured by the lambda, so the callback knows what was asked and can apply it only on
     * success.
     */
    private void requestRuleSettings(String account, String parameter, String value) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);
        ITSCore.getCurrentActivity().getIntent().putExtra("Parameter", parameter);
        ITSCore.getCurrentActivity().getIntent().putExtra("Value", value);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", res -> {
            onRuleAccountResult(parameter, value, res);
        });
    }

    /**
     * The label and icon describe the action the next tap will perform. While the account is
     * hidden ("1"), it offers to show it again. Each localized string falls back to a built-in
     * text when it is empty.
     */
    private void updateHideMainLabel() {
        String label;
        if (hideMainScreen.equals("1")) {
           label = ITSCore.getLocalizedString(706).equals("") ? "Показать на главном экране" : ITSCore.getLocalizedString(706);
           hideLabel.setText(label);
            hideIcon.setImageResource(R.drawable.showOnMainIcon);
        } else {
            hideLabel.setText(ITSCore.getLocalizedString(705).equals("") ? "Скрыть с главного экрана" : ITSCore.getLocalizedString(705));
            hideIcon.setImageResource(R.drawable.hideFromMainIcon);
        }
    }

    /**
     * Reads ChatState.draftText as a JSON array of accounts. It returns the first account with the
     * same Mnemonic, a different Account and a Type in the list. Example: for mnemonic X and
     * selected A, entries (A,X,64), (B,X,66), (C,X,65) give C, because A is the selected one and B
     * has an unlisted type.
     */
    public static String findOtherAccount(String mnemonic, String selectedAccount) {

        // List.contains compares with equals, so a type only matches if its string is exactly one
        // of these.
        String[] typesPompareArray = {"64", "65", "67"};

        try {
            JSONArray array = new JSONArray(ChatState.draftText);
            for (int i = 0; i < array.length(); i++) {
                String account_mnemonic = array.getJSONObject(i).getString("Mnemonic");
                String account = array.getJSONObject(i).getString("Account");
                String type = array.getJSONObject(i).getString("Type");
                if (account_mnemonic.equals(mnemonic) && !selectedAccount.equals(account)) {
                    if (Arrays.asList(typesPompareArray).contains(type)) {
                        return account;
                    }
                }
            }
            // Reached when no entry qualifies, including when mnemonic is null, since equals(null)
            // is false.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Name of the catalogue entry with ID "002", or the built-in title when parsing
     * fails or no entry matches. The last match wins.
     */
    public String getTransferTitle() {
        String toReturn = "Перевод между своими счетами/картами";
        String title;
        try {
            JSONArray array = new JSONArray(ChatState.dialogSubtitle);
            array = array.getJSONObject(0).getJSONArray("Child");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.getString("ID").equals("002")) {
                    title = object.getString("Name");
                    toReturn = title;
                }
            }

        }catch (JSONException e)
        {
            Log.e("#getNameBetweenAccount", e.toString());
        }
        return toReturn;
    }

    /**
     * Called from the requisites menu item with the current account. The result goes to
     * onRequisiteResult.
     */
    private void requestPaymentCardRequisite(String paymentCardID) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", paymentCardID);
        progressDialog.show();

        new CallSoap("get_Payment_Card_Requisite", res -> {
            onRequisiteResult(paymentCardID, res);
        });
    }

    /**
     * Shows child 1 of the property flipper while the request runs, and onDepositPropertyResult
     * switches back to child 0. This is also the swipe-refresh action, so a refresh repeats the
     * whole property fill.
     */
    private void requestDepositProperty() {
        ViewFlipper vf = findViewById(R.id.propertyFlipper);
        vf.setDisplayedChild(1);

        ITSCore.getCurrentActivity().getIntent().putExtra("app", account);

        new CallSoap("get_Deposit_Property", s -> {
            onDepositPropertyResult(s);
        });

    }


    /**
     * type is taken from the launch intent and forwarded to the history screen.
     */
    String type = "";
    String fromAccount = "";
    String hideMainScreen = "0";
    /**
     * hideBalance is the value from the launch data. balanceHidden is the live state:
     * onCreateOptionsMenu sets it from hideBalance, and it changes after a successful toggle.
     */
    String hideBalance = "0";
    String balanceHidden = "0";

    /**
     * Parses the "data" extra. If that fails, the exception is logged, dataObject stays null and
     * both flags keep "0". Empty flag strings are ignored, so they also keep "0".
     */
    private void initData() {

        try {
            dataObject = new JSONObject(getIntent().getStringExtra("data"));
            Log.e("#initData", String.valueOf(dataObject));
            if (dataObject.has("is_Hide_Main_Screen")) {
                if (!dataObject.getString("is_Hide_Main_Screen").isEmpty()) {
                    hideMainScreen = dataObject.getString("is_Hide_Main_Screen");
                }
            }

            if(dataObject.has("is_Hide_Balance")){
                if(!dataObject.getString("is_Hide_Balance").isEmpty())
                {
                    hideBalance = dataObject.getString("is_Hide_Balance");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    JSONObject dataObject;
    ListView historyList;
    OperationHistoryAdapter adapter;

    ImageView hideIcon;
    TextView hideLabel;
    TextView balanceView;
    TextView accumulatedInterestView;
    TextView accumulatedTitle;
    LinearLayout detailsLayout;

    Menu optionsMenu;
    /**
     * The same array is given to the adapter. Later pages are appended to it in place and the
     * adapter is then notified.
     */
    JSONArray history;
    LoadingDialog progressDialog;

    ScrollView scrollView;
    /**
     * True while a further page is being requested. It stops onScrollEnd from starting a second
     * one.
     */
    private boolean loading = false;
    /**
     * -1 means the "RecentPaymentCount" setting was absent, which turns paging off.
     */
    int recentPaymentCount = -1;
    String contractUrl ="";
    public SwipeRefreshLayout refreshLayout;

    /**
     * The status is compared as the string "1" here, whereas most other callbacks parse it as an
     * integer.
     */
    private void onRequisiteResult(String paymentCardID, String[] res) {
        progressDialog.dismiss();

        if(res[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getCurrentActivity(), RequisitesActivity.class);
            intent.putExtra("data", res[1]);
            intent.putExtra("Account", paymentCardID);
            startActivity(intent);
        }else {
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), res[1], Toast.LENGTH_SHORT).show();
        }
    }

    private void onDepositPropertyResult(String[] res) {
        // The refresh spinner is stopped first, so it also ends when the response is a failure.
        refreshLayout.setRefreshing(false);
        Log.e("#get_Deposit_Property", Arrays.toString(res));
            ViewFlipper vf = findViewById(R.id.propertyFlipper);
            vf.setDisplayedChild(0);

            if(res[0].equals("1")){
                try {
                    JSONObject jsonObject = new JSONObject(res[1]);
                    ITSCore.logLongMessage("#jsonObjectDeposit", String.valueOf(jsonObject));
                    TextView interestSum = findViewById(R.id.interestSumValue);
                    TextView periodDeposit = findViewById(R.id.periodValue);
                    TextView dateStartDeposit = findViewById(R.id.dateStartValue);
                    TextView dateFinishDeposit = findViewById(R.id.dateFinishValue);
                    TextView procentRateDeposit = findViewById(R.id.interestRateValue);

                    TextView title = findViewById(R.id.depositName);
                    title.setText(jsonObject.getString("Name"));

                    // Stored so that onCreateOptionsMenu and a later "show balance" can redraw the
                    // balance without another request.
                    summ = jsonObject.getString("Summ");

                    // This uses the current balanceHidden, not hideBalance from the launch data.
                    if (!balanceHidden.equals("1"))
                        balanceView.setText(summ + " " + jsonObject.getString("Mnemonic"));

                    // The interest sum uses the response's Mnemonic, while the accumulated
                    // interest below uses the mnemonic from the launch intent.
                    interestSum.setText(jsonObject.getString("Interest_Sum") + " " + jsonObject.getString("Mnemonic"));
                    periodDeposit.setText(jsonObject.getString("Period") + " " + ITSCore.getLocalizedString(327));
                    dateStartDeposit.setText(jsonObject.getString("Date_Start"));
                    dateFinishDeposit.setText(jsonObject.getString("Date_Finish"));
                    procentRateDeposit.setText(jsonObject.getString("Interest_Rate") + "%");
                    // These three values are read only by the withdraw, capital and transfer
                    // actions, which send them to the next screen.
                    availableSum = jsonObject.getString("Available_Interest_Sum");
                    percentAccount = jsonObject.getString("Percent_Account");
                    fromAccount = jsonObject.getString("APP");

                    // The row is hidden when the key is missing, is JSON null, or holds the
                    // literal string "null".
                    if(!jsonObject.has("Accumulated_Interest_Sum") || jsonObject.isNull("Accumulated_Interest_Sum") ||  jsonObject.getString("Accumulated_Interest_Sum").equals("null"))
                    {
                        accumulatedInterestView.setVisibility(View.GONE);
                        accumulatedTitle.setVisibility(View.GONE);
                    }else{
                        accumulatedTitle.setVisibility(View.VISIBLE);
                        accumulatedInterestView.setVisibility(View.VISIBLE);
                        accumulatedInterestView.setText(jsonObject.getString("Accumulated_Interest_Sum") + " " + mnemonic);
                    }

                    // Only an explicit false disables the action, so a missing key leaves it
                    // enabled. Nothing here re-enables a button, so after a refresh it stays
                    // disabled for the rest of the screen's life. A value that is not a boolean
                    // throws, and the rest of the fill is skipped.
                    if(jsonObject.has("CanWithdrawPercent") && !jsonObject.getBoolean("CanWithdrawPercent")) {
                        findViewById(R.id.withdrawBlock).setVisibility(View.GONE);
                        findViewById(R.id.withdrawButton).setEnabled(false);
                        ImageView buttonImage = findViewById(R.id.withdrawIcon);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#959595"));
                        ImageViewCompat.setImageTintList(buttonImage, colorStateList);
                        TextView buttonText = (TextView) findViewById(R.id.withdrawText);
                        int colorid = Color.parseColor("#959595");
                        buttonText.setTextColor(colorid);
                    }

                    // This hides the same withdrawBlock as the CanWithdrawPercent check, but the
                    // button it disables is the deposit transfer button.
                    if(jsonObject.has("CanWithdraw") && !jsonObject.getBoolean("CanWithdraw")) {
                        findViewById(R.id.withdrawBlock).setVisibility(View.GONE);
                        findViewById(R.id.depositTransferButton).setEnabled(false);
                        ImageView buttonImage = findViewById(R.id.depositTransferIcon);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#959595"));
                        ImageViewCompat.setImageTintList(buttonImage, colorStateList);
                        TextView buttonText = (TextView)findViewById(R.id.depositTransferText);
                        int colorid = Color.parseColor("#959595");
                        buttonText.setTextColor(colorid);
                    }

                    // Unlike the other checks, the capitalize block is only disabled, not hidden.
                    if(jsonObject.has("CanCapitalization") && !jsonObject.getBoolean("CanCapitalization")) {
                        findViewById(R.id.capitalizeBlock).setEnabled(false);
                        findViewById(R.id.capitalizeButton).setEnabled(false);
                        ImageView buttonImage = findViewById(R.id.capitalizeIcon);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#959595"));
                        ImageViewCompat.setImageTintList(buttonImage, colorStateList);
                        TextView buttonText = (TextView)findViewById(R.id.capitalizeText);
                        int colorid = Color.parseColor("#959595");
                        buttonText.setTextColor(colorid);
                    }

                    if(jsonObject.has("CanReplenish") && !jsonObject.getBoolean("CanReplenish")) {
                        findViewById(R.id.replenishBlock).setVisibility(View.GONE);
                        findViewById(R.id.replenishButton).setEnabled(false);
                        ImageView buttonImage = findViewById(R.id.replenishIcon);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#959595"));
                        ImageViewCompat.setImageTintList(buttonImage, colorStateList);

                        TextView buttonText = (TextView)findViewById(R.id.replenishText);
                        int colorid = Color.parseColor("#959595");
                        buttonText.setTextColor(colorid);
                    }

                    // Read with getString, so a boolean false, the string "false" and a JSON null
                    // (read as "null") all disable the contract button.
                    if(jsonObject.has("HasContract") && (jsonObject.getString("HasContract").equals("null") || jsonObject.getString("HasContract").equals("false"))) {
                        findViewById(R.id.contractButton).setEnabled(false);
                        ImageView buttonImage = findViewById(R.id.contractIcon);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#959595"));
                        ImageViewCompat.setImageTintList(buttonImage, colorStateList);

                        TextView buttonText = (TextView)findViewById(R.id.contractText);
                        int colorid = Color.parseColor("#959595");
                        buttonText.setTextColor(colorid);
                    }

                    // Reached only if every read above succeeded. Otherwise the exception is
                    // caught and the details stay hidden, as set in onCreate.
                    detailsLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ITSCore.createStyledToast(this, res[1], Toast.LENGTH_SHORT).show();
            }
            // Logs element 1 on both success and failure.
            Log.e("res", res[1]);
    }

    private void onScrollEnd() {
        // Paging runs only at the bottom of the scroll, when the "RecentPaymentCount" setting was
        // read, and when no page is in flight. With a count of 20, a first page of 20 rows asks
        // for more; a first page of 12 never does. loading is cleared whenever a page result
        // arrives.
        if(!scrollView.canScrollVertically(1) && recentPaymentCount != -1 && history.length() >= recentPaymentCount && !loading) {
            // false means append: the request continues after the Key of the last loaded row.
            loadOperations(false);
        }
    }

    /**
     * clear true replaces the whole list, and false appends a page. Statuses other than 1 and -2
     * are ignored without a message.
     */
    private void onOperationsResult(boolean clear, String[] res) {
        // dismiss() still lets later page loads show the dialog again.
        progressDialog.dismiss();
        // Cleared before parsing, so a failed or unparsable page does not block the next attempt.
        loading = false;

        // Switches the operations flipper back from the loading child that loadOperations showed
        // for the first page.
        ViewFlipper vf = findViewById(R.id.operationsFlipper);
        vf.setDisplayedChild(0);

        try {
            switch (Integer.parseInt(res[0])) {
                case 1: {
                    if (clear) {
                        // A new adapter is built over the new array, so onHistoryItemClick's
                        // position indexes the same rows the list shows.
                        history = new JSONArray(res[1]);

                        adapter = new OperationHistoryAdapter(this, history);
                        historyList.setAdapter(adapter);

                        // The scroll listener is registered only here, after a first page has
                        // loaded, so history is never null when onScrollEnd reads it.
                        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                            onScrollEnd();
                        });
                    } else {
                        JSONArray items = new JSONArray(res[1]);
                        // An empty page changes nothing in the list, and loading was already
                        // cleared above.
                        if (items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                history.put(items.getJSONObject(i));
                            }

                            loading = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }

                case -2: {
                    ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1 a response without FormURL does nothing. -2 shows the error text, and other
     * statuses are ignored.
     */
    private void onContractResult(String[] res) {
        try {
            progressDialog.dismiss();

            switch (Integer.parseInt(res[0])) {
                case 1: {
                    JSONObject jsonObject = new JSONObject(res[1]);
                    if (jsonObject.has("FormURL")) {
                        // The value savePdf returns for the form URL is kept in contractUrl and
                        // passed to the viewer as "pdf".
                        contractUrl = ITSCore.savePdf(jsonObject.getString("FormURL"), "contract");
                        Intent intent = new Intent(this, PdfViewerActivity.class);
                        intent.putExtra("pdf", contractUrl);
                        startActivity(intent);
                    }

                    break;
                }
                case -2: {
                    ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * position is used as an index into history directly, which matches because the adapter is
     * built over that same array. Any failure is only logged.
     */
    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, LastOperationsDetails.class);
            intent.putExtra("title", "");
            intent.putExtra("data", history.getJSONObject(position).toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////multi history///////
    private void onHistoryClick(View v) {
        openHistory();
    }

    private void onWithdrawClick(View v) {
        openWithdraw();
    }

    private void onDepositTransferClick(View v) {
        openDepositTransfer();
    }

    private void onCapitalizeClick(View v) {
        openWithdrawCapital();
    }

    /**
     * Bound to the replenish button in onCreate, so replenishing goes through the search for
     * another account in the same currency.
     */
    private void onTransferClick(View v) {
        openTransferFromAccount();
    }

    /**
     * All four are filled from the launch intent or the property response and sent on by the
     * action methods.
     */
    String percentAccount = "";
    String availableSum = "";
    String mnemonic ="";
    String summ ="";

    /**
     * Stages "sel_acc" and "Last" as extras. "0" asks for the first page, and otherwise the Key of
     * the last row loaded is sent. Example: if the last row has Key "k9", "Last" becomes "k9".
     */
    public void loadOperations(boolean clear) {
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", account);

        if (clear) {
            // The first page uses the flipper's loading child instead of the modal dialog, and it
            // does not set loading.
            ITSCore.getCurrentActivity().getIntent().putExtra("Last", "0");

            ViewFlipper vf = findViewById(R.id.operationsFlipper);
            vf.setDisplayedChild(1);
        } else {
            progressDialog.show();
            loading = true;
            try {
                // If history is empty, this throws and is logged. If the last row has no Key,
                // "Last" keeps whatever value the intent already had.
                JSONObject last = history.getJSONObject(history.length() - 1);
                if (last.has("Key")) {
                    String key = last.getString("Key");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Last", key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is set on every request, for both the first page and later pages.
        ITSCore.payload = "0";

        new CallSoap("get_User_Payment", s -> {
            onOperationsResult(clear, s);
        });
    }


    /**
     * The order matters: the dialog exists before any request, initData runs before the labels and
     * flags are used, and both requests start only after the views they fill are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityDepositInfo);
        // The window style is set only when StringChecks.isMatch returns true for its fixed
        // argument.
        if(StringChecks.isMatch("amonatbonk")){
            OtherUtils.INSTANCE.setWindowStyle(0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView barTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);

        // Created before initData and before any request, because every path that calls show or
        // dismiss uses this field.
        progressDialog = new LoadingDialog(this, false, ITSCore.getLocalizedString(90));
        initData();
        TextView typeLabel = findViewById(R.id.typeLabel);
        typeLabel.setText(ITSCore.getLocalizedString(48));
        ((TextView)findViewById(R.id.rateLabel)).setText(ITSCore.getLocalizedString(899));

        TextView interest = findViewById(R.id.interestLabel);
        TextView interestSum = (TextView)findViewById(R.id.interestSumLabel);
        TextView interestPeriod = findViewById(R.id.periodLabel);
        TextView interestDateStart = findViewById(R.id.dateStartLabel);
        interest.setText(ITSCore.getLocalizedString(316) + ": ");
        interestSum.setText(ITSCore.getLocalizedString(317) + ": ");
        interestPeriod.setText(ITSCore.getLocalizedString(318) + ": ");
        interestDateStart.setText(ITSCore.getLocalizedString(322));

        TextView contractText = findViewById(R.id.contractText);
        // An empty localized string falls back to the built-in caption, as in updateHideMainLabel.
        contractText.setText(ITSCore.getLocalizedString(874).equals("") ? "Условия  договора" : ITSCore.getLocalizedString(874));

        TextView withdrawText = findViewById(R.id.withdrawText);
        withdrawText.setText(ITSCore.getLocalizedString(321));

        TextView transferText = findViewById(R.id.depositTransferText);
        transferText.setText(ITSCore.getLocalizedString(886));

        TextView withdrawPercent = findViewById(R.id.capitalizeText);
        withdrawPercent.setText(ITSCore.getLocalizedString(322));

        TextView replenish =findViewById(R.id.replenishText);
        replenish.setText(ITSCore.getLocalizedStringOrDefault(282, "Пополнить"));

        hideIcon = findViewById(R.id.hideIcon);
        hideLabel = findViewById(R.id.hideLabel);
        balanceView = findViewById(R.id.balance);
        accumulatedInterestView = findViewById(R.id.accumulatedInterest);
        accumulatedTitle = findViewById(R.id.accumulatedInterestTitle);
        accumulatedTitle.setText(ITSCore.getLocalizedString(900));
        detailsLayout = findViewById(R.id.detailsLayout);
        // Kept hidden until a fully parsed property response makes it visible.
        detailsLayout.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.operationsTitle)).setText(ITSCore.getLocalizedString(136));
        ((TextView)findViewById(R.id.replenishLabel)).setText(ITSCore.getLocalizedString(282));
        ((TextView)findViewById(R.id.withdrawLabel)).setText(ITSCore.getLocalizedString(283));
        ((TextView)findViewById(R.id.operationsHeader)).setText(ITSCore.getLocalizedString(136));


        scrollView = findViewById(R.id.scrollView);
        // The setting must hold an integer string. When it is absent, recentPaymentCount stays -1
        // and paging stays off.
        if(ITSCore.getSetting("RecentPaymentCount") != null) {
            recentPaymentCount = Integer.parseInt(ITSCore.getSetting("RecentPaymentCount"));
        }

        historyList = findViewById(R.id.historyList);
        historyList.setOnItemClickListener((parent, view, position, id) -> {
            onHistoryItemClick(parent, view, position, id);
        });

        barTitle.setText(ITSCore.getLocalizedString(266));
        // Without an "app" extra, the static account keeps the value left by an earlier instance,
        // and ownAccount captures that value.
        if (getIntent().hasExtra("app")) {
            account = getIntent().getStringExtra("app");
        }
        ownAccount = account;
        Log.e("#selAPP", account);

        if (getIntent().hasExtra("cardImage")) {
            // Only the decoded resource is cached on disk, not the original download.
            Glide.with(this)
                    .load(getIntent().getStringExtra("cardImage"))

                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView)findViewById(R.id.cardImage));
        }

        if(getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }

        if(getIntent().hasExtra("mnemonic")){
            mnemonic = getIntent().getStringExtra("mnemonic");
        }

        LinearLayout historyButton = findViewById(R.id.historyButton);
        historyButton.setOnClickListener((View v) -> {
            onHistoryClick(v);
        });

        LinearLayout withdrawButton = findViewById(R.id.withdrawButton);
        withdrawButton.setOnClickListener((View v) -> {
            onWithdrawClick(v);
        });
        LinearLayout oneTimePayment = findViewById(R.id.depositTransferButton);
        oneTimePayment.setOnClickListener((View v) -> {
            onDepositTransferClick(v);
        });

        LinearLayout capitalizeButton = findViewById(R.id.capitalizeButton);
        capitalizeButton.setOnClickListener((View v) -> {
            onCapitalizeClick(v);
        });


        // The replenish button runs the transfer-from-another-account flow.
        LinearLayout transferButton = findViewById(R.id.replenishButton);
        transferButton.setOnClickListener((View v) -> {
            onTransferClick(v);
        });

        LinearLayout allPayment = findViewById(R.id.allOperationsButton);
        allPayment.setOnClickListener(this::openAllOperations);

        LinearLayout contract = findViewById(R.id.contractButton);
        contract.setOnClickListener((View v) -> {
            onContractClick(v);
        });

        // This local shadows the hideMainScreen field. The toggle still works because onHideToggle
        // reads the field.
        LinearLayout hideMainScreen = findViewById(R.id.hideMainButton);
        hideMainScreen.setOnClickListener((View v) -> {
            onHideToggle(v);
        });
        requestDepositProperty();
        // true loads the first page, replaces any history, and registers the scroll listener once
        // it succeeds.
        loadOperations(true);

        // Runs after initData, so the label matches the launch value of the flag.
        updateHideMainLabel();
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.refreshPrimary, R.color.refreshSecondary);
        // A pull to refresh reloads only the deposit properties. The operations list is not
        // reloaded.
        refreshLayout.setOnRefreshListener(this::requestDepositProperty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen's account in the shared static field, which another DepositInfo
        // instance may have overwritten.
        account = ownAccount;
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Kept so that onRuleAccountResult can later change the icon of item 0.
        optionsMenu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.depositMenu, optionsMenu);

        // balanceHidden takes its first real value here, from the launch flag. If the property
        // response has not arrived, summ is still empty, so only the mnemonic shows until it does.
        if (hideBalance.equals("1")) {
            balanceHidden = "1";
            balanceView.setText(("*** " + mnemonic));
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.balanceHiddenIcon));
        } else {
            balanceHidden = "0";
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.balanceShownIcon));
            balanceView.setText((summ + " " + mnemonic));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.hideBalanceItem) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialogStyle);

            // The title describes the action being confirmed: one text when the balance is shown,
            // the other when it is hidden.
            if (balanceHidden.equals("0"))
                builder.setTitle(ITSCore.getLocalizedString(768));
            else
                builder.setTitle(ITSCore.getLocalizedString(767));

            // One listener serves both buttons. onHideBalanceDialogClick tells them apart by
            // which.
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> onHideBalanceDialogClick(dialog, which);

            String yes = ITSCore.getLocalizedString(73);
            String no = ITSCore.getLocalizedString(217);

            builder.setPositiveButton(yes, dialogClickListener)
                    .setNegativeButton(no, dialogClickListener);

            builder.create().show();
        } else if (id == R.id.requisitesItem) {
            // Requisites are requested for the current value of the static account.
            requestPaymentCardRequisite(account);
        }

        return super.onOptionsItemSelected(item);
    }
}
