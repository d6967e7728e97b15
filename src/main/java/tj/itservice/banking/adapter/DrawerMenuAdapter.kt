/*
 * Supplies drawer menu rows from a list of PaymentRecord entries, each shown as an icon with a
 * label. Rows are built from filteredItems, and each row view carries its record's textData in its
 * tag. Icon and label tinting depends on StringChecks.isMatch results, which are checked again for
 * every row.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tj.itservice.banking.PaymentRecord
import tj.itservice.banking.R
import tj.itservice.banking.utils.StringChecks

class DrawerMenuAdapter(mainActivity: Context, m: ArrayList<PaymentRecord>) : BaseAdapter() {
    var items: ArrayList<PaymentRecord> = m
    val activity: Context = mainActivity
    /**
     * Copied once here, so later edits to the items list do not reach the rows unless
     * filteredItems itself is replaced; both the row count and the row content come from this
     * list.
     */
    var filteredItems: ArrayList<PaymentRecord> = ArrayList(items)
    var  context: Context = mainActivity

    private val inflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = filteredItems.size

    override fun getItem(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh view and holder are built on every call and convertView is not reused, so
        // nothing from an earlier row carries over.
        val holder = MenuViewHolder()
        val view = inflater.inflate(R.layout.menu_grid_item, null).apply {
            holder.label = findViewById(R.id.menu_title)
            holder.icon = findViewById(R.id.menu_icon)
        }

        val color = ContextCompat.getColor(context, R.color.menu_tint)
        // The icon is tinted when any of the three names matches, while the label below is tinted
        // for only two of them.
        if (StringChecks.isMatch("matin") || StringChecks.isMatch("tawhidbank") || StringChecks.isMatch(
                "ssb"
            )
        ) {
            holder.icon?.setColorFilter(color)
        }

        // Tint text labels only for specific apps
        val applyTextColor = StringChecks.isMatch("matin") ||
                StringChecks.isMatch("tawhidbank")
        if (applyTextColor) {
            holder.label?.setTextColor(color)
        }


        holder.label?.text = filteredItems[position].label
        holder.icon?.setImageResource(filteredItems[position].kind)
        view.tag = filteredItems[position].textData

        return view
    }

    class MenuViewHolder {
        var icon: ImageView? = null
        var label: TextView? = null
    }
}
