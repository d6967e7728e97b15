/*
 * Shows a row of code cells and tracks the characters entered into them. Each cell is a TextView
 * at the same index as its character in result. appendDigit, deleteLastDigit and setResult edit
 * result and repaint the matching cell; a full result sets loading and fires the finish callback.
 * While loading is true, edits are ignored until clear runs, which shakeError does after its error
 * flash. A main-thread Handler drives an optional blink that moves the selected drawable across
 * the cells.
 */
package tj.itservice.banking.utils.components

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import tj.itservice.banking.R

@SuppressLint("CustomViewStyleable")
class CodeField @JvmOverloads
constructor(
    context: Context,
    val attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    // Cells are built from this only in applyConfig, so changing the count goes through
    // reconfigure, which rebuilds the children.
    var digitCount: Int = 0
    private var circleWidth: Int = 0
    private var circleHeight: Int = 0
    private var spacing: Int = 0
    // When non-empty, every entered character is shown as this symbol; when empty, the character
    // itself is shown.
    var passSymbol: String = ""
    private var selectedDrawable: Drawable? = null
    private var unSelectedDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null

    // While true, appendDigit and deleteLastDigit do nothing. It is set by a full result and by
    // blinking, and reset only by clear.
    var loading = false
    var result = ""
        private set

    // When false, cell text is never written and only backgrounds show progress. init overwrites
    // this initializer with the isNumeric attribute, whose default is false.
    var numeric = true
    private var textColor = Color.BLACK
    private var textSize = 0f
    private var textFont: String? = null

    private var onFinished: () -> Unit = {}

    private val handler = Handler(Looper.getMainLooper())
    private var blinkIndex = 0
    private var blinking = false
    // Each tick repaints every cell unselected, then selects cell blinkIndex % digitCount and
    // reposts itself after 80 ms; with 4 cells the ticks select 0,1,2,3,0 and so on. It stops at
    // the first tick that finds blinking false, or when its callbacks are removed.
    private val blinkRunnable = object : Runnable {
        override fun run() {
            if (!blinking) return

            for (i in 0 until childCount) {
                getChildAt(i).background = unSelectedDrawable
            }
            val index = blinkIndex % digitCount
            getChildAt(index).background = selectedDrawable
            blinkIndex++

            handler.postDelayed(this, 80)
        }
    }

    // Attribute defaults are 4 cells, 60 px cells, 30 px spacing, white 14sp text. All reads must
    // precede recycle, after which the TypedArray can no longer be used.
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CodeFieldAttrs).apply {
            val dc = getInt(R.styleable.CodeFieldAttrs_digitCount, 4)
            val cw = getDimensionPixelSize(R.styleable.CodeFieldAttrs_circleWidth, 60)
            val ch = getDimensionPixelSize(R.styleable.CodeFieldAttrs_circleHeight, 60)
            val sp = getDimensionPixelSize(R.styleable.CodeFieldAttrs_spacing, 30)
            val ps = getString(R.styleable.CodeFieldAttrs_passSymbol).orEmpty()
            val sd = getDrawable(R.styleable.CodeFieldAttrs_selectedDrawable)
            val und = getDrawable(R.styleable.CodeFieldAttrs_unSelectedDrawable)
            val ed = getDrawable(R.styleable.CodeFieldAttrs_errorDrawable)
            val isNumeric = getBoolean(R.styleable.CodeFieldAttrs_isNumeric, false)
            val tColor = getColor(R.styleable.CodeFieldAttrs_textColor, Color.WHITE)
            // The 14sp fallback is converted to pixels here, which is why addCircles applies
            // textSize with COMPLEX_UNIT_PX.
            val tSize = getDimension(
                R.styleable.CodeFieldAttrs_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
            )
            val tFont = getString(R.styleable.CodeFieldAttrs_textFont)

            recycle()
            applyConfig(dc, cw, ch, sp, ps, sd, und, ed, isNumeric, tColor, tSize, tFont)
        }
    }

    // Scales the cell to 1.2 over 100 ms, then back to 1.0 over 100 ms, for 200 ms in total.
    private fun animateBounce(view: View) {
        val scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f)
        val scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f)
        val scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f)
        val scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f)

        scaleXUp.duration = 100
        scaleYUp.duration = 100
        scaleXDown.duration = 100
        scaleYDown.duration = 100

        val animUp = AnimatorSet().apply {
            playTogether(scaleXUp, scaleYUp)
        }

        val animDown = AnimatorSet().apply {
            playTogether(scaleXDown, scaleYDown)
        }

        AnimatorSet().apply {
            playSequentially(animUp, animDown)
        }.start()
    }

    private fun addCircles() {
        for (i in 1..digitCount) {
            val circle = TextView(context).apply {
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CodeField.textSize)
                if (!textFont.isNullOrEmpty()) {
                    typeface = ResourcesCompat.getFont(context, R.font.robo_regular)
                }

                gravity = Gravity.CENTER
                background = unSelectedDrawable
            }

            val params = LayoutParams(circleWidth, circleHeight)
            // Only gaps between cells get spacing, e.g. 4 cells of 60 px with spacing 30 take 4*60
            // + 3*30 = 330 px.
            if (i != digitCount) params.setMargins(0, 0, spacing, 0)

            addView(circle, params)
        }
    }

    private fun getDisplayChar(input: String): String {
        return passSymbol.ifEmpty { input }
    }

    // Cells are appended to any existing children, so callers other than init must remove the old
    // views first.
    private fun applyConfig(
        digitCount: Int,
        circleWidth: Int,
        circleHeight: Int,
        spacing: Int,
        passSymbol: String,
        selectedDrawable: Drawable?,
        unSelectedDrawable: Drawable?,
        errorDrawable: Drawable?,
        numeric: Boolean,
        textColor: Int,
        textSize: Float,
        textFont: String?,
    ) {
        this.digitCount = digitCount
        this.circleWidth = circleWidth
        this.circleHeight = circleHeight
        this.spacing = spacing
        this.passSymbol = passSymbol
        this.selectedDrawable = selectedDrawable
        this.unSelectedDrawable = unSelectedDrawable
        this.errorDrawable = errorDrawable
        this.numeric = numeric
        this.textColor = textColor
        this.textSize = textSize
        this.textFont = textFont

        orientation = HORIZONTAL
        addCircles()
    }

    // Cell text is cleared only in numeric mode. The blinking flag is left as it is.
    fun clear() {
        loading = false
        result = ""
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.background = unSelectedDrawable
            if (numeric) (view as TextView).text = ""
        }
    }

    fun deleteLastDigit() {
        if (result.isNotEmpty() && !loading) {
            result = result.dropLast(1)
            // After dropLast, result.length is the index of the removed character's cell, e.g.
            // "123" becomes "12" and cell 2 is reset.
            val view = getChildAt(result.length) as TextView
            if (numeric) view.text = ""
            animateBounce(view)
            view.background = unSelectedDrawable
        }
    }

    fun setResult(pin: String) {
        // Input longer than digitCount is cut, e.g. "123456" with 4 cells becomes "1234". The
        // clear that follows resets loading, so this ignores a previous lock.
        val pin = if (pin.length > digitCount) pin.substring(0, digitCount) else pin
        clear()
        result = pin
        for (i in pin.indices) {
            val view = getChildAt(i) as TextView
            if (numeric) view.text = getDisplayChar(result[i].toString())
            view.background = selectedDrawable
        }

        if (result.length == digitCount) {
            loading = true
            onFinished.invoke()
        }
    }

    fun setOnFinished(onFinished: Runnable) {
        // Wraps the Runnable so Java callers can register. Only the last registered callback is
        // kept.
        this.onFinished = onFinished::run
    }

    fun appendDigit(num: String) {
        if (!loading && result.length != digitCount) {
            result += num
            // The new character's cell is the last index of the grown result, e.g. "12" plus "3"
            // fills cell 2.
            val view = getChildAt(result.length - 1) as TextView
            if (numeric) view.text = getDisplayChar(num)
            view.background = selectedDrawable
            animateBounce(view)
            if (result.length == digitCount) {
                loading = true
                onFinished.invoke()
            }
        }
    }

    // Clearing the flag ends a running blink at its next tick. The shake moves between -10 and 5
    // px in 20 ms passes; three reversed repeats make four passes of about 80 ms. Its end calls
    // clear, which repaints the cells unselected and unlocks input.
    fun shakeError() {
        blinking = false
        val shakeAnimation = TranslateAnimation(-10f, 5f, 0f, 0f).apply {
            duration = 20
            repeatMode = Animation.REVERSE
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    for (i in 0 until childCount) {
                        getChildAt(i).background = errorDrawable
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    clear()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        startAnimation(shakeAnimation)
    }

    fun reconfigure(
        newDigitCount: Int = this.digitCount,
        circleWidth: Int = this.circleWidth,
        circleHeight: Int = this.circleHeight,
        spacing: Int = this.spacing,
        passSymbol: String = this.passSymbol,
    ) {
        // Needed because applyConfig appends cells rather than replacing them.
        removeAllViews()
        applyConfig(
            newDigitCount,
            circleWidth,
            circleHeight,
            spacing,
            passSymbol,
            selectedDrawable,
            unSelectedDrawable,
            errorDrawable,
            numeric,
            textColor,
            textSize,
            textFont
        )
        // Resets result, which may no longer fit the new cell count.
        clear()
    }

    fun startBlinking() {
        loading = true
        blinking = true
        blinkIndex = 0
        // Removing first keeps a second call from starting a second chain that would double the
        // blink rate.
        handler.removeCallbacks(blinkRunnable)
        handler.post(blinkRunnable)
    }

    fun stopBlinking() {
        handler.removeCallbacks(blinkRunnable)
        blinking = false
        // Input stays locked after the blink ends, with every cell shown as selected, until clear
        // is called.
        loading = true
        for (i in 0 until childCount) {
            getChildAt(i).background = selectedDrawable
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The blinking flag outlives detachment, so a blink resumes on reattach. Removing first
        // prevents duplicate chains.
        handler.removeCallbacks(blinkRunnable)
        if (blinking) handler.post(blinkRunnable)
    }

    override fun onDetachedFromWindow() {
        // Stops the reposting chain so it does not keep running while the view is off screen.
        handler.removeCallbacks(blinkRunnable)
        super.onDetachedFromWindow()
    }
}
