/*
 * Shows a timed progress bar over a background overlay: playEntryAnimation hides the background
 * and scales the progress view horizontally from zero to full width, anchored at its left edge,
 * over the set duration, and reports onStart and onEnd through AnimationCallback. The running
 * animation lives in one field that every method shares. show, hide, showNormal and showAlternate
 * cancel that animation after detaching its listener, so its own end event never fires, and only
 * show and hide then report onEnd themselves. setDuration and setCallback must be called before
 * playEntryAnimation to affect that run. Pausing works by shifting the animation's start time on
 * each drawn frame.
 */
package tj.itservice.banking.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import tj.itservice.banking.R

/**
 * TimedOverlayView - Таймерный оверлей с анимацией заполнения полосы
 * 
 * Это View-компонент, который отображает фон-оверлей
 * и анимированную полосу заполнения, которая заполняется слева направо
 * за заданное время (в миллисекундах).
 * 
 * Ключевые задачи:
 * - Управление видимостью фонового оверлея
 * - Запуск анимации заполнения полосы
 * - Вызов callback при событиях анимации (onStart/onEnd)
 */
class TimedOverlayView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Duration in milliseconds used when setDuration is never called.
         */
        private const val DEFAULT_DURATION = 2000
    }

    interface AnimationCallback {
        fun onStart()
        fun onEnd()
    }

    private val animatedView: View
    private val backgroundView: View
    // Current run; null before the first playEntryAnimation, after stopAnimation, and after a run
    // ends on its own.
    private var animation: PausableScaleAnimation? = null
    private var duration: Long = DEFAULT_DURATION.toLong()
    private var callback: AnimationCallback? = null
    private var context: Context? = null

    init {
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.view_timed_overlay, this)

        animatedView = findViewById(R.id.overlayProgress)
        backgroundView = findViewById(R.id.overlayBackground)
    }

    fun setCallback(callback: AnimationCallback) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    // Shared by show and hide: true applies the default overlay color and shows the background,
    // while false removes it from layout. Any current animation is cancelled with its listener
    // detached first, so onEnd reaches the callback once from here and not also from
    // onAnimationEnd.
    private fun applyVisibility(isMax: Boolean) {
        if (isMax) {
            backgroundView.setBackgroundResource(R.color.overlayDefault)
        }
        backgroundView.visibility = if (isMax) View.VISIBLE else View.GONE

        animation?.apply {
            setAnimationListener(null)
            cancel()
            callback?.onEnd()
        }
    }

    // Cancels silently: unlike show and hide, no onEnd is sent, and the field is cleared so later
    // pause and resume calls do nothing.
    fun stopAnimation() {
        animation?.apply {
            setAnimationListener(null)
            cancel()
            animation = null
        }
    }

    fun pauseAnimation() {
        animation?.pause()
    }

    fun resumeAnimation() {
        animation?.resume()
    }

    fun show() {
        applyVisibility(true)
    }

    // Same background step as show, but no onEnd is sent after cancelling.
    fun showNormal() {
        backgroundView.setBackgroundResource(R.color.overlayDefault)
        backgroundView.visibility = View.VISIBLE
        animation?.apply {
            setAnimationListener(null)
            cancel()
        }
    }

    fun hide() {
        applyVisibility(false)
    }

    // Differs from showNormal only in the overlay color.
    fun showAlternate() {
        backgroundView.setBackgroundResource(R.color.overlayAlternate)
        backgroundView.visibility = View.VISIBLE
        animation?.apply {
            setAnimationListener(null)
            cancel()
        }
    }

    fun playEntryAnimation() {
        backgroundView.visibility = View.GONE
        // Scales X from 0 to 1 with Y fixed at 1 and the X pivot at absolute 0, so the bar grows
        // rightward from its left edge; the linear interpolator keeps width proportional to
        // elapsed time, e.g. 500 ms into a 2000 ms run the bar is at a quarter of its width.
        animation = PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f).apply {
            this.duration = this@TimedOverlayView.duration
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    animatedView.visibility = View.VISIBLE
                    callback?.onStart()
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Clears the field only if it still holds this run, so a newer animation
                    // stored by a later playEntryAnimation is not lost.
                    if (this@TimedOverlayView.animation === animation) {
                        this@TimedOverlayView.animation = null
                    }
                    callback?.onEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Keeps the final full-width state on screen after the run ends.
            fillAfter = true

            animatedView.startAnimation(this)
        }

    }

    private class PausableScaleAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float,
        pivotXType: Int, pivotXValue: Float, pivotYType: Int, pivotYValue: Float
    ) : ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue) {

        private var pausedOffset: Long = 0
        private var paused: Boolean = false

        /**
         * Resetting the offset to 0 marks it for capture on the next frame; repeated pause calls
         * keep the first capture.
         */
        fun pause() {
            if (!paused){
                pausedOffset = 0
                paused = true;
            }
        }

        fun resume() {
            paused = false;
        }
        //Если анимация в состоянии паузы рассчитываем новое
        //время старта анимации так сказать "сдвигаем" .
        override fun getTransformation(currentTime: Long, outTransformation: Transformation, sc: Float): Boolean {
            // Captures the elapsed time at the first paused frame, then moves startTime on every
            // paused frame so elapsed time stays fixed: started at 1000, first paused frame at
            // 1800 gives an offset of 800, and at 2500 startTime becomes 1700, still 800 ms in, so
            // a 2000 ms bar stays at 40%. After resume the shifted startTime remains, so progress
            // continues from there.
            if (paused && pausedOffset == 0L) {
                pausedOffset = currentTime - startTime
            }
            if (paused){
                startTime = currentTime - pausedOffset
            }
            return super.getTransformation(currentTime, outTransformation, sc)
        }
    }
}
