/*
 * Wraps a loaded settings list into a SettingsLoadingSucceed action through a singleton function
 * object that can be passed as a mapping function.
 */
package ru.mivitra.notificationssettings.presentation

import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsAction

internal object ActSettingsLoadingSucceed :
    Function1<List<NotificationsSettingItem>, NotificationsSettingsAction.SettingsLoadingSucceed> {
    override fun invoke(
        payload: List<NotificationsSettingItem>
    ): NotificationsSettingsAction.SettingsLoadingSucceed {
        // The list is passed on unchanged, with no filtering or copying here.
        return NotificationsSettingsAction.SettingsLoadingSucceed(payload)
    }
}
