package ru.mivitra.torronor.appbase.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module

import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.calllog.notifications.CallNotifications
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.torronor.appbase.common.errorhandling.RxUncaughtErrorsConsumer
import ru.mivitra.torronor.appbase.data.os.OsSystemSettingsManager
import ru.mivitra.torronor.appbase.data.os.vendor.OsVendor
import ru.mivitra.torronor.appbase.interactors.ChatInfoInteractor
import ru.mivitra.torronor.appbase.interactors.ChatInteractor
import ru.mivitra.torronor.appbase.interactors.CleaningTasks
import ru.mivitra.torronor.appbase.interactors.ContactsInteractor
import ru.mivitra.torronor.appbase.interactors.CrashlyticsSessionObserver
import ru.mivitra.torronor.appbase.interactors.NotificationManagerInteractor
import ru.mivitra.torronor.appbase.interactors.ShareInteractor
import ru.mivitra.torronor.appbase.interactors.SyncChatBotInteractor
import ru.mivitra.torronor.appbase.interactors.UpdateInteractor
import ru.mivitra.torronor.appbase.interactors.UserSessionInteractor
import ru.mivitra.torronor.appbase.ui.browser.BrowserViewModel
import ru.mivitra.torronor.appbase.ui.browser.data.BrowserDownloadInteractor
import ru.mivitra.torronor.appbase.viewmodel.CallViewModel
import ru.mivitra.torronor.appbase.viewmodel.ChatViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewModel
import ru.mivitra.torronor.appbase.viewmodel.SyncViewModel
import ru.mivitra.torronor.appbase.viewmodel.SystemSettingsViewModel
import ru.mivitra.torronor.appbase.viewmodel.UpdateViewModel
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewModel
import ru.mivitra.torronor.appbase.viewmodel.forward.TorronorForwardViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.torronor.appbase.widget.FabMenu
import ru.mivitra.shared.android.router.Router

/**
 * Every get() is resolved by the constructor parameter's type from the Koin graph, so each
 * parameter type needs a definition in some loaded module or resolution fails when the instance is
 * created.
 */
internal val appBaseModule = module {
    // single keeps one instance for the whole container, so every consumer shares the same error
    // consumer.
    single { RxUncaughtErrorsConsumer() }
    // factory builds a new instance on every injection, so no two consumers share a Router or
    // FabMenu.
    factory { Router() }
    factory { FabMenu() }
    // Fourteen dependencies are resolved by type; the count must match the constructor's parameter
    // list.
    factory { MainNavigationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // androidApplication() needs the Application to be registered when Koin starts, otherwise this
    // fails.
    factory { ExternalForwardViewModel(androidApplication(), get(), get(), get()) }
    factory { TorronorForwardViewModel(androidApplication(), get()) }
    factory { ChatViewModel(get()) }
    factory { UpdateViewModel(get(), get(), get()) }
    factory { BrowserViewModel(androidApplication(), get()) }
    factory { SyncViewModel(get(), get()) }
    factory { ContactProfileViewModel(get(), get(), get(), get()) }
    factory { CallViewModel(androidApplication(), get(), get(), get(), get()) }
    factory { SystemSettingsViewModel(androidApplication(), get(), get()) }
    // Being a factory, AppConfig.startChatId is read again each time a SessionViewModel is
    // created.
    factory { SessionViewModel(AppConfig.startChatId, get(), get(), get()) }
    // Interactors declared as single keep their state across all view models that inject them.
    single { ChatInfoInteractor(get(), get(), get()) }
    single { ContactsInteractor(get(), get()) }
    single { BrowserDownloadInteractor() }
    single { ShareInteractor(get(), get(), get()) }
    single { UpdateInteractor(get(), get(), get(), get()) }
    factory { CleaningTasks(get()) }
    factory { UserSessionInteractor(androidApplication(), get(), get()) }
    single { TorronorSessionTerminator(get()) }
    factory { NotificationManagerInteractor(androidApplication(), get(), get()) }
    factory { CallNotifications(get(), get(), get()) }
    single { ChatInteractor(get(), get(), get()) }
    single { CrashlyticsSessionObserver(get(), get(), get()) }
    single { SyncChatBotInteractor(get()) }
    single { OnRegistrationCompleteExecutor(app = get()) }
    single { OsVendor() }
    single { OsSystemSettingsManager(app = get(), get()) }
}
