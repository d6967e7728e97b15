/*
 * Shows a mutable list of ChatMessage as rows of title and icon in a RecyclerView, with click and
 * long-click callbacks set from outside and moveItem for reordering. The caller's list object is
 * held in items, so moveItem's swap changes the caller's list too.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import model.ChatMessage
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils

class ItemListAdapter(
    val items: MutableList<ChatMessage>
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Null until set, so taps before then do nothing.
     */
    private var onItemClickListener: ((ChatMessage) -> Unit)? = null
    private var onItemLongClickListener: ((ChatMessage, View, Int) -> Boolean)? = null

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.chat_title)
        val iconImage: ImageView = view.findViewById(R.id.chat_icon)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fav_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        ImageUtils.loadImageWithPlaceholder(holder.iconImage , item.icon)

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }

        // The position is read when the long press happens rather than at bind time, and true is
        // returned even with no callback, so the long press is always consumed.
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClickListener?.invoke(item, view, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount(): Int = items.size

    fun setOnItemClickListener(listener: (ChatMessage) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (ChatMessage, View, Int) -> Boolean) {
        onItemLongClickListener = listener
    }

    /**
     * Swaps the two entries and reports a move; for neighbouring positions, as in one drag step, a
     * swap and a move give the same order.
     */
    fun moveItem(from: Int, to: Int) {
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
    }
}
