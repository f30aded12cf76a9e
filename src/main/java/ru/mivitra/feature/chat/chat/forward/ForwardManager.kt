/*
 * Picks which forward intent to run from the chat screen's forwarding parameters and hands it to a
 * DataForwardProcessor bound to the same fragment. A multi-message list takes priority, the
 * single-message ids come next, and otherwise nothing happens.
 */
package ru.mivitra.feature.chat.chat.forward

import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment

class ForwardManager(
    fragment: ChatFragment
) {
    private val dataForwardProcessor = DataForwardProcessor(fragment)

    fun handle(
        chatList: ArrayList<ChatInfoDto>,
        forwardMessageChatId: Long?,
        forwardMessageId: Long?,
        forwardMessageIndex: Long?,
        forwardMessagesList: ArrayList<ForwardingMessageContentDto>?
    ) {
        dataForwardProcessor.apply {
            when {
                // A non-empty list wins even when the single-message ids are also valid.
                !forwardMessagesList.isNullOrEmpty() -> processAction(
                    ChatAction.ProcessForwardMultiMessagesIntent(
                        chatList = chatList,
                        forwardMessagesList = forwardMessagesList
                    )
                )
                // The single path runs only when all three ids are non-null and none is the -1
                // sentinel, which is what makes the !! calls below hold. For example, chat 5, id
                // -1 and index 3 fail the check, and with no list either, handle does nothing.
                isValidMessageParams(forwardMessageChatId, forwardMessageId, forwardMessageIndex) -> processAction(
                    ChatAction.ProcessForwardIntent(
                        chatList,
                        forwardMessageChatId!!,
                        forwardMessageId!!,
                        forwardMessageIndex!!
                    )
                )

            }
        }
    }

    private fun isValidMessageParams(forwardMessageChatId: Long?, forwardMessageId: Long?, forwardMessageIndex: Long?) =
        forwardMessageChatId != null && forwardMessageChatId != -1L &&
                forwardMessageId != null && forwardMessageId != -1L &&
                forwardMessageIndex != null && forwardMessageIndex != -1L
}
