/*
 * Renders each JSON object of an autopay history array as a list row with a negated amount and its
 * mnemonic, the comment, a reformatted operation date and a status icon. getView reuses
 * convertView when given, otherwise inflates the row layout, then reads every field from the
 * element at the given position; getItem returns that same element. The date string is read in an
 * English 12-hour pattern and printed again in the device locale as a 24-hour time.
 */
package tj.itservice.banking.autopay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class AutopayHistoryAdapter(
    var context: Context,
    var data: JSONArray
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = data.length()
    override fun getItem(position: Int): Any = JsonUtils.optJsonObject(data, position)
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("SetTextI18n", "ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(
            R.layout.AUTOPAY_HISTORY_ITEM, parent, false
        )

        val amountText = view.findViewById<TextView>(R.id.AMOUNT_TEXT)
        val commentText = view.findViewById<TextView>(R.id.COMMENT_TEXT)
        val statusIcon = view.findViewById<ImageView>(R.id.STATUS_ICON)
        val dateText = view.findViewById<TextView>(R.id.DATE_TEXT)

        // The amount always gets a leading "-", so an "Amount" of "150.00" with "Mnemonic" "TJS"
        // shows as "-150.00 TJS".
        amountText.text =
            "-" + JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Amount") + " " +
                    JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Mnemonic")

        commentText.text =  JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Comment")

        // The hh and a fields make the source 12-hour, while HH in the target is 24-hour, so a
        // time of 02:15:30 PM prints as 14:15 and the seconds are dropped.
        val originalFormat = SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        val date = originalFormat.parse(JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Date_Operation"))

        val targetFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        // From Kotlin, parse is seen as returning a nullable Date, so the let leaves formattedDate
        // null instead of formatting a null value.
        val formattedDate = date?.let { targetFormat.format(it) }

        dateText.text = formattedDate

        // Status "01" and "02" each get their own icon; any other string falls to the default
        // icon.
        if (JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Status")=="01"){
            statusIcon.setImageResource(R.drawable.STATUS_ICON_01)
        } else if (JsonUtils.optString(JsonUtils.optJsonObject(data, position), "Status")=="02") {
            statusIcon.setImageResource(R.drawable.STATUS_ICON_02)
        } else {
            statusIcon.setImageResource(R.drawable.STATUS_ICON_DEFAULT)
        }
        return view
    }
}
