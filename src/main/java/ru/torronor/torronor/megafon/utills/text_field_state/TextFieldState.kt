package ru.torronor.torronor.megafon.utills.text_field_state

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.R

/**
 * The look of an amount field: [hintText] (the label) and [maskText] (the placeholder shown while
 * the field is empty), an optional [messageText] and the [container] whose frame turns red on a
 * wrong value.
 */
class TextFieldState(
    private val hintText: TextView,
    private val maskText: TextView,
    private val messageText: TextView?,
    private val container: View,
) {

    /** Shows the placeholder only while [text] is empty. */
    fun changeState(text: String) {
        maskText.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
    }

    /** [isError] true paints the label and frame red, false gives them their usual colours. */
    fun editTextChangeColorState(isError: Boolean) {
        val context = container.context
        val color = ContextCompat.getColor(context, if (isError) R.color.n_basic_red else R.color.n_label_color_secondary)
        hintText.setTextColor(color)
        messageText?.setTextColor(color)
        container.setBackgroundResource(if (isError) R.drawable.shape_text_field_error else R.drawable.shape_text_field)
    }
}
