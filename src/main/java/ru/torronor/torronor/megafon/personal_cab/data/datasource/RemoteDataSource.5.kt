package ru.torronor.torronor.megafon.personal_cab.data.datasource

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.RemoveDeviceBody
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingLifeResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.OrderBody
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.RootNumber
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.TariffRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Wraps the personal cabinet API calls. Each member runs one API call
 * through ApiCall.safeApiCall and returns its wrapped result.
 */
class RemoteDataSource {

    private val api = RetrofitClient.personalCabApi

    /**
     * Callers pass the bare token, and the "Bearer " prefix is added here, as in every authorised
     * call below.
     */
    suspend fun turnOffForwardingLife(token: String,referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOffForwardingLife("Bearer $token", referrer) }
    }

    suspend fun turnOffForwardingSms(token: String,referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOffForwardingSms("Bearer $token", referrer) }
    }

    suspend fun getRegionAndOffices():DataResponse<List<RegionAndOffices>>{
        return ApiCall.safeApiCall { api.getRegionAndOffices() }
    }

    suspend fun getSearchNumberResult(searchNumber:String):DataResponse<List<RootNumber>>{
        return ApiCall.safeApiCall { api.getSearchResult(searchNumber) }
    }

    suspend fun getTariffRoot():DataResponse<TariffRoot>{
        return ApiCall.safeApiCall { api.getTariffRoot() }
    }
    suspend fun confirmOrder(body: OrderBody, userPhoto: File, frontPhoto: File, backPhoto: File)
            : DataResponse<String> {
        // phone, phonePrice, rtplId, packId, contactPhone and deliver must be non-null, since each
        // !! throws NullPointerException otherwise. officeId and officeAddress are passed on as
        // they are, so they may be null.
        return ApiCall.safeApiCall {
            // Plain fields are sent as text/plain multipart bodies.
            val phone = body.phone!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val phonePrice = body.phonePrice!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val rtplId = body.rtplId!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val packId = body.packId!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val contactPhone = body.contactPhone!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val officeId = body.officeId
            val officeAddress = body.officeAddress
            val deliver = body.deliver!!

            // Every photo is labelled image/jpeg whatever its real content, and File.name is sent
            // as the part's filename.
            val imageBody1 = userPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // "selfie", "back_side" and "front_side" are the form field names the server sees.
            val imagePart1 = MultipartBody.Part.createFormData("selfie", userPhoto.name, imageBody1)

            val imageBody2 = backPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val imagePart2 = MultipartBody.Part.createFormData("back_side", backPhoto.name, imageBody2)

            val imageBody3 = frontPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val imagePart3 = MultipartBody.Part.createFormData("front_side", frontPhoto.name, imageBody3)

            // Arguments are positional. imagePart2 is the back side and imagePart3 the front side,
            // so this order must match the parameter order of api.confirmOrder.
            api.confirmOrder(
                phone,
                phonePrice,
                rtplId,
                packId,
                contactPhone,
                officeId,
                officeAddress,
                deliver,
                imagePart1,
                imagePart2,
                imagePart3
            )
        }
    }
    suspend fun getDevices(token: String,referrer: String):DataResponse<List<Device>>{
        return ApiCall.safeApiCall { api.getDevices("Bearer $token", referrer) }
    }
    suspend fun removeDevices(token: String,referrer: String,removeDeviceBody: RemoveDeviceBody):DataResponse<Boolean>{
        return ApiCall.safeApiCall { api.removeDevices("Bearer $token", referrer,removeDeviceBody) }
    }
    suspend fun getNotification(token: String,referrer: String):DataResponse<List<Notification>>{
        return ApiCall.safeApiCall { api.getNotification("Bearer $token", referrer) }
    }
}
