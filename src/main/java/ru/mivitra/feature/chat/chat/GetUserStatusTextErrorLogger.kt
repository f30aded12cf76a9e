/*
 * Logs a throwable at error level through Timber, stack trace included.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object GetUserStatusTextErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
