package tj.itservice.banking.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * MainChat's list of chats. Each row is an Array<String>:
 *   [0] Chat_ID  [1] Title  [2] Status  [3] Photo  [4] Count  [5] last message  [6] time
 * The list is ChatState.messages itself; MainChat calls notifyDataSetChanged after changing it.
 */
class ChatListAdapter(context: Context, items: MutableList<Array<String>>) :
    ArrayAdapter<Array<String>>(context, android.R.layout.simple_list_item_2, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val chat = getItem(position)!!
        val count = chat[4]
        view.findViewById<TextView>(android.R.id.text1).text =
            if (count.isNotEmpty() && count != "0") "${chat[1]} ($count)" else chat[1]
        view.findViewById<TextView>(android.R.id.text2).text =
            listOfNotNull(chat.getOrNull(6), chat.getOrNull(5)).filter { it.isNotEmpty() }.joinToString("  ")
        return view
    }
}
