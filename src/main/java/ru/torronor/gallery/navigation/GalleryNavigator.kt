package ru.torronor.gallery.navigation

import ru.torronor.gallery.models.remote.MediaDTO

/**
 * Implemented by the activity that hosts the gallery's screens.
 */
interface GalleryNavigator {
    /** Shows the gallery's first screen (the albums). */
    fun galleryStartFirstScreen()

    /** Hands back the files the user confirmed on the items screen. */
    fun galleryComplete(mediaFiles: List<MediaDTO>)
}
