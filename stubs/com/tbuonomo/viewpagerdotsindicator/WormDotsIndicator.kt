// Stand-in for the dots indicator library (com.tbuonomo:dotsindicator): its only AAR on Maven
// Central names a Compose BOM that the registry does not serve. A row of dots, one per page of the
// ViewPager2 it is attached to, the current page's dot filled.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

open class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 8 * density
    private val spacing = 8 * density
    /**
     * Dot colours, dot size and spacing are fixed in this stub, while the library takes them from
     * layout attributes such as dotsColor.
     */
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#00B956") }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#7A7F8C")
    }
    private var pager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            requestLayout()
            invalidate()
        }
    }

    private val count: Int get() = pager?.adapter?.itemCount ?: 0

    fun setViewPager2(viewPager2: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager2
        viewPager2.registerOnPageChangeCallback(callback)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (count == 0) 0f else count * dotSize + (count - 1) * spacing
        setMeasuredDimension(
            resolveSize((w + 2 * density).toInt(), widthMeasureSpec),
            resolveSize((dotSize + 2 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = pager?.currentItem ?: 0
        val r = dotSize / 2
        for (i in 0 until count) {
            val cx = density + r + i * (dotSize + spacing)
            canvas.drawCircle(cx, height / 2f, r, if (i == current) fill else stroke)
        }
    }
}

/**
 * Draws the base class's still dots, while the library's WormDotsIndicator animates a stretching
 * dot between pages as they scroll.
 */
class WormDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr)

class SpringDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr)
