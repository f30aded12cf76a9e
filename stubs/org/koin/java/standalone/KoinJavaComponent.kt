// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.java.standalone

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.standalone.StandAloneContext

/** Resolution from Java code, by Class. */
object KoinJavaComponent {
    @JvmStatic
    @JvmOverloads
    fun <T : Any> get(
        clazz: Class<T>,
        name: String = "",
        scope: Scope? = null,
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = StandAloneContext.getKoin().koinContext.instanceRegistry.resolve(
        InstanceRequest(name, clazz.kotlin, scope, parameters)
    )
}
