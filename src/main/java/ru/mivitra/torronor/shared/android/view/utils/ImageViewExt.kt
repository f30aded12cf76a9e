/*
 * Cross-fades an image view from its current drawable to a new one, replacing any old drawable
 * that is missing, a plain color or a recycled bitmap with a transparent color.
 */
package ru.mivitra.torronor.shared.android.view.utils

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import ru.mivitra.shared.android.widget.ovaldrawable.BitmapRecycledCareTransitionDrawable
import ru.mivitra.torronor.shared.R

/**
 * Разукладка адаптированная для использования с изображениями, предотвращает использование
 * переработанных [android.graphics.Bitmap]
 */
fun AppCompatImageView.setImageDrawableWithFade(
    newDrawable: Drawable,
    avatarAnimDurationInMs: Int = resources.getInteger(R.integer.anim_duration_default_in_ms)
) {
    var oldDrawable = this.drawable
    if (oldDrawable is BitmapRecycledCareTransitionDrawable) {
        // If a fade is already set, its layer 1, the drawable that fade ends on, becomes the start
        // of this one, so transitions never nest.
        oldDrawable = oldDrawable.getDrawable(1)
    }
    // Null, color and recycled-bitmap drawables become transparent so the fade starts from
    // nothing.
    oldDrawable = when {
        oldDrawable == null ||
            oldDrawable is ColorDrawable ||
            oldDrawable is BitmapDrawable && oldDrawable.bitmap.isRecycled -> ColorDrawable(Color.TRANSPARENT)
        else -> oldDrawable
    }

    val transition = BitmapRecycledCareTransitionDrawable(arrayOf(oldDrawable, newDrawable))
    transition.startTransition(avatarAnimDurationInMs)
    setImageDrawable(transition)
}
