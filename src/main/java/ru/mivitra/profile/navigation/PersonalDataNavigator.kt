package ru.mivitra.profile.navigation

import android.net.Uri

/**
 * Transitions that start from the PersonalData screen. Each method performs one screen change.
 */
interface PersonalDataNavigator {

    /** Screen: PersonalData -> Screen: SelectAvatar */
    fun personalDataSelectAvatarScreen()

    /** Screen: PersonalData -> Screen: SelectCamera */
    fun personalDataSelectCameraScreen()

    /** Screen: PersonalData -> Screen: OpenAvatar */
    fun personalDataOpenAvatarScreen(avatarFileUri: Uri)

}
