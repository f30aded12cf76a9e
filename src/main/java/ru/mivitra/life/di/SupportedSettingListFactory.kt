/*
 * Supplies the settings shown in the app as an ordered list of setting IDs; the parameter list is
 * unused.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.settings.modules.base.entity.SettingId

/**
 * A SettingId left out of this list is not in the supported set; listOf keeps the entries in the
 * order written.
 */
@Suppress("ktlint")
/**
 * Список отображаемых настроек в приложении
 */
internal val SupportedSettingListFactory = fun(
    it: ParameterList
): List<SettingId>  =
    listOf(
        SettingId.SettingsChat,
        SettingId.Language,
        SettingId.Agreement,
        SettingId.Blocking,
        SettingId.Loading,
        SettingId.SupportCall,
        SettingId.RoutingGsm,
        SettingId.AttachmentChatBot,
        SettingId.SaveToGallery
    )
