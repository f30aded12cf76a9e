package ru.mivitra.life.di

import android.content.Intent

import androidx.fragment.app.Fragment

import com.prolificinteractive.materialcalendarview.CalendarDay

import ru.mivitra.calllib.call.CallIntentBuilder
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.api.session.TorronorBackendUrl
import ru.mivitra.cmp.plib.api.session.TorronorClientParams
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactselector.core.ContactsSelectorComponent
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.finances.di.config.FinancesLicenseConfig
import ru.mivitra.life.BuildConfig
import ru.mivitra.life.dialer.data.DialerRepository
import ru.mivitra.life.interactors.MigrateSessionInteractor
import ru.mivitra.life.stub.cabinet.PersonalCabinetManager
import ru.mivitra.life.stub.finances.FinancesManager
import ru.mivitra.life.stub.retrofit.RetrofitInterfaceManager
import ru.mivitra.torronor.appbase.core.models.TorronorComponents
import ru.mivitra.torronor.appbase.data.models.AppInfo
import ru.mivitra.torronor.appbase.data.models.BuildVersion
import ru.mivitra.torronor.appbase.di.providers.CompletableCleaningTasksProvider
import ru.mivitra.torronor.appbase.firebase.RemoteConfigProvider
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.synchronization.ContactSynchronizationTask
import ru.mivitra.torronor.appbase.widget.FabMenu
import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor

import timber.log.Timber

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val lifeModule = module {
    // A factory gives a new Fragment on each lookup; one Fragment instance cannot be added to two
    // screens.
    factory<Fragment>("StartFragment") { rootStartFragmentBuilder() }

    single<TorronorBackendUrl> { torronorBackendUrlBuilder() }
    factory<TorronorClientParams> { torronorClientParamsBuilder() }
    factory<PlibAdapterParams> { plibAdapterParams() }
    // Without override = true, Koin rejects a second definition with the same type and name
    // "default" loaded from another module.
    single(name = "default", override = true) {
        FilemanagerStorageParams(
          directoryPath = androidContext().filesDir.absolutePath,
          createDirectoryIfNotExist = true
        )
    }
    single("MainApplicationId") { BuildConfig.APPLICATION_ID }
    // Same value as "ApplicationVersionName", exposed under both names so either lookup resolves.
    single("MainApplicationVersionName") { BuildConfig.VERSION_NAME }
    single("ApplicationVersionName") { BuildConfig.VERSION_NAME }

    // A factory hands out a new Intent on every lookup, so flags or extras one caller adds never
    // reach another.
    factory("MainActivityIntent") {
        val intent = Intent(androidContext(), RootActivity::class.java)
        return@factory intent
    }

    single("INTENT_ACTION_INCOMING_CALL") { BuildConfig.INTENT_ACTION_INCOMING_CALL }

    single("INTENT_ACTION_MISSED_CALL") { BuildConfig.INTENT_ACTION_MISSED_CALL }

    single("INTENT_ACTION_OPEN_CHAT") { BuildConfig.INTENT_ACTION_OPEN_CHAT }

    single("INTENT_ACTION_CONTACT") { BuildConfig.INTENT_ACTION_CONTACT }

    single("INTENT_CALLBACK_MISSED_CALL") { BuildConfig.INTENT_CALLBACK_MISSED_CALL }

    single("INTENT_CATEGORY_PUSHNOTIFIER") { BuildConfig.INTENT_CATEGORY_PUSHNOTIFIER }

    single<BuildVersion> { buildVersion() }

    single<ChatBotInteractor> { chatBotInteractor() }

    single<RoutingInteractor> { routingInteractor() }

    single<AppInfo> { appInfo() }

    single<FinancesLicenseConfig> { financesLicenseConfig() }

    single<ContactsSyncConfig>(override = true) { contactsSyncConfig() }

    single<BotConfig> { botConfig() }

    single("MaxLengthOutgoingMessage") { 10000 }
    single("BotMsisdn") { BuildConfig.BOT_MSISDN }
    single("IsEnableFinanceSection") { BuildConfig.IS_ENABLE_FINANCE_SECTION }
    single("NicknameLengthLimit") { 32 }
    // 512 MiB, 512 × 1024 × 1024 = 536,870,912 bytes; the L suffix makes the bean a Long.
    single("MaxFileSizeToSendMessage") { 512L * 1024 * 1024 }
    // 24 × 60 × 60 × 1000 = 86,400,000 ms, i.e. one day.
    single("TimeOutOptionalUpdateDialog") { 24L * 60 * 60 * 1000 }
    single("MinDateToRequestDetailReport") { CalendarDay.from(2000, 1, 1) }

    single<OnboardingResourcesProvider> { OnboardingResourcesProvider() }

    single(name = "SupportedRegionList", override = true) { supportedRegions }
    single(name = "SupportedLanguageList", override = true) { supportedLanguages }
    single(name = "SupportedSettingList", override = true) { supportedSettings }
    single(name = "isTorronorGsmAvailable", override = true) { BuildConfig.isTorronorGsmAvailable }

    // Built from the application ID, so builds with different IDs get distinct authorities.
    single("FILE_PROVIDER_AUTHORITY") {
        "${BuildConfig.APPLICATION_ID}.file_provider"
    }

    single<Timber.Tree> { installTimberTree() }

    factory<AppNavigator>(override = true) { installAppNavigator() }

    factory<FabMenu>(override = true) { createFabMenu() }

    single<ContactChatDataProvider> { DefaultContactChatDataProvider() }

    single<DialerRepository>(override = true) { provideDialerRepository(androidContext()) }

    single("ForwardContactsScope") { ContactsScope() }

    single<ContactsSelectorComponent.Config> { createSelectContactsConfig() }

    single<CallIntentBuilder> { provideCallIntentBuilder() }

    single {
        // Being a single, the verification timer is built once and shared by every holder of this
        // manager.
        PersonalCabinetManager(
          retrofit = get(),
          timer = observeVerificationTimer(
            intervalVerification = get(name = "IntervalVerificationTimer"),
            periodVerification = get(name = "PeriodVerificationTimer")
          )
        )
    }

    single {
        FinancesManager(
          retrofit = get()
        )
    }

    single {
        MigrateSessionInteractor(
          accountRepository = get(),
          torronorToDeepbotsInteractor = get()
        )
    }

    single<TorronorComponents> { installTorronorComponents() }
    // The three arguments are resolved by type only.
    factory<CompletableCleaningTasksProvider> { installCompletableCleaningTasksProvider(get(), get(), get()) }

    single { RetrofitInterfaceManager(get()) }

    single("chatBackgroundBaseUrl") { BuildConfig.DEEPBOTS_BACKEND_URL }
    // 60 × 1000 = 60,000 ms (one minute). Read by name in the PersonalCabinetManager definition;
    // Koin resolves it when that is built, so its place in the module does not matter.
    single("IntervalVerificationTimer") { 60L * 1000 }
    // 60 × 60 × 1000 = 3,600,000 ms (one hour), also read by name by PersonalCabinetManager.
    single("PeriodVerificationTimer") { 60L * 60 * 1000 }

    single<RemoteConfigProvider> { createRemoteConfigProvider() }

    factory { ContactSynchronizationTask(get(), get()) }
}
