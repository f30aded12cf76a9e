package ru.mivitra.torronor.appbase.widget

import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionsMenu

/** Fills the main screen's floating menu with its actions; by default it adds none. */
interface FabMenu {

    fun init(fabResource: FloatingActionsMenu, navigator: AppNavigator) {}
}
