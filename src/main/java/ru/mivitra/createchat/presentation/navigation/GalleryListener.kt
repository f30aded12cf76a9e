/*
 * Callback that receives the URI string of a picked avatar photo.
 */
package ru.mivitra.createchat.presentation.navigation

interface GalleryListener {
    fun onAvatarSelected(photoUri: String)
}
