/*
 * Forwards remote identification requests to RemoteIdentificationApi: three image uploads, a
 * required-documents fetch and a required-documents submit. Each method turns the raw token into a
 * bearer value with toBearer and passes the API call as a block to ApiCall.safeApiCallFlow. The
 * Flow of Resource that call returns is handed straight back to the caller. The class keeps no
 * state of its own, so its methods can be called in any order.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.toBearer
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api.RemoteIdentificationApi
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationRequiredDocsResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.repository.RemoteIdentificationRepository

/**
 * The only dependency is the injected api, and no other field is held.
 */
class RemoteIdentificationRepositoryImpl(
    private val api: RemoteIdentificationApi
) : RemoteIdentificationRepository {

    /**
     * The front upload needs only the token and image, unlike the back and selfie uploads.
     */
    override fun uploadFront(
        token: String,
        image: MultipartBody.Part
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>> = ApiCall.safeApiCallFlow {
        api.uploadFront(
            token.toBearer(),
            image
        )
    }

    /**
     * The id, lid and s3Folder arguments go to api.uploadBack unchanged and in the same order as
     * received.
     */
    override fun uploadBack(
        token: String,
        image: MultipartBody.Part,
        id: String,
        lid: String,
        s3Folder: String
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>> = ApiCall.safeApiCallFlow {
        api.uploadBack(
            token.toBearer(),
            image,
            id,
            lid,
            s3Folder
        )
    }

    /**
     * This takes the same arguments as uploadBack but calls the selfie endpoint.
     */
    override fun uploadSelfie(
        token: String,
        image: MultipartBody.Part,
        id: String,
        lid: String,
        s3Folder: String
    ): Flow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>> =  ApiCall.safeApiCallFlow {
        api.uploadSelfie(
            token.toBearer(),
            image,
            id,
            lid,
            s3Folder
        )
    }

    override fun getRequireDocs(
        token: String
    ): Flow<Resource<DataResponse<IdentificationRequiredDocsResponse>>> = ApiCall.safeApiCallFlow {
        api.getRequireDocs(
            token.toBearer()
        )
    }

    /**
     * The requestBody is forwarded as built by the caller. The result type is ResponseItem rather
     * than a capture response.
     */
    override fun sendRequireDocs(
        token: String,
        requestBody: RequestBody
    ): Flow<Resource<DataResponse<ResponseItem>>> = ApiCall.safeApiCallFlow {
        api.sendRequireDocs(
            token.toBearer(),
            requestBody
        )
    }
}
