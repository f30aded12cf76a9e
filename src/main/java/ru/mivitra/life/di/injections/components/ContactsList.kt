package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.core.ContactsListComponent

val injectInContactsList = module {

    // Without override, another Config definition of this type would clash with this one.
    single {
        // Both tabs list people (no bots) under sticky letter headers and differ only in title and
        // scope (LOCAL vs PERSONAL).
        ContactsListComponent.Config(
            tabs = listOf(
                ContactsListComponent.Tab(
                    titleResourceId = ru.mivitra.contactslist.R.string.contacts_tab_all,
                    scope = ContactsScope.LOCAL,
                    includeBots = false,
                    showStickyHeader = true
                ),
                ContactsListComponent.Tab(
                    titleResourceId = ru.mivitra.contactslist.R.string.contacts_tab_torronor,
                    scope = ContactsScope.PERSONAL,
                    includeBots = false,
                    showStickyHeader = true
                )
            )
        )
    }
}
