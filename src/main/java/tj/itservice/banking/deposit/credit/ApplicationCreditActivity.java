/*
 * Collects a loan application: the user picks a loan product and a bank office from searchable
 * bottom sheets, chooses a currency option, and enters an amount and a period that are checked
 * against that option's bounds. onCreate binds the views and requests products and offices over
 * SOAP. The response fills productsData and officesData and may preselect the first product.
 * selectProduct, called on a product or spinner choice, sets the shared bound and currency fields;
 * onSubmitClick validates against them and submitRequest sends them. A successful request opens
 * ConfirmActivity, and a confirm result of 1 finishes this screen with RESULT_OK.
 */
package tj.itservice.banking.deposit.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.deposit.ConfirmActivity;
import tj.itservice.banking.http.CallSoap;

public class ApplicationCreditActivity extends AppCompatActivity {

    /**
     * Parsed from the "data" extra in bindViews. It supplies the toolbar title and is forwarded
     * unchanged to ConfirmActivity.
     */
    JSONObject dataTemplate = new JSONObject();
    /**
     * Filled from the server response's "offices" and "products" arrays. Offices are read through
     * Key and Value, and products through PurposeID, PurposeName and LoanProductsOptions.
     */
    JSONArray officesData = new JSONArray();
    JSONArray productsData = new JSONArray();
    ProgressDialog progressDialog;
    /**
     * String forms of the picked office, purpose and option bounds. They stay empty until a
     * selection is made, and the bounds are parsed with Integer.parseInt only at submit time.
     */
    String officeId = "";
    String purposeId = "";
    String periodMin = "";
    String periodMax = "";
    String sumMin = "";
    String sumMax = "";
    String currencyId = "";
    /**
     * Product in productsData whose options feed the currency spinner. The spinner listener passes
     * it back to selectProduct together with the newly chosen option.
     */
    int productIndex = 0;
    int optionIndex = 0;
    /**
     * These belong to the most recently opened picker. showPicker replaces them, and filterSheet
     * and the sheet's click handler read them.
     */
    ListView sheetList;
    EditText productInput;
    EditText officeInput;
    EditText amountInput;
    EditText periodInput;
    TextView currencyLabel;
    TextView periodLabel;
    TextView amountLabel;
    TextView productLabel;
    ArrayList<String> sheetItems;
    /**
     * Currency names in option order, so a spinner position equals an option index in
     * LoanProductsOptions.
     */
    ArrayList<String> currencies = new ArrayList<String>();
    Spinner currencySpinner;

    private void loadProducts() {
        // The reply arrives in onProductsResponse. The progress dialog shown in bindViews stays up
        // until then.
        new CallSoap("get_Loan_Products", response -> onProductsResponse(response));
    }


