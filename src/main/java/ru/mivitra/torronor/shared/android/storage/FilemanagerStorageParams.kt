/*
 * Groups the cache, media, files, per-type media, avatar, preview, uploads cache and sent sub
 * directory paths into one immutable value.
 */
package ru.mivitra.torronor.shared.android.storage

data class FilemanagerStorageParams(
    val cacheDir: String,
    val mediaDir: String,
    val filesDir: String,
    val imageDir: String,
    val videoDir: String,
    val audioDir: String,
    val documentDir: String,
    val avatarDir: String,
    val previewDir: String,
    val uploadsCacheDir: String,
    val sentSubDir: String
)
