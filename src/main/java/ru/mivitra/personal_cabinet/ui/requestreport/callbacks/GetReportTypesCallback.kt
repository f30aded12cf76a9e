/*
 * Maps the Retrofit reply to a report types request onto a list of ReportType or a Throwable.
 * onResponse wraps the reply in ApiResponse and routes it on isSuccessful. onSuccessResponse then
 * checks three things in order: the body exists, its code matches ApiContract's SUCCESS code, and
 * the result's value list is present. Only after all three checks pass does it map each
 * ReportTypeDto with toReportType. Every other path ends in onFailure.
 */
package ru.mivitra.personal_cabinet.ui.requestreport.callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.mivitra.personal_cabinet.commons.toReportType
import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto
import ru.mivitra.personal_cabinet.domain.requestreport.ReportType
import ru.mivitra.personal_cabinet.repository.remote.ApiContract
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody
import ru.mivitra.personal_cabinet.vo.ValueObjects

class GetReportTypesCallback (
    private val onSuccess: (List<ReportType>) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : Callback<ApiResponseBody<ValueObjects<ReportTypeDto>>> {

    override fun onFailure(
        call: Call<ApiResponseBody<ValueObjects<ReportTypeDto>>>,
        throwable: Throwable
    ) {
        // Transport errors from Retrofit arrive here and go to the caller's lambda as they are.
        // The one-argument call picks the lambda rather than this two-argument override.
        onFailure(throwable)
    }

    override fun onResponse(
        call: Call<ApiResponseBody<ValueObjects<ReportTypeDto>>>,
        response: Response<ApiResponseBody<ValueObjects<ReportTypeDto>>>
    ) {
        val apiResponse = ApiResponse(response)
        if (apiResponse.isSuccessful) {
            onSuccessResponse(apiResponse)
        } else {
            onFailureResponse(apiResponse)
        }
    }

    private fun onSuccessResponse(apiResponse: ApiResponse<ApiResponseBody<ValueObjects<ReportTypeDto>>>) {
        val body = apiResponse.body
        if (null == body) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        if (ApiContract.ResponseBodyCode.SUCCESS.code == body.code) {
            // The ?. chain yields null both when the result is missing and when its value is null.
            // Either case sends a Throwable without a message.
            val dtos = body.result?.value
            if (null == dtos) {
                val throwable = Throwable()
                onFailure(throwable)
                return
            }
            // An empty list is not treated as an error: it maps to an empty list, which still
            // reaches onSuccess, and the server's order is kept.
            val types = dtos.map { dto -> dto.toReportType() }
            onSuccess(types)
            return
        }
        val message = body.message
        // The server's message becomes the Throwable's message, so the caller can show it.
        val throwable = Throwable(message)
        onFailure(throwable)
    }

    private fun onFailureResponse(apiResponse: ApiResponse<ApiResponseBody<ValueObjects<ReportTypeDto>>>) {
        // Status -1 and every other unsuccessful status both end in a Throwable with no message.
        if (-1 == apiResponse.httpStatusCode) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        val throwable = Throwable()
        onFailure(throwable)
    }
}
