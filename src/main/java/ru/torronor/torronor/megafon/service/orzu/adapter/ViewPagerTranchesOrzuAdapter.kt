/*
 * Supplies the two pages of a ViewPager2 hosted by a parent fragment: active tranches at position
 * 0 and closed tranches at position 1. Fragments are created on demand through each page's
 * newInstance.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.torronor.torronor.megafon.service.orzu.fragment.ActiveTranchesOrzuFragment
import ru.torronor.torronor.megafon.service.orzu.fragment.ClosedTranchesOrzuFragment

class ViewPagerTranchesOrzuAdapter(rootFragment: Fragment): FragmentStateAdapter(rootFragment) {

    companion object {
        /**
         * Must stay equal to the number of positions that createFragment handles, or the else
         * branch throws.
         */
        const val FRAGMENTS_AMOUNT = 2
        const val ACTIVE_TRANCHES_FRAGMENT_POSITION = 0
        const val CLOSED_TRANCHES_FRAGMENT_POSITION = 1
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            ACTIVE_TRANCHES_FRAGMENT_POSITION -> ActiveTranchesOrzuFragment.newInstance()
            CLOSED_TRANCHES_FRAGMENT_POSITION -> ClosedTranchesOrzuFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    override fun getItemCount() = FRAGMENTS_AMOUNT

}
