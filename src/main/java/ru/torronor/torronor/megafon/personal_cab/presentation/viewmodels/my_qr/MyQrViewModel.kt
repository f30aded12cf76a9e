/*
 * Saves a QR bitmap as a PNG in the app's external files directory on an IO coroutine, then
 * publishes the written File through qrBitmapImage. qrBitmap is a plain holder that this class
 * does not write.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.my_qr

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.file.FileManager

class MyQrViewModel(application: Application) : AndroidViewModel(application) {
    private val fileManager = FileManager()

    val qrBitmap = MutableLiveData<Bitmap>()
    /**
     * Stays null until a save succeeds, so observers can treat a non-null value as a written PNG.
     */
    var qrBitmapImage = MutableLiveData<File?>(null)

    companion object {
        private const val FILE_NAME = "QR-code"
    }

    fun saveBitmapToStorage(bmp: Bitmap) {
        // If external storage is not writable, nothing is launched and qrBitmapImage keeps its
        // previous value.
        if (fileManager.isExternalStorageWritable()) {
            viewModelScope.launch(Dispatchers.IO) {
                val file =
                    File(getApplication<Application>().getExternalFilesDir(null), "$FILE_NAME.png")
                try {
                    val out = FileOutputStream(file)
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                    qrBitmapImage.postValue(file)
                    out.close()
                } catch (e: IOException) {
                    // On an IOException the trace is only printed, and qrBitmapImage is left
                    // unchanged.
                    e.printStackTrace()
                }
            }
        }
    }
}
