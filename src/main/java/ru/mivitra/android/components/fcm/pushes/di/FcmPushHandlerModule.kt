/*
 * Koin module that wires up push handling: token managers, a PushController built from six push
 * workers, a PushParser with its type parser, a router, and the interactors the workers share.
 * Definitions are resolved lazily, so they may reference each other in any order within the block.
 * Singles are created once and keep the dependencies they received at that point. Factories give a
 * new instance on each lookup, so each single holding one keeps its own copy. The two
 * badge-counter lambdas look up the named BadgeCounterInteractor bindings "CHATS" and "CALLS",
 * which must be supplied by another module.
 */
package ru.mivitra.android.components.fcm.pushes.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.components.fcm.pushes.PushController
import ru.mivitra.android.components.fcm.pushes.PushTokenManager
import ru.mivitra.android.components.fcm.pushes.interactors.CallLogInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.WakeLockInteractor
import ru.mivitra.android.components.fcm.pushes.navigation.PushRouter
import ru.mivitra.android.components.fcm.pushes.parser.CategoryExtPushTypeParser
import ru.mivitra.android.components.fcm.pushes.parser.PushParser
import ru.mivitra.android.components.fcm.pushes.parser.PushTypeParser
import ru.mivitra.android.components.fcm.pushes.plib.PushnotifierTokenManager
import ru.mivitra.android.components.fcm.pushes.push.ActualMessagePushWorker
import ru.mivitra.android.components.fcm.pushes.push.ActualMissedCallCounterUseCase
import ru.mivitra.android.components.fcm.pushes.push.ActualMissedSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.AnsweredSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.BadgeCounterPushWorker
import ru.mivitra.android.components.fcm.pushes.push.ContactPushWorker
import ru.mivitra.android.components.fcm.pushes.push.IncomingSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.MessagePushWorker
import ru.mivitra.android.components.fcm.pushes.push.MissedCallCounterUseCase
import ru.mivitra.android.components.fcm.pushes.push.MissedSipCallPushWorker
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeSettingsValueSource
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor

/**
 * Silences the IDE inspection that would flag the explicit type arguments on get<...>() calls as
 * redundant.
 */
@Suppress("RemoveExplicitTypeArguments")
internal val fcmPushHandlerModule = module {
    // Has no dependencies, so it is built directly, and only once per container.
    single<PushnotifierTokenManager> { PushnotifierTokenManager() }
    // Both dependencies must be provided by other modules; resolution fails at first lookup if
    // either is missing.
    single<PushTokenManager> {
        PushTokenManager(
            preferences = get<PushnotifierPreferences>(),
            service = get<TorronorBackend.PushService>(),
        )
    }
    // Each argument-less get() is typed by the matching PushController constructor parameter, so
    // it resolves to the worker binding of that type declared below.
    single<PushController> {
        PushController(
            badgeCounterPushWorker = get(),
            messagePushWorker = get(),
            missedSipCallPushWorker = get(),
            incomingSipCallPushWorker = get(),
            answeredSipCallPushWorker = get(),
            contactPushWorker = get(),
        )
    }
    // These are plain lambdas, not definitions: each call performs a fresh named lookup, and it
    // runs when the definition using it is being built.
    val chatsBadgeCounter = { get<BadgeCounterInteractor>("CHATS") }
    val callsBadgeCounter = { get<BadgeCounterInteractor>("CALLS") }
    single { ContactPushWorker(contactsProvider = get<PushSettingsInteractor>(), notificationProvider = get<NotificationProvider>()) }
    // Receives both the chats and calls counters, unlike the other workers, which take at most one
    // of them.
    single {
        BadgeCounterPushWorker(
            contactsProvider = get<NotificationProvider>(),
            appBadgeProvider = get<ShortcutBadgerInteractor>(),
            callsBadgeProvider = callsBadgeCounter(),
            notificationProvider = get<NotificationProvider>(),
            chatInfoProvider = get<ChatInfoProvider>(),
            chatsBadgeProvider = chatsBadgeCounter(),
        )
    }
    single {
        IncomingSipCallPushWorker(
            pushRouter = get<PushRouter>(),
            wakeLock = get<WakeLockInteractor>(),
            settingsProvider = get<SettingsProvider>(),
        )
    }

    // Registered under the MessagePushWorker type, so lookups must ask for that type rather than
    // for ActualMessagePushWorker.
    single<MessagePushWorker> {
        ActualMessagePushWorker(
            preferences = get<PushnotifierPreferences>(),
            notificationProvider = get<NotificationProvider>(),
            shortcutBadger = get<ShortcutBadgerInteractor>(),
            contactProvider = get<PushSettingsInteractor>(),
            chatInfoProvider = get<ChatInfoProvider>(),
            chatSync = get<ChatSync>(),
            wakeLock = get<WakeLockInteractor>(),
            messageProvider = get<MessageProvider>(),
            badgeCounter = chatsBadgeCounter(),
        )
    }
    // Also bound to its interface type; as a single it keeps the factory-made CallLogInteractor
    // and MissedCallCounterUseCase it received at creation.
    single<MissedSipCallPushWorker> {
        ActualMissedSipCallPushWorker(
            callLog = get<CallLogInteractor>(),
            notificationProvider = get<NotificationProvider>(),
            shortcutBadger = get<ShortcutBadgerInteractor>(),
            contactProvider = get<PushSettingsInteractor>(),
            router = get<PushRouter>(),
            missedCallCounter = get<MissedCallCounterUseCase>(),
        )
    }
    single {
        AnsweredSipCallPushWorker(
            callLog = get<CallLogInteractor>(),
            shortcutBadger = get<ShortcutBadgerInteractor>(),
        )
    }

    // Declared as a factory, so each worker that resolves it gets its own instance, all backed by
    // the same CALLS counter lookup.
    factory {
        CallLogInteractor(
            provider = get<CallLogProvider>(),
            badgeCounterInteractor = callsBadgeCounter(),
        )
    }

    factory {
        PushSettingsInteractor(
            provider = get<ContactsProvider>(),
            notificationsSettingsInteractor = get<NotificationsSettingsInteractor>(),
        )
    }

    // Both interactors take the Application context; because they are factories, a new object is
    // built for every injection.
    factory { WakeLockInteractor(androidApplication()) }
    factory { ShortcutBadgerInteractor(androidApplication()) }
    // Its argument-less get() resolves the PushTypeParser binding below, which is
    // CategoryExtPushTypeParser.
    single {
        PushParser(
            pushConfig = get<PushConfig>(),
            pushTypeParser = get(),
        )
    }
    single { PushRouter(androidApplication()) }
    single<PushTypeParser> { CategoryExtPushTypeParser() }

    // Each resolution builds a fresh BadgeSettingsValueSource that reads the total-missed-calls
    // badge value from SettingsProvider under the given key.
    factory<MissedCallCounterUseCase> {
        ActualMissedCallCounterUseCase(
            badgeCounterInteractor = callsBadgeCounter(),
            valueSource = BadgeSettingsValueSource(
                settingsProvider = get<SettingsProvider>(),
                key = "ru.mivitra.coredata.BADGE_TOTAL_MISSED_CALLS",
            ),
        )
    }
}
