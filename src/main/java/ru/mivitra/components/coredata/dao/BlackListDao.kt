package ru.mivitra.components.coredata.dao

interface BlackListDao {
    fun getBlacklistedPhones(): List<String>

    fun setBlackListedAllPhonesForContacts()

    fun setBlackListedContacts()

    fun setBlackListedForPhonesItems(list: List<String>)

    /**
     * Rewrites the marks only when the new list differs from the stored phones in size or content.
     * An empty list just clears every mark.
     */
    fun saveBlackList(list: List<String>) {
        val current = getBlacklistedPhones()
        if (list.size != current.size || !(list.containsAll(current)) || !(current.containsAll(list))) {
            clearPhoneItems()
            clearContacts()
            // Order matters: contacts are marked from already marked phones, then all phones of
            // those contacts.
            if (list.isNotEmpty()) {
                // помечаем телефоны которые есть в блэклисте
                setBlackListedForPhonesItems(list)// помечаем все контакты, у которых есть хотя бы один телефон в блэклист
                setBlackListedContacts() // помечаем все телефоны этих контактов
                setBlackListedAllPhonesForContacts()
            }
        }
    }

    fun clearPhoneItems()

    fun clearContacts()
}
