/*
 * Shows a deposit account statement screen with three period modes: today, the last week, and a
 * custom range picked in a date range dialog. Each mode calls requestStatement, which sends the
 * get_Deposit_Statement SOAP call and hands a successful reply to a callback. The callback parses
 * the reply into a JSONArray and passes it to showHistory, which fills the balance summary and the
 * operation list or shows an empty state. Today and week replies are cached in fields, so a tab
 * switch after the first load does not request again. The last requested range is kept in date1
 * and date2, and the share button uses it with a chosen language to fetch a PDF statement through
 * requestDocument and open it in PdfViewerActivity.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ActivityMultiHistoryBinding
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Reads the intent extras sellAPP and type; each stays null if absent and is sent as it is with
 * every statement request.
 */
class MultiHistoryAmonat : AppCompatActivity() {
    private lateinit var binding: ActivityMultiHistoryBinding
    private lateinit var proDialog: LoadingDialog
    private lateinit var adapterHistory: ReportAdapterAmonat
    /**
     * Value of the sellAPP extra, sent as Account for the document request and as sellAPP for the
     * statement request.
     */
    private var sellApp: String? = null
    var type: String? = null
    /**
     * Range of the most recent statement request, written by requestStatement and read by
     * requestDocument. It changes only when a request is actually sent, so switching to a tab
     * whose reply is cached leaves it at the earlier range.
     */
    var date1: String = ""
    var date2: String = ""

    /**
     * Reply caches per mode. Null means not yet loaded, and a non-null value makes the matching
     * tab skip the network call. pickedHistory is replaced on each confirmed custom range.
     */
    private var todayHistory: JSONArray? = null
    private var rangeHistory: JSONArray? = null
    private var pickedHistory: JSONArray? = null

    /**
     * ISO format for the dates sent to the server, using the device locale; dayMonthFormat renders
     * the period labels as a day and a month name in the app locale.
     */
    private var isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var dayMonthFormat = SimpleDateFormat("d MMMM", ITSCore.getAppLocale())
    /**
     * Custom range as yyyy-MM-dd strings in UTC, empty until the picker is first confirmed;
     * parseDateToMillis turns an empty value into null.
     */
    private var startDate: String = ""

    private  var endDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setWindowStyle(0)

        binding.toolbar.title = ITSCore.getLocalizedString(148)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Shared loading dialog, shown before each SOAP call and dismissed first in its reply
        // handler.
        proDialog = LoadingDialog(this,false, ITSCore.getLocalizedString(90))

        // Starts in the empty state, which hides the list, the summary and the share button until
        // a reply is shown.
        setStateVisibility(
            true,
            ITSCore.getLocalizedStringOrDefault(1017, "Выписка не сформирована"),
            ITSCore.getLocalizedStringOrDefault(1018, "Для получения выписки операций, нажмите на кнопку «Сфомировать выписку».")
        )

        // Registers this screen as current before any request, since requestStatement and
        // requestDocument write their extras onto the current activity's intent.
        ITSCore.setCurrentActivity(this)
        intent.run {
            if (hasExtra("sellAPP")) {
                sellApp = getStringExtra("sellAPP")
            }
            if (hasExtra("type")) {
                type = getStringExtra("type")
            }
        }

        val cal = Calendar.getInstance()
        val todayText = isoDateFormat.format(cal.time)

        // The week start is seven days before today; the week request runs from this date to
        // today.
        val cal1 = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
        val weekAgoText = isoDateFormat.format(cal1.time)

        binding.rbToday.text = ITSCore.getLocalizedStringOrDefault(85, "Сегодня")
        binding.rbWeek.text = ITSCore.getLocalizedStringOrDefault(86, "Неделя")
        binding.rbPeriod.text = ITSCore.getLocalizedStringOrDefault(87, "Период")
        binding.tvPeriodLabel.text = ITSCore.getLocalizedStringOrDefault(937, "За период:")
        binding.tvStartBalanceLabel.text = ITSCore.getDictionaryValue("Bo_Start")
        binding.tvEndBalanceLabel.text = ITSCore.getDictionaryValue("Bo_End")
        binding.tvDebitLabel.text = ITSCore.getDictionaryValue("Debet")
        binding.tvCreditLabel.text = ITSCore.getDictionaryValue("Credit")

