// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext

/**
 * Starts the process-wide container from an Application: [androidContext] is declared first as
 * `Context` and this Application as `Application` (what androidContext() and androidApplication()
 * read in modules), then [modules] are loaded in order. Call: `startKoin(this, modules)`.
 */
fun Application.startKoin(androidContext: Context, modules: List<Module>): Koin {
    val application = this
    val androidModule = module {
        single<Context> { androidContext }
        single<Application> { application }
    }
    return StandAloneContext.startKoin(listOf(androidModule) + modules)
}

fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.getKoin().koinContext

inline fun <reified T : Any> ComponentCallbacks.get(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getKoin().get(name, scope, parameters)

/** Resolved on first read of the returned [Lazy], not when it is declared. */
inline fun <reified T : Any> ComponentCallbacks.inject(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getKoin().get<T>(name, scope, parameters) }
