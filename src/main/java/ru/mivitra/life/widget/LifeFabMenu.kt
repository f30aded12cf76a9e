/*
 * A fragment that meets the FabMenu contract while leaving the given menu and navigator
 * unconfigured.
 */
package ru.mivitra.life.widget

import androidx.fragment.app.Fragment
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.widget.FabMenu
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionsMenu

class LifeFabMenu : Fragment(), FabMenu {
    override fun init(fabResource: FloatingActionsMenu, navigator: AppNavigator) {

    }
}
