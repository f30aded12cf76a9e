/*
 * Creates a CrashlyticsSessionObserver. Its only dependency, the UserSessionProvider, is looked up
 * in the module's Koin registry when invoke is called.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.torronor.appbase.interactors.CrashlyticsSessionObserver

internal class CrashlyticsSessionObserverFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> CrashlyticsSessionObserver {

    /**
     * The parameter list is unused, and the provider is resolved with empty parameters, so callers
     * need to pass nothing.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): CrashlyticsSessionObserver {
        return CrashlyticsSessionObserver(
            userSessionProvider = module.koinContext.instanceRegistry.resolve<UserSessionProvider>(
                InstanceRequest("", UserSessionProvider::class, null, emptyParameterDefinition())
            )
        )
    }
}
