package ru.mivitra.contactprofile.presentation.navigation

import ru.mivitra.components.coredata.provider.ProfileScope

/**
 * Screens shared by contact and group profiles; the given scope tells each screen which profile it
 * serves.
 */
interface CommonProfileNavigator {
    /**
     *  Открывает окно общих файлов с пользователем или в группе
     */
    fun openSharedFilesScreen(scope: ProfileScope)

    /**
     *  Открывает окно выбора обоев чата для пользователя или группы
     */
    fun openChatBackgroundSelectorScreen(scope: ProfileScope)

    /**
     *  Открывает окно настроек уведомлений чата для пользователя или группы
     */
    fun openNotificationsSettingsScreen(scope: ProfileScope)
}
