/*
 * A LinearLayout that inflates an accept and a reject button into itself and reports the first tap
 * on either one to the listener as an Action. The binding is created lazily, so the layout is
 * first inflated and attached when onFinishInflate reads it; that tap then gives both buttons
 * empty handlers, so later taps report nothing.
 */
package ru.mivitra.life.incall.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.mivitra.incall.ui.life.R
import ru.mivitra.incall.ui.life.databinding.LifeLayoutAnswerControlsBinding
import ru.mivitra.shared.android.utils.setOnClick

class CallAnswerControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When null, a tap still disarms both buttons but the choice is reported nowhere.
     */
    var listener: ((Action) -> Unit)? = null

    /**
     * Inflating with attachToParent set to true adds the layout as a child of this view.
     */
    private val binding: LifeLayoutAnswerControlsBinding by lazy {
        LifeLayoutAnswerControlsBinding.inflate(LayoutInflater.from(context), this, true)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            // Each button disarms both buttons before reporting, so only the first tap counts
            callAccept.setOnClick {
                callAccept.setOnClick { }
                callReject.setOnClick { }
                onControlClicked(callAccept)
            }
            callReject.setOnClick {
                callAccept.setOnClick { }
                callReject.setOnClick { }
                onControlClicked(callReject)
            }
        }
    }

    /**
     * Maps the tapped button's id to an Action; any other id throws IllegalArgumentException.
     */
    private fun onControlClicked(v: View) {
        listener?.invoke(
            when (v.id) {
                R.id.call_accept -> Action.ACCEPT
                R.id.call_reject -> Action.DECLINE
                else -> throw IllegalArgumentException("Couldn't process unknown control action ${v.id}")
            }
        )
    }

    enum class Action {
        ACCEPT,
        DECLINE
    }

}
