/*
 * Receives a loaded avatar drawable and assigns it, together with the user captured at
 * construction, to the fragment's avatar property.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import android.graphics.drawable.Drawable

import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser

class AvatarResourceCallbackB(private val fragment: HomeFragment, private val user: GetOwnUser) :
    ((drawable: Drawable) -> Unit) {
    override fun invoke(drawable: Drawable) {
        fragment.avatar = (user, drawable)
    }
}
