/*
 * Connects a TextureView to a pjsua2 VideoWindow so that video is drawn into the view's surface
 * texture. setVideoWindow stores the window weakly, turns the handler on and passes it whatever
 * texture is held in holder. After that, each available or resized texture reported by the
 * TextureView listener callbacks is wrapped in a Surface and handed to the window through
 * updateVideoPreview. resetVideoWindow turns the handler off, so later callbacks do nothing until
 * a new window is set.
 */
package ru.torronor.torronor.megafon.calls.utils

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import java.lang.ref.WeakReference
import org.pjsip.pjsua2.VideoWindow
import org.pjsip.pjsua2.VideoWindowHandle

class VideoPreviewHandler(private val textureView: TextureView) : TextureView.SurfaceTextureListener {
    /**
     * setVideoWindow reads this, so a texture assigned here before the window arrives is attached
     * at once; if it is still null, the window gets a null surface.
     */
    var holder: SurfaceTexture? = null
    /**
     * Held weakly, so if the VideoWindow has been collected, get() returns null and the update is
     * skipped.
     */
    private var videoWindow: WeakReference<VideoWindow>? = null
    private var active = false

    fun setVideoWindow(vw: VideoWindow) {
        videoWindow = WeakReference(vw)
        active = true
        updateVideoPreview(holder)
    }

    private fun updateVideoPreview(surface: SurfaceTexture?) {
        if (!this.active) {
            return
        }
        try {
            val wnd = VideoWindowHandle()
            // A new Surface is built on every call, and a null texture passes a null window
            // handle.
            wnd.handle.setWindow(if (surface != null) Surface(surface) else null)
            val videoWin = videoWindow
            if (videoWin != null) {
                val win = videoWin.get()
                win?.setWindow(wnd)
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        val widthlone = textureView.width
        val heightlane = textureView.height
        // Scales the buffer to the view size with the pivot at the buffer's centre; for example, a
        // 1080x1920 view with a 540x960 buffer gives a scale of 2 by 2 around (270, 480).
        val ratioWidth = widthlone.toFloat() / width
        val ratioHeight = heightlane.toFloat() / height
        val matrix = Matrix()
        matrix.setScale(
            ratioWidth,
            ratioHeight,
            width / 2f,
            height / 2f
        )
        textureView.setTransform(matrix)
        Log.e("TAG", "onSurfaceTextureSizeChanged: ")
        updateVideoPreview(surface)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        updateVideoPreview(surface)
        Log.e("TAG", "onSurfaceTextureAvailable: ")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.e("TAG", "onSurfaceTextureDestroyed: ")
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    fun resetVideoWindow() {
        active = false
        videoWindow = null
    }


}
