/*
 * Backs a contact picker with JSON contact objects. It shows ten placeholder rows while no list
 * has been supplied, then at most five contacts. setAllItems swaps in the full list and leaves
 * placeholder mode when the list is non-null. filter narrows visibleItems from allItems by a
 * case-insensitive substring match on name or number. Both redraw everything through
 * notifyDataSetChanged, and binding reads name, initials and url_path from each object and passes
 * taps to the listener.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class ContactRecyclerAdapter(
    listItem: List<JSONObject>? = null,
    listener: OnContactClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unfiltered source list; null means no data yet, which is what switches placeholder mode on.
     */
    private var allItems: List<JSONObject>?
    private var showPlaceholders: Boolean
    /**
     * Read when a row is tapped, not when it is bound, so replacing the listener also affects rows
     * already on screen.
     */
    var listener: OnContactClickListener?
    var visibleItems: List<JSONObject>

    interface OnContactClickListener {
        fun onContactClick(contact: JSONObject)
    }

    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.contact_photo)
        val nameView: TextView = itemView.findViewById(R.id.contact_name)
        val initialsView: TextView = itemView.findViewById(R.id.contact_initials)
    }

    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TYPE_PLACEHOLDER = 0
        const val TYPE_CONTACT = 1
    }

    /**
     * A null list starts in placeholder mode, while a non-null empty list starts with zero rows.
     */
    init {
        this.allItems = listItem
        this.listener = listener
        this.visibleItems = listItem ?: emptyList()
        this.showPlaceholders = allItems == null
    }

    fun setAllItems(newList: List<JSONObject>?) {
        allItems = newList
        // Copying into a new ArrayList keeps visibleItems from being the caller's list object.
        visibleItems = ArrayList(newList ?: emptyList())
        showPlaceholders = newList == null
        notifyDataSetChanged()
    }

    fun filter(query: String) {
        val lowercase = query.lowercase()
        // If allItems is still null the result is empty, but showPlaceholders is left untouched,
        // so placeholders keep showing.
        val list = allItems ?: emptyList()
        if (lowercase.isEmpty()) {
            visibleItems = ArrayList(list)
        } else {
            visibleItems = ArrayList(list.filter { item ->
                val name = item.optString("name").lowercase()
                val number = item.optString("number").lowercase()
                name.contains(lowercase) || number.contains(lowercase)
            })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 12 matches show 5 rows, and 3 matches show 3.
        return if (showPlaceholders) 10 else minOf(5, visibleItems.size)
    }

    override fun getItemViewType(position: Int): Int {
        // The type ignores position, so the list is either all placeholders or all contacts, never
        // mixed.
        return if (showPlaceholders) TYPE_PLACEHOLDER else TYPE_CONTACT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PLACEHOLDER -> {
                val placeholderView = inflater.inflate(R.layout.item_contact_placeholder, parent, false)
                PlaceholderViewHolder(placeholderView)
            }
            TYPE_CONTACT -> {
                val contactView = inflater.inflate(R.layout.item_contact, parent, false)
                ContactViewHolder(contactView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind.
        if (getItemViewType(position) != TYPE_CONTACT) return

        // position is below min(5, size), so this index is always in range.
        val contact = visibleItems[position]
        val urlPath = contact.optString("url_path")
        val hasPhoto = urlPath.isNotEmpty()
        val contactHolder = holder as ContactViewHolder
        // Initials are shown only when there is no photo path to display instead.
        contactHolder.initialsView.visibility = if (hasPhoto) View.GONE else View.VISIBLE
        contactHolder.initialsView.text = JsonUtils.optString(contact, "initials")
        contactHolder.nameView.text = contact.optString("name")
        contactHolder.icon.setImageURI(Uri.parse(urlPath))

        // The lambda captures this row's contact, and each rebind replaces the previous click
        // listener.
        contactHolder.itemView.setOnClickListener { listener?.onContactClick(contact) }
    }
}
