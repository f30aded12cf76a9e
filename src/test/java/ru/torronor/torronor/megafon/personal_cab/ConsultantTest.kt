package ru.torronor.torronor.megafon.personal_cab

import android.os.Bundle
import backend.standin.BackendServer
import com.google.firebase.messaging.RemoteMessage
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.fcm_service.FirebaseService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message.NewConsultantMessageAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.consultant_message.ConsultantMessageViewModel
import ru.torronor.torronor.megafon.service.await

/** Chat with a consultant from the home of a home-internet account (its home shows the consultant button): the bot's menu answers the balance, a typed question is queued for an operator, and the chat is closed from its menu. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsultantTest {

    @Test
    fun theBotAnswersThenAQuestionIsQueuedAndTheChatClosed() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "110101", homeInternet = true)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        fun tap(key: String) {
            screen.await(key) { screen.find(key) != null }
            screen.step("click:$key")
        }
        tap("consultant_button")
        screen.await("the consultant's screen") { screen.activity is ConsultantActivity }
        tap("start_message")
        // the chat's language, then its subject
        tap("ru")
        tap("mobile_connection")
        // the appeal is queued; the server's push that the dialogue started (to this subscriber) shows the bot's greeting
        screen.await("the queue") { screen.find("linear_queue") != null }
        val push = BackendServer.PUSHES.last { it["type"] == "consultant" }
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { push.forEach(::putString) }))
        tap("Мой баланс")
        // the chat's list (newest first; the rows shown are the ones that fit)
        fun messages() = ((screen.find("recycler_view") as RecyclerView).adapter as NewConsultantMessageAdapter).currentList.map { it.message }
        screen.await("the balance") { "Ваш баланс: 100.00 сомони" in messages() }

        screen.await("the message field") { screen.find("message_edit") != null }
        screen.step("type:message_edit=Не работает интернет")
        tap("send_message")
        screen.await("the question queued") { "Не работает интернет" in messages() && screen.find("linear_queue") != null && screen.find("message_edit") == null }

        shadowOf(screen.activity).clickMenuItem(R.id.close_chat)
        screen.await("the chat closed") { screen.find("start_message") != null }
        val chat = ConsultantMessageViewModel(app)
        chat.getMessageReal()
        val appeal = CabinetSession.await("the appeal", { chat.getMessageResult.value?.appeals?.singleOrNull() })
        assertEquals(listOf("Не работает интернет", true), listOf(appeal.messages.first { it.isOperator == false }.message, appeal.isClosed))
    }
}
