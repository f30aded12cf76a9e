/*
 * Sealed set of UI states for more-screen rows. Each row carries an icon, title, action and type,
 * and some variants add a device count, a loading flag, a version flag or a forwarding toggle with
 * an error message.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

sealed class MoreItemState(
    open val icon: IconItem,
    open val title: String,
    open val action: String,
    open val type: Int = 0
) {
    /**
     * Plain row whose type defaults to 0, while the language/theme and device variants must be
     * given a type.
     */
    class SimpleState(
        icon: IconItem,
        title: String,
        action: String,
        type: Int = 0
    ) : MoreItemState(icon, title, action, type)

    class LanguageThemeState(
        icon: IconItem,
        title: String,
        action: String,
        type: Int
    ) : MoreItemState(icon, title, action, type)

    class DeviceState(
        icon: IconItem,
        title: String,
        action: String,
        type: Int,
        val count: Int
    ) : MoreItemState(icon, title, action, type)

    /**
     * Overriding the base properties makes them part of the data class, so equals and copy cover
     * them and a changed loading flag yields a distinct state.
     */
    data class UpdateState(
        override val icon: IconItem,
        override val title: String,
        override val action: String,
        override val type: Int = 0,
        val isLoading: Boolean,
        val hasNewVersion: Boolean?
    ) : MoreItemState(icon, title, action, type)

    data class ForwardingState(
        override val icon: IconItem,
        override val title: String,
        override val action: String,
        override val type: Int = 0,
        var enabled: Boolean?,
        val isLoading: Boolean = false,
        val errorMessage: String?
    ) : MoreItemState(icon, title, action, type)
}
