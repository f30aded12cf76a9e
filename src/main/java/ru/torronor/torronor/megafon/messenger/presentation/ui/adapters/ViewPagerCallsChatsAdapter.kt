/*
 * Supplies the two pages of a ViewPager2 hosted in rootFragment, with calls at position 0 and the
 * chat list at position 1. FragmentStateAdapter calls createFragment whenever a page needs a
 * fragment, and each call returns a new instance.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.calls.common.fragments.CallsFragment
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.ChatListFragment

class ViewPagerCallsChatsAdapter(rootFragment: Fragment) :
    FragmentStateAdapter(rootFragment) {

    companion object {
        const val AMOUNT_OF_FRAGMENTS = 2
        const val FRAGMENT_CALLS_POSITION = 0
        const val FRAGMENT_CHATS_POSITION = 1
    }

    /**
     * Must match the positions createFragment handles, otherwise a request for a page throws.
     */
    override fun getItemCount(): Int = AMOUNT_OF_FRAGMENTS

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_CALLS_POSITION -> CallsFragment.newInstance()
            FRAGMENT_CHATS_POSITION -> ChatListFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Wrong position of fragment, may be you should fix your itemCount")
        }
    }
}
