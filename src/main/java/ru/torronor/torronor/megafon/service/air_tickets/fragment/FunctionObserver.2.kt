package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData Observer; FunctionAdapter exposes the wrapped function for
 * equality.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals, so wrappers of one function hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(arg: T) {
        function.invoke(arg)
    }
}
