/*
 * Registers PDatabase as a lazy single built by InFileDatabaseFactory. CoreDataDbInMemoryModule
 * defines the same type and neither allows override, so load only one of them.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.db.PDatabase

internal object CoreDataDbInFileModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var factory = InFileDatabaseFactory(module)
    var definition = BeanDefinition("", PDatabase::class, kind = Kind.Single, isEager = false, 
        allowOverride = false, definition = factory)
    module.definitions.add(definition)
  }
}
