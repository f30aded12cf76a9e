package ru.mivitra.profile

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.di.profileModule
import ru.mivitra.profile.life.R
import ru.mivitra.profile.modules.ProfileFragment
import ru.mivitra.profile.navigation.ProfileNavigator
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule

/** Job: signing out from the profile's settings list ends the session on the backend and hands over to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ProfileTest {

    /** The profile's host (LifeProfileActivity). */
    class Host : AppCompatActivity(), NavHostActivity, ProfileNavigator, SettingsNavigator {
        var loggedOut = false
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun profileLogOutComplete() { loggedOut = true }
        override fun profilePersonalDataScreen() = Unit
        override fun profileSelectAvatarScreen() = Unit
        override fun profileSelectCameraScreen() = Unit
        override fun profileSelectedBonusesScreen() = Unit
        override fun profileSelectedFinancesScreen() = Unit
        override fun profileSelectedPersonalCabinetScreen() = Unit
        override fun profileSelectedChatScreen() = Unit
        override fun profileSelectedNotificationsScreen() = Unit
        override fun profileSelectedSettingsScreen() = Unit
        override fun profileStartFirstScreen() = Unit
        override fun settingsStartFirstScreen() = Unit
        override fun settingsLanguageSelected() = Unit
        override fun settingsStartSupportCallScreen() = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun signOut() {
        val host = openProfile("992900000022")
        host.findViewById<View>(R.id.finish_session).performClick()
        val dialog = until("the sign-out question") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the host told") { host.loggedOut.takeIf { it } }
    }
}

/** Job: the account removed from the profile's settings list: the backend session ends and the host is handed over to, as on sign-out (the stand-in ends every session of the account as it ends this one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class DeleteAccountTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun accountRemoved() {
        val host = openProfile("992900000023")
        host.findViewById<View>(R.id.del_account).performClick()
        val dialog = until("the removal question") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the host told") { host.loggedOut.takeIf { it } }
    }
}

/** The profile's settings list for [me], signed in, in [ProfileTest.Host]. */
internal fun openProfile(me: String): ProfileTest.Host {
    val app = RuntimeEnvironment.getApplication()
    MessengerData.start(app, me, listOf(profileModule, languageInteractorModule, module {
        single("SupportedSettingList") { listOf<SettingId>(SettingId.SettingsChat, SettingId.Agreement) }
        single("SupportedLanguageList") { listOf("ru", "en") }
        single("MainApplicationVersionName") { "1.0" }
        single("NicknameLengthLimit") { 32 }
        single { TorronorProfileComponent.Config() }
        single { RoutingInteractor(get<TorronorBackend.SipService>()) }
        single { ChatBotInteractor(get(), get()) }
        factory { (activity: NavHostActivity) -> Router(activity) }
    }))

    val host = Robolectric.buildActivity(ProfileTest.Host::class.java).setup().get()
    Router(host).showFragment(ProfileFragment())
    // the unsupported rows are hidden
    until("the list") { host.findViewById<View>(R.id.finish_session) }
    assertEquals(View.GONE, host.findViewById<View>(R.id.redirect_call_gsm).visibility)
    return host
}
