/*
 * Closed set of states the search view model posts: hide results, show one search result, or show
 * a list of recent chats.
 */
package ru.mivitra.feature.search.search

import ru.mivitra.feature.search.search.item.ChatModel
import ru.mivitra.feature.search.search.item.SearchResultModel

internal sealed class SearchViewState {

    internal object OnHideResult : SearchViewState()

    internal class OnShowResult(val result: SearchResultModel) : SearchViewState()

    internal class OnShowRecentChats(val chats: List<ChatModel>) : SearchViewState()

}
