/*
 * Lists the two actions of a contacts load: starting, and success carrying the loaded contacts.
 */
package ru.mivitra.contactslist.presentation.list.mvi

import ru.mivitra.components.coredata.provider.FullContactDTO

sealed class ContactsListAction {
    object DataLoadingStarted : ContactsListAction()
    class DataLoadingSucceed(val payload: List<FullContactDTO>) : ContactsListAction()
}
