/*
 * Registers one shared DbChatInfoProvider as the ChatInfoProvider, backed by PDatabase from the
 * container.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.db.DbChatInfoProvider

/**
 * Создает экземпляр DbChatInfoProvider.
 */
internal object CoreDataDbChatInfoProviderModule : Function1<ModuleDefinition, Unit> {
    override fun invoke(module: ModuleDefinition) {
        // Bound to the interface type, so consumers must request ChatInfoProvider rather than
        // DbChatInfoProvider.
        module.single<ChatInfoProvider> {
            // The database lookup happens on the first request for the provider, not at
            // registration.
            DbChatInfoProvider(module.get<PDatabase>())
        }
    }
}
