/*
 * Registers PDatabase as a lazy single built by InMemoryDatabaseFactory. CoreDataDbInFileModule
 * defines the same type without allowing override, so the two should not be loaded together.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.db.PDatabase

internal object CoreDataDbInMemoryModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var factory = InMemoryDatabaseFactory(module)
    var definition = BeanDefinition("", PDatabase::class, kind = Kind.Single, isEager = false, 
        allowOverride = false, definition = factory)
    module.definitions.add(definition)
  }
}
