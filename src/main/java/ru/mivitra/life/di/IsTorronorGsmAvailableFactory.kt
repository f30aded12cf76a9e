package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Same type and value as IsEnableFinanceSectionFactory; type alone cannot separate them.
 */
@Suppress("ktlint")
internal val IsTorronorGsmAvailableFactory = fun(
    it: ParameterList
): Boolean  =
    true
