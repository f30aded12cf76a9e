// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.dsl.definition

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterList

/** Builds an instance from the parameters of the request. */
typealias Definition<T> = (ParameterList) -> T

/** Single: one instance per container, made on first use (or at start when eager). Factory: a new one each time. */
enum class Kind { Single, Factory }

/**
 * One binding: the type it is looked up by ([clazz]), an optional [name] ("" for none), and how
 * to build it. Equality is identity, so each loaded definition keeps its own singleton.
 */
class BeanDefinition<out T>(
    val name: String = "",
    val clazz: KClass<*>,
    val kind: Kind = Kind.Single,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val definition: Definition<T>
) {
    override fun toString(): String {
        val named = if (name.isEmpty()) "" else " name='$name'"
        return "${kind.name.lowercase()}<${clazz.java.name}>$named"
    }
}
