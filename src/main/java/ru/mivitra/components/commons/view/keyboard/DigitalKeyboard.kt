/*
 * A custom view that inflates a keypad layout, collects tapped digits into a string buffer and
 * pushes every change to registered observers. Construction reads the target length from the
 * inputSize attribute, defaulting to 4, then inflates the layout and wires the click listeners.
 * Digit keys append, backspace drops the last character, and the additional key clears the buffer
 * until changeAdditionalButton gives it a new icon and action. Each change sends every observer
 * the full current text and whether its length has reached the target.
 */
package ru.mivitra.components.commons.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.mivitra.components.commons.R

class DigitalKeyboard(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        private const val DEFAULT_SIZE = 4
    }

    /**
     * Target input length. Observers get true for any buffer length at or above it. It is replaced
     * in init by the attribute value.
     */
    private var bufferSize = DEFAULT_SIZE

    private val buffer = StringBuffer()
    /**
     * A HashSet, so adding the same observer twice registers it once, and the order of
     * notification is not defined.
     */
    private val observers = HashSet<KeyboardObserver>()

    init {
        this.bufferSize = initSize(context, attrs)
        init()
    }

    /**
     * Replaces the listener set in initListeners, so after this call the additional key runs
     * action and no longer clears the buffer.
     */
    fun changeAdditionalButton(imageRes: Int, action: () -> Unit) {
        findViewById<ImageView>(R.id.key_additional).setImageResource(imageRes)
        findViewById<ImageView>(R.id.key_additional).setOnClickListener { action() }
    }

    fun addObserver(observer: KeyboardObserver) {
        observers.add(observer)
    }

    fun removeObservers() {
        observers.clear()
    }

    /**
     * Always notifies, even when the buffer was already empty. onClearKey is the path that skips
     * an empty buffer.
     */
    fun clear() {
        buffer.delete(0, buffer.length)
        notifyObservers()
    }

    /**
     * The typed array is recycled in finally, so it is returned even if reading the integer
     * throws.
     */
    private fun initSize(context: Context, attrs: AttributeSet): Int {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DigitalKeyboard, 0, 0
        )

        return try {
            typedArray.getInteger(R.styleable.DigitalKeyboard_inputSize, DEFAULT_SIZE)
        } finally {
            typedArray.recycle()
        }
    }

    private fun init() {
        inflate(context, R.layout.commons_keyboard, this)
        initListeners()
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.key_0).setOnClickListener {
            onClickKey("0")
        }
        findViewById<TextView>(R.id.key_1).setOnClickListener {
            onClickKey("1")
        }
        findViewById<TextView>(R.id.key_2).setOnClickListener {
            onClickKey("2")
        }
        findViewById<TextView>(R.id.key_3).setOnClickListener {
            onClickKey("3")
        }
        findViewById<TextView>(R.id.key_4).setOnClickListener {
            onClickKey("4")
        }
        findViewById<TextView>(R.id.key_5).setOnClickListener {
            onClickKey("5")
        }
        findViewById<TextView>(R.id.key_6).setOnClickListener {
            onClickKey("6")
        }
        findViewById<TextView>(R.id.key_7).setOnClickListener {
            onClickKey("7")
        }
        findViewById<TextView>(R.id.key_8).setOnClickListener {
            onClickKey("8")
        }
        findViewById<TextView>(R.id.key_9).setOnClickListener {
            onClickKey("9")
        }
        findViewById<ImageView>(R.id.key_backspace).setOnClickListener {
            onRemoveLastCharacter()
        }
        findViewById<ImageView>(R.id.key_additional).setOnClickListener {
            onClearKey()
        }
    }

    /**
     * Observers are notified even when the buffer was empty and nothing was removed.
     */
    private fun onRemoveLastCharacter() {
        removeLastCharacter()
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
        if (buffer.isNotEmpty()) {
            clear()
        }
    }

    private fun notifyObservers() {
        observers.forEach(this::notifyObserver)
    }

    /**
     * With bufferSize 4, the text "123" sends false and "1234" sends true.
     */
    private fun notifyObserver(observer: KeyboardObserver) {
        observer.onKeyboardValueChanged(buffer.toString(), buffer.toString().length >= bufferSize)
    }
}
