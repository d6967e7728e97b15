/*
 * Draws two drawables in one row: the first at the left edge and the second after a horizontal gap
 * of padding pixels, both aligned to the top. Child bounds are recomputed from intrinsic sizes on
 * every draw, so this drawable's own bounds never move or scale them. Alpha and colour filter are
 * forwarded to both children.
 */
package tj.itservice.banking.utils.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.max

class SideBySideDrawable(
    private val firstDrawable: Drawable,
    private val secondDrawable: Drawable,
    private val padding: Int
) : Drawable() {

    override fun draw(canvas: Canvas) {
        val firstWidth = firstDrawable.intrinsicWidth
        val secondWidth = secondDrawable.intrinsicWidth

        firstDrawable.setBounds(0, 0, firstWidth, firstDrawable.intrinsicHeight)
        // For example, widths 24 and 16 with padding 8 place the second drawable from x 32 to 48.
        secondDrawable.setBounds(
            firstWidth + padding,
            0,
            firstWidth + padding + secondWidth,
            secondDrawable.intrinsicHeight
        )

        firstDrawable.draw(canvas)
        secondDrawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        firstDrawable.alpha = alpha
        secondDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        firstDrawable.colorFilter = colorFilter
        secondDrawable.colorFilter = colorFilter
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The shorter child keeps its own height at the top. The reported width is the sum of both
     * widths plus the gap, matching what draw uses.
     */
    override fun getIntrinsicHeight(): Int = max(firstDrawable.intrinsicHeight, secondDrawable.intrinsicHeight)

    override fun getIntrinsicWidth(): Int = firstDrawable.intrinsicWidth + secondDrawable.intrinsicWidth + padding
}
