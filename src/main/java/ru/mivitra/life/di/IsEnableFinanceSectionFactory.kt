package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Boolean binding; IsTorronorGsmAvailableFactory also yields true, so type alone cannot separate them.
 */
@Suppress("ktlint")
internal val IsEnableFinanceSectionFactory = fun(
    it: ParameterList
): Boolean  =
    true
