package ru.torronor.torronor.megafon.service.echipta.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to [Observer], delegating equality and hash code to the wrapped function
 */
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    /**
     * Two adapters that wrap the same function are equal, so LiveData treats them as the same
     * observer when one is added or removed.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.getFunctionDelegate()
    } else false

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept consistent with equals by hashing the same wrapped function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
