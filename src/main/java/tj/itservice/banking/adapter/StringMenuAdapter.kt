/*
 * Shows an array of strings as menu rows, one TextView per item, and reuses convertView when the
 * list supplies one.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import tj.itservice.banking.R

/**
 * Простой адаптер меню — показывает массив строк.
 */
class StringMenuAdapter(
    var context: Context,
    private var menuItems: Array<String>?
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // A null array counts as empty, so the list shows no rows.
        return if (menuItems != null) menuItems!!.size else 0
    }

    override fun getItem(position: Int): Any? {
        return menuItems?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids do not tell items apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView
            ?: inflater.inflate(R.layout.itemMenu, parent, false)

        val menuText: TextView = view.findViewById(R.id.menuText)
        val item = menuItems?.get(position) ?: ""
        menuText.text = item
        // The tag stores the row index, so code holding only the TextView can read it back.
        menuText.tag = position

        return view
    }
}
