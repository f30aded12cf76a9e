/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2, one page per entry in list order. The
 * pages are hosted by the ChangeBonusFragment passed in, which supplies the child fragment manager
 * and lifecycle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus.ChangeBonusFragment

class ViewPagerBonusesAdapter(
    private val fragments: List<Fragment>,
    fragmentManager: ChangeBonusFragment,
) : FragmentStateAdapter(fragmentManager) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Hands back the stored instance itself rather than creating a new fragment on each call.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
