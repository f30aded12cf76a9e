/*
 * Handles one request on top of BaseHandler's type filter. It matches events by request id and
 * builds a log prefix from the request id and action name. It also checks native result codes and
 * throws TorronorException, logged first, for bad ones. Subclasses supply serviceName and filter
 * their events with byTypeAndId.
 */
package ru.mivitra.cmp.plib.core.abstractions

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.asRidPrefix
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

/**
 * requestId defaults to -1 and can be changed. byId compares against its current value, so set it
 * before events are filtered.
 */
abstract class ActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    var requestId: Long = -1L
) : BaseHandler(type), PlibLogger {

    abstract val serviceName: String

    /**
     * Logs through loge and then returns the same throwable, so it can be thrown in the same
     * expression.
     */
    internal fun Throwable.firstLog(): Throwable =
        this.also {
            loge(this, this.localizedMessage)
        }

    /**
     * The extension Throwable.firstLog() compiles to a JVM method taking a Throwable. This member
     * would compile to the same signature, so it needs a different JVM name.
     */
    @JvmName("firstLogOf")
    internal fun firstLog(t: Throwable): Throwable = t.firstLog()

    override val logPrefix get() = "${requestId.asRidPrefix}${getLogActionNameFormatted()}"

    /**
     * A logActionName of "send" gives "/send". An empty name gives "", so the prefix gets no stray
     * slash.
     */
    private fun getLogActionNameFormatted(): String {
        val logActionName = this.logActionName

        return if (logActionName.isEmpty()) {
            ""
        } else {
            "/$logActionName"
        }
    }

    protected open fun byId(event: PlibEvent): Boolean =
        event.requestId == requestId

    open fun byTypeAndId(event: PlibEvent): Boolean =
        byId(event) && byType(event)

    open val plibRspMaxValue: Int get() = TorronorAPI_Result.Max.ordinal

    /**
     * The two specific codes are checked before the range test, so they get their own exceptions
     * even if they lie outside the range. Codes in [0, plibRspMaxValue) return normally.
     */
    open fun assertErrors(rsp: Int) {
        when {
            rsp == 65534 ->
                throw TorronorException.ServiceUnavailable("Request to service [${serviceName}] has timed out in native plib")
                    .firstLog()
            rsp == 65520 ->
                throw TorronorException.IllegalStateOrData("Plib is not connected to backend")
                    .firstLog()
            rsp >= plibRspMaxValue || rsp < 0 ->
                throw TorronorException.IllegalStateOrData("${serviceName}: Unknown response value [${rspToLog(rsp)}]")
                    .firstLog()
        }
    }
}
