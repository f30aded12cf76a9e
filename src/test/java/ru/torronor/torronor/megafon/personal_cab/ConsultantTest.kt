package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Appeals
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.consultant_message.ConsultantMessageViewModel

/** Chat with a consultant: the bot's menu answers the balance, a typed question gets an appeal number, and the chat is closed. */
@RunWith(RobolectricTestRunner::class)
class ConsultantTest {

    private fun ConsultantMessageViewModel.appeal(what: String, done: (Appeals) -> Boolean): Appeals {
        getMessageReal()
        return CabinetSession.await(what, { getMessageResult.value?.appeals?.lastOrNull() }, done)
    }

    @Test
    fun theBotAnswersThenAnAppealIsTakenAndClosed() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001101")
        val chat = ConsultantMessageViewModel(RuntimeEnvironment.getApplication())
        chat.startConsultantMessage(1)
        CabinetSession.await("the dialog", { chat.startConsultantResponse.value })
        val greeting = chat.appeal("the greeting") { true }.messages.single()
        val button = greeting.donoResponse!!.keyboard!!.rows.flatten().first { it.callbackData == "balance" }

        chat.sendActionMessage(null, greeting.appealId, greeting.messageId, button.command, button.callbackData)
        chat.appeal("the balance") { it.messages.last().message == "Ваш баланс: 100.00 сомони" }
        chat.sendMessage("Не работает интернет", greeting.appealId, null, null, null)
        val appeal = chat.appeal("the appeal taken") { it.messages.size == 4 }
        assertEquals("Не работает интернет", appeal.messages[2].message)
        assertEquals(false, appeal.messages[2].isOperator)

        chat.closeChat()
        chat.appeal("the chat closed") { it.isClosed == true }
    }
}
