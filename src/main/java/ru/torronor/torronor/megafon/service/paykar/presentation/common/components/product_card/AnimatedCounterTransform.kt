/*
 * Chooses the slide transition for the animated counter string from a shared mutable flag. The
 * four offset objects in this package give start and end positions as whole heights above or
 * below.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

internal class AnimatedCounterTransform(
    private val isMore: MutableState<Boolean>
) : AnimatedContentTransitionScope<String>.() -> ContentTransform {
    /**
     * isMore is read only when a transition is built, so callers must update it before changing
     * the counter's target value.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform =
        // Increasing values slide up, decreasing values slide down
        if (isMore.value) {
            slideInVertically(initialOffsetY = AnimatedCounterEnterFromBelow) togetherWith
                    slideOutVertically(targetOffsetY = AnimatedCounterExitToAbove)
        } else {
            slideInVertically(initialOffsetY = AnimatedCounterEnterFromAbove) togetherWith
                    slideOutVertically(targetOffsetY = AnimatedCounterExitToBelow)
        }
}
