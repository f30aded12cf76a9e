/*
 * Outcome of one dial action: a contact list, or a failure with calling disabled.
 */
package ru.mivitra.life.dialer.presentation

import ru.mivitra.life.dialer.common.MviResult

sealed class DialResult(val callEnabled: Boolean): MviResult {

    class Success(val data: List<DialerContact>, callEnabled: Boolean): DialResult(callEnabled)

    object Failure: DialResult(false)
}
