/*
 * Prepares camera bitmaps for upload. rotateBitmapToLandscape and cropBitmap run on the IO
 * dispatcher and return new bitmaps. bitmapToMultipart turns a finished bitmap into a JPEG
 * form-data part for an OkHttp multipart request. Cropping maps an on-screen mask from display
 * pixels into bitmap pixels, so it treats the bitmap as spanning the full display.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.torronor.torronor.megafon.calls.utils.dpToPx

object IdentificationUtils {
    fun bitmapToMultipart(bitmap: Bitmap, paramName: String): MultipartBody.Part {
        val stream = ByteArrayOutputStream()

        // JPEG at quality 70 of 100; the whole encoded image is held in memory before it is
        // wrapped as the request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)

        val byteArray = stream.toByteArray()

        val requestBody =
            byteArray.toRequestBody("image/jpeg".toMediaType())
        // paramName becomes the form field name, while the file name sent is always image.jpg.
        return MultipartBody.Part.createFormData(paramName, "image.jpg", requestBody)
    }

    suspend fun rotateBitmapToLandscape(bitmap: Bitmap, rotationDegrees: Int): Bitmap =
        withContext(Dispatchers.IO) {
            // Only 90, 180 and 270 rotate; 0 and any other value give an unrotated bitmap. With 90
            // or 270 the result's width and height swap.
            when (rotationDegrees) {
                0 -> rotateImage(bitmap, null)
                90 -> rotateImage(bitmap, 90f)
                180 -> rotateImage(bitmap, 180f)
                270 -> rotateImage(bitmap, 270f)
                else -> rotateImage(bitmap, null)
            }
        }

    private fun rotateImage(bitmap: Bitmap, angle: Float?): Bitmap {
        val matrix = Matrix()

        angle?.let {
            matrix.postRotate(angle)
        }

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true,
        )
    }

    suspend fun cropBitmap(bitmap: Bitmap, maskRect: RectF): Bitmap = withContext(Dispatchers.IO) {
        val dMetrics = Resources.getSystem().displayMetrics

        val imageWidth = bitmap.width
        val imageHeight = bitmap.height

        val screenWidth = dMetrics.widthPixels
        val screenHeight = dMetrics.heightPixels

        // Map the on-screen mask rectangle into image coordinates
        val scaleX = imageWidth.toFloat() / screenWidth
        val scaleY = imageHeight.toFloat() / screenHeight

        // For example, a 2160x3840 bitmap on a 1080x1920 display gives both scales as 2, so a mask
        // from (100, 600) to (980, 1200) becomes (200, 1200) to (1960, 2400) in the bitmap.
        val left = (maskRect.left * scaleX).toInt()
        val top = (maskRect.top * scaleY).toInt()
        val right = (maskRect.right * scaleX).toInt()
        val bottom = (maskRect.bottom * scaleY).toInt()

        val verticalPadding = dMetrics.dpToPx(32)

        // Only top and bottom are widened by the padding, and each edge is clamped against the
        // bitmap edge it faces.
        val paddedLeft = left.coerceAtLeast(0)
        val paddedTop = (top - verticalPadding).coerceAtLeast(0)
        val paddedRight = right.coerceAtMost(imageWidth)
        val paddedBottom = (bottom + verticalPadding).coerceAtMost(imageHeight)

        val paddedWidth = paddedRight - paddedLeft
        val paddedHeight = paddedBottom - paddedTop

        val croppedPaddedBitmap = Bitmap.createBitmap(
            bitmap,
            paddedLeft,
            paddedTop,
            paddedWidth,
            paddedHeight,
        )

        croppedPaddedBitmap
    }
}
