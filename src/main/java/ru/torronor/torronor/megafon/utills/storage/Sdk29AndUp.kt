package ru.torronor.torronor.megafon.utills.storage

import android.os.Build

/**
 * Helper function that runs the given [onSdk29] function if the
 * android version is >= 29
 */
inline fun <T> sdk29AndUp(onSdk29: () -> T): T? {
    // Below API 29 the block is skipped and null is returned, so callers must handle null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        onSdk29()
    } else null
}
