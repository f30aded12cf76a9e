/*
 * Logs each throwable it receives, then offers it to the registered handlers in the order they
 * were added. The first handler that returns true ends the handling, and a null throwable is
 * ignored.
 */
package ru.mivitra.torronor.appbase.common.errorhandling

import io.reactivex.functions.Consumer
import timber.log.Timber

abstract class RxUncaughtErrorsConsumer : Consumer<Throwable> {

    companion object {
        const val LOG_TAG = "APP/RxUncaught"
    }

    protected val handlers: MutableList<RxErrorsCustomHandler> = ArrayList()

    override fun accept(t: Throwable?) {
        t?.let {
            handle(it)
        }
    }

    open fun addHandlers(vararg handlersList: RxErrorsCustomHandler) {
        handlers.addAll(handlersList)
    }

    @Throws
    protected open fun handle(t: Throwable) {
        Timber.tag(LOG_TAG).w("Upstream exception of class ${t.javaClass} (caused by ${t.cause?.javaClass}) received by EmergencyHandler")
        handlers.forEach { handler ->
            val success = handler.handle(t)
            if (success) return
        }
        // Reached when there are no handlers or none of them returned true.
        throw t
    }

}
