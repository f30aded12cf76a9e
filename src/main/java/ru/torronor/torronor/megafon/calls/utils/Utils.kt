/*
 * Extension helpers for video calls on pjsua2 and for Android views, display units and
 * permissions. Coroutines started with launchPjsua2 register their thread with App.pjEndpoint
 * before running, so the pjsua2 calls inside them, such as the MyCall stream helpers, run on a
 * registered thread. Video sizing goes from the display metrics through resizeVideoWindow into a
 * SurfaceView's layout params. Most pjsua2 calls are wrapped in try/catch, so failures turn into a
 * false result or a printed exception instead of propagating.
 */
package ru.torronor.torronor.megafon.calls.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import org.pjsip.pjsua2.CallVidSetStreamParam
import org.pjsip.pjsua2.MediaFormatVideo
import org.pjsip.pjsua2.SendInstantMessageParam
import org.pjsip.pjsua2.pjmedia_orient
import org.pjsip.pjsua2.pjsua_call_vid_strm_op

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.MyCall

/**
 * The registration check runs once, at coroutine start, on whichever thread the given context
 * dispatches to; threadName also becomes the CoroutineName.
 */
fun LifecycleCoroutineScope.launchPjsua2(
    context: CoroutineContext,
    threadName: String,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launch(context + CoroutineName(threadName), start) {
    if (!App.pjEndpoint.libIsThreadRegistered()) {
        App.pjEndpoint.libRegisterThread(threadName)
    }
    this.block()
}

/**
 * Exceptions from the device manager are printed and swallowed, so callers get no sign that the
 * orientation was not applied.
 */
fun videoCallConfiguration(orientation: pjmedia_orient = pjmedia_orient.PJMEDIA_ORIENT_ROTATE_270DEG, devId: Int = -1) {
    try {
        App.pjEndpoint.vidDevManager()
            .setCaptureOrient(devId, orientation, true)
    } catch (e: Exception) {
        println(e)
    }
}


fun TextureView.setCameraMirrorType(isFrontCamera: Boolean = true) {
    // A scaleX of -1 flips the view horizontally, giving the mirror image for the front camera.
    this.scaleX = if (isFrontCamera) -1f else 1f
}

fun ImageView.setShowPreviewImage(isShow: Boolean) = setImageResource(
    if (isShow) R.drawable.baseline_videocam_24
    else R.drawable.baseline_videocam_off_24
)

/**
 * Returns true only if both the stream change and the instant message succeed; if vidSetStream
 * throws, no message is sent and the result is false.
 */
fun MyCall.startVideoStream(isStart: Boolean): Boolean {
    val request = CallVidSetStreamParam()
    val methodCall = if (isStart) pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_START_TRANSMIT
    else pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_STOP_TRANSMIT

    return try {
        vidSetStream(methodCall, request)

        val par: SendInstantMessageParam = SendInstantMessageParam()
        // The peer receives the name of a VideoStreamingState constant as plain message text.
        par.content = if (isStart) VideoStreamingState.PJSUA_CALL_VID_STRM_START_TRANSMIT.name
        else VideoStreamingState.PJSUA_CALL_VID_STRM_STOP_TRANSMIT.name
        this.sendInstantMessage(par)

        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Returns false when vidSetStream throws; capDev is set to 1 or 2 depending on isFrontCamera.
 */
fun MyCall.switchCamera(isFrontCamera: Boolean) = try {
    val request = CallVidSetStreamParam()
    Log.e("TAG", "switchCamera: getCapDev = ${request.capDev}" )
    request.capDev = if (isFrontCamera) 1 else 2
    vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV, request)

    true
} catch (e: Exception) {
    false
}
/**
 * Truncates toward zero: with density 2.75, 10 dp gives 27.5 and becomes 27.
 */
fun DisplayMetrics.dpToPx(dp: Int) = (dp * density).toInt()

/** [dp] in pixels of [metrics], unrounded (the identification's camera masks place views with it). */
fun dpToPx(metrics: DisplayMetrics, dp: Int): Float = dp * metrics.density
fun DisplayMetrics.pxToDp(px: Int) = (px / density).toInt()
fun DisplayMetrics.spToPx(sp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, sp, this
)

/**
 * Sizes the view from the whole system display, not from its parent, using the default 720x1280
 * video size.
 */
fun SurfaceView.sizeIncomingVideo() {
    val config = Resources.getSystem().displayMetrics
    val sizePair = config.resizeVideoWindow()

    this.layoutParams.width = sizePair.first
    this.layoutParams.height = sizePair.second
    // Assigning layoutParams back to itself makes the view request a new layout so that the new
    // width and height take effect.
    this.layoutParams = this.layoutParams

    Log.e("TAG", "sizeForVideoIncoming: ${this.height.toString()}")
}

/**
 * @return Pair(width, height)*/
fun DisplayMetrics.resizeVideoWindow(
    videoWidth: Int = 720,
    videoHeight: Int = 1280,
    viewWidth: Int? = null,
    viewHeight: Int? = null
): Pair<Int, Int> {
    val screenWidth = viewWidth ?: this.widthPixels
    val screenHeight = viewHeight ?: this.heightPixels
    val screenRatio: Double = screenWidth.toDouble() / screenHeight
    val videoRatio = videoWidth.toDouble() / videoHeight

    val newWidth: Int
    val newHeight: Int

    // The video is scaled to cover the area: with the default 720x1280 video (ratio 0.5625) on a
    // 1080x2400 screen (ratio 0.45), the height stays 2400 and the width becomes 1350, overflowing
    // the sides; on a 1080x1920 screen the ratios are equal, so the else branch gives 1080x1920.
    if (videoRatio > screenRatio) {
        newWidth = (screenHeight * videoRatio).toInt()
        newHeight = screenHeight
    } else {
        newWidth = screenWidth
        newHeight = (screenWidth / videoRatio).toInt()
    }

    return newWidth to newHeight
}


fun ImageView.setImageColor(context: Context, @ColorRes color: Int) {
    // SRC_IN replaces the drawable's colors with the tint while keeping its alpha shape.
    this.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

fun TextView.setTextColor(context: Context, @ColorRes color: Int) {
    this.setTextColor(ContextCompat.getColor(context, color))
}

/**
 * Toggling visibility to GONE and back to VISIBLE makes the view go through layout and redraw
 * again.
 */
fun View.refreshLayer() {
    this.visibility = View.GONE
    this.visibility = View.VISIBLE
}

fun Context.checkCameraPermission(): Boolean {
    val isCheckingNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    val isPermissionDenied =
        checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
    // Below API 23 runtime permissions do not exist, so the result is true without regard to the
    // check.
    return !isCheckingNeeded || !isPermissionDenied
}

fun Context.checkBluetoothPermission(): Boolean {
    // BLUETOOTH_CONNECT is only a runtime permission from API 31, so older versions always pass.
    val isCheckingNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    val isPermissionDenied =
        checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED
    return !isCheckingNeeded || !isPermissionDenied
}

fun Context.checkRecordAudioPermission(): Boolean {
    val isCheckingNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    val isPermissionDenied =
        checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
    return !isCheckingNeeded || !isPermissionDenied
}

/**
 * The background must be a TransitionDrawable; otherwise the ClassCastException is caught and
 * printed, and nothing changes. Both directions animate over 200 ms.
 */
fun View.transitionColor(isStartTransition: Boolean) {
    try {
        if (isStartTransition) (this.background as TransitionDrawable).startTransition(200)
        else (this.background as TransitionDrawable).reverseTransition(200)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The video runs at 30/1 = 30 fps, with a 512 kbps average and 2048 kbps maximum bitrate, at a
 * portrait 720x1280 size; apply returns the same instance for chaining.
 */
fun MediaFormatVideo.standardQuality() = this.apply {
            this.fpsNum = 30
            this.fpsDenum = 1
            this.avgBps = 512 * 1000L
            this.maxBps = 2048 * 1000L

            this.width = 720 //ширина канваса
            this.height = 1280 //высота канваса
        }

/**
 * Sets the same 30 fps and 720x1280 size as standardQuality but leaves both bitrates unchanged.
 */
fun MediaFormatVideo.standardDecoderQuality() = this.apply {
    this.fpsNum = 30
    this.fpsDenum = 1

    this.width = 720 //ширина канваса
    this.height = 1280 //высота канваса
}
