/*
 * Connects the chat search pieces: chat actions go to the input controller, chat state goes to the
 * navigation controller, and the input controller's callbacks drive navigation and send each query
 * with its results to the injected search monitor. The init block sets those callbacks, so the
 * input controller is built during construction. The navigation controller is built only on the
 * first state update or result callback.
 */
package ru.mivitra.feature.chat.chat.search

import androidx.recyclerview.widget.RecyclerView
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.search.input.SearchInputController
import ru.mivitra.feature.chat.chat.search.input.SearchInputControllerImpl
import ru.mivitra.feature.chat.chat.search.monitor.SearchMonitor
import ru.mivitra.feature.chat.chat.search.navigation.SearchNavigationController
import ru.mivitra.feature.chat.chat.search.navigation.SearchNavigationControllerImpl

/**
 * Search manager
 */
class SearchManager(
    private val fragment: ChatFragment,
    private val recyclerView: RecyclerView?,
    private val chatId: Long,
    private val defaultSearchQuery: String?
) : ChatActionProcessor, KoinComponent {

    // Контролер, управляющий полем ввода для поиска
    private val inputController: SearchInputController by lazy {
        // The init block forces this during construction. The implementation reads fragment.view!!
        // in its constructor, so this manager must be created after the fragment's view exists.
        SearchInputControllerImpl(
            fragment = fragment,
            chatId = chatId,
            defaultSearchQuery = defaultSearchQuery
        )
    }

    // Навигатор по результатам
    private val navigationController: SearchNavigationController by lazy {
        SearchNavigationControllerImpl(
            fragment = fragment,
            recyclerView = recyclerView
        )
    }

    // Монитор поисковых запросов
    private val searchMonitor: SearchMonitor by inject()

    init {

        initInputController()
    }

    /**
     * Only the input controller sees actions, and it opens the search panel on
     * RequestSearchByChat.
     */
    override fun processAction(action: ChatAction) {

        // Пробрасываем событие в контролер поиска
        inputController.processAction(action)
    }

    /**
     * Обновление состояния
     */
    fun updateState(state: ChatState) {

        // Обновляем состояние навигатора
        navigationController.updateState(state)
    }

    /**
     * Инициализация поисковых действий контроллера поиска, для коммуникации между ними
     */
    private fun initInputController() {

        // The hide and clear paths send an empty query with an empty list to the monitor, while
        // shown results send the query together with its results.
        inputController.setActions(
            onHideSearchResultAction = {
                navigationController.onHideSearchResult()
            },
            onShowSearchResultAction = { result ->
                navigationController.onShowSearchResult(result)
            },
            onUpdateSearchRequestAction = { searchRequest, searchResult ->
                searchMonitor.updateSearchRequest(searchRequest, searchResult)
            }
        )
    }
}
