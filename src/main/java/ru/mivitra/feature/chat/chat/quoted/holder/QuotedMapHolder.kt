/*
 * Inflates the quoted-map layout into the parent and leaves all binding to QuotedHolder, adding no
 * data of its own.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState

internal class QuotedMapHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_map,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view) {

    /**
     * Only delegates to the base bind, so the map quote shows just the inflated layout.
     */
    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
    }
}
