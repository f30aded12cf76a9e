// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.core.instance

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

/** What a caller asks for: a type, an optional name ("" for none) and the parameters to pass. */
data class InstanceRequest(
    val name: String,
    val clazz: KClass<*>,
    val scope: Scope?,
    val parameters: ParameterDefinition
)
