/*
 * Highlights the first case-insensitive match of a substring with a background colour span,
 * changing and returning the same SpannableString.
 */
package ru.mivitra.feature.search.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

import androidx.annotation.ColorRes

import ru.mivitra.shared.android.utils.getColorCompat

fun SpannableString.selectSubstringIfNeed(
    context: Context,
    substring: String,
    @ColorRes colorRes: Int
): SpannableString {
    // An empty substring or no match returns the string untouched, with no span added.
    if (isNotValidSubstring(this, substring)) {
        return this
    }

    // Only the first match is marked: for "Anna Annett" and "ann" the span covers 0 to 3.
    val start = indexOf(substring, 0, true)
    val end = start + substring.length
    val colorInt = context.resources.getColorCompat(colorRes)
    this.setSpan(
        BackgroundColorSpan(colorInt),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}

private fun isNotValidSubstring(string: SpannableString, substring: String) =
    substring.isEmpty() || !string.contains(substring, true)
