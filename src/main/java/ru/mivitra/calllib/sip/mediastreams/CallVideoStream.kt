/*
 * Controls the video side of a call. setupStream rebuilds a camera preview and an incoming video
 * window from the media info, starts transmission and reports the incoming window size to an
 * optional listener. The other methods attach or detach Android Surfaces on that window and
 * preview, start or stop transmission, and switch between the endpoint's front and back cameras.
 * Every command except setupStream holds syncCommands, so those commands do not interleave. Each
 * method catches and logs its own exceptions.
 */
package ru.mivitra.calllib.sip.mediastreams

import android.view.Surface
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallMediaInfo
import org.pjsip.pjsua2.CallVidSetStreamParam
import org.pjsip.pjsua2.VideoPreview
import org.pjsip.pjsua2.VideoPreviewOpParam
import org.pjsip.pjsua2.VideoWindow
import org.pjsip.pjsua2.VideoWindowHandle
import org.pjsip.pjsua2.pjsua2
import org.pjsip.pjsua2.pjsua_call_vid_strm_op
import ru.mivitra.calllib.sip.TorronorEndpoint
import timber.log.Timber

@Suppress("kotlin:S117")
class CallVideoStream(
     override val mediaInfo: CallMediaInfo,
     private val pjCall: Call
) : CallMediaStream(mediaInfo, null) {

     companion object {
          private const val TAG_CALL = "SIP_CALL.VideoStream"
     }

     private val videoIncomingWindowId get() = this.mediaInfo.videoIncomingWindowId

     /**
      * INVALID_ID marks a media line that has no incoming video window. setupStream asserts this
      * before it builds anything.
      */
     private val videoIncomingWindowIdIsValid get() = videoIncomingWindowId != pjsua2.INVALID_ID

     private val captureDevice get() = this.mediaInfo.videoCapDev

     var videoPreview: VideoPreview? = null
          private set

     var videoWindow: VideoWindow? = null
          private set

     private var videoWindowListener: ((Int, Int) -> Unit )? = null

     /**
      * The call is assumed to start on the front camera. toggleCamera flips this only after the
      * change-device call returns without throwing.
      */
     var isFrontCamera = true
          private set

     /**
      * The lock object is private, so outside code cannot take the same monitor.
      */
     private val syncCommands = Any()


     /**
      * The listener receives the incoming window width and height as Ints. Passing null clears any
      * earlier listener.
      */
     fun setupStream(videoWindowListener: ((Int, Int) -> Unit)?) {
          this.videoWindowListener = videoWindowListener

          setupStream()
     }

     override fun setupStream() {
          Timber
               .tag(TAG_CALL)
               .w("CallVideoStream:setupStream($this)")

          try {
               assert(isActive) { "unexpected mediaInfo.status value ($status)" }
               assert(videoIncomingWindowIdIsValid) { "videoIncomingWindowId is INVALID_ID" }

               // Any previous window and preview are deleted and cleared first, so calling
               // setupStream again replaces them rather than keeping stale objects.
               videoWindow?.delete()
               videoWindow = null

               videoPreview?.delete()
               videoPreview = null

               Timber.tag(TAG_CALL).d("""
                    |Here is the place to create window
                    |($videoIncomingWindowId) and capture ($captureDevice)""".trimMargin())

               videoPreview = VideoPreview(captureDevice)

               videoWindow = VideoWindow(videoIncomingWindowId)?.also {
                    // Transmission starts with default parameters once the window exists. The
                    // listener then receives its current size, for example 640 and 480 for a
                    // 640x480 window.
                    pjCall.vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_START_TRANSMIT, CallVidSetStreamParam())

                    videoWindowListener?.invoke(it.info.size.w.toInt(), it.info.size.h.toInt())
               }

               if (videoWindow == null) throw IllegalStateException("videoWindow is null")
               if (videoPreview == null) throw IllegalStateException("videoPreview is null")
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "initVideoStream: Unable to init video stream transmission correctly")
          }
     }

     fun toggleCamera()  {
          synchronized(syncCommands) {
               Timber.tag(TAG_CALL).d("toggleCamera(), isFrontCamera=$isFrontCamera")

               try {
                    // The target is the opposite of the current camera. If the endpoint has no ID
                    // for it (null), nothing is sent and isFrontCamera stays as it is.
                    val nextCameraID = if (isFrontCamera) TorronorEndpoint.backCameraID
                    else TorronorEndpoint.frontCameraID

                    nextCameraID?.let { c ->
                         CallVidSetStreamParam()
                              .apply {
                                   capDev = c
                              }.also {
                                   pjCall.vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV, it)

                                   // If vidSetStream throws, the catch skips this line and the
                                   // flag stays unchanged.
                                   isFrontCamera = !isFrontCamera
                              }
                    }
               } catch (e: Exception) {
                    Timber.tag(TAG_CALL).e(e, "Couldn't switch cameras")
               }

               Timber.tag(TAG_CALL).d("toggleCamera() finished, isFrontCamera=$isFrontCamera")
          }
     }

     fun stopVideoStream() {
          Timber.tag(TAG_CALL).d("stopVideoStream()")

          synchronized(syncCommands) {
               tryStopVideoStream()
          }
     }

     private fun tryStopVideoStream() {
          try {
               // This stops sending local video but keeps videoWindow and videoPreview, so
               // startVideoStream can send again later.
               pjCall.vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_STOP_TRANSMIT, CallVidSetStreamParam())
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "Couldn't stop video stream")
          }
     }

     fun startVideoStream() {
          Timber.tag(TAG_CALL).d("startVideoStream()")

          synchronized(syncCommands) {
               tryStartVideoStream()
          }
     }

     private fun tryStartVideoStream() {
          try {
               pjCall.vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_START_TRANSMIT, CallVidSetStreamParam())
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "Couldn't start video stream")
          }
     }

     fun startFeed(surface: Surface): Unit = synchronized(syncCommands) {
          Timber
               .tag(TAG_CALL)
               .i("startFeed()")

          try {
               // The Surface is wrapped in a native window handle. If setupStream has not yet
               // built a window, the safe call does nothing.
               val previewWindowHandle = VideoWindowHandle().apply {
                    handle.setWindow(surface)
               }

               videoWindow?.setWindow(previewWindowHandle)
          } catch (e: Exception) {
               Timber
                    .tag(TAG_CALL).e(e, "Exception while setting feed window")
          }
     }

     fun startPreview(surface: Surface): Unit = synchronized(syncCommands) {
          Timber.tag(TAG_CALL).i("startPreview()")

          try {
               val previewWindowHandle = VideoWindowHandle().apply {
                    handle.setWindow(surface)
               }

               // The preview renders the local camera into the given Surface. A null videoPreview
               // makes this a no-op.
               videoPreview
               ?.start(VideoPreviewOpParam()
                    .also {
                         it.window = previewWindowHandle
                    })
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "Couldn't start preview")
          }
     }

     fun stopPreview(): Unit = synchronized(syncCommands) {
          Timber
               .tag(TAG_CALL)
               .i("stopPreview()")

          try {
               // Stopping leaves videoPreview in place, so startPreview can be called again with
               // another Surface.
               videoPreview?.stop()
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "Couldn't stop preview")
          }

     }

     fun stopFeed(): Unit = synchronized(syncCommands) {
          Timber
               .tag(TAG_CALL)
               .i("stopFeed()")

          try {
               val previewWindowHandle = VideoWindowHandle().apply {
                    // A handle holding a null Surface detaches the incoming video from its current
                    // Surface without deleting videoWindow.
                    handle.setWindow(null)
               }

               videoWindow?.setWindow(previewWindowHandle)
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "Couldn't stop feed")
          }
     }
}
