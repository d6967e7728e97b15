/*
 * Shows a FAQ list from a JSONArray with two kinds of rows. Items that have a FaqDetails key are
 * group headers that hand their position to the toHelpDescription callback. All other items are
 * questions that expand and collapse in place. A question's expanded state is stored in
 * questionText.isSelected, and every bind resets it to collapsed because rows are recycled. A tap
 * sends the flipped flag through applyExpandedState, which rotates the arrow, animates
 * answerLayout's height through ExpandAnimation or CollapseAnimation, and changes the text
 * styling.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils

/**
 * toHelpDescription defaults to a no-op and is called only with the position of a group row.
 */
class FaqRecyclerAdapter(
    private val helpData: JSONArray,
    private val toHelpDescription: (Int) -> Unit = { }
) : RecyclerView.Adapter<FaqRecyclerAdapter.FaqViewHolder>() {

    override fun getItemCount(): Int = helpData.length()

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = JsonUtils.optJsonObject(helpData, position)

        // Header item (Group)
        if (item.has("FaqDetails")) {
            holder.questionText.text = JsonUtils.optString(item, "GroupName")
            // A quarter-turn arrow marks a group row as navigation rather than expandable.
            holder.arrowIcon.rotation = -90f
            holder.itemView.setOnClickListener {
                toHelpDescription(position)
            }
            // Returning here skips both the collapse reset and the toggle listener for group rows.
            return
        }

        // Question-Answer item
        holder.questionText.text = JsonUtils.optString(item, "Question")
        holder.answerText.text = JsonUtils.optString(item, "Answer")
        // Stops any running height or arrow animation and forces the collapsed look, so a recycled
        // row never shows another question's expanded answer.
        holder.answerLayout.clearAnimation()
        holder.answerLayout.visibility = View.GONE
        holder.arrowIcon.animate().cancel()
        holder.arrowIcon.rotation = 0f
        holder.questionText.isSelected = false
        holder.questionText.setTextColor(android.graphics.Color.BLACK)
        holder.questionText.typeface =
            ResourcesCompat.getFont(holder.itemView.context, R.font.collapsedQuestionFont)
        holder.divider.visibility = View.VISIBLE

        holder.itemView.setOnClickListener {
            // The flag is inverted, passed in, and the returned value is stored back, so
            // isSelected always matches the state just applied.
            holder.questionText.isSelected = applyExpandedState(
                isExpanded = !holder.questionText.isSelected,
                arrowView = holder.arrowIcon,
                answerLayout = holder.answerLayout,
                questionText = holder.questionText,
                divider = holder.divider
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.faqItem, parent, false)
        return FaqViewHolder(view)
    }

    // Returns isExpanded unchanged so the caller can keep it as the row's new state.
    private fun applyExpandedState(
        isExpanded: Boolean,
        arrowView: View,
        answerLayout: ViewGroup,
        questionText: TextView,
        divider: View
    ): Boolean {
        rotateArrow(arrowView, isExpanded)
        if (isExpanded) {
            expandView(answerLayout)
            // Highlight question
            questionText.setTextColor(ContextCompat.getColor(arrowView.context, R.color.faqExpandedText))
            questionText.typeface =
                ResourcesCompat.getFont(arrowView.context, R.font.expandedQuestionFont)
            divider.visibility = View.GONE
        } else {
            collapseView(answerLayout)
            // Unhighlight question
            questionText.setTextColor(android.graphics.Color.BLACK)
            questionText.typeface =
                ResourcesCompat.getFont(arrowView.context, R.font.collapsedQuestionFont)
            divider.visibility = View.VISIBLE
        }
        return isExpanded
    }


    private fun rotateArrow(view: View, isExpanded: Boolean) {
        val rotation = if (isExpanded) 180f else 0f // Rotate 180 degrees when expanded
        // Animates over 200 ms to 180 degrees when expanded or back to 0, starting from the
        // current rotation.
        view.animate().setDuration(200).rotation(rotation)
    }

    // Expand animation
    private fun expandView(view: View) {
        val animation = createExpandAnimation(view)
        view.startAnimation(animation)
    }

    private fun createExpandAnimation(view: View): Animation {
        // Measuring first gives the natural content height the expand animation grows to.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight = view.measuredHeight

        // Height is set to 0 before the view is made visible, so the animation starts from nothing
        // without one frame drawn at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animation = ExpandAnimation(view, targetHeight)
        // Duration is one millisecond per dp of height, e.g. 300 px at density 2.0 gives 150 ms.
        animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
        return animation
    }

    // Collapse animation
    private fun collapseView(view: View) {
        // Uses the last measured height, which for an open answer is its current displayed height.
        val initialHeight = view.measuredHeight

        val animation = CollapseAnimation(view, initialHeight)
        animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var questionText: TextView = itemView.findViewById(R.id.questionText)
        var answerText: TextView = itemView.findViewById(R.id.answerText)
        var arrowIcon: ImageView = itemView.findViewById(R.id.arrowIcon)
        var answerLayout: ViewGroup = itemView.findViewById(R.id.answerLayout)
        var divider: View = itemView.findViewById(R.id.divider)
    }
    // At the last frame the height goes back to WRAP_CONTENT rather than the measured pixels, so
    // the answer can still resize with its content; earlier frames grow linearly, e.g. 400 px at
    // time 0.25 is 100 px.
    private class ExpandAnimation(private val view: View, private val height: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (height * interpolatedTime).toInt()
            }
            view.requestLayout()
        }
    }

    // Shrinks linearly and ends by setting the view GONE. Its layout height keeps the last
    // in-between value, which createExpandAnimation sets back to 0 on the next expand.
    private class CollapseAnimation(private val view: View, private val height: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = height - (height * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }
}
