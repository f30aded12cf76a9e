/*
 * Supplies a ViewPager2 with two pages. Each page is a RegistrationFragment built by newInstance
 * with that page's own position, so one fragment class serves both the mobile tab and the internet
 * tab.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration.RegistrationFragment

class RegistrationTabAdapter(rootFragment: Fragment):
    FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int = AMOUNT_OF_FRAGMENTS

    override fun createFragment(position: Int): Fragment {
        when(position) {
            FRAGMENT_MOBILE -> return RegistrationFragment.newInstance(FRAGMENT_MOBILE)
            FRAGMENT_INTERNET -> return RegistrationFragment.newInstance(FRAGMENT_INTERNET)
        }
        // This is reached only for a position outside 0..1. The pager should not request such a
        // position while getItemCount returns 2.
        throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
    }

    companion object {
        const val FRAGMENT_MOBILE = 0
        const val FRAGMENT_INTERNET = 1
        const val AMOUNT_OF_FRAGMENTS = 2
    }
}
