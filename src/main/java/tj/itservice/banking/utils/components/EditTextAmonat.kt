package tj.itservice.banking.utils.components

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import tj.itservice.banking.R

/**
 * Vertical layout: an optional title above one horizontal row of start icon, prefix, input field,
 * suffix and end icon. XML attributes fill and show or hide these parts.
 */
class EditTextAmonat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val topTitle: TextView
    val startIcon: ImageView
    val prefix: TextView
    val editText: TextInputEditText
    val suffix: TextView
    val endIcon: ImageView

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = dpToPx(8)

        topTitle = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = padding * 2
                bottomMargin = padding / 2
            }
            setTextColor(Color.parseColor("#7D7D7D"))
            textSize = 14f
        }
        addView(topTitle)

        val layout = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            setBackgroundResource(R.drawable.input_background)
        }
        startIcon = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(48), dpToPx(48))
            setPadding(padding, padding, padding, padding)
        }
        layout.addView(startIcon)
        prefix = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = padding
            }
            textSize = 14f
        }
        layout.addView(prefix)
        editText = TextInputEditText(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = padding
            }
            setPadding(0, dpToPx(16), 0, dpToPx(16))
            setHintTextColor(Color.parseColor("#A2A1A6"))
            setSingleLine()
            textSize = 16f
            background = null
        }
        layout.addView(editText)
        suffix = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = padding
            }
            textSize = 14f
        }
        layout.addView(suffix)
        endIcon = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(48), dpToPx(48))
            setPadding(padding, padding, padding, padding)
        }
        layout.addView(endIcon)
        addView(layout)
        // The title colour tracks the field's focus: the focused colour while it has focus, grey
        // otherwise.
        editText.setOnFocusChangeListener { _, hasFocus -> updateTextColor(context, hasFocus) }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.editTextAmonat)
            topTitle.text = typedArray.getString(R.styleable.editTextAmonat_title) ?: ""
            prefix.text = typedArray.getString(R.styleable.editTextAmonat_prefix) ?: ""
            suffix.text = typedArray.getString(R.styleable.editTextAmonat_suffix) ?: ""
            editText.hint = typedArray.getString(R.styleable.editTextAmonat_hint) ?: ""
            // A value of -1 means the attribute is absent, so the field keeps its own input type.
            val inputType = typedArray.getInt(R.styleable.editTextAmonat_inputType, -1)
            if (inputType != -1) editText.inputType = inputType

            val allowedChars = typedArray.getString(R.styleable.editTextAmonat_allowedChars)
            // The character filter is added only for a non-empty value, so null or "" leaves input
            // unrestricted. This assignment replaces the whole filter array, so it must come
            // before any filter that is appended.
            if (!TextUtils.isEmpty(allowedChars)) {
                editText.filters = arrayOf(
                    InputFilter { source, start, end, dest, dstart, dend ->
                        filterInput(allowedChars!!, source, start, end, dest, dstart, dend)
                    }
                )
            }

            val startIconRes = typedArray.getResourceId(R.styleable.editTextAmonat_startIcon, 0)
            if (startIconRes != 0) startIcon.setImageResource(startIconRes)

            val endIconRes = typedArray.getResourceId(R.styleable.editTextAmonat_endIcon, 0)
            if (endIconRes != 0) endIcon.setImageResource(endIconRes)

            // getDimension returns pixels. The default is 48dp, and the result is truncated to an
            // Int.
            val startIconSize = typedArray.getDimension(R.styleable.editTextAmonat_startIconSize, dpToPx(48).toFloat()).toInt()
            startIcon.layoutParams.width = startIconSize
            startIcon.layoutParams.height = startIconSize

            val endIconSize = typedArray.getDimension(R.styleable.editTextAmonat_endIconSize, dpToPx(48).toFloat()).toInt()
            endIcon.layoutParams.width = endIconSize
            endIcon.layoutParams.height = endIconSize

            val maxLength = typedArray.getInt(R.styleable.editTextAmonat_maxLength, -1)
            // The length filter is appended after the character filter, so both apply.
            if (maxLength != -1) editText.filters = editText.filters + InputFilter.LengthFilter(maxLength)

            // With alwaysShowTitle set, the title stays visible and takes space even when its text
            // is empty.
            if (!typedArray.getBoolean(R.styleable.editTextAmonat_alwaysShowTitle, false)) {
                topTitle.visibility = if (topTitle.text.isEmpty()) GONE else VISIBLE
            }
            prefix.visibility = if (prefix.text.isEmpty()) GONE else VISIBLE
            suffix.visibility = if (suffix.text.isEmpty()) GONE else VISIBLE

            // This check runs after the images are set, so an icon is shown only when it has a
            // drawable.
            startIcon.visibility = if (startIcon.drawable == null) GONE else VISIBLE
            endIcon.visibility = if (endIcon.drawable == null) GONE else VISIBLE

            // Read-only mode: the field only reacts to clicks
            if (typedArray.getBoolean(R.styleable.editTextAmonat_readOnly, false)) {
                // This runs after the inputType step above and overrides any custom inputType with
                // TYPE_NULL.
                editText.apply {
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isClickable = true
                    this.inputType = InputType.TYPE_NULL
                }
            }
            // Recycled only after the last attribute has been read.
            typedArray.recycle()
        }
    }

    /**
     * Enables or disables every child view too, including the field and icons. Plain setEnabled
     * would change only this container.
     */
    fun setEnabledIs(enabled: Boolean) {
        setEnabledRecursive(this, enabled)
    }

    /**
     * The result is truncated: 8dp at density 2.75 gives 22 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun updateTextColor(context: Context, hasFocus: Boolean) {
        topTitle.setTextColor(if (hasFocus) context.getColor(R.color.titleFocused) else Color.parseColor("#7D7D7D"))
    }

    companion object {
        private fun filterInput(
            allowedChars: String, source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            // Returning null accepts the change. Returning "" drops the whole inserted text if any
            // character falls outside the class. For example, with "0-9", pasting "12a" inserts
            // nothing. Deletions have an empty source, which matches "*", so they always pass.
            // allowedChars is placed inside a regex character class, so "-" and "^" keep their
            // class meaning.
            return if (source != null && !source.matches(Regex("[${allowedChars}]*"))) "" else null
        }

        private fun setEnabledRecursive(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            (view as? ViewGroup)?.let {
                for (i in 0 until it.childCount) setEnabledRecursive(it.getChildAt(i), enabled)
            }
        }
    }
}
