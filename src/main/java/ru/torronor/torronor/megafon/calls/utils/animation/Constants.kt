/*
 * Groups a width and height of 120 by 190, the same figures decreasePreview converts with dpToPx.
 */
package ru.torronor.torronor.megafon.calls.utils.animation

private object Constants{
    const val VIDEO_WIDTH = 120
    const val VIDEO_HEIGHT = 190
}
