package ru.mivitra.components.commons.utils

object TextUtils {
    /**
     * Get the upper-cased first letters of the first two words. Words are split by a space.
     * I.e. "John Black" - JB, "john black" - JB.
     */
    fun getInitials(text: String?): String {
        if (text.isNullOrBlank()) return ""

        // limit = 2 keeps everything after the first space as the second part: "anna maria lee"
        // gives "AM".
        return text.trim()
            .split(" ", limit = 2)
            .asSequence()
            .map { it.trimStart().first() }
            .map { it.toUpperCase() }
            .joinToString(separator = "")
    }
}
