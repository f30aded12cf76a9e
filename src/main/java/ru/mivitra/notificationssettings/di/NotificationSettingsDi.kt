/*
 * Registers the notification settings feature in Koin. The interactor and both helpers are
 * singletons, each built from one resolved dependency. The view model and fragment are factories
 * that need a SettingsScope passed in when they are resolved.
 */
package ru.mivitra.notificationssettings.di

import org.koin.dsl.module.module

import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.helpers.ContactHelper
import ru.mivitra.notificationssettings.domain.helpers.NotificationsSettingsHelper
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsFragment
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsViewModel

val notificationsSettingsModule = module {
    // As singletons, every lookup in the container returns the same instance.
    single {
        NotificationsSettingsInteractor(
            get()
        )
    }
    single {
        NotificationsSettingsHelper(
            get()
        )
    }
    single {
        ContactHelper(
            get()
        )
    }
    // Arguments: interactor, scope, custom channels gateway, general channels gateway
    factory { (scope: SettingsScope) ->
        NotificationsSettingsViewModel(
            get(),
            scope,
            get(),
            get()
        )
    }
    factory { (scope: SettingsScope) ->
        NotificationsSettingsFragment.newInstance(
            scope
        )
    }
    // Each lookup builds a fresh set of all SettingTypeSoundSelect constants, so any constant
    // added to the enum is offered without changes here.
    factory { NotificationsSettingsComponent.AvailableSoundOptions(SettingTypeSoundSelect.values().toSet()) }
}
