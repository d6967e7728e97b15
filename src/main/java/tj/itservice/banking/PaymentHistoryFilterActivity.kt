/*
 * Collects payment-history filter criteria (amount range, date range, operation type and method
 * type), saves them through PreferencesUtils and returns them to the caller as string extras on a
 * RESULT_OK intent. onCreate inflates the binding and calls setupViews. setupViews sets default
 * widget texts and listeners, then calls restoreFilter last so that saved values overwrite those
 * defaults. Choices are held in the index and date fields until the apply button copies them to
 * preferences and the result intent. The reset button clears the same preference keys through
 * clearFilterPrefs and returns an intent with no extras.
 */
package tj.itservice.banking

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.binding.FormScrollBinding
import tj.itservice.banking.settings.PreferencesUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PaymentHistoryFilterActivity : AppCompatActivity() {

    /**
     * Companion, so callers can drop the saved filter without an instance; it removes every key
     * the apply button writes, plus "isFilter", which this class never writes.
     */
    companion object FilterPrefs {
        fun clearFilterPrefs() {
            PreferencesUtils.remove("isFilter")
            PreferencesUtils.remove("isFilterExist")
            PreferencesUtils.remove("amountFrom")
            PreferencesUtils.remove("amountTo")
            PreferencesUtils.remove("selectDateFrom")
            PreferencesUtils.remove("selectDateTo")
            PreferencesUtils.remove("filter_operation_type")
            PreferencesUtils.remove("filter_method_type")
        }
    }

    /**
     * Array position is the operationIndex, which is stored as "0".."2" and returned as
     * "selectOperation", so the order of labels is part of that contract; labels are resolved
     * once, when the activity object is constructed.
     */
    var operationItems = arrayOf(
        ITSCore.getLocalizedString(606),
        ITSCore.getLocalizedString(637),
        ITSCore.getLocalizedString(630)
    )
    private var operationAdapter: ArrayAdapter<String>? = null
    private var operationIndex = 0

    /**
     * Array position becomes methodIndex, stored and returned as "0".."3"; entry 0 has the same
     * label as operationItems[0].
     */
    var methodItems = arrayOf(
        ITSCore.getLocalizedString(606),
        ITSCore.getLocalizedString(653),
        ITSCore.getLocalizedString(651),
        ITSCore.getLocalizedString(652)
    )
    private var methodAdapter: ArrayAdapter<String>? = null
    private var methodIndex = 0

    /**
     * A value of 0 means no range was picked; the Long values are epoch milliseconds from the
     * range picker, and the text forms are the yyyy-MM-dd strings sent back to the caller, empty
     * until a range is chosen or restored.
     */
    private var dateFrom: Long = 0
    private var dateFromText: String = ""
    private var dateTo: Long = 0
    private var dateToText: String = ""

    /**
     * Both click listeners read this property at click time, so after restoreFilter replaces it,
     * tapping the date field opens the picker preselected with the saved range.
     */
    private lateinit var materialDatePicker: MaterialDatePicker<Pair<Long, Long>>
    private lateinit var binding: FormScrollBinding

    /**
     * Does anything only when a filter was applied earlier ("isFilterExist"); it then shows the
     * reset button and reloads amounts, dates and dropdown choices from preferences.
     */
    private fun restoreFilter() {
        if (PreferencesUtils.getBoolean("isFilterExist", false)) {
            binding.secondFormButton.visibility = View.VISIBLE

            binding.firstFormInput.setText(PreferencesUtils.getString("amountFrom", ""))
            binding.secondFormInput.setText(PreferencesUtils.getString("amountTo", ""))
            dateFrom = PreferencesUtils.getLong("selectDateFrom", 0)
            dateTo = PreferencesUtils.getLong("selectDateTo", 0)
            // Both bounds must be non-zero, otherwise the date field keeps its hint and the date
            // texts stay empty, so the caller receives blank dates.
            if (dateFrom != 0L && dateTo != 0L) {
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                builder.setSelection(Pair(dateFrom, dateTo))
                builder.setTitleText(ITSCore.getLocalizedString(530))
                materialDatePicker = builder.build()
                binding.thirdAutoComplete.setText(
                    formatDateRange(dateFrom, dateTo)
                )
                binding.thirdAutoComplete.setOnClickListener {
                    if (!materialDatePicker.isAdded) materialDatePicker.show(
                        supportFragmentManager,
                        "MATERIAL_DATE_PICKER"
                    )
                }
                // Listeners belong to each picker instance, so the rebuilt picker needs the same
                // handler that setupViews attached to the first one.
                materialDatePicker.addOnPositiveButtonClickListener {
                    binding.thirdAutoComplete.setText(materialDatePicker.headerText)
                    dateFrom = it.first!!
                    dateFromText = formatDate(dateFrom)
                    dateTo = it.second!!
                    dateToText = formatDate(dateTo)
                }
                // The caller receives these text forms, not the milliseconds; without this,
                // applying a restored filter unchanged would send empty dates.
                dateFromText = formatDate(dateFrom)
                dateToText = formatDate(dateTo)
            }

            val op = PreferencesUtils.getString("filter_operation_type", "")
            // Any other stored value, including the empty default, falls back to 0, keeping the
            // array index in range.
            operationIndex = when (op) {
                "0" -> 0
                "1" -> 1
                "2" -> 2
                else -> 0
            }
            // Passing false sets the text without filtering, so the dropdown still lists every
            // option when opened.
            binding.secondAutoComplete.setText(operationItems[operationIndex], false)

            methodIndex = when (PreferencesUtils.getString("filter_method_type", "")) {
                "0" -> 0
                "1" -> 1
                "2" -> 2
                "3" -> 3
                else -> 0
            }
            binding.firstAutoComplete.setText(methodItems[methodIndex], false)
        }
    }


    /**
     * Each end is first formatted as yyyy-MM-dd in UTC, then reformatted with the pattern dd MMM,
     * and the two are joined with " - "; for example 1700000000000 ms first becomes "2023-11-14".
     */
    private fun formatDateRange(dateFrom:Long, dateTo:Long):String{
        val from = formatDate(dateFrom)
        val to =  formatDate(dateTo)
        val fromD = OtherUtils.reformatDateStrings(from, "yyyy-MM-dd", "dd MMM")
        val toD = OtherUtils.reformatDateStrings(to, "yyyy-MM-dd", "dd MMM")
        return "$fromD - $toD"
    }

    /**
     * UTC is used because the range picker reports selected days as UTC midnight, and formatting
     * in a zone west of UTC would show the previous day; 0 gives "1970-01-01".
     */
    private fun formatDate(milliSeconds: Long): String {
        // Create a DateFormatter object for displaying date in specified format.
       val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        return formatter.format(Date(milliSeconds))
    }

    private fun setupViews() {
        // toolbar
        var head = ""
        // Only the first matching check sets the title; when none matches, the toolbar gets an
        // empty title.
        when {
            StringChecks.isMatch("ssb") -> head = ITSCore.getLocalizedString(80)
            StringChecks.isMatch("businesscapital") -> head =
                ITSCore.getLocalizedStringOrDefault(802, "Фильтр")
            StringChecks.isMatch("emin") -> head = "Фильтр платежей"
        }
        OtherUtils.setupToolbarBinding(this, binding.toolbar, head)

        // selectOperation
        operationAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, operationItems)
        binding.secondAutoComplete.setAdapter(operationAdapter)
        binding.secondAutoComplete.setText(operationItems.get(0), false)
        binding.secondAutoComplete.setOnClickListener { binding.secondAutoComplete.showDropDown() }
        // Only the tapped position is kept; the displayed text is never read back when applying.
        binding.secondAutoComplete.setOnItemClickListener { parent, view, position, id ->
            operationIndex = position
        }


        // selectMethod
        methodAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, methodItems)
        binding.firstAutoComplete.setAdapter(methodAdapter)
        binding.firstAutoComplete.setText(methodItems[0], false)
        binding.firstAutoComplete.setOnClickListener { binding.firstAutoComplete.showDropDown() }
        binding.firstAutoComplete.setOnItemClickListener { parent, view, position, id ->
            methodIndex = position
        }

        // selectDate
        binding.thirdAutoComplete.hint = ITSCore.getLocalizedString(634)
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setTitleText(ITSCore.getLocalizedString(530))
        materialDatePicker = builder.build()
        binding.thirdAutoComplete.setOnClickListener {
            // The isAdded check keeps a quick second tap from showing a dialog fragment that is
            // already added, which the fragment manager rejects.
            if (!materialDatePicker.isAdded) materialDatePicker.show(supportFragmentManager, "MATERIAL_DATE_PICKER")
        }
        materialDatePicker.addOnPositiveButtonClickListener {
            binding.thirdAutoComplete.setText(materialDatePicker.headerText)
            // "it" is the selected Pair, and both bounds and their text forms are updated together
            // so the millisecond and string values stay consistent.
            dateFrom = it.first!!
            dateFromText = formatDate(dateFrom)
            dateTo = it.second!!
            dateToText = formatDate(dateTo)
        }

        // labels
        binding.firstFormText.text = ITSCore.getLocalizedString(48)
        binding.thirdFormText.text = ITSCore.getLocalizedString(307)
        binding.fourthFormText.text = ITSCore.getLocalizedString(87)
        binding.secondFormText.text = ITSCore.getLocalizedString(625)

        //nums
        binding.firstFormInput.hint = ITSCore.getLocalizedString(317)
        // Each amount field accepts at most 10 characters.
        binding.firstFormInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        binding.secondFormInput.hint = ITSCore.getLocalizedString(318)
        binding.secondFormInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

        //buttons
        if (StringChecks.isMatch("zudamal")) {
            binding.firstFormButton.setTextColor(Color.BLACK)
        }
        binding.firstFormButton.text = ITSCore.getLocalizedString(626)
        binding.firstFormButton.setOnClickListener {
            val intent = Intent()
            val amountFrom: String = binding.firstFormInput.text.toString()
            val amountTo: String = binding.secondFormInput.text.toString()
            val amountFromCorrect: String
            var amountToCorrect: String = ""
            // Blank or whitespace-only input becomes "", meaning no bound; other text is parsed as
            // a Double and re-rendered, so "150" becomes "150.0" and unparseable text such as
            // "1,5" becomes "0.0".
            amountFromCorrect = if (amountFrom.trim().length > 0) {
                (amountFrom.toDoubleOrNull() ?: 0.0).toString()
            } else ""
            if (amountTo.trim().length > 0) {
                amountToCorrect = (amountTo.toDoubleOrNull() ?: 0.0).toString()
            }

            // Preferences are written before finishing so that restoreFilter can rebuild the same
            // state the next time the screen opens.
            PreferencesUtils.putBoolean("isFilterExist", true)
            PreferencesUtils.putString("amountFrom", amountFromCorrect)
            PreferencesUtils.putString("amountTo", amountToCorrect)
            PreferencesUtils.putLong("selectDateFrom", dateFrom)
            PreferencesUtils.putLong("selectDateTo", dateTo)
            PreferencesUtils.putString("filter_operation_type", operationIndex.toString())
            PreferencesUtils.putString("filter_method_type", methodIndex.toString())

            intent.putExtra("isFilter", "true")
            intent.putExtra("selectAmountFrom", amountFromCorrect)
            intent.putExtra("selectAmountTo", amountToCorrect)
            // Indices go out as decimal strings; dates go out as yyyy-MM-dd text, which is empty
            // when no range was chosen.
            intent.putExtra("selectOperation", "" + operationIndex)
            intent.putExtra("selectDateFrom", dateFromText)
            intent.putExtra("selectDateTo", dateToText)
            intent.putExtra("selectMethod", "" + methodIndex)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.secondFormButton.text = ITSCore.getLocalizedString(658)
        // Reset also returns RESULT_OK, but with no extras, so the caller finds no "isFilter"
        // extra.
        binding.secondFormButton.setOnClickListener { v: View? ->
            clearFilterPrefs()
            setResult(RESULT_OK, Intent())
            finish()

        }
        // Must come after the defaults and listeners above, because it overwrites the defaults
        // with saved values.
        restoreFilter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupViews, which reads it throughout.
        binding = FormScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
}
