/*
 * Shows one history entry as a list of label and value rows. The entry arrives as a JSON string in
 * the "data" extra, and each key is turned into a label, while its value is turned into display
 * text by the rules in the loop. The two lists are filled in step, so index i of the labels
 * belongs to index i of the values, and LabelValueAdapter shows them side by side.
 */
package tj.itservice.banking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.MultiHistoryBinding
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import tj.itservice.banking.adapter.LabelValueAdapter
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class MultiHistoryDetails : AppCompatActivity() {
    private lateinit var binding: MultiHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var title = intent.getStringExtra("title")
        val toolbar = binding.toolbar
        with(OtherUtils) { setupToolbar(toolbar, title.orEmpty()) }
        // A missing extra yields an empty object, so the list is empty.
        val historyModel = intent.getStringExtra("data") ?: "{}"
        val json = JSONObject(historyModel)
        val keysArray: ArrayList<String> = ArrayList()
        val valueArray: ArrayList<String> = ArrayList()
        val names = json.names()
        val keyLenght = names?.length() ?: 0
        with(JsonUtils) {
            for (i in 0 until keyLenght) {
                val key = JsonUtils.optString(names!!, i)
                val value = JsonUtils.optString(json, key)
                // Empty values are dropped for keys the dictionary knows; other empty values go on
                // to the checks below.
                if (value.isEmpty() && ITSCore.getDictionaryValue(key) != null)
                    continue

                // Credit and Debet share one label and differ only by sign; for Debet "10.00" the
                // row value is "-10.00".
                if (key == "Credit" && value != "0.00") {
                    keysArray.add(ITSCore.getLocalizedString(48))
                    valueArray.add("+$value")
                    continue
                } else if (key == "Debet" && value != "0.00") {
                    keysArray.add(ITSCore.getLocalizedString(48))
                    valueArray.add("-$value")
                    continue
                }

                if (key == "Account_Kor" && value.trim { it <= ' ' }.isNotEmpty()) {
                    // The label for the counterparty account depends on the direction: one text
                    // when Credit is not "0.00", another when it is.
                    keysArray.add(ITSCore.getLocalizedString(if (JsonUtils.optString(json, "Credit") != "0.00") 167 else 168))
                    valueArray.add(value)
                    continue
                } else if (key == "Account_Kor_Name" && value.trim { it <= ' ' }.isNotEmpty()) {
                    keysArray.add(ITSCore.getLocalizedString(if (JsonUtils.optString(json, "Credit") != "0.00") 169 else 170))
                    valueArray.add(value)
                    continue
                }

                // Every key that starts with Date is shown, even with an empty value, converted
                // from a 12-hour English format with AM/PM to day.month.year with a 24-hour clock
                // in the app locale.
                if (key.startsWith("Date"))
                {
                    val fromdf = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
                    val todf = SimpleDateFormat("dd.MM.yyyy HH:mm", ITSCore.getAppLocale())
                    keysArray.add(ITSCore.getDictionaryValue(key))
                    valueArray.add(OtherUtils.reformatDateWithFormats(value, fromdf,todf))
                }
                else
                if (value.trim { it <= ' ' }.isNotEmpty() && !key.equals("Icon") && !value.equals("0.00")) {
                    keysArray.add(ITSCore.getDictionaryValue(key))
                    valueArray.add(value)
                }
            }
        }
        val listView = binding.listView
        val adapter = LabelValueAdapter(applicationContext, keysArray, valueArray)
        listView.setAdapter(adapter)
    }
}
