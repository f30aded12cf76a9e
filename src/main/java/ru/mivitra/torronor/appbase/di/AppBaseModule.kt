/*
 * Declares the Koin dependency-injection setup for the app base layer. One module holds fixed
 * environment values under string names: the device id, supported regions, languages and settings.
 * A second module binds an Rx error consumer, per-injection helpers, view models and interactors;
 * most are built by *Definition or *Factory classes that receive the Koin scope and the injection
 * parameters. The list at the end loads both modules together with plibServices, so a get() in any
 * of them can resolve definitions from the others.
 */
package ru.mivitra.torronor.appbase.di

import com.google.firebase.iid.FirebaseInstanceId
import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.module.module
import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.calllog.notifications.CallNotifications
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.torronor.appbase.common.errorhandling.RxUncaughtErrorsConsumer
import ru.mivitra.torronor.appbase.interactors.ChatInfoInteractor
import ru.mivitra.torronor.appbase.ui.browser.BrowserViewModel
import ru.mivitra.torronor.appbase.viewmodel.CallViewModel
import ru.mivitra.torronor.appbase.viewmodel.ChatViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewModel
import ru.mivitra.torronor.appbase.viewmodel.SyncViewModel
import ru.mivitra.torronor.appbase.viewmodel.SystemSettingsViewModel
import ru.mivitra.torronor.appbase.viewmodel.UpdateViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel

val appBaseEnvironment = module {
    // As a single, the id is read once, on first resolution, and that value is cached for the
    // app's lifetime.
    single("DeviceId") { FirebaseInstanceId.getInstance().id }
    // Consumers must ask for these values by the exact string name, since several definitions
    // share the type List<String>.
    single("SupportedRegionList") { listOf("RU") }
    single("SupportedLanguageList") { listOf("en", "ru") }
    single("SupportedSettingList") {
        listOf<SettingId>(
            SettingId.Language,
            SettingId.Agreement,
            SettingId.Blocking,
            SettingId.Sorting,
            SettingId.Loading,
            SettingId.AttachmentChatBot
        )
    }
}

/**
 * Each definition built by a *Definition or *Factory of this package resolves that class's
 * dependencies by type, so each type needs a definition in some loaded module or resolution fails
 * when the instance is created.
 */
val appBaseModule = module {

    // The explicit type lets lookups by RxUncaughtErrorsConsumer find this object; its accept
    // ignores every Throwable, null included.
    single<RxUncaughtErrorsConsumer> {
        object : RxUncaughtErrorsConsumer() {
            override fun accept(t: Throwable?) = Unit
        }
    }
    // factory builds a new instance on every injection, so no two activities share a Router or
    // FabMenu.
    factory { RouterDefinition(it) }
    factory { FabMenuFactory(it) }

    // `this` is the definition scope, which lets the factory call get(); `it` holds the parameters
    // passed where the view model is injected.
    viewModel { MainNavigationViewModelFactory(this)(it) }
    // The forward screens hand their Intent as the first parameter.
    viewModel { ExternalForwardViewModelFactory(this)(it) }
    viewModel { TorronorForwardViewModelFactory(this)(it) }
    // Each get() is resolved by the constructor parameter's type.
    viewModel { ChatViewModel(get()) }
    viewModel { UpdateViewModel(get(), get(), get()) }
    // androidApplication() works only if the module was started with an Android context.
    viewModel { BrowserViewModel(androidApplication(), get()) }
    viewModel { CallViewModel(get()) }
    viewModel { SystemSettingsViewModel(get(), get()) }
    viewModel { SyncViewModel(get()) }
    viewModel { ContactProfileViewModel(get(), get()) }
    viewModel { SessionViewModel(get()) }

    // Singles use the parameters from their first injection only; later injections get the cached
    // instance.
    single { ChatInfoInteractor(get()) }
    single { ContactsInteractorDefinition(this)(it) }
    single { BrowserDownloadInteractorDefinition(it) }
    single { ShareInteractorDefinition(this)(it) }
    single { UpdateInteractorDefinition(this)(it) }
    factory { CleaningTasksDefinition(this)(it) }
    factory { UserSessionInteractorDefinition(this)(it) }
    // The explicit type lets lookups by TorronorSessionTerminator find the built instance.
    single<TorronorSessionTerminator> { TorronorSessionTerminatorDefinition(this)(it) }
    factory { NotificationManagerInteractorDefinition(this)(it) }
    factory<CallNotifications> { CallNotificationsDefinition(this)(it) }
    single { ChatInteractorFactory(this)(it) }
    single { CrashlyticsSessionObserverFactory(this)(it) }
    single { SyncChatBotInteractorFactory(this)(it) }
    single<OnRegistrationCompleteExecutor> { CompleteExecutorFactory(this)(it) }
    single { OsVendorFactory(it) }
    single { OsSystemSettingsManagerFactory(this)(it) }
}

val appBaseModules = listOf(
    appBaseEnvironment,
    appBaseModule,
    plibServices,
)
