package ru.torronor.torronor.megafon.wallet.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.R

/**
 * An amount field of the transfer screens: the amount typed in, its currency after it (the mask),
 * and an error state that colours the field.
 */
class MoneyTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    private val mask = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(editText)
        addView(mask)
        setError(false)
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    /** The currency shown after the amount, e.g. "TJS". */
    fun setMask(currency: String?) {
        mask.text = currency.orEmpty()
    }

    fun setError(isError: Boolean) {
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (isError) R.color.n_secondary_red_10_present else R.color.cardview_background_new
            )
        )
        background = background ?: ContextCompat.getDrawable(context, R.drawable.wallet_field_background)
    }
}
