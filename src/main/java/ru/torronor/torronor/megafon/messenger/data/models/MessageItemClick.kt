package ru.torronor.torronor.megafon.messenger.data.models

import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem

/**
 * What was clicked on a chat message row; ChatAdapter.onClick hands it to the chat screen.
 */
sealed class MessageItemClick(val messageItem: MessageItem) {
    class ClickDownloadVideo(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickImage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickResendMessage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickEditeMessage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickAnswerMessage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickDeleteMessage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickDeleteErrorMessage(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickVideo(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickAudio(messageItem: MessageItem, val position: Int) : MessageItemClick(messageItem)
    class ClickDownloadFile(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickSaveToGallery(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickForUserDetail(messageItem: MessageItem) : MessageItemClick(messageItem)
    class ClickReactionUsers(messageItem: MessageItem) : MessageItemClick(messageItem)
}
