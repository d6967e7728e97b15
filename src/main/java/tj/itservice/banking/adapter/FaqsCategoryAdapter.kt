/*
 * Feeds a list view with one row per category object in a JSON array, showing its "GroupName" and
 * reporting taps by position to the listener given at construction. getView reuses a recycled row
 * when one is passed in and takes its cached holder from the view tag. Otherwise it inflates a new
 * row and stores the holder in that row's tag.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

class FaqsCategoryAdapter(
    context: Context, list: JSONArray,
    listener: OnItemClickListener
) :
    BaseAdapter() {
    private val list: JSONArray
    private val inflater: LayoutInflater
    private val listener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        this.list = list
        this.inflater = LayoutInflater.from(context)
        this.listener = listener
    }

    override fun getCount(): Int {
        return list.length()
    }

    override fun getItem(position: Int): JSONObject {
        return JsonUtils.optJsonObject(list, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: VH

        if (convertView == null) {
            view = inflater.inflate(R.layout.itemFaqsCategory, parent, false)
            holder = VH(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as VH
        }

        val data = JsonUtils.optJsonObject(list, position)
        holder.groupName.text = JsonUtils.optString(data, "GroupName")

        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it first showed.
        view.setOnClickListener { listener.onItemClick(position) }
        return view
    }

    private class VH(view: View) {
        val groupName: TextView = view.findViewById(R.id.groupName)
    }
}
