/*
 * Shows a payment statistics screen with two tabs for incoming and outgoing totals and a start and
 * end date, and reloads the figures from the server whenever the tab or a date changes. onCreate
 * builds the tabs and date labels; loadStatistics then sends the tab type and both dates through
 * CallSoap and passes a successful reply to showStatistics. That method splits the returned JSON
 * rows into one summary row and detail rows, fills the summary labels and the diagram, and
 * showPaymentDetails adds one clickable row per detail item. The shared dateFormat converts label
 * text to picker millis and back, and parseDateMillis changes its time zone.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.ui.binding.DiagramTabsBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

@SuppressLint("SetTextI18n")
class ReportActivity : AppCompatActivity() {

    private lateinit var binding: DiagramTabsBinding
    /**
     * Reused by the picker listener to turn the selected millis into a Date for formatting.
     */
    private lateinit var cal: Calendar
    private lateinit var proDialog: LoadingDialog
    /**
     * Shared by the labels, the date picker and formatDate; parseDateMillis switches its time zone
     * to UTC on first use, and that setting stays for every later call.
     */
    var dateFormat = SimpleDateFormat(
        "dd.MM.yyyy", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiagramTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)

        // initUi must run first, because it creates proDialog, the tabs and the date labels that
        // loadStatistics reads.
        initUi()
        loadStatistics()
    }

    private fun initUi() = with(binding) {
        OtherUtils.setupToolbarBinding(this@ReportActivity, header, ITSCore.getLocalizedString(638))
        proDialog = LoadingDialog(this@ReportActivity, false, ITSCore.getLocalizedString(90))
        cal = Calendar.getInstance()

        label4.text = ITSCore.getLocalizedString(635)

        val incomeTitle = ITSCore.getLocalizedStringOrDefault(637, "Приходы")
        val expenseTitle = ITSCore.getLocalizedStringOrDefault(630, "Расходы")

        // Создаём первую вкладку с кастомным TextView
        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(if (StringChecks.isNotMatch("amonatbonk")) incomeTitle else expenseTitle, Color.WHITE)
            )
        )

// Создаём вторую вкладку с кастомным TextView
        tabs.addTab(
            tabs.newTab().setCustomView(
                createTabView(
                    if (StringChecks.isNotMatch("amonatbonk")) expenseTitle else incomeTitle,
                    Color.BLACK
                )
            )
        )

