/*
 * Logs a connection monitor error with its stack trace at error level.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ConnectionErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.tag("SIP_CALL.callEvents").e(e, "startConnectionMonitor()")
    }
}
