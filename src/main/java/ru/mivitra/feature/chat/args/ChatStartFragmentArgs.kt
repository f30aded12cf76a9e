/*
 * Bundles the chat screen's start parameters: target chat id, optional chat list and intent, GSM
 * or invite start flags, the forwarded message's ids, a search query and messages to forward.
 */
package ru.mivitra.feature.chat.args

import android.content.Intent

import java.util.ArrayList

import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto

data class ChatStartFragmentArgs(
    val chatId: Long,
    val chatList: ArrayList<ChatInfoDto>?,
    val startWithGsmMsg: Boolean,
    val additionalIntent: Intent?,
    val startWithInviteMsg:Boolean,
    val forwardMessageId: Long,
    val forwardMessageChatId: Long,
    val forwardMessageIndex: Long,
    val searchQuery: String?,
    val forwardMessagesList: ArrayList<ForwardingMessageContentDto>?
)
