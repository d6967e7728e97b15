/*
 * Shows one payment card's screen: the card face built from intent extras, its balance, and rows
 * for transfers, payments, history, lock and unlink, PIN change, CVV, requisites and per-card
 * settings. Server requests go through CallSoap: the parameters are put as extras on the current
 * activity's intent just before each call, and each listener reads result[1] as the payload, with
 * several also checking result[0] as a status. onCreate fills the views, then loadCardData reads
 * the card JSON from the "data" extra, and loadDeposits may replace it with the first deposit-list
 * entry; each calls updateSwitches once it has the JSON. setAccountRule changes the balance-hidden
 * and hide-on-main state only after the server answers. Flows started with request code 44 return
 * to onActivityResult, which closes this screen on RESULT_OK.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.OperationHistoryAdapter;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.payment.form.PaymentPerevod;

public class CardInfo extends AppCompatActivity {
    /**
     * Static, so it is shared by every CardInfo instance and holds whatever the last onCreate read
     * from the "app" extra; most requests and outgoing intents on this screen use it as the card
     * account.
     */
    public static String cardAccount = "";
    ImageView iconImageView, logoImageView;
    TextView balanceView;
    ListView listView;
    ScrollView scrollView;
    TextView cardNumberView;
    ProgressDialog progressDialog;
    /**
     * Filled from Card_Cvv in loadCardData; while it is empty, tapping the CVV row does nothing.
     */
    String cvvCode = "";
    /**
     * Filled in loadCardData for the PIN flow: the notification is the PIN dialog text, and in
     * openChangePin type "2" sends Change_Pincode directly with the price as Sum, while any other
     * type opens ChangeCardPinActivity.
     */
    String pinChangeNotification = "";
    String pinChangeType = "";
    String pinChangePrice = "";

    /**
     * Scales the weighted sum 0.299 R + 0.587 G + 0.114 B to 0..1 and calls a color light at 0.5
     * or above. Example: white gives 1.0, light; pure red gives 0.299, dark; grey 128,128,128
     * gives about 0.502, light.
     */
    public boolean isLightColor(int color) {
        return !((Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255 < 0.5);
    }

    /**
     * Only card owners get a balance: their deposit list is fetched and the first entry supplies
     * the balance text and becomes cardInfoJson. For other cards the balance view is removed from
     * the layout. The refresh spinner is stopped on both paths, so refreshLayout must be assigned
     * before the first call in onCreate.
     */
    public void loadDeposits() {
        if (getIntent().getBooleanExtra("Card_Own", false)) {
            // The account, type and status are staged on the current activity's intent before
            // get_Deposit_List is created; these are the only parameters this code supplies for
            // the call.
            ITSCore.getCurrentActivity().getIntent().putExtra("account", cardAccount);
            ITSCore.getCurrentActivity().getIntent().putExtra("type", "65");
            ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");

            new CallSoap("get_Deposit_List", result -> {
                refreshLayout.setRefreshing(false);
                try {
                    // An empty array makes getJSONObject(0) throw JSONException, which is only
                    // logged, leaving the balance text and switches as they were.
                    JSONArray arr = new JSONArray(result[1]);
                    try {
                        // Spaces are stripped before parsing, so "1 250.50" becomes 1250.50,
                        // followed by the Mnemonic. If Sum is not a number, the text, visibility
                        // and switches are left unchanged.
                        String balance = new BigDecimal(arr.getJSONObject(0).getString("Sum").replace(" ", "")).toPlainString() + " " + arr.getJSONObject(0).getString("Mnemonic");
                        balanceView.setText(balance);
                        // Reads balanceHidden, which onCreateOptionsMenu and a successful
                        // isHideBalance rule keep current; INVISIBLE keeps the row's space while
                        // hiding the amount.
                        if (balanceHidden.equals("1")) balanceView.setVisibility(View.INVISIBLE);
                        else balanceView.setVisibility(View.VISIBLE);

                        // Replaces the JSON loadCardData stored, so updateSwitches then takes the
                        // 3DSecure and SMS values from the deposit entry.
                        JSONObject json = new JSONObject(arr.getJSONObject(0) + "");
                        cardInfoJson = json;
                        updateSwitches();

                    } catch (NumberFormatException ignored) {}

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
            // GONE rather than INVISIBLE, so no empty balance row is left for a card the user does
            // not own.
            balanceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared info dialog, with id choosing the behavior: "PIN" shows the cancel button
     * and makes OK open the PIN change flow, "RESULT_OK" adds the success view, and any other id,
     * such as "CVV", gives a plain message that OK closes.
     */
    public void showInfoDialog(String id, String text) {
        View messageView = View.inflate(CardInfo.this, R.layout.infoDialog, null);
        // Hidden first so that only the RESULT_OK case shows it; the view is inflated anew on each
        // call.
        messageView.findViewById(R.id.dialogSuccessView).setVisibility(View.GONE);

        ((TextView) messageView.findViewById(R.id.dialogMessage)).setText(text);
        Button button = messageView.findViewById(R.id.dialogOkButton);
        button.setText(ITSCore.getLocalizedString(73));
        Button button2 = messageView.findViewById(R.id.dialogCancelButton);
        button2.setText(ITSCore.getLocalizedString(74));

        AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.alertDialogTheme);

        builder.setCancelable(true);

        AlertDialog alert = builder.create();
        alert.setView(messageView);
        alert.show();

        // The buttons belong to the custom view, not to the AlertDialog, so each listener has to
        // dismiss the dialog itself.
        if (id.equals("PIN")) {
            button2.setVisibility(View.VISIBLE);

            button.setOnClickListener(v -> {
                openChangePin();
                alert.dismiss();
            });

        } else if (id.equals("RESULT_OK")) {

            messageView.findViewById(R.id.dialogSuccessView).setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> alert.dismiss());
        } else {
            button.setOnClickListener(v -> alert.dismiss());
        }
        button2.setOnClickListener(v -> alert.dismiss());

        // Width is 80% of the current activity's visible frame, measured at call time; for a 1080
        // px frame that is 864 px. It is applied after show().
        final Rect displayFrame = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        alert.getWindow().setLayout((int) (displayFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Handles results from the request-44 flows and from SMS confirmation. With data present,
     * resultCode 1 plus a "code" extra of "1" shows the success dialog with the "mess" text, and
     * every other result toasts "mess". A resultCode of 1 needs the "code" extra, since its value
     * is compared directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                if (data.getStringExtra("code").equals("1")) {
                    showInfoDialog("RESULT_OK", data.getStringExtra("mess"));
                } else {
                    ITSCore.createStyledToast(CardInfo.this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show();
                }
            } else {
                ITSCore.createStyledToast(CardInfo.this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show();

            }

            // Runs after the toast above; RESULT_OK is -1, so it never overlaps the resultCode 1
            // branch. A payment or transfer returning RESULT_OK sets ITSCore.isReady and closes
            // this screen, while a null data intent skips even this step.
            if (requestCode == 44 && resultCode == RESULT_OK) {
                ITSCore.isReady = true;
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityCardInfo);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleView = toolbar.findViewById(R.id.toolbarTitle);
        scrollView = findViewById(R.id.scrollView);
        // Measured once here; Menu, lockMenu and DepositResultListener size their dialogs from it,
        // so it must be set before any of them can run.
        displayFrame = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        // When present, the setting must be an integer; without it the limit stays -1 and the
        // end-of-list check in loadOperations can never be met.
        if (ITSCore.getSetting("RecentPaymentCount") != null)
            recentPaymentLimit = Integer.parseInt(ITSCore.getSetting("RecentPaymentCount"));

        ((TextView) findViewById(R.id.actionTitle118)).setText(ITSCore.getLocalizedString(118));
        ((TextView) findViewById(R.id.actionTitle366)).setText(ITSCore.getLocalizedString(366));
        ((TextView) findViewById(R.id.actionTitle282)).setText(ITSCore.getLocalizedString(282));
        ((TextView) findViewById(R.id.actionTitle283)).setText(ITSCore.getLocalizedString(283));


        ((TextView) findViewById(R.id.actionCaption118)).setText(ITSCore.getLocalizedString(118));
        ((TextView) findViewById(R.id.actionCaption366)).setText(ITSCore.getLocalizedString(366));
        ((TextView) findViewById(R.id.actionCaption282)).setText(ITSCore.getLocalizedString(282));
        ((TextView) findViewById(R.id.actionCaption283)).setText(ITSCore.getLocalizedString(283));

        ((TextView) findViewById(R.id.label136)).setText(ITSCore.getLocalizedString(136));
        ((TextView) findViewById(R.id.label670)).setText(ITSCore.getLocalizedString(670));

        ((TextView) findViewById(R.id.secure3dTitle)).setText(ITSCore.getLocalizedString(911).equals("") ? "3DSecure" : ITSCore.getLocalizedString(911));
        ((TextView) findViewById(R.id.secure3dDescription)).setText(ITSCore.getLocalizedString(912).equals("") ? "Включите для покупок в Интернете" : ITSCore.getLocalizedString(912));
        ((TextView) findViewById(R.id.smsNotificationTitle)).setText(ITSCore.getLocalizedString(913).equals("") ? " СМС на номер телефона" : ITSCore.getLocalizedString(913));
        ((TextView) findViewById(R.id.smsNotificationDescription)).setText(ITSCore.getLocalizedString(914).equals("") ? "Включите, если хотите получать СМС об операциях" : ITSCore.getLocalizedString(914));

        // Pull-to-refresh is enabled only while the scroll view is at its very top, so a downward
        // drag inside scrolled content scrolls instead of refreshing. The listener reads
        // refreshLayout, which is assigned just below, before any scroll can happen.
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

        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.refreshPrimary, R.color.refreshSecondary);

        // Calls loadDeposits, so a refresh updates only the balance and the switches, and only for
        // the owner; the paging flag is cleared as well.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                loadDeposits();
            }
        });

        ConstraintLayout cardLayout = findViewById(R.id.cardLayout);
        CardView cardView = findViewById(R.id.cardView);
        cardNumberView = findViewById(R.id.cardNumber);
        balanceView = findViewById(R.id.cardBalance);

        TextView cardHolderNameView = findViewById(R.id.cardHolderName);

        TextView cardValidUntilView = findViewById(R.id.cardValidUntil);
        Button detailsButton = findViewById(R.id.balanceButton);

        // The balance button is hidden, yet its listener below is still registered, so making the
        // button visible is enough to bring the balance check back.
        detailsButton.setVisibility(View.GONE);

        logoImageView = findViewById(R.id.cardLogo);
        iconImageView = findViewById(R.id.cardIcon);

        titleView.setText(getIntent().getStringExtra("title"));

        final boolean cardOwn = getIntent().getBooleanExtra("Card_Own", false);
        // Owners get the balance straight from get_Deposit_List through DepositBalanceListener.
        // Other users first see a confirmation whose positive button makes the same call through
        // DepositClickListener and shows the answer in a separate dialog.
        detailsButton.setOnClickListener(v -> {
            ITSCore.getCurrentActivity().getIntent().putExtra("account", cardAccount);
            ITSCore.getCurrentActivity().getIntent().putExtra("type", "65");
            ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");
            if (cardOwn) {

                progressDialog.show();
                new CallSoap("get_Deposit_List", new DepositBalanceListener(CardInfo.this));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.alertDialogTheme);

                builder.setMessage(ITSCore.getLocalizedString(454));

                builder.setPositiveButton(ITSCore.getLocalizedString(375), new DepositClickListener(CardInfo.this));
                builder.setNegativeButton(ITSCore.getLocalizedString(217), new DismissDialogListener());

                builder.show();
            }
        });

        isLocked = getIntent().getBooleanExtra("Card_Is_Lock", false);
        cardType = getIntent().getStringExtra("Card_Type");
        // The suffix is added only while the card is locked; lock() rebuilds the same text after
        // each successful toggle.
        final String cardNumber = getIntent().getStringExtra("Card_Number") + (isLocked ? "\uD83D\uDD12" : "");

        String sella = getIntent().getStringExtra("sum");
        String mnemonic = getIntent().getStringExtra("mnemonic");

        // If Font_Color does not parse, the first parseColor throws before any view changes, so
        // all four views keep their layout colors.
        if (getIntent().hasExtra("Font_Color")) {
            String fontColor = getIntent().getStringExtra("Font_Color");
            try {
                cardNumberView.setTextColor(Color.parseColor(fontColor));
                cardValidUntilView.setTextColor(Color.parseColor(fontColor));
                cardHolderNameView.setTextColor(Color.parseColor(fontColor));
                balanceView.setTextColor(Color.parseColor(fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cardNumberView.setText(cardNumber);
        cardHolderNameView.setText(getIntent().getStringExtra("Card_Holder_Name"));
        cardValidUntilView.setText(getIntent().getStringExtra("Card_Valid_Month") + "/" + getIntent().getStringExtra("Card_Valid_Year"));
        // Set before loadDeposits runs and before any click handler below can read it.
        cardAccount = getIntent().getStringExtra("app");
        type = getIntent().getStringExtra("type");
        // The loaded bitmap is wrapped as a drawable and set as the card layout's background;
        // DiskCacheStrategy.ALL keeps both the original and the decoded image in Glide's disk
        // cache.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("Card_Image")).error(R.drawable.cardImagePlaceholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable d = new BitmapDrawable(getResources(), resource);
                cardLayout.setBackground(d);
                cardLayout.buildDrawingCache();
            }
        });

        LinearLayout allOperationsLayout = findViewById(R.id.historyHeaderLayout);

        // The history header and the history row open the same MultiHistoryAmonat screen with the
        // same extras; isCard is passed as the string "true".
        allOperationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
                intent.putExtra("sellAPP", cardAccount);
                intent.putExtra("type", type);
                intent.putExtra("isCard", "true");
                startActivity(intent);
            }
        });

        // The group payment and payments rows do the same thing: ChatState.currentChatId is set to
        // the card account, the service tree is sent as bytes with isByteArray set, and request
        // code 44 lets onActivityResult close this screen after a successful payment.
        findViewById(R.id.groupPaymentLayout).setOnClickListener(view -> {
            ChatState.currentChatId = cardAccount;
            JSONArray allServices = ITSCore.getAllChildServices();
            Intent intent = new Intent(CardInfo.this, GroupPaymentActivity.class);
            intent.putExtra("data", allServices.toString().getBytes());
            intent.putExtra("isByteArray", true);
            intent.putExtra("fromCard", cardAccount);
            startActivityForResult(intent, 44);
        });

        findViewById(R.id.lockOptionsLayout).setOnClickListener(view -> {
            lockMenu();
        });
        findViewById(R.id.transferLayout).setOnClickListener(view -> {
            Menu();
        });

        findViewById(R.id.paymentsLayout).setOnClickListener(view -> {
            ChatState.currentChatId = cardAccount;
            JSONArray allServices = ITSCore.getAllChildServices();
            Intent intent = new Intent(CardInfo.this, GroupPaymentActivity.class);
            intent.putExtra("data", allServices.toString().getBytes());
            intent.putExtra("isByteArray", true);
            intent.putExtra("fromCard", cardAccount);
            startActivityForResult(intent, 44);
        });

        // Hidden, but still given a listener that opens lockMenu, like the lock options row.
        LinearLayout lockMenuLayout = findViewById(R.id.lockMenuLayout);
        lockMenuLayout.setVisibility(View.GONE);
        lockMenuLayout.setOnClickListener(view -> {
            lockMenu();
        });
        findViewById(R.id.transferMenuLayout).setOnClickListener(view -> {
            Menu();
        });

        findViewById(R.id.historyLayout).setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), MultiHistoryAmonat.class);
            intent.putExtra("sellAPP", cardAccount);
            intent.putExtra("type", type);
            intent.putExtra("isCard", "true");
            startActivity(intent);
        });

        findViewById(R.id.allOperationsLayout).setOnClickListener(view -> {
            Intent intent = new Intent(CardInfo.this, AllOperationActivity.class);
            intent.putExtra("account", cardAccount);
            startActivity(intent);
        });

        LinearLayout sf = (LinearLayout) findViewById(R.id.defaultCardLayout);
        Switch defaultCardSwitch = (Switch) findViewById(R.id.defaultCardSwitch);

        // Not cancelable, so it stays up until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        // loadCardData runs before the default switch and the hide-on-main views are set up,
        // because it fills defaultFlag and hideOnMainScreen, which they read next. loadDeposits
        // only starts a request here, and its answer arrives later.
        loadDeposits();
        loadCardData();

        // The saved state is applied before the listener is attached, so showing it does not send
        // an isDefault rule.
        defaultCardSwitch.setChecked(defaultFlag.equals("1"));
        defaultCardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String ruleValue;
            if (isChecked) ruleValue = "1";
            else ruleValue = "0";

            setAccountRule(getIntent().getStringExtra("app"), "isDefault", ruleValue);
        });

        // Both views must be found before updateHideOnMainView, which writes to each of them.
        hideToggleLabel = findViewById(R.id.hideOnMainTitle);
        lockIconView = findViewById(R.id.hideOnMainIcon);
        updateHideOnMainView();

        LinearLayout hideOnMainLayout = findViewById(R.id.hideOnMainLayout);
        hideOnMainLayout.setVisibility(View.VISIBLE);
        // The opposite of the current field is sent. The field and label change only when the
        // isHide response arrives.
        hideOnMainLayout.setOnClickListener(v -> {
            setAccountRule(getIntent().getStringExtra("app"), "isHide", hideOnMainScreen.equals("1") ? "0" : "1");
        });

        ((TextView) findViewById(R.id.label879)).setText(ITSCore.getLocalizedString(879));

        // The row is shown only when loadCardData found a non-empty Card_Cvv; the empty check here
        // covers the case where it was not.
        findViewById(R.id.cvvLayout).setOnClickListener(view -> {

            if (!cvvCode.equals(""))
                showInfoDialog("CVV", "CVV : " + cvvCode);
        });

        ((TextView) findViewById(R.id.label703)).setText(ITSCore.getLocalizedString(703));

        // Same request as the Requisites menu item; the account comes from the "app" extra, which
        // onCreate also copied into cardAccount.
        findViewById(R.id.requisitesLayout).setOnClickListener(view -> {
            get_Payment_Card_Requisite2(getIntent().getStringExtra("app"));
        });

        // OK in this dialog starts openChangePin; pinChangeNotification is still empty when the
        // card JSON had none, and the dialog then shows no text.
        findViewById(R.id.changePinLayout).setOnClickListener(view -> {
            showInfoDialog("PIN", pinChangeNotification);
        });

        // Unlink and lock run at once from these rows, without the choice dialog that lockMenu
        // shows.
        findViewById(R.id.unlinkLayout).setOnClickListener(view -> {
            unlink();
        });
        findViewById(R.id.lockLayout).setOnClickListener(view -> {
            lock();
        });
    }

    /**
     * Reads the card JSON from the "data" extra, if any, into cardInfoJson and the flag fields.
     * Keys that are missing or empty leave the defaults, "0" for the flags and "" for the strings.
     * Any JSONException abandons the keys still to be read and skips updateSwitches.
     */
    private void loadCardData() {
        try {
            if (getIntent().hasExtra("data")) {
                JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
                cardInfoJson = json;

                if (cardInfoJson.has("is_Hide_Main_Screen") && !cardInfoJson.getString("is_Hide_Main_Screen").isEmpty())
                    hideOnMainScreen = cardInfoJson.getString("is_Hide_Main_Screen");
                if (cardInfoJson.has("Label") && !cardInfoJson.getString("Label").isEmpty())
                    labelText = cardInfoJson.getString("Label");
                if (cardInfoJson.has("is_Hide_Balance") && !cardInfoJson.getString("is_Hide_Balance").isEmpty()) {
                    hideBalanceSetting = cardInfoJson.getString("is_Hide_Balance");
                }

                if (cardInfoJson.has("is_Default") && !cardInfoJson.getString("is_Default").isEmpty())
                    defaultFlag = cardInfoJson.getString("is_Default");

                // The CVV row is shown or hidden here on every call, whereas the PIN row below is
                // only ever made visible, so it keeps its layout visibility when the flag is
                // absent or not "true".
                if (cardInfoJson.has("Card_Cvv") && !cardInfoJson.getString("Card_Cvv").isEmpty()) {
                    findViewById(R.id.cvvLayout).setVisibility(View.VISIBLE);
                    cvvCode = cardInfoJson.getString("Card_Cvv");
                } else findViewById(R.id.cvvLayout).setVisibility(View.GONE);

                // isNull catches a JSON null and the "null" check catches that word sent as text;
                // a boolean true also reads as "true" through getString.
                if (cardInfoJson.has("Can_Change_Card_Pin") && !cardInfoJson.isNull("Can_Change_Card_Pin") && !cardInfoJson.getString("Can_Change_Card_Pin").equals("null") && cardInfoJson.getString("Can_Change_Card_Pin").equals("true")) {
                    findViewById(R.id.changePinLayout).setVisibility(View.VISIBLE);
                }

                // Unlike the keys after it, an empty notification is still stored here.
                if (cardInfoJson.has("Pin_Change_Notification") && !cardInfoJson.isNull("Pin_Change_Notification") && !cardInfoJson.getString("Pin_Change_Notification").equals("null"))
                    pinChangeNotification = cardInfoJson.getString("Pin_Change_Notification");

                // Read with getInt, so a value that is not a number throws and skips everything
                // after it, including updateSwitches.
                if (cardInfoJson.has("Pin_Change_Label_ID") && !cardInfoJson.isNull("Pin_Change_Label_ID") && !cardInfoJson.getString("Pin_Change_Label_ID").equals("null") && !cardInfoJson.getString("Pin_Change_Label_ID").isEmpty())
                    ((TextView) findViewById(R.id.changePinTitle)).setText(ITSCore.getLocalizedString(cardInfoJson.getInt("Pin_Change_Label_ID")));

                if (cardInfoJson.has("Pin_Change_Type") && !cardInfoJson.isNull("Pin_Change_Type") && !cardInfoJson.getString("Pin_Change_Type").equals("null") && !cardInfoJson.getString("Pin_Change_Type").isEmpty())
                    pinChangeType = cardInfoJson.getString("Pin_Change_Type");
                if (cardInfoJson.has("Pin_Change_Price") && !cardInfoJson.isNull("Pin_Change_Price") && !cardInfoJson.getString("Pin_Change_Price").equals("null") && !cardInfoJson.getString("Pin_Change_Price").isEmpty())
                    pinChangePrice = cardInfoJson.getString("Pin_Change_Price");

                updateSwitches();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    OperationHistoryAdapter operationsAdapter;
    /**
     * True while a further page of operations is being fetched; loadOperations sets it when paging
     * and clears it when a non-empty page arrives, and a refresh also clears it.
     */
    private boolean loadingMore = false;
    /**
     * Operations backing the list; paging reads the Key of its last entry, so it needs at least
     * one entry before a non-reload call can advance.
     */
    JSONArray operations;
    Rect displayFrame;

    /**
     * Stays -1 when RecentPaymentCount is not set.
     */
    int recentPaymentLimit = -1;

    /**
     * hideOnMainScreen and defaultFlag count as set only when they equal "1"; any other value
     * reads as not set.
     */
    String hideOnMainScreen = "0";
    /**
     * Raw is_Hide_Balance value from the card JSON; onCreateOptionsMenu turns "null", "True" or
     * "1" into balanceHidden "1" and anything else into "0".
     */
    String hideBalanceSetting = "0";
    /**
     * Effective balance-hidden state, "1" or "0"; only onCreateOptionsMenu and a successful
     * isHideBalance rule change it.
     */
    String balanceHidden = "0";
    String defaultFlag = "0";
    String labelText = "";
    public SwipeRefreshLayout refreshLayout;
    /**
     * Null until loadCardData or loadDeposits fills it; updateSwitches and openChangePin read it.
     */
    JSONObject cardInfoJson;
    /**
     * Set in onCreateOptionsMenu; setAccountRule updates the icon of item 0, the hide-balance
     * toggle.
     */
    Menu optionsMenu;
    String type = "";
    ImageView lockIconView;
    TextView hideToggleLabel;
    String cardType;

    /**
     * Shows the 3DSecure and SMS rows only when their value is present, not "null", not empty and
     * not "-1", and checks each switch only for "1". When a key is absent, card3DSecure or
     * smsNotification keeps its earlier value for the switch state. A null cardInfoJson fails on
     * the first lookup, before any view changes, and is only logged.
     */
    void updateSwitches() {
        try {

            Switch secure3dSwitch = (Switch) findViewById(R.id.secure3dSwitch);
            Switch smsSwitch = (Switch) findViewById(R.id.smsNotificationSwitch);
            LinearLayout secure3dLayout = (LinearLayout) findViewById(R.id.secure3dLayout);
            LinearLayout smsLayout = (LinearLayout) findViewById(R.id.smsNotificationLayout);


            if (cardInfoJson.has("card_3DSecure") && !cardInfoJson.getString("card_3DSecure").equals("null") && !cardInfoJson.getString("card_3DSecure").isEmpty()) {
                card3DSecure = cardInfoJson.optString("card_3DSecure");
                if (card3DSecure.equals("-1")) secure3dLayout.setVisibility(View.GONE);
                else secure3dLayout.setVisibility(View.VISIBLE);
            } else secure3dLayout.setVisibility(View.GONE);

            if (cardInfoJson.has("sms_Notification") && !cardInfoJson.getString("sms_Notification").equals("null") && !cardInfoJson.getString("sms_Notification").isEmpty()) {
                smsNotification = cardInfoJson.getString("sms_Notification");
                if (smsNotification.equals("-1")) smsLayout.setVisibility(View.GONE);
                else smsLayout.setVisibility(View.VISIBLE);
            } else smsLayout.setVisibility(View.GONE);

            // The listener is removed before setChecked and attached again afterwards, so showing
            // the server's value does not send a card3DSecure rule back; the SMS switch below
            // follows the same order.
            secure3dSwitch.setOnCheckedChangeListener(null);
            secure3dSwitch.setChecked(card3DSecure.equals("1"));

            secure3dSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                String ruleValue;
                if (isChecked) ruleValue = "1";
                else ruleValue = "0";
                setAccountRule(String.valueOf(cardAccount), "card3DSecure", ruleValue);
            });

            smsSwitch.setOnCheckedChangeListener(null);
            smsSwitch.setChecked(smsNotification.equals("1"));

            smsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                String ruleValue;
                if (isChecked) ruleValue = "1";
                else ruleValue = "0";
                setAccountRule(String.valueOf(cardAccount), "smsNotification", ruleValue);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items are addressed by position, so reordering cardInfoMenu changes which item is hidden and
     * which gets the balance icon. Balance visibility is derived here from hideBalanceSetting as
     * loadCardData left it.
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        optionsMenu = menu;

        getMenuInflater().inflate(R.menu.cardInfoMenu, optionsMenu);
        optionsMenu.getItem(1).setVisible(false);
        // Example: "1", "True" or the text "null" hide the balance; "0" or "False" show it.
        if (hideBalanceSetting.equals("null") || hideBalanceSetting.equals("True") || hideBalanceSetting.equals("1")) {
            balanceHidden = "1";
            balanceView.setVisibility(View.INVISIBLE);
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(CardInfo.this, R.drawable.balanceHiddenIcon));

        } else {
            balanceHidden = "0";
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(CardInfo.this, R.drawable.balanceShownIcon));
            balanceView.setVisibility(View.VISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the Account of the last entry in ChatState.draftText whose Type is "67", or "" when
     * none matches or the text is not a JSON array. Example: entries typed "65", "67" with Account
     * X and "67" with Account Y give Y. An entry without Type or Account ends the scan and keeps
     * any match found before it.
     */
    public String findTransferAccount() {

        String transferAccount = "";
        try {
            JSONArray arr = new JSONArray(ChatState.draftText);

            for (int i = 0; i < arr.length(); i++) {
                if (arr.getJSONObject(i).getString("Type").equals("67"))
                    transferAccount = arr.getJSONObject(i).getString("Account");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return transferAccount;
    }

    /**
     * A reload asks for the first page with Last "0"; otherwise the progress dialog is shown,
     * loadingMore is set and Last becomes the Key of the last loaded operation. If that entry has
     * no Key, or the list is empty, Last keeps the value it had on the intent before.
     * ITSCore.payload is reset to "0" before every request.
     */
    public void loadOperations(boolean reload) {
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", cardAccount);
        if (reload) {
            ITSCore.getCurrentActivity().getIntent().putExtra("Last", "0");
        } else {
            progressDialog.show();
            loadingMore = true;
            try {
                JSONObject lastElement = operations.getJSONObject(operations.length() - 1);
                if (lastElement.has("Key")) {
                    String key = lastElement.getString("Key");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Last", key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ITSCore.payload = "0";
        new CallSoap("get_User_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);
                try {
                    // Status -2 only toasts the message; -1 toasts and restarts from Splash in a
                    // new task that clears the current one; 1 fills the list; any other status is
                    // ignored.
                    switch (Integer.parseInt(result[0])) {
                        case -2:
                            ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();
                            break;
                        case -1:
                            ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(CardInfo.this, Splash.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            CardInfo.this.startActivity(intent);

                            break;
                        case 1:
                            if (reload) {
                                // If a list was already shown, it is emptied and detached first
                                // and the new adapter is attached 200 ms later; on the first load
                                // there is no delay.
                                int delay = 0;
                                if (operationsAdapter != null) {
                                    operations = new JSONArray();

                                    operationsAdapter.notifyDataSetChanged();
                                    listView.setAdapter(null);
                                    delay = 200;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // On a parse error operations keeps its previous
                                            // value, which is the emptied array when a list was
                                            // already shown, and the adapter is built from that.
                                            operations = new JSONArray(result[1]);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        operationsAdapter = new OperationHistoryAdapter(CardInfo.this, operations);
                                        listView.setAdapter(operationsAdapter);

                                        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                                            @Override
                                            public void onScrollChanged() {
                                                if (!scrollView.canScrollVertically(1) && recentPaymentLimit != -1 && operations.length() >= recentPaymentLimit) {
                                                    // reaching the end of the list does not request further pages
                                                }
                                            }
                                        });
                                    }
                                }, delay);
                            } else {
                                JSONArray sub_operations = new JSONArray(result[1]);

                                // An empty page leaves loadingMore set and the adapter untouched.
                                if (sub_operations.length() > 0) {
                                    for (int i = 0; i < sub_operations.length(); i++) {
                                        operations.put(sub_operations.getJSONObject(i));
                                    }
                                    loadingMore = false;
                                    operationsAdapter.notifyDataSetChanged();
                                }
                            }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The home item closes this screen; the hide-balance item asks for confirmation first, with a
     * title that depends on whether the balance is currently hidden.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.actionHideBalance) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.alertDialogTheme);
            if (balanceHidden.equals("0")) builder.setTitle(ITSCore.getLocalizedString(768));
            else builder.setTitle(ITSCore.getLocalizedString(767));

            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        // The opposite of the current flag is sent. The flag, balance view and
                        // menu icon change only when the response Code is 1.
                        setAccountRule(getIntent().getStringExtra("app"), "isHideBalance", balanceHidden.equals("1") ? "0" : "1");
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            };
            builder.setPositiveButton(ITSCore.getLocalizedString(73), onClickListener)
                    .setNegativeButton(ITSCore.getLocalizedString(217), onClickListener).create().show();
        } else if (id == R.id.actionRequisites) {
            get_Payment_Card_Requisite2(getIntent().getStringExtra("app"));
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends one rule change for an account and updates local state from the answer. Only status 1
     * is handled further: isHideBalance applies value only when the JSON Code is also 1 and
     * otherwise shows Message, while isHide applies value whatever the Code and always shows
     * Message. For other rules, such as isDefault, card3DSecure and smsNotification, nothing local
     * changes and no message is shown.
     */
    private void setAccountRule(String account, final String rule, final String value) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);
        ITSCore.getCurrentActivity().getIntent().putExtra("Parameter", rule);
        ITSCore.getCurrentActivity().getIntent().putExtra("Value", value);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", result -> {
            progressDialog.dismiss();
            if (Integer.parseInt(result[0]) == 1) {
                try {
                    JSONObject json = new JSONObject(result[1]);
                    String message = json.getString("Message");

                    if (rule.equals("isHideBalance")) {

                        if (Integer.parseInt(json.getString("Code")) == 1) {
                            // Example: with the balance shown, "1" is sent; on Code 1 the balance
                            // becomes INVISIBLE and the hidden-balance icon replaces the shown
                            // one.
                            balanceHidden = value;
                            if (balanceHidden.equals("1")) {
                                balanceView.setVisibility(View.INVISIBLE);

                                optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(CardInfo.this, R.drawable.balanceHiddenIcon));
                            } else {
                                balanceView.setVisibility(View.VISIBLE);

                                optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(CardInfo.this, R.drawable.balanceShownIcon));
                            }
                        } else ITSCore.createStyledToast(CardInfo.this, message, Toast.LENGTH_LONG).show();

                    } else if (rule.equals("isHide")) {
                        hideOnMainScreen = value;
                        updateHideOnMainView();

                        ITSCore.createStyledToast(CardInfo.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try, so it is set for every status-1 answer, even when its JSON
                // cannot be parsed.
                ITSCore.isReady = true;
            } else ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The label and icon offer the opposite of the current state: with hideOnMainScreen "1" they
     * show the show-on-main icon, otherwise the hide-from-main icon. A built-in fallback text is
     * used when localized string 706 or 705 is empty.
     */
    private void updateHideOnMainView() {
        String text;
        if (hideOnMainScreen.equals("1")) {
            if (ITSCore.getLocalizedString(706).equals(""))
                text = "Показать на главном экране";
            else text = ITSCore.getLocalizedString(706);

            hideToggleLabel.setText(text);
            lockIconView.setImageResource(R.drawable.showOnMainIcon);
        } else {
            if (ITSCore.getLocalizedString(705).equals(""))
                text = "Скрыть с главного экрана";
            else text = ITSCore.getLocalizedString(705);

            hideToggleLabel.setText(text);
            lockIconView.setImageResource(R.drawable.hideFromMainIcon);
        }
    }

    /**
     * Set from getBooleanExtra in onCreate, so it is never null afterwards; lock() flips it after
     * each successful change.
     */
    Boolean isLocked;

    /**
     * Sends Payment_Card_Rule with UnLink "true" for cardAccount. The answer's status is not
     * checked: whatever comes back is toasted, ITSCore.isReady is set and this screen closes.
     */
    private void unlink() {
        progressDialog.show();
        ITSCore.getCurrentActivity().getIntent().putExtra("ID", cardAccount);
        ITSCore.getCurrentActivity().getIntent().putExtra("IsLock", "false");
        ITSCore.getCurrentActivity().getIntent().putExtra("UnLink", "true");
        new CallSoap("Payment_Card_Rule", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                ITSCore.isReady = true;
                ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Last SMS-notification value from the card JSON; "1" checks the switch and "-1" hides its
     * row.
     */
    String smsNotification = "";

    /**
     * Builds the transfer chooser from ChatState.dialogSubtitle: the first array entry's Child
     * list is searched for the first item with ID "002", whose Name becomes the transfer title. If
     * no item matches, or the text does not parse, no dialog appears and the error is only logged.
     */
    private void Menu() {


        try {
            JSONArray arr = new JSONArray(ChatState.dialogSubtitle).getJSONObject(0).getJSONArray("Child");
            JSONObject selectedObject;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject cObj = arr.getJSONObject(i);
                if (cObj.getString("ID").equals("002")) {
                    final JSONObject finalCObj = cObj;
                    selectedObject = arr.getJSONObject(i);
                    final String name = selectedObject.getString("Name");
                    AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.alertDialogTheme);

                    builder.setTitle(ITSCore.getLocalizedString(282) + " :");
                    String[] options = new String[]{ITSCore.getLocalizedString(371), ITSCore.getLocalizedString(372)};

                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CardInfo.this, PaymentPerevod.class);
                            intent.putExtra("title", name);
                            // Option 0 sends from this card to the account findTransferAccount
                            // picks; option 1 sends to this card with an empty source. Both use
                            // request code 44, so a RESULT_OK transfer closes this screen.
                            if (which == 0) {
                                intent.putExtra("from", cardAccount);
                                intent.putExtra("to", findTransferAccount());
                            } else {
                                intent.putExtra("from", "");
                                intent.putExtra("to", cardAccount);
                            }
                            intent.putExtra("senderSumm", "");
                            intent.putExtra("purpose", "");
                            intent.putExtra("mode", "svoy");
                            intent.putExtra("fromCardInfo", "true");
                            intent.putExtra("data", String.valueOf(finalCObj));
                            startActivityForResult(intent, 44);
                        }
                    });

                    Dialog dialog2 = builder.create();
                    dialog2.show();


                    dialog2.getWindow().setLayout((int) (displayFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Option 0 is labeled by the current lock state, 368 while locked and 369 otherwise, and
     * toggles it through lock(); option 1 unlinks the card.
     */
    private void lockMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CardInfo.this, R.style.alertDialogTheme);
        builder.setTitle(ITSCore.getLocalizedString(367));
        String[] options = new String[]{ITSCore.getLocalizedString(isLocked ? 368 : 369), ITSCore.getLocalizedString(370)};

        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                lock();
            } else if (which == 1) {
                unlink();
            }
        });

        Dialog dialog2 = builder.create();
        dialog2.show();

        dialog2.getWindow().setLayout((int) (displayFrame.width() * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Last 3DSecure value from the card JSON, read with optString; "1" and "-1" mean the same as
     * for smsNotification.
     */
    String card3DSecure = "";

    /**
     * Requests the opposite of the current lock state; only a status of 1 flips isLocked and
     * redraws the card number with or without the suffix, and any other answer just shows
     * result[1].
     */
    private void lock() {
        progressDialog.show();
        ITSCore.getCurrentActivity().getIntent().putExtra("ID", cardAccount);
        // Concatenation turns the requested state into "true" or "false"; an unlocked card sends
        // "true".
        ITSCore.getCurrentActivity().getIntent().putExtra("IsLock", "" + !isLocked);
        ITSCore.getCurrentActivity().getIntent().putExtra("UnLink", "false");
        new CallSoap("Payment_Card_Rule", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                if (Integer.parseInt(result[0]) == 1) {

                    ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();

                    // Flipped only after the server confirms, so the label and the next request
                    // follow the server's state.
                    isLocked = !isLocked;
                    cardNumberView.setText(getIntent().getStringExtra("Card_Number") + (isLocked ? "\uD83D\uDD12" : ""));
                    ITSCore.isReady = true;
                } else {
                    ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A Pin_Change_Type other than "2" opens ChangeCardPinActivity with the whole card JSON and a
     * title from Pin_Change_Label_ID. Type "2" sends Change_Pincode directly with Pincode "0" and
     * Sum set to pinChangePrice.
     */
    private void openChangePin() {
        try {
            if (!pinChangeType.equals("2")) {
                Intent pinIntent = new Intent(CardInfo.this, ChangeCardPinActivity.class);

                pinIntent.putExtra("title", ITSCore.getLocalizedString(cardInfoJson.getInt("Pin_Change_Label_ID")));
                pinIntent.putExtra("data", String.valueOf(cardInfoJson));
                startActivity(pinIntent);

            } else {
                // The bundle is staged on the current activity's intent for the call and also
                // handed to SmsConfirmActivity, along with MethodName, so the same parameters are
                // available there.
                Bundle bundle = new Bundle();
                bundle.putString("Account", cardAccount);
                bundle.putString("Pincode", "0");
                bundle.putString("Sum", pinChangePrice);
                bundle.putString("Security_SMS", "");
                ITSCore.getCurrentActivity().getIntent().putExtras(bundle);

                progressDialog.show();
                new CallSoap("Change_Pincode", result -> {
                    progressDialog.dismiss();
                    // Status "2" opens SmsConfirmActivity with the wait time from result[2]; any
                    // other status only toasts result[1].
                    if (result[0].equals("2")) {
                        Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                        intent.putExtra("Security_SMS", "");
                        intent.putExtra("timeWait", result[2]);
                        intent.putExtra("MethodName", "Change_Pincode");
                        intent.putExtras(bundle);
                        // Request code 0; its result reaches onActivityResult, where resultCode 1
                        // with code "1" shows the success dialog.
                        startActivityForResult(intent, 0);
                    } else {
                        ITSCore.createStyledToast(CardInfo.this, result[1], Toast.LENGTH_LONG).show();
                    }
                });
            }


        } catch (Exception e) {
            // Any failure here, such as a null cardInfoJson or a missing Pin_Change_Label_ID, is
            // only logged and nothing opens.
            e.printStackTrace();
        }
    }


    /**
     * Fetches the requisites for account and opens RequisitesActivity with the raw result[1] when
     * the status is "1"; any other status is toasted. The account is written to the error log on
     * each call.
     */
    private void get_Payment_Card_Requisite2(String account) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Account", account);
        Log.e("getRequisites: ", account);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", result -> {
            progressDialog.dismiss();
            if (result[0].equals("1")) {
                Intent intent = new Intent(ITSCore.getCurrentActivity(), RequisitesActivity.class);
                intent.putExtra("data", result[1]);
                intent.putExtra("Account", account);
                startActivity(intent);
            } else
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_SHORT).show();

        });
    }

}
