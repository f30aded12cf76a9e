/*
 * Mutable settings for loading an avatar: the fallback strategy, image URI, placeholder drawable,
 * fallback text with its size, colors and background, an optional fade animation, and Glide flags.
 * setDefaultSettings resets a reused instance to the values a new one starts with.
 */
package ru.mivitra.components.commons.avatar

import android.graphics.Color
import ru.mivitra.components.commons.R

class AvatarLoaderSettings {

    var strategy: AvatarLoaderStrategy = AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER

    var imageUri: String? = null
    /**
     * Holds a drawable resource id, not a URI.
     */
    var placeholderRes: Int = R.drawable.avatar_private_stub
    var textValue: String? = null
    var textSizePercentage: Int = 40
    var textColor: Int = Color.BLACK
    var backgroundColor: Int = Color.WHITE

    var isFadeAnimEnabled: Boolean = false
    var fadeAnimDurationInMs: Int = 300

    var useGlide: Boolean = true
    var isGlideFixEnabled: Boolean = true

    /**
     * Restores every field to its initial value. The initializers use literals while this method
     * uses the companion constants, so a changed default must be edited in both places to stay in
     * sync.
     */
    fun setDefaultSettings() {
        strategy = AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER

        imageUri = null
        placeholderRes = R.drawable.avatar_private_stub
        textValue = null
        textSizePercentage = TEXT_SIZE_PERCENTAGE_DEFAULT
        textColor = TEXT_COLOR_DEFAULT
        backgroundColor = BACKGROUND_COLOR_DEFAULT

        isFadeAnimEnabled = FADE_ANIM_ENABLED_DEFAULT
        fadeAnimDurationInMs = FADE_ANIM_DURATION_IN_MS_DEFAULT

        useGlide = GLIDE_USE_DEFAULT
        isGlideFixEnabled = GLIDE_FIX_ENABLED_DEFAULT
    }

    companion object {
        const val TEXT_SIZE_PERCENTAGE_DEFAULT = 40
        const val TEXT_DEFAULT = "-"
        const val TEXT_COLOR_DEFAULT = Color.BLACK
        const val BACKGROUND_COLOR_DEFAULT = Color.WHITE

        const val FADE_ANIM_ENABLED_DEFAULT = false
        const val FADE_ANIM_DURATION_IN_MS_DEFAULT = 300

        const val GLIDE_USE_DEFAULT = true
        const val GLIDE_FIX_ENABLED_DEFAULT = true
    }
}
