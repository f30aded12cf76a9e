/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * the view the camera's preview is drawn in (a SurfaceView sized by the scale type).
 */
package io.fotoapparat.view

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val surfaceView = SurfaceView(context).also {
        addView(it)
        it.holder.addCallback(this)
    }
    private var camera: Camera? = null
    private var surfaceReady = false
    private var previewSize: Resolution? = null
    private var scaleType = ScaleType.CenterCrop

    /** Shows [camera]'s preview (sized [previewSize], turned to the screen) once the surface is there. */
    internal fun attach(camera: Camera, previewSize: Resolution?, scaleType: ScaleType) {
        this.camera = camera
        this.previewSize = previewSize
        this.scaleType = scaleType
        if (surfaceReady) camera.setPreviewDisplay(surfaceView.holder)
        requestLayout()
    }

    internal fun detach() {
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // The preview started before the surface was there: it is shown once restarted on it.
        camera?.run {
            stopPreview()
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.setPreviewDisplay(null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        // The camera gives sizes in landscape; the screen here is portrait.
        val size = previewSize?.let { Resolution(it.height, it.width) }
        if (size == null || size.width == 0 || size.height == 0 || width == 0 || height == 0) {
            surfaceView.layout(0, 0, width, height)
            return
        }
        val widthScale = width.toFloat() / size.width
        val heightScale = height.toFloat() / size.height
        val scale = if (scaleType == ScaleType.CenterCrop) maxOf(widthScale, heightScale) else minOf(widthScale, heightScale)
        val shownWidth = (size.width * scale).toInt()
        val shownHeight = (size.height * scale).toInt()
        val x = (width - shownWidth) / 2
        val y = (height - shownHeight) / 2
        surfaceView.layout(x, y, x + shownWidth, y + shownHeight)
    }
}
