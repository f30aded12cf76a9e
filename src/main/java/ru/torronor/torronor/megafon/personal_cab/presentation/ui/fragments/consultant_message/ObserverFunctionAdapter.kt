/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Equality and hashCode go
 * through the wrapped function, so two adapters around the same lambda compare equal.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * The other object must be both an Observer and a FunctionAdapter; then only their delegates
     * are compared.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = function.hashCode()
}
