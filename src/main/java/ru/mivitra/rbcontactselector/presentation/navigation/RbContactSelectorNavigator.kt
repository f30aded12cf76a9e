package ru.mivitra.rbcontactselector.presentation.navigation

import ru.mivitra.rbgroupchat.model.ContactsItemModel

/**
 * Same contract as the listener: finished selection plus kind of participant.
 */
interface RbContactSelectorNavigator {

    /**
     * Событие при завершении выбора участников
     * @param contacts список выбранных участников
     * @param type тип выбираемых чатов
     */
    fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector)
}
