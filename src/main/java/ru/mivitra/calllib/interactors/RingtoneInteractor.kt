/*
 * Decides whether an incoming call should ring and vibrate, and which sound URI it should use. On
 * Android O and later, sound and vibration come from the user in-call notification channel, unless
 * the general NOTIFICATION setting is OFF. On earlier versions they come from the app's own
 * notification settings. Contact settings are found by msisdn and merged over the general ones,
 * and a contact NOTIFICATION value of OFF mutes vibration and ringtone on every version. Each
 * lookup blocks the calling thread on io-scheduler work.
 */
package ru.mivitra.calllib.interactors

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.mivitra.calllib.di.SipCallComponent
import ru.mivitra.calllib.utils.NotificationChannelHelper
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect

import timber.log.Timber

/**
 * Keeps no mutable state; each result is computed per call. The constructor context serves
 * default-ringtone lookups, while some methods use the context passed to them.
 */
internal class RingtoneInteractor(
    private val context: Context,
    private val contactsProvider: ContactsProvider,
    private val notificationsSettingsInteractor: NotificationsSettingsInteractor,
    private val config: SipCallComponent.Config
) {

    /**
     * Notification channels exist from API 26, so from then on the channel, not the app setting,
     * decides sound and vibration.
     */
    private inline val areChannelsRequired: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isVibrationSettingEnabled(context: Context, msisdn: String): Boolean {
        // Both flags must hold: if the channel vibrates but the contact NOTIFICATION value is OFF,
        // the result is false.
        val shouldVibrate = if (areChannelsRequired) getShouldVibrateFromNotificationManager(context) else getShouldVibrateFromSettings(msisdn)
        val enabledNotifications = getNotificationsEnabledFromSettings(msisdn)
        return shouldVibrate && enabledNotifications
    }

    fun getShouldVibrateFromSettings(msisdn: String): Boolean {
        // Blocks for at most TIMEOUT_TO_REQUEST ms. Any error gives true, including first()
        // throwing on an empty contact list. A timeout also gives true, so doubt leads to
        // vibration.
        return contactsProvider.getByMsisdns(listOf(msisdn))
            .map { contacts -> contacts.first() }
            .flatMap { contact -> getCallSettingsByContactId(contact.id, contact.msisdn) }
            .map { settings -> fetchVibrationFlagFromSettings(settings) }
            .onErrorReturn { true }
            .timeout(TIMEOUT_TO_REQUEST, TimeUnit.MILLISECONDS, Single.just(true))
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    fun getNotificationsEnabledFromSettings(msisdn: String): Boolean {
        // Same pipeline as getShouldVibrateFromSettings but reads NOTIFICATION, again defaulting
        // to true on error or timeout.
        return contactsProvider.getByMsisdns(listOf(msisdn))
            .map { contacts -> contacts.first() }
            .flatMap { contact -> getCallSettingsByContactId(contact.id, contact.msisdn) }
            .map { settings -> fetchEnableNotificationsFlagFromSettings(settings) }
            .onErrorReturn { true }
            .timeout(TIMEOUT_TO_REQUEST, TimeUnit.MILLISECONDS, Single.just(true))
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getRingtone(context: Context, scope: SettingsScope, settingName: SettingName, ringtoneType: Int, msisdn: String?): Uri? {
        // A null msisdn skips the contact check. A contact with notifications OFF gets no ringtone
        // on any API level.
        if (msisdn != null && !getNotificationsEnabledFromSettings(msisdn)) return null
        return if (areChannelsRequired) getRingtoneFromNotificationManager(context, ringtoneType)
        else getRingtoneFromSettings(context, scope, settingName, ringtoneType)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getRingtoneFromNotificationManager(context: Context, ringtoneType: Int): Uri? {
        // A global OFF overrides whatever sound the channel has.
        if (isNotificationsOffGlobally()) return null
        val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
        return if (notificationManager != null) {
            val channelId = NotificationChannelHelper.getUserIncallChannelId(notificationManager)
            val ringtoneChannel = notificationManager.getNotificationChannel(channelId)
            Timber.tag("SIP_CALL.miscEvents").d("getRingtoneFromNotificationManager(): $channelId $ringtoneChannel")
            // Null if the channel is missing or has no sound. Only a missing NotificationManager
            // falls back to a default URI.
            ringtoneChannel?.sound
        } else getDefaultRingtoneUri(context, ringtoneType)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getShouldVibrateFromNotificationManager(context: Context): Boolean {
        if (isNotificationsOffGlobally()) return false
        val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
        return if (notificationManager != null) {
            val channelId = NotificationChannelHelper.getUserIncallChannelId(notificationManager)
            val ringtoneChannel = notificationManager.getNotificationChannel(channelId)
            Timber.tag("SIP_CALL.miscEvents").d("getShouldVibrateFromNotificationManager(): $channelId $ringtoneChannel")
            // A missing channel means no vibration, while a missing NotificationManager means
            // vibrate.
            ringtoneChannel?.shouldVibrate() ?: false
        } else true
    }

    /**
     * Make a request to get all (general) settings and check if notifications are disabled globally
     */
    private fun isNotificationsOffGlobally(): Boolean {
        // Blocks with no timeout. getGeneralSettings turns errors into an empty list, which counts
        // as "not off".
        val generalSettings = getGeneralSettings().blockingGet()
        Timber.tag("SIP_CALL.miscEvents").d("getShouldVibrateFromNotificationManager(): $generalSettings")
        val generalNotificationSetting = generalSettings.firstOrNull { it.name == SettingName.NOTIFICATION }
        // Only a NOTIFICATION item whose value equals OFF returns true; a missing item returns
        // false.
        return generalNotificationSetting?.value == SettingTypeSwitchable.OFF
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getRingtoneFromSettings(context: Context, scope: SettingsScope, settingName: SettingName, ringtoneType: Int): Uri = notificationsSettingsInteractor
        .getSettings(scope)
        .map { settings -> extractSoundNotificationSetting(settings, settingName) }
        .onErrorReturn {
            Timber.e(it)
            // Uses the class's context field, not the context argument, to resolve the fallback
            // ringtone.
            getDefaultRingtoneUri(this.context, ringtoneType)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .blockingGet()

    /**
     * A stored DEFAULT maps to the system ringtone and TORRONOR to the configured URI or the
     * system ringtone. Any other string is parsed as a URI, and a missing setting gives the system
     * ringtone. A thrown error yields Uri.EMPTY rather than null.
     */
    private fun extractSoundNotificationSetting(settings: List<NotificationsSettingItem>, settingName: SettingName): Uri = try {
        settings.firstOrNull { it.name == settingName }
            ?.value?.stringValue
            ?.let { stringUri ->
                when (stringUri) {
                    SettingTypeSoundSelect.DEFAULT.name -> getDefaultUri()
                    SettingTypeSoundSelect.TORRONOR.name -> getTorronorRingtoneUri()
                    else -> Uri.parse(stringUri)
                }
            }
            ?: getDefaultUri()
    } catch (t: Throwable) {
        Timber.tag("NOTIFICATIONS").e(t, "extractSoundNotificationSetting(): Unable to get notification sound")
        Uri.EMPTY
    }

    private fun getTorronorRingtoneUri(): Uri {
        // The configured URI, when set, wins over the user's system ringtone.
        return config.defaultRingtoneUri ?: RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getDefaultUri(): Uri {
        // Unlike getTorronorRingtoneUri, ignores the configured override.
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getDefaultRingtoneUri(context: Context, ringtoneType: Int): Uri {
        // Three-step fallback: the configured URI, then the user's actual default for
        // ringtoneType, then the platform's generic default for that type.
        return config.defaultRingtoneUri ?: RingtoneManager.getActualDefaultRingtoneUri(context.applicationContext, ringtoneType)
            ?: RingtoneManager.getDefaultUri(ringtoneType)
    }

    /**
     * General items are emitted before contact items, so toMap keeps the later value per name and
     * contact values override general ones. For example, general VIBRATING_ALERT=ON and contact
     * OFF leaves OFF in the map.
     */
    private fun getCallSettingsByContactId(contactId: Long, msisdn: String) = Observable
        .concat(
            getGeneralSettings().flatMapObservable { it.toObservable() },
            getSettingsForContact(contactId, msisdn)
        )
        .toMap({ it.name }) { it.value.stringValue }
        .subscribeOn(Schedulers.io())

    private fun getGeneralSettings() = notificationsSettingsInteractor
        .getSettings(SettingsScope.General)
        .onErrorReturnItem(emptyList())
        .subscribeOn(Schedulers.io())

    private fun getSettingsForContact(contactId: Long, msisdn: String) = notificationsSettingsInteractor
        .getSettings(SettingsScope.Contact(contactId, msisdn))
        .onErrorReturnItem(emptyList())
        .flatMapObservable { it.toObservable() }
        .filter { it.value.stringValue != SettingValueSoundSelect.Default.stringValue }
        .subscribeOn(Schedulers.io())

    private fun fetchVibrationFlagFromSettings(settingsMap: Map<SettingName, String?>): Boolean {
        // A missing key or null value means vibrate; only the exact OFF name turns vibration off.
        return settingsMap[SettingName.VIBRATING_ALERT]?.let { it != SettingTypeSwitchable.OFF.name } ?: true
    }

    /**
     * Extract "enable notifications" flag from @see[settingsMap]
     *
     * Return true if notification setting for particular contact is empty or equals to "ON"
     *
     * Return false if notification setting is equals to "OFF"
     * (sound, vibration and blinking should be disabled at this case)
     *
     * @param[settingsMap]  settings map with type @see[[SettingName]: [stringValue]]
     */
    private fun fetchEnableNotificationsFlagFromSettings(settingsMap: Map<SettingName, String?>): Boolean {
        return settingsMap[SettingName.NOTIFICATION]?.let { it != SettingTypeSwitchable.OFF.name } ?: true
    }

    companion object {
        /**
         * In milliseconds. Bounds only the two contact-setting lookups, not
         * isNotificationsOffGlobally or getRingtoneFromSettings.
         */
        private const val TIMEOUT_TO_REQUEST = 200L
    }

}
