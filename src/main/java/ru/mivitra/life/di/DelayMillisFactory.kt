/*
 * Supplies a fixed delay of one second (1000 ms), ignoring any Koin parameters.
 */
package ru.mivitra.life.di

import java.util.concurrent.TimeUnit

import org.koin.core.parameter.ParameterList

internal object DelayMillisFactory : (ParameterList) -> Long {

    override fun invoke(it: ParameterList): Long = TimeUnit.SECONDS.toMillis(1)
}
