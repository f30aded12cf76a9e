/*
 * Each test starts Koin with a Context and the store's in-memory database, DAO and provider
 * modules, and stops it afterwards, so every test writes into a database of its own. The first
 * class stores chat 7 and two messages in a single insert, then checks the chat list, the last
 * message and the fields the store derives for each row: its link to the previous row, the day
 * break, the avatar flag and the read flag. The second class stores a chat's newest unread message
 * first and an older read one in a later insert, and checks that the unread marker stays on the
 * newest. Provider calls run on io threads because the database refuses the main thread.
 */
package ru.mivitra.components.coredata

import android.app.Application
import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbChatInfoProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbMessageProviderModule
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider

/** Job: a chat and its messages are stored in the messenger's database and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatStoreTest {

    @After
    fun tearDown() {
        // Stopping Koin lets the next test call startKoin with a fresh graph and database.
        StandAloneContext.stopKoin()
    }

    /** Room refuses the main thread, as on a device. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun chatAndMessagesAreStoredInListOrder() {
        val app = RuntimeEnvironment.getApplication()
        // Besides the store's own modules, the graph binds only the application as Context.
        val koin = StandAloneContext.startKoin(listOf(
            module { single<Context> { app } },
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule, coreDataDbMessageProviderModule
        ))
        val chats = koin.koinContext.get<ChatInfoProvider>()
        val messages = koin.koinContext.get<MessageProvider>()
        val partner = "992900000002"
        // 86,400,000 ms; timestamps 10 × day and 12 × day lie two days apart, so they fall on
        // different calendar days in any time zone.
        val day = 24 * 60 * 60 * 1000L

        chats.createChat(ChatInfo(7, ChatType.PRIVATE, partner, participantsMsisdn = listOf(partner)), true)
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Both rows go into one insert: index 1 from the partner, then index 2 from the user.
        messages.insertMessagesAsSingle(listOf(
            Message(chatId = 7, messageIndex = 1, messageIdForSorting = 1, senderUserMsisdn = partner,
                isIncoming = true, status = MessageStatus.DELIVERED, body = "hi", sentUnixTimestampInMs = 10 * day),
            Message(chatId = 7, messageIndex = 2, messageIdForSorting = 2, senderUserMsisdn = "992900000001",
                isIncoming = false, status = MessageStatus.SENT, body = "hello", postUnixTimestampInMs = 12 * day),
        )).subscribeOn(Schedulers.io()).blockingGet()

        // getAllChatsAsList is a plain call, so it goes through io() to leave the main thread.
        assertEquals(listOf(7L), io { chats.getAllChatsAsList() }.map { it.chatId })
        // The last message is the one with the higher index and sorting id, 2.
        assertEquals("hello", messages.getLastMessage(7).subscribeOn(Schedulers.io()).blockingGet().body)
        val first = messages.getMessageWithChatMessageId(7, 1).subscribeOn(Schedulers.io()).blockingGet()
        val second = messages.getMessageWithChatMessageId(7, 2).subscribeOn(Schedulers.io()).blockingGet()
        // the second message follows the first, on another day and from another sender
        assertEquals(first.localId, second.prevMessageId)
        // The two timestamps are two days apart, so the second message starts a new day.
        assertTrue(second.firstInDay)
        // The sender changes from the partner to the user, so the second message shows its avatar.
        assertTrue(second.showAvatar)
        // The first message is incoming with status DELIVERED, which leaves it unread.
        assertFalse(first.isRead)
    }
}

/** Job: a chat's older history stored after its newest, unread message: the read marker stays on that message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadMarkerStoreTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun olderHistoryKeepsTheMarkerOnTheFirstUnread() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(listOf(
            module { single<Context> { app } },
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule, coreDataDbMessageProviderModule
        ))
        val chats = koin.koinContext.get<ChatInfoProvider>()
        val messages = koin.koinContext.get<MessageProvider>()
        val partner = "992900000002"
        val day = 24 * 60 * 60 * 1000L

        chats.createChat(ChatInfo(8, ChatType.PRIVATE, partner, participantsMsisdn = listOf(partner)), true)
            .subscribeOn(Schedulers.io()).blockingAwait()
        // the newest message, not read yet, comes first; the older one, read, comes with the history
        messages.insertMessagesAsSingle(listOf(Message(chatId = 8, messageIndex = 5, messageIdForSorting = 5,
            senderUserMsisdn = partner, isIncoming = true, status = MessageStatus.DELIVERED, body = "are you there?",
            sentUnixTimestampInMs = 10 * day))).subscribeOn(Schedulers.io()).blockingGet()
        // A second, separate insert with index 3, below the stored 5, with status READ and the
        // same timestamp.
        messages.insertMessagesAsSingle(listOf(Message(chatId = 8, messageIndex = 3, messageIdForSorting = 3,
            senderUserMsisdn = partner, isIncoming = true, status = MessageStatus.READ, body = "hi",
            sentUnixTimestampInMs = 10 * day))).subscribeOn(Schedulers.io()).blockingGet()

        // Storing the older row must not move the marker off message 5, the first unread one.
        assertTrue(messages.getMessageWithChatMessageId(8, 5).subscribeOn(Schedulers.io()).blockingGet().firstInUnread)
    }
}
