/*
 * Declares the navigation and system actions the chat feature can request: leaving the screen,
 * opening profiles, links and image viewers, forwarding, sharing and saving messages, calling and
 * saving contacts. Implementations decide how each action is carried out.
 */
package ru.mivitra.feature.chat.domain.navigation

import java.io.IOException

import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.domain.chat.CallType

interface ChatNavigator {

    fun navigateToUp()
    fun navigateToGroupProfile(groupId: Long)
    fun navigateToRbGroupProfile(groupId: Long)

    /**
     * The Throws annotation makes Java callers handle IOException, while Kotlin callers are not
     * forced to catch it.
     */
    @Throws(IOException::class)
    fun navigateToUserProfile(msisdn: String)

    fun navigateToBrowser(url: String)
    fun openViewerImageScreen(chatId: Long, messageId: Long?)
    fun openViewerMultiImageScreen(chatId: Long, messageId: Long?, messages: List<Message>)

    fun forwardMessages(forwardingMessages: ArrayList<ForwardingMessageContentDto>?)

    fun forwardMessage(message: Message)

    fun onChatDeleted()

    fun shareMessageFile(message: Message)

    /**
     * This overload names the message by its chat and message ids instead of passing a Message.
     */
    fun shareMessageFile(chatId: Long, messageId: Long)

    fun openMessageContent(message: Message)

    fun saveMediaItemToGallery(message: Message)

    fun makeCall(msisdn: String, callType: CallType)

    fun saveToContacts(name: String,number: String)

    fun shareMessageLink(message: Message)
}
