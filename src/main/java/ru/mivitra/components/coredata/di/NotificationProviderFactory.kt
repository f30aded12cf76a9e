/*
 * Creates the NotificationProvider as a DbNotificationProvider that wraps the PDatabase resolved
 * from the module's Koin context.
 */
package ru.mivitra.components.coredata.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.NotificationProvider
import ru.mivitra.components.coredata.provider.db.DbNotificationProvider

internal class NotificationProviderFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, NotificationProvider> {
  /**
   * The parameters are ignored. Because PDatabase is registered as a single, this provider shares
   * one database instance with the other Db providers in the same context.
   */
  override fun invoke(it: ParameterList): NotificationProvider = DbNotificationProvider(this.module.koinContext.instanceRegistry.resolve<PDatabase>(InstanceRequest("", PDatabase::class, null, emptyParameterDefinition())))
}
