/*
 * Converts dp and px with the system density over the 160 dpi baseline, rounded: 10 dp at 320 dpi
 * gives 20 px.
 */
package ru.torronor.gallery.utils

import android.content.res.Resources

fun Int.convertDipToPix(): Float = Math.round(this * (Resources.getSystem().displayMetrics.densityDpi / 160f)).toFloat()

fun Int.convertPixToDip(): Float = Math.round(this / (Resources.getSystem().displayMetrics.densityDpi / 160f)).toFloat()
