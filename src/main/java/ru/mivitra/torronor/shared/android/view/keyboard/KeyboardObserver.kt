/*
 * Called with the keyboard buffer's content each time it changes.
 */
package ru.mivitra.torronor.shared.android.view.keyboard

interface KeyboardObserver {
    fun onKeyboardValueChanged(bufferContent: String, bufferTempSize: Boolean)
}
