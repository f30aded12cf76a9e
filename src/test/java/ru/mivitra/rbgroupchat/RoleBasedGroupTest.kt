/*
 * Checks, against the running backend, that a role-based group is created through the group chat
 * view model and that its owner can then pass on rights through the transfer-rights view model.
 * start brings up Koin with the feature modules and writes the session and contacts the screens
 * read. group drives the creation screen's intents and returns the created chat's id. The test
 * then checks both the local chat info and the backend's copy after each change. serverGroup asks
 * the backend directly, so a result is known to have reached it and not only the local store.
 */
package ru.mivitra.rbgroupchat

import android.app.Application
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatViewModel
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatIntent
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatSubscription
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatUserInputError
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.rbtransferrights.presentation.RbTransferRightsViewModel
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsIntent
import ru.mivitra.rbtransferrights.rbTransferRightsModule

/**
 * Jobs: create a role-based group (name, description, members; the user owns it and is its first
 * administrator), then, as its owner, make a member an administrator and hand ownership to another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class RoleBasedGroupTest {

    /**
     * The numbers are distinct so each plays one role: the user, then the two members.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val me = "992900000031"
    private val first = "992900000032"
    private val second = "992900000033"

    @After
    fun tearDown() {
        // The standalone Koin context is process-wide, so it is stopped after each test to keep
        // one test's definitions out of the next.
        StandAloneContext.stopKoin()
    }

    private fun awaitTrue(done: () -> Boolean) {
        // The deadline is 30 s, polled every 50 ms plus the looper's idle time, so the loop makes
        // at most about 600 passes.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Posted main-thread work, such as view model state updates, runs only when the test
            // idles the Robolectric main looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // `done` is evaluated once more, so a condition that is still false at the deadline fails
        // the test.
        assertTrue(done())
    }

    private fun start(): KoinContext {
        // Besides the feature modules, a bare RbContactProfileComponent.Config is registered as a
        // single.
        val koin = MessengerData.start(app, me, listOf(
            coreDataDbUserSessionProviderModule, rbGroupChatModule, rbTransferRightsModule,
            module { single { RbContactProfileComponent.Config() } }
        ))
        listOf(first, second).forEach { MessengerData.phone(it) }
        // as after sign-in and the contact book's sync: the session, and contacts for the numbers
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        // blockingAwait holds the test until the contacts are written, so the screens built
        // afterwards find them.
        koin.get<ContactsProvider>().createDirtyContacts(listOf(me, first, second)).subscribeOn(Schedulers.io()).blockingAwait()
        return koin
    }

    private fun member(msisdn: String, id: Long) = ContactsItemModel(id = id, msisdn = msisdn, displayName = "Member $msisdn")

    private fun group(koin: KoinContext): Long {
        // The subscription is made before any intent is posted, so no event the view model emits
        // is missed.
        val model = koin.get<RbGroupChatViewModel>()
        val created = mutableListOf<RbGroupChatSubscription>()
        model.observeSubscriptions().subscribe { created += it }
        model.postIntent(RbGroupChatIntent.InitChat(listOf(member(first, 2), member(second, 3))))
        // A non-empty owner means InitChat has been handled and the state holds the user as owner.
        awaitTrue { model.currentState.owner.isNotEmpty() }
        // no name yet: the group is not created
        model.postIntent(RbGroupChatIntent.CreateChat)
        awaitTrue { created.isNotEmpty() }
        // single() also requires exactly one event, so an extra event here fails as well as a
        // wrong error does.
        assertEquals(listOf(RbGroupChatUserInputError.CHATNAME_EMTPY),
            (created.single() as RbGroupChatSubscription.UserProvidedWrongInput).errors)
        model.postIntent(RbGroupChatIntent.ChangeChatName("Team"))
        model.postIntent(RbGroupChatIntent.ChangeChatDescription("Our team's group"))
        // as typed on the screen: each change is in the state before the next tap
        awaitTrue { model.currentState.chatName == "Team" && model.currentState.chatDescription.isNotEmpty() }
        // The name and description are already in the state (see the wait above), so this tap sees
        // them.
        model.postIntent(RbGroupChatIntent.CreateChat)
        awaitTrue { created.size == 2 }
        // The cast fails if the second event is anything other than a success.
        return (created.last() as RbGroupChatSubscription.ChatCreationSucceed).chatId
    }

    private fun serverGroup(koin: KoinContext, chatId: Long) =
        koin.get<TorronorBackend.ChatService>().chatGetInfo(chatId).blockingGet() as Chat.Group

    @Test
    fun aGroupIsCreatedWithItsMembersAndItsOwnerHandsOnRights() {
        val koin = start()
        val chatId = group(koin)

        val stored = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Team", stored.chatTitle)
        assertEquals("Our team's group", stored.chatDescription)
        assertEquals(me, stored.ownerMsisdn)
        assertEquals(listOf(me), stored.administratorsMsisdn)
        // A list comparison, so the members must be stored in the order they were passed.
        assertEquals(listOf(first, second), stored.participantsMsisdn)
        val server = serverGroup(koin, chatId)
        assertEquals(me, server.ownerMsisdn)
        // The backend's order is not checked, only which members it holds.
        assertEquals(setOf(first, second), server.participantsMsisdn.toSet())

        // the owner makes a member an administrator and hands ownership to another
        val rights = koin.get<RbTransferRightsViewModel> { parametersOf(chatId, listOf(me), listOf(me), listOf(first, second)) }
        // Waits until the view model has turned the owner's number into a loaded member.
        awaitTrue { rights.currentState.owner.map { it.msisdn } == listOf(me) }

        rights.postIntent(RbTransferRightsIntent.AddAdministrators(listOf(member(second, 3))))
        awaitTrue { rights.currentState.administrators.any { it.msisdn == second } }
        // Checked on the backend right after the local state shows it, so the view model must have
        // waited for the server call.
        assertTrue(serverGroup(koin, chatId).adminsMsisdn.contains(second))

        rights.postIntent(RbTransferRightsIntent.ChangeOwner(listOf(member(first, 2))))
        awaitTrue { rights.currentState.ownerChanged }
        assertEquals(listOf(first), rights.currentState.owner.map { it.msisdn })
        assertEquals(first, serverGroup(koin, chatId).ownerMsisdn)
        val again = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(first, again.ownerMsisdn)
        // containsAll only requires the new owner and the new administrator, so the previous
        // owner's remaining rights are not checked. The `!!` fails if no administrators are
        // stored.
        assertTrue(again.administratorsMsisdn!!.containsAll(listOf(first, second)))
    }
}
