/*
 * Opens settings dialogs for incoming actions and turns the chosen item back into an action for
 * SettingsFragment. A SetThemeSetting action opens a RadioItemsDialog with the current theme
 * pre-checked. onDialogItemClick with the theme request code dismisses the dialog, maps the index
 * to a new SetThemeSetting, and passes it to the fragment's processAction. Any other action,
 * request code or index throws NotImplementedError.
 */
package ru.mivitra.settings.general.dialog

import androidx.appcompat.app.AppCompatDialogFragment
import ru.mivitra.components.coredata.entity.ThemeSetting
import ru.mivitra.settings.general.R
import ru.mivitra.settings.general.ui.SettingsFragment
import ru.mivitra.settings.modules.darktheme.theme.SettingAction

class SettingsDialogs(
    private val fragment: SettingsFragment
) : SettingActionProcessor, DialogListener {

    override fun processAction(action: SettingAction) = when (action) {
        is SettingAction.SetThemeSetting -> selectThemeSetting(action)
        else -> throw NotImplementedError("An action is not implemented: $action")
    }

    /**
     * itemCheckNum picks the pre-checked row, so it must use the same indices as the mapping in
     * onDialogRadioItemClickThemeSetting.
     */
    private fun selectThemeSetting(settingAction: SettingAction.SetThemeSetting) =
        RadioItemsDialog.show(
            fragment,
            REQUEST_CODE_THEME_SETTINGS,
            R.string.fragment_settings_night_theme_text,
            R.array.settings_theme_dialog_items,
            settingAction.themeSetting.itemCheckNum
        )

    override fun onDialogItemClick(requestCode: Int, itemIndex: Int, dialog: AppCompatDialogFragment) =
        when (requestCode) {
            REQUEST_CODE_THEME_SETTINGS -> {
                // Dismissed here because RadioItemsDialog does not close itself on a tap.
                dialog.dismiss()
                onDialogRadioItemClickThemeSetting(itemIndex)
            }
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }

    private fun processActionUpstream(action: SettingAction) = fragment.processAction(action)

    /**
     * Indices follow the order of settings_theme_dialog_items, so a tap on the third entry gives 2
     * and therefore DARK.
     */
    private fun onDialogRadioItemClickThemeSetting(itemIndex: Int) = when (itemIndex) {
        0 -> processActionUpstream(SettingAction.SetThemeSetting(ThemeSetting.AUTO))
        1 -> processActionUpstream(SettingAction.SetThemeSetting(ThemeSetting.LIGHT))
        2 -> processActionUpstream(SettingAction.SetThemeSetting(ThemeSetting.DARK))
        else -> throw NotImplementedError("An item index is not implemented: $itemIndex")
    }

    companion object {
        const val REQUEST_CODE_THEME_SETTINGS = 601
        const val REQUEST_CODE_DOWNLOAD_SETTINGS = 602
        const val REQUEST_CODE_LINGUAGE_SETTINGS = 603
        const val REQUEST_CODE_SORTING_SETTINGS = 603
    }

}
