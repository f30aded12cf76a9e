/*
 * Callback through which a chosen avatar's image URI is passed back.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.listener

interface RbAvatarSelectorListener {
    fun onAvatarSelected(imageUri: String)
}
