package ru.mivitra.auth.utils

import android.content.Context

import ru.mivitra.auth.R

/**
 * Checks the code that the lengths match
 */
internal fun String.isValidLength(context: Context): Boolean {
    // Only the exact configured length passes, so shorter codes fail.
    return length ==
        context.resources.getInteger(R.integer.mr_fragment_verification_code_max_length)
}
