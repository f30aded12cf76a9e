/*
 * A single function object that hands out the EncryptedPrefs from
 * EncryptedPrefs.getInstance(App.application) wherever a () -> EncryptedPrefs supplier is
 * expected.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

internal object EncryptedPrefsProvider : () -> EncryptedPrefs{
    override fun invoke(): EncryptedPrefs {
        return EncryptedPrefs.getInstance(App.application)
    }
}
