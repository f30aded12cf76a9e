/*
 * Keeps the highest finished hint generation in private shared preferences and answers whether a
 * given generation is already covered. Both methods catch and log every exception instead of
 * throwing.
 */
package ru.mivitra.calllog.ui.taphints

import android.content.Context
import android.content.Context.MODE_PRIVATE
import timber.log.Timber

class TapHintsGenerations(private val context: Context) {
    fun setTabHintsPlayed(generation: Int) {
        try {
            // Overwrites the stored value, so saving a lower generation lowers it; apply writes in
            // the background.
            context.getSharedPreferences("tap_targets", MODE_PRIVATE)
                .edit().putInt("PLAYED_GENERATION", generation).apply()
        } catch (e: Exception) {
            Timber.tag("HOME_FRAGMENT").e(e, "setTabTargetsPlayed")
        }
    }

    fun isTabHintsPlayed(generation: Int): Boolean {
        return try {
            val pref = context.getSharedPreferences("tap_targets", MODE_PRIVATE)
            val value = pref.getInt("PLAYED_GENERATION", 0)
            // With nothing stored, the default 0 leaves every generation from 1 up unplayed; a
            // stored 2 covers 2 but not 3.
            val result = value >= generation
            Timber.tag("HOME_FRAGMENT").d("isTabTargetsPlayed $result")
            result
        } catch (e: Exception) {
            Timber.tag("HOME_FRAGMENT").e(e, "isTabTargetsPlayed")
            // A read failure counts as played, so the hint is not shown.
            true
        }
    }
}
