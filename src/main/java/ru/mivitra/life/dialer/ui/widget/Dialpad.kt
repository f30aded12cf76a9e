/*
 * Grid keypad that turns button taps into KeyEvent key codes for an OnDialKeyListener. A shared
 * table maps each button's view id to its code. onFinishInflate wires one click handler per id
 * found in the layout. A long press on "0" reports KEYCODE_PLUS.
 */
package ru.mivitra.life.dialer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.core.util.keyIterator
import ru.mivitra.life.dialer.R
import ru.mivitra.life.dialer.databinding.LayoutDialpadBinding

class Dialpad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    interface OnDialKeyListener {
        fun onDialKeyPressed(keyCode: Int)
    }

    var listener: OnDialKeyListener? = null

    val binding by lazy {
        LayoutDialpadBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        /**
         * Static, so all instances share it: twelve entries, with view ids as keys and key codes
         * as values.
         */
        private val BUTTON_DIGIT_CODES = SparseIntArray().apply {
            this.put(R.id.button_0, KeyEvent.KEYCODE_0)
            this.put(R.id.button_1, KeyEvent.KEYCODE_1)
            this.put(R.id.button_2, KeyEvent.KEYCODE_2)
            this.put(R.id.button_3, KeyEvent.KEYCODE_3)
            this.put(R.id.button_4, KeyEvent.KEYCODE_4)
            this.put(R.id.button_5, KeyEvent.KEYCODE_5)
            this.put(R.id.button_6, KeyEvent.KEYCODE_6)
            this.put(R.id.button_7, KeyEvent.KEYCODE_7)
            this.put(R.id.button_8, KeyEvent.KEYCODE_8)
            this.put(R.id.button_9, KeyEvent.KEYCODE_9)
            this.put(R.id.button_star, KeyEvent.KEYCODE_STAR)
            this.put(R.id.button_pound, KeyEvent.KEYCODE_POUND)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached here because the buttons exist only after inflation; an id with
        // no matching view is skipped.
        for (viewId in BUTTON_DIGIT_CODES.keyIterator()) {
            val view = binding.root.findViewById<View>(viewId)
            if (view != null) {
                view.setOnClickListener {
                    // The code is looked up by the clicked view's id, which comes from this table.
                    listener?.onDialKeyPressed(BUTTON_DIGIT_CODES[view.id])
                }
            }
        }
        // Only button0 gets a long-click handler.
        binding.button0.setOnLongClickListener(::onLongClick)
    }

    // Long press on "0" enters "+"
    override fun onLongClick(v: View): Boolean {
        listener?.onDialKeyPressed(KeyEvent.KEYCODE_PLUS)
        // Returning true consumes the press, so KEYCODE_0 is not reported as well.
        return true
    }
}
