/*
 * Declares storage operations for chat records. Chats can be read as plain lists, Observables or
 * Singles. Per-chat history indexes, counters, last-message fields, drafts and avatars can be
 * updated, and chats can be inserted, updated or deleted. Bulk deletion is the one operation with
 * a body here: deleteChats splits ids into chunks and passes each chunk to deleteChatsSingleQuery.
 * The companion holds SQL text that selects the same visible-chat columns from ChatInfo under
 * three different orderings.
 */
package ru.mivitra.components.coredata.dao

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.dto.contacts.ChatParticipantsDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileType

interface ChatInfoDao {
    fun getAllChatInfos(): List<ChatInfo>

    /**
     * Because msisdn has no default and comes after the defaulted chatType, a caller who wants the
     * PRIVATE default must pass msisdn by name.
     */
    @Deprecated("этот метод оставлен для обратной совместимости, его нельзя использовать")
    fun getAllChatInfosChatBotFirstAsObservable(
            chatType: ChatType = ChatType.PRIVATE,
            msisdn: String
    ): Observable<List<ChatInfo>>

    fun getAllChatInfosAsObservable(): Observable<List<ChatInfo>>

    fun getAllChatInfosChatBotFirstAsObservable2(): Observable<List<ChatInfo>>

    fun getChatInfo(chatId: Long): ChatInfo?

    fun getChatIdByMsisdnAsSingle(msisdn: List<String>, chatType: ChatType): Single<Long>

    fun getChatInfoAsObservable(chatId: Long): Observable<ChatInfo>

    fun getChatInfoAsObservableAsList(chatId: Long): Observable<List<ChatInfo>>

    fun getChatInfoAsSingle(chatId: Long): Single<ChatInfo>

    fun getChatWithBot(): Single<ChatInfo>

    fun getLastQuotedMessage(chatId: Long): Single<List<Message>>

    fun getLastTypingText(chatId: Long): Single<String>

    fun setLastQuotedMessage(chatId: Long, lastQuotedMessageId: Long?)

    fun setLastTypingText(chatId: Long, lastTypingText: String?)

    fun setDeleted(chatId: Long): Int

    fun setLeaved(chatId: Long): Int

    fun setReadHindex(chatId: Long, readHindex: Long)

    fun setDeletedHindex(chatId: Long, deletedHindex: Long)

    fun setReplaceHindex(chatId: Long, replaceHindex: Long)

    fun getReplaceHindex(chatId: Long): Single<Long>

    fun setFinalHindex(chatId: Long, finalHindex: Long)

    fun setChatHindex(chatId: Long, newHindex: Long)

    fun insertChatInfos(chats: List<ChatInfo>): List<Long>

    fun updateChatInfos(chats: List<ChatInfo>): Int

    fun deleteItems(chats: List<ChatInfo>): Int

    fun deleteChatsSingleQuery(chatIds: List<Long>): Int

    /**
     * Splits ids into chunks of at most SQLITE_MAX_VARIABLE_NUMBER, runs one
     * deleteChatsSingleQuery per chunk in list order and adds up the returned counts; for 2000 ids
     * that is three calls with 900, 900 and 200 ids, while an empty list makes no call and returns
     * 0.
     */
    fun deleteChats(chatIds: List<Long>): Int {
        return chatIds.chunked(SQLITE_MAX_VARIABLE_NUMBER)
                .map { deleteChatsSingleQuery(it); }
                .sum()
    }

    fun getAllChatsParticipants(): List<ChatParticipantsDto>


    /**
     * Обновляет счетчик и информацию о последнем сообщении чата.
     * @param chatId идентифицикатор чата
     * @param counter значение счетчика
     * @param isIncoming входящее или исходящее последнее сообщение
     */
    fun updateChatCounterAndLastMessageInfo(chatId: Long, counter: Long, isIncoming: Boolean?, msgBody: String?, fileType: MessageFileType?, date: Long)

    fun updateChatBotCounterAndLastMessageInfo(chatId: Long, counter: Long, isIncoming: Boolean?, msgBody: String?, fileType: MessageFileType?, date: Long, chatBotInfo: String?)

    fun updateChatLastMessageInfo(chatId: Long, isIncoming: Boolean?, msgBody: String?, fileType: MessageFileType?, date: Long): Int


    fun updateChatCounterInfo(chatId: Long, counter: Long)


    /**
     * Устанавливает значение LastCompletelyVisibleLocalId для указанного chatId
     *
     * @param chatId ИД чата
     * @param localId локальный ИД сообщения
     */
    fun setLastCompletelyVisibleLocalId(chatId: Long, localId: Long?): Int

    fun deleteChatInfo(chatId: Long): Int

    /**
     * Удаляет все чаты.
     */
    fun clear(): Int

    fun updateChatAvatarPath(chatId: Long, avatarPath: String?)

    fun getMaxHindex(): Long?

    /**
     * Получение количества всех непрочитанных сообщений
     * @return количество непрочитанных сообщений
     */
    fun getTotalUnreadMessageCount(): Long

    /**
     * Возвращает timestamp последнего сообщений чата с указанной chatId
     * @param chatId  ИД чата
     * @return  timestamp последнего сообщения
     */
    fun getLastMessageTimestamp(chatId: Long): Long?

    companion object {
        // Returns only rows with isVisible = 1, newest last message first; chats with equal
        // delivery dates are ordered by newer creationDate, then by higher historyIndex.
        const val queryAllChatInfos = """
            SELECT chatId, chatType, chatTitle, historyIndex,
                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,
                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,
                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,
                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate
            FROM ChatInfo
            WHERE isVisible = 1
            ORDER BY lastMessagedeliveredDate DESC, creationDate DESC,  historyIndex DESC
            """

        // The CASE ranks rows whose chatType equals :chatType and whose participantsMsisdn matches
        // the :msisdn LIKE pattern as 1 and all others as 2, so matching chats come first and each
        // group keeps the usual date ordering; because LIKE is used, % and _ in the bound value
        // act as wildcards.
        const val queryAllChatInfosChatBotFirst = """
            SELECT chatId, chatType, chatTitle, historyIndex,
                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,
                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,
                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,
                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate
            FROM ChatInfo
            WHERE isVisible = 1
            ORDER BY 
                CASE
                    WHEN (chatType = :chatType AND participantsMsisdn LIKE :msisdn) THEN 1
                    ELSE 2
                 END,
            lastMessagedeliveredDate DESC, creationDate DESC,  historyIndex DESC
            """

        // Sorts by isChatbot descending, so rows with isChatBot = 1 come before those with 0, then
        // by last delivery date and historyIndex; unlike the other two queries it has no
        // creationDate tie-break.
        const val queryAllChatInfosChatBotFirst2 = """
            SELECT chatId, chatType, chatTitle, historyIndex,
                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,
                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,
                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,
                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate
            FROM ChatInfo
            WHERE isVisible = 1
            ORDER BY isChatbot DESC, lastMessagedeliveredDate DESC, historyIndex DESC
            """
        // Keeps each chunk's bound parameters below the 999 limit that SQLite uses by default in
        // older builds.
        private const val SQLITE_MAX_VARIABLE_NUMBER = 900
    }
}