// Устанавливаем слушатель на вкладки
        tabs.addOnTabSelectedListener(tabListener)

        initDateFields()
    }

    /**
     * Создает кастомный TextView для вкладки
     */
    private fun createTabView(text: String, textColor: Int): View {
        return TextView(this).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(textColor)
        }
    }

    /**
     * Text colors follow the initial state set in initUi: the selected tab is white and the other
     * is black. The listener is registered after both tabs are added, so the automatic selection
     * of the first added tab does not start a load; onCreate starts the first load itself.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let {
                (it as TextView).setTextColor(Color.WHITE)
            }
            // Each newly selected tab starts a fresh request; reselecting the current tab does
            // nothing.
            loadStatistics()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let {
                (it as TextView).setTextColor(Color.BLACK)
            }
        }
    }

    private fun initDateFields() = with(binding) {
        val todayCalendar = Calendar.getInstance()
        // label2 is the end date and label3 the start date. Both begin as today, except that for
        // the "amonatbonk" match the start moves back one calendar month.
        label2.text = dateFormat.format(todayCalendar.time)

        if (StringChecks.isMatch("amonatbonk")) {
            todayCalendar.add(Calendar.MONTH, -1)
        }

        label3.text = dateFormat.format(todayCalendar.time)

        // Both labels open the same picker, which writes its result back into the label that was
        // tapped.
        label3.setOnClickListener { showDatePicker(it as TextView) }
        label2.setOnClickListener { showDatePicker(it as TextView) }
    }

    private fun showDatePicker(tv: TextView) {
        // The picker opens on the label's current date; if the text cannot be parsed, the
        // selection is null and no day is preselected.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_App_DatePicker) // 🎯 Применяем кастомную тему
            .setSelection(parseDateMillis(tv.text.toString()))
            .build()

        // MaterialDatePicker returns midnight UTC millis. By now parseDateMillis has set
        // dateFormat to UTC, so formatting gives the chosen day and not a neighbouring day in
        // another zone.
        picker.addOnPositiveButtonClickListener { selection ->
            cal.timeInMillis = selection
            tv.text = dateFormat.format(cal.time)
            loadStatistics()
        }
        picker.show(supportFragmentManager, picker.toString())
    }


    /**
     * Converts the label's dd.MM.yyyy text to the yyyy-MM-dd form sent to the server. It uses
     * dateFormat's current time zone on both sides so the day does not shift; empty, null or
     * unparsable input gives an empty string.
     */
    private fun formatDate(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsedDate = dateFormat.parse(date)
            val outputFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = dateFormat.timeZone }

            outputFormat.format(parsedDate ?: return "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns epoch millis for a dd.MM.yyyy label at midnight UTC, or null for empty or unparsable
     * text.
     */
    private fun parseDateMillis(text: String?): Long? {
        if (text.isNullOrEmpty()) return null
        return try {
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(text)?.time
        } catch (_: Exception) {
            null
        }
    }


    /**
     * Shows the loading dialog and stores Type, Date1 (start, from label3) and Date2 (end, from
     * label2) as extras on the current activity's intent before starting the CallSoap request. The
     * callback dismisses the dialog in both outcomes.
     */
    private fun loadStatistics() {
        proDialog.show()
        val type = when {
            // For "amonatbonk" the tab order is swapped (expenses first), so the position is sent as
            // is. Elsewhere it is inverted. Either way the income tab sends "1" and the expense tab
            // sends "0".
            !StringChecks.isNotMatch("amonatbonk") -> binding.tabs.selectedTabPosition.toString()
            binding.tabs.selectedTabPosition == 0 -> "1"
            else -> "0"
        }
        ITSCore.getCurrentActivity().intent.putExtra("Type", type)
        ITSCore.getCurrentActivity().intent.putExtra("Date1", formatDate(binding.label3.text.toString()))
        ITSCore.getCurrentActivity().intent.putExtra("Date2", formatDate(binding.label2.text.toString()))

        CallSoap("get_User_Payment_Statistics") { result ->
            proDialog.dismiss()
            Log.e("#result_Statistics", result.contentToString())
            // A first element of 1 marks success, with the JSON payload in the second element; any
            // other value shows the second element as a toast.
            if (result[0].toInt() == 1) {
                showStatistics(result[1])
            } else {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Rows whose TotalAmount is exactly "0" are detail items; any other row is the summary, and if
     * there are several, the last one wins. For example, three rows with TotalAmount "0", "0" and
     * "150" give two detail rows, with the third row as the summary.
     */
    private fun showStatistics(result: String) = with(binding) {
        val arrayAll = JSONArray(result)
        val ja = JSONArray()
        var jo2 = JSONObject()

        for (i in 0 until arrayAll.length()) {
            val jo = JsonUtils.optJsonObject(arrayAll, i)
            if (JsonUtils.optString(jo, "TotalAmount") == "0") {
                ja.put(jo)
            } else {
                jo2 = jo
            }
        }

        label1.text = "${JsonUtils.optString(jo2, "Amount")} ${JsonUtils.optString(jo2, "Mnemonic")}"
        // With no detail rows, the summary's own percent and color are shown and the diagram gets
        // the whole array; otherwise showPaymentDetails gives the diagram only the detail rows.
        if (ja.length() == 0) {
            label6.text = "${JsonUtils.optString(jo2, "Percent")} %"
            val summaryColor = JsonUtils.optString(jo2, "Color")
            if (!summaryColor.isNullOrEmpty()) label6.setTextColor(Color.parseColor(summaryColor))
            diagram.setData(arrayAll)
        }
        showPaymentDetails(ja)
    }


    private fun showPaymentDetails(jaDetail: JSONArray) {
        binding.container.removeAllViews() // Очищаем контейнер перед добавлением новых элементов

        if (jaDetail.length() != 0) { binding.diagram.setData(jaDetail)

            for (i in 0 until jaDetail.length()) {
                // Inflated with attachToRoot false, so the row gets the container's layout params
                // but is added by the explicit addView below.
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_transaction_detail, binding.container, false)
                val jo = JsonUtils.optJsonObject(jaDetail, i)
                val paymentName = JsonUtils.optString(jo, "PaymentName")
                val amount = JsonUtils.optString(jo, "Amount")
                val color = JsonUtils.optString(jo, "Color")

                val tvPaymentName = itemView.findViewById<TextView>(R.id.tvPaymentName)
                val tvAmount = itemView.findViewById<TextView>(R.id.tvAmount)
                val cvColorIndicator = itemView.findViewById<CardView>(R.id.cvColorIndicator)

                tvPaymentName.text = paymentName
                tvAmount.text = "$amount ${JsonUtils.optString(jo, "Mnemonic")}"
                cvColorIndicator.setCardBackgroundColor(Color.parseColor(color))
                cvColorIndicator.radius = 5f

                // Tapping a row replaces the percent and color in label6 with that item's values
                // and changes label5's text; the diagram stays as it is.
                itemView.setOnClickListener {
                    binding.label6.text = "${JsonUtils.optString(jo, "Percent")}%"
                    binding.label6.setTextColor(Color.parseColor(JsonUtils.optString(jo, "Color")))
                    binding.label5.text = ITSCore.getLocalizedString(636)
                }

                binding.container.addView(itemView)
            }
        }
    }

}
