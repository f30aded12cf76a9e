package ru.mivitra.feature.chat.chat.bot

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The bot input's send button: active while the text holds more than blanks, otherwise the
 * inactive one shows in its place.
 */
class BotInputTextWatcher(
    private val inputSendIv: AppCompatImageView,
    private val inputSendInactiveIv: AppCompatImageView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        inputSendIv.visibility = if (hasText) View.VISIBLE else View.GONE
        inputSendInactiveIv.visibility = if (hasText) View.GONE else View.VISIBLE
    }
}
