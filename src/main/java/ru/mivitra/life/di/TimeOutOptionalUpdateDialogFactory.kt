/*
 * Supplies the optional update dialog timeout in milliseconds.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * 12 × 60 × 60 × 1000 = 43,200,000 ms.
 */
@Suppress("ktlint")
/**
 * Время в ms (12 часов)
 */
internal val TimeOutOptionalUpdateDialogFactory = fun(
    it: ParameterList
): Long  =
    12L * 60 * 60 * 1000
