/*
 * Contract for a panel that steps through search matches. It takes chat state updates and is told
 * to show a result list or hide.
 */
package ru.mivitra.feature.chat.chat.search.navigation

import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.feature.chat.chat.ChatState

interface SearchNavigationController {
    fun updateState(state: ChatState)
    fun onHideSearchResult()
    fun onShowSearchResult(result: List<SmartSearchResultDTO>)
}
