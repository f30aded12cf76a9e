/*
 * Adds three lazy single definitions to a Koin module: AcpLoader, AndroidContactsProvider and
 * ContactsProvider. Each is built by its own factory, which keeps the module so it can reach the
 * context later. None is eager, so the order of adding does not decide build order: nothing is
 * created until first requested. The ContactsProvider also needs a PDatabase, which comes from one
 * of the database modules.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.acp.AcpLoader
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider

internal object CoreDataDbContactsProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition): Unit {
    var loaderFactory = AcpLoaderFactory(module)
    var loaderDefinition = BeanDefinition("", AcpLoader::class, kind = Kind.Single, isEager = false, 
        allowOverride = false, definition = loaderFactory)
    module.definitions.add(loaderDefinition)
    var androidProviderFactory = AndroidContactsProviderFactory(module)
    var androidProviderDefinition = BeanDefinition("", AndroidContactsProvider::class, 
        kind = Kind.Single, isEager = false, allowOverride = false, definition = androidProviderFactory)
    module.definitions.add(androidProviderDefinition)
    // ContactsProviderFactory resolves the AndroidContactsProvider registered just above, so that
    // definition has to stay in this module.
    var contactsProviderFactory = ContactsProviderFactory(module)
    var contactsProviderDefinition = BeanDefinition("", ContactsProvider::class, 
        kind = Kind.Single, isEager = false, allowOverride = false, definition = contactsProviderFactory)
    module.definitions.add(contactsProviderDefinition)
  }
}
