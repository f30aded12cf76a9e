/*
 * Holds the two states a search input can post: hide the results, or show a match list with the
 * request that produced it.
 */
package ru.mivitra.feature.chat.chat.search.input

import ru.mivitra.components.coredata.dao.SmartSearchResultDTO

internal sealed class SearchInputViewState {
    object OnHideResult : SearchInputViewState()
    class OnShowResult(
        val searchResult: List<SmartSearchResultDTO>,
        val searchRequest: String
    ) : SearchInputViewState()
}
