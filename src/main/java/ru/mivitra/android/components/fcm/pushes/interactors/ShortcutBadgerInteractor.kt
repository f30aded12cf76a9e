package ru.mivitra.android.components.fcm.pushes.interactors

import android.content.Context
import androidx.core.content.edit
import timber.log.Timber

/**
 * The number on the app's launcher icon. Launchers from Android 8 on draw it from the shown
 * notifications; the number is kept here for the app's own screens.
 */
class ShortcutBadgerInteractor(private val context: Context) {

    private val preferences by lazy { context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE) }

    fun showBadge(count: Int) {
        Timber.tag("PushHandler").d("app badge $count")
        preferences.edit { putInt(KEY_BADGE, count) }
    }

    fun removeBadge() {
        preferences.edit { remove(KEY_BADGE) }
    }

    private companion object {
        const val NAME_PREFERENCES = "ru.pushnotifier.badge"
        const val KEY_BADGE = "ru.pushnotifier.BADGE"
    }
}
