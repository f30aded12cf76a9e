/*
 * Requests to the view model: load contacts for a search query, select a contact in single or
 * multiple choice mode, or deselect one.
 */
package ru.mivitra.rbcontactselector.presentation.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

sealed class RbContactSelectorIntent {

    class LoadContacts(val searchQuery: String) : RbContactSelectorIntent()
    class SelectRbContact(
        val contact: ContactsItemModel,
        val isSingleChoice: Boolean
    ) : RbContactSelectorIntent()

    class DeselectRbContact(val contact: ContactsItemModel) : RbContactSelectorIntent()

}
