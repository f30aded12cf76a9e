/*
 * Gives a ViewPager2 two AddAccountFragment pages: mobile at position 0 and home internet at
 * position 1. type decides which page gets receiver: "additional_number" passes it to the mobile
 * page, "home_internet" to the internet page, and any other or null type gives both pages null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts.AddAccountFragment

class AddAccountTabAdapter(
    rootFragment: Fragment,
    private val type: String?,
    private val receiver: String?
) : FragmentStateAdapter(rootFragment) {

    companion object {
        /**
         * Must match the positions handled in createFragment, or ViewPager2 will ask for a page
         * that throws.
         */
        const val AMOUNT_OF_FRAGMENTS = 2

        const val FRAGMENT_MOBILE = 0
        const val FRAGMENT_INTERNET = 1

    }

    override fun createFragment(position: Int): Fragment {

        // Any position other than 0 or 1 throws IndexOutOfBoundsException.
        return when(position) {
            FRAGMENT_MOBILE -> AddAccountFragment.newInstance(
                FRAGMENT_MOBILE,
                if (type == "additional_number") receiver else null
            )
            FRAGMENT_INTERNET -> AddAccountFragment.newInstance(
                FRAGMENT_INTERNET,
                if (type == "home_internet") receiver else null
            )
            else -> throw IndexOutOfBoundsException(
                "Wrong position of fragment, may be you should fix your itemCount")
        }

    }

    override fun getItemCount() = AMOUNT_OF_FRAGMENTS

}
