/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function, returning whatever the lambda returns.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.functions.Function

internal class SingleDownloaderFunctionWrapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = function(value)
}
