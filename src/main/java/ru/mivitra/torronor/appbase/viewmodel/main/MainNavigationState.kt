/*
 * Lists the outcomes main navigation can post: stay put, open the support chat or settings, or go
 * to a given Destination.
 */
package ru.mivitra.torronor.appbase.viewmodel.main

import ru.mivitra.torronor.appbase.navigation.Destination

sealed class MainNavigationState {
    object NoNeedRedirect: MainNavigationState()
    object SupportChatScreen: MainNavigationState()
    object SettingsScreen : MainNavigationState()
    data class NeedRedirect(val destination: Destination): MainNavigationState()
}