    private void bindViews() {
        try {
            // A malformed "data" extra throws JSONException here, which is rethrown at the end as
            // RuntimeException, so onCreate fails before any request is sent.
            dataTemplate = new JSONObject(getIntent().getStringExtra("data"));
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
            }

            TextView tvTitle = toolbar.findViewById(R.id.toolbarTitle);

            if (dataTemplate.has("Name") && !dataTemplate.isNull("Name")) {
                tvTitle.setText(dataTemplate.getString("Name"));
            }

            progressDialog = new ProgressDialog(ApplicationCreditActivity.this);
            progressDialog.setMessage(ITSCore.getLocalizedString(90));
            // The dialog is not cancelable, so the form stays blocked until a response handler
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();


            productLabel = findViewById(R.id.productLabel);
            productLabel.setText(ITSCore.getLocalizedString(778));
            amountLabel = findViewById(R.id.amountLabel);
            amountLabel.setText(ITSCore.getLocalizedString(779));
            periodLabel = findViewById(R.id.periodLabel);
            periodLabel.setText(ITSCore.getLocalizedString(871));
            currencyLabel = findViewById(R.id.currencyLabel);
            currencyLabel.setText(ITSCore.getLocalizedString(867));
            currencySpinner = findViewById(R.id.currencySpinner);
            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Keeps the current product and switches to the chosen option. Passing true
                    // leaves the spinner's adapter untouched.
                    optionIndex = i;
                    selectProduct(productIndex, i, true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            productInput = findViewById(R.id.productInput);
            productInput.setHint(ITSCore.getLocalizedString(868));
            productInput.setOnClickListener(this::onProductClick);

            officeInput = findViewById(R.id.officeInput);
            officeInput.setHint(ITSCore.getLocalizedString(846));
            officeInput.setOnClickListener(this::onOfficeClick);

            amountInput = findViewById(R.id.amountInput);
            amountInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ITSCore.formatAmountInput(this, s, amountInput);
                }
            });


            periodInput = findViewById(R.id.periodInput);
            Button button = findViewById(R.id.submitButton);
            button.setText(ITSCore.getLocalizedString(375));
            button.setOnClickListener(this::onSubmitClick);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void onProductsResponse(String[] response) {
        progressDialog.dismiss();
        // The status is in response[0]. -2 shows the server message; -1 shows it and restarts at
        // Splash with a cleared task; 1 carries the data JSON in response[1]. Any other code only
        // dismisses the dialog.
        switch (Integer.parseInt(response[0])) {
            case -2:
                ITSCore.createStyledToast(ApplicationCreditActivity.this, response[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show();
                Intent i = new Intent(this, Splash.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case 1:
                parseProducts(response);
        }

    }


    private void onProductClick(View view) {
        showPicker("products", productsData);

    }

    private void onOfficeClick(View view) {
        showPicker("office", officesData);
    }

    /**
     * Checks run in order and stop at the first failure: all four fields filled, then period
     * within periodMin..periodMax inclusive, then amount within sumMin..sumMax inclusive. For
     * example, with PeriodMin "3" and PeriodMax "36", entering 48 shows the period-range message
     * with both placeholders replaced and sends nothing.
     */
    private void onSubmitClick(View view) {
        if (amountInput.getText().toString().equals("") ||
                productInput.getText().toString().equals("") ||
                periodInput.getText().toString().equals("") ||
                officeInput.getText().toString().equals("")) {
            ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(335), Toast.LENGTH_LONG).show();
            return;
        }

        int selectedPeriod = Integer.parseInt(periodInput.getText().toString());

        if (selectedPeriod < Integer.parseInt(periodMin) ||
                selectedPeriod > Integer.parseInt(periodMax)) {
            ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(869).replace("#periodMin", periodMin + "").replace("#periodMax", periodMax + ""), Toast.LENGTH_LONG).show();
            return;
        }

        // The period variable is reused here for the amount returned by ITSCore.parseAmount.
        selectedPeriod = ITSCore.parseAmount(amountInput.getText().toString());

        if (selectedPeriod < Integer.parseInt(sumMin) ||
                selectedPeriod > Integer.parseInt(sumMax)) {
            ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(192).replace("#min", ITSCore.formatAmount(sumMin) + "").replace("#max", ITSCore.formatAmount(sumMax) + ""), Toast.LENGTH_LONG).show();
            return;
        }

        submitRequest();

    }

    /**
     * i is the index into source, already mapped back from the filtered list by showPicker.
     * Picking a product resets it to its first option and rebuilds the currency spinner.
     */
    private void onSheetItemSelected(String field, JSONArray source, BottomSheetDialog sheet, AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (field.equals("office")) {
                officeInput.setText(source.getJSONObject(i).getString("Value"));
                officeId = source.getJSONObject(i).getString("Key");

            } else {
                productInput.setText(source.getJSONObject(i).getString("PurposeName"));
                purposeId = source.getJSONObject(i).getString("PurposeID");
                selectProduct(i, 0, false);
            }
            sheet.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void filterSheet(String field, String queryText) {
        // Always rebuilds from the full officesData or productsData chosen by field, not from the
        // list currently shown, so each text change filters the whole set.
        sheetList.setAdapter(null);
        ArrayList<String> filteredOptions = new ArrayList<>();
        JSONArray data = field.equals("office") ? officesData : productsData;
        for (int i = 0; i < data.length(); i++) {
            try {
                if (field.equals("office")) {
                    // Uses a case-insensitive substring match; for example, query "cen" keeps
                    // "Central Office". An entry missing the key is skipped, and its stack trace
                    // is printed.
                    if (officesData.getJSONObject(i).getString("Value").toLowerCase().contains(queryText.toLowerCase()))
                        filteredOptions.add(officesData.getJSONObject(i).getString("Value"));
                } else {
                    if (productsData.getJSONObject(i).getString("PurposeName").toLowerCase().contains(queryText.toLowerCase()))
                        filteredOptions.add(productsData.getJSONObject(i).getString("PurposeName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredOptions);
        sheetList.setAdapter(adapter);
    }

    /**
     * Opens a bottom sheet listing the Value (offices) or PurposeName (products) of each entry in
     * source, with a filter box. Any exception while building it is caught and printed, and the
     * sheet is then not shown.
     */
    private void showPicker(String field, JSONArray source) {
        try {
            BottomSheetDialog sheet = new BottomSheetDialog(ApplicationCreditActivity.this, R.style.bottomSheetTheme);
            View view = LayoutInflater.from(ApplicationCreditActivity.this).inflate(R.layout.listSheet, null);
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.sheetBackground);
            sheet.setContentView(view);
            sheetList = view.findViewById(R.id.sheetList);
            sheetItems = new ArrayList<>();
            for (int i = 0; i < source.length(); i++) {

                try {
                    if (field.equals("office"))
                        sheetItems.add(source.getJSONObject(i).getString("Value"));
                    else
                        sheetItems.add(source.getJSONObject(i).getString("PurposeName"));

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sheetItems);
            sheetList.setAdapter(adapter);
            // The clicked text is looked up in the unfiltered sheetItems to recover the source
            // index. For example, with items A, B, C filtered to C, position 0 maps to index 2.
            // Entries with identical text all resolve to the first match.
            sheetList.setOnItemClickListener((adapterView, view1, i, l) -> onSheetItemSelected(field, source, sheet, adapterView, view1, sheetItems.indexOf((String) adapterView.getItemAtPosition(i)), l));

            EditText filterInput = view.findViewById(R.id.searchInput);
            filterInput.setHint(ITSCore.getLocalizedString(349));
            // Filter input is capped at 40 characters.
            filterInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            filterInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (source == null) {
                        return;
                    }
                    // Empty text restores the full unfiltered list.
                    if (filterInput.getText().toString().equals("")) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ITSCore.getCurrentActivity(),
                                android.R.layout.simple_list_item_1, sheetItems);
                        sheetList.setAdapter(adapter);
                    } else {
                        filterSheet(field, filterInput.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            Button closeSheet = view.findViewById(R.id.searchClearButton);
            closeSheet.setOnClickListener(view1 -> {
                // Clearing the text resets the list through the watcher, and the sheet stays open.
                filterInput.setText("");
            });


            sheet.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Amount goes through ITSCore.parseAmount and period through Integer.parseInt before both are
     * stored as strings. The reply is handled in onRequestResponse. Any exception here is only
     * printed, and no request is sent if it happens before the call.
     */
    private void submitRequest() {
        try {
            // Request parameters are passed to the SOAP call through the current activity's intent
            ITSCore.getCurrentActivity().getIntent().putExtra("PurposeID", purposeId);
            ITSCore.getCurrentActivity().getIntent().putExtra("Currency_ID", currencyId);
            ITSCore.getCurrentActivity().getIntent().putExtra("Amount", (ITSCore.parseAmount(amountInput.getText().toString())) + "");
            ITSCore.getCurrentActivity().getIntent().putExtra("Period", Integer.parseInt(periodInput.getText().toString()) + "");
            ITSCore.getCurrentActivity().getIntent().putExtra("Office_ID", officeId);
            new CallSoap("request_Loan_Product", response -> onRequestResponse(response));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the same status codes as onProductsResponse. For status 1, response[1] is JSON; a Code
     * of "1" opens ConfirmActivity with the reply, dataTemplate and the confirm method name. Any
     * other Code shows its Message and leaves the form open for changes.
     */
    private void onRequestResponse(String[] response) {
        progressDialog.dismiss();
        ITSCore.logLongMessage("request_Loan_Product", Arrays.toString(response));
        switch (Integer.parseInt(response[0])) {
            case -2:
                ITSCore.createStyledToast(ApplicationCreditActivity.this, response[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show();
                Intent i = new Intent(this, Splash.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case 1:
                try {
                    JSONObject confirmData = new JSONObject(response[1]);

                    if (confirmData.getString("Code").equals("1")) {
                        Intent intent = new Intent(ApplicationCreditActivity.this, ConfirmActivity.class);
                        intent.putExtra("Data", String.valueOf(confirmData));
                        intent.putExtra("dataTemplate", String.valueOf(dataTemplate));
                        intent.putExtra("MethodName", "confirm_Loan_Product");
                        // Request code 0; the outcome comes back in onActivityResult.
                        startActivityForResult(intent, 0);
                    } else {
                        ITSCore.createStyledToast(getApplicationContext(), confirmData.getString("Message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }


    }

    /**
     * Loads the chosen option's period bounds, sum bounds and currency id into the shared fields,
     * writes the bounds into the input hints, and lists every option's currency. dependsOnSpinner
     * is true only from the spinner listener, where rebuilding the adapter and calling
     * setSelection could fire that listener again. For example, for a product with two options,
     * choosing spinner position 1 takes the bounds from option 1. An empty options array makes
     * getJSONObject(0) throw, which is rethrown as RuntimeException.
     */
    void selectProduct(int productIndexSel, int optionIndexSel, Boolean dependsOnSpinner) {
        try {
            currencies.clear();
            productIndex = productIndexSel;
            JSONArray options = productsData.getJSONObject(productIndexSel).getJSONArray("LoanProductsOptions");

            // A product with a single option always uses its first option
            if (options.length() <= 1) {
                Log.e("getProducts: ", options.length() + "");
                optionIndexSel = 0;
            }

            periodMin = options.getJSONObject(optionIndexSel).getString("PeriodMin");
            periodMax = options.getJSONObject(optionIndexSel).getString("PeriodMax");
            sumMin = options.getJSONObject(optionIndexSel).getString("SumMin");
            sumMax = options.getJSONObject(optionIndexSel).getString("SumMax");
            currencyId = options.getJSONObject(optionIndexSel).getString("CurrencyID");

            periodInput.setHint(ITSCore.getLocalizedString(869).replace("#periodMin", periodMin + "").replace("#periodMax", periodMax + ""));
            amountInput.setHint(ITSCore.getLocalizedString(870).replace("#sumMin", sumMin + "").replace("#sumMax", sumMax + ""));
            for (int i = 0; i < options.length(); i++) {
                currencies.add(options.getJSONObject(i).getString("Currency"));
            }

            if (!dependsOnSpinner) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(ApplicationCreditActivity.this, android.R.layout.simple_spinner_item, currencies);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(adapter);
                // Keeps the spinner on the option whose bounds were just loaded.
                currencySpinner.setSelection(optionIndexSel);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both arrays come from the same JSON in response[1]. The first product is preselected only if
     * it has LoanProductsOptions, which fills the bounds and the spinner without setting
     * productInput. An empty product list throws at getJSONObject(0), and the error is printed
     * after both arrays are already assigned.
     */
    void parseProducts(String[] response) {
        try {
            productsData = new JSONObject(response[1]).getJSONArray("products");
            officesData = new JSONObject(response[1]).getJSONArray("offices");
            if (productsData.getJSONObject(0).has("LoanProductsOptions")) {

                selectProduct(0, 0, false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from ConfirmActivity finishes this screen with RESULT_OK and "mess" set to
        // "1". Other results keep the form open.
        if (resultCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("mess", "1");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applicationCreditActivity);
        // bindViews must run first: it creates progressDialog, which the products response
        // dismisses, and it assigns the views that selectProduct writes to.
        bindViews();
        loadProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
