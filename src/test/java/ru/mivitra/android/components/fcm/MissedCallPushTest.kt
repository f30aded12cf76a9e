/*
 * Checks that a missed-call push delivered twice to FcmMessagingService is logged once in the call
 * log and shown as one notification. startKoin builds the same module graph and settings as the
 * message-push test, and the test signs in a user before any push arrives. receive turns key/value
 * pairs into a RemoteMessage and hands it to onMessageReceived on a separate thread. It joins that
 * thread, so each delivery is fully handled before the next step. The result is read back through
 * CallLogProvider and the shadow NotificationManager.
 */
package ru.mivitra.android.components.fcm

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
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
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor

/**
 * Job: a missed call's push, received by the FCM service, is logged in the call log and shown once
 * however often it comes. (A class of its own: MessengerData.plib initializes WorkManager, which a
 * second test in the same JVM finds already initialized.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MissedCallPushTest {

    @After
    fun tearDown() {
        // Each test starts the global Koin context, so it is stopped after each test and does not
        // carry over.
        StandAloneContext.stopKoin()
    }

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The messenger's data, the notifications and the push handling, with the settings the app gives them. */
    private fun startKoin(): KoinContext {
        val appSettings = module {
            single { NotificationsComponent.Config() }
            single { SipCallComponent.Config(5000, SipCallComponent.ActivateCallEvent.ON_PUSH) }
            factory { NotificationsSettingsInteractor(get()) }
            // One named string per action, e.g. "CONTACT" is registered as INTENT_ACTION_CONTACT
            // with a value ending in ".action.CONTACT".
            listOf("OPEN_CHAT", "MISSED_CALL", "INCOMING_CALL", "CONTACT").forEach { action ->
                single("INTENT_ACTION_$action") { "ru.torronor.torronor.megafon.action.$action" }
            }
            single("INTENT_CALLBACK_MISSED_CALL") { "ru.torronor.torronor.megafon.action.CALLBACK" }
            single("INTENT_CATEGORY_PUSHNOTIFIER") { "ru.torronor.torronor.megafon.category.PUSHNOTIFIER" }
        }
        // Returns the context itself, so callers look up providers from this test's graph.
        return StandAloneContext.startKoin(
            MessengerData.plib(app, workManager = false) + listOf(
                fileManagerModule, coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule,
                coreDataDbMessageProviderModule, coreDataDbContactsProviderModule, coreDataDbSettingsProviderModule,
                coreDataDbHIndexProviderModule, coreDataDbNotificationProviderModule, coreDataDbCallLogProviderModule,
                domainInteractorsBadgesInteractorModule, notificationManagerModule, legacyFcmPushHandlerModule, appSettings
            )
        ).koinContext
    }

    /** FCM hands messages to the service on a worker thread. */
    private fun receive(vararg data: Pair<String, String>) {
        // A new service is set up for every delivery. Logging and showing the call once therefore
        // rests on state kept outside this service object.
        val service = Robolectric.setupService(FcmMessagingService::class.java)
        // Each pair becomes a string extra; the vararg lets callers spread a prepared array with
        // *.
        val push = RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
        // start then join runs the handler off the test thread and returns only after
        // onMessageReceived has returned.
        Thread { service.onMessageReceived(push) }.apply { start(); join() }
    }

    /**
     * Reads whatever notifications are posted at the moment of the call.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aMissedCallPushDeliveredTwiceIsLoggedAndShownOnce() {
        val koin = startKoin()
        // The user is signed in before any push, with a number different from the caller's.
        MessengerData.signIn(koin, "992900000041")
        // Both deliveries share this array, so they carry the same sip_call_id "call-41" and
        // caller.
        val missedCall = arrayOf(
            "category" to "MISSED_CALL_NOTIFICATION", "sip_call_id" to "call-41", "a" to "992900000042",
            "message" to "Missed call", "badge_call" to "1"
        )

        receive(*missedCall)
        receive(*missedCall)

        // getMissedCalls is run on the io scheduler and blocks until the list is read.
        val calls = koin.get<CallLogProvider>().getMissedCalls().subscribeOn(Schedulers.io()).blockingGet()
        // A duplicate entry from the second delivery would make this list two long.
        assertEquals(listOf("992900000042"), calls.map { it.msisdn })
        // single() fails if both deliveries posted a notification. The title is the caller's
        // number.
        assertEquals("992900000042", notifications().single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
