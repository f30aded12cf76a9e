/*
 * Builds an AndroidContactsProvider around an AcpLoader resolved from the module, ignoring any
 * passed parameters.
 */
package ru.mivitra.components.coredata.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.acp.AcpLoader
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider

internal class AndroidContactsProviderFactory(private val module: ModuleDefinition) : (ParameterList) -> AndroidContactsProvider {
    override fun invoke(it: ParameterList): AndroidContactsProvider {
        // An AcpLoader definition must be registered in the container, otherwise this lookup
        // fails.
        return AndroidContactsProvider(module.get<AcpLoader>())
    }
}
