/*
 * Builds RegistrationActivity directly under a plain Application and drains the main looper so
 * navigation settles, then checks that the nav host's current destination is the stories screen.
 * It finds WelcomeFragment among the host's child fragments and moves its ViewPager2 through
 * moveViewPager. The looper is idled after each move so the pager's current item is updated before
 * it is read.
 */
package ru.torronor.torronor.megafon.registration

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.registration.presentation.ui.activities.RegistrationActivity
import ru.torronor.torronor.megafon.registration.presentation.ui.fragments.launch.WelcomeFragment

/** Onboarding: RegistrationActivity opens on the four story pages, which move forward and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeStoriesTest {

    @Test
    fun registrationOpensOnTheStoriesAndTheyMove() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager
            .findFragmentById(R.id.registration_nav_host) as NavHostFragment
        assertEquals(R.id.storiesFragment, host.navController.currentDestination?.id)

        val stories = host.childFragmentManager.fragments.first { it is WelcomeFragment } as WelcomeFragment
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.itemCount)

        stories.moveViewPager(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // Positions past the last page are ignored.
        stories.moveViewPager(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
    }
}
