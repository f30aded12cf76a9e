/*
 * Contract for applying the stored theme choice to an activity.
 */
package ru.mivitra.design.theme

import androidx.appcompat.app.AppCompatActivity

interface ThemeUtils {

    fun setThemeBySettings(activity: AppCompatActivity)
}
