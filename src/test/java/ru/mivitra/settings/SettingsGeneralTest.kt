/*
 * Checks the general settings screen, shown from the fragment Koin names
 * "SettingsModuleStartFragment". Koin is configured with three rows, a version name and two
 * supported languages. The test checks that only the configured rows are visible and that the
 * version text is shown. It then picks the dark theme from the dialog, expects Host's
 * onThemeChanged to be called, and reads the stored theme settings. Last, it switches GSM routing
 * and asks RoutingInteractor for the backend's value.
 */
package ru.mivitra.settings

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.general.R
import ru.mivitra.settings.general.di.SettingsFeature
import ru.mivitra.settings.general.di.settingsModules
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.darktheme.entity.SettingDarkThemeEntity
import ru.mivitra.settings.modules.darktheme.theme.ChangeThemeInterface
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule

/**
 * Job: the settings screen (SettingsActivity's first screen) shows the configured rows; the dark
 * theme picked in its dialog is stored and the host restarts in it; GSM routing is switched on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SettingsGeneralTest {

    /** The settings' host (SettingsActivity). */
    class Host : AppCompatActivity(), NavHostActivity, SettingsNavigator, ChangeThemeInterface {
        /**
         * Set only by onThemeChanged, which the screen calls once the theme is picked.
         */
        var themeChanged = false
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        /**
         * The navigation callbacks are no-ops; nothing in this test depends on them.
         */
        override fun settingsStartFirstScreen() = Unit
        override fun settingsLanguageSelected() = Unit
        override fun settingsStartSupportCallScreen() = Unit
        override fun onThemeChanged() { themeChanged = true }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun darkThemeAndRouting() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000025", listOf(*settingsModules) + listOf(languageInteractorModule, module {
            // Only these three rows are configured, so any other row, such as sorting, must be
            // hidden.
            single { SettingsFeature.Config(settingsItems = listOf(SettingId.Language, SettingId.DarkTheme, SettingId.RoutingGsm)) }
            // Read by the screen for its version line.
            single("MainApplicationVersionName") { "2.6.16" }
            single("SupportedLanguageList") { listOf("ru", "en") }
            factory { (activity: NavHostActivity) -> Router(activity) }
        }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Router(host).showFragment(koin.get<Fragment>("SettingsModuleStartFragment"))

        // The shown text is "Version " followed by the configured name.
        until("the version") { host.findViewById<TextView>(R.id.version_text_view)?.text?.toString()?.takeIf { it == "Version 2.6.16" } }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.language_button).visibility)
        // Sorting is not among the configured items.
        assertEquals(View.GONE, host.findViewById<View>(R.id.sorting_button).visibility)

        // nothing stored: light; the dialog's third item is the dark theme
        val themeState = host.findViewById<TextView>(R.id.tv_theme_settings_state)
        // With no theme stored, the screen shows the light theme as current.
        until("the theme") { themeState.text.toString().takeIf { it == app.getString(R.string.fragment_settings_light_theme_radio_text) } }
        host.findViewById<View>(R.id.theme_button).performClick()
        val dialog = until("the theme dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Position 2 is the third item; the id argument matches the position.
        dialog.listView.performItemClick(null, 2, 2L)
        until("the host restarting") { host.themeChanged.takeIf { it } }
        // Picking an item also closes the dialog.
        assertEquals(false, dialog.isShowing)
        val stored = until("the theme stored") {
            koin.get<SettingsProvider>().getSettings(SettingsScope.General).subscribeOn(Schedulers.io()).blockingGet()
                .takeIf { it.contains(SettingDarkThemeEntity.DARKTHEME_ENABLED) }
        }
        // Choosing dark explicitly also stores that the automatic dark theme is off.
        assertTrue(stored.contains(SettingDarkThemeEntity.AUTO_DARKTHEME_DISABLED))

        // the routing row asks the backend; the switch follows its answer
        val routing = host.findViewById<SwitchCompat>(R.id.routing_switch)
        // Starts unchecked before anything is switched.
        assertEquals(false, routing.isChecked)
        host.findViewById<View>(R.id.routing_button).performClick()
        until("routing on") { routing.isChecked.takeIf { it } }
        var onBackend: Boolean? = null
        // Success records the backend's value; an error is rethrown from the callback. `until`
        // waits for the value because the callback may arrive later.
        koin.get<RoutingInteractor>().getGsmRouting({ onBackend = it }, { throw it })
        assertEquals(true, until("the backend's routing") { onBackend })
    }
}
