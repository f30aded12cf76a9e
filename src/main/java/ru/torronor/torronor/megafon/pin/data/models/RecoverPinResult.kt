/*
 * Outcome of a PIN recovery: either recovered or canceled.
 */
package ru.torronor.torronor.megafon.pin.data.models

enum class RecoverPinResult {
    RECOVERED,
    CANCELED
}
