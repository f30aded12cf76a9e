/*
 * Routes contact, unsent-message and chat-list storage calls to three Room DAOs, with contacts and
 * messages in DataBase and the chat list in ChatDB. Each method passes its arguments on unchanged
 * and returns the DAO's result. Suspend methods must be called from a coroutine. The plain
 * functions that do not return LiveData run their query on the caller's thread.
 */
package ru.torronor.torronor.megafon.messenger.data.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import ru.torronor.torronor.megafon.db.ChatDB
import ru.torronor.torronor.megafon.db.DataBase
import ru.torronor.torronor.megafon.messenger.data.local.ChatDao
import ru.torronor.torronor.megafon.messenger.data.local.ContactDao
import ru.torronor.torronor.megafon.messenger.data.local.MessageDao
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB

@Suppress("DeferredResultUnused")
class LocalDataSource(context: Context) {
    /**
     * The DAOs are fetched once during construction, so the Context is used only here and is not
     * kept.
     */
    private val dao = DataBase.getInstance(context).contactDao()
    private val messageDao = DataBase.getInstance(context).messageDao()
    private val chatDao = ChatDB.getInstance(context).chatDao()

    suspend fun insertContact(localContact: List<LocalContact>) {
        // The list is spread into the DAO's vararg parameter. Rows that clash on the primary key
        // are replaced, and an empty list inserts nothing.
        dao.insertContact(*localContact.toTypedArray())
    }

    suspend fun getContactByPhone(phone: String): LocalContact? {
        return dao.getContactByPhone(phone)
    }

    suspend fun deleteContact(list: List<String>) {
        dao.deleteContact(list)
    }

    fun getAllContact(): LiveData<List<LocalContact>> {
        return dao.getAllContact()
    }

    suspend fun getAllContactSuspend(): List<LocalContact> {
        return dao.getAllContactsSuspend()
    }

    /**
     * Returns how many contact rows received the new id, which is 0 when no row has that phone.
     */
    fun updateMessengerIdByNumber(messengerId: Int, phone: String): Int? {
        return dao.updateMessengerIdByNumber(messengerId, phone)
    }

    suspend fun insertNotSentMessage(messageDB: MessageDB) {
        messageDao.insertNotSentMessage(messageDB)
    }

    fun getErrorMessagesByUserId(userId: Int): List<MessageDB> {
        return messageDao.getErrorMessagesByUserId(userId)
    }

    /**
     * Deletes every unsent row whose content and timestamp both match, so identical copies are
     * removed together.
     */
    fun deleteNotSentMessage(content: String, timestamp: Int) {
        messageDao.deleteNotSentMessage(content, timestamp)
    }

    suspend fun insertChatList(chatListInfo: List<ChatListInfo>) {
        chatDao.insertChatList(chatListInfo)
    }

    fun selectChatList(): LiveData<List<ChatListInfo>> {
        return chatDao.selectChatList()
    }

    fun deleteChatList() {
        chatDao.deleteChatList()
    }

    suspend fun deleteChatByFullName(fulName: String) {
        chatDao.deleteChatByFullName(fulName)
    }

}
