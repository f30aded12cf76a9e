/*
 * Each intent becomes a stream of actions in act, and reduce folds every action into the next
 * state. A load emits a started action and then either the loaded payload or a failure. A change
 * first writes the setting, then calls the channel gateways, then reloads the list through the
 * same loading path. The gateways are called only after the write completes, so they see the
 * stored value.
 */
package ru.mivitra.notificationssettings.presentation

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsCustomChannelsGateway
import ru.mivitra.notificationssettings.domain.NotificationsSettingsGeneralChannelsGateway
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsAction
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsIntent
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

/**
 * The notification settings of one scope (general, a contact or a group): loads them, and stores
 * a changed one (the store is read and written off the main thread), after which the notifications rebuild the channels it touches and the list
 * reloads.
 */
class NotificationsSettingsViewModel(
    private val interactor: NotificationsSettingsInteractor,
    private val scope: SettingsScope,
    private val customChannelsGateway: NotificationsSettingsCustomChannelsGateway,
    private val generalChannelsGateway: NotificationsSettingsGeneralChannelsGateway
) : MviViewModel<NotificationsSettingsIntent, NotificationsSettingsAction, NotificationsSettingsState, Nothing>(
    NotificationsSettingsState()
) {

    /**
     * If the write or a gateway call fails, the reload is skipped and a single failure action is
     * emitted, so the previous payload stays on screen beside the error. The gateway calls run on
     * the thread on which the write completes.
     */
    override fun act(
        state: NotificationsSettingsState,
        intent: NotificationsSettingsIntent
    ): Observable<out NotificationsSettingsAction> = when (intent) {
        NotificationsSettingsIntent.LoadNotificationsSettings -> loadSettings()
        is NotificationsSettingsIntent.ChangeSetting -> interactor.setSetting(intent.setting)
            .subscribeOn(Schedulers.io())
            .doOnComplete { updateChannels(intent.setting) }
            .andThen(loadSettings())
            .onErrorReturn(ActSettingsLoadingFailed)
    }

    /**
     * Starting a load clears the last error but keeps the old payload, so the list stays visible
     * while it reloads; a failure keeps it too.
     */
    override fun reduce(
        oldState: NotificationsSettingsState,
        action: NotificationsSettingsAction
    ): NotificationsSettingsState = when (action) {
        NotificationsSettingsAction.SettingsLoadingStarted -> oldState.copy(isLoading = true, error = null)
        is NotificationsSettingsAction.SettingsLoadingSucceed -> oldState.copy(isLoading = false, payload = action.payload)
        is NotificationsSettingsAction.SettingsLoadingFailed -> oldState.copy(isLoading = false, error = action.error)
    }

    /**
     * Reads the view model's own scope, not the scope of the setting just changed. Started is
     * emitted before the read begins, so a failed read shows as started, then failed.
     */
    private fun loadSettings(): Observable<NotificationsSettingsAction> =
        interactor.getSettings(scope)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map<NotificationsSettingsAction>(ActSettingsLoadingSucceed)
            .startWith(NotificationsSettingsAction.SettingsLoadingStarted)
            .onErrorReturn(ActSettingsLoadingFailed)

    /**
     * A contact's or group's setting back at its default drops that channel of its own; any other
     * value rebuilds it. General settings rebuild the general channels.
     */
    private fun updateChannels(setting: NotificationsSettingItem) {
        // OFF counts as a value of its own: a contact's sound set to OFF rebuilds the contact's
        // channel, while DEFAULT drops it.
        val toDefault = setting.value == SettingTypeSwitchable.DEFAULT || setting.value == SettingValueSoundSelect.Default
        when (val settingScope = setting.scope) {
            // General changes ignore the default check, and the NOTIFICATION switch rebuilds the
            // same general channels as the message sound.
            SettingsScope.General -> when (setting.name) {
                SettingName.NOTIFICATION, SettingName.MESSAGE_SOUND -> generalChannelsGateway.changeMessageSoundSettings()
                SettingName.VIBRATING_ALERT -> generalChannelsGateway.changeIncallVibrationSettings()
                SettingName.CALL_SOUND -> generalChannelsGateway.changeIncallSoundSettings()
            }
            is SettingsScope.Group ->
                if (toDefault) customChannelsGateway.disableMessageSoundSettings(settingScope.id)
                else customChannelsGateway.changeMessageSoundSettings(settingScope.id)
            is SettingsScope.Contact -> {
                // A contact scope with no number calls no gateway, but the setting is already
                // stored and the list still reloads.
                val msisdn = settingScope.optionalId ?: return
                when (setting.name) {
                    // Only the call sound goes to the in-call channel; NOTIFICATION,
                    // VIBRATING_ALERT and MESSAGE_SOUND all rebuild or drop the contact's message
                    // channel.
                    SettingName.CALL_SOUND ->
                        if (toDefault) customChannelsGateway.disableIncallSoundSettings(msisdn)
                        else customChannelsGateway.changeIncallSoundSettings(msisdn)
                    else ->
                        if (toDefault) customChannelsGateway.disableMessageSoundSettings(msisdn)
                        else customChannelsGateway.changeMessageSoundSettings(msisdn)
                }
            }
        }
    }
}
