package ru.mivitra.feature.chat.common

/**
 * An event in the chat's state that is handled once, though the state is rendered again (after
 * a rotation or any later change): [peekIfNotHandled] runs its action until the action returns
 * true.
 */
class SingleEvent<out T>(val content: T) {

    private var isHandled = false

    fun peekIfNotHandled(action: (T) -> Boolean) {
        if (isHandled) return
        isHandled = action(content)
    }
}
