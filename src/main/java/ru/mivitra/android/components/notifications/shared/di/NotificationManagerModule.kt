package ru.mivitra.android.components.notifications.shared.di

import kotlin.random.Random
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.android.components.notifications.NotificationInitManager
import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.channel.ChannelIdProvider
import ru.mivitra.android.components.notifications.channel.ChannelInfoProvider
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.group.GroupManager
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ChatsSyncInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.interactors.DatabaseInteractor
import ru.mivitra.android.components.notifications.notification.contact.ContactBuilderProvider
import ru.mivitra.android.components.notifications.notification.contact.ContactChannelProvider
import ru.mivitra.android.components.notifications.notification.contact.ContactPendingIntentProvider
import ru.mivitra.android.components.notifications.notification.message.MessageBuilderProvider
import ru.mivitra.android.components.notifications.notification.message.MessageChannelProvider
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.notification.message.MessagePendingIntentProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipBuilderProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipCallbackProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipChannelProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipPendingIntentProvider
import ru.mivitra.android.components.notifications.shared.data.csv.CsvController
import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.android.components.notifications.shared.external.PushnotifierMonitor
import ru.mivitra.android.components.notifications.shared.external.PushnotifierNotificationChannelManager
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushnotifierStorageParams
import ru.mivitra.android.components.notifications.shared.utils.LoggerRemoteMessage
import ru.mivitra.notificationssettings.domain.NotificationsSettingsCustomChannelsGateway
import ru.mivitra.notificationssettings.domain.NotificationsSettingsGeneralChannelsGateway

/**
 * single definitions create one shared instance per Koin container, while factory definitions
 * build a new instance on every get().
 */
val notificationManagerModule = module {
    single { PushnotifierManager() }
    single { PushnotifierNotificationChannelManager() }
    single { NotificationsSettingsGeneralChannelsGateway() }
    single { NotificationsSettingsCustomChannelsGateway() }
    single { PushnotifierMonitor() }
    // Dependencies passed through get() are resolved by type when the instance is first requested,
    // so definition order in this module does not matter.
    single { NotificationProvider(context = androidContext(), channelProvider = get(), contactChannelProvider = get(), storageParams = get()) }
    single { NotificationInitManager(manager = get()) }
    single { ChannelProvider(androidContext()) }
    single { GroupManager(androidContext()) }
    factory { ChannelInfoProvider(androidContext()) }
    factory { AvatarInteractor(androidContext()) }
    factory { DatabaseInteractor(get()) }
    factory { ContactInteractor(androidContext()) }
    factory { ChatsSyncInteractor(get()) }
    factory { ChannelIdProvider(androidContext()) }
    single { ContactBuilderProvider(context = androidContext(), channelIdProvider = get(), pendingIntentProvider = get()) }
    single { ContactChannelProvider(androidContext()) }
    single { ContactPendingIntentProvider(androidContext()) }
    // All three decorators bind the same type, so callers must ask for one by its name, "GROUP",
    // "PRIVATE" or "CLOUD".
    factory<MessageNotificationDecorator>(name = "GROUP") {
        MessageNotificationDecorator.GroupNotificationDecorator(
            context = androidContext(),
            avatarInteractor = get(),
            pushnotifierPreferences = get(),
            channelIdProvider = get(),
            csvController = get(),
            databaseInteractor = get()
        )
    }
    // Unlike GROUP, the context here is resolved by type through get() rather than
    // androidContext().
    factory<MessageNotificationDecorator>(name = "PRIVATE") {
        MessageNotificationDecorator.PrivateNotificationDecorator(
            context = get(),
            avatarInteractor = get(),
            pushnotifierPreferences = get(),
            channelIdProvider = get(),
            csvController = get(),
            databaseInteractor = get()
        )
    }
    factory<MessageNotificationDecorator>(name = "CLOUD") {
        MessageNotificationDecorator.CloudNotificationDecorator(
            context = get(),
            avatarInteractor = get(),
            pushnotifierPreferences = get(),
            channelIdProvider = get(),
            csvController = get(),
            databaseInteractor = get()
        )
    }
    single { MessageBuilderProvider(androidContext()) }
    single { MessageChannelProvider(get()) }
    // defaultActivity must have a definition of its type in a loaded module, or resolution fails
    // on first use.
    single { MessagePendingIntentProvider(context = androidContext(), defaultActivity = get()) }
    single { MissedSipBuilderProvider(context = androidContext()) }
    single { MissedSipCallbackProvider(context = androidContext()) }
    single { MissedSipChannelProvider(androidContext()) }
    single { MissedSipPendingIntentProvider(androidContext()) }
    single { PushnotifierPreferences(androidContext()) }
    single { CsvController(androidContext()) }
    single { LoggerRemoteMessage(androidContext()) }
    // Named Int definitions used for notification ids
    single(name = "LengthNotificationId") { Random.nextInt(100, 500) }
    // Picked once per container: nextInt excludes the upper bound, so ids fall in 10001..99999,
    // clear of the 100..499 range above.
    single(name = "DefaultNotificationId") { Random.nextInt(10001, 100000) }
    single { PushnotifierStorageParams() }
    // Only the parameters of the first resolution count, since single caches the result. If the
    // first parameter is absent or not a Config, a default Config is used.
    single {
        PushConfig(
            context = androidContext(),
            config = it.values.firstOrNull() as? NotificationsComponent.Config ?: NotificationsComponent.Config()
        )
    }
}
