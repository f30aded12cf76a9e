/*
 * Reads QR codes from camera frames. Each frame is wrapped together with its rotation and passed
 * to a QR-only scanner. The raw value of the first code found is handed to the callback. A frame
 * stays open while its scan task runs.
 */
package ru.torronor.torronor.megafon.wallet.common.utills

import android.graphics.ImageFormat
import android.os.Build
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class QRCodeFoundListeners(
    private val callback: (String) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Holds YUV_420_888, and from API 23 also YUV_422_888 and YUV_444_888, which are added in
     * init.
     */
    private val yuvFormats = mutableListOf(ImageFormat.YUV_420_888)

    // One QR-only scanner client is shared by every frame.
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE)
            .build()
    )

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            yuvFormats.addAll(listOf(ImageFormat.YUV_422_888, ImageFormat.YUV_444_888))
        }
    }

    override fun analyze(imageProxy: ImageProxy) {



        val image = imageProxy.image
        if (image != null) {
            val inputImage =
                InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.let {
                        Log.d("MY_TAG", "analyze: ${it.rawValue}")
                        // A code with no raw value ends here without a callback.
                        val url = it.rawValue ?: return@let
                        callback.invoke(url)
                    }
                }
                .addOnCompleteListener {
                    // This runs on success and on failure alike, so each frame with an image is
                    // closed once its scan task ends.
                    imageProxy.close()
                }
        }
    }
}
