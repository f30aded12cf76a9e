package ru.mivitra.contactslist.utils

import androidx.viewpager.widget.ViewPager

/**
 * Упрощалка для [ViewPager.OnPageChangeListener]. Упрощает конструкцию при разработке, если был нужен
 * только один метод. Из коробки реализует все методы.
 */
class SimpleOnPageChangeListener(
    private val onPageSelected: ((position: Int) -> Unit)? = null,
    private val onPageScrollStateChanged: ((state: Int) -> Unit)? = null,
    private val onPageScrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null
) : ViewPager.OnPageChangeListener {

    /**
     * Every callback defaults to null, so only the events that were passed in do anything.
     */
    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }

    /**
     * The three arguments are passed through unchanged to the optional callback.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }
}
