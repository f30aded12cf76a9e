/*
 * Adapts a Kotlin lambda to RxJava's Function interface by invoking it in apply.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group

import io.reactivex.functions.Function

private class RbGroupChatViewModelFunction<T : Any, R : Any>(
        private val function: (T) -> R
) : Function<T, R> {

    override fun apply(t: T): R =
            function(t)
}
