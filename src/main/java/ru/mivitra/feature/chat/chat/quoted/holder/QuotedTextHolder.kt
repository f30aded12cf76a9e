/*
 * Shows a quoted plain-text message. The text layout is inflated into the parent. After the base
 * bind, the title view is filled from getViewQuotedText, which uses the message and the quotedText
 * fixed when the holder was built.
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

internal class QuotedTextHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    private val quotedText: String?,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_text,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // Replaces any earlier text, so rebinding with another message overwrites the title.
        bodyTv.text = quotedMessage.getViewQuotedText(quotedText)
    }

    private val bodyTv = view.findViewById<AppCompatTextView>(R.id.quoted_text_title)
}
