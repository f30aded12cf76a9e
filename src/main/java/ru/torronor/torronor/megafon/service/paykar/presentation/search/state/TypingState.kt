/*
 * Three typing states; INACTIVE is its own value, separate from NOT_TYPING.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.search.state

enum class TypingState {
    INACTIVE,
    TYPING,
    NOT_TYPING
}
