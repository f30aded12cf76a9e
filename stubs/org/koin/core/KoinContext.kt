// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.core

import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.module.Module

/** The container the modules are loaded into and the instances are resolved from. */
class KoinContext(val instanceRegistry: InstanceRegistry = InstanceRegistry()) {

    inline fun <reified T : Any> get(
        name: String = "",
        scope: Scope? = null,
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = instanceRegistry.resolve(InstanceRequest(name, T::class, scope, parameters))

    /** Runs each module against this context and declares its definitions, in list order. */
    fun loadModules(modules: List<Module>) {
        modules.forEach { module -> module(this).definitions.forEach(instanceRegistry::declare) }
    }

    fun close() = instanceRegistry.close()
}

/** The started container, as [org.koin.standalone.StandAloneContext.getKoin] hands it out. */
class Koin(val koinContext: KoinContext)
