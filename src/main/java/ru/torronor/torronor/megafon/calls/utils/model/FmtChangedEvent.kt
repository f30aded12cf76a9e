/*
 * Holds the new frame width and height from a pjsua2 format-change event, built by the companion
 * and compared against another size by field equality.
 */
package ru.torronor.torronor.megafon.calls.utils.model

import org.pjsip.pjsua2.MediaFmtChangedEvent

data class FmtChangedEvent(
    val width: Long,
    val height: Long
) {
    fun isFmtValueEqualsToNewValue(width: Long, height: Long): Boolean =
        this.width == width && this.height == height

    companion object {
        fun toFmtChangedEvent(event: MediaFmtChangedEvent): FmtChangedEvent =
            FmtChangedEvent(width = event.newWidth, height = event.newHeight)
    }
}
