package tj.itservice.banking.utils.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class SmoothNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f
    private var totalDeltaX = 0f
    private var totalDeltaY = 0f

    // Mostly horizontal drags are left to the children instead of being intercepted
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDeltaX = 0f
                totalDeltaY = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                // Absolute steps are summed, so back-and-forth movement adds to the total. Moving
                // 10 px right and then 10 px left counts as 20.
                totalDeltaX += kotlin.math.abs(currentX - lastX)
                totalDeltaY += kotlin.math.abs(currentY - lastY)
                lastX = currentX
                lastY = currentY

                // Equal totals fall through, leaving the decision to NestedScrollView.
                if (totalDeltaX > totalDeltaY) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
