package ru.mivitra.auth

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Single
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.auth.di.config.RegistrationComponent
import ru.mivitra.auth.di.registrationModule
import ru.mivitra.auth.modules.msisdn.MsisdnFragment
import ru.mivitra.auth.modules.verification.VerificationFragment
import ru.mivitra.auth.navigation.AuthNavigator
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.region.di.regionModule
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule

/**
 * Job: a new user signs up by phone number and the SMS code (MsisdnFragment, VerificationFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SignUpTest {

    /** The registration screens' host: RegistrationActivity's part of it. */
    class Host : AppCompatActivity(), NavHostActivity, AuthNavigator {
        var completed = false
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun authStartFirstScreen() = Unit
        override fun authComplete() {
            completed = true
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun numberAndSmsCodeSignUp() {
        val app = RuntimeEnvironment.getApplication()
        val number = "921234567"
        val msisdn = "992$number"
        val koin = StandAloneContext.startKoin(MessengerData.plib(app) + listOf(
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbUserSessionProviderModule,
            languageInteractorModule, regionModule, registrationModule,
            module {
                single(name = "SupportedRegionList") { listOf("TJ", "RU") }
                single(name = "SupportedLanguageList") { listOf("ru", "en") }
                single(name = "DeviceId") { "device-test" }
                single(name = "IntervalVerificationTimer") { 60_000L }
                single(name = "PeriodVerificationTimer") { 1_000L }
                single { RegistrationComponent.Config(R.string.mr_select_region, false) }
                single<OnRegistrationCompleteExecutor> {
                    object : OnRegistrationCompleteExecutor {
                        override fun onRegistrationCompleteExecute() = Single.just(true)
                    }
                }
            }
        )).koinContext
        // the device is online (MsisdnViewModel checks the active network before it signs in)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, MsisdnFragment.newInstance(null)).commitNow()

        val spinner = host.findViewById<Spinner>(R.id.country_spinner)
        spinner.setSelection(0)
        until("number field") { host.findViewById<EditText>(R.id.msisdn_edit_text).takeIf { it.isShown } }.setText(number)
        host.findViewById<CheckBox>(R.id.agreement_check_box).isChecked = true
        until("register button") { host.findViewById<Button>(R.id.register_button).takeIf { it.isShown && it.isEnabled } }.performClick()

        until("code screen") { host.supportFragmentManager.fragments.firstOrNull { it is VerificationFragment } }
        val code = until("SMS code") { PlibBackend.get().pendingCode(msisdn) }
        // the code's last digit sends it (VerificationFragment.autoVerifyCode)
        until("code field") { host.findViewById<EditText>(R.id.code_edit_text).takeIf { it.isShown } }.setText(code)

        until("sign-up completed") { host.completed.takeIf { it } }
        assertTrue(host.completed)
        assertEquals(msisdn, koin.get<UserSessionProvider>().getSessionInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()?.msisdn)
    }
}
