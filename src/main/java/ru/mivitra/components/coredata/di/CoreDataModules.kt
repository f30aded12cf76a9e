/*
 * Koin module values that wire the core data layer: two alternative database modules (file-backed
 * and in-memory), a DAO module and one module per data provider. Most of them pass their DSL
 * receiver to a builder function that adds the definitions. Three provider modules declare their
 * singleton inline instead. Which modules get loaded together is decided by the caller, and a
 * provider module needs its dependencies' module loaded alongside it.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SmartSearchProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.components.coredata.provider.db.DbSettingsProvider
import ru.mivitra.components.coredata.provider.db.DbSmartSearchProvider
import ru.mivitra.components.coredata.provider.db.DbUserSessionProvider

/**
 * The file-backed and in-memory databases are separate modules, so the storage is chosen by which
 * one is loaded.
 */
val coreDataDbInFileModule = module(createOnStart = false) { CoreDataDbInFileModule(this) }
val coreDataDbInMemoryModule = module(createOnStart = false) { CoreDataDbInMemoryModule(this) }

// Every DAO is taken from the shared PDatabase instance
val coreDataDaoModule = module(createOnStart = false) {
    CoreDataDaoModule(this)
}

// Each provider is backed by the PDatabase instance resolved from the Koin context.
val coreDataDbSettingsProviderModule = module {
    // single keeps one shared instance per Koin context, and get() resolves the constructor
    // argument by type only when that instance is created.
    single<SettingsProvider> {
        DbSettingsProvider(get())
    }
}

val coreDataDbSmartSearchProviderModule = module(createOnStart = false) {
    single<SmartSearchProvider> {
        DbSmartSearchProvider(get())
    }
}

val coreDataDbUserSessionProviderModule = module(createOnStart = false) {

    single<UserSessionProvider> {
        // The named argument binds the resolved dependency to the db parameter.
        DbUserSessionProvider(db = get())
    }
}

/**
 * These modules hand their receiver to builder functions, which register the actual definitions.
 */
val coreDataDbCallLogProviderModule = module { CoreDataDbCallLogProviderModule(this) }
val coreDataDbContactsProviderModule = module { CoreDataDbContactsProviderModule(this) }
val coreDataDbHIndexProviderModule = module { CoreDataDbHIndexProviderModule(this) }
val coreDataDbChatInfoProviderModule = module(createOnStart = false) { CoreDataDbChatInfoProviderModule(this) }
val coreDataDbMessageProviderModule = module(createOnStart = false) { CoreDataDbMessageProviderModule(this) }
val coreDataDbNotificationProviderModule = module { CoreDataDbNotificationProviderModule(this) }
