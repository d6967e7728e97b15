/*
 * Builds a small modal loading dialog entirely in code, with no layout resource: a rounded card
 * holds a vertical column with a spinner, which sits inside a FrameLayout, and an optional title
 * below it. Everything is assembled once in init, so the title and cancelability are fixed at
 * construction. The window is then made transparent and sized to its content, so only the card
 * shows, centred. @JvmOverloads lets Java callers pass only the context, or the context and
 * isCloseable.
 */
package tj.itservice.banking.utils.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

class LoadingDialog @JvmOverloads constructor(
    context: Context,
    isCloseable: Boolean = false,
    titleText: String = ""
) : Dialog(context) {

    init {
        // CardView (root)
        val cardView = CardView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Sizes are given in dp and multiplied by the display density to get pixels. For
            // example, at density 2.0 this 12 dp radius becomes 24 px.
            radius = 12 * context.resources.displayMetrics.density
            // Zero elevation means no shadow is drawn around the card on the transparent window.
            cardElevation = 0f
        }

        // LinearLayout (vertical)
        val linearLayout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The toInt() truncates the result: at density 2.75, 25 dp gives 68.75, which becomes
            // 68 px.
            val padding = (25 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }

        // ProgressBar
        val progressBar = ProgressBar(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                (30 * context.resources.displayMetrics.density).toInt(),
                (30 * context.resources.displayMetrics.density).toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        // TextView (title)
        val titleLabel = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, (10 * context.resources.displayMetrics.density).toInt(), 0, 0)
                gravity = Gravity.CENTER
            }
            text = titleText
            textSize = 16f
            setTextColor(Color.BLACK)
            // GONE rather than INVISIBLE, so an empty title also drops its 10 dp top margin and
            // the card shrinks to the spinner alone.
            visibility = if (titleText.isEmpty()) View.GONE else View.VISIBLE
        }

        // FrameLayout (progress container)
        val progressContainer = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(progressBar)
        }

        // Children are stacked in the order they are added, so the spinner is placed above the
        // title.
        linearLayout.addView(progressContainer)
        linearLayout.addView(titleLabel)
        cardView.addView(linearLayout)

        setContentView(cardView)
        // Back and outside taps close this dialog only when isCloseable is set.
        setCancelable(isCloseable)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(0)) // Transparent
            // Wrap-content sizing, applied after setContentView, keeps the dialog window from
            // taking a wider default width.
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }
}
