/*
 * Declares this app's own Koin definitions and gathers them, with the imported feature and library
 * modules, into the one list koinAppModules. lifeModule binds each type to a factory object or
 * class. Plain values are bound by name instead of type, and each is built from the ParameterList
 * of the request. Factories written as X(this)(it) are first built from the definition's receiver,
 * and the result is then called with the parameters. Private lists group the imported modules by
 * area, and the koinAppModules getter joins them in a fixed order. initLogging hands out a Timber
 * tree apart from the tree bound in lifeModule.
 */
package ru.mivitra.life.di

import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.android.components.fcm.pushes.di.legacyFcmPushHandlerModule
import ru.mivitra.android.components.notifications.shared.di.notificationManagerModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.billingCacheDbInFileModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.billingCacheMaintenanceModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataBillingCacheDaoModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBBonusPackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBExpensesPackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBPackagePackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBServicePackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBTariffPackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbCategoryProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbEventProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbPaymentHistoryProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbShopProviderModule
import ru.mivitra.auth.di.registrationModule
import ru.mivitra.calllib.call.CallIntentBuilder
import ru.mivitra.calllib.di.calllibModule
import ru.mivitra.calllog.di.callLogLifeModule
import ru.mivitra.calllog.di.callLogModule
import ru.mivitra.camera.di.cameraModule
import ru.mivitra.chatbackgroundselector.chatBackgroundSelectorModule
import ru.mivitra.chatslist.chatsListModule
import ru.mivitra.cmp.filemanager.di.fileManagerModule
import ru.mivitra.cmp.plib.di.plibModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsBadgesInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsCallInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsChatInteractorModuleInternals
import ru.mivitra.component.domain.interactor.di.domainInteractorsNetworkInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsSettingsInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsUserInteractorModule
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.di.coreDataDbChatInfoProviderModule
import ru.mivitra.components.coredata.di.coreDataDbContactsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbHIndexProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInFileModule
import ru.mivitra.components.coredata.di.coreDataDbMessageProviderModule
import ru.mivitra.components.coredata.di.coreDataDbNotificationProviderModule
import ru.mivitra.components.coredata.di.coreDataDbSettingsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbSmartSearchProviderModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactprofile.contactProfileModule
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactselector.contactSelectorModule
import ru.mivitra.contactselector.core.ContactsSelectorComponent
import ru.mivitra.contactsinteractor.di.contactsInteractorModule
import ru.mivitra.contactslist.di.contactsListLifeModule
import ru.mivitra.contactslist.di.contactsListModule
import ru.mivitra.createchat.createChatModule
import ru.mivitra.feature.chat.di.chatLazyModule
import ru.mivitra.feature.chat.di.chatModule
import ru.mivitra.feature.search.di.searchModule
import ru.mivitra.finances.di.financialLazyModule
import ru.mivitra.finances.di.financialServicesLazyModule
import ru.mivitra.incall.di.callScreenModule
import ru.mivitra.life.di.injections.components.themeUtilsStubModule
import ru.mivitra.life.di.injections.injections
import ru.mivitra.life.dialer.data.DialerRepository
import ru.mivitra.life.dialer.di.dialerModule
import ru.mivitra.life.stub.cabinet.PersonalCabinetManager
import ru.mivitra.life.stub.finances.FinancesManager
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.profile.di.personalDataModule
import ru.mivitra.profile.di.personalPhotoModule
import ru.mivitra.profile.di.profileModule
import ru.mivitra.profile.di.profileSettingsModules
import ru.mivitra.rbcontactselector.rbContactSelectorModule
import ru.mivitra.rbgroupchat.rbGroupChatModule
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider
import ru.mivitra.rbgroupchatprofile.contactprofile.rbContactProfileModule
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.provider.RbSharedFilesProvider
import ru.mivitra.rbgroupchatprofile.sharedfiles.sharedFilesModule as rbSharedFilesModule
import ru.mivitra.rbtransferrights.rbTransferRightsModule
import ru.mivitra.region.di.regionModule
import ru.mivitra.sharedfiles.sharedFilesModule
import ru.mivitra.torronor.appbase.core.models.TorronorComponents
import ru.mivitra.torronor.appbase.data.contactprofile.StubRbContactChatDataSource
import ru.mivitra.torronor.appbase.data.contactprofile.StubSharedFilesDataSource
import ru.mivitra.torronor.appbase.di.appBaseModules
import ru.mivitra.torronor.appbase.di.providers.CompletableCleaningTasksProvider
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.synchronization.ContactSynchronizationTask
import ru.mivitra.torronor.appbase.timber.NoLoggingTree
import ru.mivitra.torronor.appbase.widget.FabMenu
import ru.mivitra.torronor.languageselector.di.languageSelectorModule
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.mivitra.torronor.lib.android.statustext.online.di.onlineStatusTextModule
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.torronor.gallery.di.galleryModule
import timber.log.Timber

