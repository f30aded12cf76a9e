/*
 * Chat-side facade over message storage. Most calls forward to MessageProvider and add
 * subscribeOn(Schedulers.io()), so the returned stream does its work on an IO thread once
 * subscribed. Deletion and message updates go through MessageInteractor instead. Deletion fans out
 * per message and chains attachment removal after each message is removed. No state is held beyond
 * the two injected collaborators, and the class never subscribes to any stream itself.
 */
package ru.mivitra.feature.chat.domain.message

import androidx.paging.DataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.components.coredata.provider.MessageProvider
import timber.log.Timber

class DefaultInternalMessageInteractor(
    private val messageProvider: MessageProvider,
    private val messageInteractor: MessageInteractor
) : InternalMessageInteractor {

    companion object {
        /**
         * Timber tag used by deleteMessages and updateMessage.
         */
        const val TAG = "CHAT.interactor"
    }

    /**
     * Returns the provider's paging factory unchanged. It is not an Rx type, so no scheduler is
     * applied and the paging library decides where loads run.
     */
    override fun getMessagesAsDataSource(chatId: Long): DataSource.Factory<Int, Message> {
        return messageProvider.getMessagesAsDataSource(chatId)
    }

    override fun insertMessages(messages: List<Message>): Single<List<Long>> {
        return messageProvider.insertMessagesAsSingle(messages)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The four updateMessageFileInfo overloads differ only in arity. Each forwards its arguments,
     * in the same order, to the provider overload with the same parameters. So a call with an id
     * and two paths reaches the original-and-preview variant, not the preview-only one.
     */
    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileUri: String?,
        fileLocalPath: String?,
        filePreviewUri: String?,
        filePreviewLocalPath: String?
    ): Single<Int> {
        return messageProvider.updateMessageFileInfo(
            smscMessageId, fileName, fileSize, fileUri, fileLocalPath, filePreviewUri, filePreviewLocalPath
        ).subscribeOn(Schedulers.io())
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileLocalPath: String?
    ): Single<Int> {
        return messageProvider.updateMessageFileInfo(smscMessageId, fileName, fileSize, fileLocalPath)
            .subscribeOn(Schedulers.io())
    }

    override fun updateMessageFileInfo(smscMessageId: Long, filePreviewLocalPath: String?): Single<Int> {
        return messageProvider.updateMessageFileInfo(smscMessageId, filePreviewLocalPath)
            .subscribeOn(Schedulers.io())
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileOriginalLocalPath: String?,
        filePreviewLocalPath: String?
    ): Single<Int> {
        return messageProvider.updateMessageFileInfo(smscMessageId, fileOriginalLocalPath, filePreviewLocalPath)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike most neighbouring methods, no subscribeOn is added here. Subscription therefore
     * happens on the caller's thread unless the provider sets its own scheduler.
     */
    override fun getMessagesWithFilesToUpload(): Observable<List<Message>> {
        return messageProvider.getMessagesWithFilesToUpload()
    }

    override fun setMessageFileUploadStatus(
        smscMessageId: Long,
        fileUploadStatus: MessageFileUploadStatus
    ): Single<Int> {
        // No subscribeOn here either, so the caller's scheduler decides where the status write
        // runs.
        return messageProvider.setMessageFileUploadStatus(smscMessageId, fileUploadStatus)
    }

    override fun deleteMessages(messages: List<Message>, target: Int): Completable {
        // An empty list completes at once, before the log line, so no work is done and nothing is
        // logged.
        if(messages.isEmpty()) return Completable.complete()

        Timber.tag(TAG).d("deleteMessages(): started deleting ${messages.size} messages")

        // The logged count is taken before filtering. Messages missing messageIndex or
        // smscMessageId are dropped silently, and the !! assertions below rely on that. For
        // example, with three messages where one has a null smscMessageId, the log says 3 but only
        // two chat deletions and two attachment deletions run.
        return messages.toObservable()
            .filter { it.messageIndex != null && it.smscMessageId != null }
            .flatMapCompletable {
                // Удаляем сообщение
                messageInteractor
                    .deleteMessageFromChat(it.chatId, it.messageIndex!!, it.smscMessageId!!, target)
                    // Удаляем вложения
                    .andThen(messageInteractor.deleteAttachments(it))
            }
    }

    /**
     * Delegates to MessageInteractor rather than the provider. The message's toString is logged at
     * call time, not at subscription.
     */
    override fun updateMessage(message: Message): Completable {
        Timber.tag(TAG).d("updateMessage($message)")

        return messageInteractor
            .updateMessage(message)
            .subscribeOn(Schedulers.io())
    }

    /**
     * getRowNumber and the image lookups below pass their ids through unchanged and only add
     * subscribeOn(Schedulers.io()).
     */
    override fun getRowNumber(chatId: Long, localId: Long): Single<Int> {
        return messageProvider.getRowNumber(chatId, localId)
            .subscribeOn(Schedulers.io())
    }

    override fun getImageMessageNext(chatId: Long, messageId: Long): Single<Message> {
        return messageProvider.getImageMessageNext(chatId, messageId)
            .subscribeOn(Schedulers.io())
    }

    override fun getImageMessagePrev(chatId: Long, messageId: Long): Single<Message> {
        return messageProvider.getImageMessagePrev(chatId, messageId)
            .subscribeOn(Schedulers.io())
    }

    override fun getImageMessage(chatId: Long, messageId: Long): Single<Message> {
        return messageProvider.getImageMessage(chatId, messageId)
            .subscribeOn(Schedulers.io())
    }

    override fun getImageMessageIndexList(chatId: Long): Single<List<Long>> {
        return messageProvider.getImageMessageIndexList(chatId)
            .subscribeOn(Schedulers.io())
    }
}
