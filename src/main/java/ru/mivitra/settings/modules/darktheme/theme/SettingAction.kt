package ru.mivitra.settings.modules.darktheme.theme

import ru.mivitra.components.coredata.entity.ThemeSetting

/**
 * Тип события формируемого из настроечного окна. С целью информирования
 * системы о том, была ли попытка изменить настройку
 */
sealed class SettingAction {
    /**
     * Carries the chosen ThemeSetting and is the only action defined.
     */
    class SetThemeSetting(val themeSetting: ThemeSetting) : SettingAction()
}
