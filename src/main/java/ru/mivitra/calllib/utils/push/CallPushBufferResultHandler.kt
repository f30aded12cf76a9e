package ru.mivitra.calllib.utils.push

/**
 * Gets the result of a CallPushBuffer window: the calls still alive, or none.
 */
interface CallPushBufferResultHandler {
    fun onAliveCallsBuffered(alivePushes: Set<CallPushDto>)

    fun onAllCallsCanceled()
}
