/*
 * Callback that receives the chosen avatar's image URI as a string.
 */
package ru.mivitra.contactprofile.presentation.navigation.listener

interface AvatarSelectorListener {
    fun onAvatarSelected(imageUri: String)
}
