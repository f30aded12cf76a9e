package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Boolean binding; LifeModuleLambda34 also yields true, so type alone cannot separate them.
 */
@Suppress("ktlint")
internal val LifeModuleLambda25 = fun(
    it: ParameterList
): Boolean  =
    true
