package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The stories pager: one page per story fragment, in the order given.
 */
class StoriesAdapter(
    private val fragments: List<Fragment>,
    rootFragment: Fragment
) : FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
