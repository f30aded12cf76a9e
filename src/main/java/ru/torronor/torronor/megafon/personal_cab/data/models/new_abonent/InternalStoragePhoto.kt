package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

import android.graphics.Bitmap

//модель для хранения фотографий в памяти телефона

data class InternalStoragePhoto(
    val name: String,
    val bmp: Bitmap
)