        binding.btnCreateStatement.text = ITSCore.getLocalizedStringOrDefault(936, "Сформировать выписку")
        // Opens the range picker, then at once renders pickedHistory, which is still the previous
        // custom reply or null (the empty state). The new reply is drawn by the picker's callback
        // once a range is confirmed.
        binding.btnCreateStatement.setOnClickListener {
            showDatePicker()
            showHistory(
                pickedHistory,
                "${OtherUtils.reformatDateWithFormats(startDate, outFormat = dayMonthFormat)} - ${OtherUtils.reformatDateWithFormats(endDate, outFormat = dayMonthFormat)}"
            )
        }

        binding.btnShare.text = ITSCore.getLocalizedStringOrDefault(1144, "Поделится выпиской")
        // Sharing opens a language sheet; picking a language fetches the statement PDF.
        binding.btnShare.setOnClickListener {
            val dialog = createLanguageSheet()
            dialog.show()
        }

        binding.rgPeriod.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbToday -> {
                    binding.btnCreateStatement.visibility = View.GONE
                    // On the first selection the cache is null, so a request goes out. The
                    // showHistory call below then runs first with null and shows the empty state
                    // until the callback stores and renders the reply. Later selections render the
                    // cache alone.
                    if (todayHistory == null) {
                        requestStatement(
                            isoDateFormat.format(cal.time),
                            isoDateFormat.format(cal.time)
                        ) { result ->
                            val today = JSONArray(result[1])
                            todayHistory = today
                            showHistory(today, OtherUtils.reformatDateWithFormats(todayText, outFormat = dayMonthFormat))
                        }
                    }
                    showHistory(todayHistory, OtherUtils.reformatDateWithFormats(todayText, outFormat = dayMonthFormat))
                }

