/*
 * Registers NotificationProvider as a lazy single built by NotificationProviderFactory. The first
 * request creates a DbNotificationProvider and later requests get that same instance. A PDatabase
 * definition must be loaded too.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.provider.NotificationProvider

internal object CoreDataDbNotificationProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var factory = NotificationProviderFactory(module)
    var definition = BeanDefinition("", NotificationProvider::class, 
        kind = Kind.Single, isEager = false, allowOverride = false, definition = factory)
    module.definitions.add(definition)
  }
}
