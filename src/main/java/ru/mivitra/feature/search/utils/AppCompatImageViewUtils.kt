/*
 * Loads an avatar into an image view through AvatarLoader with white text and a fade, using a
 * background colour chosen by whether the contact id is even or odd.
 */
package ru.mivitra.feature.search.utils

import android.graphics.Color

import androidx.appcompat.widget.AppCompatImageView

import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.feature.search.R

fun AppCompatImageView.loadAvatar(contactId: Long, title: String, avatarUri: String?) {
    val backgroundColor = contactId.generateBackgroundColorRes()
    // The primary background set in generateAvatarLoader is replaced by the parity colour before
    // load.
    generateAvatarLoader(this)
        .setImageUri(avatarUri)
        .setText(title)
        .setBackgroundColorRes(backgroundColor)
        .load()
}

private fun generateAvatarLoader(imageView: AppCompatImageView) =
    AvatarLoader(imageView)
        .setTextColor(Color.WHITE)
        .setBackgroundColorRes(R.color.primary)
        .setFadeEnabled(true)

/**
 * Example: id 42 gives accent and id 7 gives daisyBush; a negative odd id has remainder -1, so it
 * also gives daisyBush.
 */
private fun Long.generateBackgroundColorRes(): Int =
    if (this % 2 == 0L) R.color.accent
    else R.color.daisyBush
