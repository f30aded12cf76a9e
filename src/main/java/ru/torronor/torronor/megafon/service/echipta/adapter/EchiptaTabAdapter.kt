/*
 * Supplies a ViewPager2 with exactly two pages, each an EchiptaOrdersFragment created with its own
 * page index, 0 or 1.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.service.echipta.fragment.EchiptaOrdersFragment

class EchiptaTabAdapter(rootFragment: Fragment): FragmentStateAdapter(rootFragment) {

    companion object {
        /**
         * This must equal the number of branches in createFragment. Raising it alone makes
         * createFragment throw for the new position.
         */
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_1 = 0
        const val FRAGMENT_2 = 1
    }

    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS
    }

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            FRAGMENT_1 -> EchiptaOrdersFragment.newInstance(FRAGMENT_1)
            FRAGMENT_2 -> EchiptaOrdersFragment.newInstance(FRAGMENT_2)
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }
}
