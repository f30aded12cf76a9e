/*
 * Wraps a plain function as a LiveData Observer whose equals and hashCode come from that function,
 * so two wrappers of one function compare equal.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter
{
    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean
    {
        // An observer that isn't a FunctionAdapter is never equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val thisFun = getFunctionDelegate()
        val thatFun = other.getFunctionDelegate()
        return thisFun == thatFun
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
