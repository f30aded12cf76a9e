package ru.torronor.torronor.megafon.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.R

/**
 * The SMS code field. setIsCorrect colours the entered code: the app's green when the server
 * accepted it, red when it was refused; typing again returns to the normal text colour.
 */
class NewOtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Null while the super constructor runs (it may already call onTextChanged).
    private var normalColor: Int? = null

    init {
        normalColor = currentTextColor
    }

    fun setIsCorrect(isCorrect: Boolean) {
        setTextColor(
            ContextCompat.getColor(
                context,
                if (isCorrect) R.color.n_basic_green else R.color.entryErrorColor
            )
        )
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val color = normalColor
        if (color != null && lengthBefore != lengthAfter) setTextColor(color)
    }
}
