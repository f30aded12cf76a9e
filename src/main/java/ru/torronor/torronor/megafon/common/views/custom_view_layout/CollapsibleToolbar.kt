/*
 * Drives a MotionLayout's transition progress from the scroll offset of its parent AppBarLayout,
 * so the layout animates as the app bar collapses and expands.
 */
package ru.torronor.torronor.megafon.common.views.custom_view_layout

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * verticalOffset runs from 0 down to minus totalScrollRange, so progress runs from 0 to 1; for
     * example, offset -150 with range 300 gives 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) =
        setProgress(-verticalOffset / appBarLayout?.totalScrollRange!!.toFloat())

    /**
     * Registers the listener only when the direct parent is an AppBarLayout; otherwise scrolling
     * never changes the progress.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
