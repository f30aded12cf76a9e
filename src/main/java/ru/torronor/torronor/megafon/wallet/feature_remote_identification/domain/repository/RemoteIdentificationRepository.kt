/*
 * Declares the data operations for remote identification: uploading the front, back and selfie
 * images and fetching and sending required documents. Each call takes a token string and returns a
 * Flow of Resource that wraps a DataResponse. The selfie and back uploads take an id, lid and
 * s3Folder, the same three values a RemoteIdentificationCaptureResponse carries.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.repository

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationRequiredDocsResponse

interface RemoteIdentificationRepository {

    /**
     * Needs only the token and the image part. It takes no earlier identifiers.
     */
    fun uploadFront(
        token: String,
        image: MultipartBody.Part
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>>

    /**
     * The id, lid and s3Folder here line up with the fields of
     * RemoteIdentificationCaptureResponse.
     */
    fun uploadSelfie(
        token: String,
        image: MultipartBody.Part,
        id: String,
        lid: String,
        s3Folder: String
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>>

    fun uploadBack(
        token: String,
        image: MultipartBody.Part,
        id: String,
        lid: String,
        s3Folder: String
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>>

    fun getRequireDocs(token: String): Flow<Resource<DataResponse<IdentificationRequiredDocsResponse>>>

    /**
     * Sends a whole RequestBody instead of multipart parts and gets back a plain ResponseItem.
     */
    fun sendRequireDocs(token: String, requestBody: RequestBody): Flow<Resource<DataResponse<ResponseItem>>>
}
