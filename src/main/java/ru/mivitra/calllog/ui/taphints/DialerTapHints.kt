/*
 * Shows one non-cancelable tap-target hint over a given view, at most once per hint generation,
 * with TapHintsGenerations as the stored record. play returns early when the stored generation
 * already covers this one or when another hint from this object is on screen. An AtomicBoolean
 * flag tracks the on-screen hint. Finishing the sequence saves the generation and clears the flag,
 * while a cancel or a thrown exception only clears the flag, so the hint can appear again on a
 * later call.
 */
package ru.mivitra.calllog.ui.taphints

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import ru.mivitra.calllog.R
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class DialerTapHints(private val gens: TapHintsGenerations) {
    private val tapTargetPlaying = AtomicBoolean(false)

    companion object {
        // isTabHintsPlayed compares this value with the stored one: a stored 2 or higher hides the
        // hint, so raising this constant shows it again to users who finished generation 2.
        private const val GENERATION = 2
    }

    fun play(activity: Activity, view: View, @StringRes title: Int, @StringRes explain: Int) {
        if (gens.isTabHintsPlayed(GENERATION)) return
        try {
            // Drops the call while an earlier hint is still showing; only the listener callbacks
            // or the catch block below clear the flag.
            if (tapTargetPlaying.get()) return
            tapTargetPlaying.set(true)
            TapTargetSequence(activity)
                .targets(
                    TapTarget
                        .forView(view, activity.getString(title), activity.getString(explain))
                        .outerCircleAlpha(0.96f)
                        .dimColor(R.color.black)
                        .outerCircleColor(R.color.violet)
                        .textColor(R.color.clearWhite)
                        .cancelable(false)
                        .tintTarget(false)
                )
                .listener(object : TapTargetSequence.Listener {
                    override fun onSequenceFinish() {
                        // Only a finished sequence is saved, so a canceled hint is offered again
                        // next time.
                        gens.setTabHintsPlayed(GENERATION)
                        tapTargetPlaying.set(false)
                    }

                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                        // NOOP
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {
                        tapTargetPlaying.set(false)
                    }
                })
                .start()
        } catch (e: Exception) {
            // Clears the flag so a failed start does not block every later call.
            tapTargetPlaying.set(false)
            Timber.tag("HOME_FRAGMENT").e(e, "playTapTargets")
        }
    }
}
