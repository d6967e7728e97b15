package tj.itservice.banking.stories

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes

/**
 * StoriesProgressView - строка полос прогресса историй
 *
 * One TimedOverlayView per story, side by side. The current story's bar fills over the story
 * duration; when it ends the listener hears onNext (or onComplete after the last one). skip() fills
 * the current bar at once and moves on, reverse() empties it and replays the previous story,
 * pause() and resume() hold and continue the current bar.
 */
class StoriesProgressView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface StoriesListener {
        fun onNext()
        fun onPrevious()
        fun onComplete()
    }

    private val bars = ArrayList<TimedOverlayView>()
    private var listener: StoriesListener? = null
    private var current = -1
    private var skipping = false
    private var reversing = false
    private var complete = false

    init {
        orientation = HORIZONTAL
    }

    /** Builds one empty bar per story; any stories already running are dropped. */
    fun setStoriesCount(count: Int) {
        destroy()
        removeAllViews()
        bars.clear()
        current = -1
        complete = false
        val gap = (2 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val bar = TimedOverlayView(context)
            bar.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                if (i > 0) marginStart = gap
            }
            bar.setCallback(barCallback(i))
            bars.add(bar)
            addView(bar)
        }
    }

    fun setStoryDuration(duration: Long) {
        bars.forEach { it.setDuration(duration) }
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    /** Starts at story [from]: the bars before it show as watched. */
    fun startStories(from: Int = 0) {
        if (from !in bars.indices) return
        for (i in 0 until from) bars[i].showNormal()
        bars[from].playEntryAnimation()
    }

    fun skip() {
        if (skipping || reversing || complete || current !in bars.indices) return
        skipping = true
        bars[current].show()
    }

    fun reverse() {
        if (skipping || reversing || complete || current !in bars.indices) return
        reversing = true
        bars[current].hide()
    }

    fun pause() {
        if (current in bars.indices) bars[current].pauseAnimation()
    }

    fun resume() {
        if (current in bars.indices) bars[current].resumeAnimation()
    }

    fun destroy() {
        bars.forEach { it.stopAnimation() }
    }

    private fun barCallback(index: Int) = object : TimedOverlayView.AnimationCallback {
        override fun onStart() {
            current = index
        }

        override fun onEnd() {
            if (reversing) {
                reversing = false
                listener?.onPrevious()
                if (current - 1 >= 0) {
                    // stopAnimation ends the watched bar without reporting another onEnd
                    bars[current - 1].stopAnimation()
                    bars[--current].playEntryAnimation()
                } else {
                    bars[current].playEntryAnimation()
                }
                return
            }
            skipping = false
            val next = current + 1
            if (next < bars.size) {
                listener?.onNext()
                bars[next].playEntryAnimation()
            } else {
                complete = true
                listener?.onComplete()
            }
        }
    }
}
