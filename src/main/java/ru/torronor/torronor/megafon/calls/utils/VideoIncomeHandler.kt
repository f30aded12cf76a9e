/*
 * Connects an active call's incoming video window to an Android surface. As a SurfaceHolder
 * callback, it attaches the surface whenever the surface changes and detaches it when the surface
 * is destroyed. updateVideoWindow does the binding and needs the call to hold both a video window
 * and a preview.
 */
package ru.torronor.torronor.megafon.calls.utils

import android.util.Log
import android.view.SurfaceHolder
import org.pjsip.pjsua2.VideoWindowHandle
import ru.torronor.torronor.megafon.calls.MyCall

class VideoIncomeHandler(private val currentCall: MyCall?) : SurfaceHolder.Callback {

    fun updateVideoWindow(show: Boolean, surfaceHolder: SurfaceHolder?) {

        Log.e("TAG", "updateVideoWindow: $surfaceHolder")

        // If vidWin or vidPrev is missing, nothing is bound and only the state is logged.
        if (currentCall?.vidWin != null && currentCall.vidPrev != null) {
            val wh = VideoWindowHandle()
            // When show is false, the window gets a null handle, which unbinds the surface.
            if (show) {
                wh.handle.setWindow(surfaceHolder?.surface)
            } else {
                wh.handle.setWindow(null)
            }
            // Errors from setWindow are printed and swallowed, so the caller keeps going.
            try {
                Log.e("TAG", "updateVideoWindow: ${currentCall?.vidWin}", )
                currentCall.vidWin?.setWindow(wh)
            } catch (e: Exception) {
                println("update video window error: $e")
            }
        } else {
            Log.e(
                "TAG",
                "updateVideoWindow: call: $currentCall; vidWin: ${currentCall?.vidWin}; vidPrev = ${currentCall?.vidPrev}"
            )
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        Log.e("TAG", "surfaceChanged: ")

        // The surface is rebound after every size or format change.
        updateVideoWindow(true, holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The surface is detached only while the call is still active.
        if (currentCall != null && currentCall.isActive) {
            updateVideoWindow(false, holder)
        }
    }
}
