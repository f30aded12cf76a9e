/*
 * Blocks edits to an amount field unless the resulting text is digits, optionally followed by a
 * dot or comma and at most two digits. Returning an empty string drops the inserted characters.
 */
package ru.torronor.torronor.megafon.utills.text

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class PaymentAmountInputFilter : InputFilter {

    var mPattern: Pattern

    init {
        mPattern = Pattern.compile("^([0-9]+)((\\.|\\,)[0-9]{1,2})?$")
    }
    override fun filter(newPartOfText: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        // The insertion replaces the range dstart..dend of the current text.
        val str = "" + dest.subSequence(0, dstart) + newPartOfText.subSequence(start, end) + dest.subSequence(dend, dest.length)
        // A dot inserted anywhere but the end is refused, for example between "12" and "3".
        if(newPartOfText == "." && dstart != dest.length){
            return ""
        }
        val matcher = str.matches("^([0-9]+)(([.,])[0-9]{0,2})?$".toRegex())
        return if (matcher) {
            newPartOfText
        } else {
            ""
        }
    }
}
