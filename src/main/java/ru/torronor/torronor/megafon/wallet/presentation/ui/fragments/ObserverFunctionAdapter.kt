/*
 * Lets a plain function be registered as a LiveData Observer, passing each value, null included,
 * straight to that function.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an Observer of nullable values.
 */
internal class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) { function(value) }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * count as one observer, for example when it is removed.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
