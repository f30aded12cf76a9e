/*
 * Adapts a Kotlin lambda to RxJava's Action, ignoring the lambda's result.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.functions.Action

internal class SingleDownloaderActionWrapper(private val function: () -> Any?) : Action {
    override fun run() {
        function()
    }
}
