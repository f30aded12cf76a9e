/*
 * Highlights search matches in a SpannableString by adding background-colour spans to the receiver
 * itself, which is also returned. The offsets string and the substring are both parsed by
 * PorterUtils.getSearchList. The offsets list is then read in groups of four, and each group,
 * together with the substring's key words, goes to WordMessageBoundsUtils.getWordMessageBounds,
 * which returns the start and end of one span.
 */
package ru.mivitra.feature.chat.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan

import ru.mivitra.components.coredata.utils.PorterUtils
import ru.mivitra.feature.search.utils.WordMessageBoundsUtils

fun SpannableString.selectSubstringIfNeed(
    substring: String,
    searchOffsets: String,
    colorInt: Int
): SpannableString {

    // An empty substring or empty offsets string returns the receiver with no spans added.
    if (this isNotValidSubstring substring) return this
    if (isNotValidSearchOffsets(searchOffsets)) return this

    val searchList = PorterUtils.getSearchList(searchOffsets)
    val substringKeyWords = PorterUtils.getSearchList(substring)

    // Only complete groups of four are used. With 10 items, i takes 0, 4 and 8, and at 8 the check
    // 12 <= 10 fails and the loop ends. An empty list stops at i = 0.
    for (i in 0..searchList.lastIndex + 1 step 4) {
        if (i + 4 <= searchList.size)
            WordMessageBoundsUtils.getWordMessageBounds(
                this.toString(),
                substringKeyWords,
                searchList,
                i
            ).let {
                this.setSpan(
                    BackgroundColorSpan(colorInt),
                    it.first,
                    it.second,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        else break
    }
    return this
}

private fun isNotValidSearchOffsets(searchOffsets: String): Boolean {
    return searchOffsets.isEmpty()
}

private infix fun SpannableString.isNotValidSubstring(substring: String) =
    substring.isEmpty()

/**
 * The text as a SpannableString to style; null gives an empty one.
 */
fun String?.convertToSpannableString(): SpannableString = SpannableString(this.orEmpty())
