/*
 * Builds a RoutingInteractor for Koin from the SipService resolved out of the module definition,
 * ignoring call parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor

internal class RoutingInteractorFactory(
    private val definition: ModuleDefinition
) : (ParameterList) -> RoutingInteractor {
    override fun invoke(params: ParameterList): RoutingInteractor {
        // Needs a SipService binding; without it Koin resolution throws.
        val plib: TorronorBackend.SipService = definition.get()
        return RoutingInteractor(plib)
    }
}
