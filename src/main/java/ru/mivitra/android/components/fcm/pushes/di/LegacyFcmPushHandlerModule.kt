/*
 * Koin module that builds the push-handling object graph. PushController, the push workers, the
 * parsers, the token managers and the router are singletons, so each is built once on first
 * request and then shared. Interactors are factories, so every injection builds a fresh instance.
 * Every get() call resolves its dependency by type from the Koin context when that definition is
 * instantiated, so the order of declarations does not matter. Four bindings expose a legacy
 * implementation under an interface type. Callers must therefore ask for MessagePushWorker,
 * MissedSipCallPushWorker, PushTypeParser or MissedCallCounterUseCase, not for the concrete class.
 */
package ru.mivitra.android.components.fcm.pushes.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.components.fcm.pushes.PushController
import ru.mivitra.android.components.fcm.pushes.PushTokenManager
import ru.mivitra.android.components.fcm.pushes.interactors.CacheInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.CallLogInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.fcm.pushes.interactors.WakeLockInteractor
import ru.mivitra.android.components.fcm.pushes.navigation.PushRouter
import ru.mivitra.android.components.fcm.pushes.parser.LegacyPushTypeParser
import ru.mivitra.android.components.fcm.pushes.parser.PushParser
import ru.mivitra.android.components.fcm.pushes.parser.PushTypeParser
import ru.mivitra.android.components.fcm.pushes.plib.PushnotifierTokenManager
import ru.mivitra.android.components.fcm.pushes.push.AnsweredSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.BadgeCounterPushWorker
import ru.mivitra.android.components.fcm.pushes.push.ContactPushWorker
import ru.mivitra.android.components.fcm.pushes.push.IncomingSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.MessagePushWorker
import ru.mivitra.android.components.fcm.pushes.push.MissedCallCounterUseCase
import ru.mivitra.android.components.fcm.pushes.push.MissedSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.legacy.LegacyMessagePushWorker
import ru.mivitra.android.components.fcm.pushes.push.legacy.LegacyMissedCallCounterUseCase
import ru.mivitra.android.components.fcm.pushes.push.legacy.LegacyMissedSipCallPushWorker
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeSettingsValueSource

val legacyFcmPushHandlerModule = module {

    // FCM
    single { PushnotifierTokenManager() }
    single {
        PushTokenManager(
            pushnotifierPreferences = get(),
            pushService = get()
        )
    }
    // All six arguments are resolved by type, so each named use case receives whatever binding is
    // registered for that parameter's declared type.
    single {
        PushController(
            badgeCounterPushUseCase = get(),
            messagePushUseCase = get(),
            missedCallPushUseCase = get(),
            incomingCallPushUseCase = get(),
            answeredCallPushUseCase = get(),
            contactPushUseCase = get()
        )
    }
    // Both BadgeCounterInteractor bindings share one type, and only the qualifier string tells
    // them apart. The lambdas run only when the definition that calls them is built, so a missing
    // "CHATS" or "CALLS" binding surfaces then rather than when the module loads.
    val getChatBadgeCounter: () -> BadgeCounterInteractor = { get("CHATS") }
    val getCallBadgeCounter: () -> BadgeCounterInteractor = { get("CALLS") }
    single {
        ContactPushWorker(
            pushSettingsInteractor = get(),
            notificationProvider = get()
        )
    }
    // Both badge counters are injected here: the calls counter goes to missedCallsCounter and the
    // chats counter to unreadCounter. Swapping the two lambdas would exchange the counts without
    // any type error.
    single {
        BadgeCounterPushWorker(
            notificationInteractor = get(),
            shortcutBadgerInteractor = get(),
            missedCallsCounter = getCallBadgeCounter(),
            notificationProvider = get(),
            chatInfoProvider = get(),
            unreadCounter = getChatBadgeCounter(),
        )
    }
    single {
        IncomingSipCallPushWorker(
            router = get(),
            wakeLockInteractor = get(),
            settingProvider = get()
        )
    }
    // Bound as MessagePushWorker, so a lookup by the LegacyMessagePushWorker type would not find
    // this definition.
    single<MessagePushWorker> {
        LegacyMessagePushWorker(
            pushnotifierPreferences = get(),
            notificationInteractor = get(),
            shortcutBadgerInteractor = get(),
            pushSettingsInteractor = get(),
            chatInfoProvider = get()
        )
    }
    single<MissedSipCallPushWorker> {
        LegacyMissedSipCallPushWorker(
            callLogInteractor = get(),
            notificationProvider = get(),
            shortcutBadgerInteractor = get(),
            pushSettingsInteractor = get(),
            pushRouter = get(),
            cacheInteractor = get(),
        )
    }
    single {
        AnsweredSipCallPushWorker(
            callLogInteractor = get(),
            shortcutBadgerInteractor = get()
        )
    }
    // As a factory, each singleton that injects CallLogInteractor keeps its own instance for its
    // whole lifetime. Each new instance looks up the "CALLS" counter again.
    factory {
        CallLogInteractor(
            callLogProvider = get(),
            missedCallsPushBadgeInteractor = getCallBadgeCounter()
        )
    }
    factory {
        PushSettingsInteractor(
            contactsProvider = get(),
            notificationsSettingsInteractor = get()
        )
    }
    // These interactors take the application context, so the singletons holding them never keep an
    // Activity alive.
    factory {
        WakeLockInteractor(
            context = androidApplication()
        )
    }
    factory {
        ShortcutBadgerInteractor(
            context = androidApplication()
        )
    }
    factory {
        CacheInteractor(
            pushConfig = get(),
            csvController = get()
        )
    }
    single {
        PushParser(
            pushConfig = get(),
            pushTypeParser = get()
        )
    }
    single {
        PushRouter(
            context = androidApplication()
        )
    }
    // PushParser above receives this legacy implementation through its PushTypeParser-typed get().
    // Koin resolves that lazily, so declaring it after PushParser is fine.
    single<PushTypeParser> {
        LegacyPushTypeParser(get())
    }

    // The factory builds a fresh use case on every request. Its tags source pairs an injected
    // dependency with a fixed key string, and the calls counter comes from the same "CALLS"
    // binding that CallLogInteractor uses.
    factory<MissedCallCounterUseCase> {
        LegacyMissedCallCounterUseCase(
            missedCallsPushBadgeInteractor = getCallBadgeCounter(),
            tags = BadgeSettingsValueSource(
                get(),
                "ru.mivitra.coredata.BADGE_TOTAL_MISSED_CALLS",
            ),
        )
    }
}
