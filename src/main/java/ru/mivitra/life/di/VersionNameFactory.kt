/*
 * Supplies the same hard-coded string as VersionFactory for the version name, ignoring parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

internal object VersionNameFactory : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String = "2.6.16"
}
