/*
 * Fixed video defaults: a portrait 720 by 1280 frame, 30/1 frames per second, and bitrates in bits
 * per second.
 */
package ru.torronor.torronor.megafon.calls.utils.video_quality

object VideoQualityConstants {
    const val VIDEO_WIDTH = 720L
    const val VIDEO_HEIGHT = 1280L
    const val VIDEO_FPS_NUM = 30
    const val VIDEO_FPS_DE_NUM = 1
    const val VIDEO_AVG_BPS = 512*1000L
    const val VIDEO_MAX_BPS = 2048*1000L
}
