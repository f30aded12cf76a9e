package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * LifeModuleLambda26 also yields Int, so type alone cannot tell them apart.
 */
@Suppress("ktlint")
internal val LifeModuleLambda23 = fun(
    it: ParameterList
): Int  =
    1900
