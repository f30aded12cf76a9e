/*
 * Three tests of screens reached from the profile, each driven through MainScreen by view-id steps
 * such as "click:settings_chat". Each opens the profile with its own number. The Koin context is
 * fetched from StandAloneContext because openProfile is the code that started it. The first test
 * picks a language and waits for the main screen to return. The second checks that a stored media
 * loading mode is shown checked and that a changed mode is stored. The third blocks a contact on
 * the backend and locally, then unblocks it through the list and its dialog.
 */
package ru.mivitra.settings

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.profile.openProfile
import ru.mivitra.settings.modules.loading.entity.SettingLoadingEntity
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

/** Job: the language chosen in the profile's chat settings is set in the app, which restarts its main screen in it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class LanguageTest {

    @Test
    fun languageIsChanged() = with(MainScreen) {
        val screen = openProfile("992900000031")
        screen.step("click:settings_chat")
        screen.step("click:settings_language")
        // the language in effect is marked (English, chosen before the sign-in), unsupported ones hidden
        screen.until("the mark") { screen.find("locale_english_button_iv_select") != null }
        // find returns null for a view that is absent.
        assertEquals(null, screen.find("locale_turkmen_button"))
        screen.step("click:locale_tajik_button")
        // The tap ends with MainActivity in front again.
        screen.until("the main screen again") { screen.activity is MainActivity }
        assertEquals(LanguageSelectorInteractor.Language.TAJIK,
            StandAloneContext.getKoin().koinContext.get<LanguageSelectorInteractor>().getSelectedLang(screen.activity))
    }
}

/** Job: the media loading modes (the profile's chat settings) are shown as stored and a changed one is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MediaLoadingTest {

    @Test
    fun mediaLoadingIsStored() = with(MainScreen) {
        val screen = openProfile("992900000032")
        val settings = StandAloneContext.getKoin().koinContext.get<SettingsProvider>()
        // Stored after the profile opens but before the loading screen does, so the screen reads
        // it when it opens.
        settings.setSetting(SettingLoadingEntity.WIFI_ENABLED).subscribeOn(Schedulers.io()).blockingAwait()
        screen.step("click:settings_chat")
        screen.step("click:settings_loading")
        screen.until("Wi-Fi checked") { (screen.find("wifi_button") as? CheckBox)?.isChecked == true }
        // Only Wi-Fi was stored, so mobile starts unchecked.
        assertEquals(false, (screen.find("mobile_button") as CheckBox).isChecked)
        screen.step("click:mobile_button")
        screen.until("mobile stored") {
            // The entity's name is used as the key, and "ENABLED" is the value expected once it is
            // switched on.
            settings.getSettingByName(SettingsScope.General, SettingLoadingEntity.MOBILE_ENABLED.name)
                .subscribeOn(Schedulers.io()).blockingGet()?.value == "ENABLED"
        }
    }
}

/** Job: a blocked user is listed in the profile's blocked users and, once confirmed, unblocked on the backend and locally. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class BlockedUsersTest {

    @Test
    fun userIsUnblocked() = with(MainScreen) {
        val screen = openProfile("992900000033")
        val koin = StandAloneContext.getKoin().koinContext
        // a contact blocked on the backend and marked so locally
        val blocked = "992900000034"
        // Blocked on the backend first, so the later unblock has a backend entry to remove.
        koin.get<TorronorBackend.ContactService>().blacklistAdd(blocked).subscribeOn(Schedulers.io()).blockingAwait()
        // The DAO insert runs on the io scheduler inside fromCallable and returns the new row's
        // id.
        val id = Single.fromCallable { koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Bahrom", msisdn = blocked)) }
            .subscribeOn(Schedulers.io()).blockingGet()
        // The local blocked flag is set on that id.
        koin.get<ContactsProvider>().setContactBlacklisted(id, true).subscribeOn(Schedulers.io()).blockingAwait()

        screen.step("click:blocking_users")
        screen.until("the blocked user") { (screen.find("recycler_view") as? RecyclerView)?.childCount == 1 }
        val row = (screen.find("recycler_view") as RecyclerView).getChildAt(0)
        // The row's layout id comes from another module's R class.
        assertEquals("Bahrom", row.findViewById<TextView>(ru.torronor.torronor.megafon.R.id.name_text_view).text.toString())
        row.performClick()
        // The tap's confirmation dialog is shown only after the looper runs; the positive button
        // confirms the unblocking.
        screen.idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // An empty list shows its warning text.
        screen.until("the empty list's note") { screen.find("warning_text_view")?.visibility == View.VISIBLE }
        // Both the backend's list and the local blocked contacts must be empty.
        assertEquals(emptyList<String>(), koin.get<TorronorBackend.ContactService>().blacklistGet().subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(emptyList<ContactsItem>(), koin.get<ContactsProvider>().getAllContactByBlacklisted(true).subscribeOn(Schedulers.io()).blockingGet())
    }
}
