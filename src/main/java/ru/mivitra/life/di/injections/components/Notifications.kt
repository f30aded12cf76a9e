/*
 * Koin module that overrides notification definitions: a named group-message decorator, the
 * notifications component config and the sound choices shown in notification settings. Each entry
 * is a factory, so every lookup builds a new object, and override = true lets each entry replace
 * an earlier definition of the same type and name.
 */
package ru.mivitra.life.di.injections.components

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.android.components.notifications.notification.message.GroupMessageNotification5LinesDecorator
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.notificationssettings.di.NotificationsSettingsComponent
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect

val injectInNotifications = module {
    // MessageNotification
    factory(name = "GROUP", override = true) {
        // The cast registers this under MessageNotificationDecorator<MessageDataPush> rather than
        // the concrete class, so lookups of that type named GROUP get it; contactInteractor must
        // be resolvable.
        GroupMessageNotification5LinesDecorator(
            context = androidContext(),
            contactInteractor = get()
        ) as MessageNotificationDecorator<DataPush.MessageDataPush>
    }

    // Notification Feature
    factory<NotificationsComponent.Config>(override = true) { NotificationsComponent.Config(null, null) }

    // Settings Feature
    factory<NotificationsSettingsComponent.AvailableSoundOptions>(override = true) {
        // Exactly these three sound choices are offered.
        NotificationsSettingsComponent.AvailableSoundOptions(
            setOf(
                SettingTypeSoundSelect.DEFAULT,
                SettingTypeSoundSelect.OFF,
                SettingTypeSoundSelect.SELECT_SOUND
            )
        )
    }
}
