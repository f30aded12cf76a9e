package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.components.notifications.channel.ChannelIdProvider
import ru.mivitra.android.components.notifications.channel.ChannelInfoProvider
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.interactors.DatabaseInteractor
import ru.mivitra.android.components.notifications.notification.contact.ContactBuilderProvider
import ru.mivitra.android.components.notifications.notification.contact.ContactChannelProvider
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.android.components.notifications.shared.models.DataPush

/**
 * single definitions create one shared instance per Koin container, while factory definitions
 * build a new instance on every get(). Dependencies passed through get() are resolved by type when
 * the instance is first requested, so definition order in this module does not matter.
 * NotificationsComponent.Config and SipCallComponent.Config come from the app's modules.
 */
val notificationManagerModule = module {
    single { PushnotifierManager() }
    factory { PushnotifierNotificationChannelManagerFactory(it) }
    factory { NotificationsSettingsGeneralChannelsGatewayFactory(it) }
    single { CustomChannelsGatewayDefinition(this, it) }
    single { PushnotifierMonitorDefinition(this, it) }
    single { NotificationProviderDefinition(this, it) }
    single { NotificationInitManagerDefinition(this, it) }
    single { ChannelProviderDefinition(this, it) }
    single { GroupManagerDefinition(this, it) }
    factory { ChannelIdProvider(hIndexProvider = get()) }
    factory {
        ChannelInfoProvider(
            config = get(),
            contactsProvider = get(),
            chatInfoProvider = get(),
            channelIdProvider = get()
        )
    }
    // androidApplication() fails unless Koin was started with the Android application registered.
    factory { AvatarInteractor(context = androidApplication(), fileManager = get(), contactsProvider = get()) }
    factory { DatabaseInteractor(databaseProvider = get()) }
    factory { ContactInteractor(contactsProvider = get()) }
    factory {
        ContactBuilderProvider(
            config = get(),
            pendingIntentProvider = get(),
            channelProvider = get(),
            avatarInteractor = get(),
            contactInteractor = get(),
            notificationsConfig = get()
        )
    }
    factory { ContactChannelProvider(channelProvider = get()) }
    factory { ContactPendingIntentProviderFactory(this)(it) }
    // The three decorators bind the same type, so callers must ask for one by its name, "GROUP",
    // "PRIVATE" or "CLOUD".
    factory<MessageNotificationDecorator<DataPush.MessageDataPush>>(name = "GROUP") { GroupMessageNotification5LinesDecoratorFactory(this)(it) }
    factory<MessageNotificationDecorator<DataPush.MessageDataPush>>(name = "PRIVATE") { PrivateMessageNotification5LinesDecoratorFactory(this)(it) }
    factory<MessageNotificationDecorator<DataPush.CloudMessagePush>>(name = "CLOUD") { CloudMessageNotification5LinesDecoratorFactory(this)(it) }
    factory { MessageBuilderProviderFactory(this)(it) }
    factory { MessageChannelProviderFactory(this)(it) }
    factory { MessagePendingIntentProviderFactory(this)(it) }
    factory { MissedSipBuilderProviderFactory(this)(it) }
    factory { MissedSipCallbackProviderFactory(this)(it) }
    factory { MissedSipChannelProviderFactory(this)(it) }
    factory { MissedSipPendingIntentProviderFactory(this)(it) }
    factory { PushnotifierPreferencesFactory(this)(it) }
    factory { LoggerRemoteMessageFactory(this)(it) }
    factory { CsvControllerFactory(this)(it) }
    factory { PushnotifierStorageParamsFactory(it) }
    // Named Int definitions used for notification ids: the last 8 digits of a number, else 0.
    single(name = "LengthNotificationId") { LengthNotificationIdDefinition(it) }
    single(name = "DefaultNotificationId") { DefaultNotificationIdDefinition(it) }
    single { PushConfigDefinition(this, it) }
}
