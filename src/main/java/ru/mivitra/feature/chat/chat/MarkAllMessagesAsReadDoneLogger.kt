/*
 * Writes one fixed debug line under the "CHAT.ViewModel" tag when invoked.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object MarkAllMessagesAsReadDoneLogger : () -> Unit {

    override fun invoke() {
        Timber.tag("CHAT.ViewModel").d("mark all messages as read completed")
    }
}
