/*
 * Shows the Koin-provided language selector fragment, built with true, and navigates to
 * authentication once the selector reports that onboarding is complete. A back press goes first to
 * the fragment in the container.
 */
package ru.mivitra.torronor.appbase.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.languageselector.navigation.LanguageSelectorNavigator
import ru.mivitra.torronor.languageselector.ui.BackPressedHandler

class LanguageSelectorActivity : LifeBaseActivity(), LanguageSelectorNavigator {

    override fun onboardingComplete() {
        navigator.navigate(Destination.Authentication())
    }

    /**
     * The lazy property means the Koin lookup runs on first use in onCreate, and later reads
     * return that same instance.
     */
    private val startFragment: Fragment by lazy {
        getKoin().get<Fragment>("LanguageSelectorFragment") {
            parametersOf(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        // This runs on every creation, including recreation, so the start fragment is shown again
        // each time.
        router.showFragment(startFragment)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // If the fragment returns true, the press is consumed. If the fragment is not a
        // BackPressedHandler or returns false, the default back handling runs.
        if (fragment is BackPressedHandler && fragment.onBackPressed()) return
        super.onBackPressed()
    }
}
