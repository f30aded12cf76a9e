package ru.torronor.torronor.megafon.messenger

import backend.standin.MessengerEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/** The chat list: a new message shows its chat with an unread count, and the chat can be muted. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @Test
    fun incomingMessageListsItsChatWhichCanBeMuted() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000301")
        MessengerEndpoints.sendPrivate("+992900000302", "+992900000301", "Salom!")
        val model = MessageViewModel(app)

        model.getChatListReal(hasWallet = false)
        val chat = awaitOnClock("the chat list", { model.chatListResult.value?.singleOrNull() })
        assertEquals("Salom!", chat.msg)
        assertEquals(1, chat.countStatusUnred)
        assertTrue(!chat.isMuted)

        model.muteUser(chat.userId, true)
        awaitOnClock("the mute", { model.muteUserReqStatus.value }) { it == ReqStatus.FINISHED }
        model.getChatListReal(hasWallet = false)
        awaitOnClock("the muted chat", { model.chatListResult.value?.singleOrNull() }) { it.isMuted }
    }
}
