/*
 * Callbacks EventWebViewManager uses to report page load success or failure.
 */
package ru.mivitra.finances.event

interface EventUrlLoader {
    fun onUrlLoaded()
    fun onErrorUrlLoaded()
}
