/*
 * Tracks the selected match index within a result list of known size. It shows that index in the
 * panel's counter text as a one-based position. Callers check isMaxSize or isMinSize before
 * calling increase or reduce, because those two methods do not bound the index themselves.
 */
package ru.mivitra.feature.chat.chat.search.navigation

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatFragment

internal class SearchNavigationCounter(private val fragment: ChatFragment) {

    private var counter = 0
    private var maxSize = 0

    private val searchNavigationPanel =
        fragment.view!!.findViewById<View>(R.id.chat_search_navigation_panel)

    private val counterText: AppCompatTextView =
        searchNavigationPanel.findViewById(R.id.search_navigation_counter_view)

    fun get() = counter

    /**
     * A size of zero counts as the end, so an empty result cannot be stepped forward.
     */
    fun isMaxSize() = maxSize == 0 || counter == maxSize - 1

    fun isMinSize() = counter == 0

    fun init(maxSize: Int) {
        counter = 0

        this.maxSize = maxSize

        updateCounterInfo()
    }

    fun increase() {
        counter++
        updateCounterInfo()
    }

    fun reduce() {
        counter--
        updateCounterInfo()
    }

    private fun updateCounterInfo() {
        // For index 0 of 5 this passes 1 and 5 to the format string. For an empty result it passes
        // 0 and 0.
        val normalizedCurrentCounter = if (maxSize == 0) 0 else counter + 1
        val string = fragment.getString(
            R.string.chat_search_navigation_counter,
            normalizedCurrentCounter,
            maxSize
        )
        counterText.text = string
    }

}
