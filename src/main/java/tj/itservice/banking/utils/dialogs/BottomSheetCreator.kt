/*
 * Shows a bottom sheet with a drag handle, a title and a vertical list of rows, each inflated from
 * a layout the caller supplies, followed by full-width action buttons. The constructor builds only
 * the fixed frame of root, header, title and list container. Rows and buttons are rebuilt in
 * onStart after the container is cleared, so each showing reflects the current selectedItem. A row
 * click updates selectedItem, moves the radio check and may dismiss the sheet. Builder collects
 * the options, requires a layout id, and applies cancelability and the dismiss listener to the
 * dialog it creates.
 */
package tj.itservice.banking.utils.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import tj.itservice.banking.R


/**
 * selectedItem is a row index. The Builder default of -1, or any out-of-range value, leaves every
 * radio unchecked. Each buttons triple holds the text, an icon resource (0 for none) and a click
 * handler.
 */
class BottomSheetCreator(
    context: Context,
    private val title: String,
    private val layoutResId: Int,
    private val dataList: List<BuilderData>,
    private var selectedItem: Int,
    private val visibleRadio: Boolean,
    private val buttons: List<Triple<String, Int, (View) -> Unit>>,
    private val onItemClickListener: (Int) -> Unit = {},
    private val onDismissListener: () -> Unit = {},
    private val dismissAfterItemClick: Boolean = true
) : BottomSheetDialog(context) {

    // These views are public and assigned in init, so callers can adjust them after construction.
    // The children of listContainer are cleared and recreated on every onStart.
    var rootLayout: LinearLayout
    var headerLayout: FrameLayout
    var handleView: View
    var titleView: TextView
    var listContainer: LinearLayout

    // Both helpers convert dp to px and truncate. For example, 4.2 dp at density 3.0 gives 12.6,
    // which becomes 12 px.
    private fun toPixels(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    private fun toPixelsInt(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    init {
        rootLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(context, R.drawable.top_bottom_sheet)
        }

        headerLayout = FrameLayout(context).apply {
            // A 36 dp header that centres the 32 by 4.2 dp handle.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                toPixelsInt(36, context)
            )
        }

        handleView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                toPixelsInt(32, context),
                toPixels(4.2f, context)
            ).apply {
                gravity = Gravity.CENTER
            }
            background = ContextCompat.getDrawable(context, R.drawable.handle_background)
            backgroundTintList = ContextCompat.getColorStateList(context, android.R.color.darker_gray)
        }

        headerLayout.addView(handleView)
        rootLayout.addView(headerLayout)

        titleView = TextView(context).apply {
            text = title
            setTextColor(Color.BLACK)
            textSize = 20f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    toPixelsInt(16, context), toPixelsInt(8, context), 0, 0
                )
            }
        }

        rootLayout.addView(titleView)

        listContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0, toPixelsInt(16, context), 0, toPixelsInt(16, context)
                )
            }
            orientation = LinearLayout.VERTICAL
            // With clipToPadding off, children may draw into the 5 dp top padding instead of being
            // clipped at it.
            clipToPadding = false
            setPadding(
                0, toPixelsInt(5, context), 0, 0
            )
        }

        rootLayout.addView(listContainer)
        setContentView(rootLayout)
    }

    // Adds every data row first and then the buttons. Buttons therefore sit below the list, and a
    // row's index equals its child index in listContainer, which the click handler in bindItem
    // relies on when it calls getChildAt(selectedItem).
    private fun populateButtons() {
        dataList.indices.forEach { index ->
            bindItem(index)
        }

        buttons.forEach { (text, iconRes, clickHandler) ->
            val button = MaterialButton(context).apply {
                this.text = text
                setBackgroundResource(R.drawable.main_button_background)
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.main_button_tint)
                setTextColor(Color.WHITE)
                textSize = 16f
                gravity = Gravity.CENTER
                setIconTint(ColorStateList.valueOf(Color.WHITE))
                iconSize = toPixelsInt(24, context)
                iconPadding = toPixelsInt(10, context)
                // An iconRes of 0, which addTextButton always passes, leaves the button without an
                // icon.
                if (iconRes != 0) {
                    setIconResource(iconRes)
                }
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = toPixelsInt(16, context)
                    setMargins(margin, margin, margin, margin)
                }

                // The handler receives the clicked button itself as its View.
                setOnClickListener { clickHandler(this) }
            }
            listContainer.addView(button)
        }
    }

    private fun bindItem(index: Int) {
        val item = dataList[index]
        // With a null parent, the XML layout_ attributes of the row root are not applied, so the
        // vertical LinearLayout gives it its own defaults: full width and wrap height.
        val view = LayoutInflater.from(context).inflate(layoutResId, null).apply {
            // Each lookup is nullable, so a row layout may leave out any of these ids; the
            // matching step is then skipped.
            val title = findViewById<TextView?>(R.id.title)
            val description = findViewById<TextView?>(R.id.description)
            val radioButton = findViewById<RadioButton?>(R.id.checkbox)
            val image = findViewById<ImageView?>(R.id.image)

            radioButton?.isChecked = index == selectedItem
            if (visibleRadio) radioButton?.visibility = View.VISIBLE
            else radioButton?.visibility = View.GONE

            // An empty field hides its view instead of showing blank text.
            if (item.title.isEmpty()) {
                title?.visibility = View.GONE
            } else {
                title?.text = item.title
            }
            if (item.description.isEmpty()) {
                description?.visibility = View.GONE
            } else {
                description?.text = item.description
            }
            if (item.image.isEmpty()) {
                image?.visibility = View.GONE
            } else {
                image?.visibility = View.VISIBLE
                // Values starting with "http" are loaded through Glide. Any other non-empty value
                // is parsed with toInt() as a drawable resource id, so non-numeric text throws
                // NumberFormatException.
                if (item.image.startsWith("http")) {
                    image?.let {
                        Glide.with(context).load(item.image).into(it)
                    }
                } else {
                    image?.setImageResource(item.image.toInt())
                }
            }

            // The listener runs before selectedItem changes. The previous row's radio is
            // unchecked and the clicked row's radio is checked right away.
            setOnClickListener {
                onItemClickListener(index)
                // getChildAt returns null when selectedItem is -1 or out of range, and then
                // nothing is unchecked.
                listContainer.getChildAt(selectedItem)?.findViewById<RadioButton?>(R.id.checkbox)?.isChecked = false
                selectedItem = index
                radioButton?.isChecked = true
                // When dismissAfterItemClick is false, the sheet stays open and the check simply
                // moves to the clicked row.
                if (dismissAfterItemClick) {
                    dismiss()
                }
            }
        }
        listContainer.addView(view)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the dialog is shown, so clearing here keeps repeated show()
        // calls from duplicating rows and buttons.
        listContainer.removeAllViews()
        populateButtons()
    }

    // Every field defaults to empty, which hides the matching view. image holds either a URL or a
    // drawable resource id written as decimal text.
    data class BuilderData(
        val image: String = "",
        val title: String = "",
        val description: String = ""
    )

    class Builder(private val context: Context) {
        private var layoutResId: Int? = null
        private var title = ""
        private var dataList: List<BuilderData> = emptyList()
        /**
         * -1 means no row is preselected.
         */
        private var selectedPosition = -1
        private var cancelable = true
        private var visibleRadio = true
        private var dismissAfterItemClick = true
        private var itemClickListener: ((Int) -> Unit)? = null
        private var dismissListener: (() -> Unit)? = null
        private val buttons = mutableListOf<Triple<String, Int, (View) -> Unit>>()

        fun setLayoutResId(@LayoutRes layoutResId: Int) = apply {
            this.layoutResId = layoutResId
        }

        fun setDataList(dataList: List<BuilderData>) = apply {
            this.dataList = dataList
        }

        fun setCancelable(isCancellable: Boolean) = apply {
            this.cancelable = isCancellable
        }

        fun setOnDismissListener(listener: (() -> Unit)) = apply {
            dismissListener = listener
        }

        fun setOnItemClickListener(listener: ((Int) -> Unit)) = apply {
            itemClickListener = listener
        }

        fun setSelectedPosition(position: Int) = apply {
            selectedPosition = position
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setDismissAfterItemClick(dismiss: Boolean) = apply {
            this.dismissAfterItemClick = dismiss
        }

        fun setRadioVisible(isVisibility: Boolean) = apply {
            this.visibleRadio = isVisibility
        }

        fun addButton(
            text: String,
            @DrawableRes icon: Int,
            onClick: (View) -> Unit = {}
        ) = apply {
            buttons.add(Triple(text, icon, onClick))
        }

        fun addTextButton(
            text: String,
            onClick: (View) -> Unit
        ) = apply {
            buttons.add(Triple(text, 0, onClick))
        }

        /**
         * require throws IllegalArgumentException if setLayoutResId was never called, so the !!
         * that follows cannot fail.
         */
        fun build(): BottomSheetCreator {
            require(layoutResId != null) { "Layout resource ID must be provided" }
            val dialog = BottomSheetCreator(
                context = context,
                title = title,
                layoutResId = layoutResId!!,
                dataList = dataList,
                selectedItem = selectedPosition,
                visibleRadio = visibleRadio,
                buttons = buttons,
                onItemClickListener = itemClickListener ?: {},
                onDismissListener = dismissListener ?: {},
                dismissAfterItemClick = dismissAfterItemClick
            )
            dialog.setCancelable(cancelable)
            // The optional listener is invoked through a null-safe call, so when none was set,
            // dismissing does nothing extra.
            dialog.setOnDismissListener { dismissListener?.invoke() }
            return dialog
        }

        private fun toPixels(dp: Int, context: Context): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }
    }
}
