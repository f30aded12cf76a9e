/*
 * Shows a quoted message that has both text and a link. It uses its own layout and title view, but
 * binds text the same way the plain-text holder does: the base bind, then getViewQuotedText on the
 * message and the stored quotedText.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.domain.message.getViewQuotedText

internal class QuotedTextWithUrlHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    private val quotedText: String?,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_url_with_text,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // The text goes into the layout's text-with-URL title view, replacing what was there.
        bodyTv.text = quotedMessage.getViewQuotedText(quotedText)
    }

    private val bodyTv = view.findViewById<AppCompatTextView>(R.id.quoted_url_with_text_title)
}
