/*
 * Contract the chat feature uses for message persistence. It covers the paged message source and
 * inserts, file-metadata updates and upload-status tracking, deletion and updates, and image
 * lookups within a chat. Every result except the paging factory is an Rx type, so callers decide
 * when to subscribe and where to observe.
 */
package ru.mivitra.feature.chat.domain.message

import androidx.paging.DataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus

interface InternalMessageInteractor {
    // region chat
    fun getMessagesAsDataSource(chatId : Long): DataSource.Factory<Int, Message>
    fun insertMessages(messages: List<Message>): Single<List<Long>>
    fun getRowNumber(chatId: Long, localId: Long): Single<Int>
    // endregion

    // region files
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileUri: String?,
        fileLocalPath: String?,
        filePreviewUri: String?,
        filePreviewLocalPath: String?
    ): Single<Int>
    /**
     * The overloads are told apart only by parameter count. Named arguments keep the
     * three-argument form from being confused with the two-argument preview-only form.
     */
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileLocalPath: String?,
    ): Single<Int>
    fun updateMessageFileInfo(smscMessageId: Long, filePreviewLocalPath: String?): Single<Int>
    fun updateMessageFileInfo(
        smscMessageId: Long,
        fileOriginalLocalPath: String?,
        filePreviewLocalPath: String?,
    ): Single<Int>

    fun getMessagesWithFilesToUpload(): Observable<List<Message>>
    fun setMessageFileUploadStatus(smscMessageId: Long, fileUploadStatus: MessageFileUploadStatus): Single<Int>
    // endregion

    fun deleteMessages(messages: List<Message>, target: Int): Completable
    fun updateMessage(message: Message): Completable

    /**
     * These three share the (chatId, messageId) signature and each emits one Message. A Single
     * cannot emit null, so a missing row has to surface as an error.
     */
    fun getImageMessageNext(chatId: Long, messageId: Long): Single<Message>
    fun getImageMessagePrev(chatId: Long, messageId: Long): Single<Message>
    fun getImageMessage(chatId: Long, messageId: Long): Single<Message>

    /**
     * Takes only chatId and delivers the whole list in one emission.
     */
    fun getImageMessageIndexList(chatId: Long): Single<List<Long>>
}
