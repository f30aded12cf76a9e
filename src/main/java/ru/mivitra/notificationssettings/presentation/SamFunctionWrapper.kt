/*
 * Adapts a Kotlin function to the RxJava Function interface, with apply delegating straight to
 * invoke.
 */
package ru.mivitra.notificationssettings.presentation

import io.reactivex.functions.Function

private class SamFunctionWrapper(
    private val function: Function1<Any?, Any?>
) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
