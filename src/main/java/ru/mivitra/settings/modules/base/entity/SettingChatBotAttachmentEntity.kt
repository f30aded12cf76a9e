/*
 * Holds the two stored values of the pinned chatbot setting in the general scope. They share scope
 * and name and differ only in value, ENABLED or DISABLED.
 */
package ru.mivitra.settings.modules.base.entity

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

object SettingChatBotAttachmentEntity {
    val ENABLED: SettingItem = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.PINNED_CHATBOT",
        value = "ENABLED"
    )
    val DISABLED: SettingItem = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.PINNED_CHATBOT",
        value = "DISABLED"
    )
}
