/*
 * Drives a ViewPager of contact-list pages, one per tab in the Koin config, and builds its own row
 * of text tabs in the given layout. Pages are created once with each tab's scope, bot flag and
 * sticky-header flag, and getItem returns those same instances. A tab click moves the pager, and a
 * reported page change recolors the tabs, so the two stay in step.
 */
package ru.mivitra.contactslist.presentation

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import ru.mivitra.contactslist.R
import ru.mivitra.contactslist.core.ContactsListComponent
import ru.mivitra.contactslist.presentation.list.ContactsListFragment
import ru.mivitra.contactslist.utils.SimpleOnPageChangeListener
import ru.mivitra.shared.android.utils.getColorCompat
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.inflate
import ru.mivitra.shared.android.utils.setOnClick

internal class ContactsFragmentsAdapter(
    viewPager: ViewPager,
    private val tabLayout: ViewGroup,
    @LayoutRes private val tabResource: Int,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), KoinComponent {

    private val context: Context = viewPager.context

    private val config = getKoin().get<ContactsListComponent.Config>()

    private val fragments = config.tabs.map {
        getKoin().get<ContactsListFragment> { parametersOf(it.scope, it.includeBots, it.showStickyHeader) }
    }

    /**
     * Built from count, so config and fragments must already be initialized above, since Kotlin
     * initializes properties in declaration order. Each inflated TextView is added to tabLayout
     * here, so constructing a second adapter on the same layout would add a second set of tabs.
     */
    private val tabViews = Array(count) { position ->
        val view = context.inflate(tabResource, tabLayout, false) as TextView
        tabLayout.addView(view)
        view.setOnClick {
            viewPager.setCurrentItem(position, true)
        }
        view.text = getPageTitle(position)
        view
    }

    private val selectedColor = getColor(R.color.accent)

    private val unselectedColor = getColor(R.color.tablayout_text)

    /**
     * Runs after every property above, so the colors already exist. The direct call marks tab 0 as
     * selected before any page change is reported.
     */
    init {
        viewPager.addOnPageChangeListener(SimpleOnPageChangeListener(::onSelectedPositionUpdated))
        onSelectedPositionUpdated(0)
    }

    /**
     * Sets the same hint on every page fragment, whichever page is showing.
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

    /**
     * The keyboard is hidden inside the loop, so once per tab. Only the tab at position gets the
     * accent color; the rest get the plain tab color.
     */
    private fun onSelectedPositionUpdated(position: Int) {
        tabViews.forEachIndexed { index, view ->
            tabLayout.hideKeyboard()
            view.setTextColor(if (index == position) selectedColor else unselectedColor)
        }
    }

}
