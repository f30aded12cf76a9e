/*
 * Single entry point through which the viewer receives its actions.
 */
package ru.mivitra.feature.chat.chat.viewer

interface MultiItemViewerProcessor {
    fun processAction(action: MultiItemViewerAction)
}
