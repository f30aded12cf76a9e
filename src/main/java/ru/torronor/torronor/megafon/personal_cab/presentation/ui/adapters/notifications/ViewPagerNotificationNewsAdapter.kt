/*
 * Supplies the two pages of a ViewPager2 hosted by rootFragment: a NewsFragment at position 0 and
 * a NotificationsFragment at position 1. FragmentStateAdapter reads getItemCount and then calls
 * createFragment for positions in that range.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.notifications

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications.NewsFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications.NotificationsFragment

class ViewPagerNotificationNewsAdapter(rootFragment: Fragment) :
    FragmentStateAdapter(rootFragment) {

    override fun getItemCount() : Int {
        return FRAGMENTS_AMOUNT
    }

    override fun createFragment(position: Int) : Fragment {
        // Positions are matched against the companion constants, and any other value throws.
        // FRAGMENTS_AMOUNT must therefore equal the number of branches here.
        return when (position) {
            NEWS_FRAGMENT_POSITION -> NewsFragment.newInstance()
            NOTIFICATION_FRAGMENT_POSITION -> NotificationsFragment.newInstance()
            else -> throw IndexOutOfBoundsException(
                "Wrong position of fragment, may be you should fix your itemCount"
            )
        }
    }

    companion object {
        /**
         * Количество фрагментов
         */
        const val FRAGMENTS_AMOUNT = 2

        /**
         * Позиция фрагмента "Новости"
         */
        const val NEWS_FRAGMENT_POSITION = 0

        /**
         * Позиция фрагмента "Уведомления"
         */
        const val NOTIFICATION_FRAGMENT_POSITION = 1

    }
}
