/*
 * Shows a fixed title for a quoted message that cannot be displayed. On bind, the base binding
 * runs, then MessageUtils checks pick a string resource. The text is resolved through a Context
 * obtained from Koin.
 */
package ru.mivitra.feature.chat.chat.quoted.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import org.koin.standalone.KoinComponent
import org.koin.standalone.get

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.domain.message.MessageUtils

internal class QuotedSystemMessageHolder(
    chatState: ChatState?,
    parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.chat_item_quoted_system_message,
        parent,
        true
    )
) : QuotedHolder(chatState, parent, view), KoinComponent {

    override fun bind(quotedMessage: Message) {
        super.bind(quotedMessage)
        // The Context is fetched from Koin on every bind, not held by the holder.
        messageTv.text = get<Context>().run {
            when {
                // Deletion is checked first, so a message that is both deleted and non-existent
                // shows the removed title.
                MessageUtils.isDeleted(quotedMessage) ->
                    getString(R.string.chat_quoted_item_system_removed_message_title)
                MessageUtils.isNotExist(quotedMessage) ->
                    getString(R.string.chat_quoted_item_system_not_exist_message_title)
                else -> {
                    // Any other message falls back to the same not-exist title as the branch
                    // above.
                    getString(R.string.chat_quoted_item_system_not_exist_message_title)
                }
            }
        }
    }

    /**
     * Initialised at construction, so bind can only use it after the constructor has finished.
     */
    private val messageTv = view.findViewById<AppCompatTextView>(R.id.quoted_text_title)
}
