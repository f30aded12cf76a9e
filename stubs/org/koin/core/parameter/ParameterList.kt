// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.core.parameter

import org.koin.error.NoParameterFoundException

/** A function giving the parameters of one request; invoked only when an instance is built. */
typealias ParameterDefinition = () -> ParameterList

/** The values a caller hands to a definition, read by position or by destructuring. */
class ParameterList(private vararg val values: Any?) {

    fun size(): Int = values.size

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(index: Int): T {
        if (index !in values.indices) {
            throw NoParameterFoundException("No parameter at index $index: $this")
        }
        return values[index] as T
    }

    operator fun <T> component1(): T = get(0)
    operator fun <T> component2(): T = get(1)
    operator fun <T> component3(): T = get(2)
    operator fun <T> component4(): T = get(3)
    operator fun <T> component5(): T = get(4)

    override fun toString(): String = values.joinToString(prefix = "ParameterList(", postfix = ")")
}

fun parametersOf(vararg values: Any?): ParameterList = ParameterList(*values)

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