/**
 * App-specific Koin bindings. Each factory object or class is invoked with the ParameterList Koin
 * hands to the definition (the *Factory values and classes of this package).
 * Several definitions are plain Strings, Longs or Ints, so they differ only by name, and consumers
 * must request them by exactly these names.
 */
val lifeModule = module {
    // Bound as Fragment under the name "StartFragment", so callers must ask for Fragment with that
    // name; asking for the concrete class finds nothing. As a factory, each request builds a new
    // fragment.
    factory<Fragment>("StartFragment") { StartFragmentFactory(it) }

    // A single is created on first request and then reused. Any parameters passed to later
    // requests are ignored, and the same holds for every single below that reads it.
    single { TorronorBackendUrlFactory(it) }
    factory { TorronorClientParamsFactory(it) }
    factory { PlibAdapterParamsFactory(it) }
    // override = true lets this "default" FilemanagerStorageParams replace a definition of the
    // same type and name from another module. Koin otherwise rejects such a duplicate when the
    // modules load.
    single<FilemanagerStorageParams>(name = "default", override = true) { FilemanagerStorageParamsFactory(this)(it) }
    // MainApplicationVersionName and ApplicationVersionName come from two different factories, so
    // the two names can hold different strings; pick the name deliberately.
    single("MainApplicationId") { AppIdFactory(it) }
    single("MainApplicationVersionName") { VersionFactory(it) }
    single("ApplicationVersionName") { VersionNameFactory(it) }

    // A factory, so each request for "MainActivityIntent" builds a fresh intent instead of sharing
    // a mutable one.
    factory("MainActivityIntent") { MainActivityIntentFactory(this)(it) }

    // These six names carry the action and category strings for call, chat, contact and push
    // intents. The code that builds intents and the code that matches them must resolve the same
    // name to agree.
    single(name = "INTENT_ACTION_INCOMING_CALL") { IncomingCallAction(it) }
    single(name = "INTENT_ACTION_MISSED_CALL") { MissedCallAction(it) }
    single(name = "INTENT_ACTION_OPEN_CHAT") { OpenChatAction(it) }
    single(name = "INTENT_ACTION_CONTACT") { ContactAction(it) }
    single(name = "INTENT_CALLBACK_MISSED_CALL") { CallbackMissedCallAction(it) }
    single(name = "INTENT_CATEGORY_PUSHNOTIFIER") { DefaultPushAction(it) }
    // Unnamed singles here are keyed only by the type each factory returns, so a second definition
    // returning the same type would collide with it.
    single { BuildVersionFactory(it) }
    single { ChatBotInteractorFactory(this)(it) }
    single { RoutingInteractorFactory(this)(it) }
    single { AppInfoFactory(this)(it) }

    single { FinancesLicenseConfigFactory(it) }
    // Replaces a contacts sync config of the same type declared in another module.
    single(override = true) { ContactsSyncConfigFactory(it) }
    single { BotConfigFactory(it) }

    // These limits and flags are bound only by name, and several share a basic type such as Int or
    // Long. A misspelled or wrong name resolves to another value of the same type, or fails at
    // lookup.
    single("MaxLengthOutgoingMessage") { MaxLengthOutgoingMessageFactory(it) }
    single("BotMsisdn") { BotMsisdnFactory(it) }
    single("IsEnableFinanceSection") { IsEnableFinanceSectionFactory(it) }
    single("NicknameLengthLimit") { NicknameLengthLimitFactory(it) }
    single("MaxFileSizeToSendMessage") { MaxFileSizeToSendMessageFactory(it) }
    single("TimeOutOptionalUpdateDialog") { TimeOutOptionalUpdateDialogFactory(it) }
    single("MinDateToRequestDetailReport") { MinDateToRequestDetailReportFactory(it) }

    single { OnboardingResourcesProviderFactory(it) }

    // All four lists override same-named definitions elsewhere, so the app decides which regions,
    // languages and settings are offered and whether the GSM option is shown.
    single(name = "SupportedRegionList", override = true) { SupportedRegionListFactory(it) }
    single(name = "SupportedLanguageList", override = true) { SupportedLanguageListFactory(it) }
    single(name = "SupportedSettingList", override = true) { SupportedSettingListFactory(it) }
    single(name = "isTorronorGsmAvailable", override = true) { IsTorronorGsmAvailableFactory(it) }
    single("FILE_PROVIDER_AUTHORITY") { FileProviderAuthorityFactory(it) }

    // Bound as the base Timber.Tree type; code asking for a Timber.Tree gets this instance, not
    // the one initLogging returns.
    single<Timber.Tree> { LoggingTreeFactory(it) }

    // The navigator and the FAB menu are made for the activity passed as the first parameter.
    factory<AppNavigator>(override = true) { LifeNavigatorFactory(it) }
    // Factories rather than singles, so an object tied to one activity is not kept and reused for
    // the next.
    factory<FabMenu>(override = true) { LifeFabMenuFactory(it) }

    // Binding the interfaces keeps the consumers unaware of which implementation they get.
    single<ContactChatDataProvider> { ContactChatDataProviderFactory(it) }
    // the role-based group screens' data (ChatComponent.Config's enableRoleBasedMode leads to them)
    single<RbContactChatDataProvider> { StubRbContactChatDataSource() }
    single<RbSharedFilesProvider> { StubSharedFilesDataSource() }
    // A config built with its default constructor arguments, shared by every requester.
    single { RbContactProfileComponent.Config() }
    // Replaces the dialer repository defined by another module with the app's own, built from the
    // definition's receiver.
    single<DialerRepository>(override = true) { DialerRepositoryFactory(this)(it) }
    // Named, so ContactsScope is requested as "ForwardContactsScope"; other scopes of the same
    // type can coexist under other names.
    single<ContactsScope>("ForwardContactsScope") { PersonalScopeFactory(it) }
    single<ContactsSelectorComponent.Config> { ContactsSelectorConfigFactory(it) }
    single<CallIntentBuilder> { CallIntentBuilderFactory(it) }

    // Factories: each is made for the activity passed as the first parameter.
    factory<PersonalCabinetManager> { PersonalCabinetManagerFactory(this)(it) }
    // FinancesManager is a factory like PersonalCabinetManager, while MigrateSessionInteractor on
    // the next line is a single; the single keeps the parameters of its first request.
    factory<FinancesManager> { FinancesManagerFactory(this)(it) }
    single { MigrateSessionInteractorFactory(this)(it) }
    // TorronorComponents and CompletableCleaningTasksProvider are rebuilt on every request.
    factory<TorronorComponents> { TorronorComponentsFactory(this)(it) }
    factory<CompletableCleaningTasksProvider> { CompletableCleaningTasksProviderFactory(this)(it) }
    // A single, so every caller shares the Retrofit interface manager created on first use.
    single { RetrofitInterfaceManagerFactory(this)(it) }

    // The base address used when loading chat backgrounds, requested as "chatBackgroundBaseUrl".
    single("chatBackgroundBaseUrl") { BackgroundsUrlProvider(it) }
    // The SMS code timer of the registration: one tick a second over five minutes.
    single("IntervalVerificationTimer") { IntervalMillisFactory(it) }
    // Read together with "IntervalVerificationTimer": one gives the tick interval, the other the
    // total period, and both are in milliseconds judging by their factory names.
    single("PeriodVerificationTimer") { DelayMillisFactory(it) }

    single { RemoteConfigProviderFactory(it) }

    // A factory, so each request gets its own ContactSynchronizationTask and no state is shared
    // between runs.
    factory { ContactSynchronizationTaskFactory(this)(it) }
}

