/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer; the lambda's return value is
 * discarded.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.functions.Consumer

internal class SingleDownloaderConsumerWrapper(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
