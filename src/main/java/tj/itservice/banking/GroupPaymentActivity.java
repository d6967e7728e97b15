/*
 * Shows a searchable list of payment services from a JSON array passed in the "data" extra and
 * opens whatever the user taps. onCreate parses the list, filters it by visibility, optionally
 * puts a QR-scan entry first, and binds it to a PaymentGridAdapter. Typing in the search field
 * starts a debounced server search by name, and showItems puts the reply on screen; clearing the
 * field brings back the initial list. Taps go to handleItemClick, which in autopay mode drills
 * into child groups, fetches a service node or opens CreateAutopay. Otherwise it starts QR
 * scanning or a PaymentRouter intent. Any successful child result closes this screen with
 * RESULT_OK, so nested instances close one after another.
 */
package tj.itservice.banking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.launcher.PaymentRouter;
import tj.itservice.banking.adapter.PaymentGridAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.utils.OtherUtils;
import tj.itservice.banking.utils.StringChecks;
import tj.itservice.banking.utils.components.LoadingDialog;

public class GroupPaymentActivity extends AppCompatActivity {

    TextView titleText;
    LoadingDialog progressDialog;
    /**
     * The visibility-filtered list parsed from the intent in onCreate. It stays null if parsing
     * fails, which the text watcher checks before it restores the list.
     */
    JSONArray items;
    /**
     * The array behind the adapter that showItems builds, so that handleCurrentItemClick looks
     * positions up in the search results actually on screen.
     */
    JSONArray currentItems;
    PaymentGridAdapter adapter;
    ListView listView;
    JSONArray pendingItems;
    ProgressBar progressBar;
    Rect r;
    /**
     * Used only for the delayed search; cancelScheduledSearch clears every callback queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * True from the moment a search is posted until it runs or is cancelled; it stops a second
     * search from being posted.
     */
    private boolean searchPending = false;
    /**
     * Set only by whether the intent carries a "hasQr" extra. Wherever the initial list is shown,
     * it decides between qrItems and items.
     */
    private boolean hasQr = false;
    /**
     * Holds items with a synthetic QR-scan entry (ID "-1") in front. It is filled only when hasQr
     * is set.
     */
    JSONArray qrItems = new JSONArray();

