package ru.mivitra.torronor.appbase.common.errorhandling

/** One handler of [RxUncaughtErrorsConsumer]: true when it has dealt with the error. */
interface RxErrorsCustomHandler {

    fun handle(t: Throwable): Boolean
}
