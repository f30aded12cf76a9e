/*
 * Actions describing the progress of a settings load: it has started, it succeeded with a settings
 * list, or it failed with an error.
 */
package ru.mivitra.notificationssettings.presentation.mvi

import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem

sealed class NotificationsSettingsAction {

    object SettingsLoadingStarted : NotificationsSettingsAction()

    class SettingsLoadingSucceed(
        val payload: List<NotificationsSettingItem>
    ) : NotificationsSettingsAction()

    class SettingsLoadingFailed(
        val error: Throwable
    ) : NotificationsSettingsAction()
}
