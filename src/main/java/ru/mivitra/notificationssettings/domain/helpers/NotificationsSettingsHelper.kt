package ru.mivitra.notificationssettings.domain.helpers

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect
import timber.log.Timber

class NotificationsSettingsHelper(
    private val notificationsSettingsInteractor: NotificationsSettingsInteractor
) {

    /**
     * Only CALL_SOUND and MESSAGE_SOUND map to a ringtone type; any other name returns null
     * without reading settings.
     */
    fun getCurrentRingtoneBySettingName(
        context: Context,
        scope: SettingsScope,
        settingName: SettingName
    ): Uri? {
        return when(settingName) {
            SettingName.CALL_SOUND -> getRingtone(
                context = context,
                scope = scope,
                settingName = settingName,
                ringtoneType = RingtoneManager.TYPE_RINGTONE
            )
            SettingName.MESSAGE_SOUND -> getRingtone(
                context = context,
                scope = scope,
                settingName = settingName,
                ringtoneType = RingtoneManager.TYPE_NOTIFICATION
            )
            else -> null
        }
    }

    private fun getRingtone(
        context: Context,
        scope: SettingsScope,
        settingName: SettingName,
        ringtoneType: Int
    ): Uri? {
        // Blocks the caller. Any failure, including the missing-setting exception thrown while
        // extracting, is logged and replaced by the system default ringtone for ringtoneType. A
        // sound set to off gives an empty Maybe, so null.
        return notificationsSettingsInteractor.getSettings(scope)
            .flatMapMaybe { settings ->
                Maybe.fromCallable<Uri> { extractSoundNotificationSetting(context, settings, settingName, ringtoneType) }
            }
            .onErrorReturn { throwable ->
                Timber.e(throwable)
                getDefaultRingtoneUri(context, ringtoneType = ringtoneType)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()
    }

    private fun extractSoundNotificationSetting(
        context: Context,
        settings: List<NotificationsSettingItem>,
        settingName: SettingName,
        ringtoneType: Int
    ): Uri? {
        // Default gives the system default ringtone and off gives no sound; any other stored
        // stringValue is parsed as a URI as is. The exception below is caught by onErrorReturn in
        // getRingtone.
        val setting = settings.firstOrNull { it.name == settingName }
        return when (setting?.value) {
            SettingValueSoundSelect.Default -> getDefaultRingtoneUri(context, ringtoneType)
            SettingValueSoundSelect.Disable -> null
            else -> Uri.parse(
                //намеренно выбрасываю исключение если вдруг не получилось отыскать настройку звука уведомления
                setting?.value?.stringValue ?: throw RuntimeException("Notifications setting (sound) is null")
            )
        }
    }

    private fun getDefaultRingtoneUri(context: Context, ringtoneType: Int): Uri {
        // Returns the user's current system default for this ringtone type, not a value stored by
        // these settings.
        return RingtoneManager.getActualDefaultRingtoneUri(context.applicationContext, ringtoneType)
            ?: RingtoneManager.getDefaultUri(ringtoneType)
    }
}
