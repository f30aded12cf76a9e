/*
 * Supplies the two pages of a ViewPager2 hosted by a fragment: position 0 builds
 * AllContactsFragment and position 1 builds LifeContactsFragment, each made fresh through
 * newInstance.
 */
package ru.torronor.torronor.megafon.calls.common.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.calls.common.fragments.AllContactsFragment
import ru.torronor.torronor.megafon.calls.common.fragments.LifeContactsFragment

class ViewPagerContactsAdapter(rootFragment: Fragment) : FragmentStateAdapter(rootFragment) {

    override fun getItemCount() = AMOUNT_OF_FRAGMENTS

    /**
     * Positions other than 0 and 1 throw, so AMOUNT_OF_FRAGMENTS and this when must be changed
     * together.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_ALL_CONTACTS_POSITION -> AllContactsFragment.newInstance()
            FRAGMENT_LIFE_CONTACTS_POSITION -> LifeContactsFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix amount of fragments")
        }
    }

    companion object {
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_ALL_CONTACTS_POSITION = 0
        const val FRAGMENT_LIFE_CONTACTS_POSITION = 1
    }
}
