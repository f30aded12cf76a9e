/*
 * Adapts a Kotlin lambda to Runnable, discarding its return value.
 */
package ru.mivitra.calllib.service

internal class RunnableWrapper(private val function: () -> Any) : Runnable {
    override fun run() {
        function()
    }
}
