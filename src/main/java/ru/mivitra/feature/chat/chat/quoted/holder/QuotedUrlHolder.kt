/*
 * Shows a quoted link-only message. It inflates the URL layout and, after the base bind, sets its
 * title from getViewQuotedText using the message and the quotedText given at construction.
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

internal class QuotedUrlHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    private val quotedText: String?,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_url,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // Overwrites the title on each bind, so reused holders show the latest message's text.
        bodyTv.text = quotedMessage.getViewQuotedText(quotedText)
    }

    private val bodyTv = view.findViewById<AppCompatTextView>(R.id.quoted_url_title)
}
