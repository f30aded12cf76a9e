package ru.mivitra.component

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.koin.core.KoinContext
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.mivitra.cmp.filemanager.di.fileManagerModule
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.api.session.TorronorBackendUrl
import ru.mivitra.cmp.plib.api.session.TorronorClientParams
import ru.mivitra.cmp.plib.di.plibModule
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Online_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Req
import ru.mivitra.component.domain.interactor.di.domainInteractorsBadgesInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModuleInternals
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbChatInfoProviderModule
import ru.mivitra.components.coredata.di.coreDataDbContactsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbHIndexProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbMessageProviderModule
import ru.mivitra.components.coredata.di.coreDataDbSettingsProviderModule
import ru.mivitra.torronor.languageselector.interactor.impl.LanguageSelectorInteractorImpl
import ru.mivitra.torronor.shared.android.bot.config.BotConfig

/**
 * The messenger family's data layer as the app wires it (plib, file manager, local store, domain
 * interactors) over the plib stand-in, with [me] signed in; WorkManager runs the workers.
 */
object MessengerData {

    /**
     * plib with its settings as the app's Koin gives them, and the WorkManager that its Onliner
     * schedules the reconnect worker with (without one, each online transition throws and retries).
     */
    fun plib(app: Application, workManager: Boolean = true): List<Module> {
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
        return listOf(params, plibModule) + if (workManager) listOf(module { factory { WorkManager.getInstance(app) } }) else emptyList()
    }

    /** [me] signed in over the plib stand-in. */
    fun signIn(koin: KoinContext, me: String) {
        // English chosen on the language selector that comes before the registration
        LanguageSelectorInteractorImpl(emptyList()).onLangSelected(RuntimeEnvironment.getApplication(), "en")
        PlibBackend.get().register(me, "device-$me")
        koin.get<TorronorBackend.RegistrarService>().accountLogin(me, "session-$me", "device-$me").blockingAwait(30, TimeUnit.SECONDS)
    }

    fun start(app: Application, me: String, more: List<Module> = emptyList()): KoinContext {
        // the domain interactors' module hands out the WorkManager
        val koin = StandAloneContext.startKoin(plib(app, workManager = false) + listOf(
            fileManagerModule,
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbChatInfoProviderModule, coreDataDbMessageProviderModule,
            coreDataDbContactsProviderModule, coreDataDbSettingsProviderModule, coreDataDbHIndexProviderModule,
            domainInteractorsChatInteractorModule, domainInteractorsChatInteractorModuleInternals, domainInteractorsBadgesInteractorModule
        ) + more).koinContext
        signIn(koin, me)
        return koin
    }

    /** Another user's phone, online with its own plib client. */
    fun phone(number: String): Client {
        PlibBackend.get().register(number, "device-$number")
        return Client().apply {
            Send(Client.Request(1, SetSubcriberInfo_Req().apply { this.number = number; devID = "device-$number"; uid = "s$number" }))
            Send(Client.Request(2, Online_Req()))
        }
    }

    /** The device's network as WorkManager's network constraint watches it: connected. */
    fun deviceIsOnline(app: Application) {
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

    /** Waits up to 30 s for [done], letting the main looper and the workers run. */
    fun awaitTrue(app: Application, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            deviceIsOnline(app)
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }
}
