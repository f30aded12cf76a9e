package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation

import ru.mivitra.components.coredata.provider.ProfileScope

/**
 * Screens reachable from a profile. Every call passes the ProfileScope that the opened screen
 * should use.
 */
interface RbCommonProfileNavigator {

    /**
     * Opens shared files screen
     */
    fun openRbSharedFilesScreen(scope: ProfileScope)

    /**
     * Opens notifications settings screen
     */
    fun openRbNotificationsSettingsScreen(scope: ProfileScope)

    /**
     * Opens chat background selector screen
     */
    fun openRbChatBackgroundSelectorScreen(scope: ProfileScope)
}
