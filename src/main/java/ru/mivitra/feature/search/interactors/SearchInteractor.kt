/*
 * Searches contacts and chats for one query and merges both lists into a single result. Chats are
 * kept only when the smart search finds a message containing the query. Each kept chat is paired
 * with its latest matching message text. Each branch turns its own errors into an empty list, so
 * the zip still produces a result when one source fails.
 */
package ru.mivitra.feature.search.interactors

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.components.coredata.provider.SmartSearchProvider
import ru.mivitra.feature.search.search.item.ChatModel
import ru.mivitra.feature.search.search.item.ContactModel
import ru.mivitra.feature.search.search.item.SearchResultModel
import ru.mivitra.feature.search.search.item.mapToViewModels

class SearchInteractor(
    private val smartSearchProvider: SmartSearchProvider,
    private val contactsProvider: ContactsProvider,
    private val chatInfoProvider: ChatInfoProvider
) {

    fun search(query: String, context: Context): Single<SearchResultModel> {
        return Single.zip(
            searchContacts(query),
            searchChats(query, context),
            { contacts, chats ->
                SearchResultModel(chats, contacts)
            }
        ).subscribeOn(Schedulers.io())
    }

    private fun searchContacts(query: String): Single<List<ContactModel>> {
        return contactsProvider.searchContactsByMsisdnAndName(
            query, ContactsScope.ALL, true, true
        ).firstOrError()
            .map { searchResult -> searchResult.mapToViewModels() }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
    }

    private fun searchChats(query: String, context: Context): Single<List<ChatModel>> {
        return chatInfoProvider.getAllChats()
            .firstOrError()
            .map { allChats ->
                allChats.filterChatsThatContainQuery(query)
            }.map { filteredChats ->
                filteredChats.mapToViewModels(context, query)
            }.onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * For each chat this makes up to two blocking calls to the smart search provider, so its cost
     * grows with the number of chats. It must run off the main thread, which the io scheduler in
     * searchChats provides.
     */
    private fun List<ChatInfo>.filterChatsThatContainQuery(query: String): List<Pair<ChatInfo, String>> {
        return this
            .filter { chatInfo -> chatInfo.isChatContainsMessageWithQuery(query) }
            .map { chatInfo -> chatInfo to chatInfo.getLastMessageWithQuery(query) }
    }

    private fun ChatInfo.isChatContainsMessageWithQuery(query: String): Boolean {
        // Blocks until the provider answers. An error counts as no match, so that chat is dropped
        // from the results.
        return smartSearchProvider.getMessagesThatContainSubstring(this.chatId, query)
            .map { it.isNotEmpty() }
            .onErrorReturn { false }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    private fun ChatInfo.getLastMessageWithQuery(query: String): String {
        // A missing body or any error gives an empty string, so a chat that matched the filter is
        // still listed, only without message text.
        return smartSearchProvider.getLastMessageThatContainSubstring(this.chatId, query)
            .map { message -> message.body.orEmpty() }
            .onErrorReturn { "" }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }
}
