/*
 * Navigation contract that hands an avatar file's Uri on to be shared.
 */
package ru.mivitra.profile.navigation

import android.net.Uri

interface PersonalPhotoNavigator {

    fun shareUriFile(avatarFileUri: Uri)

}
