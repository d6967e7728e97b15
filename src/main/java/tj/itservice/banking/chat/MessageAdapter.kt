/*
 * Turns a live list of string-array rows into chat bubbles. getView picks the outgoing or incoming
 * layout from field [2] and fills text or a Glide-loaded image according to field [5]. It shows a
 * date header when field [7] changes from the row above, and uses a grouped bubble when the row
 * above has the same direction. Tapping an image opens ImageEditorDialog in zoom mode. Tapping the
 * action button reaches the host through ItemActionListener only when the host is a MessDialog.
 */
package tj.itservice.banking.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageEditorDialog
import tj.itservice.banking.utils.StringChecks

/**
 * Chat message list adapter.
 * Each row is an Array<String>:
 *   [0] id  [1] text or image URL  [2] "1" for outgoing, else incoming
 *   [3] status  [4] time  [5] content type (01 = text, 02 = image)  [7] date
 */
class MessageAdapter(
    private val activity: Activity,
    private val items: MutableList<Array<String>>
) : BaseAdapter() {

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any? = null
    /**
     * Parses field [0] as a Long, so a non-numeric id throws NumberFormatException.
     */
    override fun getItemId(position: Int): Long = items[position][0].toLong()

    /**
     * Every call inflates a fresh layout with a null parent, because convertView is not used.
     */
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = activity.layoutInflater
        val row = items[position]
        val view: View

        // Only the exact string "1" marks a row as outgoing; any other value renders as incoming.
        if (row[2] == "1") {
            // Outgoing message
            view = layoutInflater.inflate(R.layout.outgoingMessageItem, null, true)
            val iconMsg = view.findViewById<ImageView>(R.id.messageIcon)
            val txtMsg  = view.findViewById<LinearLayout>(R.id.messageBubble)

            // Type "01" hides the image card and shows the text. Any code other than "01" or "02"
            // leaves both at the layout's defaults.
            if (row[5] == "01") {
                view.findViewById<CardView>(R.id.messageImageCard).visibility = View.GONE
                val tv = view.findViewById<TextView>(R.id.messageText)
                tv.visibility = View.VISIBLE
                tv.text = row[1]
            } else if (row[5] == "02") {
                view.findViewById<CardView>(R.id.messageImageCard).visibility = View.VISIBLE
                val iv = view.findViewById<ImageView>(R.id.messageImage)
                val pb = view.findViewById<ProgressBar>(R.id.messageProgress)
                // Glide is bound to ITSCore.getCurrentActivity rather than the adapter's activity, so
                // loads follow that activity's lifecycle.
                Glide.with(ITSCore.getCurrentActivity())
                    .load(row[1])
                    .apply(RequestOptions().error(R.drawable.imagePlaceholder)
                        .placeholder(R.drawable.imagePlaceholder).fitCenter())
                    .into(iv)
                iv.setOnClickListener { onPreviewClick(row, it) }
                // Status "2" shows the progress bar on an outgoing image.
                if (row[3] == "2") pb.visibility = View.VISIBLE
            }

            view.findViewById<TextView>(R.id.messageTime).text = row[4]

            try {
                // A date header appears on the first row and wherever field [7] differs from the
                // row above, so dates A, A, B give headers at positions 0 and 2.
                if (position == 0 || row[7] != items[position - 1][7]) {
                    view.findViewById<TextView>(R.id.messageDate).apply {
                        visibility = View.VISIBLE; text = row[7]
                    }
                }
            } catch (e: Exception) {
                view.findViewById<TextView>(R.id.messageDate).apply {
                    visibility = View.VISIBLE; text = row[7]
                }
            }

            // Consecutive outgoing rows are grouped: the icon becomes INVISIBLE, which keeps its
            // space, and the grouped bubble background is used.
            if (position > 0 && items[position - 1][2] == "1") {
                iconMsg.visibility = View.INVISIBLE
                txtMsg.setBackgroundResource(R.drawable.outgoingBubbleGrouped)
            }

            val actionBtn = view.findViewById<ImageButton>(R.id.messageAction)
            // Status "0" reveals the action button. A tap passes the position and field [0] on
            // through onMessageAction.
            if (row[3] == "0") actionBtn.visibility = View.VISIBLE
            actionBtn.setOnClickListener { onMessageAction(position, row, it) }

        } else {
            // Incoming message
            view = layoutInflater.inflate(R.layout.incomingMessageItem, null, true)
            val iconMsg = view.findViewById<ImageView>(R.id.messageIcon)
            val txtMsg  = view.findViewById<LinearLayout>(R.id.messageBubble)

            // When StringChecks.isMatch("cbt") is true, the incoming icon image is cleared and the
            // alternate bubble background replaces the default one.
            if (StringChecks.isMatch("cbt")) {
                iconMsg.setImageResource(0)
                txtMsg.setBackgroundResource(R.drawable.incomingBubbleAlt)
            }

            if (row[5] == "01") {
                view.findViewById<CardView>(R.id.messageImageCard).visibility = View.GONE
                val tv = view.findViewById<TextView>(R.id.messageText)
                tv.visibility = View.VISIBLE
                tv.text = row[1]
            } else if (row[5] == "02") {
                view.findViewById<CardView>(R.id.messageImageCard).visibility = View.VISIBLE
                val iv = view.findViewById<ImageView>(R.id.messageImage)
                iv.setOnClickListener { onPreviewClickAlt(row, it) }
                Glide.with(ITSCore.getCurrentActivity())
                    .load(row[1])
                    .apply(RequestOptions().error(R.drawable.imagePlaceholder)
                        .placeholder(R.drawable.imagePlaceholder).fitCenter())
                    .into(iv)
            }

            view.findViewById<TextView>(R.id.messageTime).text = row[4]

            try {
                if (position == 0 || row[7] != items[position - 1][7]) {
                    view.findViewById<TextView>(R.id.messageDate).apply {
                        visibility = View.VISIBLE; text = row[7]
                    }
                }
            } catch (e: Exception) {
                view.findViewById<TextView>(R.id.messageDate).apply {
                    visibility = View.VISIBLE; text = row[7]
                }
            }

            // An incoming row whose predecessor is not outgoing hides its icon. It takes the
            // grouped background, or keeps the alternate one when the "cbt" check matches.
            if (position > 0 && items[position - 1][2] != "1") {
                iconMsg.visibility = View.INVISIBLE
                if (StringChecks.isMatch("cbt"))
                    txtMsg.setBackgroundResource(R.drawable.incomingBubbleAlt)
                else
                    txtMsg.setBackgroundResource(R.drawable.incomingBubbleGrouped)
            }
        }

        return view
    }

    private fun onPreviewClick(row: Array<String>, v: View) = showImage(row[1])
    private fun onPreviewClickAlt(row: Array<String>, v: View) = showImage(row[1])

    /**
     * Both preview handlers end here and pass field [1] as the URL for the dialog to load.
     */
    private fun showImage(url: String) {
        ImageEditorDialog(activity, ImageEditorDialog.CropMode.ZOOM) { onBitmapReady(it) }
            .loadUrl(url)
    }

    // The loaded bitmap is not used here
    private fun onBitmapReady(bitmap: Bitmap?) {}

    private fun onMessageAction(position: Int, row: Array<String>, v: View) {
        // Taps from any host other than a MessDialog are ignored. The cast assumes that MessDialog
        // implements ItemActionListener.
        if (activity is MessDialog) {
            (activity as ItemActionListener).onItemAction(position, row[0])
        }
    }
}
