/*
 * Thin extensions that fetch drawables and colors through ResourcesCompat with a null theme, and
 * show toasts from a Context or a Fragment. Toasts are long unless a duration is passed.
 */
package ru.mivitra.shared.android.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

fun Resources.getDrawableCompat(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(this, id, null)

fun Resources.getColorCompat(@ColorRes id: Int): Int =
    ResourcesCompat.getColor(this, id, null)

fun Context.toast(@StringRes stringId: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, stringId, duration).show()
}

fun Context.toast(text: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, text, duration).show()
}

/**
 * When the fragment is not attached, context is null and no toast is shown; the same holds for the
 * String overload.
 */
fun Fragment.toast(@StringRes stringId: Int, duration: Int = Toast.LENGTH_LONG) {
    context?.toast(stringId, duration)
}

fun Fragment.toast(text: String, duration: Int = Toast.LENGTH_LONG) {
    context?.toast(text, duration)
}

/**
 * Same lookup as the Resources version, resolved through this context's resources.
 */
fun Context.getColorCompat(@ColorRes id: Int): Int =
    ResourcesCompat.getColor(resources, id, null)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)
