/*
 * Feeds a list view with label/value rows: each position inflates a fresh item_key_value view and
 * fills it from the two parallel lists, with titles going into tv_label and values into tv_value.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import tj.itservice.banking.R

/**
 * The row count follows titles, so values needs at least as many entries, or getView throws
 * IndexOutOfBoundsException for the extra positions.
 */
class LabelValueAdapter(context: Context, private val titles: ArrayList<String>, private val values: ArrayList<String>) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = titles.size
    override fun getItem(position: Int): Any = position
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.item_key_value, parent, false)
        val tvKey     : TextView = view.findViewById<TextView>(R.id.tv_value)
        val tvValue   : TextView = view.findViewById<TextView>(R.id.tv_label)

        tvKey.setText(values[position])
        tvValue.setText(titles[position])

        return view
    }
}
