package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.Message

interface ChatInfoProvider {

    /**
     * Создаёт новый групповой или технический чат.
     * Для создания приватного чата используй [createPrivateChat].
     */
    fun createChat(chatInfo: ChatInfo, createdLocally: Boolean): Completable

    /**
     * Callers of this overload always get createdLocally = false; a caller needing true must use
     * the two-argument version.
     */
    @Deprecated("Добавлен такой же перегруженный метод с параметром createdLocally. Используйте его.")
    fun createChat(chatInfo: ChatInfo): Completable = createChat(chatInfo, false)

    /**
     * Создание и сохранение в базу приватный чат.
     */
    fun createPrivateChat(chatInfo: ChatInfo): Completable

    fun getAllChats(isChatBotFirst: Boolean = false): Observable<List<ChatInfo>>
    /**
     * Blocking counterpart of getAllChats: a plain list built on the caller's thread, with no
     * isChatBotFirst option.
     */
    fun getAllChatsAsList() : List<ChatInfo>
    fun getChatInfo(chatId: Long): Single<ChatInfo>

    fun getChatInfoAsObservable(chatId: Long): Observable<ChatInfo>

    fun getChatInfoAsObservableAsList(chatId: Long): Observable<List<ChatInfo>>
    fun deleteChats(chatIds: List<Long>): Completable
    fun getChatWithBot(): Single<ChatInfo>
    /**
     * Synchronous like getAllChatsAsList, so calling it on the main thread blocks until the count
     * is produced.
     */
    fun getTotalUnreadMessageCount(): Int
    fun setLeaved(chatId: Long): Completable
    fun setDeleted(chatId: Long): Completable
    fun updateChatAvatarPath(chatId: Long, avatarPath: String?): Completable
    fun updateLastChatMessageFromLocal(chatId: Long): Completable
    fun updateChatLastMessageInfo(chatId: Long, lastMsg: LastMessageDTO): Completable
    fun updateChatCounterInfo(chatId: Long, counter: Long): Completable
    /**
     * Counter and last message go through one Completable, instead of chaining
     * updateChatCounterInfo and updateChatLastMessageInfo.
     */
    fun updateChatCounterAndLastMessageInfo(chatId: Long, counter: Long, lastMsg: LastMessageDTO): Completable

    fun updateChatBotCounterAndLastMessageInfo(chatId: Long, counter: Long, lastMsg: LastMessageDTO, chatInfo: String): Completable

    /** Записать полный снапшот списка чатов */
    fun saveChats(chats: List<ChatInfo>): Completable

    fun setChatHindex(chatId: Long, newHindex: Long): Completable

    fun setReadHindex(chatId: Long, readHindex: Long): Completable

    fun setFinalHindex(chatId: Long, finalHindex: Long): Completable

    fun setDeletedHindex(chatId: Long, deletedHindex: Long): Completable

    fun getReplaceHindex(chatId: Long): Single<Long>

    fun setReplaceHindex(chatId: Long, replaceHindex: Long): Completable

    /**
     * Запросить CID приватного чата с участником системы по его номеру.
     * Если чат с пользователем с таким номером был ранее создан и экземпляр чата сохранён, то приходит её id.
     * Если чат не существует, генерируется новый id.
     */
    fun getPrivateChatIdByMsisdn(msisdn: String): Single<Long>

    /**
     * Сохранить id последнего цитируемого сообщения чата в БД
     * @return [Completable]
     */
    fun setLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?): Completable

    /**
     * Получить последнее цитируемое сообщение чата из БД
     * @return [Single]
     */
    fun getLastQuotedMessage(chatId: Long): Single<List<Message>>

    /**
     * Сохранить введенный тектс в чате в БД
     * @param lastTypingText [String]
     * @return [Completable]
     */
    fun setLastTypingText(chatId: Long, lastTypingText: String?): Completable

    /**
     * Получить введенный тектс в чате из БД
     * @return [Single]
     */
    fun getLastTypingText(chatId: Long): Single<String>

    /**
     * localId is nullable, so null is a value callers may store here.
     */
    fun setLastCompletelyVisibleLocalId(chatId: Long, localId: Long?): Completable
}
