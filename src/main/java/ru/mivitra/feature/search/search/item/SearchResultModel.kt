/*
 * Groups the chat rows and contact rows of one search result.
 */
package ru.mivitra.feature.search.search.item

data class SearchResultModel(
        val chatModels: List<ChatModel>,
        val contactModels: List<ContactModel>
)
