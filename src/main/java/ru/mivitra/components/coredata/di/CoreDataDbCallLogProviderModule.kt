/*
 * Registers one shared DbCallLogProvider under the CallLogProvider type, so consumers ask for the
 * interface and get the database-backed implementation.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.db.DbCallLogProvider

/**
 * Создает экземпляр DbCallLogProvider.
 */
internal object CoreDataDbCallLogProviderModule : Function1<ModuleDefinition, Unit> {
    override fun invoke(module: ModuleDefinition) {
        // The type argument binds the definition to CallLogProvider, so asking for
        // DbCallLogProvider directly does not match it.
        module.single<CallLogProvider> {
            // PDatabase is resolved only when the singleton is first built.
            DbCallLogProvider(module.get<PDatabase>())
        }
    }
}
