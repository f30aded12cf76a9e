package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Unlabelled Int sharing its type with LifeModuleLambda23; nothing here states its unit.
 */
@Suppress("ktlint")
internal val LifeModuleLambda26 = fun(
    it: ParameterList
): Int  =
    64
