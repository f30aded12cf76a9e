package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Same type and value as LifeModuleLambda25; type alone cannot separate them.
 */
@Suppress("ktlint")
internal val LifeModuleLambda34 = fun(
    it: ParameterList
): Boolean  =
    true
