/*
 * Resolves colors from resource ids or from color strings, with a caller-supplied fallback when a
 * string cannot be parsed.
 */
package ru.torronor.torronor.megafon.calls.utils

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourceColor {

    fun getColor(context: Context, @ColorRes color: Int) =
        ContextCompat.getColor(context, color)

    /**
     * onParsedError runs only when Color.parseColor throws IllegalArgumentException, and its Int
     * becomes the result.
     */
    fun getColorFromString(color: String, onParsedError: () -> Int) =
        try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            onParsedError()
        }

}
