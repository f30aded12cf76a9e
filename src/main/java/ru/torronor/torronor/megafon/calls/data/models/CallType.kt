/*
 * Call kinds stored in CallHistory.type: voice and video, each in three variants.
 */
package ru.torronor.torronor.megafon.calls.data.models

enum class CallType {
    INCOME,
    OUTCOME,
    MISSED,
    VIDEO_INCOME,
    VIDEO_OUTCOME,
    VIDEO_MISSED
}
