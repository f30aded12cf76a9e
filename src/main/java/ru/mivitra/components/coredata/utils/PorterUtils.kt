package ru.mivitra.components.coredata.utils

/**
 * Helpers for the search's match lists.
 */
object PorterUtils {

    /**
     * Splits a search text (words, or the match offsets' numbers) at white space; blanks are dropped.
     */
    fun getSearchList(text: String): List<String> =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
}
