package ru.torronor.torronor.megafon.registration.presentation.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Supplies the onboarding pages, in the order given, to a ViewPager2 hosted by rootFragment.
 */
class ViewPagerWelcomeAdapter(
    private val fragments: List<Fragment>,
    rootFragment: Fragment
) : FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val source = fragments[position]
        return source.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = source.arguments?.let { Bundle(it) }
        }
    }
}
