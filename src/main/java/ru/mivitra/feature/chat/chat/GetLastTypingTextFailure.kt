/*
 * Error callback that logs the throwable through Timber and changes no state.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object GetLastTypingTextFailure : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
