package ru.mivitra.finances.loansinfo

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The loans screen's two tabs (loans, payment history): pages are ready-made views, one per title.
 */
class LoansInfoTabsPagerAdapter(
    private val pages: Array<View>,
    private val pageTitles: Array<String>
) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    /**
     * instantiateItem returns the page view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        // An attached view cannot be added twice; addView would throw.
        if (page.parent == null) {
            container.addView(page)
        }
        return page
    }

    /**
     * Removing the page lets a later instantiateItem add it back.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Indexed like pages; fewer titles than pages throws here.
     */
    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]
}
