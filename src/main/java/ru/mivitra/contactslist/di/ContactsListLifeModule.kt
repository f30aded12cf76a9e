/*
 * Koin module that binds the same two fragment interfaces to their Life implementations, creating
 * a new fragment on each lookup.
 */
package ru.mivitra.contactslist.di

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.presentation.ContactsMainFragment
import ru.mivitra.contactslist.presentation.LifeContactsMainFragment
import ru.mivitra.contactslist.presentation.list.ContactsListFragment
import ru.mivitra.contactslist.presentation.list.LifeContactsListFragment

val contactsListLifeModule = module {
    // These positional parameters match the Default module's factory, so one parametersOf call
    // works with either variant.
    factory<ContactsListFragment> { (scope: ContactsScope, needDivider: Boolean, editable: Boolean) ->
        LifeContactsListFragment.newInstance(
            scope, needDivider, editable
        )
    }
    factory<ContactsMainFragment> { LifeContactsMainFragment.newInstance() }
}
