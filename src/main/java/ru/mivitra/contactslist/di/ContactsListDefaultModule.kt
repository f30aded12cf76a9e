/*
 * Koin module that binds the contacts list and main screen fragment interfaces to their Default
 * implementations, creating a new fragment on each lookup.
 */
package ru.mivitra.contactslist.di

import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.presentation.ContactsMainFragment
import ru.mivitra.contactslist.presentation.DefaultContactsMainFragment
import ru.mivitra.contactslist.presentation.list.ContactsListFragment
import ru.mivitra.contactslist.presentation.list.DefaultContactsListFragment

val contactsListDefaultModule = module {
    // Parameters are destructured by position, so callers must pass the scope, the divider flag
    // and the editable flag in that order.
    factory<ContactsListFragment> { (scope: ContactsScope, needDivider: Boolean, editable: Boolean) ->
        DefaultContactsListFragment.newInstance(
            scope, needDivider, editable
        )
    }
    factory<ContactsMainFragment> { DefaultContactsMainFragment.newInstance() }
}
