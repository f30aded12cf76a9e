// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/** A module is run against a context when it is loaded, and gives its definitions. */
typealias Module = KoinContext.() -> ModuleDefinition

fun module(
    createOnStart: Boolean = false,
    override: Boolean = false,
    definition: ModuleDefinition.() -> Unit
): Module = { ModuleDefinition(this, createOnStart, override).apply(definition) }
