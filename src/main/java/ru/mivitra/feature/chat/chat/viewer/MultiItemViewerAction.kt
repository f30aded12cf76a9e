/*
 * Requests that the image viewer sends through MultiItemViewerProcessor. They load a chat's image
 * message, step to the next or previous one from a nullable index, fetch the chat's index list, or
 * download or upload a file. The last two carry no data.
 */
package ru.mivitra.feature.chat.chat.viewer

sealed class MultiItemViewerAction {
    class GetImageMessage(val chatId: Long, val messageIndex: Long?) : MultiItemViewerAction()
    class GetImageMessageNext(val chatId: Long, val messageIndex: Long?) : MultiItemViewerAction()
    class GetImageMessagePrev(val chatId: Long, val messageIndex: Long?) : MultiItemViewerAction()
    class GetImageMessageIndexList(val chatId: Long) : MultiItemViewerAction()
    object DownloadFile : MultiItemViewerAction()
    object UploadFile : MultiItemViewerAction()
}
