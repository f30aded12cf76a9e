/*
 * Decides which settings are left to the operating system.
 */
package ru.mivitra.notificationssettings.utils

import android.os.Build
import ru.mivitra.notificationssettings.domain.model.enums.SettingName

private val SettingName.isNotification
    get() = this == SettingName.NOTIFICATION

private val SettingName.isCallSound
    get() = this == SettingName.CALL_SOUND

/**
 * Checks for API level 26 (Android O) or higher.
 */
private val isHigherThenNougatOs
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * True on API 26 and above for every setting except NOTIFICATION and CALL_SOUND, such as
 * MESSAGE_SOUND.
 */
val SettingName.shouldBeChangedByOs
    get() = isHigherThenNougatOs && !isNotification && !isCallSound
