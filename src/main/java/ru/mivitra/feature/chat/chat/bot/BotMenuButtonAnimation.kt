package ru.mivitra.feature.chat.chat.bot

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * The bot's buttons icon stretches up and back once to show that new buttons came.
 */
object BotMenuButtonAnimation {

    private const val DURATION_IN_MS = 200L

    val stretchVertically: Animation
        get() = ScaleAnimation(
            1f, 1f, 1f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = DURATION_IN_MS
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }
}
