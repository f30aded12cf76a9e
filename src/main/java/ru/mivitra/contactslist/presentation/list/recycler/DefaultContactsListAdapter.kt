/*
 * Concrete adapter that adds nothing to ContactsListAdapter and only forwards the click callback.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import ru.mivitra.components.coredata.provider.FullContactDTO

internal class DefaultContactsListAdapter(onContactClick: (item: FullContactDTO) -> Unit) :
    ContactsListAdapter(onContactClick)
