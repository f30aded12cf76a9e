/*
 * Trims each inserted chunk and strips a leading +992 or +7 from it. Chunks of four characters or
 * fewer come back null, so they are kept unchanged.
 */
package ru.torronor.torronor.megafon.utills.text

import android.text.InputFilter
import android.text.Spanned

class ReceiverInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val newSource = source.toString().trim()

        return TextUtils.formatInternationalPhoneNumber(newSource)
    }
}
