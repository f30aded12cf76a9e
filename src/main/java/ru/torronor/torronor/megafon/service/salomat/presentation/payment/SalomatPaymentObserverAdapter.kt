/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash come from the
 * wrapped function. Two adapters around the same function therefore compare equal when LiveData
 * looks an observer up to add or remove it.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SalomatPaymentObserverAdapter(private val function: Function1<Any?, Unit>) :
    androidx.lifecycle.Observer<Any?>,
    FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is not also a FunctionAdapter is never equal to this one.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return functionDelegate == other.functionDelegate
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
