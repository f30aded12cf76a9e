/*
 * A Koin factory for PDatabase that matches InFileDatabaseFactory, also passing the name db, but
 * adds true as a third argument to PDatabase.getInstance.
 */
package ru.mivitra.components.coredata.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.db.PDatabase

internal class InMemoryDatabaseFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, PDatabase> {
  override fun invoke(it: ParameterList): PDatabase = PDatabase.getInstance(this.module.androidContext(), "db", true)
}
