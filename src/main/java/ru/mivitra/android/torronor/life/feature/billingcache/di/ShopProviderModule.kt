/*
 * Adds a lazily created, shared ShopProvider definition to a Koin module, produced by
 * ShopProviderFactory.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import ru.mivitra.android.torronor.life.feature.billingcache.provider.ShopProvider

object ShopProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition) {
    val kind = Kind.Single
    val definition = BeanDefinition<ShopProvider>(name = "",
        clazz = ShopProvider::class, kind = kind, isEager = false, allowOverride = false,
        definition = ShopProviderFactory(module))
    // Nothing is instantiated here; the definition is only appended to the module's list for Koin
    // to use later.
    module.definitions.add(definition)
  }
}
