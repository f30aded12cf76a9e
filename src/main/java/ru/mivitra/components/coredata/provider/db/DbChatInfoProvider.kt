/*
 * Implements ChatInfoProvider on top of PDatabase, sending almost every call to the chat-info DAO
 * and using the message and contacts DAOs only to delete chats, build a private chat, or recompute
 * a chat's last message. Writes are wrapped in Completable.fromAction or fromCallable, so no
 * database work or logging happens until something subscribes, and any exception is delivered as
 * onError. Reads hand back the DAO's list, Single or Observable unchanged. The injected database
 * is the only state the class holds. Three setters turn a zero-row update into an error; the other
 * writers ignore how many rows changed.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.koin.core.KoinContext
import org.koin.standalone.KoinComponent

import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.ChatInfoProvider

import timber.log.Timber

class DbChatInfoProvider(private val db: PDatabase) : ChatInfoProvider, KoinComponent {

    companion object {
        /**
         * Tag for the saveChats, createChat and createPrivateChat logs; the hindex setters at the
         * end log under their own literal "STATUS_SYNC" tag.
         */
        private const val TAG = "ChatInfoProvider"
    }

    /**
     * Runs the query at once on the calling thread, unlike the Completable-returning writers,
     * which wait for a subscriber.
     */
    override fun getAllChatsAsList(): List<ChatInfo> {
        return db.chatInfoDao().getAllChatInfos()
    }

    /**
     * Also synchronous; the DAO's count is narrowed with toInt() before it is returned.
     */
    override fun getTotalUnreadMessageCount(): Int {
        return db.chatInfoDao().getTotalUnreadMessageCount().toInt()
    }

    /**
     * A null avatarPath is passed to the DAO as is.
     */
    override fun updateChatAvatarPath(chatId: Long, avatarPath: String?): Completable {
        return Completable.fromAction {
            db.chatInfoDao().updateChatAvatarPath(chatId, avatarPath)
        }
    }

    override fun saveChats(chats: List<ChatInfo>): Completable {
        return Completable.fromAction {
            // Logs the whole list at debug level on every save.
            Timber.tag(TAG).d("saveChats(): chats=$chats")
            db.chatInfoDao().insertChatInfos(chats)
        }
    }

    override fun deleteChats(chatIds: List<Long>): Completable {
        return Completable.fromAction {
            // Ids are handled one at a time so that a chat's messages are deleted only when its
            // own chat-info delete reports exactly one row. For example, chatIds [5, 5] deletes
            // chat 5 and its messages on the first pass, then gets 0 rows on the second and skips
            // the message delete.
            chatIds.forEach { chatId ->
                if (db.chatInfoDao().deleteChats(listOf(chatId)) == 1) {
                    db.messageDao().deleteAllMessagesInChats(listOf(chatId))
                }
            }
        }
    }

    override fun updateChatCounterInfo(chatId: Long, counter: Long): Completable {
        return Completable.fromAction { db.chatInfoDao().updateChatCounterInfo(chatId, counter) }
    }

    override fun getChatWithBot(): Single<ChatInfo> {
        return db.chatInfoDao().getChatWithBot()
    }

    /**
     * Splits the LastMessageDTO into named DAO arguments, with deliveredDate stored as date.
     */
    override fun updateChatCounterAndLastMessageInfo(chatId: Long, counter: Long, lastMsg: LastMessageDTO): Completable {
        return Completable.fromAction {
            db.chatInfoDao().updateChatCounterAndLastMessageInfo(
                chatId = chatId,
                counter = counter,
                isIncoming = lastMsg.isIncoming,
                msgBody = lastMsg.body,
                fileType = lastMsg.fileType,
                date = lastMsg.deliveredDate
            )
        }
    }

    override fun setChatHindex(chatId: Long, newHindex: Long): Completable {
        return Completable.fromAction {
            db.chatInfoDao().setChatHindex(chatId, newHindex)
        }
    }

    override fun setLastTypingText(chatId: Long, lastTypingText: String?): Completable {
        return Completable.fromAction {
            db.chatInfoDao().setLastTypingText(chatId, lastTypingText)
        }
    }

    override fun setLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable {
        return Completable.fromAction {
            db.chatInfoDao().setLastQuotedMessage(chatId, lastQuotedMessageId)
        }
    }

    override fun getLastTypingText(chatId: Long): Single<String> {
        return db.chatInfoDao().getLastTypingText(chatId)
    }

    override fun getLastQuotedMessage(chatId: Long): Single<List<Message>> {
        return db.chatInfoDao().getLastQuotedMessage(chatId)
    }

    /**
     * The String parameter chatInfo is passed on as chatBotInfo; it is not a ChatInfo entity.
     */
    override fun updateChatBotCounterAndLastMessageInfo(chatId: Long, counter: Long, lastMsg: LastMessageDTO, chatInfo: String): Completable {
        return Completable.fromAction {
            db.chatInfoDao().updateChatBotCounterAndLastMessageInfo(
                chatId = chatId,
                counter = counter,
                isIncoming = lastMsg.isIncoming,
                msgBody = lastMsg.body,
                fileType = lastMsg.fileType,
                date = lastMsg.deliveredDate,
                chatBotInfo = chatInfo
            )
        }
    }

    /**
     * Same mapping without a counter; updateLastChatMessageFromLocal writes through this method.
     */
    override fun updateChatLastMessageInfo(chatId: Long, lastMsg: LastMessageDTO): Completable {
        return Completable.fromAction {
            db.chatInfoDao().updateChatLastMessageInfo(
                chatId = chatId,
                isIncoming = lastMsg.isIncoming,
                msgBody = lastMsg.body,
                fileType = lastMsg.fileType,
                date = lastMsg.deliveredDate
            )
        }
    }

    @Deprecated("Добавлен такой же перегруженный метод с параметром createdLocally. Используйте его.")
    override fun createChat(chatInfo: ChatInfo): Completable = super.createChat(chatInfo)

    override fun createChat(chatInfo: ChatInfo, createdLocally: Boolean): Completable {
        return Completable.fromAction {
            // Both the stored last-message timestamp and the highest hindex are read before the
            // insert, so they reflect the table without this chat's new row. Example: timestamp
            // 1000, historyIndex 7, previous max 5 keeps 1000 and forces createdLocally to true.
            // With historyIndex 3 and createdLocally false the timestamp becomes 0.
            val lastMessageTimestamp = db.chatInfoDao().getLastMessageTimestamp(chatInfo.chatId)
            // An empty table gives a null max, which is treated as 0, so any historyIndex of 0 or
            // more takes the second branch.
            val prevMaxHindex = db.chatInfoDao().getMaxHindex() ?: 0L
            val lastMessageTimestampNotNull =
                if (lastMessageTimestamp != null && createdLocally) {
                    // Если чат создается локально, то поставим его наверх списка.
                    lastMessageTimestamp
                } else if (lastMessageTimestamp != null && chatInfo.historyIndex >= prevMaxHindex) {
                    // Если пришел hindex, который выше предыдущего, то поставим чат в начало списка
                    lastMessageTimestamp
                } else {
                    // Also reached whenever the stored timestamp is null, even for a chat created
                    // locally.
                    0L
                }
            // A lastMessage already on chatInfo wins, and the computed timestamp fills only a
            // missing one. createdLocally is also set to true whenever a non-zero timestamp was
            // kept. creationDate is reset to the current time on every call.
            chatInfo.copy(
                lastMessage = chatInfo.lastMessage ?: LastMessageDTO(
                    deliveredDate = lastMessageTimestampNotNull
                ),
                createdLocally = createdLocally || lastMessageTimestampNotNull > 0L,
                creationDate = System.currentTimeMillis()
            ).let { chatInfo ->
                Timber.tag(TAG).d("createChat(): createdLocally=$createdLocally, chatInfo=$chatInfo")
                db.chatInfoDao().insertChatInfos(listOf(chatInfo))
            }
        }
    }

    override fun createPrivateChat(chatInfo: ChatInfo): Completable {
        return Completable.fromAction {

            // Если чат приватный и он один, возьмем аватар второго участники из Android Contacts
            val chatInfoModified = if (chatInfo.participantsMsisdn?.isNotEmpty() == true) {
                // Only the first participant's msisdn is looked up, and only the first matching
                // contact is used.
                val contact = db.contactsDao().getByMsisdn(chatInfo.participantsMsisdn.first())
                if (contact.isNotEmpty()) {
                    // The title is taken from the contact, and the avatar prefers actualAvatarUri,
                    // falling back to acpPhotoThumbUri.
                    chatInfo.copy(
                        chatTitle = contact.first().displayName,
                        avatarUri = contact.first().actualAvatarUri ?: contact.first().acpPhotoThumbUri
                    )
                } else {
                    chatInfo
                }
            } else {
                chatInfo
            }

            // Logs the incoming chatInfo, so the title and avatar taken from the contact do not
            // appear in this log line.
            Timber.tag(TAG).d("createPrivateChat(): chatInfo=$chatInfo")
            db.chatInfoDao().insertChatInfos(listOf(chatInfoModified))
        }
    }

    override fun updateLastChatMessageFromLocal(chatId: Long): Completable {
        // Loads the chat first, so a missing chat fails here and the message lookup never runs.
        return db.chatInfoDao().getChatInfoAsSingle(chatId)
            .flatMapCompletable {
                // The body uses bodyView unless it is null or empty, then body, then "". The date
                // is the largest of the delivered, sent and post timestamps, with null counted as
                // 0. For example, null, 1500 and 1200 give 1500. With no message at all, an empty
                // body and date 0 are written. onErrorComplete below turns every failure into
                // plain completion.
                db.messageDao().getLastMessage(chatId)
                    .map { message ->
                        LastMessageDTO(
                            isIncoming = message.isIncoming,
                            body = if (message.bodyView.isNullOrEmpty())
                                message.body ?: ""
                            else message.bodyView,
                            fileType = message.fileType,
                            deliveredDate = maxOf(
                                (message.deliveredUnixTimestampInMs ?: 0),
                                maxOf((message.sentUnixTimestampInMs ?: 0),
                                    (message.postUnixTimestampInMs ?: 0)))
                        )
                    }
                    .defaultIfEmpty(
                        LastMessageDTO(
                            isIncoming = null,
                            body = "",
                            fileType = null,
                            deliveredDate = 0
                        )
                    )
                    .flatMapCompletable { lastMsg -> updateChatLastMessageInfo(chatId, lastMsg) }
            }.onErrorComplete()       // игнорируем ошибки
    }

    override fun getPrivateChatIdByMsisdn(msisdn: String): Single<Long> {
        // The single msisdn is wrapped in a list, and the query is limited to PRIVATE chats.
        return db.chatInfoDao().getChatIdByMsisdnAsSingle(
            msisdn = listOf(msisdn),
            chatType = ChatType.PRIVATE
        )
    }

    override fun getAllChats(isChatBotFirst: Boolean): Observable<List<ChatInfo>> {
        // The flag only picks which DAO query supplies the stream; the two queries may order the
        // rows differently.
        return if (isChatBotFirst) {
            db.chatInfoDao().getAllChatInfosChatBotFirstAsObservable2()
        } else {
            db.chatInfoDao().getAllChatInfosAsObservable()
        }
    }

    override fun getChatInfo(chatId: Long): Single<ChatInfo> {
        return db.chatInfoDao().getChatInfoAsSingle(chatId)
    }

    override fun getChatInfoAsObservable(chatId: Long): Observable<ChatInfo> {
        return db.chatInfoDao().getChatInfoAsObservable(chatId)
    }

    override fun getChatInfoAsObservableAsList(chatId: Long): Observable<List<ChatInfo>> {
        return db.chatInfoDao().getChatInfoAsObservableAsList(chatId)
    }

    override fun setDeleted(chatId: Long): Completable {
        return Completable.fromCallable {
            val rowsAffected = db.chatInfoDao().setDeleted(chatId)
            // fromCallable lets check throw inside the Completable, so an id that matches no row
            // arrives as an IllegalStateException through onError.
            check(rowsAffected > 0) { "Can't set deleted for chat with id: $chatId" }
        }
    }

    override fun setLeaved(chatId: Long): Completable {
        return Completable.fromCallable {
            val rowsAffected = db.chatInfoDao().setLeaved(chatId)
            // Same zero-row rule as setDeleted.
            check(rowsAffected > 0) { "Can't set leaved for chat with id: $chatId" }
        }
    }

    override fun setLastCompletelyVisibleLocalId(chatId: Long, localId: Long?): Completable {
        return Completable.fromCallable {
            // A null localId is written through; only a missing row causes an error.
            val rowsAffected = db.chatInfoDao().setLastCompletelyVisibleLocalId(chatId, localId)
            check(rowsAffected > 0) { "Can't set last completely visible LocalId for chat with id: $chatId" }
        }
    }

    /**
     * Получить у чата хиндекс.
     */
    override fun getReplaceHindex(chatId: Long): Single<Long> {
        return db.chatInfoDao().getReplaceHindex(chatId)
    }

    /**
     * Записать в чат хиндекс.
     */
    override fun setReplaceHindex(chatId: Long, replaceHindex: Long): Completable {
        return Completable.fromAction {
            db.chatInfoDao().setReplaceHindex(chatId, replaceHindex)
        }
    }

    override fun setReadHindex(chatId: Long, readHindex: Long): Completable {
        return Completable.fromAction {
            // The log line runs when the Completable is subscribed, not when this method is
            // called.
            Timber.tag("STATUS_SYNC").d("setReadHindex($chatId, $readHindex)")
            db.chatInfoDao().setReadHindex(chatId, readHindex)
        }
    }

    override fun setFinalHindex(chatId: Long, finalHindex: Long): Completable {
        return Completable.fromAction {
            Timber.tag("STATUS_SYNC").d("setFinalHindex($chatId, $finalHindex)")
            db.chatInfoDao().setFinalHindex(chatId, finalHindex)
        }
    }

    override fun setDeletedHindex(chatId: Long, deletedHindex: Long): Completable {
        return Completable.fromAction {
            // Logged under the label "deletedHindex" rather than the method name; the row count is
            // not checked here.
            Timber.tag("STATUS_SYNC").d("deletedHindex($chatId, $deletedHindex)")
            db.chatInfoDao().setDeletedHindex(chatId, deletedHindex)
        }
    }
}
