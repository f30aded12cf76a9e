/*
 * Persists the profile's notification switch: each change becomes a setting item for the profile
 * scope and is written through the settings provider on the io scheduler. Results are only logged,
 * and subscriptions live in a composite disposable that is cleared along with the view model.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.utils.toSettingsScope
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import timber.log.Timber

class RbProfileViewModel(
    private val scope: ProfileScope,
    private val settingsProvider: SettingsProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight writes when the view model is cleared.
        disposables.clear()
    }

    /**
     * Each call starts its own subscription, so two quick calls are not ordered against each
     * other.
     */
    fun onNotificationsSettingsChange(isEnabled: Boolean) {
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
     * Both branches use the same scope and setting name; only the value differs, ON or OFF.
     */
    private fun generateSettingItem(isEnabledNotifications: Boolean): SettingItem {
        return if (isEnabledNotifications) {
            SettingItem(scope.toSettingsScope(), SettingName.NOTIFICATION.name, SettingTypeSwitchable.ON.stringValue)
        } else {
            SettingItem(scope.toSettingsScope(), SettingName.NOTIFICATION.name, SettingTypeSwitchable.OFF.stringValue)
        }
    }
}
