// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope

/** Marks a class that takes its dependencies from the process-wide container. */
interface KoinComponent {
    fun getKoin(): KoinContext = StandAloneContext.getKoin().koinContext
}

inline fun <reified T : Any> KoinComponent.get(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getKoin().get(name, scope, parameters)

/** Resolved on first read of the returned [Lazy], not when it is declared. */
inline fun <reified T : Any> KoinComponent.inject(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getKoin().get<T>(name, scope, parameters) }
