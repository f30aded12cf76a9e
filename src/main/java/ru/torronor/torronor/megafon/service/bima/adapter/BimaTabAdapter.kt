/*
 * Supplies the two pages of a ViewPager2 hosted by a fragment, each page a BimaOrdersFragment
 * built with its own position as the argument.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.service.bima.fragment.BimaOrdersFragment

class BimaTabAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int = AMOUNT_OF_FRAGMENTS

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_1 -> BimaOrdersFragment.newInstance(FRAGMENT_1)
            FRAGMENT_2 -> BimaOrdersFragment.newInstance(FRAGMENT_2)
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    companion object {
        /**
         * Must match the number of branches in createFragment; any other position throws
         * IndexOutOfBoundsException.
         */
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_1 = 0
        const val FRAGMENT_2 = 1
    }
}
