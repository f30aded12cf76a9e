/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes each changed value to
 * it. Equality and hash code come from the wrapped function, so two adapters around the same
 * function instance compare equal.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Class to proxy the FuncN interfaces to provide interop between Kotlin and Java lambdas.
 */
internal class ObserverFunctionAdapter(
    private val function: Function1<@ParameterName(name = "value") Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }

        // This accepts any Observer that is also a FunctionAdapter, not only this class, and then
        // compares the functions the two wrap.
        if (other !is Observer<*> || other !is FunctionAdapter) { return false }

        if (this.functionDelegate != other.functionDelegate)
        {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
