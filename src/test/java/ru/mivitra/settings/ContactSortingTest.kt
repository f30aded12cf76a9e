/*
 * Checks the contact sorting screen: it marks the stored order, and a tap stores the new order and
 * closes the screen. Host gives Router a container and fragment manager. Latin order is stored
 * before the screen opens, so the screen must read the stored value rather than a default. After
 * the Cyrillic tap, the setting is read back by its key until it holds the new value. Then the
 * host must be finishing.
 */
package ru.mivitra.settings

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.schedulers.Schedulers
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
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.sorting.R
import ru.mivitra.settings.modules.sorting.di.settingsModulesSortingModule
import ru.mivitra.settings.modules.sorting.entity.SettingSortingEntity
import ru.mivitra.settings.modules.sorting.ui.SortingFragment
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

/** Job: the contacts' sorting chosen in the settings (SortingFragment) is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactSortingTest {

    /** The settings' host (SettingsActivity, LifeProfileActivity). */
    class Host : AppCompatActivity(), NavHostActivity {
        /**
         * Fragments shown through Router are placed in the activity's root content view.
         */
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun cyrillicFirstIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000001", listOf(settingsModulesSortingModule, module {
            // The Router factory takes its NavHostActivity as a Koin parameter.
            factory { (activity: NavHostActivity) -> Router(activity) }
        }))
        val settings = koin.get<SettingsProvider>()
        // blockingAwait finishes the write before the fragment exists, so the first read sees
        // Latin.
        settings.setSetting(SettingSortingEntity.SORT_CONTACT_BY_LATIN).subscribeOn(Schedulers.io()).blockingAwait()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // SortingFragment is the only fragment shown, which is why closing it finishes the host.
        Router(host).showFragment(SortingFragment())
        // the stored order is marked
        until("the latin mark") { host.findViewById<View>(R.id.latin_button_iv_select)?.takeIf { it.visibility == View.VISIBLE } }

        host.findViewById<View>(R.id.cyrillic_button).performClick()
        val stored = until("cyrillic stored") {
            // Read by its stored key, so the check holds whatever the entity constants map to.
            settings.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.CONTACTS_SORTING_ORDER")
                .subscribeOn(Schedulers.io()).blockingGet()?.value?.takeIf { it == "CYRILLIC" }
        }
        assertEquals("CYRILLIC", stored)
        // the choice made, the screen closes (it was the only one)
        until("the screen closed") { host.isFinishing.takeIf { it } }
    }
}
