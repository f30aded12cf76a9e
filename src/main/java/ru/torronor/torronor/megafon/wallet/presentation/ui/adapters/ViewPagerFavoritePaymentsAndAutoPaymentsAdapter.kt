/*
 * Supplies ViewPager2 with two pages hosted under a root fragment. Favorite payments are at
 * position 0 and autopayments at position 1.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.AutopaymentsFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.FavoritePaymentsFragment

class ViewPagerFavoritePaymentsAndAutoPaymentsAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {

    companion object {
        /**
         * getItemCount returns this value, so ViewPager2 only ever asks for positions 0 and 1.
         */
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_FAVORITE_PAYMENTS_POSITION = 0
        const val FRAGMENT_AUTOPAYMENTS_POSITION = 1
    }

    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS
    }

    /**
     * FragmentStateAdapter calls this when a page first needs a fragment, and each call builds a
     * new instance. Any position other than the two constants throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {

        val fragment = when(position) {
            FRAGMENT_FAVORITE_PAYMENTS_POSITION -> FavoritePaymentsFragment.newInstance()
            FRAGMENT_AUTOPAYMENTS_POSITION -> AutopaymentsFragment.newInstance()

            else -> throw IndexOutOfBoundsException("Wrong position of fragment")
        }

        return fragment
    }
}
