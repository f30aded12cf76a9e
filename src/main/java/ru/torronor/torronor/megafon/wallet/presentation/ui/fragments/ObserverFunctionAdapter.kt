package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override val functionDelegate get() = function

    override fun onChanged(value: Any?) { function(value) }

    /**
     * Wrappers of the same function compare equal and hash alike, so equality follows the
     * function, not the wrapper.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
