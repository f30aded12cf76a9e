/*
 * Screen state whose defaults mean not loading, no error and no settings yet.
 */
package ru.mivitra.notificationssettings.presentation.mvi

import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem

data class NotificationsSettingsState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val payload: List<NotificationsSettingItem> = emptyList()
)
