package ru.mivitra.component

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.api.session.TorronorBackendUrl
import ru.mivitra.cmp.plib.api.session.TorronorClientParams
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.di.plibModule
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Online_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Req
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.di.domainInteractorsBadgesInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModuleInternals
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbChatInfoProviderModule
import ru.mivitra.components.coredata.di.coreDataDbContactsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbHIndexProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbMessageProviderModule
import ru.mivitra.components.coredata.di.coreDataDbSettingsProviderModule
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.torronor.shared.android.bot.config.BotConfig

/**
 * Job: a message sent through the send queue is stored, handed to the plib backend by the send
 * worker, marked sent, and reaches the partner's device.
 */
@RunWith(RobolectricTestRunner::class)
// plib.di is instrumented so that PlibClientHolder's System.loadLibrary("plib") is a no-op; the other
// packages give this class a sandbox of its own (the plib session and WorkManager live once per process).
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.plib.api.interactors", "ru.mivitra.component.domain.interactor.message.sendqueue"])
class SendMessageTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun queuedMessageIsSentAndReachesThePartner() {
        val app = RuntimeEnvironment.getApplication()
        // the host leaves the application's process name unset: name the default process, or WorkManager
        // takes this for a secondary process and schedules nothing
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        val params = module {
            single<Context> { app }
            single<Application> { app }
            single { PlibAdapterParams(adapterTimeout = 20, plibTimeout = 20) }
            single { TorronorClientParams() }
            single { TorronorBackendUrl("backend.example", 5080) }
            single<TorronorSessionTerminator> { object : TorronorSessionTerminator() {} }
            single<BotConfig> { BotConfig.Disabled }
            single("MaxLengthOutgoingMessage") { 10000 }
        }
        val koin = StandAloneContext.startKoin(listOf(
            params, plibModule,
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule, coreDataDbMessageProviderModule,
            coreDataDbContactsProviderModule, coreDataDbSettingsProviderModule, coreDataDbHIndexProviderModule,
            domainInteractorsChatInteractorModule, domainInteractorsChatInteractorModuleInternals, domainInteractorsBadgesInteractorModule
        )).koinContext
        val me = "992900000011"
        val partner = "992900000012"
        PlibBackend.get().register(me, "device-11")
        PlibBackend.get().register(partner, "device-12")
        koin.get<TorronorBackend.RegistrarService>().accountLogin(me, "session-11", "device-11").blockingAwait(30, TimeUnit.SECONDS)
        val partnerPhone = Client()
        partnerPhone.Send(Client.Request(1, SetSubcriberInfo_Req().apply { number = partner; devID = "device-12"; uid = "s12" }))
        partnerPhone.Send(Client.Request(2, Online_Req()))

        val chatId = koin.get<ChatInteractor>().createPrivateChat(partner)
            .subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).blockingGet()
        koin.get<QueuedMessageDispatcher>().enqueueMessage(
            Message(chatId = chatId, senderUserMsisdn = me, recipientUserMsisdn = partner, channel = MessageChannel.IP, body = "hello"),
            null, null, true
        ).blockingAwait(30, TimeUnit.SECONDS)

        // the send worker hands it to the backend; the backend's indices come back into the store
        val messages = koin.get<MessageProvider>()
        var stored = messages.getLastMessage(chatId).subscribeOn(Schedulers.io()).blockingGet()
        val deadline = System.currentTimeMillis() + 30_000
        while (stored.status != MessageStatus.SENT && System.currentTimeMillis() < deadline) {
            deviceIsOnline(app)
            Thread.sleep(100)
            stored = messages.getLastMessage(chatId).subscribeOn(Schedulers.io()).blockingGet()
        }
        assertEquals(MessageStatus.SENT, stored.status)
        assertEquals(1L, stored.messageIndex)
        assertTrue((stored.smscMessageId ?: 0) > 0)

        var received: String? = null
        while (received == null && System.currentTimeMillis() < deadline) {
            val indicator = partnerPhone.Receive(100)
            if (!indicator.event) continue
            val event = PlibEvent(indicator)
            if (event.isOfType(TorronorAPI_Ind.Msg_Ind)) received = Msg_Ind(event.rawObject).text
        }
        assertEquals("hello", received)
    }

    /** The device's network as WorkManager's network constraint watches it: connected. */
    private fun deviceIsOnline(app: Application) {
        shadowOf(Looper.getMainLooper()).idle()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
        ).forEach { shadowOf(capabilities).addCapability(it) }
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(network, capabilities)
            it.onBlockedStatusChanged(network, false)
        }
    }
}
