/*
 * Backs the shared-content ViewPager with a replaceable list of tab entries, each pairing a string
 * resource id, a fragment and a title. Callers assign data or call clearData and must then call
 * notifyDataSetChanged. Stable item ids and identity-based positions let the pager keep or drop
 * each page's fragment.
 */
package ru.mivitra.feature.sharedcontent.sharedcontent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Адаптер [androidx.viewpager.widget.ViewPager] для показа в нем общих материалов
 */
class SharedContentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    var data: List<Data> = newEmptyData()

    override fun getItem(position: Int): Fragment = data[position].fragment

    override fun getCount(): Int = data.size

    override fun getItemId(position: Int): Long = data[position].id.toLong()

    override fun getItemPosition(obj: Any): Int {
        // Matches by fragment identity. A fragment that is no longer in data yields POSITION_NONE,
        // so the pager removes its page.
        data.forEachIndexed { i, d -> if (d.fragment == obj) return i }
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence = data[position].title

    data class Data(
        @StringRes
        val id: Int,
        val fragment: Fragment,
        val title: String
    )

    // region #Helpers

    fun clearData() {
        data = newEmptyData()
    }

    private fun newEmptyData(): List<Data> {
        return emptyList()
    }

    // endregion
}
