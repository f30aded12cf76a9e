/*
 * Lists the three call kinds the calls code distinguishes between.
 */
package ru.torronor.torronor.megafon.calls.enums

enum class CallingType {
    LIFE, LIFE_VIDEO, GSM
}
