package ru.mivitra.components.coredata.di

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SmartSearchProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.components.coredata.provider.db.DbSettingsProvider
import ru.mivitra.components.coredata.provider.db.DbSmartSearchProvider
import ru.mivitra.components.coredata.provider.db.DbUserSessionProvider

// Each provider is backed by the PDatabase instance resolved from the Koin context.
val coreDataDbSettingsProviderModule = module {
    // single keeps one DbSettingsProvider per Koin context, so every SettingsProvider request
    // shares it.
    single<SettingsProvider> {
        DbSettingsProvider(get())
    }
}

/**
 * Each provider has its own module, so an app can load any one alone.
 */
val coreDataDbSmartSearchProviderModule = module {
    single<SmartSearchProvider> {
        DbSmartSearchProvider(get())
    }
}

val coreDataDbUserSessionProviderModule = module {

    single<UserSessionProvider> {
        DbUserSessionProvider(database = get())
    }
}
