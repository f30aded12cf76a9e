package ru.mivitra.android.components.fcm.pushes.parser

/**
 * Each constant's name equals its id. CategoryExtPushTypeParser matches category_ext with valueOf, so
 * renaming a constant changes which values are recognised.
 */
enum class DataPushCategory(val id: String) {
    NEW_MISSED_MESSAGE("NEW_MISSED_MESSAGE"),
    NEW_USER("NEW_USER"),
    NEW_CALL("NEW_CALL"),
    NEW_MISSED_CALL("NEW_MISSED_CALL"),
    ABORT_MESSAGE("ABORT_MESSAGE"),
    ABORT_CALL("ABORT_CALL"),
    ANSWERED_CALL("ANSWERED_CALL"),
    UNIDENTIFIED("UNIDENTIFIED")

}
