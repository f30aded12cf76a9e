/*
 * Wraps content so that each tag handles it at most once.
 */
package ru.mivitra.finances.domain.common

class SingleEvent<out T>(val content: T, var handledByTags: MutableSet<String> = mutableSetOf()) {
    /**
     * The tag is recorded only when action returns true, so a false result lets the same tag try
     * again later.
     */
    fun peekIfNotHandled(tag: String, action: (T) -> Boolean) {
        if (handledByTags.contains(tag)) return
        if (action(content))
            handledByTags.add(tag)
    }
}
