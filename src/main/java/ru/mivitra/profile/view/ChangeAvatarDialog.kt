/*
 * A constraint layout that can be inflated from XML through its two-argument constructor; its
 * companion only holds private constants: a radius of 64 and animation durations of 100, 300 and
 * 500.
 */
package ru.mivitra.profile.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class ChangeAvatarDialog(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {

        /**
         * Радиус.
         */
        private const val RADIUS = 64f

        /**
         * Длительность анимации.
         */
        private const val ANIMATION_DURATION_100 = 100L

        /**
         * Длительность анимации.
         */
        private const val ANIMATION_DURATION_300 = 300L

        /**
         * Длительность анимации.
         */
        private const val ANIMATION_DURATION_500 = 500L
    }

}
