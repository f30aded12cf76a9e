package ru.mivitra.torronor.appbase.viewmodel.main

/**
 * A main-screen state that is acted on once: the observer that handles it disposes it, and
 * later observers (a view made again) peek null.
 */
class LiveEvent(private val state: MainViewState) {

    private var disposed = false

    fun peek(): MainViewState? = if (disposed) null else state

    fun dispose() {
        disposed = true
    }
}
