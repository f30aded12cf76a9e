/*
 * Saves the profile's notification switch through the settings provider, off the main thread. A
 * boolean from the screen becomes a SettingItem named NOTIFICATION under the settings scope
 * derived from the profile scope, and that item is then written. Each write joins a shared
 * CompositeDisposable that lives as long as the view model. Failures are only logged, so the
 * caller gets no result back.
 */
package ru.mivitra.contactprofile.presentation

import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.utils.toSettingsScope
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable

class ProfileViewModel(
    private val scope: ProfileScope,
    private val settingsProvider: SettingsProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any write still running when the view model is cleared, while later
        // calls can still add new ones.
        disposables.clear()
    }

    fun onNotificationsSettingsChange(isEnabled: Boolean) {
        // fromCallable waits until subscription to build the item, so the scope conversion also
        // runs on the io scheduler.
        Single.fromCallable { generateSettingItem(isEnabled) }
            .flatMapCompletable { settingsProvider.setSetting(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::e,
                onComplete = { Timber.d("notifications settings changed (isEnabled = $isEnabled)") }
            )
            .addTo(disposables)
    }

    /**
     * The scope and name are the same either way: true stores ON's string value and false stores
     * OFF's.
     */
    private fun generateSettingItem(isEnabledNotifications: Boolean): SettingItem {
        val settingsScope = scope.toSettingsScope()
        return if (isEnabledNotifications) {
            SettingItem(settingsScope, SettingName.NOTIFICATION.name, SettingTypeSwitchable.ON.stringValue)
        } else {
            SettingItem(settingsScope, SettingName.NOTIFICATION.name, SettingTypeSwitchable.OFF.stringValue)
        }
    }
}
