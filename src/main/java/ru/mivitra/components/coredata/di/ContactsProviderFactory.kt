/*
 * Builds the ContactsProvider as a DbContactsProvider, looking up its two dependencies, the
 * PDatabase and the AndroidContactsProvider, in the module's Koin instance registry.
 * CoreDataDbContactsProviderModule registers this factory as a lazy single, so it runs when a
 * ContactsProvider is first requested.
 */
package ru.mivitra.components.coredata.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider
import ru.mivitra.components.coredata.provider.db.DbContactsProvider

internal class ContactsProviderFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, ContactsProvider> {
  /**
   * The parameters are not used. Both types must be defined in the same context, or resolve fails
   * before the constructor runs.
   */
  override fun invoke(it: ParameterList): ContactsProvider =
      DbContactsProvider(this.module.koinContext.instanceRegistry.resolve<PDatabase>(InstanceRequest("", PDatabase::class, null, emptyParameterDefinition())), this.module.koinContext.instanceRegistry.resolve<AndroidContactsProvider>(InstanceRequest("", AndroidContactsProvider::class, null, emptyParameterDefinition())))
}
