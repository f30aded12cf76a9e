/*
 * Koin factory that returns a new contact selector Config limited to ContactsScope.PERSONAL on
 * every call, ignoring the passed parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactselector.core.ContactsSelectorComponent.Config

/**
 * Фабрика конфигурации выбора контактов
 */
internal object ContactsSelectorConfigFactory : (ParameterList) -> Config {
    override fun invoke(parameters: ParameterList): Config {
        return Config(
            contactsScope = ContactsScope.PERSONAL,
        )
    }
}
