/*
 * Registers HIndexProvider as a lazy single built by HIndexProviderFactory. It needs a PDatabase,
 * so CoreDataDbInFileModule or CoreDataDbInMemoryModule must be loaded into the same context.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.provider.HIndexProvider

internal object CoreDataDbHIndexProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var factory = HIndexProviderFactory(module)
    var definition = BeanDefinition("", HIndexProvider::class, kind = Kind.Single, isEager = false, 
        allowOverride = false, definition = factory)
    module.definitions.add(definition)
  }
}
