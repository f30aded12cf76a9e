/*
 * Plain data Scope. Its arguments are name, tags, title, then default, which defaults to false.
 */
package ru.mivitra.feature.logging.domain

data class TorronorLoggerScope(
    override val name: String,
    override val tags: String,
    override val title: String,
    override val default: Boolean = false
) : EngineerLogger.Scope
