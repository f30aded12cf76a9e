/*
 * Numeric keypad view that collects tapped digits in a buffer and sends the whole buffer to every
 * registered observer after each change. Digit keys append a digit, backspace drops the last
 * character, and the additional key clears the buffer until changeAdditionalButton replaces its
 * image and action. Each notification also says whether the text length has reached the size read
 * from the inputSize attribute, which defaults to 4.
 */
package ru.mivitra.torronor.shared.android.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import ru.mivitra.torronor.shared.android.view.R
import ru.mivitra.torronor.shared.android.view.databinding.CommonsKeyboardBinding

class DigitalKeyboard(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        private const val DEFAULT_SIZE = 4
    }

    /**
     * The layout is inflated and attached to this view on first access, which happens in init
     * through initListeners.
     */
    private val binding: CommonsKeyboardBinding by lazy {
        CommonsKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * initSize overwrites this in init before any key can be pressed.
     */
    private var bufferSize = 4

    private val buffer = StringBuffer()
    /**
     * A hash set, so an observer registered twice is still notified only once per change.
     */
    private val observers = hashSetOf<KeyboardObserver>()

    init {
        bufferSize = initSize(context, attrs)
        initListeners()
    }

    fun changeAdditionalButton(@DrawableRes imageRes: Int, action: () -> Unit) {
        binding.keyAdditional.setImageResource(imageRes)
        // This replaces the clear-buffer listener that initListeners set on this key.
        binding.keyAdditional.setOnClickListener { action() }
    }

    fun addObserver(observer: KeyboardObserver) {
        observers.add(observer)
    }

    fun removeObservers() {
        observers.clear()
    }

    fun clear() {
        // Observers are notified even if the buffer was already empty.
        buffer.delete(0, buffer.length)
        notifyObservers()
    }

    private fun initSize(context: Context, attrs: AttributeSet): Int {
        val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DigitalKeyboard,
                0, 0)
        return try {
            array.getInteger(R.styleable.DigitalKeyboard_inputSize, DEFAULT_SIZE)
        } finally {
            // The typed array is recycled in finally, so it is released even if reading the value
            // throws.
            array.recycle()
        }
    }

    private fun initListeners() {
        binding.key0.setOnClickListener { onClickKey("0") }
        binding.key1.setOnClickListener { onClickKey("1") }
        binding.key2.setOnClickListener { onClickKey("2") }
        binding.key3.setOnClickListener { onClickKey("3") }
        binding.key4.setOnClickListener { onClickKey("4") }
        binding.key5.setOnClickListener { onClickKey("5") }
        binding.key6.setOnClickListener { onClickKey("6") }
        binding.key7.setOnClickListener { onClickKey("7") }
        binding.key8.setOnClickListener { onClickKey("8") }
        binding.key9.setOnClickListener { onClickKey("9") }
        binding.keyBackspace.setOnClickListener { onRemoveLastCharacter() }
        binding.keyAdditional.setOnClickListener { onClearKey() }
    }

    private fun onRemoveLastCharacter() {
        removeLastCharacter()
        // Observers are notified even when backspace had nothing to remove.
        notifyObservers()
    }

    private fun removeLastCharacter() {
        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
        }
    }

    private fun onClickKey(digit: String) {
        addDigitToBuffer(digit)
        notifyObservers()
    }

    private fun addDigitToBuffer(digit: String) {
        buffer.append(digit)
    }

    private fun onClearKey() {
        // Unlike clear, this sends no notification when the buffer is already empty.
        if (buffer.isNotEmpty()) {
            clear()
        }
    }

    private fun notifyObservers() {
        observers.forEach { notifyObserver(it) }
    }

    private fun notifyObserver(observer: KeyboardObserver) {
        // With inputSize 4, typing 1, 2, 3 sends ("123", false) and a fourth digit sends ("1234",
        // true). Further digits still append and keep reporting true.
        observer.onKeyboardValueChanged(buffer.toString(), buffer.toString().length >= bufferSize)
    }

}
