/*
 * Contract for handling one SettingAction passed to processAction.
 */
package ru.mivitra.settings.general.dialog

import ru.mivitra.settings.modules.darktheme.theme.SettingAction

interface SettingActionProcessor {

    fun processAction(action: SettingAction)
}
