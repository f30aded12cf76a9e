/*
 * Supplies the two pages of a ViewPager2: position 0 builds the user services page and position 1
 * builds the accessible services page. The position constants are public so other code can point
 * at a page without using bare numbers.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service.AccessibleServicesFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service.UserServicesFragment

class ViewPagerServicesAdapter(rootFragment: Fragment) :
    FragmentStateAdapter(rootFragment) {

    override fun getItemCount(): Int {
        return AMOUNT_OF_FRAGMENTS // User services & accessible services
    }

    /**
     * Any position outside 0 and 1 throws, so AMOUNT_OF_FRAGMENTS and the branches below must
     * change together.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            FRAGMENT_USER_SERVICE_POSITION -> {
                UserServicesFragment.newInstance()
            }
            FRAGMENT_ACCESSIBLE_POSITION -> {
                AccessibleServicesFragment.newInstance()
            }
            else -> {
                throw IndexOutOfBoundsException(
                    "Wrong position of fragment, may be you should fix your itemCount"
                )
            }
        }
    }

    companion object {
        const val FRAGMENT_ACCESSIBLE_POSITION = 1
        const val FRAGMENT_USER_SERVICE_POSITION = 0
        const val AMOUNT_OF_FRAGMENTS = 2
    }
}
