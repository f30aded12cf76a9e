/*
 * Supplies the Timber logging tree by delegating to initLogging.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import timber.log.Timber

@Suppress("ktlint")
internal val LoggingTreeFactory = fun(
    it: ParameterList
): Timber.Tree  =
    initLogging()
