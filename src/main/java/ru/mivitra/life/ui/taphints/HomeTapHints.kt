/*
 * Shows a one-time guided tour that highlights four bottom navigation items (home, cabinet,
 * wallet, messenger) in turn, each with a title and explanation from string resources. Whether the
 * tour has already run is kept by TapHintsGenerations per generation number. play checks it first,
 * and only a finished sequence marks it as played. A per-instance flag stops the same object from
 * starting a second sequence. Failures while building or starting the sequence are logged instead
 * of thrown.
 */
package ru.mivitra.life.ui.taphints

import android.app.Activity
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import java.util.concurrent.atomic.AtomicBoolean
import ru.mivitra.calllog.ui.taphints.TapHintsGenerations
import ru.torronor.torronor.megafon.R
import timber.log.Timber

class HomeTapHints(private val gens: TapHintsGenerations) {

    /**
     * Set just before a sequence is started; once true, every later play call on this instance
     * returns early.
     */
    private val tapTargetPlaying = AtomicBoolean()

    companion object {
        // The check and the mark use the same value, so the tour keeps showing until a sequence
        // with this generation finishes.
        private const val GENERATION = 1
    }

    fun play(activity: Activity, view: View) {
        // Applied to every target so all four share one look; cancelable(false) keeps a tap
        // outside the circle from dismissing the step.
        val commonParams = { tapTarget: TapTarget ->
            tapTarget
                .outerCircleAlpha(0.96f)
                .dimColor(ru.mivitra.auth.R.color.black)
                .outerCircleColor(ru.mivitra.auth.R.color.violet)
                .textColor(ru.mivitra.auth.R.color.clearWhite)
                .tintTarget(false)
                .cancelable(false)
        }

        if (gens.isTabHintsPlayed(GENERATION)) return
        try {
            if (tapTargetPlaying.get()) return
            tapTargetPlaying.set(true)
            TapTargetSequence(activity)
                .targets(
                    commonParams(
                        TapTarget.forView(
                            view.findViewById(R.id.navigation_home),
                            activity.getString(R.string.home_tap_target_title),
                            activity.getString(R.string.home_tap_target_explain)
                        )
                    ),
                    commonParams(
                        TapTarget.forView(
                            view.findViewById(R.id.navigation_cabinet),
                            activity.getString(R.string.cabinet_tap_target_title).trim(),
                            activity.getString(R.string.cabinet_tap_target_explain)
                        )
                    ),
                    commonParams(
                        TapTarget.forView(
                            view.findViewById(R.id.navigation_wallet),
                            activity.getString(R.string.wallet_tap_target_title),
                            activity.getString(R.string.wallet_tap_target_explain)
                        )
                    ),
                    commonParams(
                        TapTarget.forView(
                            view.findViewById(R.id.navigation_messenger),
                            activity.getString(R.string.messenger_tap_target_title),
                            activity.getString(R.string.messenger_tap_target_explain)
                        )
                    )
                )
                .listener(object : TapTargetSequence.Listener {
                    // This is the only callback with an effect: cancel and step events record
                    // nothing.
                    override fun onSequenceFinish() {
                        gens.setTabHintsPlayed(GENERATION)
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {
                    }

                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                    }
                }).start()
        } catch (e: Exception) {
            Timber.tag("HOME_FRAGMENT").e(e, "playTapTargets")
        }
    }

}
