package ru.mivitra.personal_cabinet.domain.common

/**
 * Used as a wrapper for data that represents an event.
 *
 * The method [peekIfNotHandled] runs its action for a tag only until the action
 * reports the event as handled for that tag.
 *
 */
class SingleEvent<out T>(
    val content: T,
    var handledByTags: MutableSet<String> = mutableSetOf()
) {
    /**
     * Performs concrete tag identified action with single event data.
     *
     * @param tag identifying tag.
     * @param action action to handle data.
     */
    fun peekIfNotHandled(tag: String, action: (T) -> Boolean) {
        // Once a tag has handled the event, its action never runs again; other tags still get the
        // event.
        if (handledByTags.contains(tag)) return

        // If the action returns false, the tag is not marked, so the action runs again on the next
        // call.
        if (action(content)) {
            handledByTags.add(tag)
        }
    }
}
