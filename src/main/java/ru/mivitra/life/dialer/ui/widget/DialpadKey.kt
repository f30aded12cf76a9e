/*
 * Custom dialpad button: a LinearLayout that inflates its key layout into itself and shows a digit
 * and a letters line taken from XML attributes. The two shorter constructors pass null attributes
 * and a zero style to the three-argument one, which does all the work.
 */
package ru.mivitra.life.dialer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.mivitra.life.dialer.R
import ru.mivitra.life.dialer.databinding.LayoutDialpadKeyBinding

/**
 * Обновленная кнопка цифрового набора на основе [LinearLayout]
 */

class DialpadKey : LinearLayout{

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Both labels stay null when the key is built from code without attributes, so the text
        // views are given null text.
        var digit: String? = null
        var letters: String? = null
        if (null != attrs) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.DialpadKey, 0, 0)
            digit = a.getString(R.styleable.DialpadKey_dial_num)
            letters = a.getString(R.styleable.DialpadKey_dial_chars)
            a.recycle()
        }

        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated key layout as a child of this view.
        val binding = LayoutDialpadKeyBinding.inflate(layoutInflater, this, true)

        with(binding){
            dialDigit.text = digit
            diallLetters.text = letters
        }

    }
}
