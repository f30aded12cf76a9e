/*
 * Hosts the registration flow: on a fresh start it resolves the auth module's start fragment from
 * Koin, passing a null parameter, and shows it through the router; when auth reports completion it
 * navigates to the main screen.
 */
package ru.mivitra.torronor.appbase.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import ru.mivitra.auth.navigation.AuthNavigator
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination

class RegistrationActivity : LifeBaseActivity(), AuthNavigator {

    override val fragmentManager: FragmentManager get() = supportFragmentManager

    override val containerViewId: Int get() = R.id.container

    override fun authStartFirstScreen() {
        val fragment = get<Fragment>(name = "AuthModuleStartFragment", parameters = { parametersOf(null) })
        router.showFragment(fragment)
    }

    override fun authComplete() {
        navigator.navigate(Destination.MainScreen(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        // Runs only when there is no saved state, because after recreation the fragment manager
        // restores the fragment that was already shown.
        if(isFirstStart(savedInstanceState)) authStartFirstScreen()
    }

    private fun isFirstStart(savedInstanceState: Bundle?) = savedInstanceState == null
}
