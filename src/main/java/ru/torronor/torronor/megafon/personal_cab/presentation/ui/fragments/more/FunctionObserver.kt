/*
 * Wraps an (Any?) -> Unit lambda as a LiveData Observer and passes each value to it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        // Equality and hashCode both use the wrapped lambda, so two wrappers of one lambda count
        // as the same observer.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
