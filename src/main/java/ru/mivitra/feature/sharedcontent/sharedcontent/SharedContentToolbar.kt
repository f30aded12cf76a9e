/*
 * Drives a fragment's toolbar through three modes (initial, search and selection), showing or
 * hiding the title, search field and action buttons to match. Mode changes come from the
 * navigation button, the search button and onSelectedContentChanged, and each mode setter returns
 * early when that mode is already active. Every change to the search field restarts a debounce
 * Runnable on the main looper, which hands the field's text to onSearchQueryChanged once
 * searchQueryDelayInMs passes without another change. The view, forward and delete buttons pass
 * the last stored selection to their callbacks.
 */
package ru.mivitra.feature.sharedcontent.sharedcontent

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.SoftInput
import ru.mivitra.feature.sharedcontent.common.executeTaskOnViewLifecycleEvent
import ru.mivitra.feature.sharedcontent.common.hideSoftInput
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.totalAmount
import ru.mivitra.feature.sharedcontent.databinding.ScFragmentSharedContentBinding
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent

internal class SharedContentToolbar(
    private val fragment: Fragment,
    private val binding: ScFragmentSharedContentBinding,
    private val onArrowBackPressed: () -> Unit,
    private val onCloseSelectionMode: () -> Unit,
    private val onViewSelectedPressed: (SelectedContent) -> Unit,
    private val onForwardSelectedPressed: (SelectedContent) -> Unit,
    private val onDeleteSelectedPressed: (SelectedContent) -> Unit,
    private val onSearchQueryChanged: (String) -> Unit,
    private val searchQueryDelayInMs: Long,
    private val canDeleteSelectedContent: Boolean,
) {
    private val toolbar: Toolbar = binding.toolbarWidget
    private val titleTv: AppCompatTextView = binding.titleTv

    private val defaultTitleText = fragment.getString(R.string.sc_shared_content)
    private val searchQueryEt: AppCompatEditText = binding.searchQueryEt
    private val searchButtonFf: FrameLayout = binding.searchBtnFf
    private val clearSearchButtonFf: FrameLayout = binding.clearSearchBtnFf
    private val viewSelectedButtonFf: FrameLayout = binding.viewSelectedBtnFf
    private val forwardSelectedButtonFf: FrameLayout = binding.forwardSelectedBtnFf
    private val deleteSelectedButtonFf: FrameLayout = binding.deleteSelectedBtnFf

    /**
     * One debounce instance is shared by the text watcher and the view-lifecycle callback, so the
     * lifecycle callback can cancel whatever delivery is pending.
     */
    private val searchQueryTypingTask = SearchQueryTypingTask()

    /**
     * Starts as null so the first setDefaultMode call in init gets past its early-return guard and
     * applies the full initial layout. While it is null, navigation clicks do nothing.
     */
    private var mode: Mode? = null
    /**
     * Holds the last selection passed to onSelectedContentChanged. The action buttons read it at
     * click time, not at the time they were set up.
     */
    private var selectedContent: SelectedContent? = null

    /**
     * Listeners are attached before setDefaultMode runs, so the clearSearchQuery call inside it
     * already passes through the text watcher.
     */
    init {
        initNavButton()
        initSearchQueryEditText()
        initSearchButton()
        initClearSearchButton()
        initViewSelectedButton()
        initForwardSelectedButton()
        initDeleteSelectedButton()

        bindToFragment()

        setDefaultMode()
    }

    /**
     * A null selection or a total of 0 returns to initial mode, which also clears any search text.
     * A total of 3 enters selection mode with the title "3" and the view button hidden. A total of
     * 1 shows the view button, because setSelectionMode hides it on entry and this method decides
     * afterwards.
     */
    fun onSelectedContentChanged(newSelectedContent: SelectedContent?) {
        // The check compares references, so a new object with equal contents still updates the
        // toolbar.
        if (selectedContent === newSelectedContent) {
            return
        }
        selectedContent = newSelectedContent

        val selectedTotalItems = newSelectedContent?.totalAmount() ?: 0
        if (selectedTotalItems == 0) {
            setDefaultMode()
            return
        }

        setSelectionMode()

        val titleText = selectedTotalItems.toString()
        setTitleText(titleText)

        if (selectedTotalItems == 1) {
            showViewSelectedButton()
        } else {
            hideViewSelectedButton()
        }
    }

    /**
     * The same navigation button acts differently by mode: it leaves the screen in initial mode,
     * exits search in search mode, and closes selection in selection mode.
     */
    private fun initNavButton() {
        toolbar.setNavigationOnClickListener {
            when (mode) {
                Mode.INITIAL -> onArrowBackPressedWhenInitialMode()
                Mode.SEARCH -> onArrowBackPressedWhenSearchMode()
                Mode.SELECTION -> onArrowBackPressedWhenSelectionMode()
                null -> Unit
            }
        }
    }

    private fun onArrowBackPressedWhenInitialMode() {
        onArrowBackPressed()
    }

    private fun onArrowBackPressedWhenSearchMode() {
        setDefaultMode()
    }

    /**
     * The owner is notified before the toolbar resets itself to initial mode.
     */
    private fun onArrowBackPressedWhenSelectionMode() {
        onCloseSelectionMode()
        setDefaultMode()
    }

    private fun initSearchQueryEditText() {
        searchQueryEt.addTextChangedListener(SearchQueryTextWatcher())
    }

    private fun initSearchButton() {
        searchButtonFf.setOnClickListener {
            setSearchMode()
        }
    }

    private fun initClearSearchButton() {
        clearSearchButtonFf.setOnClickListener {
            clearSearchQuery()
        }
    }

    /**
     * Clicks that arrive while no selection is stored are ignored.
     */
    private fun initViewSelectedButton() {
        viewSelectedButtonFf.setOnClickListener {
            val selected = selectedContent
            if (selected != null) {
                onViewSelectedPressed(selected)
            }
        }
    }

    private fun initForwardSelectedButton() {
        forwardSelectedButtonFf.setOnClickListener {
            val selected = selectedContent
            if (selected != null) {
                onForwardSelectedPressed(selected)
            }
        }
    }

    private fun initDeleteSelectedButton() {
        deleteSelectedButtonFf.setOnClickListener {
            val selected = selectedContent
            if (selected != null) {
                onDeleteSelectedPressed(selected)
            }
        }
    }

    private fun bindToFragment() {
        fragment.executeTaskOnViewLifecycleEvent(this::doOnDestroyFragmentView)
    }

    /**
     * Removes any pending delivery from the main handler, so onSearchQueryChanged does not fire
     * after this point.
     */
    private fun doOnDestroyFragmentView() {
        searchQueryTypingTask.stop()
    }

    /**
     * Hiding the field and clearing its text means leaving search discards the typed query.
     */
    private fun setDefaultMode() {
        if (Mode.INITIAL == mode) return
        mode = Mode.INITIAL
        setNavIconArrowBack()
        showTitle()
        setDefaultTitleText()
        hideSearchQueryEditText()
        clearSearchQuery()
        hideSoftInput()
        showSearchButton()
        hideClearSearchButton()
        hideViewSelectedButton()
        hideForwardSelectedButton()
        hideDeleteSelectedButton()
    }

    /**
     * The title text is reset even though the title is hidden, so a count left over from selection
     * mode is not kept.
     */
    private fun setSearchMode() {
        if (Mode.SEARCH == mode) return
        mode = Mode.SEARCH
        setNavIconArrowBack()
        hideTitle()
        setDefaultTitleText()
        showSearchQueryEditText()
        requestFocusForSearchQueryEditText()
        showSoftInputForSearchQueryEditText()
        hideSearchButton()
        hideClearSearchButton()
        hideViewSelectedButton()
        hideForwardSelectedButton()
        hideDeleteSelectedButton()
    }

    /**
     * The title text is not set here; onSelectedContentChanged sets it to the count right after
     * this call.
     */
    private fun setSelectionMode() {
        if (Mode.SELECTION == mode) return
        mode = Mode.SELECTION
        setNavIconClose()
        showTitle()
        hideSearchQueryEditText()
        clearSearchQuery()
        hideSoftInput()
        hideSearchButton()
        hideClearSearchButton()
        hideViewSelectedButton()
        showForwardSelectedButton()
        showDeleteSelectedButtonIfCan()
    }

    private fun setNavIconArrowBack() {
        toolbar.setNavigationIcon(R.drawable.sc_ic_arrow_back_white_24dp)
    }

    private fun setNavIconClose() {
        toolbar.setNavigationIcon(R.drawable.sc_ic_close_white_24dp)
    }

    private fun showTitle() {
        titleTv.showViewIfNotYet()
    }

    private fun hideTitle() {
        titleTv.hideViewIfNotYet()
    }

    private fun setDefaultTitleText() {
        setTitleText(defaultTitleText)
    }

    private fun setTitleText(text: String) {
        titleTv.text = text
    }

    private fun showSearchQueryEditText() {
        searchQueryEt.showViewIfNotYet()
    }

    private fun hideSearchQueryEditText() {
        searchQueryEt.hideViewIfNotYet()
    }

    private fun requestFocusForSearchQueryEditText() {
        searchQueryEt.requestFocus()
    }

    private fun showSoftInputForSearchQueryEditText() {
        // The keyboard is requested 500 ms later through the field's own message queue, after
        // focus has been requested. This post is not cancelled if the mode changes in the
        // meantime.
        searchQueryEt.postDelayed({
            SoftInput.showFor(searchQueryEt)
        }, 500)
    }

    private fun hideSoftInput() {
        fragment.hideSoftInput()
    }

    /**
     * setText goes through SearchQueryTextWatcher, so clearing also hides the clear button and
     * schedules delivery of an empty query.
     */
    private fun clearSearchQuery() {
        searchQueryEt.setText(null)
    }

    private fun showSearchButton() {
        searchButtonFf.showViewIfNotYet()
    }

    private fun hideSearchButton() {
        searchButtonFf.hideViewIfNotYet()
    }

    private fun showClearSearchButton() {
        clearSearchButtonFf.showViewIfNotYet()
    }

    private fun hideClearSearchButton() {
        clearSearchButtonFf.hideViewIfNotYet()
    }

    private fun showViewSelectedButton() {
        viewSelectedButtonFf.showViewIfNotYet()
    }

    private fun hideViewSelectedButton() {
        viewSelectedButtonFf.hideViewIfNotYet()
    }

    private fun showForwardSelectedButton() {
        forwardSelectedButtonFf.showViewIfNotYet()
    }

    private fun hideForwardSelectedButton() {
        forwardSelectedButtonFf.hideViewIfNotYet()
    }

    /**
     * The delete button appears only when the constructor flag allows it. Hiding it happens
     * regardless of the flag.
     */
    private fun showDeleteSelectedButtonIfCan() {
        if (!canDeleteSelectedContent) return
        deleteSelectedButtonFf.showViewIfNotYet()
    }

    private fun hideDeleteSelectedButton() {
        deleteSelectedButtonFf.hideViewIfNotYet()
    }

    fun saveState(outState: Bundle) {
    }

    fun restoreState(inState: Bundle) {
    }

    private enum class Mode {
        INITIAL,
        SEARCH,
        SELECTION,
    }

    /**
     * Runs for typed and programmatic changes alike, which keeps the clear button visible only
     * while there is text.
     */
    private inner class SearchQueryTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                hideClearSearchButton()
            } else {
                showClearSearchButton()
            }

            searchQueryTypingTask.start()
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    // Delivers the search query only after typing pauses for searchQueryDelayInMs.
    private inner class SearchQueryTypingTask : Runnable {

        private val mainHandler = Handler(Looper.getMainLooper())

        private var isTyping = false

        /**
         * Runs on the main looper once the delay has passed without a restart.
         */
        override fun run() {
            isTyping = false
            sendSearchQuery()
        }

        /**
         * isTyping is true exactly while a post is pending, so stop is skipped only when there is
         * nothing to remove. With a 300 ms delay and changes at 0, 100 and 250 ms, each change
         * removes the previous post, and only the post made at 250 runs, at 550 ms.
         */
        fun start() {
            if (isTyping) {
                stop()
            }

            isTyping = true

            mainHandler.postDelayed(this, searchQueryDelayInMs)
        }

        fun stop() {
            isTyping = false

            mainHandler.removeCallbacks(this)
        }

        private fun sendSearchQuery() {
            // Reads the field when the task runs, not when the change happened, so it sends the
            // latest text.
            val query = searchQueryEt.text.toString()
            onSearchQueryChanged(query)
        }
    }

}
