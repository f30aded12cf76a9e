/*
 * Koin factories for the contacts list view model and its interactor, with their other
 * dependencies resolved from the container.
 */
package ru.mivitra.contactslist.di

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.domain.ContactsListInteractor
import ru.mivitra.contactslist.presentation.list.ContactsListViewModel

val contactsListModule = module {
    // The caller passes the scope, then editable; the third argument is resolved by type.
    factory { (contactsScope: ContactsScope, editable: Boolean) ->
        ContactsListViewModel(
            contactsScope,
            editable, get()
        )
    }
    factory { ContactsListInteractor(get(), get()) }
}
