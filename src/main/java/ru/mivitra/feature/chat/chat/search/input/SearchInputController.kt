package ru.mivitra.feature.chat.chat.search.input

import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.feature.chat.chat.ChatActionProcessor

/**
 * Контроллер поля ввода для поиска
 */
interface SearchInputController: ChatActionProcessor {

    /**
     * Установка действий
     */
    fun setActions(
        onHideSearchResultAction: () -> Unit,
        onShowSearchResultAction: (List<SmartSearchResultDTO>) -> Unit,
        onUpdateSearchRequestAction: (searchRequest: String, listOfSearchResults: List<SmartSearchResultDTO>) -> Unit
    )

}
