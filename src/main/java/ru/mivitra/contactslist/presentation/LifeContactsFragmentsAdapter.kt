/*
 * Drives a ViewPager of contact-list pages, one per configured tab, and keeps it in step with a
 * ChipGroup. Pages are built once through Koin from each tab's scope, bot flag and sticky-header
 * flag, and getItem reuses them. Checking the all chip or the life chip moves the pager to page 0
 * or 1, and a page change checks the matching chip back. Other chip ids and positions are ignored.
 */
package ru.mivitra.contactslist.presentation

import android.content.Context
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.ChipGroup
import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import ru.mivitra.contactslist.core.ContactsListComponent
import ru.mivitra.contactslist.life.R
import ru.mivitra.contactslist.presentation.list.ContactsListFragment
import ru.mivitra.contactslist.utils.SimpleOnPageChangeListener
import ru.mivitra.shared.android.utils.getColorCompat

internal class LifeContactsFragmentsAdapter(
    viewPager: ViewPager,
    val chipGroup: ChipGroup,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), KoinComponent {

    private val context: Context = viewPager.context

    private val config = getKoin().get<ContactsListComponent.Config>()

    private val fragments = config.tabs.map {
        getKoin().get<ContactsListFragment> { parametersOf(it.scope, it.includeBots, it.showStickyHeader) }
    }

    private val selectedColor = getColor(R.color.accent)

    private val unselectedColor = getColor(R.color.tablayout_text)

    init {
        viewPager.setCurrentItem(0)
        // Only two chip ids are mapped, so chips can reach only the first two pages even if the
        // config lists more tabs.
        chipGroup.setOnCheckedChangeListener(object : ChipGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                when(checkedId) {
                    R.id.contact_chip_all -> viewPager.setCurrentItem(0)
                    R.id.contact_chip_life -> viewPager.setCurrentItem(1)
                }
            }
        })
        // Together with the chip listener this links both ways: a swipe checks the chip, and that
        // chip change asks the pager for the page it already shows.
        viewPager.addOnPageChangeListener(SimpleOnPageChangeListener(::onSelectedPositionUpdated))
    }

    /**
     * Sets the same hint on every page fragment.
     */
    fun updateUserVisibleHint(isUserVisible: Boolean) {
        fragments.forEach { it.userVisibleHint = isUserVisible }
    }

    override fun getCount(): Int {
        return config.tabs.size
    }

    override fun getItem(position: Int): ContactsListFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String {
        return context.getString(config.tabs[position].titleResourceId)
    }

    private fun getColor(@ColorRes id: Int): Int {
        return context.resources.getColorCompat(id)
    }

    private fun onSelectedPositionUpdated(position: Int) {
        when(position) {
            0 -> chipGroup.check(R.id.contact_chip_all)
            1 -> chipGroup.check(R.id.contact_chip_life)
        }
    }
}
