/*
 * Supplies the two pages of the new-chat pager. Page 0 holds LifeUsersFragment and page 1 holds
 * AllUsersFragment, and the page count comes from AMOUNT_OF_FRAGMENTS.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.new_chat.AllUsersFragment
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.new_chat.LifeUsersFragment

class ViewPagerNewChatAdapter(
    rootFragment: Fragment
) : FragmentStateAdapter(rootFragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_LIFE_USERS -> {
                LifeUsersFragment.newInstance()
            }
            FRAGMENT_ALL_USERS -> {
                AllUsersFragment.newInstance()
            }
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }

    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS
    }

    companion object {
        /**
         * This must equal the number of positions handled in createFragment.
         */
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_LIFE_USERS = 0
        const val FRAGMENT_ALL_USERS = 1
    }
}
