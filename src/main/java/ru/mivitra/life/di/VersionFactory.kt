/*
 * Supplies a hard-coded version string to Koin, ignoring any passed parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

internal object VersionFactory : (ParameterList) -> String {
    override fun invoke(it: ParameterList): String = "2.6.16"
}
