/*
 * Feeds a ViewPager2 with two HistoryFragment pages and passes each page's position constant to
 * newInstance.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history.HistoryFragment

class HistoryTabAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS
    }

    /**
     * Positions other than 0 and 1 throw IndexOutOfBoundsException, so AMOUNT_OF_FRAGMENTS and
     * these branches must change together.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_WALLET -> HistoryFragment.newInstance(FRAGMENT_WALLET)
            FRAGMENT_SIM -> HistoryFragment.newInstance(FRAGMENT_SIM)
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    /**
     * Each page's position constant is also the value handed to HistoryFragment.newInstance.
     */
    companion object {
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_WALLET = 0
        const val FRAGMENT_SIM = 1
    }
}
