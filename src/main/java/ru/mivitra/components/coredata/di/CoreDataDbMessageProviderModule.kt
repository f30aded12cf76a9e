/*
 * Registers MessageProvider as a lazy single built by MessageProviderFactory. The first request
 * creates it and later requests share it. MessageDao, MessageSendingDao and PDatabase must be
 * defined in the same context.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.provider.MessageProvider

internal object CoreDataDbMessageProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var factory = MessageProviderFactory(module)
    var definition = BeanDefinition("", MessageProvider::class, 
        kind = Kind.Single, isEager = false, allowOverride = false, definition = factory)
    module.definitions.add(definition)
  }
}
