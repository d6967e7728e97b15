/*
 * Shows the user's payment history grouped by day, together with a spending-limit bar, and loads
 * more pages as the list is scrolled. onCreate builds the views, requests the limits and then the
 * first page of payments. Each request sets its parameters as extras on the current activity's
 * intent and starts a CallSoap call whose callback gets a response array: element 0 is a result
 * code, element 1 is JSON or a message. Success callbacks append the page to payments, regroup the
 * whole array by day and refill items, which backs the adapter. The filter activity's result sets
 * filtered, and that flag switches later loads to the filtered endpoint.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.snappydb.SnappydbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.ItemAdapter;
import tj.itservice.banking.http.CallSoap;

public class OperationsActivity extends AppCompatActivity {
    TextView limitText, amountText;
    ProgressBar limitProgress, loadingBar;
    public SwipeRefreshLayout refreshLayout;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    ItemAdapter adapter;
    /**
     * One JSON string per day group; it is cleared and refilled in place so the adapter built on
     * it keeps the same list.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Request code given to startActivityForResult for the filter screen and checked again in
     * onActivityResult.
     */
    final int filterRequestCode = 99;
    /**
     * Set when a request starts and cleared only when a success response brings at least one
     * payment; while true, scroll paging sends nothing.
     */
    boolean loading = false;
    /**
     * Paging threshold read from the RecentPaymentCount setting; -1 means the setting is absent.
     */
    int recentPaymentCount = -1;
    /**
     * Raw payment records from all pages loaded so far, in response order; the last record's Key
     * is sent as the Last cursor for the next page.
     */
    JSONArray payments = new JSONArray();
    /**
     * Chooses between the blocking dialog and the inline loading bar; the filter result sets it
     * back to true.
     */
    boolean firstLoad = true;
    boolean filtered = false;

    /**
     * Filter criteria from the filter screen; requestTopPayments replaces empty values with
     * defaults and stores those defaults back in these fields.
     */
    String amountFrom = "", amountTo = "", operation = "", dateFrom = "", dateTo = "", paymentMethod = "";

    private static String formatDate(String date) {
        int language;
        try {
            // Only SnappydbException is caught, in which case language 1 is used.
            language = Integer.parseInt(ITSCore.getDatabase().get("Language_ID"));
        } catch (SnappydbException e) {
            language = 1;
            e.printStackTrace();
        }
        // Input timestamps are parsed as month/day/year with 12-hour time and an AM/PM marker,
        // always in English.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date convertedDate = null;
        try {
            convertedDate = sourceFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Day of month plus full month name, with the year and time dropped; language 1 uses
        // Russian, 2 Tajik, and any other value English.
        String pattern = "dd MMMM";
        Log.e("#lang", String.valueOf(language));
        SimpleDateFormat simpleDateFormat = (language == 1) ? new SimpleDateFormat(pattern, new Locale("ru")) : (language == 2) ? new SimpleDateFormat(pattern, new Locale("tg")) : new SimpleDateFormat(pattern, new Locale("en"));
        return simpleDateFormat.format(convertedDate);
    }

    // Groups consecutive payments sharing the same formatted day into {"list", "date"} objects
    private JSONArray groupByDate(JSONArray jsonArray) {
        JSONArray arr = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            if (jsonArray.length() != 0) {
                // todayDate holds the raw date of the first record in the current run; records are
                // compared only by their formatted day.
                String todayDate = jsonArray.getJSONObject(0).getString("Date");
                JSONArray todayArray = new JSONArray();
                for (int i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String currentDate = object.getString("Date");
                    // Only consecutive records merge: records formatting to A, A, B, A give three
                    // groups, A with 2, B with 1 and A with 1. Records on the same day and month
                    // of different years also merge, because the year is not compared.
                    if (!formatDate(currentDate).equals(formatDate(todayDate))) {
                        obj.put("list", todayArray);
                        obj.put("date", formatDate(todayDate));
                        arr.put(obj);
                        obj = new JSONObject();
                        todayDate = currentDate;
                        todayArray = new JSONArray();
                    }
                    todayArray.put(object);
                }
                // Closes the final run after the loop; an empty input skips all of this and
                // returns an empty array.
                obj.put("list", todayArray);
                obj.put("date", formatDate(todayDate));
                arr.put(obj);
            }
        } catch (JSONException ignored) {

        }
        // If a JSONException occurs, the groups completed before it are returned.
        return arr;
    }

    private void showProgress() {
        // With firstLoad true, right after a filter is chosen, the first filtered page shows no
        // dialog; later pages do.
        if (!firstLoad) progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback for the filtered endpoint. Code 1 appends the page, codes 0 and -1 show the message
     * as a toast, and other codes only refresh the list. An empty page or an error on the first
     * load clears items.
     */
    private void onTopPaymentsLoaded(String[] response) {
        try {
            // Dismissal and adapter refresh are posted to the UI thread with runOnUiThread.
            ITSCore.getCurrentActivity().runOnUiThread(this::hideProgress);
            int result = Integer.parseInt(response[0]);
            switch (result) {
                case 1:
                    JSONArray paymentsArray = new JSONArray(response[1]);
                    if (paymentsArray.length() > 0) {
                        for (int i = 0; i < paymentsArray.length(); i++) {
                            payments.put(paymentsArray.getJSONObject(i));
                        }
                        // The whole accumulated array is regrouped, not just the new page, so a
                        // day split across two pages becomes one group.
                        JSONArray list = groupByDate(payments);
                        items.clear();
                        for (int i = 0; i < list.length(); i++) {
                            items.add(String.valueOf(list.getJSONObject(i)));
                        }
                        loading = false;
                    } else if (firstLoad) items.clear();

                    break;
                case -1:
                case 0:
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), response[1], Toast.LENGTH_LONG).show();
                    if (firstLoad) items.clear();
                    break;
            }
            ITSCore.getCurrentActivity().runOnUiThread(this::refreshList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared after the first filtered response whatever its result, so later filtered pages
        // use the dialog.
        firstLoad = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Runs on the thread started by requestFilteredPayments. Empty amounts become "0" and empty
     * dates become "1900-01-01".
     */
    private void requestTopPayments() {
        loading = true;
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.payload = "0";

        if (amountFrom.equals("")) amountFrom = "0";
        ITSCore.getCurrentActivity().getIntent().putExtra("AmountFrom", amountFrom);

        if (amountTo.equals("")) amountTo = "0";
        ITSCore.getCurrentActivity().getIntent().putExtra("AmountTo", amountTo);

        ITSCore.getCurrentActivity().getIntent().putExtra("Operation", operation);

        if (dateFrom.equals("")) dateFrom = "1900-01-01";
        ITSCore.getCurrentActivity().getIntent().putExtra("Date1", dateFrom);

        if (dateTo.equals("")) dateTo = "1900-01-01";
        ITSCore.getCurrentActivity().getIntent().putExtra("Date2", dateTo);

        ITSCore.getCurrentActivity().getIntent().putExtra("PaymentMethod", paymentMethod);

        try {
            // The cursor is "0" when nothing is loaded yet. If the last record has no Key, no Last
            // extra is set here and the intent keeps its earlier value.
            if (payments.length() > 0) {
                JSONObject lastObj = payments.getJSONObject(payments.length() - 1);
                if (lastObj.has("Key")) {
                    String key = lastObj.getString("Key");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Last", (key));
                }
            } else ITSCore.getCurrentActivity().getIntent().putExtra("Last", ("0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ITSCore.getCurrentActivity().runOnUiThread(this::showProgress);
        // The response is handled entirely in onTopPaymentsLoaded.
        new CallSoap("get_User_Payment_Top_Filter", this::onTopPaymentsLoaded);
    }

    /**
     * Callback for the unfiltered endpoint. Unlike the filtered callback, an empty success page or
     * an error leaves items unchanged. firstLoad is cleared before the result is checked.
     */
    private void onPaymentsLoaded(String[] response) {
        try {
            firstLoad = false;
            loadingBar.setVisibility(View.GONE);
            ITSCore.getCurrentActivity().runOnUiThread(this::dismissProgress);
            int result = Integer.parseInt(response[0]);
            switch (result) {
                case 1:
                    JSONArray paymentsArray = new JSONArray(response[1]);
                    if (paymentsArray.length() > 0) {
                        for (int i = 0; i < paymentsArray.length(); i++) {
                            payments.put(paymentsArray.getJSONObject(i));
                        }
                        JSONArray list = groupByDate(payments);
                        items.clear();
                        for (int i = 0; i < list.length(); i++) {
                            items.add(String.valueOf(list.getJSONObject(i)));
                        }
                        loading = false;
                        ITSCore.getCurrentActivity().runOnUiThread(this::refreshItems);
                    }
                    break;
                case 0:
                case -1:
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), response[1], Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The pull-to-refresh spinner is stopped whatever the result code.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same cursor logic as requestTopPayments but with no filter extras; it also runs on its own
     * thread.
     */
    private void requestPayments() {
        loading = true;
        ITSCore.getCurrentActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.payload = "0";

        try {
            if (payments.length() > 0) {
                JSONObject lastObj = payments.getJSONObject(payments.length() - 1);
                if (lastObj.has("Key")) {
                    String key = lastObj.getString("Key");
                    ITSCore.getCurrentActivity().getIntent().putExtra("Last", (key));
                }
            } else ITSCore.getCurrentActivity().getIntent().putExtra("Last", ("0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ITSCore.getCurrentActivity().runOnUiThread(this::showLoadingState);
        new CallSoap("get_User_Payment", this::onPaymentsLoaded);

    }

    /**
     * The first load shows the non-cancelable dialog; later pages show the inline bar unless the
     * pull-to-refresh spinner is already visible.
     */
    private void showLoadingState() {
        if (!refreshLayout.isRefreshing() && !firstLoad) loadingBar.setVisibility(View.VISIBLE);
        if (firstLoad) progressDialog.show();
    }

    private void dismissProgress() {
        progressDialog.dismiss();
    }

    private void refreshItems() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Result code 1 reads the first element of the response array, then the first element of its
     * Limit_Parameter array. Code 0 shows a toast, and any other code is ignored.
     */
    private void onLimitLoaded(String[] response) {
        int result = Integer.parseInt(response[0]);
        switch (result) {
            case 1:
                try {
                    JSONObject limitObj = new JSONArray(response[1]).getJSONObject(0).getJSONArray("Limit_Parameter").getJSONObject(0);
                    String limitMessage = limitObj.getString("Limit_Message");
                    float limitAmount = Float.parseFloat(limitObj.getString("Limit_Amount"));
                    float currentAmount = Float.parseFloat(limitObj.getString("Current_Amount"));
                    String mnemonic = limitObj.getString("Mnemonic");
                    limitText.setText(limitMessage);
                    // The float values print with a decimal point: Current_Amount "250.5" and
                    // Limit_Amount "1000" show as "250.5/1000.0" followed by the mnemonic.
                    String amount = currentAmount + "/" + limitAmount + " " + mnemonic;
                    amountText.setText(amount);
                    // The bar takes rounded integers, so the example above gives a max of 1000 and
                    // progress 251, since Math.round rounds 250.5 up.
                    limitProgress.setMax(Math.round(limitAmount));
                    limitProgress.setProgress(Math.round(currentAmount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), response[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Resets the accumulated payments so the next request sends Last "0" and starts from the first
     * page. The adapter is notified at once so the list empties before the reload.
     */
    private void onRefresh() {
        refreshLayout.setRefreshing(true);
        payments = new JSONArray();
        items.clear();
        adapter.notifyDataSetChanged();
        // The reload uses the endpoint matching the current filter mode.
        if (filtered) requestFilteredPayments();
        else loadPayments();
    }

    private void openReport(View view) {
        startActivity(new Intent(ITSCore.getCurrentActivity(), ReportActivity.class));
    }

    /**
     * Both loaders start a new thread per call; the callbacks then post their UI work with
     * runOnUiThread.
     */
    public void requestFilteredPayments() {
        new Thread(this::requestTopPayments).start();
    }

    public void loadPayments() {
        new Thread(this::requestPayments).start();
    }

    @SuppressLint("SetTextI18n")
    public void loadLimits() {
        // Called from onCreate on the UI thread, with no separate thread.
        new CallSoap("Get_Payment_Limits", this::onLimitLoaded);
    }

    /**
     * Must run before any request, because the callbacks use adapter, refreshLayout, loadingBar
     * and progressDialog.
     */
    public void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(ITSCore.getLocalizedString(307));
        }
        // A non-numeric setting value makes Integer.parseInt throw here.
        if (ITSCore.getSetting("RecentPaymentCount") != null)
            recentPaymentCount = Integer.parseInt(ITSCore.getSetting("RecentPaymentCount"));
        limitText = findViewById(R.id.limit_text_view);
        // The limit text, amount text, progress bar and report button all share clickListener,
        // which opens ReportActivity.
        limitText.setOnClickListener(clickListener);
        amountText = findViewById(R.id.pre_limit_text_view);
        amountText.setOnClickListener(clickListener);
        limitProgress = findViewById(R.id.limit_progress_bar);
        limitProgress.setOnClickListener(clickListener);
        loadingBar = findViewById(R.id.loading_bar);
        ImageView reportButton = findViewById(R.id.report_button);
        reportButton.setOnClickListener(clickListener);
        refreshLayout = findViewById(R.id.pull_to_refresh);
        refreshLayout.setColorSchemeResources(R.color.cince, R.color.refresh_secondary);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        // Loads the next page once the list is scrolled to the bottom and idle
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(1) is false only when the list cannot move further down,
                // that is, at the bottom.
                if (!rv.canScrollVertically(1)) {
                    // Paging stays off while recentPaymentCount
                    // is -1 (setting absent), and runs only once at least that many payments are
                    // loaded and no request is in flight.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recentPaymentCount != -1 && (payments.length() >= recentPaymentCount) && !loading) {
                        if (filtered) requestFilteredPayments();
                        else {
                            // Unfiltered paging is skipped while a pull-to-refresh is running; the
                            // filtered branch has no such check.
                            if (!refreshLayout.isRefreshing()) loadPayments();
                        }
                    }
                }
            }
        });
        // Created before onCreate calls loadPayments, whose first-load path shows this dialog; it
        // is not cancelable, so it stays until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
    }

    /**
     * A field initializer, so it exists before initViews attaches it to the views.
     */
    View.OnClickListener clickListener = view -> openReport(view);

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the filter screen. It resets payments and firstLoad but
        // not items; the next successful response replaces items.
        if (resultCode == RESULT_OK && requestCode == filterRequestCode) {
            payments = new JSONArray();
            firstLoad = true;
            if (data.hasExtra("isFilter")) {

                amountFrom = data.getStringExtra("selectAmountFrom");
                amountTo = data.getStringExtra("selectAmountTo");
                operation = data.getStringExtra("selectOperation");
                dateFrom = data.getStringExtra("selectDateFrom");
                dateTo = data.getStringExtra("selectDateTo");
                paymentMethod = data.getStringExtra("selectMethod");
                filtered = true;
                firstLoad = true;
                // The filtered request is posted on a Handler tied to the calling (main) thread
                // and runs 200 ms later.
                new Handler().postDelayed(this::requestFilteredPayments, 200);

            } else {
                // Without isFilter the filter is dropped and the unfiltered first page is loaded;
                // the old criteria stay in the fields until the next filter result overwrites
                // them.
                filtered = false;
                loadPayments();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operations);
        // initViews has to come first because loadLimits and loadPayments rely on the views it
        // sets up.
        initViews();
        loadLimits();
        loadPayments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up button closes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The filter item opens the filter screen for a result; it then falls through to the
        // superclass call rather than returning true.
        if (id == R.id.action_filter) {
            Intent filterIntent = new Intent(ITSCore.getCurrentActivity(), PaymentHistoryFilterActivity.class);
            startActivityForResult(filterIntent, filterRequestCode);
        }

        return super.onOptionsItemSelected(item);
    }
}
