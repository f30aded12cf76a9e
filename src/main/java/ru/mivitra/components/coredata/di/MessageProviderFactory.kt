/*
 * Creates the MessageProvider as a DbMessageProvider from three dependencies looked up in the
 * module's Koin context: the MessageDao, the MessageSendingDao and the PDatabase.
 */
package ru.mivitra.components.coredata.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.dao.MessageDao
import ru.mivitra.components.coredata.dao.MessageSendingDao
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.provider.db.DbMessageProvider

internal class MessageProviderFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, MessageProvider> {
  /**
   * The three lookups run in argument order before the constructor call. If any of these types has
   * no definition in the context, resolve fails and no provider is created. The passed parameters
   * are not used.
   */
  override fun invoke(it: ParameterList): MessageProvider =
      DbMessageProvider(this.module.koinContext.instanceRegistry.resolve<MessageDao>(InstanceRequest("", MessageDao::class, null, emptyParameterDefinition())), this.module.koinContext.instanceRegistry.resolve<MessageSendingDao>(InstanceRequest("", MessageSendingDao::class, null, emptyParameterDefinition())), this.module.koinContext.instanceRegistry.resolve<PDatabase>(InstanceRequest("", PDatabase::class, null, emptyParameterDefinition())))
}
