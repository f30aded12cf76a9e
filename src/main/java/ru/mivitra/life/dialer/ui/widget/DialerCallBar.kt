/*
 * Bar with close, dial and erase buttons that forwards taps to a DialActionListener. Until a
 * listener is set, taps do nothing. A long press on erase asks to delete everything instead of one
 * character.
 */
package ru.mivitra.life.dialer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.mivitra.life.dialer.databinding.LayoutDialpadCallBarBinding

class DialerCallBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    interface DialActionListener {
        fun closeDialer()
        fun makeCall()
        fun deleteChar()
        fun deleteAll()
    }

    var listener: DialActionListener? = null

    /**
     * The layout inflates into this bar on first access, which happens in the init block.
     */
    private val binding by lazy {
        LayoutDialpadCallBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        binding.buttonClose.setOnClickListener { handleOnClickListener(binding.buttonClose) }
        binding.buttonDial.setOnClickListener { handleOnClickListener(binding.buttonDial) }
        binding.buttonErase.setOnClickListener { handleOnClickListener(binding.buttonErase) }
        binding.buttonErase.setOnLongClickListener(this)
    }

    /**
     * The tapped view is matched by identity against the three buttons; any other view is ignored.
     */
    private fun handleOnClickListener(view: View) {
        listener?.let {
            if (view == binding.buttonDial) {
                it.makeCall()
            } else if (view == binding.buttonErase) {
                it.deleteChar()
            } else if (view == binding.buttonClose) {
                it.closeDialer()
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        listener?.deleteAll()
        // Returning true consumes the long press, so erase's click handler does not also delete
        // one character.
        return true
    }

    /**
     * Only the dial button's enabled state changes; the bar's own flag and the other buttons are
     * left as they are.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.buttonDial.isEnabled = enabled
    }
}
