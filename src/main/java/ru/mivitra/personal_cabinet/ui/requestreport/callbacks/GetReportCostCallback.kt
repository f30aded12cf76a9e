/*
 * Converts the Retrofit reply to a report cost request into either a ReportCost or a Throwable.
 * onResponse wraps the reply in ApiResponse and splits on isSuccessful, while transport errors and
 * unsuccessful replies reach onFailure. Unlike the other callbacks here, a body whose code is not
 * SUCCESS still reaches onSuccess. It arrives as a ReportCost that carries the body message and
 * has null as its third argument. So only a missing body or an unsuccessful reply is reported as a
 * failure.
 */
package ru.mivitra.personal_cabinet.ui.requestreport.callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.mivitra.personal_cabinet.commons.toReportCost
import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto
import ru.mivitra.personal_cabinet.domain.requestreport.ReportCost
import ru.mivitra.personal_cabinet.repository.remote.ApiContract
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody

class GetReportCostCallback (
    private val onSuccess: (ReportCost) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : Callback<ApiResponseBody<ReportCostDto>> {

    override fun onFailure(call: Call<ApiResponseBody<ReportCostDto>>, throwable: Throwable) {
        // Retrofit reports transport errors here, and the throwable is handed on to the caller
        // unchanged.
        onFailure(throwable)
    }

    override fun onResponse(
        call: Call<ApiResponseBody<ReportCostDto>>,
        response: Response<ApiResponseBody<ReportCostDto>>
    ) {
        val apiResponse = ApiResponse(response)
        if (apiResponse.isSuccessful) {
            onSuccessResponse(apiResponse)
        } else {
            onFailureResponse(apiResponse)
        }
    }

    private fun onSuccessResponse(apiResponse: ApiResponse<ApiResponseBody<ReportCostDto>>) {
        val body = apiResponse.body
        if (null == body) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        if (ApiContract.ResponseBodyCode.SUCCESS.code == body.code) {
            // A SUCCESS code with no result gives the same message-bearing ReportCost as the
            // non-success path below. When a result is present, the DTO is mapped with
            // toReportCost instead.
            val dto = body.result
            if (null == dto) {
                val cost = ReportCost(true, body.message, null)
                onSuccess(cost)
            } else {
                val cost = dto.toReportCost()
                onSuccess(cost)
            }
            return
        }
        val cost = ReportCost(true, body.message, null)
        onSuccess(cost)
    }

    private fun onFailureResponse(apiResponse: ApiResponse<ApiResponseBody<ReportCostDto>>) {
        // Both branches send a Throwable without a message, so callers cannot tell status -1 apart
        // from other unsuccessful statuses.
        if (-1 == apiResponse.httpStatusCode) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        val throwable = Throwable()
        onFailure(throwable)
    }
}
