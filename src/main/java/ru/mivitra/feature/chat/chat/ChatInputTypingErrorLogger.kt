/*
 * Error callback that logs the received throwable through Timber at error level.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object ChatInputTypingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
