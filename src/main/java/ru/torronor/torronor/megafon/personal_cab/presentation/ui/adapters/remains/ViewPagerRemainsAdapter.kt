/*
 * A ViewPager2 adapter with three pages, each a `RemainsAndPacksFragment` for a different pack
 * type: minutes, internet and SMS, in that order. FragmentStateAdapter asks `createFragment` for a
 * page when it needs one, so the page order is fixed entirely by the `when` cases.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.packs.PackFragmentType
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains.RemainsAndPacksFragment

class ViewPagerRemainsAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {

    companion object {
        /**
         * Must equal the number of handled positions in `createFragment`; a larger value makes the
         * pager request a position that throws.
         */
        const val FRAGMENTS_AMOUNT = 3
        //order matters
        const val FRAGMENT_MINUTES_POSITION = 0
        const val FRAGMENT_INTERNET_POSITION = 1
        const val FRAGMENT_SMS_POSITION = 2
    }

    override fun getItemCount() = FRAGMENTS_AMOUNT

    override fun createFragment(position: Int): Fragment {
        // The literal positions here repeat the values of the position constants above; changing
        // the order in one place means changing it in the other.
        return when (position) {
            0 -> RemainsAndPacksFragment.newInstance(PackFragmentType.MINUTES)
            1 -> RemainsAndPacksFragment.newInstance(PackFragmentType.INTERNET)
            2 -> RemainsAndPacksFragment.newInstance(PackFragmentType.SMS)
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }
}
