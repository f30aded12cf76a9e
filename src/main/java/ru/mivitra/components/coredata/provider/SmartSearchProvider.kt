package ru.mivitra.components.coredata.provider

import io.reactivex.Single
import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.components.coredata.entity.Message

/**
 * Search stays within one chat. The last-message call returns Single, not Maybe, so no match must
 * end in an error.
 */
interface SmartSearchProvider {

    /**
     * Загружаем сообщения по однокоренной подстроке
     *
     * @param chatId - номер диалога по которому осуществляется поиск подстроки
     * @param substring - однокоренная подстрока
     */
    fun getMessagesThatContainSubstring(chatId:Long, substring: String): Single<List<Message>>

    /**
     * Загружаем последнее сообщение по однокоренной подстроке
     *
     * @param chatId - номер диалога по которому осуществляется поиск подстроки
     * @param substring - однокоренная подстрока
     */
    fun getLastMessageThatContainSubstring(chatId:Long, substring: String): Single<Message>

    /**
     * The messages of a chat that contain the substring, as search results (newest first).
     */
    fun getMatchingMessagesForChat(chatId: Long, substring: String): Single<List<SmartSearchResultDTO>>
}
