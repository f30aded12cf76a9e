/*
 * Steps that act emits and reduce applies: a load starting with its query, loaded contacts, a load
 * error, and selection changes. RbContactSelected carries the single-choice flag that decides
 * whether other selections are cleared.
 */
package ru.mivitra.rbcontactselector.presentation.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

sealed class RbContactSelectorAction {

    class ContactsLoadingStarted(val searchQuery: String) : RbContactSelectorAction()
    class ContactsLoadingSucceed(val contacts: List<ContactsItemModel>) : RbContactSelectorAction()
    class ContactsLoadingFailed(val error: Throwable) : RbContactSelectorAction()
    class RbContactSelected(
        val
        contact: ContactsItemModel,
        val isSingleChoice: Boolean
    ) : RbContactSelectorAction()

    class RbContactUnselected(val contact: ContactsItemModel) : RbContactSelectorAction()
}
