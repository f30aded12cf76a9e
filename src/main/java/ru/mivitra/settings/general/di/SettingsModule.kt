/*
 * Registers the settings screen's Koin bindings and groups them with the settings feature modules.
 * Fragments and the view model are factories, so every lookup builds a new instance. The three
 * interactors are singles, shared by every view model built here. Those singles in turn need
 * backend services and a SettingsProvider bound in other modules.
 */
package ru.mivitra.settings.general.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsFragment
import ru.mivitra.settings.general.ui.SettingsFragment
import ru.mivitra.settings.general.ui.SettingsViewModel
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.blocking.di.settingsModulesBlockingModule
import ru.mivitra.settings.modules.darktheme.di.settingsModulesDarkThemeModule
import ru.mivitra.settings.modules.language.di.settingsModulesLanguageModule
import ru.mivitra.settings.modules.loading.di.settingsModulesLoadingModule
import ru.mivitra.settings.modules.sorting.di.settingsModulesSortingModule

/**
 * Collects the general module and each feature module so they can be loaded together.
 */
val settingsModules = arrayOf(
    settingsGeneralModule,
    settingsModulesDarkThemeModule,
    settingsModulesBlockingModule,
    settingsModulesLanguageModule,
    settingsModulesLoadingModule,
    settingsModulesSortingModule,
)

/**
 * Because this is a getter with no backing field, it runs when the array above is initialized, so
 * its later place in the file does not leave a null in the array.
 */
private val settingsGeneralModule: Module
    get() = module {
        // Callers resolve this fragment by the exact name string, so renaming the string breaks
        // them.
        factory<Fragment>(name = "SettingsModuleStartFragment") {
            SettingsFragment()
        }
        factory<Fragment>(name = "NotificationsSettingsFragment") {
            NotificationsSettingsFragment()
        }
        // The navigator is the hosting activity, passed in as the first parameter
        factory<SettingsNavigator> { (activity: AppCompatActivity) -> activity as SettingsNavigator }
        // Each injection gets a new SettingsViewModel. The version name comes from a named
        // binding, and resolution fails if no module supplies it.
        factory {
            SettingsViewModel(
                application = androidApplication(),
                routingInteractor = get(),
                chatBotInteractor = get(),
                saveToGalleryInteractor = get(),
                versionName = get(name = "MainApplicationVersionName"),
                config = get()
            )
        }
        // Koin creates each single lazily on first request and reuses that instance afterwards.
        single { RoutingInteractor(get<TorronorBackend.SipService>()) }
        single { ChatBotInteractor(get<TorronorBackend.RegistrarService>(), get<SettingsProvider>()) }
        single { SaveToGalleryInteractor(get<SettingsProvider>()) }
    }
