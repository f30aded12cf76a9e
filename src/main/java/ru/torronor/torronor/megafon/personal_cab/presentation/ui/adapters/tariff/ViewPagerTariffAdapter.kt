/*
 * Feeds a ViewPager2 two TariffsFragment pages. Position 0 is built with newInstance(true) and
 * position 1 with newInstance(false).
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff.TariffsFragment

class ViewPagerTariffAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {
    companion object{
        const val MY_TARIFF_FRAGMENT_POSITION = 0
        const val ACCESSIBLE_TARIFFS_FRAGMENT_POSITION = 1

        /**
         * Must equal the number of positions createFragment handles. A larger count makes
         * createFragment throw for the extra pages.
         */
        const val FRAGMENTS_AMOUNT = 2
    }

    /**
     * Each call builds a new fragment; FragmentStateAdapter decides when to call it and restores
     * saved state.
     */
    override fun createFragment(position: Int): Fragment {
        return when(position){
            MY_TARIFF_FRAGMENT_POSITION -> TariffsFragment.newInstance(true)
            ACCESSIBLE_TARIFFS_FRAGMENT_POSITION -> TariffsFragment.newInstance(false)
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    override fun getItemCount(): Int {
        return FRAGMENTS_AMOUNT
    }
}
