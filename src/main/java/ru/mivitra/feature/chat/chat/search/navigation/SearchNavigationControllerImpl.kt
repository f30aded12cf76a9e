/*
 * Drives the chat's search navigation panel. It shows the panel with a result list, steps through
 * the matches with two buttons and scrolls the RecyclerView to the selected message. The counter
 * holds the current index. Scrolling finds that message among the chat messages from the last
 * updateState call. Before the first onShowSearchResult, the counter sits at index zero with size
 * zero, so both buttons return early without reading searchResult.
 */
package ru.mivitra.feature.chat.chat.search.navigation

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.components.coredata.dao.SmartSearchResultDTO
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.utils.scrollToMessage
import ru.mivitra.shared.android.utils.setOnClick

internal class SearchNavigationControllerImpl(
    private val fragment: ChatFragment,
    private val recyclerView: RecyclerView?
) : SearchNavigationController {

    /**
     * Looked up once at construction, so the fragment's view must already exist or the !! throws.
     */
    private val searchNavigationPanel =
        fragment.view!!.findViewById<View>(R.id.chat_search_navigation_panel)

    private var currentChatState: ChatState? = null

    private val upButton: AppCompatImageView =
        searchNavigationPanel.findViewById(R.id.search_navigation_up_button)

    private val downButton: AppCompatImageView =
        searchNavigationPanel.findViewById(R.id.search_navigation_down_button)

    /**
     * Created on first use, which also looks up the counter text view in the fragment's view.
     */
    private val counter by lazy { SearchNavigationCounter(fragment) }

    private lateinit var searchResult: List<SmartSearchResultDTO>

    init {
        initListeners()
    }

    override fun updateState(state: ChatState) {
        this.currentChatState = state
    }

    override fun onHideSearchResult() {
        hideSearchNavigationPanel()
    }

    override fun onShowSearchResult(result: List<SmartSearchResultDTO>) {
        this.searchResult = result

        showSearchNavigationPanel()
        // Resets the index to 0 before scrolling, so each new result starts at its first match.
        counter.init(searchResult.size)
        goToFirstElement()
    }

    private fun initListeners() {
        // The up button moves to a higher index and the down button to a lower one. Each stops at
        // its end of the list.
        upButton.setOnClick {
            goToNextElement()
        }

        downButton.setOnClick {
            goToPreviousElement()
        }
    }

    private fun showSearchNavigationPanel() {
        searchNavigationPanel.visibility = View.VISIBLE
    }

    private fun hideSearchNavigationPanel() {
        searchNavigationPanel.visibility = View.GONE
    }

    private fun goToFirstElement() {
        // An empty result only shows the panel with a zero counter; nothing is scrolled.
        if (searchResult.isEmpty()) return
        scrollToNewElement()
    }

    private fun goToNextElement() {
        // With three matches the index stops at 2. With no matches, isMaxSize is true and the
        // press is ignored.
        if (counter.isMaxSize()) return
        resetBackgroundCurrentElement()
        counter.increase()
        scrollToNewElement()
    }

    private fun goToPreviousElement() {
        if (counter.isMinSize()) return
        resetBackgroundCurrentElement()
        counter.reduce()
        scrollToNewElement()
    }

    private fun scrollToNewElement() {
        // If updateState was never called, list is null and is passed to scrollToMessage as it is.
        val list = currentChatState?.messages
        val message = searchResult[counter.get()].message
        recyclerView?.scrollToMessage(message, list)
    }

    private fun resetBackgroundCurrentElement() {
    }
}
