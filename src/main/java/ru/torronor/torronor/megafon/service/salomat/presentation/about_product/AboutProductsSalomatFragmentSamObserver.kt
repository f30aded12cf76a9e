/*
 * Adapts a Kotlin function into a LiveData Observer that passes every emitted value to it.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AboutProductsSalomatFragmentSamObserver(private val function: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*>) {
            false
        } else if (other !is FunctionAdapter) {
            false
        } else {
            // Equality and hashCode both go through the wrapped function, so two wrappers around
            // the same function compare equal and hash alike.
            functionDelegate == other.functionDelegate
        }
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
