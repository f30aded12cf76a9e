/*
 * Records and checks when the wallet was last used, keeping that timestamp in encrypted
 * preferences. The private getter reads the stored value afresh on each call, so every check sees
 * the latest saved time.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.app.Application
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class WalletGuide(application: Application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    fun isNeverUsed(): Boolean {
        // Only a stored value equal to the -1 sentinel counts as never used.
        return lastUsedTime == LAST_USED_TIME_UNDEFINED
    }

    fun isLastUsedTimeInInterval(): Boolean {
        val currentDate = DateTimeUtils.getCurrentDate()
        return DateTimeUtils.isTimeInInterval(lastUsedTime, currentDate)
    }

    fun setCurrentTimeAsLastUsedTime() {
        encryptedPrefs.setLastUsedTime(DateTimeUtils.getCurrentDate())
    }

    private val lastUsedTime: Long
        private get() = encryptedPrefs.lastUsedTime

    companion object {
        const val LAST_USED_TIME_UNDEFINED: Long = -1
    }
}
