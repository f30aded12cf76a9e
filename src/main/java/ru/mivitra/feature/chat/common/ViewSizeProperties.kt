package ru.mivitra.feature.chat.common

import android.util.Property
import android.view.View

/**
 * A view's layout width as an animatable property (ObjectAnimator.ofInt).
 */
class WidthProperty : Property<View, Int>(Int::class.java, "width") {

    override fun get(view: View): Int = view.width

    override fun set(view: View, value: Int) {
        view.layoutParams = view.layoutParams.apply { width = value }
    }
}

/**
 * A view's layout height as an animatable property (ObjectAnimator.ofInt).
 */
class HeightProperty : Property<View, Int>(Int::class.java, "height") {

    override fun get(view: View): Int = view.height

    override fun set(view: View, value: Int) {
        view.layoutParams = view.layoutParams.apply { height = value }
    }
}
