/*
 * Exposes substring search over one chat's messages by returning the search DAO's Single results
 * as they are. getMatchingMessagesForChat reuses the list query and wraps each Message in a
 * SmartSearchResultDTO, so both list methods see the same matches in the same order.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Single

import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.SmartSearchProvider

class DbSmartSearchProvider(private val pDatabase: PDatabase): SmartSearchProvider {

    /**
     * Get last message that contains substring
     * @param substring - searching substring
     * @return message
     */
    override fun getLastMessageThatContainSubstring(
        chatId: Long,
        substring: String
    ): Single<Message> =
        pDatabase.smartSearchDao().getLastMessageThatContainSubstring(chatId, substring)

    /**
     * Get messages that contain substring
     * @param substring - searching substring
     * @return messages
     */
    override fun getMessagesThatContainSubstring(chatId: Long, substring: String): Single<List<Message>> =
        pDatabase.smartSearchDao().getMessagesThatContainSubstring(chatId, substring)

    /**
     * The count and order follow getMessagesThatContainSubstring, so an empty match list yields an
     * empty DTO list.
     */
    override fun getMatchingMessagesForChat(chatId: Long, substring: String): Single<List<SmartSearchResultDTO>> =
        getMessagesThatContainSubstring(chatId, substring).map { messages -> messages.map { SmartSearchResultDTO(it) } }
}
