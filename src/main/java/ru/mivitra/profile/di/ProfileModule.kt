/*
 * Wires the profile screen into Koin: a start fragment, navigators cast from the hosting activity,
 * a nickname validator, shared interactors and a view model that consumes them.
 */
package ru.mivitra.profile.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.profile.interactors.AvatarInteractor
import ru.mivitra.profile.interactors.LogoutInteractor
import ru.mivitra.profile.interactors.SessionInteractor
import ru.mivitra.profile.interactors.UserInteractor
import ru.mivitra.profile.modules.ProfileFragment
import ru.mivitra.profile.modules.ProfileViewModel
import ru.mivitra.profile.navigation.ProfileNavigator
import ru.mivitra.profile.validators.NickNameValidator
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.blocking.di.settingsModulesBlockingModule
import ru.mivitra.settings.modules.language.di.settingsModulesLanguageModule
import ru.mivitra.settings.modules.loading.di.settingsModulesLoadingModule
import ru.mivitra.settings.modules.sorting.di.settingsModulesSortingModule

/**
 * Groups the four settings submodules so they can be loaded together.
 */
val profileSettingsModules = arrayOf(
    settingsModulesBlockingModule,
    settingsModulesLanguageModule,
    settingsModulesLoadingModule,
    settingsModulesSortingModule
)

val profileModule = module {
    // Builds a new fragment per request, fetched by the Fragment type plus this name.
    factory(name = "ProfileModuleStartFragment") {
        ProfileFragment() as Fragment
    }
    // The hosting activity implements the navigator interfaces
    factory { (activity: AppCompatActivity) ->
        activity as ProfileNavigator
    }
    // The activity is passed in at lookup, and an activity that does not implement this interface
    // makes the cast throw ClassCastException.
    factory { (activity: AppCompatActivity) ->
        activity as SettingsNavigator
    }
    single {
        // Requires an Int registered under this exact name.
        val nicknameLength = get<Int>("NicknameLengthLimit")
        NickNameValidator(nicknameLength)
    }
    // Singles are built once on first request and then shared, and their constructor arguments
    // resolve by type.
    single { UserInteractor(get(), get(), get(), get()) }
    single { LogoutInteractor(get(), get(), get()) }
    single { AvatarInteractor(get(), get(), get()) }
    single { SessionInteractor(get(), get()) }
    single { SaveToGalleryInteractor(get()) }

    // Builds a fresh view model per request, and the two named values must be registered under
    // exactly these names.
    factory {
        val app: Application = androidApplication()
        ProfileViewModel(
            app,
            get(),
            get(),
            get(),
            get(),
            get(),
            get("SupportedSettingList"),
            get("MainApplicationVersionName"),
            get()
        )
    }
}
