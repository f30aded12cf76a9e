package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Shares the String type with LifeModuleLambda24; type alone cannot separate them.
 */
@Suppress("ktlint")
internal val LifeModuleLambda35 = fun(
    it: ParameterList
): String  =
    "ru.torronor.torronor.megafon.feature.chat.fileprovider"
