/*
 * Supplies the two pages of the detailing screen to a ViewPager2 hosted by the given fragment.
 * Position 0 builds ThreeDaysDetailingFragment and position 1 builds PeriodDetailingFragmentNew.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing.PeriodDetailingFragmentNew
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing.ThreeDaysDetailingFragment

class ViewPagerDetailingAdapter(rootFragment: Fragment): FragmentStateAdapter(rootFragment) {
    override fun getItemCount(): Int = AMOUNT_OF_FRAGMENTS

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            FRAGMENT_THREE_DAYS_DETALIZATION_POSITION -> ThreeDaysDetailingFragment.newInstance()
            FRAGMENT_PERIOD_DETALIZATION_POSITION -> PeriodDetailingFragmentNew.newInstance()
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    companion object {
        /**
         * Must equal the number of position constants handled in createFragment.
         */
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_THREE_DAYS_DETALIZATION_POSITION = 0
        const val FRAGMENT_PERIOD_DETALIZATION_POSITION = 1
    }
}
