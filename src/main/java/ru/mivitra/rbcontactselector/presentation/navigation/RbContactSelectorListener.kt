package ru.mivitra.rbcontactselector.presentation.navigation

import ru.mivitra.rbgroupchat.model.ContactsItemModel

/**
 * Receives the finished selection together with the kind of participant chosen.
 */
interface RbContactSelectorListener {

    /**
     * Событие при завершении выбора участников
     * @param contacts список выбранных участников
     * @param type тип выбираемых чатов
     */
    fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector)
}
