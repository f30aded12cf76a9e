package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Same literal as the chat bot's second argument in LifeModuleLambda22.
 */
@Suppress("ktlint")
internal val LifeModuleLambda24 = fun(
    it: ParameterList
): String  =
    "000000000000"
