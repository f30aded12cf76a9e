/*
 * Defines the states the dialer screen renders. Each carries the contact list and whether calling
 * is enabled, and Idle and Failure always disable calling.
 */
package ru.mivitra.life.dialer.presentation

import ru.mivitra.life.dialer.common.MviViewState

sealed class DialerViewState(
    val data: List<DialerContact>,
    val callEnabled: Boolean
) : MviViewState {
    object Idle : DialerViewState(data = listOf(), callEnabled = false)
    class Success(data: List<DialerContact>, callEnabled: Boolean) : DialerViewState(data, callEnabled)
    class Failure(data: List<DialerContact> = listOf()) : DialerViewState(data, callEnabled = false)
}
