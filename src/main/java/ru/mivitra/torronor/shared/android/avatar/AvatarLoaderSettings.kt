/*
 * Holds the mutable options that one AvatarLoader reads on every load, with defaults in the
 * companion object. The field initializers and setDefaultSettings assign the same values, so a new
 * default must be changed in both places.
 */
package ru.mivitra.torronor.shared.android.avatar

import android.graphics.Color
import ru.mivitra.torronor.shared.R

class AvatarLoaderSettings {

    companion object {
        /**
         * The loader draws this when textValue is null at the text step.
         */
        const val TEXT_DEFAULT = "-"

        const val BACKGROUND_COLOR_DEFAULT = Color.WHITE
        const val FADE_ANIM_DURATION_IN_MS_DEFAULT = 300
        const val FADE_ANIM_ENABLED_DEFAULT = false
        const val GLIDE_USE_DEFAULT = true
        const val GLIDE_FIX_ENABLED_DEFAULT = true
        const val TEXT_COLOR_DEFAULT = Color.BLACK
        const val TEXT_SIZE_PERCENTAGE_DEFAULT = 40
    }

    var placeholderRes: Int = R.drawable.avatar_private_stub
    var strategy: AvatarLoaderStrategy = AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER
    var imageUri: String? = null
    var textValue: String? = null
    var textSizePercentage: Int = TEXT_SIZE_PERCENTAGE_DEFAULT
    var textColor: Int = TEXT_COLOR_DEFAULT
    var backgroundColor: Int = BACKGROUND_COLOR_DEFAULT
    var isFadeAnimEnabled: Boolean = FADE_ANIM_ENABLED_DEFAULT
    var fadeAnimDurationInMs: Int = FADE_ANIM_DURATION_IN_MS_DEFAULT
    var useGlide = GLIDE_USE_DEFAULT
    var isGlideFixEnabled = GLIDE_FIX_ENABLED_DEFAULT

    /**
     * AvatarLoader.setDefaultSettings calls this to reuse this object rather than allocate a new
     * one. Every field is overwritten, including imageUri and textValue.
     */
    fun setDefaultSettings() {
        this.strategy = AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER
        this.imageUri = null
        this.placeholderRes = R.drawable.avatar_private_stub
        this.textValue = null
        this.textSizePercentage = TEXT_SIZE_PERCENTAGE_DEFAULT
        this.textColor = TEXT_COLOR_DEFAULT
        this.backgroundColor = BACKGROUND_COLOR_DEFAULT
        this.isFadeAnimEnabled = FADE_ANIM_ENABLED_DEFAULT
        this.fadeAnimDurationInMs = FADE_ANIM_DURATION_IN_MS_DEFAULT
        this.useGlide = GLIDE_USE_DEFAULT
        this.isGlideFixEnabled = GLIDE_FIX_ENABLED_DEFAULT
    }
}