private fun informativeVersion(): String {
    return "2.6.16"
}

/**
 * profileSettingsModules is itself an array, so it is spread into separate elements. Without the
 * spread the whole array would become one element.
 */
private val appModules = listOf(
    fileManagerModule,
    regionModule,
    languageInteractorModule,
    contactsInteractorModule,
    plibModule,
    calllibModule,
    notificationManagerModule,
    onlineStatusTextModule,
    legacyFcmPushHandlerModule,
    financialServicesLazyModule,
    financialLazyModule,
    lifeAppConfig,
    life2020Modules,
    lifeModule,
    contactsListLifeModule,
    *profileSettingsModules,
    themeUtilsStubModule
)

/**
 * Local database modules: the database file, the DAOs, and one provider module per data kind.
 */
private val dataModules = listOf(
    coreDataDbInFileModule,
    coreDataDaoModule,
    coreDataDbUserSessionProviderModule,
    coreDataDbSettingsProviderModule,
    coreDataDbContactsProviderModule,
    coreDataDbCallLogProviderModule,
    coreDataDbHIndexProviderModule,
    coreDataDbChatInfoProviderModule,
    coreDataDbMessageProviderModule,
    coreDataDbNotificationProviderModule,
    coreDataDbSmartSearchProviderModule
)

/**
 * One module per screen or feature UI, including the role-based group chat screens.
 */
