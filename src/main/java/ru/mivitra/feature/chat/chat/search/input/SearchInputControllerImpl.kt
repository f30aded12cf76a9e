/*
 * Drives the chat's search input panel: it opens and closes the panel, debounces typed text into
 * SearchInputViewModel, and turns the view model's states into the callbacks given through
 * setActions. Text passes through a 500 ms debounce to viewModel.onSearch on the IO scheduler. The
 * resulting LiveData state is rendered either as a hide (empty query, empty list) or as a show
 * (query plus results). The callbacks are null until setActions is called, so events before then
 * reach nobody. The fragment's view must exist at construction.
 */
package ru.mivitra.feature.chat.chat.search.input

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.mivitra.feature.chat.R
import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.common.executeTaskOnViewLifecycleEvent
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import timber.log.Timber

/**
 * Controller of input to smart search
 */
class SearchInputControllerImpl(
    private val fragment: ChatFragment,
    private val chatId: Long,
    private val defaultSearchQuery: String?
) : SearchInputController {

    /**
     * With a default query, the hot request fires 1000 ms after start and the typing debounce adds
     * 500 ms, so the search runs about 1500 ms after start.
     */
    companion object {

        // Отсрочка перед горячим запросом
        private const val DELAY_TO_MAKE_HOT_REQUEST = 1000L

        // Timer to typing
        private const val TIMER_TO_TYPING = 500L
    }

    // Actions

    private var onHideSearchResultAction: (() -> Unit)? = null

    private var onShowSearchResultAction: ((List<SmartSearchResultDTO>) -> Unit)? = null

    /**
     * Every call site uses a safe call, so each callback is a no-op until setActions assigns it.
     */
    private var onUpdateSearchRequestAction: ((
        searchRequest: String,
        listOfSearchResults: List<SmartSearchResultDTO>) -> Unit)? = null

    // Views

    private val searchInputPanel: View = fragment.view!!.findViewById(R.id.chat_search_input_panel)

    private val backButton: AppCompatImageView = searchInputPanel.findViewById(R.id.search_input_back_button)

    private val closeButton: AppCompatImageView = searchInputPanel.findViewById(R.id.search_input_close_button)

    private val searchText: AppCompatEditText = searchInputPanel.findViewById(R.id.search_input_text_view)

    // Dependencies

    private val viewModel: SearchInputViewModel by lazy {
        SearchInputViewModel(chatId)
    }

    private val disposables = CompositeDisposable()

    /**
     * The Handler is created without a looper argument, so it posts to the looper of the
     * constructing thread, and the delayed hot request that touches views runs there.
     */
    private val handler = Handler()

    init {

        initFragment()
        initViewModelObserver()
        initListeners()
        // textChanges emits the field's current text on subscription, so one search for the
        // initial text follows after the debounce.
        initTypingListener()
    }

    override fun processAction(action: ChatAction) {

        // Only RequestSearchByChat opens the panel, and every other action is ignored.
        when (action) {
            is ChatAction.RequestSearchByChat -> {
                showSearchInputPanel()
            }
            else -> Unit
        }
    }

    override fun setActions(
        onHideSearchResultAction: () -> Unit,
        onShowSearchResultAction: (List<SmartSearchResultDTO>) -> Unit,
        onUpdateSearchRequestAction: (String, List<SmartSearchResultDTO>) -> Unit
    ) {
        this.onHideSearchResultAction = onHideSearchResultAction
        this.onShowSearchResultAction = onShowSearchResultAction
        this.onUpdateSearchRequestAction = onUpdateSearchRequestAction
    }

    /**
     * Инициализация
     */
    private fun initFragment() {

        // The destroy-view task stops the typing subscription, drops any pending hot request and
        // clears the view model.
        fragment.executeTaskOnViewLifecycleEvent(
            onStartTask = { makeHotSearchRequest() },
            onDestroyViewTask = {
                disposables.clear()
                handler.removeCallbacksAndMessages(null)
                viewModel.onCleared()
            }
        )
    }

    /**
     * Make search request
     *
     * Этот метод нужен для того ,чтоб запросить поиск сразу, когда открется панель поиска
     */
    private fun makeHotSearchRequest() {

        // A null or empty default query schedules nothing.
        if (defaultSearchQuery.isNullOrEmpty()) {
            return
        }

        handler.postDelayed(
            {
                showSearchInputPanel()
                // Setting the text feeds the typing pipeline, so the search itself runs through
                // the debounce, not here.
                searchText.setText(defaultSearchQuery)
            },
            DELAY_TO_MAKE_HOT_REQUEST
        )
    }

    /**
     * Инициализация слушателей поисковой панели и ее промежуточных действий
     */
    private fun initListeners() {

        /**
         * Назад
         */
        backButton.setOnClick {
            hideSearchInputPanel()
            onHideSearchResultAction?.invoke()
            // Back hides the panel but keeps the typed text, then reports the hide and an empty
            // query with no results.
            onUpdateSearchRequestAction?.invoke("", emptyList())
        }

        /**
         * Очистка
         */
        closeButton.setOnClick {
            // Clearing emits an empty text change, which after the debounce also reaches
            // viewModel.onSearch with an empty string, and the panel stays open.
            clearInput()
            onHideSearchResultAction?.invoke()
            onUpdateSearchRequestAction?.invoke("", emptyList())
        }
    }

    /**
     * Инициализация слушателя набора
     */
    private fun initTypingListener() {

        // Only text left unchanged for 500 ms passes, so typing a, ab and abc within that window
        // gives one search for abc. Subscription happens on the main thread, where the text
        // listener attaches, and onSearch runs on the IO scheduler.
        val observable = searchText.textChanges()
            .debounce(TIMER_TO_TYPING, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())

        // An error is logged and ends the stream, and after that typing starts no further
        // searches.
        observable.subscribeBy(
            onNext = {
                viewModel.onSearch(it.toString())
            },
            onError = {
                Timber.e(it)
            }
        ).addTo(disposables)
    }

    private fun showSearchInputPanel() {
        searchInputPanel.visibility = View.VISIBLE

        searchText.showKeyboard()
    }

    private fun hideSearchInputPanel() {
        searchInputPanel.visibility = View.GONE

        searchText.clearFocus()

        fragment.onHideSearchPanel()
    }

    /**
     * Clear search input
     */
    private fun clearInput() {
        searchText.text?.clear()
    }

    /**
     * View Model init
     */
    private fun initViewModelObserver() {
        viewModel
            .observable
            .observe(
                fragment,
                Observer {
                    val simpleName = it?.javaClass?.simpleName
                    Timber.tag("TAG_CHAT_SEARCH").i("render (search) -> $simpleName")
                    // Any other state, including null, throws on the main thread.
                    when (it) {
                        is SearchInputViewState.OnHideResult -> {
                            renderOnHideResult()
                        }
                        is SearchInputViewState.OnShowResult -> {
                            renderOnShowResult(it)
                        }
                        else -> throw RuntimeException("render (search) -> $simpleName is unknown")
                    }
                })
    }

    /**
     * Render hide search result
     */
    private fun renderOnHideResult() {
        onHideSearchResultAction?.invoke()
        // These are the same reports the back and close buttons send, so the callbacks cannot tell
        // a hide from the view model from a hide by the user.
        onUpdateSearchRequestAction?.invoke("", emptyList())
    }

    /**
     * Render show search result
     */
    private fun renderOnShowResult(state: SearchInputViewState.OnShowResult) {

        // Результат поиска
        val searchResult = state.searchResult

        // Запрос поиска
        val searchRequest = state.searchRequest

        // Диспатчим команду для отображения резулттатов
        onShowSearchResultAction?.invoke(searchResult)

        // Обновляем поисковый запрос
        onUpdateSearchRequestAction?.invoke(searchRequest, searchResult)
    }
}
