package ru.mivitra.calllib.service

import io.reactivex.functions.Function
import ru.mivitra.calllib.call.CallInfo

/** On lookup failure, falls back to showing the bare number without an avatar. */
internal class NumberFallbackMapper(private val number: String) :
    Function<Throwable, CallInfo.CalleeInfo> {
    /**
     * The error is swallowed, and the given number is shown as the name.
     */
    override fun apply(throwable: Throwable) = CallInfo.CalleeInfo(name = number, avatar = null)
}
