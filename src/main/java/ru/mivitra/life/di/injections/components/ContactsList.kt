package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.core.ContactsListComponent

val injectInContactsList = module {

    // Without override, another Config definition of this type would clash with this one.
    single {
        // Both tabs are filterable and importable and differ only in title and scope (LOCAL vs
        // PERSONAL).
        ContactsListComponent.Config(
            tabs = listOf(
                ContactsListComponent.Tab(
                    titleRes = ru.mivitra.contactslist.R.string.contacts_tab_all,
                    scope = ContactsScope.LOCAL,
                    isFilterable = true,
                    isImportAvailable = true
                ),
                ContactsListComponent.Tab(
                    titleRes = ru.mivitra.contactslist.R.string.contacts_tab_torronor,
                    scope = ContactsScope.PERSONAL,
                    isFilterable = true,
                    isImportAvailable = true
                )
            )
        )
    }
}
