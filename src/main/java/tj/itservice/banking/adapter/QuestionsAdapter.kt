/*
 * Builds expandable question rows for a list view from a JSONArray of Question/Answer objects.
 * getView reuses convertView through a ViewHolder kept in the view tag, binds the texts, resets
 * the answer card to collapsed, and wires a click on the container to toggleDetails, which flips
 * the card and rotates the arrow.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class QuestionsAdapter(context: Context, private val list: JSONArray) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)

    private class ViewHolder(view: View) {
        val container: ConstraintLayout = view.findViewById(R.id.question_container)
        val question: TextView = view.findViewById(R.id.tv_title)
        val answer  : TextView = view.findViewById(R.id.tv_subtitle)
        val card    : CardView = view.findViewById(R.id.answer_card)
        val arrow   : ImageView = view.findViewById(R.id.arrow_icon)
        val details : View = view.findViewById(R.id.details_view)
    }

    /**
     * The card's current visibility is the only expanded state. Expanding shows the card and turns
     * the arrow to 180 degrees over 200 ms, and collapsing reverses both. When the zudamal check
     * holds, details_view is set to the opposite of the card.
     */
    private fun toggleDetails(holder: ViewHolder, view: View) {
        val isExpanded = holder.card.visibility == View.VISIBLE
        holder.card.visibility = if (isExpanded) View.GONE else View.VISIBLE

        holder.arrow
            .animate()
            .setDuration(200)
            .rotation(if (isExpanded) 0f else 180f)

        if (StringChecks.isMatch("zudamal")) {
            holder.details.visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
    }

    override fun getCount(): Int = list.length()

    override fun getItem(position: Int): Any = list.opt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_question, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Bind data
        val item = JsonUtils.optJsonObject(list, position)
        holder.question.text = JsonUtils.optString(item, "Question")
        holder.answer.text = JsonUtils.optString(item, "Answer")
        // Reset on every bind, since a recycled row may still be expanded or mid-animation from an
        // earlier position; cancelling first stops the old animation from overriding the rotation
        // set next.
        holder.card.visibility = View.GONE
        holder.arrow.animate().cancel()
        holder.arrow.rotation = 0f

        // Toggle expand/collapse on click
        holder.container.setOnClickListener {
            toggleDetails(holder, it)
        }

        return view
    }
}