private val screensModules = listOf(
    registrationModule,
    languageSelectorModule,
    contactProfileModule,
    sharedFilesModule,
    chatBackgroundSelectorModule,
    contactSelectorModule,
    chatsListModule,
    contactsListModule,
    notificationsSettingsModule,
    galleryModule,
    cameraModule,
    profileModule,
    personalDataModule,
    personalPhotoModule,
    callScreenModule,
    callLogModule,
    callLogLifeModule,
    dialerModule,
    createChatModule,
    rbGroupChatModule,
    rbContactSelectorModule,
    rbContactProfileModule,
    rbSharedFilesModule,
    rbTransferRightsModule,
    searchModule
)

/**
 * The chat module and its lazily resolved counterpart are kept together.
 */
private val chatModules = listOf(
    chatModule,
    chatLazyModule
)

/**
 * Interactor modules for chats, users, network, settings, badges and calls, plus the chat
 * interactor's internal bindings.
 */
private val domainInteractorsModules = listOf(
    domainInteractorsChatInteractorModule,
    domainInteractorsChatInteractorModuleInternals,
    domainInteractorsUserInteractorModule,
    domainInteractorsNetworkInteractorModule,
    domainInteractorsSettingsInteractorModule,
    domainInteractorsBadgesInteractorModule,
    domainInteractorsCallInteractorModule
)

/**
 * The billing cache database, its DAO, its providers, and the maintenance module that works on
 * that cache.
 */
private val coreBillingCacheModules = listOf(
    billingCacheDbInFileModule,
    coreDataBillingCacheDaoModule,
    coreDataDbCategoryProviderModule,
    coreDataDbShopProviderModule,
    coreDataDbPaymentHistoryProviderModule,
    coreDataDbEventProviderModule,
    billingCacheMaintenanceModule
)

/**
 * Providers for bonus, service, tariff, expenses and package data.
 */
private val coreMlpcPackagesProvider = listOf(
    coreDataDBBonusPackagesDataProviderModule,
    coreDataDBServicePackagesDataProviderModule,
    coreDataDBTariffPackagesDataProviderModule,
    coreDataDBExpensesPackagesDataProviderModule,
    coreDataDBPackagePackagesDataProviderModule
)

/**
 * A getter, so every access builds a new concatenated list. appModules, which holds lifeModule,
 * follows appBaseModules, so the override = true definitions in lifeModule are read after what
 * those base modules declare.
 */
val koinAppModules
    get() = dataModules +
            domainInteractorsModules +
            screensModules +
            chatModules +
            appBaseModules +
            appModules +
            coreBillingCacheModules +
            coreMlpcPackagesProvider +
            injections

/**
 * Returns a new NoLoggingTree on each call; it does not read the Timber.Tree that lifeModule binds
 * through LoggingTreeFactory.
 */
internal fun initLogging(): Timber.Tree {
    return NoLoggingTree()
}
