/*
 * Supplies the two pages of the history pager, orders at position 0 and recipes at 1, each built
 * as a new fragment when the pager asks for it; the count is fixed at two, and any other position
 * throws IndexOutOfBoundsException.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.history.orders.SalomatOrdersFragment
import ru.torronor.torronor.megafon.service.salomat.presentation.history.recipes.SalomatRecipesFragment

class SalomatHistoryViewPagerAdapter(rootFragment: Fragment) :
    FragmentStateAdapter(rootFragment) {
    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS
    }

    override fun createFragment(position: Int): Fragment {
        val fragment : Fragment = when(position) {
            FRAGMENT_ORDERS_POSITION -> {
                SalomatOrdersFragment.newInstance()
            }
            FRAGMENT_RECIPES_POSITION -> {
                SalomatRecipesFragment.newInstance()
            }
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }

        return fragment
    }

    companion object {
        /**
         * The history fragment also reads these positions to title its tabs, so they must match
         * the branches in createFragment and stay below AMOUNT_OF_FRAGMENTS.
         */
        const val FRAGMENT_ORDERS_POSITION = 0
        const val FRAGMENT_RECIPES_POSITION = 1
        const val AMOUNT_OF_FRAGMENTS = 2
    }
}
