/*
 * Four video quality levels as plain enum constants, with no attached values.
 */
package ru.torronor.torronor.megafon.calls.utils

enum class VideoQuality {
    SD_360,
    SD,
    HD,
    FULL_HD
}
