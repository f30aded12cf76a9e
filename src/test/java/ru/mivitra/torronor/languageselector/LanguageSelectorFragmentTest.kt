/*
 * Starts Koin with a three-language list, a resources provider built from platform drawables and
 * the interactor module, then hosts the language fragment in an activity that counts
 * onboarding-complete calls. Tapping the Tajik button must save Tajik and call the navigator
 * exactly once. Each test starts Koin itself before building the fragment, and tearDown stops Koin
 * and restores the JVM's default locale.
 */
package ru.mivitra.torronor.languageselector

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.mivitra.torronor.languageselector.navigation.LanguageSelectorNavigator
import ru.mivitra.torronor.languageselector.ui.LanguageSelectorFragment
import ru.mivitra.torronor.languageselector.ui.adapter.OnboardingItem

/** Job (first run): the language choice shows the supported languages; choosing one keeps it and ends onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageSelectorFragmentTest {

    /**
     * Implements the navigator itself, so the test counts completions on the same activity that
     * hosts the fragment.
     */
    class Host : FragmentActivity(), LanguageSelectorNavigator {
        var completed = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            // Material Components widgets need a MaterialComponents theme when they inflate, and
            // the theme must be set before super.onCreate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onboardingComplete() {
            completed++
        }
    }

    /**
     * Read when the test instance is constructed, before the test body runs, so tearDown can put
     * back any locale change that the choice makes.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        // Stopping the context lets the next test's startKoin begin empty.
        StandAloneContext.stopKoin()
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun choosingALanguageKeepsItAndEndsOnboarding() {
        // The list holds three codes: "tg" must get a visible button and "kz" none.
        val koin = StandAloneContext.startKoin(listOf(module {
            single("SupportedLanguageList") { listOf("ru", "tg", "en") }
            single<OnboardingResourcesProvider> {
                object : OnboardingResourcesProvider {
                    override val background = android.R.drawable.screen_background_light
                    override val languageSelectorBackground = android.R.drawable.screen_background_light
                    override val logo = android.R.drawable.sym_def_app_icon
                    override val itemsList = emptyList<OnboardingItem>()
                }
            }
        }, languageInteractorModule))
        // setup() runs create, start and resume, so the content view exists for the fragment
        // transaction.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow builds the fragment's view synchronously, so the lookups below find the
        // buttons.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LanguageSelectorFragment())
            .commitNow()

        // only the supported languages' buttons are in the list
        assertTrue(host.findViewById<View>(R.id.tg_lang_button).isShown)
        // Null rather than hidden: a language absent from the list gets no view at all.
        assertNull(host.findViewById<View>(R.id.kz_lang_button))

        host.findViewById<View>(R.id.tg_lang_button).performClick()

        // One click must give exactly one completion.
        assertEquals(1, host.completed)
        assertEquals(
            LanguageSelectorInteractor.Language.TAJIK,
            koin.koinContext.get<LanguageSelectorInteractor>().getSelectedLang(host)
        )
    }
}
