package ru.mivitra.shared.utils.common

object TextUtils {
    /**
     * Get the upper-cased first letters of the first two words. Words are split by a space.
     * I.e. "John Black" - JB, "john black" - JB.
     */
    fun getInitials(text: String?): String {
        if (text.isNullOrBlank()) return ""

        return text.trim()
            .split(" ", limit = 2)
            .asSequence()
            .map { it.trimStart().first() }
            .map { it.uppercaseChar() }
            .joinToString(separator = "")
    }
}
