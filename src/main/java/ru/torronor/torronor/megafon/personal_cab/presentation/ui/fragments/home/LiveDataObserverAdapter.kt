/*
 * Wraps a one-argument function as a LiveData Observer that forwards each change to it. Equality
 * and hash code follow the wrapped function, so two adapters built over the same function count as
 * the same observer.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) :
    androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
