/*
 * Shows a two-page ViewPager2 inside a parent fragment, creating a fresh active-tranches fragment
 * for position 0 and a closed-tranches fragment for position 1 whenever the pager asks for a page.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu.ActiveTranchesOrzuFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu.ClosedTranchesOrzuFragment

class ViewPagerTranchesOrzuAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {
    companion object {
        const val FRAGMENTS_AMOUNT = 2
        const val ACTIVE_TRANCHES_FRAGMENT_POSITION = 0
        const val CLOSED_TRANCHES_FRAGMENT_POSITION = 1
    }

    override fun getItemCount(): Int = FRAGMENTS_AMOUNT

    /**
     * Any position other than 0 or 1 throws, so adding a page means raising FRAGMENTS_AMOUNT and
     * adding a branch here together.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        ACTIVE_TRANCHES_FRAGMENT_POSITION -> ActiveTranchesOrzuFragment.newInstance()
        CLOSED_TRANCHES_FRAGMENT_POSITION -> ClosedTranchesOrzuFragment.newInstance()
        else -> throw IndexOutOfBoundsException(
            "Wrong position of fragment, may be you should fix your itemCount"
        )
    }
}
