/*
 * Writes one fixed debug line under the "CHAT.ViewModel" tag when invoked.
 */
package ru.mivitra.feature.chat.chat

import timber.log.Timber

internal object MarkMessageAsReadDoneLogger : () -> Unit {

    override fun invoke() {
        Timber.tag("CHAT.ViewModel").d("markMessageAsRead for message complete")
    }
}
