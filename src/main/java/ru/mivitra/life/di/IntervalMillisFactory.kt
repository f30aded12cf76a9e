package ru.mivitra.life.di

import java.util.concurrent.TimeUnit

import org.koin.core.parameter.ParameterList

/**
 * Supplies a fixed interval of five minutes (300000 ms), regardless of Koin parameters.
 */
internal object IntervalMillisFactory : (ParameterList) -> Long {

    override fun invoke(it: ParameterList): Long = TimeUnit.MINUTES.toMillis(5)
}
