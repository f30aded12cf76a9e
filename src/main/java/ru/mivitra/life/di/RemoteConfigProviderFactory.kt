/*
 * Constructs a fresh RemoteConfigProvider every time the factory is invoked, ignoring any Koin
 * parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

import ru.mivitra.torronor.appbase.firebase.RemoteConfigProvider

internal object RemoteConfigProviderFactory : (ParameterList) -> RemoteConfigProvider {
    override fun invoke(it: ParameterList): RemoteConfigProvider = RemoteConfigProvider()
}
