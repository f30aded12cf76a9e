package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Shares the String type with BotMsisdnFactory; type alone cannot separate them.
 */
@Suppress("ktlint")
internal val FileProviderAuthorityFactory = fun(
    it: ParameterList
): String  =
    "ru.torronor.torronor.megafon.feature.chat.fileprovider"
