/*
 * Koin factory that returns ContactsScope.PERSONAL on every call whatever the parameters, the same
 * scope ContactsSelectorConfigFactory uses.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.components.coredata.provider.ContactsScope

/**
 * Фабрика определения scope контактов (PERSONAL)
 */
internal object PersonalScopeFactory : (ParameterList) -> ContactsScope {
    override fun invoke(parameters: ParameterList): ContactsScope {
        return ContactsScope.PERSONAL
    }
}
