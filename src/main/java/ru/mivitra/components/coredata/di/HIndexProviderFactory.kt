/*
 * Creates the HIndexProvider as a DbHIndexProvider backed by the PDatabase resolved from the
 * module's Koin context.
 */
package ru.mivitra.components.coredata.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.db.DbHIndexProvider

internal class HIndexProviderFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, HIndexProvider> {
  /**
   * The parameters are ignored. Resolution fails if no PDatabase is defined, so a database module
   * must be loaded alongside CoreDataDbHIndexProviderModule.
   */
  override fun invoke(it: ParameterList): HIndexProvider = DbHIndexProvider(this.module.koinContext.instanceRegistry.resolve<PDatabase>(InstanceRequest("", PDatabase::class, null, emptyParameterDefinition())))
}