                R.id.rbWeek -> {
                    binding.btnCreateStatement.visibility = View.GONE
                    // Same cache pattern as the today tab, with the week start as the first date.
                    if (rangeHistory == null) {
                        requestStatement(
                            isoDateFormat.format(cal1.time),
                            isoDateFormat.format(cal.time)
                        ) { result ->
                            val range = JSONArray(result[1])
                            rangeHistory = range
                            showHistory(
                                range,
                                "${OtherUtils.reformatDateWithFormats(weekAgoText, outFormat = dayMonthFormat)} - ${
                                    OtherUtils.reformatDateWithFormats(
                                        todayText,
                                        outFormat = dayMonthFormat
                                    )
                                }"
                            )
                        }
                    }
                    showHistory(
                        rangeHistory,
                        "${OtherUtils.reformatDateWithFormats(weekAgoText, outFormat = dayMonthFormat)} - ${
                            OtherUtils.reformatDateWithFormats(
                                todayText,
                                outFormat = dayMonthFormat
                            )
                        }"
                    )
                }

                R.id.rbPeriod -> {
                    // The custom period has no cache. The button is shown and clicked in code so
                    // that its listener opens the picker.
                    binding.btnCreateStatement.visibility = View.VISIBLE
                    binding.btnCreateStatement.performClick()
                }
            }
        }
        // Checking today here fires the listener above, so the screen loads today's statement when
        // it opens.
        binding.rbToday.isChecked = true
    }

    private fun createLanguageSheet(): BottomSheetDialog {
        // Language rows come from the local database under the key language; each row is an object
        // with Name, Icon and ID.
        val languages = ITSCore.getDatabase().getObject("language", JSONArray::class.java)

        val view = layoutInflater.inflate(R.layout.sheet_language, null)
        val dialog = BottomSheetDialog(this).apply { setContentView(view) }

        val table = view.findViewById<LinearLayout>(R.id.table)
        view.findViewById<TextView>(R.id.tvTitle).text =
            ITSCore.getLocalizedStringOrDefault(1143, "Выберите язык выписки")

        for (i in 0 until languages.length()) {
            val items = JsonUtils.optJsonObject(languages, i)

            val content = layoutInflater.inflate(R.layout.item_select_sheet, null)
            val tvName = content.findViewById<TextView>(R.id.tvName)
            val icon = content.findViewById<ImageView>(R.id.ivIcon)

            // The radio button of the shared row layout is hidden, since a tap acts at once
            // instead of marking a choice.
            content.findViewById<RadioButton>(R.id.ivCheck).visibility = View.GONE
            content.setBackgroundResource(R.drawable.ripple_effect)
            tvName.text = JsonUtils.optString(items, "Name")

            // The icon bitmap arrives through a callback and is set when it comes, so rows can
            // appear before their icons.
            ImageUtils.loadBitmap(this, JsonUtils.optString(items, "Icon")) {
                icon.setImageBitmap(it)
            }

            // Tapping a row starts the document request with that row's ID and closes the sheet.
            content.setOnClickListener {
                requestDocument(JsonUtils.optString(items, "ID"))
                dialog.dismiss()
            }
            table.addView(content)
        }

        return dialog
    }

    private fun requestDocument(id: String?) {
        proDialog.show()
        // Values for get_Deposit_Statement_Document are placed on the current activity's intent.
        // Date1 and Date2 come from the last statement request, not from the tab on screen.
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("Account", sellApp)
            putExtra("Date1", date1)
            putExtra("Date2", date2)
            putExtra("LanguageID", id)
        }
        CallSoap("get_Deposit_Statement_Document") doc@{ result ->
            proDialog.dismiss()
            ITSCore.logLongMessage("#getDepositStatement", Arrays.toString(result))
            // Any status other than 1 shows the text in result[1] and stops.
            if (result[0] != "1") {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                return@doc
            }
            val data = JSONObject(result[1])
            // The PDF comes Base64 encoded in the Base64OfConsentForm field. savePdf stores it
            // under the name contract, and its return value is passed as the pdf extra to the
            // viewer.
            val base64OfDocument = JsonUtils.optString(data, "Base64OfConsentForm")
            if (base64OfDocument.isNotEmpty()) {
                val intent = Intent(this@MultiHistoryAmonat, PdfViewerActivity::class.java)
                intent.putExtra(
                    "pdf",
                    ITSCore.savePdf(
                        base64OfDocument,
                        "contract"
                    )
                )
                startActivity(intent)

            } else {
                // When there is no document, shows the server's Message, or the localized fallback
                // when that field is absent.
                Toast.makeText(
                    this@MultiHistoryAmonat,
                    JsonUtils.optString(
                        data,
                        "Message",
                        ITSCore.getLocalizedStringOrDefault(1146, "Не удалось скачать реквизиты")
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun requestStatement(
        date1: String?,
        date2: String?,
        callback: SoapListener,
    ) {
        proDialog.show()
        // Stores the range for a later share; toString turns a null argument into the text null.
        this.date1 = date1.toString()
        this.date2 = date2.toString()
        // sellApp, type and the range are written onto the current activity's intent for the call.
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("sellAPP", sellApp)
            putExtra("type", this@MultiHistoryAmonat.type)
            putExtra("Date1", date1)
            putExtra("Date2", date2)
        }
        CallSoap("get_Deposit_Statement") { result ->
            proDialog.dismiss()
            // Dispatches on the status. 1 hands the reply to the callback, 0 and -2 show result[1]
            // as a toast, and -1 shows it and restarts at Splash in a new, cleared task. Any other
            // number only closes the dialog, and a non-numeric status makes toInt throw.
            when (result[0].toInt()) {
                1 -> {
                    callback.onFinished(result)
                }

                0, -2 -> {
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
                }

                -1 -> {
                    ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG)
                        .show()
                    Intent(applicationContext, Splash::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also { startActivity(it) }
                }
            }
        }
    }

    /**
     * Renders a statement reply. Null shows the not-formed state, and an element 0 whose History
     * array has length zero shows the empty-period state. Otherwise the summary and the list are
     * filled from element 0.
     */
    @SuppressLint("SetTextI18n")
    private fun showHistory(jsonArray: JSONArray?, period: String) {
        if (jsonArray == null) {
            setStateVisibility(
                true,
                ITSCore.getLocalizedStringOrDefault(1017, "Выписка не сформирована"),
                ITSCore.getLocalizedStringOrDefault(1016, "Для получения выписки операций, выберите переод.")
            )
            return
        }
        val detail = JsonUtils.optJsonObject(jsonArray, 0)
        if (JsonUtils.optJsonArray(detail, "History").length() == 0) {
            setStateVisibility(
                true,
                ITSCore.getLocalizedStringOrDefault(934, "Список операций на данный переод пуст"),
                ITSCore.getLocalizedStringOrDefault(935, "Попробуйте выбрать другой период")
            )
            return
        }

        // Hides the empty layout and shows the list, the summary and the share button.
        setStateVisibility(false, "", "")
        val item = JsonUtils.optJsonObject(jsonArray, 0)
        binding.tvPeriod.text = period

        // Each amount is shown with the Mnemonic field appended after a space.
        binding.tvStartBalance.text = "${JsonUtils.optString(item, "Bo_Start")} ${JsonUtils.optString(item, "Mnemonic")}"
        binding.tvEndBalance.text = "${JsonUtils.optString(item, "Bo_End")} ${JsonUtils.optString(item, "Mnemonic")}"
        binding.tvDebit.text = "${JsonUtils.optString(item, "Bo_Db")} ${JsonUtils.optString(item, "Mnemonic")}"
        binding.tvCredit.text = "${JsonUtils.optString(item, "Bo_\u0421r")} ${JsonUtils.optString(item, "Mnemonic")}"
        binding.tvEndBalance.text = "${JsonUtils.optString(item, "Bo_End")} ${JsonUtils.optString(item, "Mnemonic")}"

        // A new adapter is made on each render over the History array; tapping an operation opens
        // its details dialog.
        adapterHistory = ReportAdapterAmonat(
            JsonUtils.optJsonArray(item, "History")
        ) {
            showOperationDetails(it)
        }
        binding.rvHistory.adapter = adapterHistory
    }

    /**
     * A show value of true means the empty state: the empty layout with the given texts is
     * visible, and the list, summary and share button are hidden. False reverses each of these.
     */
    private fun setStateVisibility(show: Boolean, title: String, subTitle: String) {
        binding.layoutEmpty.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnShare.visibility = if (show) View.GONE else View.VISIBLE
        binding.tvEmptyTitle.text = title
        binding.tvEmptySubtitle.text = subTitle

        binding.rvHistory.visibility = if (show) View.GONE else View.VISIBLE
        binding.layoutSummary.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun showOperationDetails(dataObject: JSONObject) {
        // Operation dates arrive in 12-hour form with AM/PM and are shown in 24-hour form, so a
        // time of 02:15:00 PM becomes 14:15:00 after the day, month name and year.
        val inputFormat = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", ITSCore.getAppLocale())
        val outputFormat = SimpleDateFormat("d MMMM yyyy HH:mm:ss", ITSCore.getAppLocale())

        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_App).apply {
            setTitle("Детали операции")
            Log.e("dataObject", dataObject.toString())
            // The message has a date line and a purpose line; trimIndent removes the leading
            // spaces they share.
            val message = """
                ${ITSCore.getDictionaryValue("Date")}: ${
                OtherUtils.reformatDateWithFormats(
                    dataObject.optString("Date"),
                    inputFormat,
                    outputFormat
                )
            }
                ${ITSCore.getDictionaryValue("Purpose")}: ${dataObject.optString("Purpose")}
                """.trimIndent()
            setMessage(message)
            setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }
    private fun showDatePicker() {
        // Formatting in UTC matches the picker, which gives each selected day as midnight UTC in
        // milliseconds, so the chosen day is not shifted by the device time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // Reopening the picker preselects the last confirmed range; before the first confirmation
        // both values are null.
        val startMillis = parseDateToMillis(startDate)
        val endMillis = parseDateToMillis(endDate)

        // MaterialDatePicker.Builder.dateRangePicker() — говорим какой тип использовать
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(ITSCore.getLocalizedStringOrDefault(1051,"Выберите период"))
            .setPositiveButtonText("ОК")
            .setNegativeButtonText(ITSCore.getLocalizedStringOrDefault(217,"Отмена"))
            .setTheme(R.style.ThemeOverlay_App_DatePicker) // тема внутри пикера
            .apply { setSelection(Pair(startMillis, endMillis)) }
            .build()

        // On confirmation the range is stored and then requested. The callback caches the reply in
        // pickedHistory and renders it with a day-month label.
        picker.addOnPositiveButtonClickListener { selection ->
            selection?.let {
                val startMillis = it.first
                val endMillis = it.second

                startDate = sdf.format(Date(startMillis))
                endDate = sdf.format(Date(endMillis))
                requestStatement( startDate,   endDate
                ) { result ->
                    pickedHistory = JSONArray(result[1])
                    Log.e("get_Deposit_Statement", result[1].toString())
                    showHistory(
                        pickedHistory,
                        "${OtherUtils.reformatDateWithFormats(startDate, outFormat = dayMonthFormat)} - ${OtherUtils.reformatDateWithFormats(endDate, outFormat = dayMonthFormat)}"
                    )
                }
            }
        }
        picker.show(supportFragmentManager, "picker")
    }

    /**
     * Parses a yyyy-MM-dd string as midnight UTC in milliseconds, the form the picker selection
     * uses. Null, empty or unparseable input returns null.
     */
    fun parseDateToMillis(dateString: String?): Long? {
        if (dateString == null || dateString.isEmpty()) return null
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val d = sdf.parse(dateString)
            d?.time
        } catch (e: Exception) {
            null
        }
    }
}
