/*
 * Animates and rearranges the two video windows of a call screen. decreasePreview shrinks a
 * CardView into a rounded 120 by 190 corner tile by running five animators together, then calls
 * back when they end. swapWindows moves the local preview and the incoming video, along with their
 * camera-off overlays, between the large and small cards and resizes each for its new place. Both
 * functions read the system display metrics rather than the metrics of the view's own window.
 */
package ru.torronor.torronor.megafon.calls.utils.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import kotlinx.coroutines.delay
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.calls.utils.resizeVideoWindow
import ru.torronor.torronor.megafon.databinding.FragmentVideoCallBinding

/**
 * Suspends for 100 ms and then reads the card's current width, height, x and y as start values.
 * onAnimatorEnd runs when the set finishes or is cancelled, because Android calls onAnimationEnd
 * after onAnimationCancel.
 */
suspend fun CardView.decreasePreview(onAnimatorEnd:() -> Unit){
    delay(100)
    val displayMetrics = Resources.getSystem().displayMetrics

    val newVideoCallWidth = displayMetrics.dpToPx(120)
    val newVideoCallHeight = displayMetrics.dpToPx(190)

    val previewWidthAnimation = ValueAnimator.ofInt(
        this.width,
        newVideoCallWidth
    )
    val previewHeightAnimation = ValueAnimator.ofInt(
        this.height,
        newVideoCallHeight
    )
    val previewRadiusAnimation =
        ValueAnimator.ofFloat(0f,14f)

    val widthDp = 4

    // The end x is widthPixels + dpToPx(4) - new width, and the listener then subtracts
    // dpToPx(16). For example, with widthPixels 1080, a new width of 240, dpToPx(4) of 8 and
    // dpToPx(16) of 32, the animated value ends at 848 and the card's x ends at 816.
    val previewXAnimation = ValueAnimator.ofInt(
        this.x.toInt(),
        (displayMetrics.widthPixels + displayMetrics.dpToPx(widthDp) - newVideoCallWidth)
    )

    val heightDp = 134

    // Leaves dpToPx(134) between the card's bottom edge and the bottom of the display height.
    val previewYAnimation = ValueAnimator.ofInt(
        this.y.toInt(),
        (displayMetrics.heightPixels  - newVideoCallHeight - displayMetrics.dpToPx(heightDp) )
    )

    val animatorSet = AnimatorSet()
    val context = this
    val params = context.layoutParams

    previewRadiusAnimation.addUpdateListener { animation ->
        context.radius = animation.animatedValue as Float
    }

    // The width and height listeners edit the same params object and assign it back, because
    // assigning layoutParams makes the card lay out again on each frame.
    previewWidthAnimation.addUpdateListener { animation ->
        params.width = animation.animatedValue as Int
        context.layoutParams = params
    }

    previewHeightAnimation.addUpdateListener { animation ->
        params.height = animation.animatedValue as Int
        context.layoutParams = params
    }

    previewXAnimation.addUpdateListener { animation ->
        val xSetVar = animation.animatedValue as Int
        context.x = xSetVar.toFloat() - displayMetrics.dpToPx(16)
        context.layoutParams =  params

    }

    previewYAnimation.addUpdateListener { animation ->
        val currentYValue = animation.animatedValue as Int
        context.y = currentYValue.toFloat()
        context.layoutParams =  params
    }


    animatorSet.playTogether(
        previewWidthAnimation,
        previewHeightAnimation,
        previewXAnimation,
        previewYAnimation,
        previewRadiusAnimation
    )
    animatorSet.duration = 450
    animatorSet.start()

    animatorSet.addListener(object : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimatorEnd()
            // Removing the listeners keeps this callback from firing again if the same set is
            // restarted.
            animatorSet.removeAllListeners()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    })

}

/**
 * Each of the four views is first removed from its parent, because addView throws when a child
 * already has one. If isPreviewSmall is true, the preview goes into the small card and the
 * incoming video into the large card; otherwise they go the other way round.
 */
fun FragmentVideoCallBinding.swapWindows(isPreviewSmall:Boolean)
{
    (incomingVideo.parent as? ViewGroup)?.removeView(incomingVideo)
    (previewCapture.parent as? ViewGroup)?.removeView(previewCapture)
    (previewSwitchOffLayout.parent as? ViewGroup)?.removeView(previewSwitchOffLayout)
    (incomingCameraOffLayout.parent as? ViewGroup)?.removeView(incomingCameraOffLayout)

    val displayMetrics = Resources.getSystem().displayMetrics

    if(isPreviewSmall){
        val pairPreview = displayMetrics.resizeVideoWindow(0,
            0,
            smallWindowCardView.width,
            smallWindowCardView.height
        )
        previewCapture.setSize(pairPreview.first, pairPreview.second)
        previewSwitchOffLayout.setSize(smallWindowCardView.width,smallWindowCardView.height)
        // The small or large camera-off icon follows whichever card the preview occupies.
        previewSwitchOffImageView.setImageResource(R.drawable.baseline_videocam_off_24)

        // The overlays are added after the video views, so the card draws them on top.
        smallWindowCardView.addView(previewCapture)
        smallWindowCardView.addView(previewSwitchOffLayout)

        val pair = displayMetrics.resizeVideoWindow()
        incomingVideo.setSize(pair.first, pair.second)
        incomingCameraOffLayout.setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        userImageView.setSize(displayMetrics.dpToPx(
            120),
            displayMetrics.dpToPx(120)
        )
        // setSize changes the params in place without calling the setter, so the new size takes
        // effect only after this explicit request.
        userImageView.requestLayout()

        largeWindowCardView.addView(incomingVideo)
        largeWindowCardView.addView(incomingCameraOffLayout)
    }else{

        val pairIncoming = displayMetrics.resizeVideoWindow()
        previewCapture.setSize(pairIncoming.first, pairIncoming.second)
        previewSwitchOffLayout.setSize(largeWindowCardView.width,largeWindowCardView.height)
        previewSwitchOffImageView.setImageResource(R.drawable.baseline_videocam_off_large)

        largeWindowCardView.addView(previewCapture)
        largeWindowCardView.addView(previewSwitchOffLayout)

        val pair = displayMetrics.resizeVideoWindow(0,0,smallWindowCardView.width,smallWindowCardView.height)
        incomingVideo.setSize(pair.first, pair.second)
        // Passes a copy of incomingVideo's LayoutParams rather than the same instance.
        incomingCameraOffLayout.setLayoutParams(ViewGroup.LayoutParams(incomingVideo.layoutParams))
        userImageView.setSize(displayMetrics.dpToPx(50),
            displayMetrics.dpToPx(50)
        )
        userImageView.requestLayout()

        smallWindowCardView.addView(incomingVideo)
        smallWindowCardView.addView(incomingCameraOffLayout)

    }

}

/**
 * Changes the view's existing LayoutParams in place and returns that same instance. The view must
 * already have LayoutParams, since a null value fails on the width assignment.
 */
private fun View.setSize(x: Int, y: Int): ViewGroup.LayoutParams {
    val layoutParams = this.layoutParams
    layoutParams.width = x
    layoutParams.height = y
    return layoutParams
}
