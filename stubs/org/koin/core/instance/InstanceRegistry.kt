// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.core.instance

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.error.BeanInstanceCreationException
import org.koin.error.BeanOverrideException
import org.koin.error.DependencyResolutionException
import org.koin.error.KoinException
import org.koin.error.NoBeanDefFoundException

/**
 * Holds the loaded definitions and the singletons made from them.
 *
 * Lookup by type and name: a named request takes the definition of that type with that name; an
 * unnamed request takes the unnamed definition of that type, or else the only definition of that
 * type whatever its name. Types are compared as classes, so `Int` and `java.lang.Integer` are one.
 */
class InstanceRegistry {

    private val definitions = LinkedHashMap<Class<*>, MutableList<BeanDefinition<*>>>()
    private val singletons = ConcurrentHashMap<BeanDefinition<*>, Any>()
    private val resolving = ThreadLocal.withInitial { ArrayList<BeanDefinition<*>>() }

    /** Adds [definition]; one with the same type and name is replaced only if the new one allows it. */
    @Synchronized
    fun declare(definition: BeanDefinition<*>) {
        val sameType = definitions.getOrPut(definition.clazz.javaObjectType) { ArrayList() }
        val existing = sameType.firstOrNull { it.name == definition.name }
        if (existing != null) {
            if (!definition.allowOverride) {
                throw BeanOverrideException(
                    "Definition $definition clashes with $existing already loaded; declare it with override = true"
                )
            }
            sameType.remove(existing)
            singletons.remove(existing)
        }
        sameType.add(definition)
    }

    /** Makes the singletons of the eager definitions (those with createOnStart). */
    fun createEagerInstances() {
        val eager = synchronized(this) {
            definitions.values.flatten().filter { it.isEager && it.kind == Kind.Single }
        }
        eager.forEach { instanceOf(it, emptyParameterDefinition()) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(request: InstanceRequest): T = instanceOf(find(request), request.parameters) as T

    @Synchronized
    private fun find(request: InstanceRequest): BeanDefinition<*> {
        val sameType = definitions[request.clazz.javaObjectType].orEmpty()
        val candidates = if (request.name.isEmpty()) {
            sameType.filter { it.name.isEmpty() }.ifEmpty { sameType }
        } else {
            sameType.filter { it.name == request.name }
        }
        return when (candidates.size) {
            1 -> candidates[0]
            0 -> throw NoBeanDefFoundException("No definition found for ${describe(request)}${path()}")
            else -> throw DependencyResolutionException(
                "Several definitions match ${describe(request)}: $candidates; ask for one by name${path()}"
            )
        }
    }

    private fun instanceOf(definition: BeanDefinition<*>, parameters: ParameterDefinition): Any {
        if (definition.kind == Kind.Single) {
            singletons[definition]?.let { return it }
            return synchronized(definition) {
                singletons[definition] ?: create(definition, parameters).also { singletons[definition] = it }
            }
        }
        return create(definition, parameters)
    }

    private fun create(definition: BeanDefinition<*>, parameters: ParameterDefinition): Any {
        val stack = resolving.get()
        if (definition in stack) {
            throw DependencyResolutionException("Cycle while building $definition${path()}")
        }
        stack.add(definition)
        try {
            return definition.definition(parameters())
                ?: throw BeanInstanceCreationException("Definition $definition gave null${path()}")
        } catch (e: KoinException) {
            throw e
        } catch (e: Exception) {
            throw BeanInstanceCreationException("Could not create $definition${path()}: $e", e)
        } finally {
            stack.removeAt(stack.size - 1)
        }
    }

    private fun describe(request: InstanceRequest): String {
        val named = if (request.name.isEmpty()) "" else " named '${request.name}'"
        return "${request.clazz.java.name}$named"
    }

    private fun path(): String {
        val stack = resolving.get()
        return if (stack.isEmpty()) "" else " (while building ${stack.joinToString(" -> ")})"
    }

    /** Drops every definition and singleton. */
    @Synchronized
    fun close() {
        definitions.clear()
        singletons.clear()
    }
}
