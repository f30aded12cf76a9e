/*
 * Adds one lazily created, shared EventProvider definition to a Koin module, built by
 * EventProviderFactory on first request.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider

object EventProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition) {
    val kind = Kind.Single
    // Kind.Single with isEager false means the factory runs once, on the first lookup, and that
    // instance is reused afterwards.
    val definition = BeanDefinition<EventProvider>(
            name = "", clazz = EventProvider::class, kind = kind, isEager = false, allowOverride = false,
            definition = EventProviderFactory(module))
    module.definitions.add(definition)
  }
}
