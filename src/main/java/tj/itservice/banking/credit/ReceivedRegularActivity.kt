/*
 * A loan application form. Its limits (amount, term, discount, rate, commission, currency) come
 * from a JSON "parameters" intent extra, and the payment type comes from a "data" extra. onCreate
 * inflates the binding, reads both extras into the fields, then builds the views, so every label
 * and range is drawn from values that are already parsed. The user picks a purpose from a
 * server-loaded bottom sheet, sets term and discount with linked slider and text pairs, and picks
 * a wallet. The continue button then sends "Create_Loan_Regular" through CallSoap. A successful
 * answer opens WebCreditLineOrderActivity, and that screen's result decides whether this screen
 * closes.
 */
package tj.itservice.banking.credit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.ui.binding.TransferFormBinding2

import com.google.android.material.bottomsheet.BottomSheetDialog

import accounts.AccountSelector

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class ReceivedRegularActivity : AppCompatActivity() {

    /**
     * These initial values last only when there is no "parameters" extra. When the extra exists,
     * getParam returns "" for each missing key, so the defaults are overwritten with empty
     * strings.
     */
    private var productId = "723129"
    var maxSum = "50000.00"
    var minSum = ""
    private var currencyId = "972"
    var currency = "TJS"
    private var commission = ""
    private var paymentType = ""
    private var rate = ""
    /**
     * Both period limits are kept as text and parsed only in setupPeriodInput. That code reads
     * them with parseDouble and toFloat, so they must hold numeric text by then.
     */
    var maxPeriod: String = ""
    var minPeriod: String = ""
    var minDiscount: Double = 1.00
    var maxDiscount: Double = 6.00
    /**
     * Registered in a field initializer, which runs before the activity is started, as
     * registerForActivityResult requires. Results are routed to onSecondActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        this::onSecondActivityResult
    )
    /**
     * Set from the chosen item's "Key" in the purpose sheet. It is sent as PurposeID and is still
     * "" if the user never picks a purpose.
     */
    private var purposeId = ""
    var progressDialog: LoadingDialog? = null
    /**
     * Decides in setupViews whether the discount label, text field and slider are visible.
     */
    private var haveDiscount = false
    lateinit var binding: TransferFormBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentParameters()
        setupViews()
    }

    /**
     * Only result code 1 is handled. It expects returned data with a "mess" extra and logs it. It
     * then passes result 1 with mess "1" back to whatever started this screen and closes. Any
     * other code leaves the form open.
     */
    private fun onSecondActivityResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            val intent = result.data
            val mess = intent!!.getStringExtra("mess")
            Log.e("onActivityResult: ", mess!!)
            val resultIntent = Intent()
            resultIntent.putExtra("mess", "1")
            setResult(1, resultIntent)
            finish()
        }
    }

    /**
     * All reads share one try block. An exception at any step skips the assignments after it, so
     * earlier fields keep their parsed values and later ones keep their initial values.
     */
    private fun readIntentParameters() {
        try {
            if (intent.hasExtra("parameters")) {
                // If the extra's value is null, parameters stays null. The first getParam call
                // then throws on parameters!!, and the catch below ends the parsing.
                parameters = getIntent().getStringExtra("parameters")?.let { JSONObject(it) }
                ITSCore.logLongMessage("jsParameters", parameters.toString())
                productId = getParam("ProductID")
                maxSum = getParam("MaxSum")
                minSum = getParam("MinSum")
                minDiscount = ITSCore.parseAmount(getParam("MinDiscount"))
                maxDiscount = ITSCore.parseAmount(getParam("MaxDiscount"))
                maxPeriod = getParam("MaxPeriod")
                minPeriod = getParam("MinPeriod")
                source = getParam("Source")
                // The percent sign is appended to the raw text, so "18" becomes "18 %" and a
                // missing rate becomes " %".
                rate = getParam("Rate") + " %"
                currency = getParam("Currency")
                currencyId = getParam("CurrencyID")
                // commission starts as "", so on the single call from onCreate this appending
                // amounts to a plain assignment.
                commission += getParam("MaxComission")
                // An absent or empty value gives false. Otherwise Kotlin's toBoolean is true only
                // for "true", in any letter case.
                haveDiscount = getParam("HaveDiscount") != "" && getParam("HaveDiscount")
                    .toBoolean()
            }
            if (intent.hasExtra("data")) {
                // Only "Type_Pay" is read here. It becomes paymentType, which filters the wallet
                // list in setupPeriodInput.
                data = getIntent().getStringExtra("data")?.let { JSONObject(it) }
                paymentType = data!!.optString("Type_Pay")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // loadPurposes and createLoan call show and dismiss on this dialog with !!, so they depend
        // on this assignment having run first.
        progressDialog = LoadingDialog(
            this, false,
            ITSCore.getLocalizedString(90)
        )
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        OtherUtils.setupToolbar(
            this, toolbar!!,
            if (ITSCore.getLocalizedString(908) == "") "Кредиты (Обычный кредит)" else ITSCore.getLocalizedString(
                908
            )
        )
        // The label ends in a bracketed range, for example " [min - max TJS]", built from the
        // amounts passed through ITSCore.formatAmount and the currency code.
        binding.textTwelve.text =
            (ITSCore.getLocalizedString(778) + " ["
                    + ITSCore.formatAmount(minSum)
                    + " - "
                    + ITSCore.formatAmount(maxSum)
                    + " "
                    + currency
                    + "]")
        binding.textNine.text =
            (ITSCore.getLocalizedStringOrDefault(
                1140,
                "Срок кредита"
            )
                    + " ["
                    + minPeriod
                    + " - "
                    + maxPeriod
                    + " "
                    + ITSCore.getLocalizedString(926).lowercase(Locale.getDefault())
                    + "]")
        binding.textSeven.text =
            (ITSCore.getLocalizedString(919)
                    + " ["
                    + ITSCore.formatAmount(minDiscount.toString())
                    + " - "
                    + ITSCore.formatAmount(maxDiscount.toString())
                    + " "
                    + ITSCore.getLocalizedString(926).lowercase(Locale.getDefault())
                    + "]")


        binding.textTwo.setText(
            if (ITSCore.getLocalizedString(907) == "") "Я, Заявитель даю свое письменной согласие Банку " +
                    "на предоставление информации и получении отчета Кредитному Бюро" else ITSCore.getLocalizedString(
                907
            )
        )
        binding.textFive.setText(rate)
        binding.textOne.setText(commission)
        binding.button.text =
            ITSCore.getLocalizedStringOrDefault(375, "Продолжить")
        binding.textThree.text = ITSCore.getLocalizedString(868)
        binding.textEleven.text = ITSCore.getLocalizedString(96)
        binding.textEight.text = ITSCore.getLocalizedString(871)
        binding.textTen.text =
            (ITSCore.getLocalizedStringOrDefault(1035, "Процентная ставка") + ":")
        binding.textSix.text =
            (ITSCore.getLocalizedStringOrDefault(356, "Комиссия") + ":")
        binding.textThree.setOnClickListener { view: View? -> loadPurposes() }
        // The checkbox only changes the button tint. The button's click handler checks isChecked
        // again itself.
        binding.checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton, z: Boolean ->
            if (z) {
                ViewCompat.setBackgroundTintList(
                    binding.button, ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.buttonEnabled)
                    )
                )
            } else {
                ViewCompat.setBackgroundTintList(
                    binding.button,
                    ColorStateList.valueOf(Color.parseColor("#959595"))
                )
            }
        }
        // The grey tint is applied directly because the checked-change listener runs only on later
        // changes, not for the initial state.
        ViewCompat.setBackgroundTintList(
            binding.button,
            ColorStateList.valueOf(Color.parseColor("#959595"))
        )
        // Only visibility changes here. createLoan still sends firstEditText's text as
        // DiscountPeriod when the row is hidden.
        if (haveDiscount) {
            binding.textSeven.visibility = View.VISIBLE
            binding.firstEditText.visibility = View.VISIBLE
            binding.firstSlider.visibility = View.VISIBLE
        } else {
            binding.textSeven.visibility = View.GONE
            binding.firstEditText.visibility = View.GONE
            binding.firstSlider.visibility = View.GONE
        }
        // The checks run in order: consent checkbox, then at least one wallet, then a period other
        // than zero. Only when all three pass is createLoan called, and each failure shows its own
        // toast.
        binding.button.setOnClickListener { view: View? ->
            if (binding.checkBox.isChecked) {
                if (binding.walletPicker.getCountWallets() > 0) {
                    // In the normal range case the period slider starts at 0 in setupPeriodInput,
                    // so this rejects the request until the user moves the slider or types a valid
                    // period.
                    if (binding.secondSlider.value == 0f) {
                        Toast.makeText(
                            this, ITSCore.getLocalizedStringOrDefault(
                                1148,
                                "Выберите срок кредита "
                            ), Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        createLoan()
                    }
                } else {
                    ITSCore.createStyledToast(
                        this,
                        ITSCore.getLocalizedString(189), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                ITSCore.createStyledToast(
                    this,
                    if (ITSCore.getLocalizedString(915) == "") "Без согласия мы не можем рассмотреть Вашу заявку" else ITSCore.getLocalizedString(
                        915
                    ), Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        setupPeriodInput()
        setupAmountInputs()
    }

    @SuppressLint("SetTextI18n")
    private fun setupAmountInputs() {
        // With the defaults 1.0 and 6.0 the slider spans 1 to 6, starts at 1, and the text shows
        // "1". If min is not below max and min equals 1.0, the field is fixed at 1 and the slider
        // is disabled. In any other case the slider and field are left untouched.
        if (java.lang.Double.parseDouble(minDiscount.toString()) < java.lang.Double.parseDouble(
                maxDiscount.toString()
            )
        ) {
            binding.firstSlider.valueFrom = minDiscount.toString().toFloat()
            binding.firstSlider.valueTo = maxDiscount.toString().toFloat()
            binding.firstSlider.value = minDiscount.toString().toFloat()
            binding.firstEditText.setText(
                minDiscount.toString().toFloat().toInt().toString()
            )
        } else if (java.lang.Double.parseDouble(minDiscount.toString()) == 1.00) {
            binding.firstEditText.setText(
                minDiscount.toString().toFloat().toInt().toString()
            )
            binding.firstSlider.value = 1.0F
            binding.firstSlider.isEnabled = false
        }

        // This watcher is added after the initial setText above, so the initial value does not
        // trigger it.
        binding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Typed text moves the slider only when it lies within minDiscount to maxDiscount. An
            // empty field or a value out of range leaves the slider where it is.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val minD = minDiscount
                if ((binding.firstEditText.text.toString() != "") && (binding.firstEditText.text.toString()
                        .toInt() >= minD) && (binding.firstEditText.text.toString()
                        .toInt() <= maxDiscount)
                ) {
                    binding.firstSlider.value = binding.firstEditText.text.toString().toFloat()
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // Clamping starts at two characters. With max 6.0, typing "12" becomes "6", and
                // "00" becomes "0". A single digit such as "9" is not clamped. The setText calls
                // here run this watcher again on a one-character text, so the clamping does not
                // repeat.
                if (editable.length >= 2) {
                    val value = editable.toString().toFloat()
                    if (value > maxDiscount.toString().toFloat()) {
                        val maxe = maxDiscount.toString().toFloat().toInt()
                        binding.firstEditText.setText(maxe.toString())
                    } else if (value < 1) {
                        binding.firstEditText.setText("0")
                    }
                }
                // The caret is moved to the end only when the parsed amount is within the maximum.
                if (ITSCore.parseAmount(editable.toString()) <= maxDiscount) {
                    binding.firstEditText.setSelection(binding.firstEditText.text.length)
                }
            }
        })



        // Shows only the integer part of the slider value
        binding.firstSlider.addOnChangeListener { slider, value, fromUser ->
            val valueText = "" + value
            // A float's string form always has a decimal point, so 3.0f gives "3.0", parts[0] is
            // "3", and that becomes the text. Setting the text runs the text watcher, which sets
            // the slider to the same whole value.
            val parts = valueText.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            binding.firstEditText.setText(parts[0])
        }
    }

    private fun setupPeriodInput() {
        // Unlike the discount pair, this watcher is added before the initial setText below, so
        // setting the initial text does trigger it.
        binding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val minP = ITSCore.parseAmount(minPeriod)
                val maxP = ITSCore.parseAmount(maxPeriod)
                if ((binding.secondEditText.text.toString() != "") && (binding.secondEditText.text.toString()
                        .toInt() >= minP) && (binding.secondEditText.text.toString()
                        .toInt() <= maxP)
                ) {
                    binding.secondSlider.value =
                        binding.secondEditText.text.toString().toFloat()
                }
            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.length >= 2) {
                    val value = editable.toString().toFloat()
                    if (value > maxPeriod.toFloat()) {
                        binding.secondEditText.setText(maxPeriod)
                    } else if (value < 1) {
                        binding.secondEditText.setText("0")
                    }
                }
                binding.secondEditText.setSelection(binding.secondEditText.text.length)
            }
        })


        // The slider runs from 0, not from minPeriod, up to maxPeriod, and starts at 0. For
        // example, limits "3" and "24" give 0 to 24 with "0" shown. If max is not above min and
        // max equals 1, the period is fixed at 1 and the slider is disabled.
        if (java.lang.Double.parseDouble(maxPeriod) > java.lang.Double.parseDouble(minPeriod)) {
            binding.secondSlider.valueFrom = 0.0f
            binding.secondSlider.valueTo = maxPeriod.toFloat()
            // This text reaches the watcher above. "0" moves the slider only if minPeriod is 0 or
            // less, and its length of one skips the clamping.
            binding.secondEditText.setText("0")
            binding.secondSlider.value = 0.0F
        } else if (java.lang.Double.parseDouble(maxPeriod) == 1.00) {
            binding.secondEditText.setText(maxPeriod)
            binding.secondSlider.value = 1.0F
            binding.secondSlider.isEnabled = false
        }

        // Shows only the integer part of the slider value
        binding.secondSlider.addOnChangeListener { slider, value, fromUser ->
            val valueText = "" + value
            val parts = valueText.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            binding.secondEditText.setText(parts[0])
        }

        // The wallet list is whatever AccountSelector.filterByTypeAndCurrency returns for
        // ChatState.draftText, paymentType and currencyId.
        binding.walletPicker.setAccountList(
            AccountSelector.filterByTypeAndCurrency(
                ChatState.draftText, paymentType,
                currencyId
            )
        )
        // With no matching wallet, the picker is hidden and textFour is shown instead. The button
        // then stops at the wallet check.
        if (binding.walletPicker.getCountWallets() == 0) {
            binding.walletPicker.setVisibility(View.GONE)
            binding.textFour.visibility = View.VISIBLE
        } else {
            binding.walletPicker.setVisibility(View.VISIBLE)
            binding.textFour.visibility = View.GONE
        }
    }

    private fun loadPurposes() {
        // These extras go onto the current activity's intent, the same way createLoan passes its
        // request fields to CallSoap.
        ITSCore.getCurrentActivity().intent.putExtra(
            "NameOrPurpose",
            "LoanPurposes"
        )
        // ProductID is written only when this screen received a "key" extra. Otherwise any
        // ProductID extra already on the current activity's intent stays as it is.
        if (intent.hasExtra("key")) {
            ITSCore.getCurrentActivity().intent.putExtra(
                "ProductID", getIntent()
                    .getStringExtra("key")
            )
        }
        progressDialog!!.show()
        CallSoap("Get_Loan_Product_Name_Or_Purpose") { result ->
            val `val` = Arrays.toString(result)
            ITSCore.logLongMessage("Get_Loan_Product_Name_O", `val`)
            progressDialog!!.dismiss()
            // The dialog is dismissed before the code is checked. Codes -2 and 0 show result[1] as
            // the message, code 1 carries a JSON array of purposes, and any other code shows
            // nothing.
            when (result[0].toInt()) {
                -2, 0 -> {
                    ITSCore.createStyledToast(
                        this,
                        result[1], Toast.LENGTH_LONG
                    )
                        .show()
                }

                1 -> {
                    try {
                        val jsBank = JSONArray(result[1])
                        ITSCore.logLongMessage(
                            "#jsBank",
                            jsBank.toString() + "jsBank"
                        )
                        // A result[1] that is not a JSON array is only printed, and no sheet
                        // opens.
                        showPurposeSheet(jsBank)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showPurposeSheet(purposes: JSONArray) {
        val theme: Int = R.style.bottomSheetDialogTheme
        val dialog: BottomSheetDialog = BottomSheetDialog(this@ReceivedRegularActivity, theme)
        val sheetView: View = LayoutInflater.from(this).inflate(
            R.layout.bottomSheetList,
            null
        )
        sheetView.findViewById<View>(R.id.toolbar)
            .setVisibility(View.GONE)

        sheetView.setBackgroundResource(R.drawable.sheetBackground)
        dialog.setContentView(sheetView)
        listView = sheetView.findViewById(R.id.listView)
        // listView and valueList are replaced each time the sheet opens, so they always refer to
        // the sheet opened most recently.
        valueList = ArrayList()
        val purposeItems = ArrayList<JSONObject>()
        // valueList and purposeItems are filled in step. An entry is added to both only if it has
        // a "Value", so an index in one matches the same item in the other.
        for (i in 0 until purposes.length()) {
            val item: JSONObject
            try {
                item = purposes.getJSONObject(i)
                valueList!!.add(item.getString("Value"))
                purposeItems.add(item)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The adapter holds valueList itself, so the search watcher can clear and refill that list
        // and then call notifyDataSetChanged to redraw.
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            this,
            android.R.layout.simple_list_item_1, valueList!!
        )
        listView!!.adapter = adapter

        // An item without a "Key" throws here. The catch keeps the sheet open and leaves purposeId
        // unchanged.
        listView!!.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            try {
                // position is in the currently filtered list, which matches purposeItems
                // because both are rebuilt together.
                val item: JSONObject = purposeItems[position]
                binding.textThree.text = item.getString("Value")
                // The "Value" shown on textThree and the "Key" kept as purposeId come from the
                // same JSON object.
                purposeId = item.getString("Key")
                dialog.dismiss()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val text = sheetView.findViewById<EditText>(R.id.searchEditText)
        text.hint = ITSCore.getLocalizedString(349)
        text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The filter is a case-insensitive substring match in the default locale over the full
            // purposes array. An empty query matches every item, and the 40-character filter above
            // limits the query length.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val s = charSequence.toString().lowercase(Locale.getDefault())
                valueList!!.clear()
                purposeItems.clear()
                for (index in 0 until purposes.length()) {
                    val item: JSONObject
                    try {
                        item = purposes.getJSONObject(index)
                        if (item.getString("Value")
                                .lowercase(Locale.getDefault()).contains(s)
                        ) {
                            valueList!!.add(item.getString("Value"))
                            purposeItems.add(item)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Clearing the text runs the watcher with an empty query, which brings back the full list.
        sheetView.findViewById<Button>(R.id.clearSearchButton).setOnClickListener { view:
                                          View? -> text.setText("") }
        dialog.show()
    }

    private fun createLoan() {
        try {
            // The dialog is dismissed only inside the CallSoap callback.
            progressDialog!!.show()
            // Request fields go onto the current activity's intent as extras. Sum and
            // DiscountPeriod are the raw texts of their fields, Period is the slider value.
            ITSCore.getCurrentActivity().intent.putExtra(
                "Account", JsonUtils.optStringOrNull(
                    binding.walletPicker
                        .selectedWallet.json, "Account"
                )
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "Product_ID",
                productId
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "Sum",
                binding.thirdEditText.text.toString()
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "Period", binding.secondSlider
                    .value.toInt().toString()
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "DiscountPeriod",
                binding.firstEditText.getText().toString()
            )
            ITSCore.getCurrentActivity().intent.putExtra(
                "PurposeID",
                purposeId
            )
            // The callback's result[0] is the status code and result[1] is a JSON text. Codes
            // other than 1 and 0 only dismiss the dialog.
            CallSoap("Create_Loan_Regular") { result: Array<String> ->
                progressDialog!!.dismiss()
                val `val` = Arrays.toString(result)
                ITSCore.logLongMessage(
                    "#Create_Loan_Regular",
                    `val`
                )
                when (result[0].toInt()) {
                    1 -> {
                        try {
                            val jsonObject = JSONObject(result[1])
                            // A "Code" of "1" inside the JSON moves on to the web step. Any other
                            // Code shows the JSON's "Message" and keeps the form open.
                            if (jsonObject.optString("Code") == "1") {
                                val intent = Intent(
                                    applicationContext,
                                    WebCreditLineOrderActivity::class.java
                                )
                                // The whole response text is stored in ITSCore.sharedData before
                                // the launch, and only the product id travels as the "key" extra.
                                ITSCore.sharedData = result[1]
                                intent.putExtra("key", "" + productId)
                                activityResultLauncher.launch(intent)
                            } else ITSCore.createStyledToast(
                                this, jsonObject.optString("Message"),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Status 0 also carries JSON, and only its "Message" is shown.
                    0 -> {
                        try {
                            val jsonObject = JSONObject(result[1])
                            ITSCore.createStyledToast(
                                this,
                                jsonObject.optString("Message"), Toast.LENGTH_LONG
                            )
                                .show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the stored text only when the key exists, its optStringOrNull value is not the text
     * "null", and the string is not empty. Every other case gives "". It needs parameters to be
     * set, since it uses !!.
     */
    fun getParam(value: String?): String {
        return if (parameters!!.has(value) && (JsonUtils.optStringOrNull(
                parameters!!, value.toString()
            ) != "null")
        ) {
            // Both tests in this condition amount to the same non-empty check.
            if (parameters!!.getString(value.toString()).length > 0 && (parameters!!
                    .getString(value.toString()) != "")
            )
                parameters!!.getString(value.toString())
            else ""
        } else ""
    }

    /**
     * valueList and listView belong to the most recent purpose sheet, parameters and data hold the
     * parsed extras, and source is set from the "Source" parameter.
     */
    var valueList: ArrayList<String>? = null
    private var listView: ListView? = null
    private var parameters: JSONObject? = null
    var data: JSONObject? = null
    var source: String = ""
}
