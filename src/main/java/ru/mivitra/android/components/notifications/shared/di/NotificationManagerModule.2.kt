/*
 * Wires the push-notification classes into Koin so that a push parser can be obtained with its
 * whole dependency graph. Each get() resolves by the parameter's type when the definition is
 * instantiated, so the order of definitions here does not matter; for example ContactInteractor,
 * declared last, is still found by ContactBuilderProvider. Almost every entry is a factory, giving
 * a new instance per request, while ContactPushParser is a single shared instance.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.components.notifications.channel.ChannelIdProvider
import ru.mivitra.android.components.notifications.channel.ChannelInfoProvider
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ChatsSyncInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.interactors.DatabaseInteractor
import ru.mivitra.android.components.notifications.notification.contact.ContactBuilderProvider
import ru.mivitra.android.components.notifications.notification.contact.ContactChannelProvider
import ru.mivitra.android.components.notifications.notification.contact.ContactPendingIntentProvider
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager

val notificationManagerModule = module {

    factory { ChannelIdProvider(hIndexProvider = get()) }

    factory {
        ChannelInfoProvider(
            pushConfig = get(),
            contactsProvider = get(),
            chatInfoProvider = get(),
            channelIdProvider = get()
        )
    }

    // androidApplication() needs Koin to have been started with an Android context; otherwise
    // creating this interactor fails.
    factory {
        AvatarInteractor(
            context = androidApplication(),
            fileManager = get(),
            contactsProvider = get()
        )
    }

    factory { ContactPendingIntentProvider(pushConfig = get()) }

    factory { ContactChannelProvider(channelProvider = get()) }

    factory {
        ContactBuilderProvider(
            pushConfig = get(),
            contactPendingIntentProvider = get(),
            channelProvider = get(),
            avatarInteractor = get(),
            contactInteractor = get(),
            config = get()
        )
    }

    factory {
        ChatsSyncInteractor(
            userSessionProvider = get(),
            registrarService = get()
        )
    }

    // Created once on first request and then reused, so the dependencies it receives, including
    // factory-made ones, stay fixed for the rest of the container's life.
    single {
        ContactPushParser(
            channelInfoProvider = get(),
            configProvider = get(),
            contactsProvider = get(),
            notificationProvider = get(),
            contactBuilderProvider = get(),
            chatsSyncInteractor = get()
        )
    }

    factory { PushnotifierManager() }

    factory { DatabaseInteractor(databaseProvider = get()) }

    factory {
        NotificationPushParser(
            databaseInteractor = get(),
            configProvider = get(),
            contactsProvider = get(),
        )
    }

    // Each PushParser gets a fresh NotificationPushParser but the same shared ContactPushParser.
    factory {
        PushParser(
            notificationPushParser = get(),
            contactPushParser = get(),
            settingsProvider = get()
        )
    }

    factory {
        ContactInteractor(contactsProvider = get())
    }
}
