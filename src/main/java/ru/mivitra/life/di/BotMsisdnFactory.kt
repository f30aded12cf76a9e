package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Same literal as the chat bot's second argument in BotConfigFactory.
 */
@Suppress("ktlint")
internal val BotMsisdnFactory = fun(
    it: ParameterList
): String  =
    "000000000000"
