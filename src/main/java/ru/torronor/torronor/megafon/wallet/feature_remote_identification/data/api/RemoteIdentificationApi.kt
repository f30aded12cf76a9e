/*
 * Declares the Retrofit endpoints of a remote identification flow: reading and sending the
 * required document list, then uploading front, back and selfie images as multipart requests. Each
 * call passes the Authorization header value exactly as the caller gives it and returns the raw
 * Retrofit Response, so callers must check the status code and body themselves.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationRequiredDocsResponse

interface RemoteIdentificationApi {

    /**
     * The body is a raw RequestBody, so the caller sets its content type and format.
     */
    @POST("/api/v1/remote-identify/required-docs")
    suspend fun sendRequireDocs(
        @Header ("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<ResponseItem>

    /**
     * Uses the same path as the POST above; only the HTTP method differs.
     */
    @GET("/api/v1/remote-identify/required-docs")
    suspend fun getRequireDocs (
        @Header ("Authorization") bearerToken: String
    ): Response<IdentificationRequiredDocsResponse>

    @Multipart
    @POST("/api/v1/remote-identify/front")
    suspend fun uploadFront(
        @Header ("Authorization") bearerToken: String,
        @Part image: MultipartBody.Part
    ): Response<RemoteIdentificationCaptureResponse>

    /**
     * The id, lid and s3_folder strings go as named form parts beside the image.
     */
    @Multipart
    @POST("/api/v1/remote-identify/back")
    suspend fun uploadBack(
        @Header ("Authorization") bearerToken: String,
        @Part image: MultipartBody.Part,
        @Part("id") id: String,
        @Part("lid") lid: String,
        @Part("s3_folder") s3Folder: String,
        ): Response<RemoteIdentificationCaptureResponse>

    /**
     * Takes the same fields as uploadBack, only the path differs.
     */
    @Multipart
    @POST("/api/v1/remote-identify/selfie")
    suspend fun uploadSelfie (
        @Header ("Authorization") bearerToken: String,
        @Part image: MultipartBody.Part,
        @Part("id") id: String,
        @Part("lid") lid: String,
        @Part("s3_folder") s3Folder: String,
    ): Response<RemoteIdentificationCaptureResponse>
}
