/*
 * Koin factory that builds the DialerRepository as a ScopedDialerRepository over the module's
 * ContactsProvider, fixed to one scope; the parameters are ignored.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.life.dialer.data.DialerRepository
import ru.mivitra.torronor.appbase.data.ScopedDialerRepository

/**
 * Фабрика создания DialerRepository
 */
internal class DialerRepositoryFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> DialerRepository {
    override fun invoke(parameters: ParameterList): DialerRepository {
        // The scope here is LOCAL, unlike the PERSONAL scope in ContactsSelectorConfigFactory and
        // PersonalScopeFactory, so the dialer and the contact selector get different ContactsScope
        // values.
        return ScopedDialerRepository(
            provider = module.get<ContactsProvider>(),
            scope = ContactsScope.LOCAL,
        )
    }
}
