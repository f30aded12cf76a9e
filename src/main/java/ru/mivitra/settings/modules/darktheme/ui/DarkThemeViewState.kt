package ru.mivitra.settings.modules.darktheme.ui

/**
 * Sealed интерфейс для работы со светлой/тёмной темой.
 */
sealed interface DarkThemeViewState {

    /** Ошибка в передаваемых параметрах: resIdText - ссылка на ошибку из ресурсов */
    class ErrorState(val resIdText: Int) : DarkThemeViewState

    /** Ошибка в передаваемых параметрах: text - текст ошибки */
    class ErrorMessageState(val text: String?) : DarkThemeViewState

    /** Состояние включения/отключения темы */
    class DarkThemeModeChangedState(val isEnabled: Boolean) : DarkThemeViewState

    /**
     * Текущее состояние настроек темы
     *
     * @property darkThemeOnOff true - тёмная тема включена
     * @property darkThemeAuto true - автоматическое переключение включено
     */
    class SetDarkThemeModesState(val darkThemeOnOff: Boolean = false, val darkThemeAuto: Boolean = false) : DarkThemeViewState
}
