package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Обсервер, который передаёт значение ливдаты в функцию
 * обсерверы равны, если у них одна и та же функция
 */
class FunctionObserver (
    private val function: (t: Any?) -> Unit,
): Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Wrappers around the same function are equal, so a new wrapper matches one already
            // registered as an observer.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // The hash follows the function so it stays consistent with equals.
        return functionDelegate.hashCode()
    }
}
