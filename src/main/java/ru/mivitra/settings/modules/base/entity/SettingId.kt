/*
 * Enumerates the settings entries as singleton subtypes, and getAll returns them as a fresh list
 * in a fixed order.
 */
package ru.mivitra.settings.modules.base.entity

sealed class SettingId {
    object SettingsChat : SettingId()
    object Language : SettingId()
    object Agreement : SettingId()
    object Blocking : SettingId()
    object Sorting : SettingId()
    object Loading : SettingId()
    object SupportCall : SettingId()
    object RoutingGsm : SettingId()
    object AttachmentChatBot : SettingId()
    object DarkTheme : SettingId()
    object SaveToGallery : SettingId()

    companion object {
        /**
         * The list is written by hand, so a new subtype is left out until it is added here. The
         * order follows this listing, not the declarations above.
         */
        fun getAll(): List<SettingId> = listOf(
            SettingsChat,
            Language,
            Agreement,
            Blocking,
            Sorting,
            Loading,
            SupportCall,
            RoutingGsm,
            AttachmentChatBot,
            DarkTheme,
            SaveToGallery
        )
    }
}
