package ru.mivitra.settings

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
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
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.blocking.di.settingsModulesBlockingModule
import ru.mivitra.settings.modules.blocking.ui.BlockingFragment
import ru.mivitra.settings.modules.language.di.settingsModulesLanguageModule
import ru.mivitra.settings.modules.language.ui.LanguageFragment
import ru.mivitra.settings.modules.loading.di.settingsModulesLoadingModule
import ru.mivitra.settings.modules.loading.entity.SettingLoadingEntity
import ru.mivitra.settings.modules.loading.ui.LoadingFragment
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.torronor.torronor.megafon.R

/** The settings' host (LifeProfileActivity). */
class SettingsHost : AppCompatActivity(), NavHostActivity, SettingsNavigator {
    var languageSelected = false
    override val containerViewId: Int get() = android.R.id.content
    override val fragmentManager: FragmentManager get() = supportFragmentManager
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun settingsStartFirstScreen() = Unit
    override fun settingsLanguageSelected() { languageSelected = true }
    override fun settingsStartSupportCallScreen() = Unit
}

/** The settings' modules as the host loads them, a user signed in. (One test a class: MessengerData starts WorkManager once a process.) */
private fun startSettings(): KoinContext =
    MessengerData.start(RuntimeEnvironment.getApplication(), "992900000023", listOf(
        languageInteractorModule, settingsModulesLanguageModule, settingsModulesLoadingModule, settingsModulesBlockingModule,
        module {
            single("SupportedLanguageList") { listOf("ru", "en", "tg") }
            factory { (activity: NavHostActivity) -> Router(activity) }
            factory { (activity: AppCompatActivity) -> activity as SettingsNavigator }
        }
    ))

private fun open(screen: Fragment): SettingsHost =
    Robolectric.buildActivity(SettingsHost::class.java).setup().get().also { Router(it).showFragment(screen) }

/** Job: the language chosen is set on the backend and in the app, and the host told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class LanguageTest {
    @After
    fun tearDown() = StandAloneContext.stopKoin()

    @Test
    fun languageIsChanged() {
        val koin = startSettings()
        val host = open(LanguageFragment())
        // the language in effect is marked (Russian unless one was chosen), unsupported ones hidden
        until("the mark") { host.findViewById<View>(R.id.locale_russian_button_iv_select).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, host.findViewById<View>(R.id.locale_turkmen_button).visibility)

        host.findViewById<View>(R.id.locale_tajik_button).performClick()
        until("the host told") { host.languageSelected.takeIf { it } }
        assertEquals(LanguageSelectorInteractor.Language.TAJIK, koin.get<LanguageSelectorInteractor>().getSelectedLang(host))
    }
}

/** Job: the media loading modes are shown as stored and a changed one is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MediaLoadingTest {
    @After
    fun tearDown() = StandAloneContext.stopKoin()

    @Test
    fun mediaLoadingIsStored() {
        val settings = startSettings().get<SettingsProvider>()
        settings.setSetting(SettingLoadingEntity.WIFI_ENABLED).subscribeOn(Schedulers.io()).blockingAwait()
        val host = open(LoadingFragment())
        until("Wi-Fi checked") { host.findViewById<CheckBox>(R.id.wifi_button).takeIf { it.isChecked } }
        assertFalse(host.findViewById<CheckBox>(R.id.mobile_button).isChecked)

        host.findViewById<View>(R.id.mobile_button).performClick()
        until("mobile stored") {
            settings.getSettingByName(SettingsScope.General, SettingLoadingEntity.MOBILE_ENABLED.name)
                .subscribeOn(Schedulers.io()).blockingGet()?.value?.takeIf { it == "ENABLED" }
        }
    }
}

/** Job: a blocked user is listed and, once confirmed, unblocked on the backend and locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class BlockedUsersTest {
    @After
    fun tearDown() = StandAloneContext.stopKoin()

    @Test
    fun userIsUnblocked() {
        val koin = startSettings()
        // a contact blocked on the backend and marked so locally
        val blocked = "992900000024"
        koin.get<TorronorBackend.ContactService>().blacklistAdd(blocked).subscribeOn(Schedulers.io()).blockingAwait()
        val id = Single.fromCallable { koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Bahrom", msisdn = blocked)) }
            .subscribeOn(Schedulers.io()).blockingGet()
        koin.get<ContactsProvider>().setContactBlacklisted(id, true).subscribeOn(Schedulers.io()).blockingAwait()

        val host = open(BlockingFragment())
        val row = until("the blocked user") {
            host.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 1 }?.getChildAt(0)
        }
        assertEquals("Bahrom", row.findViewById<TextView>(R.id.name_text_view).text.toString())
        row.performClick()
        val dialog = until("the question") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        until("the empty list's note") { host.findViewById<View>(R.id.warning_text_view).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(emptyList<String>(), koin.get<TorronorBackend.ContactService>().blacklistGet().subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(emptyList<ContactsItem>(), koin.get<ContactsProvider>().getAllContactByBlacklisted(true).subscribeOn(Schedulers.io()).blockingGet())
    }
}
