/*
 * Names the three screens an incoming-call flow can be sent to.
 */
package ru.torronor.torronor.megafon.calls.enums

enum class CallNavigateTo {
    CALL_ANSWER,
    CALL_MANAGE,
    CALL_KEYBOARD
}
