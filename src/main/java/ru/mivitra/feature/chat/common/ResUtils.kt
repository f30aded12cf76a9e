/*
 * Converts a dimension resource back to whole dp: getDimension yields pixels, which are divided by
 * display density and truncated.
 */
package ru.mivitra.feature.chat.common

import android.content.Context

import androidx.annotation.DimenRes

object ResUtils {

    fun getDp(context: Context, @DimenRes dimenRes: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val dimension = context.resources.getDimension(dimenRes)
        return (dimension / displayMetrics.density).toInt()
    }
}
