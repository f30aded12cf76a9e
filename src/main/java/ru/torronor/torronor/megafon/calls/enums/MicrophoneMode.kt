/*
 * Two-state flag for whether the microphone is on or off.
 */
package ru.torronor.torronor.megafon.calls.enums

enum class MicrophoneMode {
    ON,
    OFF
}
