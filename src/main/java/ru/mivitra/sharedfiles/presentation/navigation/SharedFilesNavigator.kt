/*
 * Navigation contract: videos open a video screen, images open a gallery.
 */
package ru.mivitra.sharedfiles.presentation.navigation

import ru.mivitra.sharedfiles.domain.model.SharedFile

interface SharedFilesNavigator {
    fun openVideo(file: SharedFile.Video)
    fun openGallery(file: SharedFile.Image)
}
