/*
 * Keeps a pause-timer time, a counter and a current number in private SharedPreferences. Each
 * value is read with a default and written through apply.
 */
package ru.mivitra.auth.data.cache

import android.content.Context
import android.content.SharedPreferences

class Cache(context: Context) {

    companion object {
        private const val NAME_PREFERENCES: String = "ru.mivitra.auth"
        /**
         * Each key is prefixed with the preference file name.
         */
        private const val PREF_CURRENT_COUNTER: String = "$NAME_PREFERENCES.PREF_CURRENT_COUNTER"
        private const val PREF_CURRENT_NUMBER: String = "$NAME_PREFERENCES.PREF_CURRENT_NUMBER"
        private const val PREF_TIME_PAUSE_TIMER: String = "$NAME_PREFERENCES.PREF_TIME_PAUSE_TIMER"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Returns 0 when no time has been saved yet.
     */
    fun getTimePauseTimer(): Long = preferences.getLong(PREF_TIME_PAUSE_TIMER, 0)

    fun saveTimePauseTimer(time: Long) {
        preferences.edit()
            .putLong(PREF_TIME_PAUSE_TIMER, time)
            .apply()
    }

    fun getCurrentCounter(): Long = preferences.getLong(PREF_CURRENT_COUNTER, 0)

    fun saveCurrentCounter(counter: Long) {
        preferences.edit()
            .putLong(PREF_CURRENT_COUNTER, counter)
            .apply()
    }

    /**
     * getString has a nullable return type, so the elvis operator guarantees a non-null empty
     * string instead.
     */
    fun getCurrentNumber(): String = preferences.getString(PREF_CURRENT_NUMBER, "") ?: ""

    fun saveCurrentNumber(number: String) {
        preferences.edit()
            .putString(PREF_CURRENT_NUMBER, number)
            .apply()
    }
}
