/*
 * Maps a loading error to a SettingsLoadingFailed action through a singleton function object that
 * can be passed wherever a Throwable-to-action function is expected.
 */
package ru.mivitra.notificationssettings.presentation

import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsAction

internal object ActSettingsLoadingFailed :
    Function1<Throwable, NotificationsSettingsAction.SettingsLoadingFailed> {
    override fun invoke(p1: Throwable): NotificationsSettingsAction.SettingsLoadingFailed {
        return NotificationsSettingsAction.SettingsLoadingFailed(error = p1)
    }
}
