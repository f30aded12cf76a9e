/*
 * Pairs a document bitmap with its form field name so that it can be sent as a multipart upload
 * part.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.model

import android.graphics.Bitmap
import android.util.Log

import okhttp3.MultipartBody

import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils.IdentificationUtils

data class RequiredDocModel(
    val fileName: String,
    val fieldName: String,
    val bitmap: Bitmap
){

    /**
     * Logs the whole model and then builds the part by passing the bitmap and fieldName to
     * IdentificationUtils.bitmapToMultipart.
     */
    fun requestBody(): MultipartBody.Part {
        Log.e("TAG", "requestBody: ${this}", )
        return IdentificationUtils.bitmapToMultipart(bitmap,fieldName)
    }

}