    /**
     * Filter services based on the Visible attribute.
     * Items with Visible set to false are dropped; items without the field are kept.
     */
    public static JSONArray filterVisibleItems(JSONArray jsonArray) {
        // Builds a new array and leaves the input as it is. Example:
        // [{Visible:false},{Name:"A"},{Visible:true}] gives [{Name:"A"},{Visible:true}].
        JSONArray result = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                // Check if Visible field exists and its value
                if (item.has("Visible")) {
                    boolean visible = item.getBoolean("Visible");
                    if (visible) {
                        result.put(item);
                    }
                } else {
                    // If Visible field doesn't exist, keep the item
                    result.put(item);
                }
            } catch (JSONException e) {
                // An element that is not an object, or whose Visible can't be read as a boolean,
                // ends up here and is left out of the result. getBoolean does accept the strings
                // "true" and "false".
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Handles autopay entries with Template_ID "23". It shows a loading dialog and asks the server
     * for the services under the tapped node. It then opens another GroupPaymentActivity on the
     * returned array, titled with the node name. That screen is started from ITSCore's current
     * activity with plain startActivity, so no result for it comes back through onActivityResult.
     */
    private void startPaymentServiceFlow(String nodeId, String title) {
        LoadingDialog pd = new LoadingDialog(ITSCore.getCurrentActivity(), false, ITSCore.getLocalizedString(90));
        Rect r = new Rect();

        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        pd.show();

        ITSCore.getCurrentActivity().getIntent().putExtra("Node", nodeId);
        new CallSoap("get_Payment_Service", (args) -> {
            // The dialog is dismissed before parsing, so a malformed response still closes it. The
            // failure is logged and the reply text is shown as a toast.
            pd.dismiss();
            try {
                JSONArray arr = new JSONArray(args[1]);
                Intent intent = new Intent(ITSCore.getCurrentActivity(), GroupPaymentActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("data", String.valueOf(arr));
                // forAutoPay is stored here as a boolean and in handleItemClick as the string
                // "true". Only its presence is checked, so both keep the child screen in autopay
                // mode.
                intent.putExtra("forAutoPay", true);
                ITSCore.getCurrentActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), args[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the list with a search result. currentItems is set before the adapter is built
     * because the click callback looks positions up in currentItems.
     */
    private void showItems(JSONArray array) {
        listView.setAdapter(null);
        currentItems = array;
        adapter = new PaymentGridAdapter(GroupPaymentActivity.this, currentItems, false,
                this::handleCurrentItemClick);
        listView.setAdapter(adapter);
    }

    /**
     * Puts the search parameters (the typed name and an empty Payment_ID) on the current
     * activity's intent before the request is created. The list is cleared and the progress bar
     * shown until onSearchResult handles the reply.
     */
    private void searchServicesByName(String text) {
        ITSCore.getCurrentActivity().getIntent().putExtra("Name", text);
        ITSCore.getCurrentActivity().getIntent().putExtra("Payment_ID", "");
        listView.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);
        new CallSoap("get_Payment_Service_By_Name", this::onSearchResult);
    }

    /**
     * Looks the tapped entry up in sourceArray by position. In autopay mode (any "forAutoPay"
     * extra), Template_ID "0" opens a nested screen on the entry's Child array and "23" loads the
     * node's services from the server. An entry with a real Label opens CreateAutopay in mode "2".
     * Anything else does nothing, and autopay mode always returns there. Outside autopay mode, ID
     * "-1" starts the QR scanner and every other entry goes to PaymentRouter.
     */
    private void handleItemClick(int position, JSONArray sourceArray) {
        String itemId;
        try {
            JSONObject item = (JSONObject) sourceArray.get(position);
            String templateId = item.optString("Template_ID");
            itemId = item.optString("ID");

            if (getIntent().hasExtra("forAutoPay")) {
                if (templateId.equals("0")) {
                    Intent intent = new Intent(this, GroupPaymentActivity.class);
                    intent.putExtra("data", item.getString("Child"));
                    intent.putExtra("dataAutoPay", item.getString("Child"));
                    intent.putExtra("forAutoPay", "true");
                    intent.putExtra("id", item.getString("ID"));
                    intent.putExtra("title", item.getString("Name"));
                    // Request code 50: when the nested screen finishes with RESULT_OK,
                    // onActivityResult closes this one as well.
                    startActivityForResult(intent, 50);
                } else if (templateId.equals("23")) {
                    startPaymentServiceFlow(item.getString("ID"), item.getString("Name"));
                } else if (item.getString("Label") != null && !item.getString("Label").equals("null")) {
                    Intent intent = new Intent(this, CreateAutopay.class);
                    intent.putExtra("Label", item.getString("Label"));
                    intent.putExtra("mode", "2");
                    intent.putExtra("dataAutoPay", item.toString());
                    intent.putExtra("id", item.getString("ID"));
                    intent.putExtra("title", item.getString("Name"));
                    startActivityForResult(intent, 50);
                }
                return;
            }
        } catch (JSONException e) {
            // Any field read with getString that is missing ends the tap here. This is why itemId
            // is always assigned when the code below runs.
            e.printStackTrace();
            return;
        }

        try {
            if (itemId.equals("-1")) {
                startQrScan();
                return;
            }

            // Let PaymentRouter build the intent for the selected service
            android.content.Intent paymentIntent = PaymentRouter.INSTANCE.buildIntent(this, sourceArray.getJSONObject(position));
            
            // If buildIntent returns null, the tap opens nothing. A successful result under
            // request code 52 closes this screen in onActivityResult.
            if (paymentIntent != null) {
                startActivityForResult(paymentIntent, 52);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on ITSCore's current activity rather than on this instance. It hides the keyboard only
     * when a view there has focus, because the window token is taken from that view.
     */
    public static void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) ITSCore.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean canHide = imm != null & ITSCore.getCurrentActivity().getCurrentFocus() != null;
            if (canHide) {
                imm.hideSoftInputFromWindow(ITSCore.getCurrentActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The click callback for search results. It reads currentItems at click time, so it follows
     * whichever list showItems installed last.
     */
    private void handleCurrentItemClick(int position) {
        this.handleItemClick(position, currentItems);
    }

    /**
     * args[0] is a status, where 1 means success. args[1] carries either the JSON result or the
     * text shown to the user on failure.
     */
    private void onSearchResult(String[] args) {
        progressDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        EditText searchField = findViewById(R.id.search_edittext);
        // If the user cleared the field while the request was running, the text watcher has
        // already restored the initial list. The late reply is therefore dropped instead of
        // overwriting it.
        if (searchField != null && searchField.getText().toString().isEmpty()) {
            return;
        }
        if (Integer.parseInt(args[0]) == 1) {
            try {
                // The server may answer with the literal text "null", which becomes an empty list
                // rather than a parse error.
                JSONArray jsonArray = args[1].equals("null") ? new JSONArray() : new JSONArray(args[1]);
                JSONArray filteredArray = filterVisibleItems(jsonArray);
                showItems(filteredArray);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), args[1], Toast.LENGTH_LONG).show();
    }

    /**
     * Scanned text goes to ITSCore.handleQrResult with "0" as its second argument. When the
     * scanner returns no contents, a "qrResult" extra on its returned intent is used instead.
     * Without that extra a localized message is shown; with no intent at all the scan is treated
     * as cancelled and only logged.
     */
    private void onScanResult(ScanIntentResult result) {
        if (result.getContents() != null) {
            ITSCore.handleQrResult(result.getContents(), "0");
        } else if (result.getOriginalIntent() != null) {
            if (result.getOriginalIntent().hasExtra("qrResult")) {
                String qrResult = result.getOriginalIntent().getStringExtra("qrResult");
                ITSCore.handleQrResult(qrResult, "0");
            } else {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(485), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("barcodeLauncher_Scanned", "Cancelled");
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), result -> {
        onScanResult(result);
    });

    /**
     * Clearing the text fires the text watcher, which restores the initial list and cancels any
     * pending search. This method itself only hides the progress bar and the keyboard.
     */
    private void resetSearch(EditText editText, View ignored) {
        editText.setText("");
        progressBar.setVisibility(View.GONE);
        hideKeyboard();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * The click callback for the initial list, bound to the exact array that list was built from.
     */
    private void onItemSelected(JSONArray array, int index) {
        this.handleItemClick(index, array);
    }

    /**
     * Runs on the handler 800 ms after the last edit. Clearing the flag afterwards lets the next
     * edit schedule a new search.
     */
    private void runDelayedSearch(String text) {
        searchServicesByName(text);
        searchPending = false;
    }

    /**
     * removeCallbacksAndMessages(null) drops everything queued on handler, which holds nothing but
     * the delayed search.
     */
    private void cancelScheduledSearch() {
        if (searchPending) {
            handler.removeCallbacksAndMessages(null);
            searchPending = false;
        }
    }

    /**
     * Debounce: afterTextChanged always cancels before calling this, so each keystroke restarts
     * the 800 ms timer. Typing "a" and then "ab" within 800 ms cancels the "a" search and runs
     * only "ab". The text is captured at the moment the search is posted.
     */
    private void scheduleSearch(String text) {
        if (!searchPending) {
            handler.postDelayed(() -> runDelayedSearch(text), 800L);
            searchPending = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 50, 51 and 52 all mean a child screen completed. Returning RESULT_OK to
        // the caller lets each GroupPaymentActivity in a nested chain close in turn.
        if ((requestCode == 50 || requestCode == 51 || requestCode == 52) && resultCode == RESULT_OK) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
            return;
        }

        // Request code 1 finishes this screen only when it was opened with a "fromCard" extra;
        // ITSCore.isReady is set first.
        if (requestCode == 1 && resultCode == RESULT_OK && getIntent().hasExtra("fromCard")) {
            ITSCore.isReady = true;
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_payment);
        if (StringChecks.isMatch("cbt") || StringChecks.isMatch("amonatbonk")) {
            OtherUtils.INSTANCE.setWindowStyle(0);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        r = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle("");
        }
        listView = findViewById(R.id.listPayment);
        Button mResetSearchButton = findViewById(R.id.reset_search_button);
        EditText editText = findViewById(R.id.search_edittext);
        progressDialog = new LoadingDialog(this, false, ITSCore.getLocalizedString(90));
        progressBar = findViewById(R.id.progress_bar);
        editText.setHint(ITSCore.getLocalizedStringOrDefault(387, "Название услуги"));
        InputFilter[] FilterArray = new InputFilter[1];
        // Search input is limited to 40 characters of plain text, and the keyboard shows a search
        // action.
        FilterArray[0] = new InputFilter.LengthFilter(40);
        editText.setFilters(FilterArray);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but rebuilds the list only once the field is empty and the
                // initial list has loaded. Non-empty text is handled by the debounced search in
                // afterTextChanged.
                if (items != null && editText.getText().toString().isEmpty()) {
                    JSONArray targetArray = hasQr ? qrItems : items;
                    listView.setAdapter(new PaymentGridAdapter(GroupPaymentActivity.this,
                            targetArray, false, (index) -> GroupPaymentActivity.this.onItemSelected(targetArray, index)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                GroupPaymentActivity.this.cancelScheduledSearch();
                if (!editText.getText().toString().isEmpty()) {
                    GroupPaymentActivity.this.scheduleSearch(editText.getText().toString());
                }
            }
        });
        
        mResetSearchButton.setOnClickListener((view) ->
                resetSearch(editText, view));
        
        try {
            // hasQr depends only on the extra being present, not on its value.
            hasQr = getIntent().hasExtra("hasQr");
            if (StringChecks.isMatch("amonatbonk")) {
                toolbar.setTitle(getIntent().getStringExtra("title"));
                toolbar.setNavigationOnClickListener(this::onNavigationClick);
            } else {
                titleText = toolbar.findViewById(R.id.index_dashboard_title);
                titleText.setText(getIntent().getStringExtra("title"));
            }
            // The list arrives either as a string extra or, when isByteArray is true, as bytes
            // under the same "data" key, decoded with the platform default charset.
            if (getIntent().hasExtra("isByteArray") && getIntent().getBooleanExtra("isByteArray", false)) {
                String bytesString = new String(getIntent().getByteArrayExtra("data"));
                items = filterVisibleItems(new JSONArray(bytesString));
            } else {
                items = filterVisibleItems(new JSONArray(getIntent().getStringExtra("data")));
            }
            ITSCore.logLongMessage("#jsonArray_da", items.toString());
            // The synthetic entry uses ID "-1", which handleItemClick treats as the scan action.
            // It is placed before the real items.
            if (hasQr) {
                JSONObject qrEntry = new JSONObject();
                qrEntry.put("ID", "-1");
                qrEntry.put("Name", ITSCore.getLocalizedString(587));
                qrEntry.put("Icon", "qr");
                qrEntry.put("Enabled", "true");
                qrItems.put(qrEntry);
                // The QR entry has no Visible field and items is already filtered, so the second
                // filterVisibleItems pass keeps every entry.
                for (int i = 0; i < items.length(); i++) {
                    qrItems.put(items.get(i));
                }
                // Filter the qrItems array as well
                qrItems = filterVisibleItems(qrItems);
            }
            // The click lambda is bound to this exact array, so restoring it later does not depend
            // on currentItems.
            JSONArray filteredArray = hasQr ? qrItems : items;
            adapter = new PaymentGridAdapter(this, filteredArray, false,
                    (index) -> this.onItemSelected(filteredArray, index));
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case finishes the activity and then falls through to super, whose return value
        // is used.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up QR-only scanning with CustomScannerActivity as the capture screen. On API 29 and
     * lower, camera and storage permissions are checked first. If they are missing, they are
     * requested with code 2 and this call does not launch the scanner. Above API 29 the scanner
     * launches without this check.
     */
    public void startQrScan() {
        ScanOptions options = new ScanOptions()
                .setOrientationLocked(false)
                .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .setCaptureActivity(CustomScannerActivity.class);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String[] requiredPermissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            if (!ITSCore.hasPermissions(ITSCore.getCurrentActivity(), requiredPermissions)) {
                ActivityCompat.requestPermissions(ITSCore.getCurrentActivity(), requiredPermissions, 2);
            } else {
                scanLauncher.launch(options);
            }
        } else {
            scanLauncher.launch(options);
        }
    }
}
