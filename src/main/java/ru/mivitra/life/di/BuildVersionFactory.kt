/*
 * Supplies BuildVersion by parsing a fixed version name, throwing rather than passing on a null
 * when parsing fails.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.torronor.appbase.data.models.BuildVersion

internal object BuildVersionFactory : (ParameterList) -> BuildVersion {
    override fun invoke(params: ParameterList): BuildVersion =
        BuildVersion.createModel("2.6.16") ?: throw RuntimeException("Illegal version name 2.6.16")
}
