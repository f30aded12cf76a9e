/*
 * Hosts the dialer in an activity. On first creation it shows the Koin fragment named
 * dialerFragment through the router, and it turns the dialer's call requests into startCall calls.
 */
package ru.mivitra.torronor.appbase.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.getKoin
import ru.mivitra.life.dialer.navigation.DialerNavigator
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination

class DialerActivity : LifeBaseActivity(), DialerNavigator {

    override val containerViewId = R.id.container
    override val fragmentManager: FragmentManager get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        // This is skipped on recreation, because the fragment manager restores the fragment that
        // was already shown.
        if (savedInstanceState == null) showDialer()
    }

    private fun showDialer() {
        router.showFragment(getKoin().get<Fragment>("dialerFragment"))
    }

    /**
     * startCall takes videoCall second and the negation of ipCall third.
     */
    override fun makeCallRequested(number: String, ipCall: Boolean, videoCall: Boolean) =
        startCall(number, videoCall, ipCall.not())

    override fun getValueForSaveInLastActivity(): String = Destination.DialerScreen.toString()
}
