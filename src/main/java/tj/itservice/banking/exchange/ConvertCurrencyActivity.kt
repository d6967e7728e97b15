/*
 * Converts an amount between a list of foreign currency rates and a single local entry, and
 * optionally shows a table of stored rates. onCreate reads the rate list from the intent, puts it
 * in one spinner and the local entry in the other, and wires up the listeners. A swap button
 * exchanges the two adapters. updateRates then picks the rate row from whichever spinner holds the
 * list. Edits to the amount field recompute the result and edits to the result field recompute the
 * amount. The touch flags decide which way the calculation runs, so each watcher's write to the
 * other field does not trigger a recalculation back.
 */
package tj.itservice.banking.exchange

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.snappydb.SnappydbException
import java.text.DecimalFormat
import java.text.NumberFormat
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.adapter.RateAdapter
import tj.itservice.banking.adapter.RateConverterAdapter
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class ConvertCurrencyActivity : AppCompatActivity() {

    /**
     * Item count of fromSpinner at the last recalculation; 1 means fromSpinner holds the one-entry
     * local adapter, so the screen is swapped.
     */
    var fromCount = 0
    /**
     * Item count of toSpinner at the last selection or result edit; 1 means toSpinner holds the
     * local adapter, so the screen is not swapped.
     */
    var toCount = 0
    var toPosition = 0
    var buyRate : String? = null
    var sellRate: String? =null
    var rate : String? = null

    lateinit var  toSpinner : Spinner
    lateinit var fromSpinner: Spinner
    private var localCurrency: JSONArray? = null
    lateinit var amountInput : TextView
    lateinit var resultView : TextView
    private lateinit var swapButton : ImageButton
    /**
     * Stays false until a swap or a touch on the result field, so toSpinner's first automatic
     * selection callback does no calculation.
     */
    var updating = false
    /**
     * True after the result field is touched and false after the amount field is touched; only the
     * watcher of the touched field recalculates.
     */
    var userTouching = false
    private var initialPosition: Int = 0
    /**
     * True while fromSpinner shows the rate list and toSpinner the local entry; each swap flips
     * it.
     */
    private var forward = true
    private var currencyRates:JSONArray = JSONArray()

    /**
     * Maps each rate index to a state; onCreate sets every index to 1, and only the initial
     * selection reads it.
     */
    @SuppressLint("UseSparseArrays")
    var positionStates:HashMap<Int, Int> = HashMap()

    private fun populateRatesList()
    {
        // The table is shown only when StringChecks matches the given key; otherwise the rates
        // views keep their layout visibility.
        if (StringChecks.isMatch("ssb"))
        {
            val mTable = findViewById<RelativeLayout>(R.id.rates_table)
            findViewById<View>(R.id.rates_header).visibility = View.VISIBLE
            mTable.visibility = View.VISIBLE
            val currentDate = findViewById<TextView>(R.id.rates_title)
            val exchangeDate = findViewById<TextView>(R.id.rates_date)
            val mListView = findViewById<ListView>(R.id.rates_list)
            currentDate.text = ITSCore.getLocalizedString(147)
            try {
                // Only the first object of the stored array is handed to RateAdapter, together
                // with the date view for it to fill; an empty or absent array leaves the list
                // without an adapter.
                if (ITSCore.getDatabase().exists("currency_rates")) {
                    val mData = ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)
                    if (mData.length() > 0)
                    {
                        mListView.setAdapter(
                            RateAdapter(
                                ITSCore.getCurrentActivity(),
                                exchangeDate,
                                JsonUtils.optJsonObject(mData, 0)
                            )
                        )
                    }
                }
            }
            catch (e: SnappydbException)
            {
                // A database failure only loses the table; the converter below still works.
                e.printStackTrace()
            }
        }
    }


    /**
     * Fills buyRate, rate and sellRate from the currencyRates row selected in whichever spinner
     * has more than one item, that is, the one currently showing the rate list. Example: before a
     * swap fromSpinner has the full list and position 2 reads row 2. After a swap fromSpinner has
     * one item, so toSpinner's position is used.
     */
    fun updateRates()
    {
        if (fromSpinner.count > 1)
        {
            buyRate =
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        currencyRates,
                        fromSpinner.selectedItemPosition
                    ),
                    "Buy_Rate"
                )
            rate = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    currencyRates,
                    fromSpinner.selectedItemPosition
                ),
                "Rate"
            )
            sellRate = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    currencyRates,
                    fromSpinner.selectedItemPosition
                ),
                "Sell_Rate"
            )
        }
        else {
            rate = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    currencyRates,
                    toSpinner.selectedItemPosition
                ),
                "Rate"
            )
            buyRate =
                JsonUtils.optString(
                    JsonUtils.optJsonObject(
                        currencyRates,
                        toSpinner.selectedItemPosition
                    ),
                    "Buy_Rate"
                )
            sellRate = JsonUtils.optString(
                JsonUtils.optJsonObject(
                    currencyRates,
                    toSpinner.selectedItemPosition
                ),
                "Sell_Rate"
            )
        }
    }

    /**
     * Builds the screen, loads the rates passed in the intent, and attaches the spinner, swap,
     * text and touch listeners that drive every recalculation.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convert_currency)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = ""
        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        mTitle.text = ITSCore.getLocalizedString(227)
        populateRatesList()
        findViewById<TextView>(R.id.from_label).text = ITSCore.getLocalizedString(19)
        findViewById<TextView>(R.id.to_label).text = ITSCore.getLocalizedString(20)
        amountInput  = findViewById(R.id.amount_input)
        resultView = findViewById(R.id.result_view)
        // The preset amount also drives the first result when fromSpinner's initial selection
        // callback fires.
        amountInput.text = "100"
        swapButton = findViewById<ImageButton>(R.id.swap_button)
        // The pos extra is treated as one-based: pos 3 selects index 2 of the rate list.
        initialPosition = intent.getIntExtra("pos", 0)
        currencyRates = ITSCore.parseJsonArray(ITSCore.getCurrentActivity().intent.getStringExtra("currency_rates"))!!
        for (i in 0 until currencyRates.length())
        {
            // Every row starts in state 1, which the selection check below treats as selectable.
            positionStates[i] = 1
        }
        // The local side is a one-row array built inline, so its adapter always has count 1; that
        // count is how the other code tells the sides apart.
        localCurrency = ITSCore.parseJsonArray("[{\"Icon\":\""+ITSCore.getSetting("National_Flag")+"\",\"Mnemonic\":\"TJS\",\"Interest_Rate\":1}]")
        fromSpinner = findViewById(R.id.from_spinner)
        toSpinner = findViewById(R.id.to_spinner)
        val currencyAdapter = RateConverterAdapter(this, currencyRates)
        val localAdapter = RateConverterAdapter(this, localCurrency)

        fromSpinner.adapter = currencyAdapter
        toSpinner.adapter = localAdapter

        if (positionStates.isNotEmpty()) {
            val positionState = positionStates[initialPosition - 1]
            // A missing state or any nonzero state allows the preselection; since every index was
            // set to 1, only a key outside the list can be absent.
            if (positionState == null || positionState != 0) {
                fromSpinner.setSelection(initialPosition - 1)
            }
        }

        fromSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                updateRates()
                fromCount = fromSpinner.count

                // Buy and sell rates are used only when both are present and not the text "null";
                // otherwise the single Rate value is the fallback.
                if (sellRate != null && buyRate != null && sellRate !="null" && buyRate!="null") {
                    // Count 1 means the local currency is the source, so the amount is divided by
                    // the buy rate. Example: 1050 with Buy_Rate 10.4 gives 100.96.
                    if (fromCount == 1) {
                        val nf: NumberFormat = DecimalFormat("#0.00")
                        resultView.text = (nf.format(amountInput.text.toString().toFloat() / buyRate!!.toFloat()
                                .toDouble()).toString().replace(',', '.'))
                    } else {
                        // The foreign currency is the source, so the amount is multiplied by the
                        // sell rate. Example: 100 with Sell_Rate 10.5 gives 1050.00.
                        val nf: NumberFormat = DecimalFormat("#0.00")
                        // DecimalFormat uses the default locale, which may print a comma as the
                        // decimal separator, so it is replaced with a dot to keep the text
                        // parseable by toFloat.
                        resultView.text = (nf.format(sellRate!!.toFloat() * amountInput.text.toString().toFloat()
                                .toDouble()).toString().replace(',', '.'))
                    }
                }
                else {
                    resultView.text = "0"
                    // A missing Rate becomes 0, which sends the calculation to the multiply branch
                    // and shows 0.00 instead of dividing by zero.
                    if (rate == null || rate =="null") rate = "0"
                    if (fromCount == 1 && rate!!.toFloat() != 0f) {
                        val nf: NumberFormat = DecimalFormat("#0.00")
                        resultView.text = (nf.format(amountInput.text.toString().toFloat() / rate!!.toFloat()
                                .toDouble()).toString().replace(',', '.'))
                    } else {
                        val nf: NumberFormat = DecimalFormat("#0.00")
                        resultView.text = (nf.format(rate!!.toFloat() * amountInput.text.toString().toFloat()
                                .toDouble()).toString().replace(',', '.'))
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        toSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                toPosition = position
                toCount = toSpinner.count
                // Without updating set, a selection only records position and count.
                if(updating) {
                    updateRates()
                    if (sellRate != null && buyRate != null && sellRate !="null" && buyRate!="null") {
                        // This is the mirror of fromSpinner's rule: count 1 here means unswapped,
                        // so the amount is in foreign currency and is multiplied by the sell rate.
                        if (toCount == 1) {
                            val nf: NumberFormat = DecimalFormat("#0.00")
                            resultView.text = (nf.format(sellRate!!.toFloat() * amountInput.text.toString().toFloat()
                                    .toDouble()).toString().replace(',', '.'))
                        } else {
                            val nf: NumberFormat = DecimalFormat("#0.00")
                            resultView.text = (nf.format(amountInput.text.toString().toFloat() / buyRate!!.toFloat()
                                    .toDouble()).toString().replace(',', '.'))
                        }
                    }
                    else {
                        resultView.text = "0"
                        if (rate == null || rate =="null") rate = "0"
                        // A zero rate takes the multiply branch, giving 0.00 rather than a
                        // division by zero.
                        if (toCount == 1 || rate!!.toFloat() == 0f) {
                            val nf: NumberFormat = DecimalFormat("#0.00")
                            resultView.text = (nf.format(rate!!.toFloat() * amountInput.text.toString().toFloat()
                                    .toDouble()).toString().replace(',', '.'))
                        } else {
                            val nf: NumberFormat = DecimalFormat("#0.00")
                            resultView.text = (nf.format(amountInput.text.toString().toFloat() / rate!!.toFloat()
                                    .toDouble()).toString().replace(',', '.'))
                        }
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Swaps the adapters of both spinners, keeps their selections crosswise and turns the button
        swapButton.setOnClickListener {
            // Cleared while the adapters and selections change, and set again afterwards so later
            // toSpinner selections recalculate.
            updating = false
            // Positions are read before the adapters change and then applied crosswise, so the
            // currency that was selected stays selected on its new side. Example: from at index 2
            // and to at index 0 become from at 0 and to at 2.
            val toPos = fromSpinner.selectedItemPosition
            val fromPos = toSpinner.selectedItemPosition
            val rotation: Float

            if (forward) {
                // Turning +180 then -180 on alternate presses rocks the button back and forth
                // instead of accumulating rotation.
                rotation = swapButton.rotation + 180f
                fromSpinner.adapter = localAdapter
                toSpinner.adapter = currencyAdapter
                forward = false
            } else {
                rotation = swapButton.rotation - 180f
                fromSpinner.adapter = currencyAdapter
                toSpinner.adapter = localAdapter
                forward = true
            }

            fromSpinner.setSelection(fromPos)
            toSpinner.setSelection(toPos)
            updating =  true

            // ViewPropertyAnimator starts on its own, so no start call is needed.
            swapButton.animate().rotation(rotation).setInterpolator(AccelerateDecelerateInterpolator())
        }
        amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                try {
                    // Skipped while the result field is being edited, so the amount written by the
                    // result watcher does not recompute the result.
                    if (!userTouching) {
                        if (amountInput.length() == 0) {
                            // Writing "0" fires this watcher again with length 1, and that pass
                            // computes a zero result.
                            amountInput.text = "0"
                            resultView.clearComposingText()
                        } else {
                            // This uses the same source rule as fromSpinner's listener, keyed on
                            // fromSpinner's count.
                            updateRates()
                            fromCount = fromSpinner.count

                            if (sellRate != null && buyRate != null && sellRate !="null" && buyRate!="null") {
                                if (fromCount == 1) {
                                    val nf: NumberFormat = DecimalFormat("#0.00")
                                    resultView.text = (nf.format(amountInput.text.toString().toFloat() / buyRate!!.toFloat()
                                            .toDouble()).toString().replace(',', '.'))
                                } else {
                                    val nf: NumberFormat = DecimalFormat("#0.00")
                                    resultView.text = (nf.format(sellRate!!.toFloat() * amountInput.text.toString().toFloat()
                                            .toDouble()).toString().replace(',', '.'))
                                }
                            }
                            else {
                                resultView.text = "0"
                                if (rate == null || rate =="null") rate = "0"
                                if (fromCount ==1 && rate!!.toFloat() != 0f)
                                {
                                    val nf: NumberFormat = DecimalFormat("#0.00")
                                    resultView.text = (nf.format(amountInput.text.toString().toFloat() / rate!!.toFloat().toDouble()).toString().replace(',', '.'))
                                }
                                else {
                                    val nf: NumberFormat = DecimalFormat("#0.00")
                                    resultView.text = (nf.format(rate!!.toFloat() * amountInput.text.toString().toFloat().toDouble()).toString().replace(',', '.'))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Unparseable text such as a lone dot lands here and leaves both fields as
                    // they are.
                    amountInput.clearComposingText()
                    resultView.clearComposingText()
                }

            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        resultView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                try {
                    // Runs only after the result field was touched; the amount watcher's own
                    // writes arrive with userTouching false and are ignored.
                    if (userTouching) {
                        if (resultView.length() == 0) {
                            resultView.clearComposingText()
                            amountInput.clearComposingText()
                        }
                        else {
                            // Here i is the start offset of the text change, not a spinner
                            // position.
                            toPosition = i
                            updateRates()
                            toCount = toSpinner.count
                            if (updating) {
                                updateRates()
                                if (sellRate != null && buyRate != null && sellRate !="null" && buyRate!="null") {
                                    // This reverses the amount watcher: unswapped, the result is
                                    // in local currency and is divided by the sell rate. Example:
                                    // 1050 with Sell_Rate 10.5 gives 100.00.
                                    if (toCount == 1) {
                                        val nf: NumberFormat = DecimalFormat("#0.00")
                                        amountInput.text = (nf.format(resultView.text.toString().toFloat()
                                                / sellRate!!.toFloat().toDouble()).toString().replace(',', '.'))
                                    } else {
                                        val nf: NumberFormat = DecimalFormat("#0.00")
                                        amountInput.text  = (nf.format(buyRate!!.toFloat()
                                                * resultView.text.toString().toFloat().toDouble()).toString().replace(',', '.'))
                                    }
                                }
                                else {
                                    amountInput.text = "0"
                                    // Here a missing Rate defaults to 1, so the amount is the
                                    // result copied over with two decimals.
                                    if (rate == null || rate =="null") rate = "1"
                                    if (toCount ==1 && rate!!.toFloat() != 0f)
                                    {
                                        val nf: NumberFormat = DecimalFormat("#0.00")
                                        amountInput.text = (nf.format(resultView.text.toString().toFloat()
                                                / rate!!.toFloat().toDouble()).toString().replace(',', '.'))
                                    }
                                    else {
                                        val nf: NumberFormat = DecimalFormat("#0.00")
                                        amountInput.text  = (nf.format(rate!!.toFloat()
                                                * resultView.text.toString().toFloat().toDouble()).toString().replace(',', '.'))
                                    }
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Parse failures leave both fields unchanged.
                    resultView.clearComposingText()
                    amountInput.clearComposingText()
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        // Returning false lets the view still handle the touch for focus and cursor placement; the
        // flags only switch the direction of calculation.
        resultView.setOnTouchListener { _, _ ->
            userTouching = true
            updating = true
            false
        }

        amountInput.setOnTouchListener { _, _ ->
            userTouching = false
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
