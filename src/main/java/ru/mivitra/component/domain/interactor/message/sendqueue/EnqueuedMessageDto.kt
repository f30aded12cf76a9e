/*
 * Immutable bundle of a message to enqueue, with its optional quoted and forwarded messages.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import ru.mivitra.components.coredata.entity.Message

data class EnqueuedMessageDto(
    val message: Message,
    val quotedMessage: Message?,
    val forwardedMessage: Message?,
    val isPrivateChat: Boolean,
)
