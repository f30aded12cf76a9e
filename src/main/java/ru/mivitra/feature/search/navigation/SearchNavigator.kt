/*
 * Contract for opening chat and contact detail screens from search.
 */
package ru.mivitra.feature.search.navigation

interface SearchNavigator {

    fun openSearchChatDetailScreen(chatId: Long, searchQuery: String)

    fun openSearchContactDetailScreen(contactId: Long)

}
