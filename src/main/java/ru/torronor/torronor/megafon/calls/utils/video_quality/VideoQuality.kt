/*
 * Quality levels declared lowest to highest, stepped through one at a time by the bitrate adapter.
 */
package ru.torronor.torronor.megafon.calls.utils.video_quality

enum class VideoQuality { SD_360, SD, HD, FULL_HD }
