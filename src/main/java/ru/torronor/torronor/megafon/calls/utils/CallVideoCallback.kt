package ru.torronor.torronor.megafon.calls.utils

import org.pjsip.pjsua2.VideoPreview
import org.pjsip.pjsua2.VideoWindow

import ru.torronor.torronor.megafon.calls.MyCall
import ru.torronor.torronor.megafon.calls.utils.model.FmtChangedEvent

/**
 * Callbacks for video events of a call; MyCall reports the window and preview once they exist.
 */
interface CallVideoCallback {
    fun notifyOnVideoSizeChanged(event: FmtChangedEvent)
    fun notifyVideoWindow(window: VideoWindow)
    fun notifyVideoPreview(preview: VideoPreview)
    fun notifyIncomeVideoState(call: MyCall, isVideoWork: Boolean)
    fun notifyChangeNetwork()
}
