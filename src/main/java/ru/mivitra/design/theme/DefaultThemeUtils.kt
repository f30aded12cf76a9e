/*
 * Picks the light or dark theme for an activity from two stored general settings and applies it
 * with setTheme. Each setting is fetched on the io scheduler but awaited with blockingGet, so the
 * calling thread waits for both reads. Call it before the activity inflates views.
 */
package ru.mivitra.design.theme

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

class DefaultThemeUtils(
  private val settingsProvider: SettingsProvider,
  private val themeRefs: ThemeRefs
) : ThemeUtils {

  override fun setThemeBySettings(activity: AppCompatActivity) {
    // The match is case-sensitive. A missing setting yields null, which never equals ENABLED, so
    // it counts as off.
    val isDarkThemeOn = getDarkThemeSettings().equals("ENABLED", ignoreCase = false)
    setTheme(isDarkThemeOn, activity)
  }

  private fun setTheme(
    isDarkThemeOn: Boolean,
    activity: AppCompatActivity
  ) {
    // The auto setting wins. When it is ENABLED, the system night mode decides, and an undefined
    // mode falls back to light. The manual flag only matters otherwise.
    activity.setTheme(
      if (getDarkThemeAutoSettings().equals("ENABLED", ignoreCase = false)) {
        when (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
          Configuration.UI_MODE_NIGHT_YES -> themeRefs.dark
          Configuration.UI_MODE_NIGHT_NO -> themeRefs.light
          else -> themeRefs.light
        }
      } else {
        if (isDarkThemeOn) {
          themeRefs.dark
        } else {
          themeRefs.light
        }
      }
    )
  }

  private fun getDarkThemeAutoSettings(): String? =
    settingsProvider
      .getSettingByName(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.DARKTHEME_AUTO"
      )
      .subscribeOn(Schedulers.io())
      .blockingGet()
      ?.value

  private fun getDarkThemeSettings(): String? =
    settingsProvider
      .getSettingByName(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.DARKTHEME_ON_OFF"
      )
      .subscribeOn(Schedulers.io())
      .blockingGet()
      ?.value

}
