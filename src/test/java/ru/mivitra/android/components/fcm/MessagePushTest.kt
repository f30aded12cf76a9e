/*
 * Checks, under Robolectric, that a new-message push given to FcmMessagingService ends as exactly
 * one notification titled with its chat. The test starts the global Koin context with the
 * messenger data modules, an in-memory database, the notification and push-handling modules, and
 * its own settings module. It then stores a group chat with id 77 and builds a RemoteMessage whose
 * "g" field points at that chat. It passes the push to the service as a RECEIVE intent. The
 * service handles the push on its own worker thread, so the test polls the shadow
 * NotificationManager before asserting.
 */
package ru.mivitra.android.components.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.android.components.fcm.pushes.di.legacyFcmPushHandlerModule
import ru.mivitra.android.components.fcm.pushes.service.FcmMessagingService
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.di.notificationManagerModule
import ru.mivitra.calllib.di.SipCallComponent
import ru.mivitra.cmp.filemanager.di.fileManagerModule
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.di.domainInteractorsBadgesInteractorModule
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.di.coreDataDbChatInfoProviderModule
import ru.mivitra.components.coredata.di.coreDataDbContactsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbHIndexProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbMessageProviderModule
import ru.mivitra.components.coredata.di.coreDataDbNotificationProviderModule
import ru.mivitra.components.coredata.di.coreDataDbSettingsProviderModule
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor

/**
 * Job: a push about a new message, handed to the messenger's FCM service, is parsed and shown as a
 * notification of its chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MessagePushTest {

    @After
    fun tearDown() {
        // Koin's standalone context is global to the JVM, so the one started in the test is
        // stopped here and does not outlive it.
        StandAloneContext.stopKoin()
    }

    @Test
    fun aMessagePushShowsANotificationOfItsChat() {
        val app = RuntimeEnvironment.getApplication()
        // the settings the app's modules give the notifications
        val appSettings = module {
            // Singles are built once per context, on first request.
            single { NotificationsComponent.Config() }
            single { SipCallComponent.Config(5000, SipCallComponent.ActivateCallEvent.ON_PUSH) }
            // A factory gives a new interactor on every request, built from whatever Koin resolves
            // for its one constructor argument.
            factory { NotificationsSettingsInteractor(get()) }
            // Registers four named string singles, one for each action, e.g. MISSED_CALL gives the
            // name INTENT_ACTION_MISSED_CALL with a value ending in ".action.MISSED_CALL".
            listOf("OPEN_CHAT", "MISSED_CALL", "INCOMING_CALL", "CONTACT").forEach { action ->
                single("INTENT_ACTION_$action") { "ru.torronor.torronor.megafon.action.$action" }
            }
            single("INTENT_CALLBACK_MISSED_CALL") { "ru.torronor.torronor.megafon.action.CALLBACK" }
            single("INTENT_CATEGORY_PUSHNOTIFIER") { "ru.torronor.torronor.megafon.category.PUSHNOTIFIER" }
        }
        // The plib modules, built with workManager = false, are joined with the listed modules by
        // +, and only the resulting koinContext is kept for lookups.
        val koin = StandAloneContext.startKoin(
            MessengerData.plib(app, workManager = false) + listOf(
                fileManagerModule, coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule,
                coreDataDbMessageProviderModule, coreDataDbContactsProviderModule, coreDataDbSettingsProviderModule,
                coreDataDbHIndexProviderModule, coreDataDbNotificationProviderModule, coreDataDbCallLogProviderModule, domainInteractorsBadgesInteractorModule,
                notificationManagerModule, legacyFcmPushHandlerModule, appSettings
            )
        ).koinContext
        // The chat must exist before the push is handled, because the push's "g" of 77 refers to
        // it; blockingAwait holds the test until the insert on the io scheduler has finished.
        koin.get<ChatInfoProvider>().createChat(ChatInfo(77L, ChatType.GROUP, "Friends")).subscribeOn(Schedulers.io()).blockingAwait()

        // Type "0" with category MESSAGE_NOTIFICATION carries a chat message. "nickname" and
        // "message" are what the text assertion below expects joined as "Ann: see you at six".
        val push = RemoteMessage(Bundle().apply {
            putString("type", "0")
            putString("category", "MESSAGE_NOTIFICATION")
            putString("g", "77")
            putString("a", "992900000031")
            putString("nickname", "Ann")
            putString("chatname", "Friends")
            putString("message", "see you at six")
            putString("badge", "1")
        })
        // the app's FirebaseService starts the messenger's service with the push's data (PushTest)
        val received = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push.toIntent())
        // setupService creates the service. Its onStartCommand is called directly with start id 1,
        // because Robolectric delivers no started intent to a service by itself.
        Robolectric.setupService(FcmMessagingService::class.java).onStartCommand(received, 0, 1)

        // the messenger's service handles it on its own worker thread
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls every 20 ms for at most 30 s. If none shows by then, single() below throws instead
        // of the test hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single() also fails if more than one notification was posted, so one push must give
        // exactly one.
        val notification = notifications.allNotifications.single()
        // The title is the chat's name, not the sender's.
        assertEquals("Friends", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ann: see you at six", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
