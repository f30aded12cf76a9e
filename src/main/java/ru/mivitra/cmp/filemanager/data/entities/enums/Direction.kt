package ru.mivitra.cmp.filemanager.data.entities.enums

/**
 * Which way a queued file goes.
 */
enum class Direction {
    Download, Upload
}
