/*
 * Holds the id, lid and s3Folder returned after a capture upload. Gson reads s3Folder from the
 * "s3_folder" key.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response

import com.google.gson.annotations.SerializedName

data class RemoteIdentificationCaptureResponse(
    val id: String,
    val lid: String,
    @SerializedName("s3_folder")
    val s3Folder: String,
)
