/*
 * Lists operations from a two-dimensional string array, one row per inner array, each with a
 * title, a type icon and a subtitle. Column 0 is the title, 1 the status, 5 a value and 7 an icon
 * type code. getView indexes up to column 7, so every inner array needs at least eight elements. A
 * new view is inflated for each call.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R

class OperationListAdapter(
    context: Activity,
    dataArray: Array<Array<String?>>
) : BaseAdapter() {

    private val activity: Activity = context
    private val rows: Array<Array<String?>> = dataArray

    override fun getCount(): Int = rows.size

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0L

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.item_operation, parent, false)

        val iconView: ImageView = view.findViewById(R.id.operation_icon)
        val titleView: TextView = view.findViewById(R.id.operation_title)
        val subtitleView: TextView = view.findViewById(R.id.operation_subtitle)

        titleView.text = rows[position][0]

        // Code "26" shares the icon of "5"; null or unknown codes fall back to the default icon.
        val drawable = when (rows[position][7]) {
            "4" -> ContextCompat.getDrawable(activity, R.drawable.operation_type_4)
            "5" -> ContextCompat.getDrawable(activity, R.drawable.operation_type_5)
            "6" -> ContextCompat.getDrawable(activity, R.drawable.operation_type_6)
            "26" -> ContextCompat.getDrawable(activity, R.drawable.operation_type_5)
            else -> ContextCompat.getDrawable(activity, R.drawable.operation_default)
        }
        iconView.setImageDrawable(drawable)

        val value = rows[position][5]
        val status = rows[position][1]
        val fullText = "${ITSCore.getLocalizedString(453)}: <b>$value</b> $status"
        // With an empty or null value only the plain status is shown; otherwise a localized label,
        // the value in bold and the status are rendered as HTML.
        subtitleView.text = if (value.isNullOrEmpty()) status else Html.fromHtml(fullText, Html.FROM_HTML_MODE_LEGACY)

        return view
    }
}
