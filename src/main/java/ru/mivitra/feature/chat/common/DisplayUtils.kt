/*
 * Reads the pixel height of the activity's default display by filling a DisplayMetrics object.
 */
package ru.mivitra.feature.chat.common

import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity

internal object DisplayUtils {

    fun getDisplayHeightInPixels(activity: FragmentActivity): Int {
        val win = activity.windowManager
        val dm = DisplayMetrics()
        win.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

}
