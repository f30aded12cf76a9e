// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind

/**
 * The receiver of `module { }`: collects [definitions] (declared into [koinContext] when the module
 * is loaded) and resolves dependencies from the same context inside definitions.
 * A module's [createOnStart] and [override] apply to every definition it declares.
 */
class ModuleDefinition(
    val koinContext: KoinContext,
    val createOnStart: Boolean = false,
    val override: Boolean = false
) {
    val definitions: MutableList<BeanDefinition<*>> = ArrayList()

    inline fun <reified T : Any> single(
        name: String = "",
        createOnStart: Boolean = false,
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = declare(
        BeanDefinition(name, T::class, Kind.Single, createOnStart || this.createOnStart, override || this.override, definition)
    )

    inline fun <reified T : Any> factory(
        name: String = "",
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = declare(
        BeanDefinition(name, T::class, Kind.Factory, false, override || this.override, definition)
    )

    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(name, null, parameters)

    @PublishedApi
    internal fun <T> declare(definition: BeanDefinition<T>): BeanDefinition<T> {
        definitions.add(definition)
        return definition
    }
}
