/*
 * Search screen that forwards typed text to SearchViewModel and draws the states it publishes. The
 * view model is observed from onActivityCreated. Typing is subscribed in onStart and cleared in
 * onStop, so text reaches the view model only between those two calls. Each state is handed to
 * SearchResultView. Taps in that view go to the injected navigator, and the back button goes to
 * the activity.
 */
package ru.mivitra.feature.search.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.navigation.SearchNavigator
import ru.mivitra.feature.search.search.view.SearchResultView
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SearchFragment : Fragment() {

    companion object {
        /**
         * Debounce window in milliseconds: typing "a", "ab" and "abc" less than 500 ms apart sends
         * only "abc", 500 ms after the last key.
         */
        private const val TIMER_TO_TYPING = 500L
    }

    /**
     * Each view is looked up on first use and then cached by lazy; view!! throws if it is first
     * read while the fragment has no view.
     */
    private val backButton: AppCompatImageView by lazy {
        view!!.findViewById<AppCompatImageView>(R.id.search_toolbar_back_button)
    }

    private val closeButton: AppCompatImageView by lazy {
        view!!.findViewById<AppCompatImageView>(R.id.search_toolbar_close_button)
    }

    private val inputText: AppCompatEditText by lazy {
        view!!.findViewById<AppCompatEditText>(R.id.search_toolbar_input_text)
    }

    private val contentContainer: SearchResultView by lazy {
        view!!.findViewById<SearchResultView>(R.id.search_content_container)
    }

    /**
     * The hosting activity is passed as a Koin parameter when the navigator is resolved.
     */
    private val navigator: SearchNavigator by inject { parametersOf(activity) }

    private val viewModel by viewModel<SearchViewModel>()

    /**
     * Holds the typing subscription; clear() leaves it usable, so each onStart can add a new one.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on create view")

        return inflater.inflate(R.layout.ms_fragment_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on activity created")

        initSearchViewModelObserver()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on start")

        viewModel.onStart()
        // textChanges emits the current text on subscribe, so each start sends onSearch with the
        // current text once the debounce passes; a leading empty text is skipped so the recent
        // chats stay.
        initTypingListener()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on resume")

        inputText.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on pause")

        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("TAG_SEARCH_MODULE").i("activity (search) -> on stop")

        // Removes the debounced text subscription, so no onSearch is sent while the fragment is
        // stopped.
        disposables.clear()
    }

    private fun initListeners() {
        backButton.setOnClick { activity?.onBackPressed() }
        // The text is cleared and onSearch("") is sent at once; also runs even when text is null.
        // If non-empty text came earlier, the cleared text is no longer skipped, so a second
        // onSearch("") follows after the debounce.
        closeButton.setOnClick { inputText.text?.clear().also { viewModel.onSearch("") } }
        // The first lambda handles chat taps and the second contact taps; a null searchQuery is
        // sent as an empty string.
        contentContainer.setListeners(
            { chat -> navigator.openSearchChatDetailScreen(chat.id, chat.searchQuery.orEmpty()) },
            { contact -> navigator.openSearchContactDetailScreen(contact.id) }
        )
    }

    private fun initTypingListener() {
        // Subscribed on the main thread, where the EditText is read; observeOn moves onSearch to
        // the io scheduler, so the view model is called off the main thread.
        inputText.textChanges()
            .map { it.toString() }
            .skipWhile { it.isEmpty() }
            .debounce(TIMER_TO_TYPING, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { s -> viewModel.onSearch(s.toString()) }
            )
            .addTo(disposables)
    }

    private fun initSearchViewModelObserver() {
        viewModel.observable.observe(this@SearchFragment, Observer<SearchViewState> { state ->
            val stateName = state?.javaClass?.simpleName
            Timber.tag("TAG_SEARCH_MODULE").i("render (search) -> $stateName")

            // A null state or any other state type reaches else and throws, with "null" as the
            // name when state is null.
            when (state) {
                is SearchViewState.OnHideResult -> renderOnHideResult()
                is SearchViewState.OnShowResult -> renderOnShowResult(state)
                is SearchViewState.OnShowRecentChats -> renderOnRecentChats(state)
                else -> throw RuntimeException("render (search) -> $stateName is unknown")
            }
        })
    }

    private fun renderOnHideResult() {
        contentContainer.clearResult()
    }

    private fun renderOnShowResult(state: SearchViewState.OnShowResult) {
        contentContainer.showResult(state.result)
    }

    private fun renderOnRecentChats(state: SearchViewState.OnShowRecentChats) {
        contentContainer.showRecentChats(state.chats)
    }

}
