/*
 * Shows one account or card: a header with the card image, number and balance, buttons that open
 * other screens, a transaction list filled from the server, and menu actions that hide the balance
 * or fetch requisites. Every server request follows one pattern: its parameters are put as extras
 * on the intent of ITSCore.getCurrentActivity(), progressDialog is shown, and a CallSoap is
 * created with a method name and a callback. The callback gets a String[] with a status in [0] and
 * a payload or message in [1]. onCreate must run first, because it binds the views, sets the
 * account fields and creates progressDialog, and all callbacks use these. Transaction pages after
 * the first are appended to accountList, and the adapter is then notified.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.OperationHistoryAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.banking.payment.form.PaymentPerevod;

public class AccuntInfo extends AppCompatActivity {

    /**
     * Created only by a replacing load in onAccountsLoaded; an appending load calls
     * notifyDataSetChanged on it, so a replacing load must have succeeded first.
     */
    OperationHistoryAdapter adapter;
    /**
     * Set from the "app" extra only when the "sum" extra is present; otherwise it stays empty and
     * is sent empty in every request that uses it.
     */
    public String accountNumber = "";
    String accountType = "";
    /**
     * True while an appended page is being fetched. loadTransactions(false) sets it;
     * onAccountsLoaded clears it only when the page has rows, and pull-to-refresh also clears it.
     */
    boolean loadingMore = false;
    /**
     * Stays -1 when the RecentPaymentCount setting is absent, and LoadMoreScrollListener then
     * skips its paging check.
     */
    int recentPaymentCount = -1;
    String hideMainScreen = "0";   // нужно для того чтоб счет исчез с главного экрана
    String hideBalance = "0";  // нужно для того чтоб скрыть баланс счет
    /**
     * The hidden state currently shown. onCreateOptionsMenu seeds it from hideBalance, and each
     * hide-balance save accepted with Code 1 flips it.
     */
    String balanceHidden = "0";
    /**
     * "1" checks the default switch at startup; it is read once and is not updated when the switch
     * changes.
     */
    String isDefault = "0";
    String label = "";
    String url = "";
    String sum = "";
    String cardHolderName = "";
    /**
     * Rows of the transaction list. A replacing load builds it anew and appending loads add to it
     * in place; loadTransactions(false) reads its last row.
     */
    JSONArray accountList;
    /**
     * Currency short name shown after the balance. onDepositListLoaded refreshes it, so balance
     * texts built later use the latest value.
     */
    String mnemonic;
    /**
     * Kept so that onRuleSettingsResult can change the icon of item 0, which the code treats as
     * the hide-balance action; null until onCreateOptionsMenu runs.
     */
    Menu menu;
    ListView listView;
    TextView toolbarTitleView;
    TextView balanceView;
    TextView balanceCurrencyView;
    ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;
    ScrollView scrollView;
    TextView labelTwo;
    TextView labelOne;
    TextView labelThree;
    TextView labelFour;
    TextView labelFive;
    TextView labelSix;
    SwitchCompat defaultSwitch;

    /**
     * Puts the account in the "Account" extra before the CallSoap is created; onRequisitesResult
     * opens RequisitesActivity with the payload or shows the message.
     */
    private void requestRequisites(String account) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", this::onRequisitesResult);
    }

    /**
     * Copies optional settings from the JSON string in the "data" extra. A key is taken only when
     * it is present and non-empty, so {"is_Default":""} keeps isDefault at "0". Malformed JSON
     * fails in the constructor, so it is logged and every field keeps its default.
     */
    private void readIntentData(){
        try {
            if (getIntent().hasExtra("data")) {
                JSONObject o = new JSONObject(getIntent().getStringExtra("data"));
                if(o.has("is_Hide_Main_Screen") && !o.getString("is_Hide_Main_Screen").isEmpty())
                    hideMainScreen = o.getString("is_Hide_Main_Screen");
                if(o.has("Label") && !o.getString("Label").isEmpty())
                    label = o.getString("Label");
                if(o.has("is_Hide_Balance") && !o.getString("is_Hide_Balance").isEmpty()) {
                    hideBalance = o.getString("is_Hide_Balance");
                }
                if(o.has("is_Default") && !o.getString("is_Default").isEmpty())
                    isDefault = o.getString("is_Default");
                if(o.has("URL") && !o.getString("URL").isEmpty())
                    url = o.getString("URL");
                if(o.has("Card_Holder_Name") && !o.getString("Card_Holder_Name").isEmpty())
                    cardHolderName = o.getString("Card_Holder_Name");

            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Callback of get_Payment_Service. On status "1" the payload is parsed as a JSON array and
     * passed on, serialized again, to GroupPaymentActivity under localized title 656; any other
     * status shows result[1]. A payload that is not an array is logged and nothing opens, and the
     * dialog is already dismissed.
     */
    private void onGroupPaymentResult(String[] result) {
        progressDialog.dismiss();
        try {
            if (result[0].equals("1")) {
                JSONArray a = new JSONArray(result[1]);

                Intent B = new Intent(this, GroupPaymentActivity.class);
                B.putExtra("data", a.toString());
                B.putExtra("title", ITSCore.getLocalizedString(656));
                ITSCore.getCurrentActivity().startActivity(B);
            } else
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onRequisitesResult(String[] result) {
        progressDialog.dismiss();
        if (result[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getCurrentActivity(), RequisitesActivity.class);
            intent.putExtra("data", result[1]);
            startActivity(intent);
        } else
            ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback of get_User_Payment; createAdapter is the replace flag that loadTransactions was
     * called with. Whatever the status, it first stops both progress indicators and shows flipper
     * child 0, which undoes the child 1 that a replacing load switched to.
     */
    private void onAccountsLoaded(boolean createAdapter, String[] result) {
        progressDialog.dismiss();
        refreshLayout.setRefreshing(false);
        Log.e("get_user_pay_account", Arrays.toString(result));
        ((ViewFlipper) findViewById(R.id.view_flipper)).setDisplayedChild(0);

        try {
            // -2 only shows the message; -1 shows it and restarts at Splash in a cleared task; 1
            // loads rows; any other code does nothing further.
            switch (Integer.parseInt(result[0])) {
                case -2:
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                    Intent B = new Intent(this, Splash.class);
                    B.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(B);
                    break;
                case 1:
                    // A replacing load builds a new list and adapter and attaches a
                    // LoadMoreScrollListener to the scroll view; each replacing load attaches one
                    // more.
                    if (createAdapter) {
                        accountList = new JSONArray(result[1]);
                        adapter = new OperationHistoryAdapter(this, accountList);
                        listView.setAdapter(adapter);
                        scrollView.getViewTreeObserver().addOnScrollChangedListener(new LoadMoreScrollListener(this));
                    } else {
                        JSONArray buffer = new JSONArray(result[1]);
                        // An empty page leaves the list unchanged and loadingMore still true.
                        if (buffer.length() > 0) {
                            for (int i = 0; i < buffer.length(); i++)
                                accountList.put(buffer.getJSONObject(i));
                            loadingMore = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens MultiHistoryAmonat with the account number and type, the same as the btn_details
     * listener in onCreate.
     */
    private void openHistory(View v) {
        Intent A = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
        A.putExtra("sellAPP", accountNumber);
        A.putExtra("type", accountType);
        startActivity(A);
    }

    /**
     * ServicePaymentList2 gets the account through the static ChatState.currentChatId, so it is
     * set before the start.
     */
    private void openServicePaymentList(View v) {
        ChatState.currentChatId = accountNumber;
        startActivity(new Intent(this, ServicePaymentList2.class));
    }

    /**
     * Same steps as openServicePaymentList, for the second service-payments button.
     */
    private void openServicePaymentListAgain(View v) {
            ChatState.currentChatId = accountNumber;

            startActivity(new Intent(this, ServicePaymentList2.class));

    }

    /**
     * Opens PaymentGive to top up this account: ID 3, the account as "wallet", an empty "data" and
     * localized title 481.
     */
    private void openPaymentGive(View v) {
        Intent intent = new Intent(this, PaymentGive.class);
        intent.putExtra("title", ITSCore.getLocalizedString(481));
        intent.putExtra("ID", 3);
        intent.putExtra("wallet", accountNumber);
        intent.putExtra("data", "");
        startActivity(intent);
    }

    /**
     * Same extras as openPaymentGive, for the second replenish button.
     */
    private void openPaymentGiveAgain(View v) {
        Intent intent = new Intent(this, PaymentGive.class);
        intent.putExtra("title", ITSCore.getLocalizedString(481));
        intent.putExtra("ID", 3);
        intent.putExtra("wallet", accountNumber);
        intent.putExtra("data", "");
        startActivity(intent);


    }

    /**
     * Opens an own-account transfer into this account. The title and the "data" payload come from
     * the child with ID "002". If several children match, the last one wins; if none matches, the
     * Russian default title and an empty object are sent. The source account comes from
     * DepositInfo.findSourceAccount, given the "mnemonic" extra and this account.
     */
    private void onTransferClick(View v) {
        try {
            // ChatState.dialogTitle must parse to an array whose first element has a "Child"
            // array; otherwise the exception is logged and nothing opens.
            JSONArray childs = new JSONArray(ChatState.dialogTitle).getJSONObject(0).getJSONArray("Child");
            String title = "Перевод на счет/карту";
            JSONObject accountToAccount = new JSONObject();
            for (int i = 0; i < childs.length(); i++) {
                JSONObject child = childs.getJSONObject(i);
                if (child.getString("ID").equals("002")) {
                    title = child.getString("Name");
                    accountToAccount = child;
                }
            }

            // When hasUzsCurrency finds a matching account, the transfer screen opens at once,
            // without the registration check.
            if (hasUzsCurrency()) {
                Intent mainTransfer = new Intent(this, PaymentPerevod.class);
                String from = DepositInfo.findSourceAccount(getIntent().getStringExtra("mnemonic"), accountNumber);
                mainTransfer.putExtra("title", title);
                mainTransfer.putExtra("from", from);
                mainTransfer.putExtra("to", accountNumber);
                mainTransfer.putExtra("senderSumm", "");
                mainTransfer.putExtra("purpose", "");
                mainTransfer.putExtra("mode", "svoy");
                mainTransfer.putExtra("fromCardInfo", "true");
                mainTransfer.putExtra("data", String.valueOf(accountToAccount));  // передаем json объект
                startActivity(mainTransfer);

            } else {
                // Otherwise the user must be registered ("Registration" equals "1"). A null source
                // account then shows string 463 and stops before anything opens.
                if (ITSCore.userInfo.getJSONObject("Data").getString("Registration").equals("1")) {
                    Intent mainTransfer = new Intent(this, PaymentPerevod.class);
                    String from = DepositInfo.findSourceAccount(getIntent().getStringExtra("mnemonic"), accountNumber);
                    if (from == null) {
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(463), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mainTransfer.putExtra("title", title);
                    mainTransfer.putExtra("from", from);
                    mainTransfer.putExtra("to", accountNumber);
                    mainTransfer.putExtra("senderSumm", "");
                    mainTransfer.putExtra("purpose", "");
                    mainTransfer.putExtra("mode", "svoy");
                    mainTransfer.putExtra("fromCardInfo", "true");
                    mainTransfer.putExtra("data", String.valueOf(accountToAccount));  // передаем json объект
                    startActivity(mainTransfer);

                } else {
                    /*если пользователь им идентифицирован тогда он может выполнить перевод*/
                    final AlertDialog alert = new AlertDialog.Builder(this, R.style.alert_dialog_theme).create();
                    alert.setMessage(ITSCore.getLocalizedString(284));

                    alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new AccuntInfoDismissListener(this));
                    alert.show();

                    // The dialog width is 80% of the visible display frame, so a frame 1080 px
                    // wide gives 864 px; the height wraps the content.
                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getCurrentActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    alert.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Second button
    private void onTransferClickAgain(View v) {
        // Runs the same steps as onTransferClick, including the registration dialog, so a change
        // to one normally belongs in both.
        try {
            JSONArray childs = new JSONArray(ChatState.dialogTitle).getJSONObject(0).getJSONArray("Child");
            String title = "Перевод на счет/карту";
            JSONObject accountToAccount = new JSONObject();
            for (int i = 0; i < childs.length(); i++) {
                JSONObject child = childs.getJSONObject(i);
                if (child.getString("ID").equals("002")) {
                    title = child.getString("Name");
                    accountToAccount = child;
                }
            }

            if (hasUzsCurrency()) {
                Intent mainTransfer = new Intent(this, PaymentPerevod.class);
                String from = DepositInfo.findSourceAccount(getIntent().getStringExtra("mnemonic"), accountNumber);
                mainTransfer.putExtra("title", title);
                mainTransfer.putExtra("from", from);
                mainTransfer.putExtra("to", accountNumber);
                mainTransfer.putExtra("senderSumm", "");
                mainTransfer.putExtra("purpose", "");
                mainTransfer.putExtra("mode", "svoy");
                mainTransfer.putExtra("fromCardInfo", "true");
                mainTransfer.putExtra("data", String.valueOf(accountToAccount));  // передаем json объект
                startActivity(mainTransfer);

            } else {
                if (ITSCore.userInfo.getJSONObject("Data").getString("Registration").equals("1")) {
                    Intent mainTransfer = new Intent(this, PaymentPerevod.class);
                    String from = DepositInfo.findSourceAccount(getIntent().getStringExtra("mnemonic"), accountNumber);
                    if (from == null) {
                        ITSCore.createStyledToast(this, ITSCore.getLocalizedString(463), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mainTransfer.putExtra("title", title);
                    mainTransfer.putExtra("from", from);
                    mainTransfer.putExtra("to", accountNumber);
                    mainTransfer.putExtra("senderSumm", "");
                    mainTransfer.putExtra("purpose", "");
                    mainTransfer.putExtra("mode", "svoy");
                    mainTransfer.putExtra("fromCardInfo", "true");
                    mainTransfer.putExtra("data", String.valueOf(accountToAccount));  // передаем json объект
                    startActivity(mainTransfer);

                } else {
                    final AlertDialog alert = new AlertDialog.Builder(this, R.style.alert_dialog_theme).create();
                    alert.setMessage(ITSCore.getLocalizedString(284));

                    alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new AccuntInfoDismissListener(this));

                    alert.show();

                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getCurrentActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    alert.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw "app" extra, not accountNumber; the two hold the same value only when the
     * "sum" extra was present in onCreate.
     */
    private void openAllOperations(View v) {
        Intent intent = new Intent(this, AllOperationActivity.class);
        intent.putExtra("account", getIntent().getStringExtra("app"));
        startActivity(intent);

    }

    /**
     * Sends "1" or "0" for the isDefault parameter through saveAccountSetting.
     * onRuleSettingsResult has no case for this key, so it only shows a toast on failure or sets
     * ITSCore.accountsChanged on success.
     */
    private void onDefaultChanged(CompoundButton buttonView, boolean isChecked) {
        String newValue = (isChecked) ? "1" : "0";
        saveAccountSetting(getIntent().getStringExtra("app"), "isDefault", newValue);
    }

    /**
     * A positive press sends the flipped value of balanceHidden. balanceHidden, the balance text
     * and menu icon change only when onRuleSettingsResult gets Code 1.
     */
    private void onHideBalanceDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                saveAccountSetting(getIntent().getStringExtra("app"), "isHideBalance", balanceHidden.equals("1") ? "0" : "1");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Refreshes the balance from the first deposit returned. Sum is shown as is, so "1500" shows
     * as "1500" and "12.50" as "12.50". A non-numeric Sum is ignored and leaves sum and mnemonic
     * unchanged. An empty array throws JSONException, which is logged.
     */
    private void onDepositListLoaded(String[] result) {
        refreshLayout.setRefreshing(false);
        try {
            JSONArray deposits = new JSONArray(result[1]);
            try {
                sum = new BigDecimal(deposits.getJSONObject(0).getString("Sum")).toPlainString();
                mnemonic = deposits.getJSONObject(0).getString("Mnemonic");
                // While the balance is hidden the masked text stays, but sum and mnemonic are
                // still updated, so unhiding later shows the fresh balance.
                if (!balanceHidden.equals("1"))
                    balanceView.setText(sum + " " + mnemonic);
            } catch (NumberFormatException ignored) {
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of Rule_Account_Settings; operation is the key that was sent. An outer status other
     * than 1 shows result[1]. Otherwise the payload's Message and Code are read. Only
     * "isHideBalance" acts on Code; other keys match no case.
     */
    private void onRuleSettingsResult(String operation, String[] result) {
        progressDialog.dismiss();
        if (Integer.parseInt(result[0]) == 1) {
            try {
                JSONObject b = new JSONObject(result[1]);
                String message = b.getString("Message");
                switch (operation) {
                    case "isHideBalance":
                        // Code 1 confirms the save, so the flag flips and the text and icon
                        // follow. For example, hidden "1" becomes "0", and with sum "1500" and
                        // mnemonic M the text becomes "1500 M". Any other Code shows Message and
                        // changes nothing.
                        if (Integer.parseInt(b.getString("Code")) == 1) {
                            balanceHidden = balanceHidden.equals("1") ? "0" : "1";
                            MenuItem hideBalanceItem;
                            Drawable drawable;
                            if (balanceHidden.equals("1")) {
                                balanceView.setText("*** " + mnemonic);
                                // Item 0 is used as the hide-balance action, so the order of items
                                // in account_info_menu matters.
                                hideBalanceItem = menu.getItem(0);
                                drawable = ContextCompat.getDrawable(this, R.drawable.ic_balance_hidden);
                            } else {
                                balanceView.setText(sum + " " + mnemonic);
                                hideBalanceItem = menu.getItem(0);
                                drawable = ContextCompat.getDrawable(this, R.drawable.ic_balance_visible);
                            }
                            hideBalanceItem.setIcon(drawable);
                        } else
                            ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set for every outer status 1, even when Code was not 1 or the payload failed to
            // parse.
            ITSCore.accountsChanged = true;
        } else
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
    }

    /**
     * Sends one account setting. The Account, Parameter and Value extras are set on the current
     * activity's intent before the CallSoap is created, and key is captured in the callback so
     * that the result is matched to the setting that was sent. The dialog shown here is dismissed
     * in onRuleSettingsResult.
     */
    private void saveAccountSetting(String account, String key, String value) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);
        ITSCore.getCurrentActivity().getIntent().putExtra("Parameter", key);
        ITSCore.getCurrentActivity().getIntent().putExtra("Value", value);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", result -> onRuleSettingsResult(key, result));
    }

    /**
     * Requests the service node named by the ReplenishmentWallet setting; onGroupPaymentResult
     * receives the result and dismisses the dialog.
     */
    void loadReplenishmentService() {
        progressDialog.show();
        ITSCore.getCurrentActivity().getIntent().putExtra("Node", ITSCore.getSetting("ReplenishmentWallet"));

        new CallSoap("get_Payment_Service", this::onGroupPaymentResult);
    }


    /**
     * Loads transaction rows for accountNumber via get_User_Payment. With replace true it asks
     * from the start ("Last" is "0") and shows flipper child 1 until the result arrives. With
     * replace false it asks for the rows after the last loaded one and shows the progress dialog.
     * The same flag tells onAccountsLoaded whether to rebuild the list or append to it.
     */
    public void loadTransactions(boolean replace) {
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", accountNumber);

        if (replace) {
            ITSCore.getCurrentActivity().getIntent().putExtra("Last", "0");
            ((ViewFlipper) findViewById(R.id.view_flipper)).setDisplayedChild(1);
        } else {
            progressDialog.show();
            loadingMore = true;
            try {
                // An empty accountList makes the index -1, which throws a JSONException that is
                // logged. A last row without "Key" leaves the "Last" value the intent already held
                // from an earlier request.
                JSONObject lastRow = accountList.getJSONObject(accountList.length() - 1);
                if (lastRow.has("Key")) {
                    String lastKey = lastRow.getString("Key");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Last", lastKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ITSCore.paymentFilter = "0";

        new CallSoap("get_User_Payment", s -> onAccountsLoaded(replace, s));
    }

    // true, если среди счетов пользователя есть счет типа 65 в валюте 972
    public Boolean hasUzsCurrency() {
        boolean userHasUzs = false;
        // ChatState.draftText is read as a JSON array of accounts. A parse error, or an entry
        // missing Type or Currency, is logged and ends the scan, and the method returns what it
        // found before that point.
        try {
            JSONArray ownLevels = new JSONArray(ChatState.draftText);
            for (int j = 0; j < ownLevels.length(); j++) {
                JSONObject ownLevel = ownLevels.getJSONObject(j);
                String lType = ownLevel.getString("Type");
                String lCurrency = ownLevel.getString("Currency");
                if (lType.equals("65")) {
                    if (lCurrency.equals("972")) {
                        userHasUzs = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userHasUzs;
    }

    /**
     * Binds views and localized labels, reads the account fields from intent extras, and wires the
     * buttons. Last, it creates progressDialog and applies the "data" settings. No request starts
     * here; requests start only from user actions or pull-to-refresh.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
        scrollView = findViewById(R.id.scroll_view);
        listView = findViewById(R.id.transactions_list);

        // A missing setting leaves recentPaymentCount at -1.
        if (ITSCore.getSetting("RecentPaymentCount") != null)
            recentPaymentCount = Integer.parseInt(ITSCore.getSetting("RecentPaymentCount"));

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.refresh_primary, R.color.refresh_secondary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears loadingMore and reloads only the balance through
                // get_Deposit_List; the transaction list is not fetched again.
                loadingMore = false;
                reloadDeposits();
            }
        });

        // обновление свайпом доступно только когда прокрутка в самом верху
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null) {
                    if (scrollView.getScrollY() == 0)
                        refreshLayout.setEnabled(true);
                    else
                        refreshLayout.setEnabled(false);
                }
            }
        });

        ((TextView) findViewById(R.id.label_six_top)).setText(ITSCore.getLocalizedString(118));

        labelSix = (TextView) findViewById(R.id.label_six);
        labelSix.setText(ITSCore.getLocalizedString(118));

        labelOne = (TextView) findViewById(R.id.label_one);
        labelOne.setText(ITSCore.getLocalizedString(281));

        labelTwo = (TextView) findViewById(R.id.label_two);
        labelTwo.setText(ITSCore.getLocalizedString(281));

        ((TextView) findViewById(R.id.label_three_top)).setText(ITSCore.getLocalizedString(282));

        labelThree = (TextView) findViewById(R.id.label_three);
        labelThree.setText(ITSCore.getLocalizedString(282));

        ((TextView) findViewById(R.id.label_four_top)).setText(ITSCore.getLocalizedString(283));

        labelFour = (TextView) findViewById(R.id.label_four);
        labelFour.setText(ITSCore.getLocalizedString(283));

        labelFive = (TextView) findViewById(R.id.label_five);
        labelFive.setText(ITSCore.getLocalizedString(853));

        TextView typeNameView = (TextView) findViewById(R.id.type_name); // TypeName

        typeNameView.setText(getIntent().getStringExtra("Type_Name"));
        balanceCurrencyView = (TextView) findViewById(R.id.balance_caption);
        balanceCurrencyView.setText(ITSCore.getLocalizedString(280));

        ((TextView) findViewById(R.id.label_seven_top)).setText(ITSCore.getLocalizedString(136));

        ((TextView) findViewById(R.id.label_seven)).setText(ITSCore.getLocalizedString(136));

        final RelativeLayout q = findViewById(R.id.card_background);
        // Loads the "Card_Image" URL as a bitmap and, once it is decoded, sets it as the
        // background of the card header.
        Glide.with(this)
                .asBitmap()
                .load(getIntent().getStringExtra("Card_Image"))
                .error(R.drawable.card_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Drawable background = new BitmapDrawable(getResources(), resource);
                        q.setBackground(background);
                        q.buildDrawingCache();
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        balanceView = (TextView) findViewById(R.id.balance); // сумма
        TextView cellPhoneView = (TextView) findViewById(R.id.account_number); // номер телефона или номер счета

        if (getIntent().getStringExtra("sum") != null) {  // проверяем есть ли значение суммы в интенте
            // номер счета
            toolbarTitleView.setText(getIntent().getStringExtra("app"));
            sum = getIntent().getStringExtra("sum");
            mnemonic = getIntent().getStringExtra("mnemonic"); // короткое имя валюты
            balanceView.setText(sum + " " + mnemonic);
            accountNumber = getIntent().getStringExtra("app");
            accountType = getIntent().getStringExtra("type");
            // Type "67" shows Cell_Phone from the Data of ITSCore.userInfo, type "60" shows
            // nothing, and every other type shows the account number. Type "63" also hides the
            // balance and its caption.
            if (accountType.equals("67")){
                try {
                    cellPhoneView.setText(new JSONObject(ITSCore.userInfo.getString("Data")).getString("Cell_Phone"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (accountType.equals("60"))
                cellPhoneView.setText("");
            else
                cellPhoneView.setText(getIntent().getStringExtra("app"));
            if (accountType.equals("63")) {
                balanceView.setVisibility(View.GONE);
                balanceCurrencyView.setVisibility(View.GONE);
            }
        }


        ((LinearLayout) findViewById(R.id.btn_details)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent A = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
                A.putExtra("sellAPP", accountNumber);
                A.putExtra("type", accountType);
                startActivity(A);
            }
        });

        ((LinearLayout) findViewById(R.id.btn_history)).setOnClickListener(v -> openHistory(v));

        LinearLayout linearLayoutSvoaObshini = (LinearLayout)findViewById(R.id.btn_service_payments);
        // Type "80" hides both service-payment buttons; their click listeners are still set.
        if(accountType.equals("80"))
            linearLayoutSvoaObshini.setVisibility(View.GONE);
        linearLayoutSvoaObshini.setOnClickListener(v -> openServicePaymentList(v));

        LinearLayout linearLayoutPogasit = (LinearLayout)findViewById(R.id.btn_service_payments_second);
        if(accountType.equals("80")){
            linearLayoutPogasit.setVisibility(View.GONE);
        }
        linearLayoutPogasit.setOnClickListener(v -> openServicePaymentListAgain(v));

        // пополнить
        LinearLayout btnPopol = (LinearLayout) findViewById(R.id.btn_replenish);
        ImageView imv = (ImageView) btnPopol.getChildAt(0);
        btnPopol.setOnClickListener(v -> openPaymentGive(v));

        // второй вариант кнопки
        // пополнить
        LinearLayout btnPopol2 = (LinearLayout) findViewById(R.id.btn_replenish_second);
        ImageView imv1 = (ImageView) btnPopol2.getChildAt(0);
        btnPopol2.setOnClickListener(v -> openPaymentGiveAgain(v));

        // Color.parseColor throws on a null or unknown string. All four views parse the same
        // string, so either all get the colour or none do, and in that case the layout colours
        // stay.
        String fontColor = getIntent().getStringExtra("Font_Color");

        try {
            typeNameView.setTextColor(Color.parseColor(fontColor));
            cellPhoneView.setTextColor(Color.parseColor(fontColor));
            balanceView.setTextColor(Color.parseColor(fontColor));
            balanceCurrencyView.setTextColor(Color.parseColor(fontColor));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Перевод
        LinearLayout btnTransfer = (LinearLayout) findViewById(R.id.btn_transfer);
        btnTransfer.setOnClickListener(v -> onTransferClick(v));

        // второй вариант кнопки
        LinearLayout btnTransfer2 = (LinearLayout)findViewById(R.id.btn_transfer_second);
        btnTransfer2.setOnClickListener(v -> onTransferClickAgain(v));

        LinearLayout principalButton = (LinearLayout)findViewById(R.id.btn_principal);
            Log.e("onCreate: ", "arvand =");

        LinearLayout allOperations = (LinearLayout)findViewById(R.id.btn_all_operations);  // все операции
        allOperations.setOnClickListener(v -> openAllOperations(v));

        // Every request method shows this dialog. Clicks and refreshes can only arrive after
        // onCreate returns, so creating the dialog here comes in time.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        // Runs before the switch is set, so isDefault reflects the "data" extra; it also comes
        // before onCreateOptionsMenu reads hideBalance.
        readIntentData();
        defaultSwitch = (SwitchCompat)findViewById(R.id.switch_default);
        // The checked state is set before the listener is attached, so the starting value does not
        // send a save.
        defaultSwitch.setChecked(isDefault.equals("1"));
        defaultSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultChanged(buttonView, isChecked));
    }

    /**
     * Seeds balanceHidden from hideBalance and applies the matching text and item-0 icon. For "1"
     * the balance reads "*** " followed by the mnemonic; otherwise it reads sum, a space and the
     * mnemonic.
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.account_info_menu, this.menu);
        if (hideBalance.equals("1")) {
            balanceHidden = "1";
            balanceView.setText("*** " + mnemonic);
            this.menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_balance_hidden));
        }
        else {
            balanceHidden = "0";
            this.menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_balance_visible));
            balanceView.setText(sum + " " + mnemonic);
        }
        return super.onCreateOptionsMenu(this.menu);
    }

    /**
     * Home closes the screen. The hide-balance action asks for confirmation, titled with string
     * 768 while the balance is shown and 767 while it is hidden; both buttons share one listener
     * that switches on which. The requisites action requests data for the "app" extra.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.action_hide_balance) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_dialog_theme);
            builder.setTitle(ITSCore.getLocalizedString(balanceHidden.equals("0") ? 768 : 767));
            DialogInterface.OnClickListener listener = (dialog, which) -> onHideBalanceDialogClick(dialog, which);
            builder.setPositiveButton(ITSCore.getLocalizedString(73), listener)
                    .setNegativeButton(ITSCore.getLocalizedString(217), listener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (item.getItemId() == R.id.action_requisites) {
            requestRequisites(getIntent().getStringExtra("app"));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts account, type and status "A" in the extras, then requests get_Deposit_List.
     * onDepositListLoaded reads the first entry and stops the refresh indicator.
     */
    public void reloadDeposits() {
        ITSCore.getCurrentActivity().getIntent().putExtra("account", accountNumber);
        ITSCore.getCurrentActivity().getIntent().putExtra("type", accountType);
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");
        new tj.itservice.banking.http.CallSoap("get_Deposit_List", this::onDepositListLoaded);
    }

}
