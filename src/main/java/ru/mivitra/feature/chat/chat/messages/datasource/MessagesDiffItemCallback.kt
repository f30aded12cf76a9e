/*
 * Tells the paging diff that two messages are the same item when their localId matches, and
 * unchanged when the Message values are equal.
 */
package ru.mivitra.feature.chat.chat.messages.datasource

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.components.coredata.entity.Message

class MessagesDiffItemCallback : DiffUtil.ItemCallback<Message>() {

    override fun areItemsTheSame(old: Message, message: Message): Boolean =
        old.localId == message.localId

    override fun areContentsTheSame(old: Message, message: Message): Boolean =
        old == message
}
