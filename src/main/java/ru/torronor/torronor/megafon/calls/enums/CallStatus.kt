/*
 * Separates a call still ringing from one already in progress.
 */
package ru.torronor.torronor.megafon.calls.enums

enum class CallStatus {
    INCOME,
    ON_GOING
}
