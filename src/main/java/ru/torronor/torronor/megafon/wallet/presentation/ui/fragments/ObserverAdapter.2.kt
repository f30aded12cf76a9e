package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer. Equality and hash come from the wrapped function, so
 * removeObserver with a new wrapper around the same lambda still matches.
 */
private class ObserverAdapter<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate get() = function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter && functionDelegate == other.functionDelegate
    }
    override fun hashCode() = functionDelegate.hashCode()
    override fun onChanged(value: T) = function(value)
}
