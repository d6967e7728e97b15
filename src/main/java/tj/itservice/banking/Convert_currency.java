/*
 * Converts an amount between the national currency and a chosen foreign currency, using buy and
 * sell rates passed in as JSON. One spinner holds the rates list and the other holds a single
 * national-currency entry. The swap button exchanges their adapters, and loadRates reads the
 * current rates from whichever spinner holds more than one entry. The spinner listeners and the
 * two text watchers each call loadRates and then recompute the opposite field. Touching a field
 * sets editingResult, which decides which watcher may act, and allowRecalc gates the to-side
 * recalculations.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.CurrencyAdapter;

public class Convert_currency extends AppCompatActivity {

    ImageButton swapButton;
    /**
     * True while fromSpinner holds the rates list and toSpinner holds the single national entry;
     * each swap flips it.
     */
    boolean isForward = true;
    /**
     * Gates the toSpinner listener and the result watcher. It starts false, so those handlers do
     * nothing until a swap finishes or the result field is touched.
     */
    boolean allowRecalc = false;

    /**
     * Records which field the user last touched: false for the amount, true for the result. Only
     * the matching watcher computes, so when one watcher writes into the other field the write
     * does not bounce back into a loop.
     */
    boolean editingResult = false;

    /**
     * One-entry list for the national currency, shown in whichever spinner does not hold
     * currencyRates.
     */
    JSONArray defaultCurrencies;

    TextView amountView,resultView;
    /**
     * Rate strings for the selected currency, filled by loadRates and shared by every handler; a
     * value may be null, or the text null, when the entry lacks it.
     */
    String buyRate,rate,sellRate;
    /**
     * initialPosition is the 1-based pos extra; fromSpinner is preselected at initialPosition - 1.
     */
    int initialPosition,fromSelectedPosition;
    /**
     * Item counts read just before each conversion. A count of 1 marks the spinner that holds the
     * national entry, and that decides whether to multiply or divide.
     */
    int fromSpinnerCount,toSelectedPosition,toSpinnerCount;
    Spinner fromSpinner,toSpinner;



    public void initViews() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertCurrency);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        mTitle.setText(ITSCore.getLocalizedString(227));
        initViews();

        ((TextView)findViewById(R.id.fromLabel)).setText(ITSCore.getLocalizedString(19));
        ((TextView)findViewById(R.id.toLabel)).setText(ITSCore.getLocalizedString(20));

        amountView = findViewById(R.id.amountInput);
        resultView = findViewById(R.id.resultInput);
        // Default amount, so a result shows as soon as fromSpinner reports a selection.
        amountView.setText("100");

        swapButton = findViewById(R.id.swapButton);

        int spareCounter;

        Intent intent = getIntent();
        // Defaults to 0, which maps to index -1. That key is never in selectionFlags, so no
        // preselection happens.
        initialPosition = intent.getIntExtra("pos",0);

        try {
            // Read from the activity that ITSCore reports as current. If parsing fails,
            // currencyRates keeps the empty array from its field initializer and selectionFlags
            // stays empty.
            currencyRates = new JSONArray(ITSCore.getCurrentActivity().getIntent().getStringExtra("currency_rates"));
            // Marks every valid index from 0 to length - 1 with 1, so the check below accepts a
            // position only if it lies inside the list.
            for (spareCounter = 0; spareCounter < currencyRates.length(); spareCounter++) {
                selectionFlags.put(spareCounter, 1);
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }



        // Builds the one-entry national list with the configured flag icon and the TJS mnemonic.
        String tempData = "[{\"Icon\":\""+ITSCore.getSetting("National_Flag")+"\",\"Mnemonic\":\"TJS\",\"Interest_Rate\":1\"}]";
        try {
            defaultCurrencies = new JSONArray(tempData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fromSpinner = (Spinner) findViewById(R.id.fromSpinner);
        toSpinner = (Spinner) findViewById(R.id.toSpinner);

        CurrencyAdapter ratesAdapter = new CurrencyAdapter(this, currencyRates);
        CurrencyAdapter defaultAdapter = new CurrencyAdapter(this,defaultCurrencies);

        // Starts in forward orientation, matching isForward = true: foreign currencies on the from
        // side, the national currency on the to side.
        fromSpinner.setAdapter(ratesAdapter);
        toSpinner.setAdapter(defaultAdapter);

        // Example: pos = 3 with five rates selects index 2; pos = 0 or pos = 7 leaves the spinner
        // on its first item.
        if (!selectionFlags.isEmpty() && selectionFlags.containsKey(initialPosition - 1) && selectionFlags.get(initialPosition - 1) != 0) {
            fromSpinner.setSelection(initialPosition - 1);
        }

        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the shared rate fields for the new choice before converting.
                loadRates();
                fromSpinnerCount = fromSpinner.getCount();

                // When the buy or sell rate is missing, the code falls back to the single Rate
                // value, defaulted to 0. A JSON null comes back from optString as the text null,
                // hence the string checks.
                if (sellRate == null || buyRate == null || "null".equals(sellRate) || "null".equals(buyRate)){
                    resultView.setText("0");
                    if(rate == null || rate.equals("null"))
                        rate = "0";

                    // A count of 1 means the national entry is on the from side, so the amount is
                    // divided. This relies on currencyRates holding more than one entry; otherwise
                    // both spinners report 1.
                    if (fromSpinnerCount == 1){
                        Double value = ((double) Float.parseFloat(String.valueOf(amountView.getText())) / Float.parseFloat(rate));
                        Format formatter = new DecimalFormat("#0.00");
                        // DecimalFormat follows the device locale, so a comma decimal separator is
                        // turned into a dot; the pattern has no grouping, so that comma is the
                        // only one. Example: 9.8039 formats as 9,80 in such a locale and is shown
                        // as 9.80.
                        resultView.setText(formatter.format(value).toString().replace(',','.'));
                    }
                    else{
                        Double value = ((double) Float.parseFloat(String.valueOf(amountView.getText())) * Float.parseFloat(rate));
                        Format formatter = new DecimalFormat("#0.00");
                        resultView.setText(formatter.format(value).toString().replace(',','.'));
                    }

                }
                else {

                    // National to foreign divides by the buy rate; foreign to national multiplies
                    // by the sell rate. Example: an amount of 100 with buy 10.2 gives 9.80, and
                    // with sell 10.5 gives 1050.00.
                    if (fromSpinnerCount == 1) {
                       double tempRate = Float.parseFloat(buyRate);
                       Double tempValue =  (float) Float.parseFloat(String.valueOf(amountView.getText())) / tempRate;
                       Format formatter = new DecimalFormat("#0.00");
                       resultView.setText(formatter.format(tempValue).toString().replace(',','.'));
                    } else {

                       double tempRate = Float.parseFloat(sellRate);
                       Double tempValue = (float) Float.parseFloat(String.valueOf(amountView.getText())) * tempRate;
                       Format formatter = new DecimalFormat("#0.00");
                       resultView.setText(formatter.format(tempValue).toString().replace(',','.'));

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toSelectedPosition = position;
                toSpinnerCount = toSpinner.getCount();
                // Any call before allowRecalc is set leaves the result as it is.
                if (allowRecalc) {
                    loadRates();
                    if (sellRate == null || buyRate == null || "null".equals(sellRate) || "null".equals(buyRate)) {
                        resultView.setText("0");
                        if (rate == null || rate.equals("null"))
                            rate = "0";
                        // Mirrors the fromSpinner logic from the to side: a count of 1 here means
                        // forward orientation, so the amount is multiplied; otherwise it is
                        // divided.
                        if (toSpinnerCount == 1) {
                            Format formatter = new DecimalFormat("#0.00");
                            float tempRate = Float.parseFloat(rate);
                            Double tempValue =  (double) Float.parseFloat(amountView.getText().toString()) * tempRate;
                            resultView.setText(formatter.format(tempValue).replace(',','.'));
                        } else {
                            Format formatter = new DecimalFormat("#0.00");
                            float tempRate = Float.parseFloat(rate);
                            Double tempValue = (double) Float.parseFloat(amountView.getText().toString()) / tempRate;
                            resultView.setText(formatter.format(tempValue).replace(',','.'));
                        }
                    }
                    else {
                        // Forward orientation, with the national entry on the to side, multiplies
                        // by the sell rate, and reversed orientation divides by the buy rate. This
                        // gives the same results as the fromSpinner listener for the same pair.
                        if (toSpinnerCount == 1) {
                            Format formatter = new DecimalFormat("#0.00");
                            double tempRate = Float.parseFloat(sellRate);
                            Double tempValue = (float) Float.parseFloat(amountView.getText().toString()) * tempRate;
                            resultView.setText(formatter.format(tempValue).replace(',','.'));
                        } else {
                            Format formatter = new DecimalFormat("#0.00");
                            double tempRate = Float.parseFloat(buyRate);
                            double tempValue = (float) Float.parseFloat(amountView.getText().toString()) / tempRate;
                            resultView.setText(formatter.format(tempValue).replace(',','.'));

                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                float newRotation = 0;
                // Cleared while adapters and selections change and set again afterwards. Because
                // it stays set, result-field edits recalculate after a swap even without a touch.
                allowRecalc = false;
                int fromPos, toPos;

                fromPos = fromSpinner.getSelectedItemPosition();
                toPos = toSpinner.getSelectedItemPosition();

                // Each swap turns the icon 180 degrees in alternating directions, so the rotation
                // returns to its start every second press instead of growing.
                if (isForward) {
                    newRotation = swapButton.getRotation() + 180;
                    // Swapping adapters keeps both lists intact; isForward tracks which spinner
                    // now holds currencyRates.
                    fromSpinner.setAdapter(defaultAdapter);
                    toSpinner.setAdapter(ratesAdapter);
                    isForward = false;

                } else {
                    newRotation = swapButton.getRotation() - 180;
                    fromSpinner.setAdapter(ratesAdapter);
                    toSpinner.setAdapter(defaultAdapter);
                    isForward = true;
                }
                // Positions are crossed so the chosen foreign currency stays chosen. Example: from
                // at index 2 and to at index 0 become from at 0 (national) and to at 2.
                fromSpinner.setSelection(toPos);
                toSpinner.setSelection(fromPos);
                allowRecalc = true;
                swapButton.animate().rotation(newRotation).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        });


                amountView.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                        // Runs only while the amount is being edited, so when the result watcher
                        // writes the amount this check stops a round trip.
                        if (!editingResult) {
                            if (amountView.length() == 0) {
                                // An empty field is replaced by 0. That setText fires this watcher
                                // again, which then computes a result of 0.00.
                                amountView.setText("0");
                                resultView.clearComposingText();
                            } else {
                                    loadRates();
                                    fromSpinnerCount = fromSpinner.getCount();
                                    // Same conversion as the fromSpinner listener, repeated on
                                    // every keystroke.
                                    if (sellRate == null || buyRate == null || sellRate.equals("null") || buyRate.equals("null")) {
                                        // Written before parsing, so if a parse below throws, the
                                        // catch leaves the result at 0.
                                        resultView.setText("0");
                                        if (rate == null || rate.equals("null"))
                                            rate = "0";

                                        if (fromSpinnerCount == 1){
                                            Double value = ((double) Float.parseFloat(String.valueOf(amountView.getText())) / Float.parseFloat(rate));
                                            Format formatter = new DecimalFormat("#0.00");
                                            resultView.setText(formatter.format(value).toString().replace(',', '.'));
                                        }
                                        else{
                                            Double value = ((double) Float.parseFloat(String.valueOf(amountView.getText())) * Float.parseFloat(rate));
                                            Format formatter = new DecimalFormat("#0.00");
                                            resultView.setText(formatter.format(value).toString().replace(',', '.'));
                                        }
                                    } else {
                                        if (fromSpinnerCount == 1) {
                                            double currentRate = Float.parseFloat(buyRate);
                                            Double result = (float) Float.parseFloat(String.valueOf(amountView.getText())) / currentRate;
                                            Format formatter = new DecimalFormat("#0.00");
                                            resultView.setText(formatter.format(result).toString().replace(',', '.'));
                                        } else {
                                            double currentRate = Float.parseFloat(sellRate);
                                            Double result = (float) Float.parseFloat(String.valueOf(amountView.getText())) * currentRate;
                                            Format formatter = new DecimalFormat("#0.00");
                                            resultView.setText(formatter.format(result).toString().replace(',', '.'));
                                        }
                                    }
                            }
                        }
                        }
                        catch (Exception ignored){
                            // Parse failures, such as a lone minus sign or dot typed into the
                            // amount, end here and leave both texts unchanged.
                            amountView.clearComposingText();
                            resultView.clearComposingText();
                        }
                    }
                });


        resultView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Runs only after the result field was touched, which also set allowRecalc.
                    // The amount written here does not retrigger the amount watcher because
                    // editingResult is true.
                    if (editingResult) {
                        if (resultView.length() == 0) {
                            resultView.clearComposingText();
                            amountView.clearComposingText();
                        }
                        else {
                               toSelectedPosition = start;
                               loadRates();
                               toSpinnerCount = toSpinner.getCount();

                            if (allowRecalc) {
                                loadRates();
                                if (sellRate == null || buyRate == null || sellRate.equals("null") || buyRate.equals("null")) {
                                    // In this direction the fallback uses 1 as the default rate
                                    // instead of 0.
                                    amountView.setText("0");
                                    if (rate == null || rate.equals("null"))
                                        rate = "1";

                                    if (toSpinnerCount == 1){
                                        Double result = (double) Float.parseFloat(resultView.getText().toString()) / Float.parseFloat(rate);
                                        Format formatter = new DecimalFormat("#0.00");
                                        amountView.setText(formatter.format(result).replace(',', '.'));
                                    }
                                    else{
                                        Double result = (double) Float.parseFloat(resultView.getText().toString()) * Float.parseFloat(rate);
                                        Format formatter = new DecimalFormat("#0.00");
                                        amountView.setText(formatter.format(result).replace(',', '.'));
                                    }
                                }
                                else{
                                        // Inverts the forward conversion: forward orientation
                                        // divides by the sell rate, and reversed orientation
                                        // multiplies by the buy rate. Example: a result of 1050
                                        // with sell 10.5 gives an amount of 100.00.
                                        if (toSpinnerCount == 1) {
                                           double currentRate = Float.parseFloat(sellRate);
                                           Double result = (float) Float.parseFloat(resultView.getText().toString()) / currentRate;
                                           Format formatter = new DecimalFormat("#0.00");
                                           amountView.setText(formatter.format(result).replace(',', '.'));
                                        }
                                        else {
                                            double currentRate = Float.parseFloat(buyRate);
                                            Double result = (float) Float.parseFloat(resultView.getText().toString()) * currentRate;
                                            Format formatter = new DecimalFormat("#0.00");
                                            amountView.setText(formatter.format(result).replace(',', '.'));
                                        }
                                    }
                                }
                            }
                        }
                    }
                catch (Exception ignored){
                    resultView.clearComposingText();
                    amountView.clearComposingText();
                }
            }
        });


        resultView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the result switches the conversion direction and enables recalculation.
                // Returning false lets the view still take focus and place the cursor.
                editingResult = true;
                allowRecalc = true;
                return false;
            }
        });

        amountView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the amount hands control back to the amount watcher; allowRecalc keeps
                // its value.
                editingResult = false;
                return false;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills buyRate, rate and sellRate from the selected entry of currencyRates. A missing key
     * leaves its field null.
     */
    public void loadRates() {
        // Spinner positions index straight into currencyRates, so the adapter order must match it.
        // If the index is outside the array, such as -1 with nothing selected or any index into an
        // empty list, getJSONObject throws before any field is assigned, and all three fields keep
        // their earlier values.
        try {
            // The rates list sits in whichever spinner holds more than one entry
            if (fromSpinner.getCount() > 1) {
                buyRate = currencyRates.getJSONObject(fromSpinner.getSelectedItemPosition()).optString("Buy_Rate", null);
                rate = currencyRates.getJSONObject(fromSpinner.getSelectedItemPosition()).optString("Rate", null);
                sellRate = currencyRates.getJSONObject(fromSpinner.getSelectedItemPosition()).optString("Sell_Rate", null);
            } else {
                rate = currencyRates.getJSONObject(toSpinner.getSelectedItemPosition()).optString("Rate", null);
                buyRate = currencyRates.getJSONObject(toSpinner.getSelectedItemPosition()).optString("Buy_Rate", null);
                sellRate = currencyRates.getJSONObject(toSpinner.getSelectedItemPosition()).optString("Sell_Rate", null);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each index of currencyRates to 1. It is filled in onCreate and read only for the
     * preselection check.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> selectionFlags = new HashMap<>();
    /**
     * Starts empty, so the adapters and loadRates have an array even when the extra cannot be
     * parsed.
     */
    JSONArray currencyRates = new JSONArray();
}
