/*
 * A Koin factory that opens the PDatabase through PDatabase.getInstance, passing the Android
 * context bound to the module and the name db.
 */
package ru.mivitra.components.coredata.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.db.PDatabase

internal class InFileDatabaseFactory(
  private val module: ModuleDefinition,
) : Function1<ParameterList, PDatabase> {
  override fun invoke(it: ParameterList): PDatabase = PDatabase.getInstance(this.module.androidContext(), "db")
}
