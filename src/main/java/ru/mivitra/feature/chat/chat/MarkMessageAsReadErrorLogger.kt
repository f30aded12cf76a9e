/*
 * Writes the throwable's string form as a debug line under the "CHAT.ViewModel" tag.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object MarkMessageAsReadErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Timber.tag("CHAT.ViewModel").d("markMessageAsRead for message error : $it")
    }
}
