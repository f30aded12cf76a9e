/*
 * Describes the steps of forwarding content to chats or contacts as a closed set of states.
 * Forward states carry a target chat or chat list plus either the source message's ids or a list
 * of messages. Confirm states carry a target, a content type and either a Uri or a message count.
 * An error state carries a string resource id. Because the interface is sealed, a `when` over
 * these states can be exhaustive.
 */
package ru.mivitra.torronor.appbase.viewmodel.forward

import android.net.Uri
import java.util.ArrayList
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

sealed interface TorronorForwardViewState{

    /**
     * Forwards a single message to one chat. The uri may be null, and the source message is
     * identified by its id, chat id and index together.
     */
    class ForwardState(val chatId: Long,
                       val uri: Uri?,
                       val forwardMessageId:Long,
                       val forwardMessageChatId:Long,
                       val forwardMessageIndex:Long ): TorronorForwardViewState
    class ForwardMultiMessagesState(val chatId: Long,
                                    val forwardingMessages: ArrayList<ForwardingMessageContentDto> ): TorronorForwardViewState
    class ForwardToListState(
        val chatList: ArrayList<ChatInfoDto>,
        val uri: Uri?,
        val forwardMessageId:Long,
        val forwardMessageChatId:Long,
        val forwardMessageIndex:Long
    ):TorronorForwardViewState
    class ForwardMultipleToListState(
        val chatList: ArrayList<ChatInfoDto>,
        val forwardingMessages: ArrayList<ForwardingMessageContentDto>,
        val forwardMessageChatId:Long
    ):TorronorForwardViewState
    class ConfirmChatState(val chatId: Long,
                           val uri: Uri?,
                           val type:MessageContentType?): TorronorForwardViewState
    /**
     * The size field holds the number of messages being confirmed, taking the place of the single
     * Uri in ConfirmChatState.
     */
    class ConfirmChatMultiMessageState(val chatId: Long, val size:Int, val type:MessageContentType?): TorronorForwardViewState
    class ConfirmChatListState(
        val chatList: ArrayList<ChatInfoDto>,
        val uri: Uri?,
        val type:MessageContentType?
    ):TorronorForwardViewState
    class ConfirmChatListMultiMessagesState(
        val chatList: ArrayList<ChatInfoDto>,
        val size:Int,
        val type:MessageContentType?
    ):TorronorForwardViewState
    class ConfirmContactState(val contactId: Long,
                              val uri: Uri?,
                              val type:MessageContentType?): TorronorForwardViewState
    class ConfirmContactMultiMessagesState(val contactId: Long, val size:Int, val type:MessageContentType?): TorronorForwardViewState
    /**
     * The resIdText value is an Android string resource id, not literal text.
     */
    class ErrorState(val resIdText: Int): TorronorForwardViewState
}
