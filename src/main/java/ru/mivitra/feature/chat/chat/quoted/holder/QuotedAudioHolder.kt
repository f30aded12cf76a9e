/*
 * Shows a quoted audio message by inflating its layout straight into the quote container; only the
 * sender name, which every quoted holder shares, is filled in.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState

class QuotedAudioHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.chat_item_quoted_audio, parent, true)
) : QuotedHolder(chatState, parent, view) {

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
    }
}
