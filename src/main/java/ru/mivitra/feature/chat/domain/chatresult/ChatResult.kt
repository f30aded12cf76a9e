/*
 * Closed set of outcomes: two singleton states, and a Failure that carries an integer code.
 */
package ru.mivitra.feature.chat.domain.chatresult

sealed class ChatResult {

    object Success : ChatResult()

    object InFlight : ChatResult()

    class Failure(val code: Int) : ChatResult()
}
