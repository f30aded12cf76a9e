/*
 * Wraps a function as a LiveData Observer, passing each changed value straight to it.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer

internal class PaymentByQrFragmentObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        function(obj)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is PaymentByQrFragmentObserverAdapter && function == other.function

    /**
     * The hash follows the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
