/*
 * Binds each Counterparty in the list it is given to an item_bank row showing the bank name and
 * ID. The list is read live on every getCount and getView call, so changes the owner makes appear
 * after notifyDataSetChanged.
 */
package tj.itservice.banking.counterparty

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import tj.itservice.banking.R


class BankListAdapter(
    val context: Context, val list: ArrayList<Counterparty>) : BaseAdapter() {

    companion object {
        /**
         * Kept in the companion object, so all instances share it and each new adapter overwrites
         * it with one from its own context.
         */
        private var inflater: LayoutInflater? = null
    }

    init {
        inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Returns the position itself, not the Counterparty; callers read the list directly.
     */
    override fun getItem(i: Int): Any {
        return i
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }


    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewInstance: View? = convertView
        val holder: VH
        // A new row is inflated and its text views are cached in a VH stored as the view's tag.
        // Recycled rows reuse that tag and skip findViewById.
        if (convertView == null) {
            viewInstance = inflater!!.inflate(R.layout.item_bank, null)
            holder = VH()
            holder.nameView = viewInstance.findViewById(R.id.tv_bank_name)
            holder.idView = viewInstance.findViewById(R.id.tv_bank_id)
            viewInstance.tag = holder
        } else {
            holder = viewInstance?.tag as VH
        }
        holder.nameView!!.text = list[position].bankName
        holder.idView!!.text = list[position].bankID
        return viewInstance!!
    }

    class VH {
        var nameView: TextView? = null
        var idView: TextView? = null
    }


}
