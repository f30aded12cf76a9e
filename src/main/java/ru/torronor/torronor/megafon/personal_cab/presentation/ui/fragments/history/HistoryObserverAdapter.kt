package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import androidx.lifecycle.Observer

// Адаптер для преобразования Function1 в Observer
internal class HistoryObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is HistoryObserverAdapter && function == other.function

    /**
     * Hash comes from the wrapped function, matching equals, so two wrappers of one function hash
     * alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
