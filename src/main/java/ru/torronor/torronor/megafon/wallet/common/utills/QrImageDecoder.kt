/*
 * Decodes a barcode from an image at a content Uri. The stream becomes a bitmap, its pixels become
 * a ZXing luminance source, and a multi-format reader returns the decoded text or null.
 */
package ru.torronor.torronor.megafon.wallet.common.utills

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.FileNotFoundException

class QrImageDecoder(private val context: Context) {


    fun decodeQr(uri: Uri?): String? {

        try {


            val stream =
                uri?.let { context.contentResolver.openInputStream(it) }
            // use closes the stream once decoding ends, even if decoding throws.
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }
            if (bitmap == null) {
                Log.e("TAG", "uri is not a bitmap,$uri")
                return null
            }


            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            // The pixel array is already filled, so the bitmap's memory can be freed before
            // decoding.
            bitmap.recycle()


            val source = RGBLuminanceSource(width, height, pixels)
            val bBitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            // Any decoder failure, including an image with no code in it, becomes null instead of
            // an exception.
            val resultCode = try {
                reader.decode(bBitmap).text
            } catch (e: Exception) {


                null
            }

            return resultCode


        } catch (e: FileNotFoundException) {
            // Only a missing file is caught here; it is logged, and the method then returns null.
            Log.e("TAG", "can not open file$uri", e)
        }


        return null
    }
}
