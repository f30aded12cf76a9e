/*
 * Callback that receives the photo URI chosen as a group chat avatar.
 */
package ru.mivitra.rbgroupchat.presentation.navigation

interface RbGalleryListener {
    fun onAvatarSelected(photoUri: String)
}
