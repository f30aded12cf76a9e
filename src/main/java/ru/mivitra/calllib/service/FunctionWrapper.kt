/*
 * Adapts a Kotlin lambda into an RxJava Function by delegating each apply call.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Function

internal class FunctionWrapper(private val function: (Any) -> (Any)) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
