package ru.mivitra.settings.modules.darktheme.theme

/**
 * Интерфейс для обращения к коду активности по смене темы.
 */
interface ChangeThemeInterface {
    /**
     * Lets settings code ask the activity to apply a changed theme.
     */
    fun onThemeChanged()
}
